/*
 * Tests the My Journeys screen end to end. Each test starts NativeActivity, waits for the device
 * id, optionally uploads three journeys and classifies two of them on the server, then logs in and
 * opens the screen from the drawer. The rows and dashboard are checked against the summary the
 * server returns: day headers, times, type icons, the driver, business and all filters, saving a
 * classification with its dialog and summary.json, the map opening WebViewActivity, header swipes,
 * navigation to the scores screen, and the mileage email in miles and kilometres. openMyJourneys
 * fills controller, activity, deviceId and summary, which the tests and helpers then read.
 */
package com.pririzo.NewUI.Screens.Journeys;

import static com.pririzo.NewUI.Screens.DrivingRun.MARCH_14;
import static com.pririzo.NewUI.Screens.DrivingRun.TODAY;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pririzo.API.APIManager;
import com.pririzo.Application.Constants;
import com.pririzo.NewUI.CustomViews.TouchWebView.WebViewActivity;
import com.pririzo.NewUI.Screens.DrivingRun;
import com.pririzo.NewUI.Screens.Scores.DrivingScoreScreen;
import com.pririzo.Utilities.Utilities;
import com.soldelio.mobile.AppRun;
import com.soldelio.mobile.NativeActivity;
import com.soldelio.mobile.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** My Journeys, reached from the drawer, on journeys the SDK uploaded for this device. */
@RunWith(RobolectricTestRunner.class)
public class JourneysScreenTest {

    /**
     * Shared with tearDown; a test that finishes the activity itself sets this to null.
     */
    private ActivityController<NativeActivity> controller;
    private NativeActivity activity;
    private String deviceId;
    /**
     * Taken after the classifications and before login, so its journeys and codes match what the
     * screen loads.
     */
    private JSONObject summary;

    @After
    public void tearDown() {
        AppRun.finish(controller);
        Constants.bUnitMiles = true; // the unit set by a test outlives it in the shared sandbox
    }

    /**
     * Uploads a journey today (unclassified), one on March 14 at 17:00 (passenger by train) and one at
     * 08:00 (driver, personal), logs in and opens My Journeys from the drawer.
     */
    private ListView openMyJourneys(boolean withJourneys) throws Exception {
        controller = AppRun.start();
        activity = controller.get();
        deviceId = DrivingRun.deviceId(activity);
        if (withJourneys) {
            // Today's noon journey comes first in the summary and is left unclassified. The tests
            // expect the summary to list journeys newest first (today, March 14 17:00, March 14
            // 08:00), which is why indexes 1 and 2 are classified below.
            DrivingRun.upload(deviceId, TODAY, 6, 15);
            DrivingRun.upload(deviceId, MARCH_14, 6, 33);
            DrivingRun.upload(deviceId, MARCH_14.withHour(17), 6, 15);
            JSONArray journeys = DrivingRun.summary(deviceId).getJSONObject("journeyItem").getJSONArray("journeys");
            // Index 1 is the 17:00 journey: passenger with mode TR2, which the tests expect to be
            // drawn with the train icon.
            DrivingRun.classify(journeys.getJSONObject(1).getInt("id"), "P", "", "TR2");
            // Index 2 is the 08:00 journey: driver with "P" as second type and no mode, expected
            // to be drawn with the profile-wheel icon.
            DrivingRun.classify(journeys.getJSONObject(2).getInt("id"), "D", "P", "");
        }
        summary = DrivingRun.summary(deviceId);
        // login returns once APIManager has a device report, which the screen reads.
        DrivingRun.login(activity);
        DrivingRun.openMenu(activity, "#MyJourneys");
        final ListView list = activity.findViewById(R.id.list_journeys_details);
        // Waits until the ListView exists, has an adapter and has laid out one child per item, so
        // getChildAt reaches every row. The result is not checked, so a timeout shows up as a
        // later assertion failure.
        DrivingRun.until(() -> list != null && list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount(), 10000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the journey-type icon was created from.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.img_icon_journey_type)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheScoreTheWeekAndTheJourneysUnderTheirDays() throws Exception {
        ListView list = openMyJourneys(true);
        final int score = summary.getJSONObject("journeySummary").getInt("totalScore");
        final TextView percentage = activity.findViewById(R.id.driving_score_percentage_label);
        View ring = ((ViewGroup) activity.findViewById(R.id.driving_score_progress_container)).getChildAt(0);
        View week = ((ViewGroup) activity.findViewById(R.id.driving_score_trend_chart_container)).getChildAt(0);

        // The percentage label is filled asynchronously, so it is polled rather than read once.
        assertTrue(DrivingRun.until(() -> percentage.getText().toString().equals(score + "%"), 10000));
        // The ring only draws its angle, so mDegrees is read by reflection and must equal
        // Utilities' conversion of the same score to within 0.01.
        assertEquals((float) Utilities.calculateDegreesFromPercentage(score), (Float) DrivingRun.field(ring, "mDegrees"), 0.01f);
        int todayMiles = summary.getJSONObject("journeyItem").getJSONArray("journeys").getJSONObject(0).getInt("miles");
        // The test expects seven day values with today's miles last and zero elsewhere; the March
        // 14 journeys fall outside the week shown.
        assertArrayEquals(new float[] {0, 0, 0, 0, 0, 0, todayMiles}, (float[]) DrivingRun.field(week, "values"), 0.01f);
        // Guards against a pass on an all-zero array, which a zero-mile journey today would give.
        assertTrue(todayMiles > 0);

        assertEquals(3, list.getChildCount());
        // The header is formatted with the English locale, so the app's header is expected in that
        // same pattern.
        assertEquals(TODAY.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.ENGLISH)), text(list.getChildAt(0), R.id.txt_day));
        assertEquals("Saturday, March 14, 2020", text(list.getChildAt(1), R.id.txt_day));
        // Row 2 is the second journey of March 14, so its day header is hidden because row 1
        // already shows that day.
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.layout_Day).getVisibility());
        assertEquals("17:00", text(list.getChildAt(1), R.id.txt_time_from));
        // Six fixes a minute apart from 17:00 put the last fix at 17:05, which is the end time
        // shown.
        assertEquals("17:05", text(list.getChildAt(1), R.id.txt_time_to));
        assertEquals(R.drawable.ic_wejo_icons_final_train, icon(list.getChildAt(1)));
        assertEquals(R.drawable.ic_wejo_icons_final_profile_wheel, icon(list.getChildAt(2)));
    }

    /**
     * Joins the start times of the laid-out rows in row order with single spaces, e.g. "12:00
     * 17:00 08:00".
     */
    private static String times(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            s.append(text(list.getChildAt(i), R.id.txt_time_from)).append(' ');
        }
        return s.toString().trim();
    }

    private void filter(final ListView list, int button, final int rows) throws Exception {
        // A filter sets a new adapter. Waiting for a different adapter object and the expected row
        // count keeps the old rows from being read. The wait's result is ignored.
        final Object before = list.getAdapter();
        activity.findViewById(button).performClick();
        DrivingRun.until(() -> list.getAdapter() != before && list.getChildCount() == rows, 5000);
    }

    @Test
    public void driverAndBusinessFilterTheListAndAllShowsEveryJourney() throws Exception {
        ListView list = openMyJourneys(true);
        assertEquals("12:00 17:00 08:00", times(list));

        filter(list, R.id.btn_driver, 2); // driver: the driver journey and the unclassified one
        assertEquals("12:00 08:00", times(list));
        // With the 17:00 row filtered out, the 08:00 row is the first of its day, so it now shows
        // the day header.
        assertEquals("Saturday, March 14, 2020", text(list.getChildAt(1), R.id.txt_day));
        filter(list, R.id.btn_on_business, 2); // business: all but the personal one
        assertEquals("12:00 17:00", times(list));
        // All brings back every journey, in the same order as before filtering.
        filter(list, R.id.btn_all, 3);
        assertEquals("12:00 17:00 08:00", times(list));
    }

    @Test
    public void noJourneysShowsTheEmptyState() throws Exception {
        // No uploads, so the device has no journeys and the empty state is expected.
        openMyJourneys(false);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_journeys_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.label_no_journeys).getVisibility());
    }

    @Test
    public void swipingUpOnTheHeaderHidesTheDashboardAndSwipingDownShowsIt() throws Exception {
        openMyJourneys(false);
        View header = activity.findViewById(R.id.container_top_header), dashboard = activity.findViewById(R.id.container_dashboard);

        press(header, 100, 40); // finger from y=100 up to y=40
        assertEquals(View.GONE, dashboard.getVisibility());
        press(header, 40, 100);
        assertEquals(View.VISIBLE, dashboard.getVisibility());
    }

    /**
     * Sends DOWN, MOVE and UP 20 ms apart straight to the view at x=5, skipping the activity's
     * dispatch; only the y values differ.
     */
    private static void press(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 5, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 5, toY, 0));
    }

    @Test
    public void theScoreAndTheTrendOpenTheDrivingScores() throws Exception {
        openMyJourneys(true);
        activity.findViewById(R.id.driving_score_container).performClick();
        assertTrue(DrivingRun.until(() -> current() instanceof DrivingScoreScreen, 3000));

        DrivingRun.openMenu(activity, "#MyJourneys");
        // The trend container gets its click listener only after the screen's set-up delay, and a
        // click before that would do nothing, so the test waits for the listener as well as for
        // the fragment.
        DrivingRun.until(() -> current() instanceof JourneysScreen && activity.findViewById(R.id.driving_score_trend_container).hasOnClickListeners(), 3000);
        activity.findViewById(R.id.driving_score_trend_container).performClick();
        assertTrue(DrivingRun.until(() -> current() instanceof DrivingScoreScreen, 3000));

        DrivingRun.openMenu(activity, "#MyJourneys");
        AppRun.finish(controller); // the app is left within the screen's 250 ms set-up delay
        // Cleared so tearDown does not finish the same activity a second time.
        controller = null;
        // Runs the screen's delayed set-up now, with the activity already finished, inside this
        // test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Returns the fragment currently in the content container, which is how the shown screen is
     * identified.
     */
    private Object current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    /**
     * Sends each given action to the view at (5, 5), all with the same event time.
     */
    private static void press(View button, int... actions) {
        long t = SystemClock.uptimeMillis();
        for (int action : actions) {
            button.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, 5, 0));
        }
    }

    /**
     * Taps the row's details area and waits for its save button to show. The row is looked up
     * again after the wait, so a row view replaced during expansion is not returned stale.
     */
    private View expand(final ListView list, int row) throws Exception {
        list.getChildAt(row).findViewById(R.id.item_journey_details).performClick();
        DrivingRun.until(() -> list.getChildAt(row).findViewById(R.id.btn_save).getVisibility() == View.VISIBLE, 3000);
        return list.getChildAt(row);
    }

    /**
     * Returns an empty string while no dialog exists, so polling with equals does not throw.
     */
    private static String dialogMessage() {
        return ShadowAlertDialog.getLatestAlertDialog() == null ? "" : String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void classifyingAJourneySavesItReloadsTheSummaryAndSaysSo() throws Exception {
        final ListView list = openMyJourneys(true);
        View row = expand(list, 1); // passenger by train: the modes shown, train preset
        assertTrue(row.findViewById(R.id.btn_passenger).isActivated());
        assertTrue(row.findViewById(R.id.btn_train).isActivated());
        assertEquals(View.VISIBLE, row.findViewById(R.id.container_journey_mode).getVisibility());
        row = expand(list, 0); // unclassified: driver, business and car preset

        assertTrue(row.findViewById(R.id.btn_driver).isActivated());
        assertTrue(row.findViewById(R.id.btn_business).isActivated());
        assertEquals(View.VISIBLE, row.findViewById(R.id.container_journey_type).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.container_journey_mode).getVisibility());

        // Touch events are used rather than performClick. Choosing passenger should clear driver,
        // hide the type container and show the modes.
        press(row.findViewById(R.id.btn_passenger), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        assertTrue(row.findViewById(R.id.btn_passenger).isActivated());
        assertFalse(row.findViewById(R.id.btn_driver).isActivated());
        assertEquals(View.GONE, row.findViewById(R.id.container_journey_type).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.container_journey_mode).getVisibility());
        // Only ACTION_DOWN is sent to taxi; the test expects that alone to select it, as TA1 is
        // later expected on the server.
        press(row.findViewById(R.id.btn_taxi), MotionEvent.ACTION_DOWN);
        row.findViewById(R.id.btn_save).performClick();

        assertTrue(DrivingRun.until(() -> dialogMessage().equals("Journey has been classified"), 10000));
        // Index 0 is today's journey, the one reclassified above.
        JSONObject journey = DrivingRun.summary(deviceId).getJSONObject("journeyItem").getJSONArray("journeys").getJSONObject(0);
        assertEquals("P", journey.getString("classificationType1"));
        assertEquals("TA1", journey.getString("classificationType3"));
        File saved = new File(activity.getFilesDir(), "summary.json");
        // The saved file must carry the new code, which shows the summary was fetched again and
        // saved after the save.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "UTF-8").contains("\"classificationType3\":\"TA1\""));
        // The row's icon is redrawn from the reloaded summary, so it is polled until it turns to
        // taxi.
        assertTrue(DrivingRun.until(() -> icon(list.getChildAt(0)) == R.drawable.ic_wejo_icons_final_taxi, 5000));
    }

    @Test
    public void aClassificationTheServerRefusesSaysItFailed() throws Exception {
        ListView list = openMyJourneys(true);
        // a journey the server does not know
        APIManager.getInstance().deviceReport().homeSummaryFullData().getJSONObject("journeyItem").getJSONArray("journeys")
                .getJSONObject(0).put("id", 0);
        // The row is expanded after the id was changed in the in-memory report, so the save sends
        // id 0.
        expand(list, 0).findViewById(R.id.btn_save).performClick();

        assertTrue(DrivingRun.until(() -> dialogMessage().equals("Failed to classify journey"), 10000));
    }

    @Test
    public void tappingTheMapOpensTheJourneysScrollMap() throws Exception {
        ListView list = openMyJourneys(true);
        // The id of row 1, the 17:00 journey, whose map is tapped.
        int journeyId = summary.getJSONObject("journeyItem").getJSONArray("journeys").getJSONObject(1).getInt("id");
        View map = expand(list, 1).findViewById(R.id.location_map_container);
        press(map, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);

        // Robolectric records the intent the tap started instead of launching it.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        String url = "https://maps.api.roadmaps.example/maps/journey/scroll?deviceid=" + deviceId + "&journeyid=" + journeyId;
        assertEquals(url, opened.getStringExtra("url"));
        // Builds WebViewActivity from that same intent and checks that its WebView, taken as the
        // first child of content, loaded the URL.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        assertEquals(url, shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
    }

    private String mail() {
        // The chooser wraps the email intent as EXTRA_INTENT, whose EXTRA_TEXT holds the mail
        // body.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void emailMileageSendsTheFilteredJourneysAndTotalsInTheUnitSet() throws Exception {
        ListView list = openMyJourneys(true);
        JSONArray journeys = summary.getJSONObject("journeyItem").getJSONArray("journeys");
        JSONObject today = journeys.getJSONObject(0), driven = journeys.getJSONObject(2);
        // Under the All filter the test expects "Week total" to be the sum of the miles of all
        // three journeys.
        int miles = today.getInt("miles") + journeys.getJSONObject(1).getInt("miles") + driven.getInt("miles");
        activity.findViewById(R.id.btn_send_mileage_email).performClick();
        String text = mail();
        // Each journey line is expected as start_friendly, start_datetime and miles joined by " -
        // ", followed by " Miles".
        assertTrue(text, text.contains(today.getString("start_friendly") + " - " + today.getString("start_datetime") + " - " + today.getInt("miles") + " Miles"));
        assertTrue(text, text.contains("Week total: " + miles + " Miles"));
        assertTrue(text, text.contains("Overall total: " + summary.getJSONObject("journeySummary").getInt("totalMiles") + " Miles"));

        // Switches to kilometres; tearDown restores the mile unit afterwards.
        APIManager.getInstance().setDistanceUnitMile(activity, false);
        filter(list, R.id.btn_driver, 2);
        activity.findViewById(R.id.btn_send_mileage_email).performClick();
        text = mail();
        // The expected text joins this double as Java prints it, so the app must format kilometres
        // the same way.
        double km = Utilities.convertMilesToKM(driven.getInt("miles"));
        assertTrue(text, text.contains(driven.getString("start_datetime") + " - " + km + " Kilometres"));
        // The test expects the driver-filtered email to list only the 08:00 journey and to leave
        // out today's unclassified one, although the list still shows it. The week total is then
        // that journey's kilometres.
        assertFalse(text, text.contains(today.getString("start_datetime")));
        assertTrue(text, text.contains("Week total: " + km + " Kilometres"));
    }
}
