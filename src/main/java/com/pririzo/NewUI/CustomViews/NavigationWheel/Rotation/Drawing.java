/*
 * Positions wheel items and their holders from each item's angle, where 90 degrees is the top of
 * the circle and angles grow counterclockwise on screen. drawItemImageviews advances every item by
 * the menu's deltaAngle, places its image view on the circle, normalizes the stored angle and
 * shows the view. drawHolders slides each holder sideways in proportion to its item's arc distance
 * from the top.
 */
package com.pririzo.NewUI.CustomViews.NavigationWheel.Rotation;

import android.widget.LinearLayout;

import com.pririzo.NewUI.CustomViews.NavigationWheel.Objects.CircleMenu;
import com.pririzo.NewUI.CustomViews.NavigationWheel.Objects.CircleMenuItem;

public class Drawing {

    public static void drawItemImageviews(CircleMenu circleMenu) {
        for (int i = 0; i < circleMenu.getCircleMenuItemsArray().size(); i++) {
            // Magnification uses the angle from before this step's delta is added.
            magnify(circleMenu, i, 20);

            CircleMenuItem item = circleMenu.getCircleMenuItemsArray().get(i);
            item.setAngle( (item.getAngle() + circleMenu.getDeltaAngle()));
            // Subtracting half the view size centres the view on the circle point. y uses minus
            // sine because screen y grows downward, so an angle of 90 lands at centerY minus
            // radius.
            double x = circleMenu.getCenterX()+ circleMenu.getRadius() * Math.cos(Math.toRadians(item.getAngle()))-item.getMenuItemImageView().getWidth()/2.0;
            double y = (circleMenu.getCenterY()- circleMenu.getRadius() * Math.sin(Math.toRadians(item.getAngle()))-item.getMenuItemImageView().getHeight()/2.0);

            item.getMenuItemImageView().setX((float)x);
            item.getMenuItemImageView().setY((float)y);

            // Only the stored angle is normalized, since cos and sin already accept any value; for
            // example, -10 becomes 350 and 365 becomes 5.
            if (item.getAngle() < 0) {
                item.setAngle(circleMenu.getCircleMenuItemsArray().get(i).getAngle() + 360 );
            }
            item.setAngle(circleMenu.getCircleMenuItemsArray().get(i).getAngle() % 360 );

            item.setMenuItemVisible();
        }
    }

    public static void drawHolders(CircleMenu circleMenu) {
        // Arc length between neighbouring slots, so a holder moves one holder width for each slot
        // of arc it sits from the top. With radius 200 and 30-degree spacing, an item at 120
        // shifts left by one width and one at 60 shifts right by one width.
        double arc = circleMenu.getRadius() * Math.toRadians(circleMenu.getAngleBetweenItems());
        for (int i = 0; i < circleMenu.getCircleMenuItemsArray().size(); i++) {
            CircleMenuItem item = circleMenu.getCircleMenuItemsArray().get(i);

            if (item.getAngle() >= 90 && item.getAngle() <= 270) {
                double deltaTheta = Math.abs(90 - item.getAngle());
                deltaTheta = Math.toRadians(deltaTheta);
                double L = circleMenu.getRadius() * deltaTheta;
                L = (L / arc) * item.getHolderItem().getWidth();
                item.getHolderItem().setX( (float) -L);

            } else if (item.getAngle() < 90) {
                double deltaTheta = Math.abs(90 - item.getAngle());
                deltaTheta = Math.toRadians(deltaTheta);
                double L = circleMenu.getRadius() * deltaTheta;
                L = (L / arc) * item.getHolderItem().getWidth();
                item.getHolderItem().setX( (float)  L);

            } else {
                // Angles above 270 are measured as negative so they count past 0 on the right
                // side. With 30-degree spacing, 300 becomes -60, giving 150 degrees, or five
                // widths to the right.
                double deltaTheta = Math.abs(90 - (item.getAngle() - 360));
                deltaTheta = Math.toRadians(deltaTheta);
                double L = circleMenu.getRadius() * deltaTheta;
                L = (L / arc) * item.getHolderItem().getWidth();
                item.getHolderItem().setX((float)  L);
            }
            item.setHolderVisible();
        }
    }

    /**
     * Enlarges an item within magnifyWidth degrees of the top, growing by 1.1 px per degree of
     * closeness; e.g. an item at 95 with width 20 grows by 16.5 px per side. Items farther away
     * keep their layout params unchanged.
     */
    private static void magnify(CircleMenu circleMenu, int index, int magnifyWidth) {
        double topDistance = Math.abs(circleMenu.getCircleMenuItemsArray().get(index).getAngle() - 90);
        if (topDistance < magnifyWidth) {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    (int) (circleMenu.getCircleMenuItemsArray().get(index).getMenuItemImageViewWidth() + (magnifyWidth - topDistance) * 1.1),
                    (int) (circleMenu.getCircleMenuItemsArray().get(index).getMenuItemImageViewHeight() + (magnifyWidth - topDistance) * 1.1));

            circleMenu.getCircleMenuItemsArray().get(index).getMenuItemImageView().setLayoutParams(layoutParams);
        }
    }
}
