/*
 * Renders tab cells, each with an icon and a name taken from a TabVo, and turns a tap on a cell
 * into an activity start or an EventBus post. Optional setters store dimen and color resource ids
 * that convert applies to every cell; -1 in a field means the layout's own value is kept. The
 * adapter is its own click handler through the network-checking listener, and widgetOnClick picks
 * the action from the tapped TabVo: a class to open, with or without the login check, or else an
 * event to post.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.library.adapter.ListenerWithPosition;
import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.common.library.utils.IntentUtils;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.TabVo;
import com.fensaza.cheweidai.utils.ApplicationManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonTabRvAdapter extends RecyclerViewBaseAdapter<TabVo> implements ListenerWithPosition.CheckNetOnClickWithPositionListener<RecyclerViewBaseHolder> {
    /**
     * Ids are only resolved inside convert, so a setter called after rows are bound affects only
     * rows bound later.
     */
    private int mTabNameTextSizeResId = -1, mTabNameTextColorResId = -1, mTabIconWidthResId = -1, mTabIconHeightResId = -1;

    public CommonTabRvAdapter(Context context, List<TabVo> data) {
        super(context, data, R.layout.item_tab_list);
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, TabVo tabVo) {
        if (tabVo.getTabIconResId() != 0) {
            holder.setImageViewImage(R.id.iv_tab_icon, tabVo.getTabIconResId());
        } else {
            holder.setImageViewImage(R.id.iv_tab_icon, 0);
        }
        // The icon is resized only when both width and height ids were given through
        // setTabIconSize.
        if (-1 != mTabIconHeightResId && -1 != mTabIconWidthResId) {
            FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) holder.getView(R.id.iv_tab_icon).getLayoutParams();
            iconParams.height = mContext.getResources().getDimensionPixelOffset(mTabIconHeightResId);
            iconParams.width = mContext.getResources().getDimensionPixelOffset(mTabIconWidthResId);
        }
        // When no name id is given, an empty string is set rather than skipping the call, so a
        // recycled cell drops the previous tab's name.
        if (tabVo.getTabNameResId() != 0) {
            holder.setTextViewText(R.id.tv_tab_name, tabVo.getTabNameResId());
        } else {
            holder.setTextViewText(R.id.tv_tab_name, "");
        }
        TextView tvName = (TextView) holder.getView(R.id.tv_tab_name);
        if (-1 != mTabNameTextSizeResId) {
            // getDimensionPixelSize already returns pixels, so the size is applied as
            // COMPLEX_UNIT_PX to avoid scaling it a second time.
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(mTabNameTextSizeResId));
        }
        if (-1 != mTabNameTextColorResId) {
            tvName.setTextColor(ApplicationManager.getColor(mContext, mTabNameTextColorResId));
        }
        holder.setCheckNetOnClickListener(this, R.id.cv_tab_item);
    }

    @Override
    public void widgetOnClick(View v, int position, RecyclerViewBaseHolder holder) {
        switch (v.getId()) {
            case R.id.cv_tab_item:
                TabVo tabVo = getData().get(position);
                // A target class wins over an event; the event is posted only when no class is
                // set, and a tab with neither does nothing.
                if (tabVo.getClazz() != null) {
                    // Intercepted tabs build an intent with optional extras and go through
                    // ApplicationManager.checkLoginWithStart; other tabs open directly, with no
                    // extras.
                    if (tabVo.isIntercept()) {
                        Intent intent = new Intent(mContext, tabVo.getClazz());
                        // extra_help_type is added only for a nonzero value and isHaveParams only
                        // when true, so otherwise the started activity finds them absent.
                        if (tabVo.getHelyParams()!= 0) {// 是否传递参数
                            intent.putExtra("extra_help_type", tabVo.getHelyParams());
                        }
                        if (tabVo.isHaveParams()){
                            intent.putExtra("isHaveParams",tabVo.isHaveParams());
                        }
                        ApplicationManager.checkLoginWithStart(mContext, intent);
                    } else {
                        IntentUtils.openActivity(mContext, tabVo.getClazz());
                    }
                } else if (tabVo.getEvent() != null) {
                    EventBus.getDefault().post(tabVo.getEvent());
                }
                break;
            default:
                break;
        }
    }

    public void setTabNameTextSizeResId(@DimenRes int tabNameTextSizeResId) {
        mTabNameTextSizeResId = tabNameTextSizeResId;
    }

    public void setTabNameTextColorResId(@ColorRes int tabNameTextColorResId) {
        mTabNameTextColorResId = tabNameTextColorResId;
    }

    public void setTabIconSize(@DimenRes int tabIconWidthResId, @DimenRes int tabIconHeightResId) {
        mTabIconWidthResId = tabIconWidthResId;
        mTabIconHeightResId = tabIconHeightResId;
    }
}
