/*
 * Draws a circular progress ring: a full background circle, an arc over it starting at 12 o'clock
 * whose length follows setProgress, and a small square at the view's centre. The constructor lays
 * out a default 40dp circle inset by padding plus one stroke width. onMeasure then runs
 * measureWidth and measureHeight, which recompute the ring bounds and centre from the measure
 * specs before onDraw reads them. setProgress maps 0–100 to a sweep of 0–360 degrees and redraws,
 * while the colour setters only change paints.
 */
package com.mx.evnelia.pro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public class CircleProgressView extends View {
    private final int startAngle = -90;  //开始角度
    private final Paint progressPaint = new Paint();  //画进度条的画笔
    private final Paint circlePaint = new Paint();     //画背景的画笔
    private final Paint rectPaint = new Paint();
    /**
     * Pixels per dp on this device, used to scale the 40dp default circle and the centre square.
     */
    private final float DP_1;
    /**
     * Bounds of the ring, inset by padding plus one stroke width on each side; rebuilt whenever
     * measuring changes a side.
     */
    private RectF rect;

    private int sweepAngle = 0;   //进度转动的角度

    private float centerX, centerY;    // 视图的中心点X,Y
    private float left, top, right, bottom;
    private float width; //宽度
    private float height; //高度
    private int viewWidth;
    private int viewHeight;

    /**
     * Starts as 2 and is converted from dp to pixels in the constructor, so from then on it holds
     * pixels.
     */
    private float paintWidth = 2;   //画笔的宽高
    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converted before any geometry is computed, because left, top and the view size all add
        // paintWidth.
        paintWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paintWidth, context.getResources().getDisplayMetrics());
        DP_1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor("#ffffff"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(paintWidth);

        rectPaint.setAntiAlias(true);
        rectPaint.setColor(Color.parseColor("#ffffff"));
        rectPaint.setStyle(Paint.Style.FILL);
        rectPaint.setStrokeWidth(paintWidth);

        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.parseColor("#cecece"));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(paintWidth);

        // Default geometry: with no padding and a density of 2, paintWidth is 4px and width 80px,
        // so rect spans 4 to 84, the view is 88px square and the centre is 44.
        width = 40 * DP_1;
        height = 40 * DP_1;
        left = getPaddingLeft() + paintWidth;
        top = getPaddingTop() + paintWidth;
        right = left + width;
        bottom = top + height;
        viewHeight = (int) (bottom + getPaddingBottom() + paintWidth);
        viewWidth = (int) (right + getPaddingRight() + paintWidth);
        rect = new RectF(left, top, right, bottom);
        centerX = viewWidth / 2f;
        centerY = viewHeight / 2f;
    }

    /**
     * Returns the height to report for spec ms, with hs the suggested minimum. AT_MOST reports the
     * constructor's default viewHeight and keeps the current rect. UNSPECIFIED and EXACTLY fit the
     * ring to the chosen height, updating top, bottom, rect and centerY. Any other mode returns hs
     * unchanged.
     */
    private int measureHeight(int hs, int ms) {
        int height = hs;
        int mode = MeasureSpec.getMode(ms);
        int size = MeasureSpec.getSize(ms);
        switch (mode) {
            case MeasureSpec.AT_MOST:
                height = viewHeight;
                break;
            case MeasureSpec.UNSPECIFIED:
                height = Math.max(hs, size);
                // No size from either source, so fall back to padding plus two strokes plus 40dp,
                // the same default the constructor computes.
                if (height <= 0) {
                    height = (int) (getPaddingTop() + getPaddingBottom() + 2 * paintWidth + 40 * DP_1);
                }
                viewHeight = height;
                top = getPaddingTop() + paintWidth;
                // Inner height after removing padding and one stroke at each edge; for example
                // EXACTLY 100 with no padding and a 4px stroke gives top 4, height 92 and bottom
                // 96.
                this.height = viewHeight - getPaddingBottom() - top - paintWidth;
                bottom = top + this.height;
                // Uses the current left and right, so the rect reflects both axes only after
                // measureWidth has also run.
                rect = new RectF(left, top, right, bottom);
                centerY = viewHeight / 2f;
                break;
            case MeasureSpec.EXACTLY:
                height = size;
                viewHeight = height;
                top = getPaddingTop() + paintWidth;
                this.height = viewHeight - getPaddingBottom() - top - paintWidth;
                bottom = top + this.height;
                rect = new RectF(left, top, right, bottom);
                centerY = viewHeight / 2f;
                break;
            default:
                break;
        }
        return height;
    }

    /**
     * Width counterpart of measureHeight with the same three modes, updating left, right, rect and
     * centerX instead.
     */
    private int measureWidth(int ws, int ms) {
        int width = ws;
        int mode = MeasureSpec.getMode(ms);
        int size = MeasureSpec.getSize(ms);

        switch (mode) {
            case MeasureSpec.AT_MOST:
                width = viewWidth;
                break;
            case MeasureSpec.UNSPECIFIED:
                width = Math.max(ws, size);
                if (width <= 0) {
                    // No size from either source, so fall back to padding plus two strokes plus
                    // 40dp, matching the constructor's default.
                    width = (int) (getPaddingLeft() + getPaddingRight() + 2 * paintWidth + 40 * DP_1);
                }
                viewWidth = width;
                left = getPaddingLeft() + paintWidth;
                // Inner width after removing padding and one stroke at each edge; e.g. EXACTLY 120
                // with no padding and a 4px stroke gives left 4, width 112 and right 116.
                this.width = viewWidth - getPaddingRight() - left - paintWidth;
                right = left + this.width;
                rect = new RectF(left, top, right, bottom);
                centerX = viewWidth / 2f;
                break;
            case MeasureSpec.EXACTLY:
                width = size;
                viewWidth = width;
                left = getPaddingLeft() + paintWidth;
                this.width = viewWidth - getPaddingRight() - left - paintWidth;
                right = left + this.width;
                rect = new RectF(left, top, right, bottom);
                centerX = viewWidth / 2f;
                break;
            default:
                break;
        }
        return width;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The full 360° ring is drawn first in the background colour, then the progress arc over
        // it; both start at -90°, which is 12 o'clock, and run clockwise.
        canvas.drawArc(rect, -90, 360, false, circlePaint);
        canvas.drawArc(rect, -90, sweepAngle, false, progressPaint);
        // Half the side of the centre square, so the square is 4dp across and centred on the
        // view's centre point, which matches the ring's centre only when opposite paddings are
        // equal.
        float halfSize = 2 * DP_1;
        canvas.drawRect(centerX - halfSize, centerY - halfSize,
                centerX + halfSize, centerY + halfSize, rectPaint);//画矩形
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by super is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredWidth = getSuggestedMinimumWidth();
        int desiredHeight = getSuggestedMinimumHeight();
        // Width goes first: measureWidth builds rect with the old top and bottom, and
        // measureHeight then rebuilds it with the new left and right, so the final rect reflects
        // both.
        int widthSize = measureWidth(desiredWidth, widthMeasureSpec);
        int heightSize = measureHeight(desiredHeight, heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * 设置进度
     *
     * @param progress 当前进度
     */
    public void setProgress(float progress) {
        // Negative values and anything over 100 are ignored and keep the previous sweep; NaN
        // passes this check and becomes a sweep of 0 through the int cast.
        if (progress < 0 || progress > 100) {        //百分比在100之内
            return;
        }
        // For example 37.5 gives 0.375 × 360 = 135 degrees; the cast truncates, so 33.3 gives 119
        // rather than 119.88.
        sweepAngle = (int) ((progress / 100f) * 360);  //根据进度计算圆弧绘制的角度
        invalidate();
    }

    /**
     * 设置画笔颜色
     * @param color
     */
    public void setProgressColor(@ColorInt int color) {
        // The centre square follows the progress colour; neither colour setter calls invalidate,
        // so the change appears at the next redraw.
        progressPaint.setColor(color);
        rectPaint.setColor(color);
    }

    /**
     * 设置背景画笔颜色
     * @param color
     */
    public void setProgressBackgroundColor(@ColorInt int color) {
        circlePaint.setColor(color);
    }
}
