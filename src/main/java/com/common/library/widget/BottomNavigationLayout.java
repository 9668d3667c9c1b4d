/*
 * Horizontal tab bar built in code: each addTab call appends an equal-width column with a 24dp
 * icon above 12sp text, and stores it in a SparseArray keyed by the caller's position. The first
 * position added becomes selected. Clicks go through setSelectedTab, which lets the listener veto
 * the switch, and refreshTabs then repaints every tab's icon, text colour and selected state from
 * mSelectedPosition.
 */
package com.common.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部导航栏：等宽的图标+文字标签，选中的标签用选中图标和颜色；第一个加入的标签默认选中
 */
public class BottomNavigationLayout extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");
    private static final int COLOR_NORMAL = Color.parseColor("#757575");

    /**
     * Keyed by the caller's position, not by child order; adding the same position twice replaces
     * the stored Tab while the earlier column stays in the layout.
     */
    private SparseArray<Tab> mTabs = new SparseArray<>();
    /**
     * -1 means no tab yet; addTab replaces it with the first position added.
     */
    private int mSelectedPosition = -1;
    private OnTabItemClickListener mOnTabItemClickListener;

    public BottomNavigationLayout(Context context) {
        this(context, null);
    }

    public BottomNavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 添加标签
     *
     * @param position    标签位置(也是回调里的位置)
     * @param selectedRes 选中时的图标
     * @param normalRes   未选中时的图标
     */
    public void addTab(final int position, @DrawableRes int selectedRes, @DrawableRes int normalRes, String title) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        item.setPadding(0, padding, 0, padding);
        ImageView icon = new ImageView(getContext());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        item.addView(icon, new LayoutParams(size, size));
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        item.addView(text);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through setSelectedTab so the listener can veto a tap just as it can a
                // selection made in code.
                setSelectedTab(position);
            }
        });
        // Zero width with weight 1 splits the bar's width equally among all tabs.
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mTabs.put(position, new Tab(icon, text, selectedRes, normalRes));
        if (mSelectedPosition == -1) {
            mSelectedPosition = position;
        }
        // Repaints every tab so the new one shows its selected or normal look at once.
        refreshTabs();
    }

    /**
     * 选中标签：先询问监听器，监听器返回true(或没有监听器)时切换
     */
    public void setSelectedTab(int position) {
        // Unknown positions are ignored without asking the listener.
        if (mTabs.get(position) == null) {
            return;
        }
        // With no listener every known position is applied; a listener returning false leaves the
        // current tab and its look unchanged. Reselecting the current tab still asks the listener.
        if (mOnTabItemClickListener == null || mOnTabItemClickListener.onTabItemClick(position)) {
            mSelectedPosition = position;
            refreshTabs();
        }
    }

    public void setOnTabItemClickListener(OnTabItemClickListener onTabItemClickListener) {
        mOnTabItemClickListener = onTabItemClickListener;
    }

    private void refreshTabs() {
        for (int i = 0; i < mTabs.size(); i++) {
            // Compares SparseArray keys, not indexes, since positions need not run 0 to n-1.
            boolean selected = mTabs.keyAt(i) == mSelectedPosition;
            Tab tab = mTabs.valueAt(i);
            tab.icon.setImageResource(selected ? tab.selectedRes : tab.normalRes);
            tab.text.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.icon.setSelected(selected);
            tab.text.setSelected(selected);
        }
    }

    /**
     * Views and drawable ids of one tab, kept so refreshTabs can swap icons and colours without
     * looking views up again.
     */
    private static class Tab {
        final ImageView icon;
        final TextView text;
        final int selectedRes;
        final int normalRes;

        Tab(ImageView icon, TextView text, int selectedRes, int normalRes) {
            this.icon = icon;
            this.text = text;
            this.selectedRes = selectedRes;
            this.normalRes = normalRes;
        }
    }

    /**
     * Called before a selection is applied; its return value decides whether the switch happens.
     */
    public interface OnTabItemClickListener {
        /**
         * @return true 时切换到该标签
         */
        boolean onTabItemClick(int clickPosition);
    }
}
