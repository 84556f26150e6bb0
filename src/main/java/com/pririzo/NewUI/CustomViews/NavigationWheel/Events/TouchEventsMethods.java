/*
 * Turns single-finger touch positions into rotation state on a shared CircleMenu model. A down
 * resets the move counter and records the time, position and start angle. Each move past a
 * distance threshold turns the angle change into a fixed step and posts a message to the model's
 * handler. An up after a long enough press may start balancing. Calls need down, then moves, then
 * up, because move and up read values that down stored.
 */
package com.pririzo.NewUI.CustomViews.NavigationWheel.Events;

import com.pririzo.NewUI.CustomViews.NavigationWheel.Objects.CircleMenu;
import com.pririzo.NewUI.CustomViews.NavigationWheel.Rotation.BalancingCircleItems;
import com.pririzo.NewUI.CustomViews.NavigationWheel.Utils.CircleMenuUtils;

public class TouchEventsMethods {

    public static void setDowning(CircleMenu circleMenuModel, float x, float y) {

        circleMenuModel.setDownTime(System.currentTimeMillis());
        circleMenuModel.setDeltaDistance(0);

        circleMenuModel.setMoveX(x);
        circleMenuModel.setMoveY(y);

        // This angle is the baseline that the first move's angle change is measured against.
        circleMenuModel.setStartAngle(CircleMenuUtils.getAngle(circleMenuModel, x, y));

    }

    public static void setUpping(final CircleMenu circleMenuModel, float x, float y) {

        circleMenuModel.setUpTime(System.currentTimeMillis());

        // Only presses held 300 ms or longer are handled; a shorter tap changes nothing here.
        if (circleMenuModel.getUpTime() - circleMenuModel.getDownTime() >= 300) {

            // A result of -1 means the lift point hit no item. In that case balancing runs unless
            // a fling is running. Over an item it also needs at least 5 move events, so a long
            // press without dragging does not rebalance.
            int clickIndex = CircleMenuUtils.pointToPosition(circleMenuModel, x, y);

            if (clickIndex == -1) {

                if (!circleMenuModel.getFlingRunning()) {
                    circleMenuModel.setBalancingDelay(10);
                    BalancingCircleItems.setBalance(circleMenuModel);
                }

            } else {

                if (circleMenuModel.getDeltaDistance() >= 5) {

                    if (!circleMenuModel.getFlingRunning()) {
                        circleMenuModel.setBalancingDelay(10);
                        BalancingCircleItems.setBalance(circleMenuModel);
                    }
                }
            }
        }
    }

    public static void setMoving(CircleMenu circleMenuModel, float x, float y) {

        // deltaDistance counts move events since the last down, not pixels.
        circleMenuModel.setDeltaDistance(circleMenuModel.getDeltaDistance() + 1);
        int moveThreshold = 5;
        // The first move after a down needs a horizontal jump over 50 px, and later moves need
        // over 5. Example: with a down at x 100, a first move to 140 (40 px) is ignored. The next
        // move to 140 counts as the second, and since moveX is still 100 it rotates.
        if (circleMenuModel.getDeltaDistance() == 1) {
            moveThreshold = 50;
        }
        // The square root of a square is the absolute horizontal distance; y plays no part in the
        // threshold.
        if (Math.sqrt((x - circleMenuModel.getMoveX()) * (x - circleMenuModel.getMoveX())) > moveThreshold) {
            // stop fling angle
            circleMenuModel.setFlingRunning(false);
            // rotate menu
            circleMenuModel.setCurrentAngle(CircleMenuUtils.getAngle(circleMenuModel, x, y));
            // This raw difference is kept only for its sign, because setDeltaAngle overwrites it
            // with a fixed step.
            circleMenuModel.setDeltaAngle(circleMenuModel.getCurrentAngle() - circleMenuModel.getStartAngle());
            setDeltaAngle(circleMenuModel, x, y);
            // The baseline moves to the current angle, so the next delta is measured from here.
            circleMenuModel.setStartAngle(circleMenuModel.getCurrentAngle());
            // Sent after deltaAngle and startAngle are updated, so the handler reads the new
            // values.
            circleMenuModel.getHandler().sendMessage(circleMenuModel.getHandler().obtainMessage());
            circleMenuModel.setMoveX(x);
            circleMenuModel.setMoveY(y);
        }

    }

    /**
     * Replaces the raw angle change with a fixed step: ±1 when getDomain is true for y, ±0.25
     * otherwise, with zero counted as positive. For example, a raw -7.3 with getDomain false
     * becomes -0.25.
     */
    private static void setDeltaAngle(CircleMenu circleMenuModel, float x, float y) {
        if (!CircleMenuUtils.getDomain(circleMenuModel, y)) {

            if (circleMenuModel.getDeltaAngle() < 0) {
                circleMenuModel.setDeltaAngle(-0.25);
            } else {
                circleMenuModel.setDeltaAngle(0.25);
            }
        } else {
            if (circleMenuModel.getDeltaAngle() < 0) {
                circleMenuModel.setDeltaAngle(-1);
            } else {
                circleMenuModel.setDeltaAngle(1);
            }
        }
    }
}
