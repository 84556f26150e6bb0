/*
 * Sends one touch event to the wheel's down, up or move handler, but only while no more than one
 * pointer is down. It then passes the event to the model's gesture detector. Any exception thrown
 * along the way is caught and dropped.
 */
package com.pririzo.NewUI.CustomViews.NavigationWheel.Events;

import android.view.MotionEvent;

import com.pririzo.NewUI.CustomViews.NavigationWheel.Objects.CircleMenu;

public class TouchEventState {

    public static void setState(CircleMenu circleMenuModel, MotionEvent event) {

        try {

            final float x;
            final float y;

            // Get the pointer's current position
            x = event.getX();
            y = event.getY();

            // Only these three codes are handled. ACTION_POINTER_* and other actions match no
            // case, and a two-finger move is skipped by the pointer-count check.
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    if (event.getPointerCount() <= 1)
                        TouchEventsMethods.setDowning(circleMenuModel, x, y);
                    break;

                case MotionEvent.ACTION_UP:
                    if (event.getPointerCount() <= 1)
                        TouchEventsMethods.setUpping(circleMenuModel, x, y);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() <= 1)
                        TouchEventsMethods.setMoving(circleMenuModel, x, y);
                    break;
            }

            // Runs after the switch for any action, so the gesture detector sees events that the
            // handlers above skipped.
            circleMenuModel.getGestureDetector().onTouchEvent(event);

        } catch (Exception ex) {
        }
    }
}
