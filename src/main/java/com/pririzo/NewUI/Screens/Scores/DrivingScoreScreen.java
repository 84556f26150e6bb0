/*
 * Fragment that shows per-category driving scores on a circular wheel menu of twelve items, the
 * six categories listed twice. onCreateView inflates the layout and stores the fragment in a
 * static field for getInstance. It also hands every touch on the root to the wheel's touch state
 * and builds the wheel. onResume reads the score summary from the device report and animates the
 * first item; after that, onItemSelected animates each newly selected item. animateViews maps the
 * item's label to a JSON key, reads the current score, changes and up to 28 trend values, then
 * loads the neighbouring items and runs the score animations on the UI thread.
 */
package com.pririzo.NewUI.Screens.Scores;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldelio.mobile.NativeActivity;
import com.soldelio.mobile.R;
import com.pririzo.API.APIManager;
import com.pririzo.API.SmartReport.SmartReport;
import com.pririzo.NewUI.CustomViews.NavigationWheel.Events.MenuItemsListeners;
import com.pririzo.NewUI.CustomViews.NavigationWheel.Events.TouchEventState;
import com.pririzo.NewUI.CustomViews.NavigationWheel.Objects.CircleMenu;
import com.pririzo.NewUI.CustomViews.NavigationWheel.Objects.CircleMenuItem;
import com.pririzo.NewUI.CustomViews.NavigationWheel.Objects.MenuItemVO;
import com.pririzo.Utilities.FontUtil;
import com.pririzo.Utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONObject;

public class DrivingScoreScreen extends Fragment implements MenuItemsListeners.OnItemClickListener, MenuItemsListeners.OnItemSelectedListener {

    /**
     * Each label is also a switch case in animateViews, which maps it to a JSON field name; for
     * example, MENUITEM_BLACK_SPOTS maps to "blackspots".
     */
    public static final String MENUITEM_SPEED = "Speeding";
    public static final String MENUITEM_DAY_NIGHT = "Day/night";
    public static final String MENUITEM_PEAK_OFF_PEAK = "Peak/off-peak";
    public static final String MENUITEM_URBAN_RURAL = "Urban/rural";
    public static final String MENUITEM_SMOOTH_DRIVING = "Smooth driving";
    public static final String MENUITEM_BLACK_SPOTS = "Excessive Speed";

    protected View rootView;
    private TextView txt_item_title;
    private Typeface regularTypeface, boldTypeface, errorTypeface;
    protected CircleMenu circleMenu;
    private ArrayList<CircleMenuItem> items;
    /**
     * Set in onCreateView; getInstance returns null before the first view is created and the most
     * recent instance after that.
     */
    private static DrivingScoreScreen _instance;
    /**
     * The scoreSummary object from the report. It stays null until onResume finds report data, and
     * while it is null animateViews does nothing.
     */
    private JSONObject drivingScoreData;

    public static DrivingScoreScreen getInstance() {
        return _instance;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Everything below depends on the activity singleton; without it, the title, the data read
        // and the animation are all skipped.
        if(NativeActivity.getInstance()!=null){
            NativeActivity.getInstance().setCurrentScreen("DrivingScoreScreen");
            NativeActivity.getInstance().updateActionBarTitles("My driving scores", null);
            if(APIManager.getInstance() != null) {
                SmartReport report=APIManager.getInstance().deviceReport();
                if(report!=null) {
                    if(report.homeSummaryFullData()!=null) {
                        // Re-read on each resume, so returning to the screen picks up a newer
                        // report; when the report or its data is missing, the previous value is
                        // kept.
                        drivingScoreData = APIManager.getInstance().deviceReport().homeSummaryFullData()
                                .optJSONObject("scoreSummary");
                    }
                }
            }

            // Animates the first wheel item, the speeding one, each time the screen resumes.
            if(circleMenu != null)
                animateViews(circleMenu.getCircleMenuItemsArray().get(0));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _instance = this;
        rootView= inflater.inflate(R.layout.screen_driving_score,container,false);

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every touch on the root goes to the wheel's touch state and is consumed by
                // returning true.
                TouchEventState.setState(circleMenu, motionEvent);
                return true;
            }
        });

        loadInterface();
        NativeActivity.getInstance().setHeaderTitle("My Driving Scores");
        return rootView;
    }


    private void loadTypeface()
    {
        boldTypeface= FontUtil.fontBold(getActivity());
        regularTypeface=FontUtil.fontRegular(getActivity());
        errorTypeface=FontUtil.fontError(getActivity());
    }


    /**
     * Index of the last selected item. It starts at 0 to match the item animated on resume, so
     * selecting that item again does not restart the animation.
     */
    private int lastItem=0;
    private void loadInterface()
    {
        loadTypeface();

        circleMenu=new CircleMenu(getActivity(),rootView);
        circleMenu.setFlingRunning(false);

        // Twelve items: the six categories in order, then the same six again, with indices 0 to 11
        // taken from i. animateViews relies on this layout when it takes the index modulo half the
        // size to find the category row in strItems.
        items=new ArrayList<CircleMenuItem>();
        int i=0;
        items.add(new CircleMenuItem(getActivity(),rootView,R.id.container, new MenuItemVO(MENUITEM_SPEED,R.drawable.ic_wejo_icons_final_speeding,R.drawable.ic_wejo_icons_final_speeding),i++));
        items.add(new CircleMenuItem(getActivity(),rootView,R.id.container,new MenuItemVO(MENUITEM_DAY_NIGHT,R.drawable.ic_wejo_icons_final_day,R.drawable.ic_wejo_icons_final_day),i++));
        items.add(new CircleMenuItem(getActivity(),rootView,R.id.container,new MenuItemVO(MENUITEM_PEAK_OFF_PEAK,R.drawable.ic_wejo_icons_final_peak,R.drawable.ic_wejo_icons_final_peak),i++));
        items.add(new CircleMenuItem(getActivity(),rootView,R.id.container,new MenuItemVO(MENUITEM_URBAN_RURAL,R.drawable.ic_wejo_icons_final_urban_rural,R.drawable.ic_wejo_icons_final_urban_rural),i++));
        items.add(new CircleMenuItem(getActivity(),rootView,R.id.container,new MenuItemVO(MENUITEM_BLACK_SPOTS,R.drawable.vb_reckless_driving,R.drawable.vb_reckless_driving),i++));
        items.add(new CircleMenuItem(getActivity(),rootView,R.id.container,new MenuItemVO(MENUITEM_SMOOTH_DRIVING,R.drawable.ic_wejo_icons_final_wheel_shock,R.drawable.ic_wejo_icons_final_wheel_shock),i++));


        items.add(new CircleMenuItem(getActivity(),rootView,R.id.container, new MenuItemVO(MENUITEM_SPEED,R.drawable.ic_wejo_icons_final_speeding,R.drawable.ic_wejo_icons_final_speeding),i++));
        items.add(new CircleMenuItem(getActivity(),rootView,R.id.container,new MenuItemVO(MENUITEM_DAY_NIGHT,R.drawable.ic_wejo_icons_final_day,R.drawable.ic_wejo_icons_final_day),i++));
        items.add(new CircleMenuItem(getActivity(),rootView,R.id.container,new MenuItemVO(MENUITEM_PEAK_OFF_PEAK,R.drawable.ic_wejo_icons_final_peak,R.drawable.ic_wejo_icons_final_peak),i++));
        items.add(new CircleMenuItem(getActivity(),rootView,R.id.container,new MenuItemVO(MENUITEM_URBAN_RURAL,R.drawable.ic_wejo_icons_final_urban_rural,R.drawable.ic_wejo_icons_final_urban_rural),i++));
        items.add(new CircleMenuItem(getActivity(),rootView,R.id.container,new MenuItemVO(MENUITEM_BLACK_SPOTS,R.drawable.vb_reckless_driving,R.drawable.vb_reckless_driving),i++));
        items.add(new CircleMenuItem(getActivity(),rootView,R.id.container,new MenuItemVO(MENUITEM_SMOOTH_DRIVING,R.drawable.ic_wejo_icons_final_wheel_shock,R.drawable.ic_wejo_icons_final_wheel_shock),i++));

        circleMenu.setCircleMenuItemsArray(items);
        circleMenu.setMenuItemsListeners(this, this);

        // Radius is 270 dp converted to pixels. The items, listeners and radius are all set before
        // build() is called.
        circleMenu.setRadius(Utilities.convertDensityToPixels(getActivity(),270));

        circleMenu.build();

        txt_item_title=rootView.findViewById(R.id.txt_item_title);

        // Starts with the first category's title, which matches item 0.
        txt_item_title.setText(strItems[0][0]);
    }

    /**
     * Trend buffer of 28 slots, refilled for the chosen category on each animateViews call.
     */
    float[] arrTrend=new float[28];

    public void animateViews(CircleMenuItem circleItem){


        String strItem="", curLabel=circleItem.getMenuItemVO().getLabel();
        // Both copies of a category share one strItems row: with 12 items, index 7 gives 7 % 6 =
        // 1, which is the day/night row.
        int itemIndex=circleItem.getIndex()%(items.size()/2);

        // Maps the wheel label to the field name read from each JSON object below; for example,
        // Urban/rural maps to "urban".
        switch (curLabel){
            case MENUITEM_SPEED:strItem="speed";break;
            case MENUITEM_SMOOTH_DRIVING:strItem="smoothDriving";break;
            case MENUITEM_BLACK_SPOTS:strItem="blackspots";break;
            case MENUITEM_URBAN_RURAL:strItem="urban";break;
            case MENUITEM_PEAK_OFF_PEAK:strItem="peak";break;
            case MENUITEM_DAY_NIGHT:strItem="day";break;
        }
        if(drivingScoreData!=null) {


            int arraySize=drivingScoreData.optJSONArray("scores").length();
            valueDriveScore=drivingScoreData.optJSONObject("currentScore").optInt(strItem, 0);
            // Yesterday's change is read from the key plus "Yesterday", such as "speedYesterday";
            // the plain key in the same object gives the change that sets the duration.
            valueYesterday=drivingScoreData.optJSONObject("change").optInt(strItem+"Yesterday", 0);

            valueChanges=drivingScoreData.optJSONObject("change").optInt(strItem, 0);

            // The score animation takes 30 ms per point, so a score of 70 runs for 2100 ms.
            int scoreRuntime=valueDriveScore*30;
            // At least 10 points times 30 ms, so 300 ms is the shortest duration the change
            // animation can have; a drop counts by its size.
            int changeRuntime=Math.max(10, Math.abs(valueChanges))*30;

            // Example: a scores array of 20 entries fills slots 0 to 19 from it and sets slots 20
            // to 27 to 0.
            for (int i=0;i<28;i++){
                if(i<arraySize)
                    arrTrend[i]=drivingScoreData.optJSONArray("scores").optJSONObject(i).optInt(strItem, 0);
                else
                    arrTrend[i]=0;
            }

            // View updates and animators run on the UI thread; the values computed above are
            // captured by the runnable.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int indexLeft, indexRight;

                    // The two neighbours are the adjacent wheel positions, wrapping at the ends of
                    // the twelve-item list.
                    indexLeft=circleItem.getIndex()+1;
                    indexRight=circleItem.getIndex()-1;
                    if(indexLeft==items.size())
                        indexLeft=0;

                    if(indexRight==-1)
                        indexRight=items.size()-1;

                    // The selected item and both neighbours are loaded, so index 0 loads items 11
                    // and 1, and index 11 loads items 10 and 0.
                    circleItem.loadInterfaceIfNotLoaded();
                    items.get(indexRight).loadInterfaceIfNotLoaded();
                    items.get(indexLeft).loadInterfaceIfNotLoaded();

                    txt_item_title.setText(strItems[itemIndex][0]);
                    circleItem.setDescription(strItems[itemIndex][1]);
                    // Resets the chart to zero at once before animating to the score's degree
                    // value, so each selection replays from empty.
                    circleItem.animateProgressChartScore(0,0);
                    circleItem.animateProgressChartScore(Utilities.calculateDegreesFromPercentage(valueDriveScore), scoreRuntime);


                    changeAnimation=ValueAnimator.ofInt(0,valueYesterday);
                    // Counts from 0 up to the score over scoreRuntime, the same duration as the
                    // chart animation, so the number shown through setScorePercentage rises in
                    // step with the chart.
                    scoreAnimation=ValueAnimator.ofInt(0,valueDriveScore);
                    changeAnimation.setDuration(changeRuntime);
                    scoreAnimation.setDuration(scoreRuntime);

                    changeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        }
                    });

                    scoreAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            circleItem.setScorePercentage((Integer)valueAnimator.getAnimatedValue());
                        }
                    });

                    changeAnimation.start();
                    scoreAnimation.start();

                }
            });
        }
    }

    /**
     * One row per category in wheel order, holding the title and the description. Row n matches
     * itemIndex n, so the rows must follow the order of the first six items.
     */
    String strItems[][]={{MENUITEM_SPEED,"Driving too fast too often? \nYour speed score will hit the brakes"},
            {MENUITEM_DAY_NIGHT,"Let the sun shine on this score, \nand drive during the day when visibility is best "},
            {MENUITEM_PEAK_OFF_PEAK,"The more you drive in 'rush hour', \nthe more this score will get stuck in traffic "},
            {MENUITEM_URBAN_RURAL,"Stick to the built up areas, \nas windy roads are hazardous for this score "},
            {MENUITEM_BLACK_SPOTS,"Speeding excessively is dangerous \nfor you and other road users, so boost this score by driving safely"},
            {MENUITEM_SMOOTH_DRIVING,"Smoothly does it. \nAccelerate, brake & corner erratically and this score will slide away "}};


    /**
     * Values from the latest animateViews call, read inside the posted runnable.
     */
    private int valueDriveScore, valueYesterday, valueChanges;

    ValueAnimator scoreAnimation, changeAnimation;

    @Override
    public void onItemClick(CircleMenuItem item, MenuItemVO menuItemVO) {

    }

    @Override
    public void onItemSelected(CircleMenuItem item, MenuItemVO menuItemVO) {

        // Only a change of selected index restarts the animation; the index is stored either way.
        if(item.getIndex()!=lastItem){
            animateViews(item);

        }
        lastItem=item.getIndex();
    }
}
