/*
 * Handles taps in the navigation drawer list. A tap clears every item's highlight, runs the tapped
 * MenuItem's action, redraws the list and closes the drawer.
 */
package com.soldelio.ui.menu;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;

public class BurgerMenuManager implements AdapterView.OnItemClickListener {

    private DrawerLayout mDrawerLayout = null;

    public BurgerMenuManager(DrawerLayout drawerlayout) {
        mDrawerLayout = drawerlayout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Object menuObj = parent.getAdapter().getItem(position);
        // Highlights are cleared before the action runs, so the action can set the new highlight
        // without an old one staying underlined.
        unHighlightAll(parent);
        // Entries that are not MenuItem objects are skipped, but the drawer still closes.
        if(menuObj instanceof MenuItem)    {
            ((MenuItem)menuObj).doAction(false);
            ((MenuAdapter)parent.getAdapter()).notifyDataSetChanged();
        }
        // The drawer closes after every tap, even when nothing ran.
        mDrawerLayout.closeDrawers();
    }

    /**
     * Walks every adapter position and resets the raw mHighlight field, which avoids highlight()'s
     * exemption for settings items.
     */
    private void unHighlightAll(AdapterView<?> parent)  {
        for(int i=0;i<parent.getAdapter().getCount();i++) {
            Object menu = parent.getAdapter().getItem(i);
            if(menu instanceof MenuItem) {
                ((MenuItem)menu).mHighlight = false;
            }
        }
    }
}
