/*
 * Robolectric tests of where JourneyChart places its bars, read from its xPosValues, yPosValues
 * and mLinePaint fields. setValues and layout both lead to positions being computed, and the tests
 * rely on a later setValues recomputing them from the last layout. A recording Canvas then checks
 * that draw puts the bottom of every bar on the base line.
 */
package com.pririzo.NewUI.CustomViews.JourneyChart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JourneyChartTest {

    private final JourneyChart chart = new JourneyChart(RuntimeEnvironment.getApplication());

    @After
    public void restoreScale() {
        // 200 is the scale the first test's numbers are worked against; its second half sets 100.
        chart.setMaximumScale(200);
    }

    @Test
    public void barsAreSpacedEvenlyAndScaledBetweenPaddingAndBase() {
        chart.setValues(new String[] {"M", "T", "W", "T"}, new float[] {100, 200, 0, 50});
        chart.layout(0, 0, 500, 500);

        // Four bars across 500 px are spaced 500 / (4 + 1) = 100 apart.
        assertArrayEquals(new float[] {100, 200, 300, 400}, chart.xPosValues, 0);
        // top padding 40 + label 30 = 70; room 500 - 40 - 30 - 10 = 420
        assertEquals(280, chart.yPosValues[0].endY, 0.001);
        assertEquals(70, chart.yPosValues[1].endY, 0.001);
        assertEquals(490, chart.yPosValues[2].endY, 0.001);
        assertEquals(385, chart.yPosValues[3].endY, 0.001);

        // setValues alone recomputes from the last layout: with scale 100, the value 100 reaches
        // the top at 70 and 50 lands at 280.
        chart.setMaximumScale(100);
        chart.setValues(new String[] {"M", "T", "W", "T"}, new float[] {100, 50, 0, 25});
        assertEquals(70, chart.yPosValues[0].endY, 0.001);
        assertEquals(280, chart.yPosValues[1].endY, 0.001);
    }

    @Test
    public void aLongerSecondSetOfValuesIsChartedWithItsBarsOnTheBaseLine() {
        chart.setValues(new String[] {"M", "T"}, new float[] {100, 200});
        chart.layout(0, 0, 500, 500);
        // The third value, 50 of 200, gets the same 385 a four-bar set gave it.
        chart.setValues(new String[] {"M", "T", "W"}, new float[] {100, 200, 50});
        assertEquals(385, chart.yPosValues[2].endY, 0.001);

        final List<Float> bars = new ArrayList<>(), base = new ArrayList<>();
        // A Canvas that keeps only each line's start y, putting lines drawn with the bar paint
        // into bars and all others into base.
        Canvas canvas = new Canvas() {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                (paint == chart.mLinePaint ? bars : base).add(y0);
            }
        };
        chart.draw(canvas); // the first draw only places the bars at the base
        chart.draw(canvas);
        assertEquals(3, bars.size());
        for (float bottom : bars) {
            // Every bar starts at the y of the second non-bar line drawn.
            assertEquals(base.get(1), bottom, 0);
        }
    }
}
