/*
 * Layout manager that measures its own height by measuring every adapter item once, so a
 * RecyclerView inside a scroll container takes the full height of its content instead of scrolling
 * by itself. Auto-measure is switched off so that RecyclerView calls this onMeasure, and
 * predictive item animations are switched off too.
 */
package com.common.library.widget.rv;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 测量全部条目高度的纵向LinearLayoutManager，用于嵌在ScrollView等滚动容器中的列表
 */
public class MeasureLinearLayoutManager extends LinearLayoutManager {

    public MeasureLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Returning false makes RecyclerView hand measuring to the onMeasure override below.
        return false;
    }

    /** No pre-layout pass: onMeasure asks for every position, which a removed item no longer has there. */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Children get an unspecified height spec, so each reports its natural height whatever the
        // parent's limit.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Width follows the parent spec minus padding and horizontal margins, so wrapping text
            // gets the real width and reports the right height.
            child.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight()
                            + lp.leftMargin + lp.rightMargin, lp.width),
                    ViewGroup.getChildMeasureSpec(unspecified, 0, lp.height));
            height += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Each view goes back to the recycler at once, so measuring n items does not keep n
            // views around.
            recycler.recycleView(child);
        }
        // chooseSize keeps an EXACTLY height, caps the sum at an AT_MOST limit and uses it as is
        // under UNSPECIFIED, e.g. items totalling 900px under AT_MOST 600 give 600.
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), RecyclerView.LayoutManager.chooseSize(heightSpec, height, 0));
    }
}
