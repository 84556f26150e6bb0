/*
 * Chooses which wheel item should settle at the top (90 degrees) and starts
 * RotateToCenter.balancing on it with the menu's balancing delay. One overload picks the item
 * nearest the top, the other the item owning a given view, found through findIndex.
 */
package com.pririzo.NewUI.CustomViews.NavigationWheel.Rotation;

import android.view.View;

import com.pririzo.NewUI.CustomViews.NavigationWheel.Objects.CircleMenu;

public class BalancingCircleItems {

    public static void setBalance(CircleMenu circleMenu) {
        int minIndex = 0;
        // Linear scan for the smallest distance from 90; the strict < keeps the earlier item on
        // ties. For example, angles 70, 100 and 130 give distances 20, 10 and 40, so index 1 wins.
        for (int i = 1; i < circleMenu.getCircleMenuItemsArray().size(); i++) {

            if (Math.abs(circleMenu.getCircleMenuItemsArray().get(i).getAngle() - 90) < Math.abs(circleMenu.getCircleMenuItemsArray().get(minIndex).getAngle() - 90)) {
                minIndex = i;
            }
        }

        // No rotation is started when the chosen item is already exactly at the top.
        if (circleMenu.getCircleMenuItemsArray().get(minIndex).getAngle() != 90) {

            RotateToCenter.balancing(circleMenu, circleMenu.getCircleMenuItemsArray().get(minIndex).getMenuItemImageView(), circleMenu.getBalancingDelay());
        }
    }

    public static void setBalance(CircleMenu circleMenu, View v) {
        int minIndex = findIndex(circleMenu, v);

        if (circleMenu.getCircleMenuItemsArray().get(minIndex).getAngle() != 90) {

            RotateToCenter.balancing(circleMenu, circleMenu.getCircleMenuItemsArray().get(minIndex).getMenuItemImageView(), circleMenu.getBalancingDelay());
        }
    }

    // Returns -1 when the view belongs to no menu item.
    public static int findIndex(CircleMenu circleMenu, View v) {
        int i;
        for (i = 0; i < circleMenu.getCircleMenuItemsArray().size(); i++) {

            if (v.equals(circleMenu.getCircleMenuItemsArray().get(i).getMenuItemImageView()))
                return i;
        }
        return -1;
    }
}
