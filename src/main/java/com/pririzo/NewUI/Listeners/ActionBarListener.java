package com.pririzo.NewUI.Listeners;

import android.view.MenuItem;

/**
 * Callback for a selected action bar item.
 */

public interface ActionBarListener
{
    /**
     * Receives the action bar menu item that was chosen.
     */
    void onAction(MenuItem selectedAction);
}
