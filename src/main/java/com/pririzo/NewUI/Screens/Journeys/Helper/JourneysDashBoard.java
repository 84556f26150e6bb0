/*
 * Builds the journeys dashboard charts inside the given root view: a circular progress chart for
 * the driving score and a seven-day chart of miles. loadInterface must run first, because it
 * creates both charts and then calls loadTrendData. loadTrendData reads the weekly journey summary
 * from the device report and passes the labels and miles to the day chart.
 * animateProgressChartScore and setDriveScorePercentage act on views created in loadInterface, so
 * calling them earlier finds null fields.
 */
package com.pririzo.NewUI.Screens.Journeys.Helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldelio.mobile.NativeActivity;
import com.soldelio.mobile.R;
import com.pririzo.API.APIManager;
import com.pririzo.Application.Constants;
import com.pririzo.NewUI.CustomViews.JourneyChart.JourneyChart;
import com.pririzo.NewUI.CustomViews.ProgressChart.ProgressChart;
import com.pririzo.NewUI.Screens.Journeys.JourneysScreen;
import com.pririzo.Utilities.Utilities;

import java.text.NumberFormat;

import org.json.JSONArray;

public class JourneysDashBoard {

    private View rootView;
    private Activity activity;

    /**
     * Circular score chart placed in the driving score container. Its progress is given in
     * degrees, as the click handler shows by converting a percentage before passing it.
     */
    protected ProgressChart mProgressChart;
    protected JourneyChart mDaysChart;
    private TextView txt_driving_score;

    public JourneysDashBoard(Activity act,View view){
        activity=act;
        rootView=view;
    }

    public void loadInterface(){

        LinearLayout driving_score_progress_container=rootView.findViewById(R.id.driving_score_progress_container);

        mProgressChart=new ProgressChart(activity);
        driving_score_progress_container.addView(mProgressChart,new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        // Track width is 10 dp converted to pixels, while the padding below is set in raw pixels.
        mProgressChart.setTrackWidth(Utilities.convertDensityToPixels(activity,10));
        mProgressChart.setInnerCirclePadding(2);
        mProgressChart.setPadding(10, 10, 10, 10);

        txt_driving_score=rootView.findViewById(R.id.driving_score_percentage_label);

        txt_driving_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the score label animates the chart to the degree value for 80 percent,
                // using the default 2000 ms.
                animateProgressChartScore(Utilities.calculateDegreesFromPercentage(80));
            }
        });



        LinearLayout driving_score_trend_chart_container=rootView.findViewById(R.id.driving_score_trend_chart_container);


        mProgressChart.setOnProgressChartChangeListener(new ProgressChart.OnProgressChartChangeListener() {
            @Override
            public void onValueChange(int progress) {
            }
        });


        mDaysChart=new JourneyChart(activity);
        mDaysChart.setLineColor(activity.getResources().getColor(R.color.soldelio_chart_colour));
        mDaysChart.setLineWidth(30);
        mDaysChart.setBaseLineColor(activity.getResources().getColor(R.color.soldelio_menu_normal_text_colour));
        mDaysChart.setBaseLineWidth(4);
        mDaysChart.setLabelSize(30);
        mDaysChart.setTextColour(activity.getResources().getColor(R.color.soldelio_menu_normal_text_colour));

        driving_score_trend_chart_container.addView(mDaysChart,new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        loadTrendData();
    }


    public void animateProgressChartScore(int percentage){
        // Uses a fixed 2000 ms; the two-argument overload takes the duration from the caller.
        mProgressChart.setProgress(percentage, 2000);
    }
    public void animateProgressChartScore(int percentage, int time){
        mProgressChart.setProgress(percentage, time);
    }

    public void loadTrendData(){
        // If no report is held yet, the saved data is loaded first so that the report lookup below
        // can find it.
        if(APIManager.getInstance().deviceReport()==null){
            NativeActivity.getInstance().loadSavedData();
        }

        if(JourneysScreen.isReportAvailable()){

            // Seven slots, one for each entry of the weekly summary.
            String[] dayLabels = new String[7];
            float[] dayMiles = new float[7];

            JSONArray weeklyJourneySummary = APIManager.getInstance().deviceReport().homeSummaryFullData()
                    .optJSONObject("journeySummary")
                    .optJSONArray("weekJourneySummaries");

            if(weeklyJourneySummary!=null){
                for(int day=0; day<weeklyJourneySummary.length(); day++) {
                    // Each entry supplies integer miles and the first letter of its day value as
                    // the chart label, so "Mon" becomes "M".
                    dayMiles[day] = weeklyJourneySummary.optJSONObject(day).optInt("miles");
                    dayLabels[day] = weeklyJourneySummary.optJSONObject(day).optString("day").substring(0,1);
                    int miles=weeklyJourneySummary.optJSONObject(day).optInt("miles");
                    // The scale rises to 800 when a day exceeds 400 miles. For 301 to 400 miles it
                    // becomes 500, but only while JourneyChart.MAXIMUM_SCALE is below 800.
                    // Example: a day of 450 sets 800, and a day of 350 sets 500 when that check
                    // passes.
                    if(miles>400){

                        mDaysChart.setMaximumScale(800);
                    }
                    else if(miles>300 && JourneyChart.MAXIMUM_SCALE<800){

                        mDaysChart.setMaximumScale(500);
                    }
                    dayMiles[day]=miles;
                }

                // Labels and miles are passed together, so index n in both arrays describes the
                // same day.
                mDaysChart.setValues(dayLabels, dayMiles);
            }
        }

    }


    public void setDriveScorePercentage(int per) {

        // Shows the value as given followed by a percent sign, so 72 becomes "72%".
        txt_driving_score.setText(per+"%");
    }

    public void setDailyJourneys(int miles) {
        // The formatter allows up to one decimal place and requires none, so 12.0 formats as "12"
        // and 12.34 as "12.3".
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMinimumFractionDigits(0);
        formatter.setMaximumFractionDigits(1);
        // Starts as miles and becomes kilometres when Constants.bUnitMiles is false.
        float distance=miles;

        if(!Constants.bUnitMiles)
            distance=(float)Utilities.convertMilesToKM(miles);

    }

    public void setTotalJourneys(int miles) {
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMinimumFractionDigits(0);
        formatter.setMaximumFractionDigits(1);
        float distance=miles;

        if(!Constants.bUnitMiles)
            distance=(float)Utilities.convertMilesToKM(miles);


    }

    public void setPendingJourneys(int pending) {


    }

}
