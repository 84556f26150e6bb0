/*
 * Shows the journeys screen: a dashboard of score and mileage figures, and below it a list of
 * journeys that can be filtered by classification, where each row expands to show a map and
 * controls for reclassifying the journey. onCreateView inflates the layout and, 250 ms later,
 * reads the cached home summary in loadData, builds the views in loadInterface and runs
 * animateViews; onResume reloads the figures and replays the animation. PopulateJourneysTask runs
 * populateJourneys on a worker thread, turning journeysData into filtered Journey rows with day
 * headers, then binds them to a ListViewAdapter and sizes the list on the UI thread. Saving a new
 * classification sends a PUT, fetches the full summary again, replaces the shared report and
 * repopulates the list. The fields journeysData, journeys, classifyType, currentClassification and
 * dateHeadersTotalHeight are shared across these steps.
 */
package com.pririzo.NewUI.Screens.Journeys;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.soldelio.mobile.NativeActivity;
import com.soldelio.mobile.R;
import com.soldelio.utils.LoginUtils;
import com.pririzo.API.APIManager;
import com.pririzo.Application.Constants;
import com.pririzo.NewUI.CustomViews.Button.ProcessButton;
import com.pririzo.NewUI.CustomViews.ExpandableListView.AbstractSlideExpandableListAdapter;
import com.pririzo.NewUI.CustomViews.ExpandableListView.ActionSlideExpandableListView;
import com.pririzo.NewUI.CustomViews.ScrollView.CustomScrollView;
import com.pririzo.NewUI.CustomViews.TouchWebView.TouchWebView;
import com.pririzo.NewUI.MainMenu.MainMenuManager;
import com.pririzo.NewUI.Screens.Journeys.Helper.DashboardGesture;
import com.pririzo.NewUI.Screens.Journeys.Helper.JourneysDashBoard;
import com.pririzo.NewUI.Screens.Scores.DrivingScoreScreen;
import com.pririzo.Utilities.Utilities;
import com.jalvovia.DataCollectionSDK.Server.RequestManager;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is also the expand and collapse listener for its own list; onPostExecute passes the
 * instance returned by getInstance to the list view.
 */
public class JourneysScreen extends Fragment implements AbstractSlideExpandableListAdapter.OnItemExpandCollapseListener {

	/**
	 * Stays null until loadInterface runs in the delayed runnable, so the first onResume skips the
	 * animation and only the runnable plays it.
	 */
	private JourneysDashBoard dashboard;
	
	protected ScrollView scroll_container;
	protected LinearLayout main_container, container_dashboard_and_dates;
	protected RelativeLayout driving_score_container;
	private View rootView;
	/**
	 * Filled by loadData from the "journeySummary" object: totalJourneys holds its totalMiles,
	 * dailyJourneys its dailyAverage, and drivingScorePerc its totalScore, which also sets the
	 * animation length.
	 */
	private int drivingScorePerc, totalJourneys, dailyJourneys, pendingJourneys;
	private ValueAnimator percAnimation;
	private LinearLayout datesContainer;
	
	private RelativeLayout layoutDate = null;
	
	/**
	 * One slot for each of the seven entries of weekJourneySummaries, holding that entry's miles.
	 */
	private float[] driveScoreTrend = new float[7];
	private ViewGroup driving_score_trend;
	private ListViewAdapter listAdapter;
	private ActionSlideExpandableListView lvJourneys;
	/**
	 * journeysData is the "journeys" array of the cached summary. Journey rows and the email read
	 * it by index, and a successful save replaces it.
	 */
	private JSONArray journeysMeta, journeysData;
	/**
	 * Rebuilt from scratch on each populateJourneys run; the adapter holds a reference to the list
	 * from the run that created it.
	 */
	private List<Journey> journeys;
	private RelativeLayout map_loading;
	private TouchWebView map_view;
	private CustomScrollView dateScroll;
	private String strDateSelected = "";
	private ToggleButton btn_all, btn_driver, btn_other, last_toggle;
	/**
	 * Holds the view id of the checked filter toggle. populateJourneys switches on it, and it
	 * starts on the "all" toggle to match btn_all being checked in loadInterface.
	 */
	private int classifyType = R.id.btn_all, lastView = -1;
	private View lastSelected;
	private DashboardGesture dashGesture;
	/**
	 * Written by populateJourneys as "ALL", "D" or "B", and read by sendMileageEmail to choose
	 * which journeys go into the email.
	 */
	private String currentClassification = "ALL";
	/**
	 * Pixel total of all day headers, 45dp for each header. adjustListHeightAccordingToItems adds
	 * it to the row height.
	 */
	private int dateHeadersTotalHeight = 0;
		
	/**
	 * Set in onCreateView and passed to the list view as its expand listener.
	 */
	private static JourneysScreen _instance;
	public static JourneysScreen getInstance() { return _instance; }
	
	/**
	 * On later resumes dashboard already exists, so the figures are read again from the shared
	 * report, which a save may have replaced, and the dashboard animation plays again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (NativeActivity.getInstance() != null) {

			NativeActivity.getInstance().updateActionBarTitles("My journeys", null);
			NativeActivity.getInstance().setCurrentScreen("JourneysScreen");
			if (APIManager.getInstance() != null) {
				loadData();
			}
			if (dashboard != null && APIManager.getInstance() != null) {
				animateViews(dashboard);
			}
		}
	}
	
	/**
	 * The Handler is created on the main thread, so the delayed runnable also runs there; the view
	 * is returned at once and filled in 250 ms later.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle sis) {
		// Inflate the layout of this fragment
		_instance = this;
		rootView = inflater.inflate(R.layout.screen_journeys, container, false);
				
		Handler handle = new Handler();
		handle.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (getActivity() == null)
					return; // the screen was left within the delay
				loadData();
				loadInterface();
				animateViews(dashboard);
			}
		}, 250);
		
		NativeActivity.getInstance().setHeaderTitle("My Journeys");
		
		return rootView;
	}
	
	/**
	 * Copies figures and arrays out of the shared report and only runs when isReportAvailable
	 * holds; otherwise the fields keep their earlier values.
	 */
	private void loadData() {

		if (isReportAvailable()) {
			JSONObject responseJSON = APIManager.getInstance().deviceReport().homeSummaryFullData();
			
			//Create driving score trend data
			final JSONArray weekJourneys = responseJSON.optJSONObject("journeySummary").optJSONArray("weekJourneySummaries");
			// getJSONObject throws JSONException for an index that is missing or is not an object.
			// The exception is caught for each index, so that slot keeps its previous value and
			// the loop goes on.
			for (int i = 0; i < 7; i ++) {
				try {
					driveScoreTrend[i] = weekJourneys.getJSONObject(i).optInt("miles", 0);
				} catch (JSONException e) {

					e.printStackTrace();				
				}
			} 
			
			//Set data
			try {
				// optInt returns 0 for a missing key, so a summary without one of these entries
				// gives 0 on the dashboard.
				drivingScorePerc = responseJSON.optJSONObject("journeySummary").optInt("totalScore", 0);
				totalJourneys = responseJSON.optJSONObject("journeySummary").optInt("totalMiles", 0);
				dailyJourneys = responseJSON.optJSONObject("journeySummary").optInt("dailyAverage", 0);
				pendingJourneys = responseJSON.optJSONObject("journeySummary").optInt("pendingJourneys", 0);
			} catch (NumberFormatException e) {

				e.printStackTrace();
			}
			//Dates and journeys
			journeysMeta = APIManager.getInstance().deviceReport().homeSummaryFullData().optJSONObject("journeyItem").optJSONArray("dates");
			journeysData = APIManager.getInstance().deviceReport().homeSummaryFullData().optJSONObject("journeyItem").optJSONArray("journeys");

		}
	}
	
	/**
	 * True only when the manager, its device report and that report's summary are all present.
	 * loadData and loadInterface depend on this before they dereference the chain.
	 */
	public static boolean isReportAvailable() {
		return (APIManager.getInstance() != null && APIManager.getInstance().deviceReport() != null && APIManager.getInstance().deviceReport().homeSummaryFullData() != null);
	}
	
	/**
	 * Binds the screen's views, creates the dashboard and its gesture helper, wires the filter
	 * toggles and the email button, and starts the first population of the list. Because it runs
	 * inside the delayed runnable, loadData has already set journeysData by then.
	 */
	private void loadInterface() {
		if (isReportAvailable()) {
			
			scroll_container = rootView.findViewById(R.id.scroll_container);
			main_container = rootView.findViewById(R.id.main_container);
			container_dashboard_and_dates = rootView.findViewById(R.id.container_dashboard_and_dates);
			driving_score_container = rootView.findViewById(R.id.driving_score_container);
			
			// Tapping the score area replaces the whole content container with DrivingScoreScreen.
			driving_score_container.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					getActivity().getSupportFragmentManager()
				       .beginTransaction()
				       .replace(R.id.content_container, new DrivingScoreScreen())
				       .commit();
				}
			});
			
			dashboard = new JourneysDashBoard(getActivity(), rootView);
			dashboard.loadInterface();
			
			dashGesture = new DashboardGesture(getActivity(), rootView);
			dashGesture.load();
			
			dateScroll = rootView.findViewById(R.id.scrollview_date_selection);
			datesContainer = rootView.findViewById(R.id.scrollview_data_selection_container);
			driving_score_trend = rootView.findViewById(R.id.driving_score_trend_container);
			lvJourneys = rootView.findViewById(R.id.list_journeys_details);
			btn_all = rootView.findViewById(R.id.btn_all);
			btn_driver = rootView.findViewById(R.id.btn_driver);
			btn_other = rootView.findViewById(R.id.btn_on_business);
			btn_all.setChecked(true);
			
			driving_score_trend.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					MainMenuManager.getInstance().loadMyScores();
				}
			});
			
			// Makes the three toggles act as a radio group. A ToggleButton flips its own state
			// before this listener runs, so clearing all three and re-checking the tapped one
			// leaves exactly that one checked, even when it was checked already.
			View.OnClickListener toggle = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					btn_all.setChecked(false);
					btn_driver.setChecked(false);
					btn_other.setChecked(false);
					((ToggleButton)v).setChecked(true);
					// The view id becomes the filter, and each tap starts a fresh population task.
					classifyType = v.getId();
					new PopulateJourneysTask().execute("");				
				}
			};
			
			btn_all.setOnClickListener(toggle);
			btn_driver.setOnClickListener(toggle);
			btn_other.setOnClickListener(toggle);
			rootView.findViewById(R.id.btn_send_mileage_email).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sendMileageEmail();
				}
			});
			
			// The task runs asynchronously, but the empty check below only reads journeysData,
			// which loadData set before this method ran.
			new PopulateJourneysTask().execute("");
			if(journeysData.length()==0)
			{
				rootView.findViewById(R.id.no_journeys_container).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.label_no_journeys).setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * extractDates tries the pattern with milliseconds first and falls back to the one without.
	 */
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat dateParse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat dateParseNoMillis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
	
	/**
	 * Builds journeys from journeysData by applying the classifyType filter. The first row of each
	 * run of equal start dates gets a day header. For example, journeys dated A, A, B, A get
	 * headers on rows 1, 3 and 4, and dateHeadersTotalHeight becomes 3 × 45dp.
	 */
	private void populateJourneys() {
		dateHeadersTotalHeight = 0;
		String lastDate = "";
		boolean bClassification = false;
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
		journeys = new ArrayList<Journey>();
		for(int journeyIndex = 0; journeyIndex < journeysData.length(); journeyIndex ++) {
			final JSONObject journeyDetails = journeysData.optJSONObject(journeyIndex);
			// Keeps the date part of start_datetime, which is the text before the first space, so
			// dates can be compared as strings.
			final String journeyDate = journeyDetails.optString("start_datetime").split(" ")[0];
			String strClassify;
			switch(classifyType) {
				case R.id.btn_driver: //driving
					strClassify = "D";
					currentClassification = "D";
					// A journey with no classificationType1 defaults to "D", so unclassified
					// journeys appear under the driver filter.
					bClassification = strClassify.equals(journeyDetails.optString("classificationType1", "D"));
					break;
				case R.id.btn_all: //all
					currentClassification = "ALL";
					bClassification = true;
					break;
				case R.id.btn_on_business: //Business
					strClassify = "B";
					currentClassification = "B";
					// A missing classificationType2 likewise defaults to "B", so such journeys
					// appear under the business filter.
					bClassification = strClassify.equals(journeyDetails.optString("classificationType2", "B"));
					break;
			}
			if (bClassification) {
				Date startDate = extractDates(journeyDetails.optString("start_datetime"));
				Date endDate = extractDates(journeyDetails.optString("end_datetime"));
											
				String fromTime = timeFormat.format(startDate);
				String toTime = timeFormat.format(endDate);
				
				Journey item = new Journey(journeyDate, journeyDetails.optString("start_friendly"), fromTime,journeyDetails.optString("end_friendly"), 
						toTime, journeyDetails.optInt("miles"));
				String dayTitle = "";
				if (!lastDate.equals(journeyDate)) {
					dateHeadersTotalHeight += Utilities.convertDensityToPixels(getActivity(), 45f);
					// Header title in the form "Day, Month D, YYYY"
					String dayDigit = journeyDate.split("-")[2];					
					dayTitle = lastDate.equals(journeyDate) ? "" : Utilities.getDayFromDate(journeyDate) + ", " + Utilities.getMonthFromDate(journeyDate) + " " + dayDigit + ", " + Utilities.getYearFromDate(journeyDate);
				}				
				item.setDayTitle(dayTitle);
				// Rows are filtered, so a list position does not match an index in journeysData.
				// For example, under the driver filter row 0 may be array index 3. The stored
				// index lets the adapter read back the full JSON object.
				item.setJSONIndex(journeyIndex);
				journeys.add(item);
				lastDate = journeyDate;
			}				
		}
	}
	
	/**
	 * Returns null when neither pattern parses. A value that has seconds but no fractional part
	 * fails the first pattern and is parsed by the second.
	 */
	private Date extractDates(String dateString) {
		Date date = null;
		try {
			date = dateParse.parse(dateString);
		} catch (ParseException e) {
			try {
				date = dateParseNoMillis.parse(dateString);
			} catch (ParseException e1) {
				
			}
		}
		return date;
	}
	
	/**
	 * Gives the list an explicit pixel height so the enclosing scroll container scrolls the whole
	 * page. Collapsed, five rows give 5 × 102 = 510dp plus headers. Expanded, they give 480 + 5 ×
	 * 103 = 995dp plus headers. With fewer than two rows the fixed sizes are 583dp expanded and
	 * 102dp collapsed.
	 */
	@SuppressLint("NewApi")
	private void adjustListHeightAccordingToItems(Boolean expanded) {
		if (expanded) {
			if(journeys.size()<2)
			{
				lvJourneys.setLayoutParams(new LinearLayout.LayoutParams(	
						LinearLayout.LayoutParams.MATCH_PARENT, 
						Utilities.convertDensityToPixels(getActivity(), 583f) + dateHeadersTotalHeight));	
				lvJourneys.requestLayout();
				scroll_container.requestLayout();
			}
			else
			{			
				lvJourneys.setLayoutParams(new LinearLayout.LayoutParams(	
					LinearLayout.LayoutParams.MATCH_PARENT, 
					Utilities.convertDensityToPixels(getActivity(), 480 + (journeys.size() * 103)) + dateHeadersTotalHeight));	
				lvJourneys.requestLayout();
				scroll_container.requestLayout();
			}
		} else {
			if(journeys.size()<2)
			{
				lvJourneys.setLayoutParams(new LinearLayout.LayoutParams(	
						LinearLayout.LayoutParams.MATCH_PARENT, 
						Utilities.convertDensityToPixels(getActivity(), 102f) + dateHeadersTotalHeight));	
				lvJourneys.requestLayout();
				scroll_container.requestLayout();
			}
			else
			{			
				lvJourneys.setLayoutParams(new LinearLayout.LayoutParams(	
					LinearLayout.LayoutParams.MATCH_PARENT, 
					Utilities.convertDensityToPixels(getActivity(), (journeys.size() * 102)) + dateHeadersTotalHeight));	
				lvJourneys.requestLayout();
				scroll_container.requestLayout();
			}
		}
	}	

	@Override
	public void onExpand(View itemView, int position) {
		// Fills the expanded part of the row first, then enlarges the list so that part is not
		// clipped.
		listAdapter.loadExpandInterface(itemView, position);
		adjustListHeightAccordingToItems(true);		
		
		scroll_container.post(new Runnable() {
			
			@Override
			public void run() {
			}
		});
	}
	
	@Override
	public void onCollapse(View itemView, int position) {
		// Shrinks the list back to the collapsed height for the current number of rows.
		adjustListHeightAccordingToItems(false);
	}
	
	/**
	 * Pushes the summary figures to the dashboard, then animates the score arc and the percentage
	 * counter over the same duration so they finish together.
	 */
	public void animateViews(final JourneysDashBoard dashboard) {
		
		
		// The duration is 30 ms for each score point, so a score of 75 animates for 2250 ms. A
		// negative score is clamped to 0 ms on the next line.
		final int animTime = drivingScorePerc * 30; //30 ms per percentage point
		final int percTime = (animTime < 0) ? 0 : animTime;
		
		// getActivity() is null once the fragment is detached, and this call then throws;
		// onCreateView's delayed runnable skips it once the fragment has been detached.
		this.getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				if (dashboard != null) {
					dashboard.setDailyJourneys(dailyJourneys);
					dashboard.setTotalJourneys(totalJourneys);
					dashboard.setPendingJourneys(pendingJourneys);
					dashboard.animateProgressChartScore(Utilities.calculateDegreesFromPercentage(drivingScorePerc), percTime);					
					percAnimation = ValueAnimator.ofInt(0, drivingScorePerc);
					percAnimation.setDuration(percTime);
					percAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							
							dashboard.setDriveScorePercentage((Integer) animation.getAnimatedValue());
						}
					});
					percAnimation.start();					
				}
			}
		});
	}	
	
	/**
	 * Builds a plain-text body listing the journeys that match the last filter applied, followed
	 * by a week total summed from those journeys and the overall totalMiles from the summary, and
	 * offers it to email apps.
	 */
	private void sendMileageEmail() {
		if (Constants.bUnitMiles) {
			StringBuilder html = new StringBuilder();
			html.append("My Journeys\n\n");
			if (currentClassification.equals("ALL")) {
				int total = 0;
				for (int journeyIndex = 0; journeyIndex < journeysData.length(); journeyIndex ++) {
					JSONObject journeyDetails = journeysData.optJSONObject(journeyIndex);
					html.append(journeyDetails.optString("start_friendly") + " - " + journeyDetails.optString("start_datetime") + " - " + journeyDetails.optInt("miles") + " Miles\n\n");
					total += journeyDetails.optInt("miles");
				}
				html.append("My Mileage\n\n");
				html.append("\nWeek total: " + total + " Miles");
				html.append("\nOverall total: " + APIManager.getInstance().deviceReport().homeSummaryFullData().optJSONObject("journeySummary").optInt("totalMiles") + " Miles");
			} else if (currentClassification.equals("D")) {
				int total = 0;
				for (int journeyIndex = 0; journeyIndex < journeysData.length(); journeyIndex ++) {
					JSONObject journeyDetails = journeysData.optJSONObject(journeyIndex);
					// optString without a default returns an empty string for a missing key, so
					// here a journey without classificationType1 is left out of the email, while
					// the list's driver filter includes it.
					if (journeyDetails.optString("classificationType1").equals("D")) {
						html.append(journeyDetails.optString("start_friendly") + " - " + journeyDetails.optString("start_datetime") + " - " + journeyDetails.optInt("miles") + " Miles\n\n");
						total += journeyDetails.optInt("miles");
					}
				}
				html.append("My Mileage\n\n");
				html.append("\nWeek total: " + total + " Miles");
				html.append("\nOverall total: " + APIManager.getInstance().deviceReport().homeSummaryFullData().optJSONObject("journeySummary").optInt("totalMiles") + " Miles");
			} else if (currentClassification.equals("B")) {
				int total = 0;
				for (int journeyIndex = 0; journeyIndex < journeysData.length(); journeyIndex ++) {
					JSONObject journeyDetails = journeysData.optJSONObject(journeyIndex);
					if (journeyDetails.optString("classificationType2").equals("B")) {
						html.append(journeyDetails.optString("start_friendly") + " - " + journeyDetails.optString("start_datetime") + " - " + journeyDetails.optInt("miles") + " Miles\n\n");
						total += journeyDetails.optInt("miles");
					}
				}
				html.append("My Mileage\n\n");
				html.append("\nWeek total: " + total + " Miles");
				html.append("\nOverall total: " + APIManager.getInstance().deviceReport().homeSummaryFullData().optJSONObject("journeySummary").optInt("totalMiles") + " Miles");
			}
			// The message/rfc822 type narrows the chooser to apps that handle email. With no such
			// app the chooser throws ActivityNotFoundException, which shows a toast instead.
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("message/rfc822");
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Tripbook Journeys and mileage");
			emailIntent.putExtra(Intent.EXTRA_TEXT, html.toString());
			try {
				startActivity(Intent.createChooser(emailIntent, "Mail Tripbook mileage"));
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
			}
		} else {
			StringBuilder html = new StringBuilder();
			html.append("My journeys\n\n");
			if (currentClassification.equals("ALL")) {
				int total = 0;
				for (int journeyIndex = 0; journeyIndex < journeysData.length(); journeyIndex ++) {
					JSONObject journeyDetails = journeysData.optJSONObject(journeyIndex);
					// Per-journey distances are converted one by one, but the week total is summed
					// in miles and converted once; for example, 3 and 4 miles give 7 miles,
					// converted to kilometres.
					html.append(journeyDetails.optString("start_friendly") + " - " + journeyDetails.optString("start_datetime") + " - " + Utilities.convertMilesToKM(journeyDetails.optInt("miles")) + " Kilometres\n\n");
					total += journeyDetails.optInt("miles");
				}
				html.append("My mileage\n\n");
				html.append("\nWeek total: " + Utilities.convertMilesToKM(total) + " Kilometres");
				html.append("\nOverall total: " + Utilities.convertMilesToKM(APIManager.getInstance().deviceReport().homeSummaryFullData().optJSONObject("journeySummary").optInt("totalMiles")) + " Kilometres");
			} else if (currentClassification.equals("D")) {
				int total = 0;
				for (int journeyIndex = 0; journeyIndex < journeysData.length(); journeyIndex ++) {
					JSONObject journeyDetails = journeysData.optJSONObject(journeyIndex);
					if (journeyDetails.optString("classificationType1").equals("D")) {
						html.append(journeyDetails.optString("start_friendly") + " - " + journeyDetails.optString("start_datetime") + " - " + Utilities.convertMilesToKM(journeyDetails.optInt("miles")) + " Kilometres\n\n");
						total += journeyDetails.optInt("miles");
					}
				}
				html.append("My mileage\n\n");
				html.append("\nWeek total: " + Utilities.convertMilesToKM(total) + " Kilometres");
				html.append("\nOverall total: " + Utilities.convertMilesToKM(APIManager.getInstance().deviceReport().homeSummaryFullData().optJSONObject("journeySummary").optInt("totalMiles")) + " Kilometres");
			} else if (currentClassification.equals("B")) {
				int total = 0;
				for (int journeyIndex = 0; journeyIndex < journeysData.length(); journeyIndex ++) {
					JSONObject journeyDetails = journeysData.optJSONObject(journeyIndex);
					if (journeyDetails.optString("classificationType2").equals("B")) {
						html.append(journeyDetails.optString("start_friendly") + " - " + journeyDetails.optString("start_datetime") + " - " + Utilities.convertMilesToKM(journeyDetails.optInt("miles")) + " Kilometres\n\n");
						total += journeyDetails.optInt("miles");
					}
				}
				html.append("My mileage\n\n");
				html.append("\nWeek total: " + Utilities.convertMilesToKM(total) + " Kilometres");
				html.append("\nOverall total: " + Utilities.convertMilesToKM(APIManager.getInstance().deviceReport().homeSummaryFullData().optJSONObject("journeySummary").optInt("totalMiles")) + " Kilometres");
			}
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("message/rfc822");
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Tripbook journeys and mileage");
			emailIntent.putExtra(Intent.EXTRA_TEXT, html.toString());
			try {
				startActivity(Intent.createChooser(emailIntent, "Mail Tripbook mileage"));
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Display model for one filtered row: the formatted place names and times, the whole-mile
	 * distance, the day header text (empty when the row has no header) and the index of its object
	 * in journeysData.
	 */
	public class Journey {
		
		public Journey(String strStartDate, String strFrom, String strTimeFrom, String strTo, String strTimeTo, int distance) {
			
			_strStartDate = strStartDate;
			_strFrom = strFrom;
			_strTimeFrom = strTimeFrom;
			_strTo = strTo;
			_strTimeTo = strTimeTo;
			_distance = distance;
		}
		
		private int _jsonIndex;
		private String _strTitle = "";
		protected String 	_strStartDate, 
							_strFrom,
							_strTimeFrom;
		private String 	_strTo,
						_strTimeTo;
		private int _distance;
		
		public void setJSONIndex(int jsonArrayIndex) { _jsonIndex = jsonArrayIndex; }
		public int getJSONIndex() { return _jsonIndex; }
		
		public String getDayTitle() { return _strTitle; }
		public void setDayTitle(String title) { _strTitle = title; }
		
		public String strFrom() { return _strFrom; }
		public String strTimeFrom() { return _strTimeFrom; }
		public String strTo() { return _strTo; }
		public String strTimeTo() { return _strTimeTo; }
		public String strDistance() { return String.valueOf(_distance); }
	}
	
	/**
	 * Binds journey rows and drives the reclassification controls of an expanded row. layout_type,
	 * layout_mode, btn_save and the classType fields belong to whichever row was expanded most
	 * recently, because loadExpandInterface overwrites them on each expansion.
	 */
	public class ListViewAdapter extends BaseAdapter {

		protected Context context;
		protected List<Journey> listJourneys;
		private ProcessButton btn_save;
		private RelativeLayout layout_type, layout_mode;
		private NumberFormat formatter;
		/**
		 * Id of the button that last received ACTION_DOWN. The driver and passenger listener only
		 * acts on ACTION_UP over the same button, so a press that slides onto the other button
		 * does nothing.
		 */
		private int downButtonID = 0;
		/**
		 * The classification currently chosen in the expanded row. The save button sends these
		 * three values.
		 */
		String classType1 = "", classType2 = "", classType3 = ""; //classification types
		private int classificationType = R.id.btn_driver;

		/**
		 * Holds the journeys to list and sets up the distance formatter.
		 */
		ListViewAdapter(Context context, List<Journey> journeys) {
			
			this.context = context;
			listJourneys = journeys;
			// Allows between 0 and 2 fraction digits, so 3.2187 formats as "3.22" and 5.0 as "5".
			formatter = NumberFormat.getNumberInstance();
			formatter.setMinimumFractionDigits(0);
			formatter.setMaximumFractionDigits(2);
		}

		@Override
		public int getCount() {

			return listJourneys.size();
		}

		@Override
		public Object getItem(int position) {

			return listJourneys.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}
		
		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.screen_journeys_list_item_journey, null);
			}
			
			// Resolves the row back to its source object through the stored JSON index.
			final int jsonIndex = listJourneys.get(position).getJSONIndex();
			final JSONObject journey = journeysData.optJSONObject(jsonIndex);
			
			ImageView imageView = convertView.findViewById(R.id.img_icon_journey_type);
			// The icon is chosen by trying the classification combinations in order. When none
			// matches, the layout's default car icon is shown.
			if (journey.optString("classificationType1").equalsIgnoreCase("D") && journey.optString("classificationType2").equalsIgnoreCase("P")) {
				imageView.setImageResource(R.drawable.ic_wejo_icons_final_profile_wheel); 
			} else if (journey.optString("classificationType1").equalsIgnoreCase("D") && journey.optString("classificationType2").equalsIgnoreCase("B")) {
				imageView.setImageResource(R.drawable.ic_wejo_icons_final_business); 
			} else if (journey.optString("classificationType1").equalsIgnoreCase("P") && journey.optString("classificationType3").equalsIgnoreCase("TA1")) {
				imageView.setImageResource(R.drawable.ic_wejo_icons_final_taxi);
			} else if (journey.optString("classificationType1").equalsIgnoreCase("P") && journey.optString("classificationType3").equalsIgnoreCase("BU1")) {
				imageView.setImageResource(R.drawable.ic_wejo_icons_final_public_transport);
			} else if (journey.optString("classificationType1").equalsIgnoreCase("P") && journey.optString("classificationType3").equalsIgnoreCase("TR2")) {
				imageView.setImageResource(R.drawable.ic_wejo_icons_final_train);
			} else if (journey.optString("classificationType1").equalsIgnoreCase("P") && journey.optString("classificationType3").equalsIgnoreCase("CA1")) {
				imageView.setImageResource(R.drawable.ic_wejo_icons_final_car);
			} else if (journey.optString("classificationType1").equalsIgnoreCase("I")) {
				imageView.setImageResource(R.drawable.ic_wejo_icons_final_private);
			} else {
				imageView.setImageResource(R.drawable.ic_wejo_icons_final_car);
			}
			
			String dayTitle = listJourneys.get(position).getDayTitle();
			// An empty title means this row continues the previous row's date, so the header strip
			// is hidden.
			if (dayTitle.equals("")) {
				
				convertView.findViewById(R.id.layout_Day).setVisibility(View.GONE);
			} else {
				convertView.findViewById(R.id.layout_Day).setVisibility(View.VISIBLE);
				TextView txtDayTitle = convertView.findViewById(R.id.txt_day);
				txtDayTitle.setText(dayTitle);
				txtDayTitle.bringToFront();
			}
			
			TextView txt_from = convertView.findViewById(R.id.txt_from);
			if (listJourneys.get(position).strFrom() != null && listJourneys.get(position).strFrom().length() > 0) {
				txt_from.setText(listJourneys.get(position).strFrom());
			}
			
			TextView txt_time_from = convertView.findViewById(R.id.txt_time_from);
			if (listJourneys.get(position).strTimeFrom() != null && listJourneys.get(position).strTimeFrom().length() > 0) {
				txt_time_from.setText(listJourneys.get(position).strTimeFrom());
			}
			
			TextView txt_to = convertView.findViewById(R.id.txt_to);
			if (listJourneys.get(position).strTo() != null && listJourneys.get(position).strTo().length() > 0) {
				txt_to.setText(listJourneys.get(position).strTo());
			}
			
			TextView txt_time_to = convertView.findViewById(R.id.txt_time_to);
			if (listJourneys.get(position).strTimeTo() != null && listJourneys.get(position).strTimeTo().length() > 0) {
				txt_time_to.setText(listJourneys.get(position).strTimeTo());
			}
			
			if (listJourneys.get(position).strDistance() != null && listJourneys.get(position).strDistance().length() > 0) {
				String distance = listJourneys.get(position).strDistance();
				if (Constants.bUnitMiles) {
					distance +=	" mile(s)";
				} else {
					distance = formatter.format(Utilities.convertMilesToKM(Float.parseFloat(distance)));
					distance += " km(s)";
				}							
			}
			// Rows are always bound in the non-pending layout.
			setViewType(convertView, false);
			return convertView;
		}	
		
		/**
		 * Fills an expanded row. It builds map URLs from the journey's deviceId and id (0 when
		 * missing), resets every classification button, restores the journey's current
		 * classification, and wires the selection and save handlers.
		 */
		public void loadExpandInterface(View convertView, int position) {
			
			final int jsonIndex = listJourneys.get(position).getJSONIndex();
			final JSONObject journey = journeysData.optJSONObject(jsonIndex);
			
			final int journeyID = journey.optInt("id", 0);
			final int deviceID = journey.optInt("deviceId", 0);
			String mapUrl, largeMapUrl;
			// The build environment is empty, so the production map host is used
			if ("".equals("dev")) {
				mapUrl = "https://maps.dev.api.roadmaps.example/maps/journey/static?deviceid=" + deviceID + "&journeyid=" + journeyID;
				largeMapUrl = "https://maps.dev.api.roadmaps.example/maps/journey/scroll?deviceid=" + deviceID + "&journeyid=" + journeyID;
				
			} else if ("".equals("uat")) {
				
				mapUrl = "https://maps.uat.api.roadmaps.example/maps/journey/static?deviceid=" + deviceID + "&journeyid=" + journeyID;
				
				largeMapUrl = "https://maps.uat.api.roadmaps.example/maps/journey/scroll?deviceid=" + deviceID + "&journeyid=" + journeyID;

			} else {
				
				mapUrl = "https://maps.api.roadmaps.example/maps/journey/static?deviceid=" + deviceID + "&journeyid=" + journeyID;
				
				largeMapUrl = "https://maps.api.roadmaps.example/maps/journey/scroll?deviceid=" + deviceID + "&journeyid=" + journeyID;
			}
			

			// Missing keys default to driver, business and car, so such a journey opens with those
			// buttons selected.
			classType1 = journey.optString("classificationType1", "D");
			classType2 = journey.optString("classificationType2", "B");
			classType3 = journey.optString("classificationType3", "CA1");
			loadMap(convertView, mapUrl, largeMapUrl);
			layout_type = convertView.findViewById(R.id.container_journey_type);
			layout_mode = convertView.findViewById(R.id.container_journey_mode);
			btn_save = convertView.findViewById(R.id.btn_save);
			ImageButton btn_classify_driver = convertView.findViewById(R.id.btn_driver);
			ImageButton btn_classify_passenger = convertView.findViewById(R.id.btn_passenger);
			ImageButton btn_business = convertView.findViewById(R.id.btn_business);
			ImageButton btn_personal = convertView.findViewById(R.id.btn_personal);
			ImageButton btn_taxi = convertView.findViewById(R.id.btn_taxi);
			ImageButton btn_bus = convertView.findViewById(R.id.btn_bus);
			ImageButton btn_train = convertView.findViewById(R.id.btn_train);
			ImageButton btn_car = convertView.findViewById(R.id.btn_car);
			
			// Each button is cleared first because the expanded view may be a recycled row that
			// still shows another journey's selection.
			buttonToggle(btn_classify_driver, false);
			buttonToggle(btn_classify_passenger, false);
			buttonToggle(btn_business, false);
			buttonToggle(btn_personal, false);
			buttonToggle(btn_taxi, false);
			buttonToggle(btn_bus, false);
			buttonToggle(btn_train, false);
			buttonToggle(btn_car, false);
			layout_type.setVisibility(View.GONE);
			layout_mode.setVisibility(View.GONE);
			btn_save.setVisibility(View.GONE);
			
			if (classType1.equals("D")) {
				buttonToggle(btn_classify_driver, true);
				showClassifyOptions(R.id.btn_driver);
			} else if (classType1.equals("P")) {
				buttonToggle(btn_classify_passenger, true);
				showClassifyOptions(R.id.btn_passenger);
			} else if (classType1.equals("I")) {
				// A journey classed "I" shows neither sub-group, but the save button is still
				// shown.
				showClassifyOptions(R.id.btn_private);
			}
			
			if (classType2.equals("B")) {
				buttonToggle(btn_business, true);
			} else if (classType2.equals("P")) {
				buttonToggle(btn_personal, true);
			}
			
			if (classType3.equals("TA1")) {
				buttonToggle(btn_taxi, true);
			} else if (classType3.equals("BU1")) {
				buttonToggle(btn_bus, true);
			} else if (classType3.equals("TR2")) {
				buttonToggle(btn_train, true);
			} else if (classType3.equals("CA1")) {
				buttonToggle(btn_car, true);
			}
			
			// Choosing driver clears classType3 and the mode buttons, and choosing passenger
			// clears classType2 and the type buttons. A saved combination is therefore either a
			// driver with a type and an empty mode, or a passenger with a mode and an empty type.
			// Returning true consumes the event, so the pressed state is set only by buttonToggle.
			View.OnTouchListener listenerJourney = new View.OnTouchListener() {

				@SuppressWarnings("deprecation")
				@Override
				public boolean onTouch(View v, MotionEvent event) {

					boolean bHandled = false;
					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						downButtonID = v.getId();
					}
					
					if (event.getAction() == MotionEvent.ACTION_UP && v.getId() == downButtonID) {
						buttonToggle(btn_classify_driver, false);
						buttonToggle(btn_classify_passenger, false);
						
						buttonToggle(v, true);
						switch(v.getId()) {
							case R.id.btn_driver:
								classType1 = "D";	
								classType3 = "";
								buttonToggle(btn_taxi, false);
								buttonToggle(btn_bus, false);
								buttonToggle(btn_train, false);
								buttonToggle(btn_car, false);
								break;
							case R.id.btn_passenger:
								classType1 = "P";
								classType2 = "";
								buttonToggle(btn_business, false);
								buttonToggle(btn_personal, false);					
								break;
						}
						showClassifyOptions(v.getId());
						bHandled =  true;
					}
					return bHandled;
				}
			};
			btn_classify_driver.setOnTouchListener(listenerJourney);
			btn_classify_passenger.setOnTouchListener(listenerJourney);
			
			// Unlike the driver and passenger listener, this one commits the choice on
			// ACTION_DOWN.
			View.OnTouchListener listenerJourneyType = new View.OnTouchListener() {

				@SuppressWarnings("deprecation")
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					boolean bHandled = false;
					
					if (event.getAction() == MotionEvent.ACTION_DOWN)  {
							
						buttonToggle(btn_business, false);
						buttonToggle(btn_personal, false);
						buttonToggle(v, true);
						switch(v.getId()) {
							case R.id.btn_business:
								classType2 = "B";
								break;
							case R.id.btn_personal:
								
								classType2 = "P";
								break;
						}
						bHandled = true;
					}
					return bHandled;
				}
			};
			btn_business.setOnTouchListener(listenerJourneyType);
			btn_personal.setOnTouchListener(listenerJourneyType);
			
			View.OnTouchListener listenerJourneyMode = new View.OnTouchListener() {

				@SuppressWarnings("deprecation")
				@Override
				public boolean onTouch(View v, MotionEvent event) {

					boolean bHandled = false;
					
					if (event.getAction() == MotionEvent.ACTION_DOWN)  {
							
						buttonToggle(btn_taxi, false);
						buttonToggle(btn_bus, false);
						buttonToggle(btn_train, false);
						buttonToggle(btn_car, false);
						
						buttonToggle(v, true);
						switch(v.getId()) {
							case R.id.btn_taxi:
								classType3 = "TA1";
								break;
							case R.id.btn_bus:
								classType3 = "BU1";
								break;
							case R.id.btn_train:
								classType3 = "TR2";
								break;
							case R.id.btn_car:
								classType3 = "CA1";
								break;
						}
						bHandled = true;
					}
					return bHandled;
				}
			};
			btn_taxi.setOnTouchListener(listenerJourneyMode);
			btn_bus.setOnTouchListener(listenerJourneyMode);
			btn_train.setOnTouchListener(listenerJourneyMode);
			btn_car.setOnTouchListener(listenerJourneyMode);
			
			// A save takes two requests. It first PUTs the classification, and any successful PUT
			// response then triggers a GET of the full summary that replaces the cached report and
			// redraws the list.
			btn_save.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					// The current classType values are read at tap time, and a cleared field is
					// sent as an empty string. A driver on business, for example, sends
					// classificationType1=D, classificationType2=B and an empty
					// classificationType3.
					final String url = String.format(Constants.API_BASE_URL + "/journeys/?journeyId=%1$s&classificationType1=%2$s&classificationType2=%3$s&classificationType3=%4$s", 
							 journeyID,
							 classType1,
							 classType2,
							 classType3);
					
					
					// The button is switched to its busy state here, and every completion path
					// below sets it back with false.
					btn_save.updateButton("Save", true);
					Response.ErrorListener error = new Response.ErrorListener() {
					 
					         @Override
					         public void onErrorResponse(VolleyError error) {
					        	 error.printStackTrace();
					        	 btn_save.updateButton("Save", false);
					        	 NativeActivity.getInstance().showDialogAlert("Sorry!", "Failed to classify journey");
					         }
					    };
					    
					 // The device id used in the refresh URL comes from the "registered"
					 // preference, run through stripString; "error" stands in when the preference
					 // is absent.
					 final String did = Utilities.stripString(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("registered", "error"));
						    
					 Response.Listener<String> response = new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							
							String url;
							
							if (Constants.IS_DEVELOPMENT) {
								url = Constants.API_BASE_URL + "/home/summary/full/" + Constants.DEVELOPMENT_DEVICEID;
							} else {
								url = Constants.API_BASE_URL + "/home/summary/full/" + did;
							}
							StringRequest req = new StringRequest(Request.Method.GET, url,
						            new Response.Listener<String>() {
						                @Override
						                public void onResponse(String response) {
						                	btn_save.updateButton("Save", false);	
						                	try {
						        				JSONObject responseJSON = new JSONObject(response);									
						        				// Only a response whose "success" flag is true is
						        				// applied. Its data is written to file and set on
						        				// the report, so later loadData calls see the new
						        				// classification.
						        				if (responseJSON.optBoolean("success")) {										
														
													Utilities.saveSummary(NativeActivity.getInstance(), responseJSON.optJSONObject("data")); //Save update to file
													APIManager.getInstance().deviceReport().setHomeSummaryFullData(responseJSON.optJSONObject("data"));
													journeysMeta = APIManager.getInstance().deviceReport().homeSummaryFullData().optJSONObject("journeyItem").optJSONArray("dates");
													journeysData = APIManager.getInstance().deviceReport().homeSummaryFullData().optJSONObject("journeyItem").optJSONArray("journeys");
													// Repopulates with the filter the user has selected,
													// so the reclassified journey may leave the current
													// view.
													new PopulateJourneysTask().execute("");
													if(journeysData.length()==0)
													{
														rootView.findViewById(R.id.no_journeys_container).setVisibility(View.VISIBLE);
														rootView.findViewById(R.id.label_no_journeys).setVisibility(View.VISIBLE);
													}
													
													NativeActivity.getInstance().showDialogAlert("Success!", "Journey has been classified");
												} else {
													NativeActivity.getInstance().showDialogAlert("Sorry!", "Failed to reclassify journey");
												}
						        			} catch (Exception e) {

											e.printStackTrace();
											NativeActivity.getInstance().showDialogAlert("Sorry!", "Failed to reclassify journey");
										}
						                }
						            }, new Response.ErrorListener() {

										@Override
										public void onErrorResponse(VolleyError error) {
											
											btn_save.updateButton("Save", false);
											NativeActivity.getInstance().showDialogAlert("Sorry!", "Failed to reclassify journey");
										}
									}) {

									    @Override
									    public Map<String, String> getHeaders() throws AuthFailureError {
									        return LoginUtils.getAuthorisationHeaders();
									    }
									};
									
						   		// Sets a 30 s timeout with up to 10 retries. A backoff multiplier
						   		// of 0 keeps each retry at 30 s instead of growing the timeout.
						   		req.setRetryPolicy(new DefaultRetryPolicy(30000,
							      10,
							      0f));
			           			RequestManager.getInstance().addToRequestQueue(getActivity(), req);
						}
					};
					
					
					// The PUT carries no body; all the data is in the query string. The headers
					// add form encoding, a JSON Accept header and the authorisation headers.
					StringRequest putRequest = new StringRequest(Request.Method.PUT, url, response, error) {
		
					    @Override
					    public Map<String, String> getHeaders() throws AuthFailureError {
					        Map<String, String>  params = new HashMap<String, String>();
					          params.put("Content-Type", "application/x-www-form-urlencoded");
					          params.put("Accept", "application/json");
					          params.putAll(LoginUtils.getAuthorisationHeaders());
					        return params;
					    }
					};
				   
					putRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
						      10,
						      0f));				   
				    RequestManager.getInstance().addToRequestQueue(NativeActivity.getInstance(), putRequest);
				}
			});
		} // End 'loadExpandInterface'.

		/**
		 * Sets the activated and pressed states together so state-based drawables show the button
		 * as selected or not.
		 */
		private void buttonToggle(View button, boolean toggleOn) {
			
			if (toggleOn) {
				button.setActivated(true);
				button.setPressed(true);
			} else {
				button.setPressed(false);
				button.setActivated(false);
			}
		}
			
		/**
		 * Hides the loading overlay, enables zoom, DOM storage and JavaScript, hands both URLs to
		 * the TouchWebView and loads the small map. map_loading and map_view are fragment fields
		 * that each expansion overwrites.
		 */
		public void loadMap(View v, String url, String fullscreenURL) {
			map_loading = v.findViewById(R.id.map_loading);
			map_loading.setVisibility(View.GONE);
			map_view = v.findViewById(R.id.location_map_container);
			map_view.getSettings().setSupportZoom(true);
			map_view.getSettings().setDomStorageEnabled(true);
			map_view.getSettings().setJavaScriptEnabled(true);
			map_view.setUrls(url, fullscreenURL);
			map_view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			map_view.loadUrl(url);
		}
		
		/**
		 * Shows the details or the pending text and makes the other invisible, so the row keeps
		 * its size.
		 */
		private void setViewType(View convertView, boolean bIsPending) {
			
			//Pending journey?
			if (bIsPending) {
				convertView.findViewById(R.id.container_journey_details).setVisibility(View.INVISIBLE);
				convertView.findViewById(R.id.container_pending_text).setVisibility(View.VISIBLE);
			} else {
				
				convertView.findViewById(R.id.container_pending_text).setVisibility(View.INVISIBLE);
				convertView.findViewById(R.id.container_journey_details).setVisibility(View.VISIBLE);
			}
		}
		
		/**
		 * Driver shows the type group (business or personal), passenger shows the mode group
		 * (taxi, bus, train or car), and private hides both. Save is shown for every id, so
		 * layout_type, layout_mode and btn_save must already be bound, as loadExpandInterface does
		 * before calling this.
		 */
		private void showClassifyOptions(int type) {
			
			switch(type) {
				case R.id.btn_driver:
					layout_mode.setVisibility(View.GONE);
					layout_type.setVisibility(View.VISIBLE);
					break;
				case R.id.btn_passenger:
					layout_type.setVisibility(View.GONE);
					layout_mode.setVisibility(View.VISIBLE);
					break;
				case R.id.btn_private:
					layout_type.setVisibility(View.GONE);
					layout_mode.setVisibility(View.GONE);
					break;
			}
			btn_save.setVisibility(View.VISIBLE);
			classificationType = type;
		}
	}
	
	/**
	 * Runs populateJourneys on a worker thread and then rebinds the list on the UI thread. An
	 * exception in the background step is swallowed and leaves journeys with the rows built so
	 * far, and onPostExecute still runs and ignores the null result.
	 */
	class PopulateJourneysTask extends AsyncTask<String, Long, Integer> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();  
		}

		@Override
		protected Integer doInBackground(String... params) {

			try {
				populateJourneys();
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// A new adapter is created for each run, wrapping the freshly built journeys list, and
			// the list starts collapsed.
			listAdapter = new ListViewAdapter(rootView.getContext(), journeys);
			lvJourneys.setAdapter(listAdapter, JourneysScreen.getInstance());
			lvJourneys.invalidate();	
			adjustListHeightAccordingToItems(false);
			// The scroll to the top is posted so it runs after the new list height has been laid
			// out.
			scroll_container.post(new Runnable() {
				
				@Override
				public void run() {
					scroll_container.scrollTo(0, 0);
				}
			});
		}
	}
}
