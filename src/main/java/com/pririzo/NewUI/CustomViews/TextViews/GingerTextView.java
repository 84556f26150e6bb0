/*
 * TextView whose two-argument setTypeface replaces the given typeface at runtime with the bold or
 * regular font from FontUtil, chosen by style; the layout editor preview keeps the passed
 * typeface.
 */
package com.pririzo.NewUI.CustomViews.TextViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pririzo.Utilities.FontUtil;

// used to set default font family
public class GingerTextView extends TextView  {

    public GingerTextView(Context context) {
        super(context);
    }

    public GingerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public GingerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Style must equal Typeface.BOLD exactly for the bold font, so BOLD_ITALIC falls to regular;
     * the one-argument super call used in edit mode is not overridden, so it does not recurse.
     */
    @Override
    public void setTypeface(Typeface tf, int style) {
        if (isInEditMode()) {
            super.setTypeface(tf);
        } else {
            if (style == Typeface.BOLD) {
                super.setTypeface(FontUtil.fontBold(getContext()));
            } else {
                super.setTypeface(FontUtil.fontRegular(getContext()));
            }
        }
    }
}
