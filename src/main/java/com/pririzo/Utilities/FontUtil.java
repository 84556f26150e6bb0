/*
 * Static helpers that build the regular, bold and error typefaces from bundled asset font files,
 * the same ones SettingScreen loads; every call creates a new Typeface.
 */
package com.pririzo.Utilities;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtil
{
    public static Typeface fontRegular(Context c)
    {
        return Typeface.createFromAsset(c.getAssets (), "fonts/F37Ginger-Regular.otf");
    }
    public static Typeface fontBold(Context c)
    {
        return Typeface.createFromAsset(c.getAssets (), "fonts/F37Ginger-Bold.otf");
    }
    public static Typeface fontError(Context c)
    {
        return Typeface.createFromAsset(c.getAssets (), "fonts/Monaco.ttf");
    }
}
