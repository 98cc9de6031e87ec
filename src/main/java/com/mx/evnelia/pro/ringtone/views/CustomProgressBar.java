/*
 * Draws a circular progress ring with a filled rounded square at its centre. The colors, ring
 * width, starting progress and maximum come from XML attributes, with resource colors and
 * ScreenDimens.baseDimension() as fallbacks. onMeasure stores the measured width, and onDraw uses
 * it for both dimensions of the drawing. setProgress either jumps to a value or animates toward
 * it, redrawing at each step.
 */
package com.mx.evnelia.pro.ringtone.views;

import app.animation.content.ScreenDimens;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.mx.evnelia.pro.R;

public class CustomProgressBar extends View {

    public ValueAnimator animator;

    private Paint paint;

    private RectF rectF;//圆环的边界矩形
    private final int ringWidth;//圆环的宽度
    private int ringColor = getResources().getColor(R.color.progress_color_normal);//未完成进度圆环的颜色
    private int ringProgressColor = getResources().getColor(R.color.progress_color_press);//完成进度圆环进度的颜色
    private int currentProgress = 0;//初始进度
    private int maxProgress = 100;//最大进度
    private final Context context;

    /**
     * Set in onMeasure, and onDraw treats it as the side of a square, so a view taller than it is
     * wide draws only in its top width-by-width area.
     */
    private int width;

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return currentProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.attrIdsFirst);
        ringColor = array.getColor(R.styleable.attrIdsFirst_ringC, ringColor);
        ringProgressColor = array.getColor(R.styleable.attrIdsFirst_ringPC, ringProgressColor);
        ringWidth = (int)array.getDimension(R.styleable.attrIdsFirst_ringWid,ScreenDimens.baseDimension());
        currentProgress = array.getInt(R.styleable.attrIdsFirst_currentProgress, currentProgress);
        maxProgress = array.getColor(R.styleable.attrIdsFirst_maxProgress, maxProgress);
        array.recycle();
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        rectF = new RectF();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //圆环
        paint.setStyle(Paint.Style.STROKE);// 空心的
        // Example with width 200 and ringWidth 20: the centre is at 100,100 and the stroke is
        // centred on radius 90, so the ring covers radii 80 to 100 and stays inside the view.
        float mRadius = this.width / 2f;
        float radius = mRadius - ringWidth / 2f;//所绘制的圆环的半径
        paint.setStrokeWidth(ringWidth);//画笔的宽度，即所绘制的圆环的宽度
        //底色
        paint.setColor(ringColor);//画笔设置所绘制的圆环的颜色
        canvas.drawCircle(mRadius, mRadius, radius, paint);//绘制圆环
        // The arc bounds are inset by half the stroke width, so the progress arc lies exactly on
        // top of the background ring.
        rectF.left = ringWidth / 2f;
        rectF.top = ringWidth / 2f;
        rectF.right = this.width - ringWidth / 2f;
        rectF.bottom = this.width - ringWidth / 2f;


        //进度颜色
        paint.setColor(ringProgressColor);
        // The arc starts at -90 degrees, which is twelve o'clock, and sweeps clockwise. With
        // progress 25 of 100 the sweep is 25*360/100 = 90 degrees. Because the division is done in
        // float, a maxProgress of 0 gives a non-finite sweep rather than an exception.
        canvas.drawArc(rectF, -90, (float) (currentProgress * 360) / maxProgress, false, paint);//绘制圆环进度
        paint.setStyle(Paint.Style.FILL);
        // rectF is reused for the centre square, which spans the middle third of the view: a width
        // of 300 gives 100 to 200 on both axes.
        rectF.left = this.width/3f;
        rectF.top = this.width/3f;
        rectF.right = this.width*2/3f;
        rectF.bottom = this.width*2/3f;
        canvas.drawRoundRect(rectF,ScreenDimens.baseDimension(),ScreenDimens.baseDimension(),paint);//绘制圆角矩形



    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();

    }

    /**
     * Sets the value at once, with no animation.
     */
    public void setProgress(int currentProgress) {
        setProgress(currentProgress, false);
    }

    /**
     * The value is not clamped to the range 0..maxProgress, in either mode.
     */
    public void setProgress(int currentProgress, boolean isAnim) {
        if(isAnim){
            // A running animation is cancelled first so that two animators never write
            // currentProgress at the same time.
            if (this.animator!= null){
                this.animator.cancel();
            }
            // The animation starts from the value shown now, which may be partway through an
            // earlier animation, and runs to the target over ValueAnimator's default duration.
            this.animator = ValueAnimator.ofInt(this.currentProgress, currentProgress);
            this.animator.setInterpolator(new AccelerateDecelerateInterpolator());
            this.animator.start();
            // The listener is added after start(). On each frame after that it copies the animated
            // value and invalidates the view so it redraws.
            this.animator.addUpdateListener(valueAnimator -> {
                this.currentProgress = (Integer) valueAnimator.getAnimatedValue();
                invalidate();
            });
        }else {
            this.currentProgress = currentProgress;
            invalidate();
        }
    }
}
