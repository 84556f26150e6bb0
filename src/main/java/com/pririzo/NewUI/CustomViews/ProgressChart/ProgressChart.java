package com.pririzo.NewUI.CustomViews.ProgressChart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pririzo.Utilities.Utilities;
import com.soldelio.mobile.R;

/**
 * Ring chart: a full circular track with an arc over it, drawn clockwise from the top. The arc is
 * given in degrees (0 to 360) and its changes are animated.
 */
public class ProgressChart extends View {

    /**
     * Size used when the layout leaves both dimensions unbounded.
     */
    private static final int DEFAULT_SIZE_DP = 120;

    protected Paint mTrackPaint = new Paint();
    protected Paint mArcPaint = new Paint();
    private RectF mRect = new RectF();
    /**
     * The track width also sets how far onDraw insets the circle, so changing it moves the ring as
     * well as thickening it.
     */
    private int mTrackWidth = 20, mInnerCirclePadding = 0;
    private float mDegrees = 0f;
    private ValueAnimator mAnimator;
    private OnProgressChartChangeListener mListener;

    public ProgressChart(Context context) {
        super(context);
        setupPaints();
    }

    public ProgressChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPaints();
    }

    public ProgressChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupPaints();
    }

    /**
     * Receives the arc's current value in degrees on every animation step.
     */
    public interface OnProgressChartChangeListener {
        public void onValueChange(int progress);
    }

    public void setOnProgressChartChangeListener(OnProgressChartChangeListener listener) {
        mListener = listener;
    }

    /**
     * Stroke width of the track in pixels.
     */
    public void setTrackWidth(int width) {
        mTrackWidth = width;
        setupPaints();
        invalidate();
    }

    /**
     * Pixels the arc keeps clear of each edge of the track, so the arc is the track width less
     * twice this.
     */
    public void setInnerCirclePadding(int padding) {
        mInnerCirclePadding = padding;
        setupPaints();
        invalidate();
    }

    /**
     * Animates the arc from its current sweep to the given degrees over duration ms; a duration of
     * 0 sets it at once. A running animation is cancelled first.
     */
    public void setProgress(int degrees, int duration) {
        // Cancelling stops the old animator's updates, so two animations never write mDegrees at
        // once; the new one starts from wherever the old one stopped.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (duration <= 0) {
            updateDegrees(degrees);
            return;
        }
        // Starts from the sweep as currently drawn, so a call made mid-animation continues
        // smoothly from that point.
        mAnimator = ValueAnimator.ofFloat(mDegrees, degrees);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateDegrees((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void updateDegrees(float degrees) {
        mDegrees = degrees;
        invalidate();
        if (mListener != null) {
            // The listener gets degrees, not a percentage, rounded to whole numbers, e.g. 179.6
            // gives 180.
            mListener.onValueChange(Math.round(degrees));
        }
    }

    /**
     * Runs from every constructor and both setters; the colours are read from resources again on
     * each call.
     */
    private void setupPaints() {
        mTrackPaint.setColor(getResources().getColor(R.color.soldelio_menu_normal_text_colour));
        mTrackPaint.setAntiAlias(true);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(mTrackWidth);

        mArcPaint.setColor(getResources().getColor(R.color.soldelio_chart_colour));
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStyle(Paint.Style.STROKE);
        // Arc stroke is the track width less twice the padding, floored at 1 px: track 20 with
        // padding 4 gives 12, and padding 10 or more gives 1.
        mArcPaint.setStrokeWidth(Math.max(1, mTrackWidth - 2 * mInnerCirclePadding));
    }

    /**
     * Always square: the smaller of the bounded dimensions, or the default size when neither is
     * bounded.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size;
        // Only UNSPECIFIED counts as unbounded; AT_MOST and EXACTLY both give a usable size, so
        // wrap_content in a bounded parent takes the smaller side.
        if (widthMode == MeasureSpec.UNSPECIFIED && heightMode == MeasureSpec.UNSPECIFIED) {
            size = Utilities.convertDensityToPixels(getContext(), DEFAULT_SIZE_DP);
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            size = height;
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            size = width;
        } else {
            size = Math.min(width, height);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The stroke is centred on the path, so the circle is inset by half the track width.
        float half = mTrackWidth / 2f;
        mRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);

        canvas.drawOval(mRect, mTrackPaint);
        // Canvas angles run clockwise from 3 o'clock, so -90 starts the arc at 12 o'clock; a sweep
        // of 360 or more draws the whole circle.
        canvas.drawArc(mRect, -90, mDegrees, false, mArcPaint);
    }
}
