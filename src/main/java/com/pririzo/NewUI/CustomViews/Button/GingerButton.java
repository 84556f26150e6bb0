/*
 * Button that replaces each requested typeface with one of two FontUtil fonts chosen by style. In
 * the layout editor it keeps the passed typeface and does not apply the style.
 */
package com.pririzo.NewUI.CustomViews.Button;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.pririzo.Utilities.FontUtil;

public class GingerButton extends Button {

    public GingerButton(Context context) {
        this(context, null);
    }

    public GingerButton(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public GingerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        if (isInEditMode()) {
            super.setTypeface(tf);
        } else {
            // Only exactly Typeface.BOLD selects the bold font; NORMAL, ITALIC and BOLD_ITALIC all
            // get the regular one, and tf is ignored.
            if(style==Typeface.BOLD)
                super.setTypeface(FontUtil.fontBold(getContext()));
            else
                super.setTypeface(FontUtil.fontRegular(getContext()));
        }
    }
}
