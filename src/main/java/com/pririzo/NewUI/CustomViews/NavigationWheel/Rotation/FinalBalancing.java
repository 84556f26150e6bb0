/*
 * Snaps the items to exact slots: firstItem goes to 90 and the rest follow in list order, wrapping
 * around. With four items 90 degrees apart and firstItem 2, items 2, 3, 0 and 1 get 90, 180, 270
 * and 360. It then stops the motion.
 */
package com.pririzo.NewUI.CustomViews.NavigationWheel.Rotation;

import com.pririzo.NewUI.CustomViews.NavigationWheel.Objects.CircleMenu;

public class FinalBalancing {
    public static void finalBalancing(CircleMenu circleMenu) {

        for (int i = 0; i < circleMenu.getCircleMenuItemsArray().size(); i++) {
            int index = (circleMenu.getFirstItem() + i) % circleMenu.getCircleMenuItemsArray().size();
            circleMenu.getCircleMenuItemsArray().get(index).setAngle(90+i * circleMenu.getAngleBetweenItems());
        }
        circleMenu.setDeltaAngle(0);
        circleMenu.getHandler().sendMessage((circleMenu.getHandler().obtainMessage()));
        circleMenu.setFlingRunning(false);
    }
}
