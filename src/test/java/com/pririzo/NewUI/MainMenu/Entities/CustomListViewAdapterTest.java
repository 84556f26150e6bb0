/*
 * Checks that CustomListViewAdapter inflates menu_item_layout for a MenuItemVO and shows its label
 * in a light font at reduced alpha. Robolectric's ShadowTypeface keeps the asset path a Typeface
 * was made from, which is how the font is compared.
 */
package com.pririzo.NewUI.MainMenu.Entities;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pririzo.NewUI.CustomViews.NavigationWheel.Objects.MenuItemVO;
import com.soldelio.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CustomListViewAdapterTest {

    @Test
    public void rowsShowTheLabelInTheLightFontAtTheSelectionAlpha() {
        Application app = RuntimeEnvironment.getApplication();
        // The list holds a single item, so 0 is the only valid position for getView.
        CustomListViewAdapter adapter = new CustomListViewAdapter(app, R.layout.menu_item_layout,
                Arrays.asList(new MenuItemVO("Journeys", R.drawable.btn_close, R.drawable.btn_close)));

        // A null convertView forces inflation, and the FrameLayout only acts as the parent for
        // layout params.
        TextView title = adapter.getView(0, null, new FrameLayout(app)).findViewById(R.id.title);

        assertEquals("Journeys", title.getText().toString());
        // The family name compared here is the asset file path the Typeface was created from.
        assertEquals("fonts/F37Ginger-Light.otf",
                ((ShadowTypeface) Shadow.extract(title.getTypeface())).getFontDescription().getFamilyName());
        // MenuItemVO offers no way to select an item, so rows are drawn unselected
        assertEquals(0.6f, title.getAlpha(), 0.001f);
    }
}
