/*
 * Draws a series of values as round markers joined by straight segments and animates each marker
 * from its previous height to its new one. setValues maps each value to an x slot and a target
 * endY; onDraw interpolates between startY and endY by progress. A ValueAnimator moves progress
 * from 0 to 1 over 700 ms, redrawing through a Handler on each step. The first draw with data only
 * computes positions and starts that animation.
 */
package com.pririzo.NewUI.CustomViews.TrendChart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

public class TrendsChart extends View {
    private int mLineColor = 0xffad298d;
    private int mMarkerColor = 0xffad298d;
    private int layout_height = 0;
    private int layout_width = 0;
    protected ValueAnimator mAnimator;
    /**
     * Fraction of the current animation from 0 to 1; it stays at 1 after an animation ends, so
     * markers then rest at endY.
     */
    protected float progress = 0;
    protected boolean firstRun = true;

    protected float[] xPosValues;

    // The values to plot
    protected float[] values;
    /**
     * One MarkerPoint per value, indexed like values and xPosValues; reused across setValues calls
     * so startY carries the last drawn height into the next animation.
     */
    protected MarkerPoint[] yPosValues;


    protected Paint mLinePaint = new Paint();
    protected Paint mMarkerPaint = new Paint();

    private int mLineWidth = 1;
    private int markerRadius = 2;

    public TrendsChart(Context context) {
        super(context);
    }

    public TrendsChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValues(float[] value) {
        values = value;
        setupPoints();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged (int w, int h, int oldw, int oldh){
        super.onSizeChanged(w,h,oldw,oldh);
        layout_width = w;
        layout_height = h;
        setupPaints();
    }

    /**
     * Example with height 100, markerRadius 2 and values {0, 5, 10}: range 10, so 10 maps to y 2,
     * 5 to 2 + 0.5 * 96 = 50 and 0 to 98, larger values higher on screen.
     */
    protected void setupPoints() {
        if(values != null) {
            float max = maxValue(values);
            float min = minValue(values);
            float range = max - min;
            // Equal values would give range 0 and a division by zero, so max becomes 0.5 and range
            // 1; a flat series of zeros then sits at 2 + 0.5 * 96 = 50.
            if(range == 0){
                max = 0.5f;
                range = 1f;
            }
            xPosValues = new float[values.length];

            if(yPosValues == null){
                yPosValues = new MarkerPoint[values.length];
            } else if (yPosValues.length < values.length) {
                yPosValues = Arrays.copyOf(yPosValues, values.length);
            }
            float newXpos;
            int i = 0;
            while (i < values.length) {
                // Integer division: width 101 with 3 values gives a step of 25 and x positions 25,
                // 50, 75.
                newXpos = ((i + 1) * (getWidth() / (values.length + 1)));
                float newYpos = markerRadius + (max - values[i]) / range * (getHeight() - (markerRadius * 2));
                newYpos = Math.round(newYpos);
                if(yPosValues[i] == null){
                    yPosValues[i] = new MarkerPoint();
                }
                yPosValues[i].endY = newYpos;
                xPosValues[i] = newXpos;
                i++;
            }

            // While an animation runs no new one starts; the running animator keeps its progress
            // and moves toward the updated endY values.
            if(!firstRun && (mAnimator == null || !mAnimator.isRunning())){
                mAnimator = ValueAnimator.ofInt(0, 100);
                mAnimator.setDuration(700);
                mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int animProgress = (int) animation.getAnimatedValue();
                        progress = (float) animProgress / 100;
                        spinHandler.sendEmptyMessage(0);
                        // On the last step every startY takes its endY, so the next data set
                        // animates from where the markers now rest.
                        if(animProgress == 100){
                            for (int i = 0; i < yPosValues.length; i++) {
                                yPosValues[i].startY = yPosValues[i].endY;
                            }
                        }
                    }
                });

                mAnimator.start();
            }
        }
    }

    /**
     * Bound to the looper of the thread that builds the view; each animator message triggers a
     * redraw.
     */
    private Handler spinHandler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            invalidate();
        }
    };

    private void setupPaints(){
        //Setup the line mLinePaint
        mLinePaint.setColor(mLineColor);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeWidth(mLineWidth);

        //setup the Marker mMarkerPaint;
        mMarkerPaint.setColor(mMarkerColor);
        mMarkerPaint.setAntiAlias(true);
        mMarkerPaint.setStyle(Paint.Style.FILL);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float x_pos = 0;
        float y_pos = getHeight() / 2;
        if(values  != null) {
            // The first draw with data draws nothing; it recomputes positions at the now-known
            // size and, with firstRun already false, starts the animation whose updates drive the
            // following draws.
            if(firstRun){
                firstRun = false;
                setupPoints();
            }else{
                for (int i = 0; i < values.length; i++) {

                    float currY = yPosValues[i].startY;
                    float endY = yPosValues[i].endY;
                    if (firstRun) {
                        canvas.drawCircle(xPosValues[i], getHeight() / 2, markerRadius, mMarkerPaint);
                        //Draw the line
                        canvas.drawLine(x_pos, getHeight() / 2, xPosValues[i], getHeight() / 2, mLinePaint);
                        yPosValues[i].startY = yPosValues[i].endY = getHeight() / 2;
                    } else {
                        // Height is startY + (endY - startY) * progress: from 0 to 50 at progress
                        // 0.4 gives 20.
                        canvas.drawCircle(xPosValues[i], currY +( (endY - currY) * progress), markerRadius, mMarkerPaint);
                        //Draw the line
                        if (i > 0) {
                            canvas.drawLine(x_pos, y_pos, xPosValues[i], currY + ( (endY - currY) * progress), mLinePaint);
                        }
                        x_pos = xPosValues[i];
                        y_pos = currY + ((endY - currY) * progress);
                    }
                }
            }
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left,top,right,bottom);
    }

    public int getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(int mLineWidth) {
        this.mLineWidth = mLineWidth;
        mLinePaint.setStrokeWidth(mLineWidth);
        invalidate();
    }

    public int getLineColor() {
        return mLineColor;
    }

    public void setLineColor(int mLineColor) {
        this.mLineColor = mLineColor;
        mLinePaint.setColor(this.mLineColor);
        invalidate();
    }

    public int getMarkerRadius() {
        return markerRadius;
    }

    /**
     * Only redraws; marker y positions keep the radius used at the last setupPoints until
     * setValues runs again.
     */
    public void setMarkerRadius(int markerRadius) {
        this.markerRadius = markerRadius;
        invalidate();
    }

    public int getMarkerColor() {
        return mMarkerColor;
    }

    public void setMarkerColor(int mMarkerColor) {
        this.mMarkerColor = mMarkerColor;
        mMarkerPaint.setColor(this.mMarkerColor);
        invalidate();
    }

    /**
     * Reads value[0] first, so an empty array throws ArrayIndexOutOfBoundsException; setValues
     * needs at least one value.
     */
    private static float minValue(float[] value)
    {
        float min = value[0];

        for (int ktr = 0; ktr < value.length; ktr++)
            if (value[ktr] < min)
                min = value[ktr];

        return min;
    }

    private static float maxValue(float[] value)
    {
        float max = value[0];

        for (int ktr = 0; ktr < value.length; ktr++)
            if (value[ktr] > max)
                max = value[ktr];

        return max;
    }
}
