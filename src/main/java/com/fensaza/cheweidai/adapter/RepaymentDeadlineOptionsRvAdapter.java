/*
 * Shows repayment term options as a list of strings, each formatted through the repayment_limit
 * text. A tap hands the row position and its raw string to the callback set through
 * setOnOptionsSelectedCallback. With no callback set, taps are ignored.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;
import android.view.View;

import com.common.library.adapter.ListenerWithPosition;
import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.widget.dialog.SelectRepaymentDeadlineDialog;

import java.util.List;

/**
 * @Description 还款期限选项
 */
public class RepaymentDeadlineOptionsRvAdapter extends RecyclerViewBaseAdapter<String> implements ListenerWithPosition.OnClickWithPositionListener {

    /**
     * Receives the chosen option. It stays null until the setter is called.
     */
    private SelectRepaymentDeadlineDialog.OnOptionsSelectedCallback mOnOptionsSelectedCallback;

    public RepaymentDeadlineOptionsRvAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_repayment_deadline_options_list);
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, String s) {
        // 期限
        holder.setTextViewText(R.id.tv_options_item, mContext.getString(R.string.repayment_limit, s));
        // 不绘制最后一个分割线
        if (holder.position == getData().size() - 1) {
            // The last option hides its divider. Others show it again, because holders are
            // recycled.
            holder.setViewVisibility(R.id.v_options_line, View.GONE);
        } else {
            holder.setViewVisibility(R.id.v_options_line, View.VISIBLE);
        }
        // Item点击
        holder.setOnClickListener(this, R.id.tv_options_item);
    }

    @Override
    public void onClick(View v, int position, Object holder) {
        switch (v.getId()) {
            // The string sent to the callback is the unformatted data value, not the displayed
            // text.
            case R.id.tv_options_item:
                // Item点击
                if (null != mOnOptionsSelectedCallback)
                    mOnOptionsSelectedCallback.optionsSelected(position, getData().get(position));
                break;
        }
    }

    /**
     * A later call replaces the earlier callback, and passing null turns selection reporting off.
     */
    public void setOnOptionsSelectedCallback(SelectRepaymentDeadlineDialog.OnOptionsSelectedCallback onOptionsSelectedCallback) {
        mOnOptionsSelectedCallback = onOptionsSelectedCallback;
    }
}
