/*
 * Tests that MainMenuListAdapter draws the main menu's group and child rows and keeps track of
 * which entry is current. setUp builds a new adapter for each test over two groups: "Home" with
 * two children and "More" with one. It also builds an ExpandableListView that serves only as the
 * parent passed to getGroupView and getChildView. Every row is requested with a null convertView,
 * so each call inflates a new row. The icon resource, text, colour, typeface and badge are then
 * read back through Robolectric shadows.
 */
package com.pririzo.NewUI.MainMenu.Adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pririzo.NewUI.MainMenu.Entities.MainMenuGroup;
import com.pririzo.NewUI.MainMenu.Entities.MainMenuItem;
import com.soldelio.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainMenuListAdapterTest {

    /**
     * JUnit creates a new test instance for each test method, so every test starts with new
     * entities that are not yet current. setCurrentApplicationStateMarksExactlyOneGroupAndChild
     * reads isCurrent directly off these objects.
     */
    private final MainMenuGroup home = new MainMenuGroup(R.drawable.ic_wejo_icons_final_car, "Home", 0);
    private final MainMenuGroup more = new MainMenuGroup(R.drawable.btn_close, "More", 0);
    /**
     * The 3 here is the only non-zero last argument. The first test expects it to appear as the
     * badge text "3", and expects the 0 on journeys to leave that row's badge GONE.
     */
    private final MainMenuItem scores = new MainMenuItem(R.drawable.vb_reckless_driving, "Scores", 3);
    private final MainMenuItem journeys = new MainMenuItem(R.drawable.btn_close, "Journeys", 0);
    private final MainMenuItem settings = new MainMenuItem(R.drawable.btn_close, "Settings", 0);
    private MainMenuListAdapter adapter;
    private ExpandableListView list;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // HashMap iteration order is not defined, so the tests' use of group index 0 for home
        // relies on the group list passed next to the map, not on this map.
        HashMap<MainMenuGroup, List<MainMenuItem>> children = new HashMap<MainMenuGroup, List<MainMenuItem>>();
        children.put(home, Arrays.asList(scores, journeys));
        children.put(more, Arrays.asList(settings));
        adapter = new MainMenuListAdapter(app, Arrays.asList(home, more), children);
        // The list is never attached to a window; it only gives inflation a parent for layout
        // params.
        list = new ExpandableListView(app);
    }

    /**
     * Inflates a new child row at (group, child) and returns one view from it, cast on the
     * assumption that the id names a TextView.
     */
    private TextView child(int group, int child, int id) {
        return (TextView) adapter.getChildView(group, child, false, null, list).findViewById(id);
    }

    @Test
    public void childRowsShowIconTitleCurrentColourAndBadge() {
        // Marks group 0, child 0 (scores) as current before inflating, so its title should be
        // drawn in #E34722 while its sibling at (0, 1) stays white.
        adapter.setCurrentApplicationState(0, 0);
        View row = adapter.getChildView(0, 0, false, null, list);

        ImageView icon = row.findViewById(R.id.imgListItem);
        // The shadow reports which resource id the drawable was created from, so resource ids are
        // compared rather than images.
        assertEquals(R.drawable.vb_reckless_driving, shadowOf(icon.getDrawable()).getCreatedFromResId());
        TextView title = row.findViewById(R.id.lblListItem);
        assertEquals("Scores", title.getText().toString());
        assertEquals(Color.parseColor("#E34722"), title.getCurrentTextColor());
        TextView badge = row.findViewById(R.id.notification);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());

        // Each child() call inflates a new row, so this reads the state from the adapter and not
        // from a recycled view.
        assertEquals(Color.WHITE, child(0, 1, R.id.lblListItem).getCurrentTextColor());
        assertEquals(View.GONE, child(0, 1, R.id.notification).getVisibility());
    }

    @Test
    public void groupRowsShowIconAndBoldTitle() {
        View row = adapter.getGroupView(0, true, null, list);
        ImageView icon = row.findViewById(R.id.imgListHeader);
        assertEquals(R.drawable.ic_wejo_icons_final_car, shadowOf(icon.getDrawable()).getCreatedFromResId());
        TextView title = row.findViewById(R.id.lblListHeader);
        assertEquals("Home", title.getText().toString());
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
        assertEquals(Color.BLACK, title.getCurrentTextColor());
    }

    @Test
    public void setCurrentApplicationStateMarksExactlyOneGroupAndChild() {
        // The second call must clear what the first set: afterwards only more and settings are
        // current, and journeys, marked by the first call, has to be back to false.
        adapter.setCurrentApplicationState(0, 1);
        adapter.setCurrentApplicationState(1, 0);

        assertEquals(Arrays.asList(false, true), Arrays.asList(home.isCurrent(), more.isCurrent()));
        assertEquals(Arrays.asList(false, false, true),
                Arrays.asList(scores.isCurrent(), journeys.isCurrent(), settings.isCurrent()));
    }
}
