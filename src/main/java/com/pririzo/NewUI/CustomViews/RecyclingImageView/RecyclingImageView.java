/*
 * Adds no behaviour of its own: each of the three constructors passes its arguments straight to
 * ImageView and nothing is overridden, so it lays out and draws exactly as ImageView does.
 */
package com.pririzo.NewUI.CustomViews.RecyclingImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view used for the main menu's row icons.
 */
public class RecyclingImageView extends ImageView {

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
