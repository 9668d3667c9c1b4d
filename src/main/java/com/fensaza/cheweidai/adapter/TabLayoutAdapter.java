/*
 * Shows parking tabs as square cells, each a quarter of the screen width. mCurrentChooseIndex
 * marks one tab: that tab shows its marker, its delete button and the selected icon, and convert
 * caches those three views. Tapping another icon switches the cached views off, switches the
 * tapped tab's views on, saves the new index and reports it through OnClickTab. Tapping delete
 * only reports the position. Both click paths call onClickTab without a null check, so
 * setOnClickTab must be called before the user can tap.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.library.adapter.ListenerWithPosition;
import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.fensaza.cheweidai.CWDApplication;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.TabParkingVo;

import java.util.List;

/**
 * A row of square tabs. After every setData, the last tab is the selected one.
 */
public class TabLayoutAdapter extends RecyclerViewBaseAdapter<TabParkingVo> implements ListenerWithPosition.OnClickWithPositionListener<RecyclerViewBaseHolder> {
    /**
     * 上一个选中的Position，防止重复选择
     */
    private int mCurrentChooseIndex;
    /**
     * These three fields hold the selected tab's marker, icon and delete views. convert fills them
     * when the selected row binds and onClick replaces them, so the previous tab can be reset
     * without a rebind.
     */
    private View tabView;
    private ImageView ivTab;
    private View ivDelet;
    /**
     * Width and height are both a quarter of the screen width, for example 270 px square on a 1080
     * px screen, so four tabs fill one screen width.
     */
    private int mItemWidth = CWDApplication.mWidthPixels / 4;
    private int mItemHeight = CWDApplication.mWidthPixels / 4;
    private OnClickTab onClickTab;

    public void setOnClickTab(OnClickTab onClickTab) {
        this.onClickTab = onClickTab;
    }

    /**
     * Until setData is called the index is 0, so the first tab is shown as selected.
     */
    public TabLayoutAdapter(Context context, List<TabParkingVo> data) {
        super(context, data, R.layout.item_tab_parking);
    }

    @Override
    public void setData(List<TabParkingVo> data) {
        // The list passed in must not be null, because its size is read. An empty list gives -1,
        // which matches no position, so no tab is marked.
        super.setData(data);
        // New data selects the last tab; a rebind by scrolling keeps the tapped one.
        mCurrentChooseIndex = data.size() - 1;
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, TabParkingVo tabParkingVo) {
        // The cast holds only while ll_tab_parking is a direct child of the RecyclerView, that is,
        // the item's root view.
        LinearLayout llTab = (LinearLayout) holder.getView(R.id.ll_tab_parking);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llTab.getLayoutParams();
        layoutParams.width = mItemWidth;
        layoutParams.height = mItemHeight;

        TextView tvTab = (TextView) holder.getView(R.id.tv_tab_name);
        tvTab.setText(tabParkingVo.getTabName());

        // 根据当前选中位置设置View的状态
        holder.setViewVisibility(R.id.tab_view, mCurrentChooseIndex == holder.position ? View.VISIBLE : View.INVISIBLE);
        // All three views use the same test, so the selected tab always shows its marker, delete
        // button and selected icon together.
        holder.setViewVisibility(R.id.iv_tab_delet, mCurrentChooseIndex == holder.position ? View.VISIBLE : View.INVISIBLE);
        holder.setImageViewImage(R.id.iv_tab_icon, mCurrentChooseIndex == holder.position ? R.drawable.ic_select_parking_tab : R.drawable.ic_default_parking_tab);
        // 保存默认选中View
        if (mCurrentChooseIndex == holder.position) {
            // Caching on bind makes the views on screen for the selected position the ones that
            // the next tap resets.
            tabView = holder.getView(R.id.tab_view);
            ivDelet = holder.getView(R.id.iv_tab_delet);
            ivTab = (ImageView) holder.getView(R.id.iv_tab_icon);
        }

        // 设置点击事件
        holder.setOnClickListener(this, R.id.iv_tab_icon, R.id.iv_tab_delet);
    }

    @Override
    public void onClick(View v, int position, RecyclerViewBaseHolder holder) {
        switch (v.getId()) {
            case R.id.iv_tab_icon:
                // Tapping the icon of the tab already selected changes nothing and does not call
                // onClickTab.
                if (mCurrentChooseIndex != position) {
                    // 重置上一个View状态
                    if (ivTab != null && ivDelet != null && tabView != null) {
                        // The previous tab is reset only when all three cached views exist.
                        tabView.setVisibility(View.INVISIBLE);
                        ivDelet.setVisibility(View.INVISIBLE);
                        ivTab.setImageResource(R.drawable.ic_default_parking_tab);
                    }

                    // 设置当前View的状态
                    tabView = holder.getView(R.id.tab_view);
                    ivDelet = holder.getView(R.id.iv_tab_delet);
                    ivTab = (ImageView) holder.getView(R.id.iv_tab_icon);
                    if (ivTab != null && ivDelet != null && tabView != null) {
                        tabView.setVisibility(View.VISIBLE);
                        ivDelet.setVisibility(View.VISIBLE);
                        ivTab.setImageResource(R.drawable.ic_select_parking_tab);
                    }
                    // 保存当前点击Position
                    mCurrentChooseIndex = position;
                    // onClickTab is called only when the selection actually changes.
                    onClickTab.onClickTab(position);
                }
                break;
            case R.id.iv_tab_delet:
                // Delete neither changes the selection nor removes data. If the handler removes
                // the tab and then calls setData, the last tab becomes selected.
                onClickTab.onDeletCilckTab(position);
                break;
        }
    }

    /**
     * The receiver for tab changes and delete requests. Both methods receive the adapter position
     * of the tapped tab.
     */
    public interface OnClickTab {
        public void onClickTab(int position);

        public void onDeletCilckTab(int position);
    }

}
