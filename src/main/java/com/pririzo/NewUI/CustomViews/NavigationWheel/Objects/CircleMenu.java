package com.pririzo.NewUI.CustomViews.NavigationWheel.Objects;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.soldelio.mobile.R;
import com.pririzo.NewUI.CustomViews.NavigationWheel.Events.MenuItemsListeners;
import com.pririzo.NewUI.CustomViews.NavigationWheel.Rotation.Drawing;
import com.pririzo.NewUI.CustomViews.NavigationWheel.Rotation.RotateToCenter;
import com.pririzo.NewUI.CustomViews.NavigationWheel.Utils.CircleMenuUtils;

import java.util.ArrayList;

/**
 * @Description:Wheel model shared by the rotation, event and drawing classes: the items, the
 * circle's geometry, the rotation state of the current touch or fling, the listeners and the
 * handler that redraws the wheel on the main thread.
 *
 * Angles are in degrees, 90 being the top of the wheel. The icons sit in the layout with id
 * linearLayOut; the centre lies below that layout, so only the top arc of the wheel shows, with
 * the top item WHEEL_TOP_OFFSET_DP above the layout's bottom edge.
 */
public class CircleMenu {

    /**
     * Converted to pixels with the screen density when the centre is set.
     */
    private static final int WHEEL_TOP_OFFSET_DP = 80;
    /**
     * Passed to RotateToCenter for every fling and tap rotation.
     */
    private static final int FLING_SLEEP = 5;

    private Activity activity;
    private View rootView;
    private ArrayList<CircleMenuItem> circleMenuItemsArray = new ArrayList<CircleMenuItem>();
    private MenuItemsListeners menuItemsListeners = new MenuItemsListeners();

    private int radius;
    private double centerX, centerY;
    private double angleBetweenItems;

    // Written by the rotation threads and read on the main thread.
    private volatile int firstItem = 0;
    private volatile double deltaAngle = 0;
    private volatile boolean flingRunning = false;
    private volatile int balancingDelay = 10;

    private double startAngle, currentAngle;
    private long downTime, upTime;
    private float moveX, moveY;
    private int deltaDistance;

    private Handler handler;
    private GestureDetector mGestureDetector;

    public CircleMenu(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;

        // Each message moves every item by the current delta angle and redraws icons and slides.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Drawing.drawItemImageviews(CircleMenu.this);
                Drawing.drawHolders(CircleMenu.this);
            }
        };

        mGestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {

            /**
             * Turns the wheel one item in the fling's horizontal direction: a fling to the left
             * brings up the item right of the top one, a fling to the right the one on its left.
             */
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // No second rotation starts while one runs. An empty wheel has no item to turn to.
                if (flingRunning || circleMenuItemsArray.isEmpty()) {
                    return false;
                }
                // The top is 90 degrees, so with 4 items 90 apart a fling to the left aims at 0
                // (right of the top) and a fling to the right aims at 180.
                double target = velocityX < 0 ? 90 - angleBetweenItems : 90 + angleBetweenItems;
                CircleMenuItem item = nearestItem(target);
                RotateToCenter.fling(CircleMenu.this, item.getMenuItemImageView(), FLING_SLEEP);
                return true;
            }

            /**
             * A tap on an icon reports the click and turns that item to the top. Hit testing uses
             * screen coordinates, as pointToPosition expects.
             */
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // -1 means the tap hit no icon.
                int index = CircleMenuUtils.pointToPosition(CircleMenu.this, e.getRawX(), e.getRawY());
                if (index == -1) {
                    return false;
                }
                CircleMenuItem item = circleMenuItemsArray.get(index);
                if (menuItemsListeners.mOnItemClickListener != null) {
                    menuItemsListeners.mOnItemClickListener.onItemClick(item, item.getMenuItemVO());
                }
                // The click is reported even during a fling, but only a still wheel turns, and not
                // when the item is already at the top.
                if (!flingRunning && item.getAngle() != 90) {
                    RotateToCenter.simpleFling(CircleMenu.this, item.getMenuItemImageView(), FLING_SLEEP);
                }
                return true;
            }
        });
    }

    /**
     * The item whose angle is closest round the circle to the given one.
     */
    private CircleMenuItem nearestItem(double angle) {
        CircleMenuItem nearest = circleMenuItemsArray.get(0);
        // Above the largest possible distance (180), so the first item is always taken as a start.
        // A tie keeps the earlier item.
        double best = 360;
        for (CircleMenuItem item : circleMenuItemsArray) {
            // The distance taken either way round, e.g. item 10 and angle 350: ((10 - 350) % 360 +
            // 360) % 360 = 20, and min(20, 340) = 20.
            double d = Math.abs(((item.getAngle() - angle) % 360 + 360) % 360);
            d = Math.min(d, 360 - d);
            if (d < best) {
                best = d;
                nearest = item;
            }
        }
        return nearest;
    }

    /**
     * Spaces the items evenly round the wheel with the first at the top, draws them once the
     * layout has its size, and shows the first item's slide.
     */
    public void build() {
        // For example, 5 items are 72 apart, at 90, 162, 234, 306 and 18. An empty list gives
        // Infinity and places nothing.
        angleBetweenItems = 360.0 / circleMenuItemsArray.size();
        firstItem = 0;
        for (int i = 0; i < circleMenuItemsArray.size(); i++) {
            circleMenuItemsArray.get(i).setAngle((90 + i * angleBetweenItems) % 360);
        }

        final View layOut = rootView.findViewById(R.id.linearLayOut);
        layOut.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes before the layout has a size are skipped; the listener stays until
                // one has it.
                if (layOut.getWidth() == 0 || layOut.getHeight() == 0) {
                    return;
                }
                // Removed, so later layouts do not move the centre or redraw the wheel.
                layOut.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                centerX = layOut.getWidth() / 2.0;
                // For example, a height of 200 px, radius 300 and density 2 give centerY = 200 +
                // 300 - 160 = 340, so the top of the circle is 160 px (80 dp) above the bottom
                // edge.
                centerY = layOut.getHeight() + radius
                        - WHEEL_TOP_OFFSET_DP * activity.getResources().getDisplayMetrics().density;
                // A zero delta makes the first draw place the items at their set angles without
                // turning them.
                deltaAngle = 0;
                handler.sendMessage(handler.obtainMessage());
            }
        });

        if (!circleMenuItemsArray.isEmpty()) {
            // Only the first item's slide is loaded here.
            circleMenuItemsArray.get(0).loadInterfaceIfNotLoaded();
        }
    }

    public void setMenuItemsListeners(MenuItemsListeners.OnItemClickListener clickListener,
                                      MenuItemsListeners.OnItemSelectedListener selectedListener) {
        menuItemsListeners.setOnItemClickListener(clickListener);
        menuItemsListeners.setOnItemSelectedListener(selectedListener);
    }

    /**
     * ----------------------------------------------------------------------
     * GETTERS AND SETTERS
     * ----------------------------------------------------------------------
     */

    public Activity getActivity() {
        return activity;
    }

    public MenuItemsListeners getMenuItemsListeners() {
        return menuItemsListeners;
    }

    public ArrayList<CircleMenuItem> getCircleMenuItemsArray() {
        return circleMenuItemsArray;
    }

    public void setCircleMenuItemsArray(ArrayList<CircleMenuItem> circleMenuItemsArray) {
        // Replacing the list does not place the new items; build() must run again to set their
        // angles.
        this.circleMenuItemsArray = circleMenuItemsArray;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public double getCenterX() {
        return centerX;
    }

    public double getCenterY() {
        return centerY;
    }

    public double getAngleBetweenItems() {
        return angleBetweenItems;
    }

    public int getFirstItem() {
        return firstItem;
    }

    public void setFirstItem(int firstItem) {
        this.firstItem = firstItem;
    }

    public double getDeltaAngle() {
        return deltaAngle;
    }

    public void setDeltaAngle(double deltaAngle) {
        this.deltaAngle = deltaAngle;
    }

    public double getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(double startAngle) {
        this.startAngle = startAngle;
    }

    public double getCurrentAngle() {
        return currentAngle;
    }

    public void setCurrentAngle(double currentAngle) {
        this.currentAngle = currentAngle;
    }

    public boolean getFlingRunning() {
        return flingRunning;
    }

    public void setFlingRunning(boolean flingRunning) {
        this.flingRunning = flingRunning;
    }

    public int getBalancingDelay() {
        return balancingDelay;
    }

    public void setBalancingDelay(int balancingDelay) {
        this.balancingDelay = balancingDelay;
    }

    public long getDownTime() {
        return downTime;
    }

    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }

    public long getUpTime() {
        return upTime;
    }

    public void setUpTime(long upTime) {
        this.upTime = upTime;
    }

    public float getMoveX() {
        return moveX;
    }

    public void setMoveX(float moveX) {
        this.moveX = moveX;
    }

    public void setMoveY(float moveY) {
        this.moveY = moveY;
    }

    public int getDeltaDistance() {
        return deltaDistance;
    }

    public void setDeltaDistance(int deltaDistance) {
        this.deltaDistance = deltaDistance;
    }

    public Handler getHandler() {
        return handler;
    }

    public GestureDetector getGestureDetector() {
        return mGestureDetector;
    }
}
