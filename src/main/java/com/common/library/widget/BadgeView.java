/*
 * Draws a red filled circle centred in the view, sized 8dp when the parent leaves the size open,
 * and hides itself with GONE when refresh gets a count of zero or less.
 */
package com.common.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 红点提示：refresh的数量大于0时显示，否则隐藏
 */
public class BadgeView extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.RED);
    }

    public void refresh(int count) {
        setVisibility(count > 0 ? VISIBLE : GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 时为8dp的圆点
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        // resolveSize keeps the 8dp size under wrap_content or an AT_MOST limit, but an EXACTLY
        // spec wins, e.g. a 20dp width with a wrap_content height gives a 20x8dp view.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The smaller side sets the radius so the circle stays round and inside a non-square view,
        // e.g. 20x8dp gives a 4dp radius.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
    }
}
