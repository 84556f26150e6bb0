/*
 * EditText whose two-argument setTypeface drops the given typeface at runtime and applies the bold
 * or regular font from FontUtil instead; only the layout editor preview keeps the passed typeface.
 */
package com.pririzo.NewUI.CustomViews.TextViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.pririzo.Utilities.FontUtil;

// used to set default font family
public class GingerEditText extends EditText {
    public GingerEditText(Context context) {
        super(context);
    }

    public GingerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GingerEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only an exact Typeface.BOLD picks the bold font, so ITALIC and BOLD_ITALIC get the regular
     * one; the one-argument super call is not overridden here, so it does not loop back.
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
