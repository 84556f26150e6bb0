/*
 * Start and target y of one chart marker; both start at 0.
 */
package com.pririzo.NewUI.CustomViews.TrendChart;

public class MarkerPoint {
    public float startY,endY = 0;

    public MarkerPoint() {

    }
}
