package com.soldelio.ui.screens;

import android.support.v4.app.Fragment;

/**
 * Base for content screens that can consume a back press before default handling.
 */
public abstract class AppFragment extends Fragment {

    /**
     * Handle a backpress.
     * @return true if handled by fragment
     */
    public abstract boolean onBackPressed();

}
