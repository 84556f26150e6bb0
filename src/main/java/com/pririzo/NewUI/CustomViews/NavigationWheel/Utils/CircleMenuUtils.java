/*
 * Static geometry helpers for a circular menu: hit-testing a touch against the item image views,
 * the angle of a point around the menu center, a density scale, and a check against the circle's
 * top edge.
 */
package com.pririzo.NewUI.CustomViews.NavigationWheel.Utils;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soldelio.mobile.R;
import com.pririzo.NewUI.CustomViews.NavigationWheel.Objects.CircleMenu;
import com.pririzo.NewUI.CustomViews.NavigationWheel.Objects.DisplayParams;

public class CircleMenuUtils {

    /**
     * True when y is at or below centerY - radius, the circle's top edge in screen coordinates
     * where y grows downward.
     */
    public static boolean getDomain(CircleMenu circleMenu, float y) {
        return y >= circleMenu.getCenterY() - circleMenu.getRadius();
    }

    /**
     * Returns the index of the first item whose view strictly contains (x, y - delta), or -1; a
     * point exactly on a view edge matches nothing.
     */
    public static int pointToPosition(CircleMenu circleMenu, float x, float y) {
        int deltaDisplay = getDeltaDisplay(circleMenu);
        for (int i = 0; i < circleMenu.getCircleMenuItemsArray().size(); i++) {
            ImageView item = circleMenu.getCircleMenuItemsArray().get(i).getMenuItemImageView();
            if (item.getX() < x && item.getX() + item.getWidth() > x) {
                if (item.getY() < y - deltaDisplay && item.getY() + item.getHeight() > y - deltaDisplay) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int getDeltaDisplay(CircleMenu circleMenu) {
        LinearLayout ln = circleMenu.getActivity().findViewById(R.id.linearLayOut);
        return Math.abs(DisplayParams.displayMetrics.heightPixels - ln.getHeight());
    }

    /**
     * 240 dpi gives 1.0 and 480 dpi gives 2.0.
     */
    public static double getPixelScale() {
        return DisplayParams.displayMetrics.densityDpi / 240d;
    }

    /**
     * Degrees counterclockwise on screen from straight down: dx 5, dy 5 gives 45; dx 5, dy -5
     * gives 180 - 45 = 135; straight down (dx 0) gives 360, not 0.
     */
    public static double getAngle(CircleMenu circleMenu, double xBegin, double yBegin) {
        double delta_x = xBegin - circleMenu.getCenterX();
        double delta_y = yBegin - circleMenu.getCenterY();
        double a;
        if (delta_x > 0) {
            if (delta_y >= 0) {
                a = Math.toDegrees(Math.atan(delta_x / delta_y));
            } else {
                a = 180 + Math.toDegrees(Math.atan(delta_x / delta_y));
            }
        } else {
            if (delta_y >= 0) {
                a = 360 + Math.toDegrees(Math.atan(delta_x / delta_y));
            } else {
                // dx <= 0 with dy < 0 lands in 180-270; dx=0, dy=0 (the branch above) makes
                // atan(NaN), so the result is NaN.
                a = 180 + Math.toDegrees(Math.atan(delta_x / delta_y));
            }
        }
        return a;
    }
}
