/*
 * Concrete BaseLoadMore footer built in code: a centered row with a 20 dp progress spinner and a
 * gray 13 sp message, padded 12 dp at top and bottom. Each state method goes through show, which
 * makes the row visible, toggles the spinner and sets the text. Only the loading state shows the
 * spinner, and showHidden hides the whole row. The constructor ends in the idle state.
 */
package com.fensaza.cheweidai.widget.rv;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 默认的加载更多底部：进度圈加一行文字
 */
public class DefaultLoadMore extends BaseLoadMore {

    private LinearLayout mLlContent;
    private ProgressBar mProgressBar;
    private TextView mTvMessage;

    public DefaultLoadMore(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mLlContent = new LinearLayout(context);
        mLlContent.setGravity(Gravity.CENTER);
        mLlContent.setPadding(0, padding, 0, padding);
        mProgressBar = new ProgressBar(context);
        mLlContent.addView(mProgressBar, new LinearLayout.LayoutParams(size, size));
        mTvMessage = new TextView(context);
        mTvMessage.setTextColor(Color.GRAY);
        mTvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Half the vertical padding, 6 dp, separates the text from the spinner.
        mTvMessage.setPadding(padding / 2, 0, 0, 0);
        mLlContent.addView(mTvMessage);
        addView(mLlContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showIdle();
    }

    private void show(boolean isLoading, String message) {
        // Visibility is restored for every state, which undoes showHidden as soon as the next
        // state arrives.
        mLlContent.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        mTvMessage.setText(message);
    }

    @Override
    protected void showIdle() {
        show(false, "上拉或点击加载更多");
    }

    @Override
    protected void showLoading() {
        show(true, "正在加载…");
    }

    @Override
    protected void showEmpty() {
        show(false, "暂无数据");
    }

    @Override
    protected void showFinished() {
        show(false, "没有更多了");
    }

    @Override
    protected void showHidden() {
        // Only the inner row is hidden; the footer frame itself stays in the list.
        mLlContent.setVisibility(View.GONE);
    }
}
