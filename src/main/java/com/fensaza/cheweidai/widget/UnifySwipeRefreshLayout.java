/*
 * Pull-to-refresh layout that stops claiming a gesture once it turns horizontal, leaving it to its
 * children. On each move it marks the gesture horizontal when the x distance exceeds both the y
 * distance and the touch slop. From then until up or cancel it returns false without consulting
 * SwipeRefreshLayout. isRefresh can invert canChildScrollUp.
 */
package com.fensaza.cheweidai.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Description : 下拉刷新控件，解决水平方向滑动冲突
 */


public class UnifySwipeRefreshLayout extends SwipeRefreshLayout {
    // 最小移动距离
    private final int mTouchSlop;
    // 开始x坐标
    private float startX;
    // 开始y坐标
    private float startY;
    // 是否开始受控
    private boolean mIsBeingDragged;
    private View mSwipeableChildren;
    private boolean isRefresh = false;

    public UnifySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = y;
                startX = x;
                mIsBeingDragged = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // 水平拖动中不拦截
                if (mIsBeingDragged) {
                    return false;
                }

                float xDiff = Math.abs(x - startX);
                float yDiff = Math.abs(y - startY);

                // With a slop of 16 px, a move of 30 px across and 10 px down counts as
                // horizontal; 10 across and 5 down stays with the parent.
                if (xDiff > yDiff && xDiff > mTouchSlop) {
                    mIsBeingDragged = true;
                    return false;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsBeingDragged = false;
                break;
        }
        // Down events always reach the parent, so it records its own start state.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 为true时反转canChildScrollUp的结果
     *
     * @param refresh 是否反转
     */
    public void isRefresh(boolean refresh) {
        this.isRefresh = refresh;

    }

    @Override
    public boolean canChildScrollUp() {
        if (!isRefresh) {
            return super.canChildScrollUp();
        }
        return !super.canChildScrollUp();
    }
}
