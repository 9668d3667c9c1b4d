/*
 * Draws a tab indicator bar under one of tabFewNumber equal-width slots and slides it when another
 * tab is chosen. onMeasure splits the given width into slots. setNumberOnclick records the
 * previous and the new tab, both counted from 1, then starts a 500 ms animator whose frames
 * invalidate the view. onDraw then draws two bars at once, both scaled by the animator's fraction:
 * the previous tab's bar shrinks toward the new tab while the new tab's bar grows from its nearer
 * edge.
 */
package com.fensaza.cheweidai.widget;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.fensaza.cheweidai.R;

public class MyTabView extends View {

    private int mWidth;//shi lian leng du 
    private int mHeight;//shi lian gao du 
    private int mDisplayWidth;
    private int mDisplayHeight;


    /**
     * Tab the bar slides away from, counted from 1.
     */
    private int mInNumber = 1;
    private float mAnimatedValue;
    private TimeInterpolator mTimeInterpolator = new DecelerateInterpolator();
    /**
     * Currently selected tab, counted from 1, which the bar slides toward.
     */
    private int mOutNumber = 1;
    private int mDefaultWidth;//default width
    private int mFewNumber;//fen zu de shu liang
    private int mBackground;
    /**
     * Set by the first tab change and never cleared, so from then on onDraw always takes the
     * animated branch, which reads mAnimator; until then mAnimator is still null.
     */
    private boolean isChange = false;
    private Paint mPaint;
    private float mPaddingLeft;
    private float mPaddingRifht;


    public MyTabView(Context context) {
        this(context, null);
    }

    public MyTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取宽高
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplayWidth = wm.getDefaultDisplay().getWidth();
        mDisplayHeight = wm.getDefaultDisplay().getHeight();
        //获取xml 中属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabView);
        mFewNumber = typedArray.getInt(R.styleable.TabView_tabFewNumber, 1);
        mBackground = typedArray.getColor(R.styleable.TabView_tabSlideColor, Color.WHITE);
        //左右边距
        mPaddingLeft = typedArray.getDimension(R.styleable.TabView_tabPaddingLeft, 0);
        mPaddingRifht = typedArray.getDimension(R.styleable.TabView_tabPaddingRight, 0);
        typedArray.recycle();

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setColor(mBackground);
    }


    /**
     * Takes the spec sizes whatever their mode and splits the width by integer division, so
     * tabFewNumber must be at least 1 and any remainder stays unused at the right: 1000 px over 3
     * tabs gives 333 px slots and a 1 px gap.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        //拿到父亲给的宽度和高度
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        //每组宽度
        mDefaultWidth = mWidth / mFewNumber;

    }

    //外部调用的方法
    public void setNumberOnclick(int number) {
        // Choosing the tab already selected does nothing; otherwise the old target becomes the
        // start and the animation runs again from fraction 0.
        if (number != mOutNumber) {
            mInNumber = mOutNumber;
            isChange = true;
            mOutNumber = number;
            initAnimator(500);
            mAnimator.start();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // The stroke is as thick as the view and centred on y = 0, where every bar is drawn.
        mPaint.setStrokeWidth(mHeight);
        // Before any tab change: a full bar under the first tab, inset by both paddings.
        if (mInNumber == 1 && !isChange) {

            canvas.drawLine(0 + mPaddingLeft, 0, 0 + mDefaultWidth - mPaddingRifht, 0, mPaint);
        } else {
            // The value is taken from the animation's progress and the measured width, so a tab
            // selected before the first measure still gets its full bar.
            mAnimatedValue = mAnimator.getAnimatedFraction() * (mDefaultWidth - mPaddingLeft - mPaddingRifht);
            // With 360 px slots, 20 px paddings and a value of 160, moving from tab 2 to 3 draws
            // the new bar from 740 to 900 and the old one from 540 to 700; at fraction 1 the old
            // bar has zero length and the new one spans 740 to 1060.
            setInAnimator(canvas);
            setOutAnimator(canvas);
        }
    }

    /**
     * Draws the previous tab's bar. Moving right, its left end advances by mAnimatedValue toward
     * the fixed right end; moving left, its right end retreats toward the fixed left end, so it
     * always empties toward the new tab.
     */
    private void setOutAnimator(Canvas canvas) {

        if (mInNumber < mOutNumber) {

            canvas.drawLine((0 + mDefaultWidth * (mInNumber - 1))+mAnimatedValue+mPaddingLeft, 0, 0 + mDefaultWidth * (mInNumber) - mPaddingRifht, 0, mPaint);
        } else {

            canvas.drawLine((0 + mDefaultWidth * (mInNumber - 1))+mPaddingLeft, 0, 0 + mDefaultWidth * (mInNumber) - mAnimatedValue - mPaddingRifht, 0, mPaint);
        }
    }

    /**
     * Draws the new tab's bar, mAnimatedValue long, growing from the inset edge nearer the
     * previous tab; going from tab 3 to 1 with 360 px slots, 20 px paddings and a value of 160 it
     * spans 180 to 340.
     */
    private void setInAnimator(Canvas canvas) {
        if (mInNumber < mOutNumber) {
            canvas.drawLine((0 + mDefaultWidth * (mOutNumber - 1))+mPaddingLeft, 0, (0 + mDefaultWidth * (mOutNumber - 1) + mAnimatedValue)+mPaddingLeft, 0, mPaint);
        } else {
            canvas.drawLine((0 + mDefaultWidth * (mOutNumber) - mAnimatedValue) - mPaddingRifht, 0, (0 + mDefaultWidth * (mOutNumber)) - mPaddingRifht, 0, mPaint);
        }
    }

    /**
     * Public and null until the first setNumberOnclick call.
     */
    public ValueAnimator mAnimator;

    private void initAnimator(long time) {
        //动画进行中则取消后重新开始
        if (mAnimator != null && mAnimator.isRunning()) {
            // A running animator is reused and restarted from fraction 0 with its original value
            // range and listener.
            mAnimator.cancel();
            mAnimator.start();
        } else {
            // Built anew unless one is still running; onDraw scales its progress by the tab width at
            // draw time: a 270 px tab with 15 px paddings animates from 0 to 240.
            mAnimator = ValueAnimator.ofFloat(0, mDefaultWidth - mPaddingLeft - mPaddingRifht).
                    setDuration(time);
            mAnimator.setInterpolator(mTimeInterpolator);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Every frame redraws; onDraw takes the value from the animation's progress.
                    invalidate();
                }
            });
        }
    }

}
