/*
 * Animates the wheel so a chosen item's view reaches the top (90 degrees), and each call runs on a
 * new background thread. Every variant records the item as firstItem and picks a direction from
 * its stored angle. It then repeatedly sleeps and sends a handler message while watching the
 * angle, which the loops never change themselves. fling overshoots slightly and hands off to
 * BalancingCircleItems.setBalance. balancing and simpleFling finish with FinalBalancing and a
 * listener callback. The shared flingRunning flag keeps the loops going and decides whether the
 * final snap happens.
 */
package com.pririzo.NewUI.CustomViews.NavigationWheel.Rotation;

import android.view.View;

import com.pririzo.NewUI.CustomViews.NavigationWheel.Objects.CircleMenu;
import com.pririzo.NewUI.CustomViews.NavigationWheel.Objects.CircleMenuItem;
import com.pririzo.NewUI.CustomViews.NavigationWheel.Utils.CircleMenuUtils;

public class RotateToCenter {

    public static void fling(CircleMenu circleMenu, View v, int sleep) {
        int location[] = new int[2];
        v.getLocationOnScreen(location);
        final double ang;
        ang = CircleMenuUtils.getAngle(circleMenu, v.getX() + v.getWidth() / 2.0 , v.getY() + v.getHeight() / 2.0 );

        // This direction is provisional: the worker thread overwrites deltaAngle from the item's
        // stored angle before anything moves.
        if (ang > 0 && ang < 181)
            circleMenu.setDeltaAngle( -1);
        else
            circleMenu.setDeltaAngle( 1);

        // firstItem is the slot FinalBalancing later puts at 90, and it is the item the loops
        // re-read.
        circleMenu.setFirstItem(BalancingCircleItems.findIndex(circleMenu, v));
        final CircleMenuItem item = circleMenu.getCircleMenuItemsArray().get(circleMenu.getFirstItem());
        // Java's % keeps the sign, so 450 becomes 90 while a negative angle stays negative.
        item.setAngle( (item.getAngle() % 360));
        Thread chooseThread = new Thread(new Runnable() {
            public void run() {
                try {
                    int velocity = sleep;

                    circleMenu.setFlingRunning(true);
                    // This takes the shorter way to the top. Below 90 or above 270 the angle must
                    // grow, so 300 runs up through 360 and wraps to 0. Otherwise it shrinks, so
                    // 150 steps down toward 90.
                    if (item.getAngle() > 270 || item.getAngle() < 90) {

                        circleMenu.setDeltaAngle( 1);
                    } else {
                        circleMenu.setDeltaAngle( -1);
                    }

                    if (circleMenu.getDeltaAngle() > 0) {

                        while (circleMenu.getFlingRunning() ) {

                            // The loop keeps going while the item is at most 93 or still above 270
                            // (not yet wrapped). Both reads are of the same item unless firstItem
                            // changes during the run.
                            if (!(item.getAngle() <= 93) && !(circleMenu.getCircleMenuItemsArray().get(circleMenu.getFirstItem()).getAngle() > 270)) {

                                break;
                            }
                            Thread.sleep(velocity);

                            circleMenu.getHandler().sendMessage((circleMenu.getHandler().obtainMessage()));

                            // slow down while approaching the top
                            if (item.getAngle() < 270 && item.getAngle() >= 80)
                                velocity = velocity + 1;

                            // Once the item is past 93 and not above 270, the loop waits one 100
                            // ms beat. The check at the top of the loop then exits, leaving a
                            // small overshoot for setBalance to correct.
                            if (item.getAngle() > 93 && !(circleMenu.getCircleMenuItemsArray().get(circleMenu.getFirstItem()).getAngle() > 270)) {
                                Thread.sleep(velocity = 100);
                            }
                        }
                    } else {

                        // The downward case runs until the angle falls below 87, adding 1 ms per
                        // step from 100 down, so the item overshoots the top by a few degrees.
                        while (circleMenu.getFlingRunning() && item.getAngle() >= 87) {
                            Thread.sleep(velocity);
                            circleMenu.getHandler().sendMessage((circleMenu.getHandler().obtainMessage()));
                            if (item.getAngle() <= 100)
                                velocity = velocity + 1;
                        }

                        if (!(item.getAngle() >= 87))
                            Thread.sleep(velocity = 100);
                    }
                    circleMenu.setFlingRunning(false);
                } catch (Throwable t) {
                }

                // Any throwable, including an interrupted sleep, ends the motion silently and
                // still reaches this hand-off. It starts balancing unless the item sits at exactly
                // 90.
                BalancingCircleItems.setBalance(circleMenu, item.getMenuItemImageView());
            }
        });
        chooseThread.start();
    }

    /**
     * Nudges the item owning v toward 90 degrees in quarter-degree steps, then snaps every item to
     * its slot and notifies the selection listener with that item on the main thread.
     */
    public static void balancing(CircleMenu circleMenu, View v, int sleep) {
        int location[] = new int[2];
        v.getLocationOnScreen(location);
        final double ang;
        ang = CircleMenuUtils.getAngle(circleMenu,  v.getX() +(v.getWidth() / 2.0) , v.getY() + (v.getHeight() / 2.0));

        if (ang > 0 && ang < 181)
            circleMenu.setDeltaAngle( -1);
        else
            circleMenu.setDeltaAngle( 1);

        circleMenu.setFirstItem(BalancingCircleItems.findIndex(circleMenu, v));
        final CircleMenuItem item = circleMenu.getCircleMenuItemsArray().get(circleMenu.getFirstItem());
        item.setAngle( (item.getAngle() % 360));
        Thread chooseThread = new Thread(new Runnable() {
            public void run() {
                try {
                    int velocity = sleep;
                    circleMenu.setFlingRunning(true);
                    if (item.getAngle() > 270 || item.getAngle() < 90) {

                        // Quarter-degree steps keep the correction fine; the direction follows the
                        // same rule as in fling.
                        circleMenu.setDeltaAngle( 0.25);
                    } else {
                        circleMenu.setDeltaAngle( -0.25);
                    }


                    // The loop stops once the angle lies in [90, 91). Rising from 88 it stops at
                    // exactly 90, while falling from 93 it stops at 90.75, which FinalBalancing
                    // then makes exact.
                    while (circleMenu.getFlingRunning() && !((item.getAngle() >= 90) && (circleMenu.getCircleMenuItemsArray().get(circleMenu.getFirstItem()).getAngle() < 91))) {

                        if (circleMenu.getFlingRunning()) {
                            Thread.sleep(velocity);

                            circleMenu.getHandler().sendMessage((circleMenu.getHandler().obtainMessage()));
                        }
                    }
                } catch (Throwable t) {
                }
                // If another path cleared flingRunning meanwhile, the snap is skipped, but the
                // listener is still notified.
                if (circleMenu.getFlingRunning())
                    FinalBalancing.finalBalancing(circleMenu);
                notifySelected(circleMenu, item);
            }
        });
        chooseThread.start();
    }

    public static void simpleFling(CircleMenu circleMenu, View v, int sleep) {
        int location[] = new int[2];
        v.getLocationOnScreen(location);
        final double ang;
        ang = CircleMenuUtils.getAngle(circleMenu,  v.getX() + (v.getWidth() / 2.0), (v.getY() + (v.getHeight() / 2.0)));

        if (ang > 0 && ang < 181)
            circleMenu.setDeltaAngle( -1);
        else
            circleMenu.setDeltaAngle( 1);

        circleMenu.setFirstItem(BalancingCircleItems.findIndex(circleMenu, v));
        final CircleMenuItem item = circleMenu.getCircleMenuItemsArray().get(circleMenu.getFirstItem());

        item.setAngle( (item.getAngle() % 360));
        Thread chooseThread = new Thread(new Runnable() {

            public void run() {
                try {
                    int velocity = sleep;

                    circleMenu.setFlingRunning(true);
                    if (item.getAngle() > 270 || item.getAngle() < 90) {

                        circleMenu.setDeltaAngle( 1);
                    } else {
                        circleMenu.setDeltaAngle( -1);
                    }

                    if (circleMenu.getDeltaAngle() > 0) {

                        while (circleMenu.getFlingRunning() ) {

                            // The loop continues while the angle is below 90 or still above 270,
                            // like fling but with no overshoot margin.
                            if (!(item.getAngle() < 90) && !(circleMenu.getCircleMenuItemsArray().get(circleMenu.getFirstItem()).getAngle() > 270)) {

                                break;
                            }
                            Thread.sleep(velocity);

                            circleMenu.getHandler().sendMessage((circleMenu.getHandler().obtainMessage()));

                            if (item.getAngle() < 270 && item.getAngle() >= 60)
                                velocity = (int) (velocity + (180 - item.getAngle()) * 0.01);

                            // close enough to the top: snap exactly to 90 degrees
                            if (item.getAngle() >= 89 && item.getAngle() <= 91) {
                                // Setting the delta to the remaining gap makes the next step land
                                // exactly on 90; for example, 89.5 gets a delta of 0.5. The delta
                                // keeps that value until FinalBalancing zeroes it.
                                circleMenu.setDeltaAngle( (90 - item.getAngle()));
                                Thread.sleep(velocity);
                                circleMenu.getHandler().sendMessage((circleMenu.getHandler().obtainMessage()));
                                break;
                            }
                        }

                    } else {

                        // The downward case stops once the angle reaches 90. Between 100 and 120
                        // the angle term adds 1 ms per step, and below 100 it truncates to
                        // nothing.
                        while (circleMenu.getFlingRunning() && item.getAngle() > 90) {
                            Thread.sleep(velocity);
                            circleMenu.getHandler().sendMessage((circleMenu.getHandler().obtainMessage()));
                            if (item.getAngle() <= 120)
                                velocity = (int) (velocity + (item.getAngle()) * 0.01);

                            if (item.getAngle() >= 89 && item.getAngle() <= 91) {
                                circleMenu.setDeltaAngle( (90 - item.getAngle()));
                                Thread.sleep(velocity);
                                circleMenu.getHandler().sendMessage((circleMenu.getHandler().obtainMessage()));
                                break;
                            }
                        }
                    }

                } catch (Throwable t) {
                }
                if (circleMenu.getFlingRunning())
                    FinalBalancing.finalBalancing(circleMenu);
                notifySelected(circleMenu, item);
            }

        });
        chooseThread.start();
    }

    /** Hands the selected item to the selection listener on the main thread, since it updates views. */
    private static void notifySelected(final CircleMenu circleMenu, final CircleMenuItem item) {
        // When no listener is set, nothing is posted.
        if(circleMenu.getMenuItemsListeners().mOnItemSelectedListener != null) {
            circleMenu.getHandler().post(new Runnable() {
                public void run() {
                    circleMenu.getMenuItemsListeners().mOnItemSelectedListener.onItemSelected(item,item.getMenuItemVO());
                }
            });
        }
    }
}
