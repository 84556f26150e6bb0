/*
 * Draws labelled vertical bars above a horizontal baseline and animates each bar from its old
 * height to a new one. setValues and onSizeChanged call setupPoints, which computes x positions
 * and target y values. After the first draw it also starts a 700 ms animator that updates progress
 * and triggers redraws through spinHandler. The first onDraw draws only labels and the baseline
 * and puts every bar's start at the bottom, then calls setupPoints so the bars grow in.
 */
package com.pririzo.NewUI.CustomViews.JourneyChart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

public class JourneyChart extends View {

    /**
     * Static and public, so setMaximumScale changes the value scale of every JourneyChart; it
     * takes effect at the next setupPoints.
     */
    public static int MAXIMUM_SCALE = 200;
    public static int MIN_SCALE = 0;
    public static int TOP_PADDING = 40;

    protected Paint mLinePaint = new Paint();
    protected Paint mBaseLinePaint = new Paint();
    protected Paint mTextPaint = new Paint();
    protected String[] labels;
    protected float[] values;
    protected float[] xPosValues;
    /**
     * Per bar, startY is where the current animation begins and endY is where it ends, both in
     * pixels.
     */
    protected ChartPoint[] yPosValues;
    protected ValueAnimator mAnimator;
    private int mLineWidth = 30, mBaseLineWidth = 10, mLabelSize = 30,
            mBaseLineColor = Color.WHITE, mLineColor = Color.BLACK, mTextColour = Color.WHITE,
            layout_height = 0, layout_width = 0;
    /**
     * Animation fraction from 0 to 1, read by onDraw to interpolate the bars.
     */
    protected float progress = 0f;
    protected boolean firstRun = true;



    /**
     * Animator updates post here so that handleMessage calls invalidate for each animation frame.
     */
    private Handler spinHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            invalidate();
        }
    };

    public JourneyChart(Context context) {
        super(context);
    }

    public JourneyChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setValues(String[] label, float[] value) {
        labels = label;
        values = value;
        setupPoints();
        invalidate();
    }

    public void setMaximumScale(int scale) {
        MAXIMUM_SCALE = scale;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layout_width = w;
        layout_height = h;
        // Paints are rebuilt from the stored fields, so values given to the setters earlier
        // persist.
        setupPaints();
        setupPoints();
    }


    protected void setupPoints() {

        float maxValue = MAXIMUM_SCALE;
        float minValue = MIN_SCALE;
        float difference = maxValue - minValue;


        // yPosValues is kept across calls and only grows, so each bar's previous startY remains the
        // origin of its next animation; extra old entries stay.
        xPosValues = new float[values.length];
        if (yPosValues == null)
            yPosValues = new ChartPoint[values.length];
        else if (yPosValues.length < values.length)
            yPosValues = Arrays.copyOf(yPosValues, values.length);


        int i = 0;

        for (i = 0; i < values.length; ++i) {
            // Integer division: width 1000 with three values gives a spacing of 1000 / 4 = 250, so
            // the bars sit at 250, 500 and 750; the remainder of a width like 1003 is dropped.
            float newXpos = (i + 1) * (getWidth() / (values.length + 1));
            // Maps MAXIMUM_SCALE to the top of the plot and MIN_SCALE to its bottom. With the
            // defaults and height 500 the span is 500 - 40 - 30 - 10 = 420, so 200 gives 70, 100
            // gives 280 and 0 gives 490.
            float newYpos = TOP_PADDING + mLabelSize +
                    ((maxValue - values[i]) / difference) *
                            (getHeight() - TOP_PADDING - mLabelSize - mBaseLineWidth);


            if (yPosValues[i] == null)
                yPosValues[i] = new ChartPoint();


            yPosValues[i].endY = newYpos;
            xPosValues[i] = newXpos;
        }

        // No animation runs before the first draw. While one is running only endY changes, and
        // onDraw reads endY each frame, so the running animation ends on the new targets.
        if (!firstRun && (mAnimator == null || !mAnimator.isRunning())) {
            mAnimator = ValueAnimator.ofInt(0, 100);
            mAnimator.setDuration(700);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animProgress = (Integer) animation.getAnimatedValue();
                    progress = animProgress / 100.0f;
                    spinHandler.sendEmptyMessage(0);

                    // At the last frame each endY becomes the startY, so the next animation starts
                    // from where the bars now stand.
                    if (animProgress == 100) {
                        for (int i = 0; i < yPosValues.length; ++i) {
                            ChartPoint markerPoint = yPosValues[i];
                            markerPoint.startY = markerPoint.endY;
                        }
                    }
                }
            });
            mAnimator.start();
        }

    }


    private void setupPaints() {
        mLinePaint.setColor(mLineColor);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.SQUARE);
        mLinePaint.setStrokeWidth(mLineWidth);

        mTextPaint.setColor(mTextColour);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(mLabelSize);

        mBaseLinePaint.setColor(mBaseLineColor);
        mBaseLinePaint.setAntiAlias(true);
        mBaseLinePaint.setStyle(Paint.Style.STROKE);
        mBaseLinePaint.setStrokeCap(Paint.Cap.SQUARE);
        mBaseLinePaint.setStrokeWidth(mBaseLineWidth);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int x = 0;
        float startY = 0f;
        float endY = 0f;


        for (x = 0; x < values.length; ++x) {
            startY = yPosValues[x].startY;
            endY = yPosValues[x].endY;

            // First pass: with height 500, each bar's start and end are set to 500 - 10 - 30 = 460
            // and its label is drawn at 440; no bar line is drawn.
            if (firstRun) {
                yPosValues[x].startY = yPosValues[x].endY = getHeight() - mBaseLineWidth - mLabelSize;
                canvas.drawText(labels[x], xPosValues[x], yPosValues[x].startY -
                        (TOP_PADDING / 2), mTextPaint);

            } else {
                // The bar runs from the baseline up to startY + (endY - startY) * progress, with
                // both ends lifted by 100 px. startY 460, endY 280 and progress 0.5 give 370,
                // drawn at 270.
                canvas.drawLine(xPosValues[x], (getHeight() - (mBaseLineWidth / 2)-100), xPosValues[x],
                        ((startY + ((endY - startY) * progress))-100), mLinePaint);
                canvas.drawText(labels[x], xPosValues[x], getHeight() - mBaseLineWidth -
                        mLabelSize - (TOP_PADDING / 2), mTextPaint);
            }
        }


        canvas.drawLine(0, getHeight() - (mBaseLineWidth / 2)-(100), getWidth(),
                getHeight() - (mBaseLineWidth / 2)-(100), mBaseLinePaint);

        // Recomputing after the first pass starts the animation from the bottom positions set
        // above.
        if (firstRun) {
            firstRun = false;
            setupPoints();
        }
    }


    @Override
    public void setPadding(int mPaddingLeft, int mPaddingTop, int mPaddingRight,
                           int mPaddingBottom) {
        super.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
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

    public int getTextColour() {
        return mTextColour;
    }

    public void setTextColour(int mTextColour) {
        this.mTextColour = mTextColour;
        mTextPaint.setColor(mTextColour);
        invalidate();
    }

    public int getBaseLineWidth() {
        return mBaseLineWidth;
    }

    public void setBaseLineWidth(int mBaseLineWidth) {
        this.mBaseLineWidth = mBaseLineWidth;
        mBaseLinePaint.setStrokeWidth(mBaseLineWidth);
        invalidate();
    }

    public int getBaseLineColor() {
        return mBaseLineColor;
    }

    public void setBaseLineColor(int mBaseLineColor) {
        this.mBaseLineColor = mBaseLineColor;
        mBaseLinePaint.setColor(mBaseLineColor);
        invalidate();
    }

    public int getLabelSize() {
        return mLabelSize;
    }

    /**
     * The text size changes at once, but bar positions use the new size only at the next
     * setupPoints.
     */
    public void setLabelSize(int mLabelSize) {
        this.mLabelSize = mLabelSize;
        mTextPaint.setTextSize(mLabelSize);
        invalidate();
    }


}
