/*
 * ToggleButton whose setTypeface ignores the given typeface outside the layout editor. It uses
 * FontUtil's bold font for Typeface.BOLD and its regular font for any other style, and its
 * constructors only chain to ToggleButton.
 */
package com.pririzo.NewUI.CustomViews.Button;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.pririzo.Utilities.FontUtil;

public class GingerToggle extends ToggleButton {

    public GingerToggle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GingerToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GingerToggle(Context context) {
        super(context);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        if (isInEditMode()) {
            super.setTypeface(tf);
        } else {
            // BOLD_ITALIC does not equal BOLD, so it gets the regular font.
            if(style==Typeface.BOLD)
                super.setTypeface(FontUtil.fontBold(getContext()));
            else
                super.setTypeface(FontUtil.fontRegular(getContext()));
        }
    }
}
