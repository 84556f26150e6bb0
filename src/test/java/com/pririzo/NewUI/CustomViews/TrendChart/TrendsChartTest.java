/*
 * Robolectric tests of where TrendsChart places its markers after layout and setValues, read from
 * its xPosValues, yPosValues and paints. The highest value sits one marker radius below the top
 * and the lowest one radius above the bottom.
 */
package com.pririzo.NewUI.CustomViews.TrendChart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrendsChartTest {

    private final TrendsChart chart = new TrendsChart(RuntimeEnvironment.getApplication());

    /**
     * Collects each marker's endY, one per value.
     */
    private float[] ys() {
        float[] ys = new float[chart.values.length];
        for (int i = 0; i < ys.length; i++) {
            ys[i] = chart.yPosValues[i].endY;
        }
        return ys;
    }

    @Test
    public void markersSpanTheHeightInsideTheMarkerRadius() {
        chart.layout(0, 0, 102, 104);
        chart.setValues(new float[] {10, 30, 20});
        // opaque without the colour setters
        assertEquals(255, Color.alpha(chart.mLinePaint.getColor()));
        assertEquals(255, Color.alpha(chart.mMarkerPaint.getColor()));

        assertArrayEquals(new float[] {25, 50, 75}, chart.xPosValues, 0);
        // max at the radius (2), min at height - radius (102)
        assertArrayEquals(new float[] {102, 2, 52}, ys(), 0);

        // With radius 10 the span becomes 10 to 94, and 20 still sits midway at 52.
        chart.setMarkerRadius(10);
        chart.setValues(new float[] {10, 30, 20});
        assertArrayEquals(new float[] {94, 10, 52}, ys(), 0);
    }

    @Test
    public void aFlatSeriesOfOneHalfSitsAtTheTopMargin() {
        chart.layout(0, 0, 100, 104);
        // With every value equal there is no span, so both markers sit at the radius, 2.
        chart.setValues(new float[] {0.5f, 0.5f});
        assertArrayEquals(new float[] {2, 2}, ys(), 0);
    }
}
