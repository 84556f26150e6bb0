package com.pririzo.NewUI.Screens.Scores;

import static com.pririzo.NewUI.Screens.DrivingRun.MARCH_14;
import static com.pririzo.NewUI.Screens.DrivingRun.TODAY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pririzo.NewUI.Screens.DrivingRun;
import com.pririzo.Utilities.Utilities;
import com.soldelio.mobile.AppRun;
import com.soldelio.mobile.NativeActivity;
import com.soldelio.mobile.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My Driving Scores, reached from the drawer: the wheel of twelve and the slide of the item on top. */
@RunWith(RobolectricTestRunner.class)
public class DrivingScoreScreenTest {

    private ActivityController<NativeActivity> controller;
    private NativeActivity activity;
    private JSONObject scores;
    private ViewGroup wheel, slides;
    /**
     * Volatile because the listener may run on another thread. With |=, any single off-main
     * selection stays recorded.
     */
    private volatile boolean selectedOffMain;

    @After
    public void tearDown() {
        AppRun.finish(controller);
    }

    /** Journeys whose scores differ by category; logged in, My Driving Scores opened from the drawer. */
    private void openMyDrivingScores() throws Exception {
        controller = AppRun.start();
        activity = controller.get();
        String deviceId = DrivingRun.deviceId(activity);
        DrivingRun.upload(deviceId, TODAY, 6, 15);
        DrivingRun.upload(deviceId, MARCH_14, 6, 33); // too fast
        DrivingRun.upload(deviceId, MARCH_14.withHour(21), 4, 15); // at night
        scores = DrivingRun.summary(deviceId).getJSONObject("scoreSummary").getJSONObject("currentScore");
        DrivingRun.login(activity);
        DrivingRun.openMenu(activity, "#MyDrivingScore");
        wheel = activity.findViewById(R.id.linearLayOut);
        slides = activity.findViewById(R.id.container);
        // A visible first item means the wheel has been built and laid out.
        DrivingRun.until(() -> wheel != null && wheel.getChildAt(0).getVisibility() == View.VISIBLE, 5000);
        final DrivingScoreScreen screen = DrivingScoreScreen.getInstance(); // notes the thread a selection comes on
        // Wraps the screen's own listener, so a selection still reaches onItemSelected after the
        // thread is noted.
        screen.circleMenu.setMenuItemsListeners(screen, (item, vo) -> {
            selectedOffMain |= Looper.myLooper() != Looper.getMainLooper();
            screen.onItemSelected(item, vo);
        });
    }

    /** Whether item i is on top of the wheel and its slide shows the category's title, score and ring. */
    private boolean showsOnTop(int i, String title, String key) throws Exception {
        View icon = wheel.getChildAt(i), slide = slides.getChildAt(i);
        TextView percentage = slide.findViewById(R.id.driving_score_percentage_label);
        View ring = slide.findViewById(R.id.progress_chart);
        int score = scores.getInt(key);
        for (int other = 0; other < wheel.getChildCount(); other++) {
            // A smaller y is higher on screen. An equal y still counts as on top.
            if (wheel.getChildAt(other).getY() < icon.getY()) {
                return false; // another item is higher up
            }
        }
        return title.equals(((TextView) activity.findViewById(R.id.txt_item_title)).getText().toString())
                && percentage != null && percentage.getText().toString().equals(score + "%")
                && (Float) DrivingRun.field(ring, "mDegrees") == Utilities.calculateDegreesFromPercentage(score);
    }

    @Test
    public void theWheelShowsTwelveItemsAndATapTurnsTheChosenOneToTheTop() throws Exception {
        openMyDrivingScores();
        assertEquals(12, wheel.getChildCount());
        // The wheel settles after opening, so the first item is given up to 8 s to reach the top.
        assertTrue(DrivingRun.until(() -> showsOnTop(0, DrivingScoreScreen.MENUITEM_SPEED, "speed"), 8000));
        // slides lie aside by their arc from the top: item 7 (300 degrees) as far right as item 5 (240) left
        int width = slides.getChildAt(0).getWidth();
        assertEquals(5 * width, slides.getChildAt(7).getX(), 1);
        assertEquals(-5 * width, slides.getChildAt(5).getX(), 1);

        // Sent through the activity, so the wheel receives the tap as the window would deliver it.
        DrivingRun.tap(activity, wheel.getChildAt(1));

        assertTrue(DrivingRun.until(() -> showsOnTop(1, DrivingScoreScreen.MENUITEM_DAY_NIGHT, "day"), 10000));
        // The tap's selection must have arrived on the main thread.
        assertFalse(selectedOffMain);
        assertEquals("Let the sun shine on this score, \nand drive during the day when visibility is best ",
                ((TextView) slides.getChildAt(1).findViewById(R.id.menu_description)).getText().toString());
    }

    @Test
    public void aFlingToTheLeftTurnsTheNextItemToTheTop() throws Exception {
        openMyDrivingScores();
        assertTrue(DrivingRun.until(() -> showsOnTop(0, DrivingScoreScreen.MENUITEM_SPEED, "speed"), 8000));
        long t = SystemClock.uptimeMillis();
        // A fast move of 200 px to the left in 20 ms, ending with the up event.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 220, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 300, 0));

        // the item right of the top one: the second "Smooth driving"
        assertTrue(DrivingRun.until(() -> showsOnTop(11, DrivingScoreScreen.MENUITEM_SMOOTH_DRIVING, "smoothDriving"), 10000));
        assertFalse(selectedOffMain);
        assertTrue(((ViewGroup) slides.getChildAt(10)).getChildCount() > 0); // its neighbour on the wheel is built
    }
}
