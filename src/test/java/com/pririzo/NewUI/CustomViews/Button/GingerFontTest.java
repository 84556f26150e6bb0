/*
 * Builds each of the five Ginger views and a ProcessButton on the test application and reads the
 * font back through Robolectric's ShadowTypeface after each setTypeface call. A second test drives
 * ProcessButton.updateButton into its busy state and back, checking its text, whether it can be
 * clicked and its right-hand drawable.
 */
package com.pririzo.NewUI.CustomViews.Button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.widget.TextView;

import com.pririzo.NewUI.CustomViews.TextViews.GingerEditText;
import com.pririzo.NewUI.CustomViews.TextViews.GingerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

/** The Ginger views and ProcessButton: the style picks the app's bold or regular font. */
@RunWith(RobolectricTestRunner.class)
public class GingerFontTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the family name that Robolectric's shadow records for the view's typeface, here the
     * asset path of the font.
     */
    private static String font(TextView view) {
        return ((ShadowTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
    }

    @Test
    public void boldStyleGivesTheBoldFontAnyOtherTheRegularOne() {
        TextView[] views = {new GingerTextView(app), new GingerEditText(app), new GingerButton(app),
                new GingerToggle(app), new ProcessButton(app)};
        for (TextView view : views) {
            String name = view.getClass().getSimpleName();
            assertEquals(name, "fonts/F37Ginger-Regular.otf", font(view));
            // The base typeface doesn't matter: style BOLD alone selects the bold font.
            view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            assertEquals(name, "fonts/F37Ginger-Bold.otf", font(view));
            // BOLD_ITALIC is not BOLD, so even with a bold base typeface the view goes back to the
            // regular font.
            view.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD_ITALIC);
            assertEquals(name, "fonts/F37Ginger-Regular.otf", font(view));
        }
    }

    @Test
    public void processButtonBlocksClicksAndShowsProgressWhileBusy() {
        ProcessButton button = new ProcessButton(app);
        button.updateButton("Sending", true);

        assertEquals("Sending", button.getText().toString());
        assertFalse(button.isClickable());
        // Index 2 of getCompoundDrawables is the right-hand drawable; while busy it is a
        // LayerDrawable bounded at 40 by 40.
        assertTrue(button.getCompoundDrawables()[2] instanceof LayerDrawable);
        assertEquals(new Rect(0, 0, 40, 40), button.getCompoundDrawables()[2].getBounds());

        button.updateButton("Send", false);
        assertTrue(button.isClickable());
        // Leaving the busy state removes the drawable instead of hiding it.
        assertNull(button.getCompoundDrawables()[2]);
    }
}
