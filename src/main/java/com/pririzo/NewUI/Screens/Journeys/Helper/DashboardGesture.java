/*
 * Shows and hides the dashboard container in response to two inputs: vertical swipes on the
 * header, date scroll and dashboard views, and changes of the first visible row in the journeys
 * list. load() must run after construction, because it looks up the views from the root view and
 * installs both handlers; the public listener stays null until then. Both inputs go through
 * showDashboard, which changes the container and records the result in bDashVisible. It also
 * clears bGesture, so one touch sequence can toggle the dashboard at most once until the next
 * finger-down.
 */
package com.pririzo.NewUI.Screens.Journeys.Helper;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.soldelio.mobile.R;
import com.pririzo.NewUI.CustomViews.ExpandableListView.ActionSlideExpandableListView;
import com.pririzo.NewUI.CustomViews.ScrollView.CustomScrollView;
import com.pririzo.Utilities.Utilities;

public class DashboardGesture {

    private Context context;
    private View rootView;
    /**
     * Y position of the last finger-down, used as the reference point for swipe distance during
     * each move.
     */
    private float startY=0;

    private LinearLayout topPendingHeader, dashboardLayout;
    private CustomScrollView dateScroll;
    /**
     * Whether the dashboard is shown; showDashboard checks it, so a repeated show or hide request
     * changes nothing.
     */
    private boolean bDashVisible=true;
    private ActionSlideExpandableListView lvJourneys;
    /**
     * lastVisibleItem is the previous first visible row, so onScroll reacts only when it changes;
     * lastStoredItem is the reference row that the next change is compared against.
     */
    private int lastVisibleItem=0, lastStoredItem=0;
    /**
     * Set on each finger-down and cleared after a toggle, which limits each touch sequence to one
     * swipe-driven change.
     */
    private boolean bGesture=true;

    public DashboardGesture(Context ctx,View view){
        context=ctx;
        rootView=view;

    }

    public void load(){
        dateScroll=rootView.findViewById(R.id.scrollview_date_selection);
        topPendingHeader=rootView.findViewById(R.id.container_top_header);
        dashboardLayout=rootView.findViewById(R.id.container_dashboard);
        lvJourneys=rootView.findViewById(R.id.list_journeys_details);

        setShowHideGesture();
        setListController();
    }

    /**
     * Public so other views can share the same swipe handling.
     */
    public  View.OnTouchListener gestureListener;

    private void setShowHideGesture(){
        gestureListener= new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean bConsumed=false;
                int action = event.getAction();
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        bGesture=true;
                        startY=event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Positive when the finger moves up from the start point. Example: start
                        // 500 and current 380 give 120 pixels, which are converted to density
                        // units before the threshold test.
                        int swipePixels=(int)(startY-event.getY());
                        float swipeHeight=Utilities.convertPixelsToDensity(swipePixels);

                        if(Math.abs(swipeHeight)>30 && bGesture) {
                            // A downward swipe gives a negative height and shows the dashboard; an
                            // upward swipe hides it.
                            showDashboard(swipeHeight < 0);
                        }

                        break;
                }

                // Only the dashboard and header claim the event; the date scroll view gets false,
                // so it can still scroll.
                if(v.getId()==R.id.container_dashboard || v.getId()==R.id.container_top_header){
                    bConsumed=true;
                }

                return bConsumed;
            }
        };


        topPendingHeader.setOnTouchListener(gestureListener);

        dateScroll.setOnTouchListener(gestureListener);
        dashboardLayout.setOnTouchListener(gestureListener);
    }


    private void setListController(){
        lvJourneys.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (lastVisibleItem != firstVisibleItem) {
                    int storedItem = firstVisibleItem;
                    // Scrolling past the stored row hides the dashboard and resets the reference
                    // to 0.
                    if (firstVisibleItem > lastStoredItem && bDashVisible) {
                        //Do hide dashboard
                        showDashboard(false);
                        storedItem = 0;
                    }
                    // Reaching row 0 while hidden shows the dashboard. The reference becomes
                    // totalItemCount, so the first forward step afterwards does not hide it again;
                    // the step after that can.
                    if (firstVisibleItem <= lastStoredItem && firstVisibleItem == 0 && !bDashVisible) {
                        //Do show dashboard
                        showDashboard(true);
                        storedItem = totalItemCount;
                    }

                    lastStoredItem = storedItem;
                    lastVisibleItem = firstVisibleItem;
                }
            }
        });
    }


    private void showDashboard(boolean bShow){

        if(bShow && !bDashVisible){

            dashboardLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)dashboardLayout.getLayoutParams();
            // Restores a fixed height of 246 dp converted to pixels; requestLayout applies the
            // changed params.
            params.height= Utilities.convertDensityToPixels(context,246.0f);

            dashboardLayout.requestLayout();

            bDashVisible=true;
            bGesture=false;
        }
        else if(!bShow && bDashVisible){

            dashboardLayout.setVisibility(View.GONE);
            bDashVisible=false;
            bGesture=false;
        }
    }

}
