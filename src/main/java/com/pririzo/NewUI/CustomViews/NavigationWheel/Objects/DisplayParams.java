/*
 * Static display metrics shared by all CircleMenuItem objects, which must be set before the first
 * item is constructed.
 */
package com.pririzo.NewUI.CustomViews.NavigationWheel.Objects;

import android.util.DisplayMetrics;

public class DisplayParams {

    public static DisplayMetrics displayMetrics;

}
