package com.pririzo.NewUI.CustomViews.JourneyChart;

/**
 * A class for holding points in the path.
 * <p>
 * Each point has an start value and end value.
 *
 */
public class ChartPoint {

    /**
     * The start y value of the point.
     */
    public float startY = 0f;

    /**
     * The end y value of the point.
     */
    public float endY = 0f;
}
