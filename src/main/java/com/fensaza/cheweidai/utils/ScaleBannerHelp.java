/*
 * Scales the pages of a horizontal RecyclerView banner so that the centred item shrinks and its
 * neighbours grow during a scroll, while a LinearSnapHelper settles on one item.
 * attachWithRecyclerView must run first, because it stores the view and layout manager used by
 * every other method. init supplies the item width that each offset and percentage is divided by,
 * and scrollToPosition then centres a starting item. A running horizontal offset and the midpoint
 * visible position drive both the scaling and the page-change listener.
 */
package com.fensaza.cheweidai.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.library.utils.LogUtils;
import com.fensaza.cheweidai.CWDApplication;

public class ScaleBannerHelp {
    private RecyclerView mRecyclerView;
    private LinearSnapHelper mSnapHelper;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Total horizontal scroll in pixels, seeded by scrollToPosition with position times item width
     * and advanced by each dx.
     */
    private int mCurrentItemOffest;
    private int mOldPosition;
    private int mCurrentItemPosition;
    private float mRvItemWidth;
    /**
     * Smallest scale: an item one full width off centre is drawn at 75% height.
     */
    private float mScale = 0.75f;


    /**
     * 初始化
     *
     * @param rvItemWidth 条目宽度
     * @return
     */
    public ScaleBannerHelp init(float rvItemWidth) {
        this.mRvItemWidth = rvItemWidth;
        return this;
    }

    /**
     * 初始化显示位置
     *
     * @param position
     * @return
     */
    public ScaleBannerHelp scrollToPosition(int position) {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mRecyclerView.removeOnScrollListener(this);
            }
        });
        mCurrentItemPosition = position;
        // Seeds the running offset so that offset minus position times width is zero for the start
        // item; for example, position 2 with width 300 gives 600.
        mCurrentItemOffest = (int) (position * mRvItemWidth);
        // 使条目在屏幕中居中
        float Offest = (CWDApplication.mWidthPixels - mRvItemWidth) / 2;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(mCurrentItemPosition, (int) Offest);
        return this;
    }

    /**
     * 绑定attachWithRecyclerView
     *
     * @param recyclerView
     */
    public void attachWithRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        this.mRecyclerView = recyclerView;
        mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                int firstVisiblePosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = mLinearLayoutManager.findLastVisibleItemPosition();
                mOldPosition = mCurrentItemPosition;//保存改变前位置
                // Midpoint of the visible range with integer division: first 2 and last 4 give 3,
                // and first 2 and last 3 give 2.
                mCurrentItemPosition = (firstVisiblePosition + lastVisiblePosition) / 2; //新位置
                mCurrentItemOffest = mCurrentItemOffest + dx;
                onScrolledChangedCallback();
                if (mOnPageChangeListener != null) {
                    // The listener fires only when the midpoint changes, with the new position
                    // passed first.
                    if (mCurrentItemPosition != mOldPosition) {
                        mOnPageChangeListener.onPageChangeListener(mCurrentItemPosition, mOldPosition);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }

        });
        mSnapHelper = new LinearSnapHelper();
        mSnapHelper.attachToRecyclerView(recyclerView);
    }

    private void snapToTargetExistingView() {
        if (mRecyclerView == null)
            return;
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null)
            return;
        View snapView = mSnapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        // The snap helper picks the view nearest the centre and measures how far it is from
        // alignment; a zero distance on both axes means no scroll is started.
        int[] snapDistance = mSnapHelper.calculateDistanceToFinalSnap(layoutManager, snapView);
        if (snapDistance == null)
            return;
        if (snapDistance[0] == 0 && snapDistance[1] == 0)
            return;
        LogUtils.d("x=" + snapDistance[0] + "--y=" + snapDistance[1]);
        mRecyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);
    }

    /**
     * 滚动过程中的变化回调
     */
    private void onScrolledChangedCallback() {
        // offset is how far the scroll has passed the current item's start, and percent is that
        // distance as a fraction of one item, floored at 0.0001. For example, width 300, running
        // offset 450 and position 1 give an offset of 150 and a percent of 0.5.
        int offset = (int) (mCurrentItemOffest - mCurrentItemPosition * mRvItemWidth);
        float percent = (float) Math.max(Math.abs(offset) * 1.0 / mRvItemWidth, 0.0001);
        LogUtils.d(String.format("offset=%s, percent=%s", offset, percent));
        View left = null;
        View right = null;
        if (mCurrentItemPosition > 0) {
            left = mLinearLayoutManager.findViewByPosition(mCurrentItemPosition - 1);
        }
        final View current = mLinearLayoutManager.findViewByPosition(mCurrentItemPosition);
        // The right neighbour is looked up only when the current item is not the adapter's last;
        // views that are not laid out come back null and are skipped.
        if (mCurrentItemPosition < mRecyclerView.getAdapter().getItemCount() - 1) {
            right = mLinearLayoutManager.findViewByPosition(mCurrentItemPosition + 1);
        }
        if (left != null) {
            // Neighbours grow from mScale towards 1 as percent rises; at a percent of 0.5 this
            // gives 0.875.
            left.setScaleY((1 - mScale) * percent + mScale);
        }
        if (current != null) {
            // The current item shrinks from 1 towards mScale, mirroring its neighbours, so at a
            // percent of 0.5 it is also 0.875.
            current.setScaleY((mScale - 1) * percent + 1);
        }
        if (right != null) {
            //y = (1 - MIN_SCALE) * percent +MIN_SCALE
            right.setScaleY((1 - mScale) * percent + mScale);
        }
    }

    /**
     * 滚动回调接口
     */
    private OnPageChangeListener mOnPageChangeListener;

    public interface OnPageChangeListener {
        void onPageChangeListener(int currentPosition, int oldPosition);
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.mOnPageChangeListener = onPageChangeListener;
    }
}
