/*
 * Behaves exactly as a plain HorizontalScrollView: its three constructors forward their arguments
 * to the matching superclass constructors and nothing is overridden, so measuring and scrolling
 * come entirely from the platform.
 */
package com.pririzo.NewUI.CustomViews.ScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller for the journeys screen's date strip.
 */
public class CustomScrollView extends HorizontalScrollView {

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
