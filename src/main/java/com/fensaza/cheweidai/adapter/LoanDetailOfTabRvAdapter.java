/*
 * Shows a horizontal strip of installment-range tabs, marking the selected tab through its
 * IssueTabVo flag and a visible indicator view. mCurrentSelectedPosition records which item holds
 * the flag. A tap goes through onClick to selectedChanged, which moves the flag, redraws both rows
 * and informs the listener, while selected moves it from code without any callback.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;
import android.view.View;

import com.common.library.adapter.ListenerWithPosition;
import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.fensaza.cheweidai.CWDApplication;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.IssueTabVo;

import java.util.List;

public class LoanDetailOfTabRvAdapter extends RecyclerViewBaseAdapter<IssueTabVo> implements ListenerWithPosition.OnClickWithPositionListener<RecyclerViewBaseHolder> {
    private int                   mTabWidth;
    /**
     * Starts at 0, so the adapter treats the first item as holding the selected flag until
     * selected or a tap moves it.
     */
    private int                   mCurrentSelectedPosition;
    private OnItemSelectedListener mOnItemSelectedListener;

    public LoanDetailOfTabRvAdapter(Context context, List<IssueTabVo> data) {
        super(context, data, R.layout.item_loan_detail_of_tab_list);

        // One tab spans 197/750 of the screen width, e.g. 1080*197/750 = 283 px after truncation.
        mTabWidth = CWDApplication.mWidthPixels * 197 / 750;
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, IssueTabVo issueTabVo) {
        holder.getView(R.id.ll_tab_list_item).getLayoutParams().width = mTabWidth;

        holder.setTextViewText(R.id.tv_issue_range, mContext.getString(R.string.issue, issueTabVo.getStartIssus(), issueTabVo.getEndIssus()));
        holder.setViewSelected(R.id.tv_issue_range, issueTabVo.isSelected());
        holder.setViewVisibility(R.id.v_indicator, issueTabVo.isSelected() ? View.VISIBLE : View.INVISIBLE);

        holder.setOnClickListener(this, R.id.ll_tab_list_item);
    }

    @Override
    public void onClick(View v, int position, RecyclerViewBaseHolder holder) {
        switch (v.getId()) {
            case R.id.ll_tab_list_item:
                selectedChanged(position);
                break;
        }
    }

    /**
     * Moves the selection without notifying the listener, so code can sync the strip with a
     * selection made elsewhere, and reselecting the current position does nothing.
     */
    public void selected(int position) {
        if (mCurrentSelectedPosition != position) {
            getData().get(position).setSelected(true);
            notifyItemChanged(position);

            getData().get(mCurrentSelectedPosition).setSelected(false);
            notifyItemChanged(mCurrentSelectedPosition);

            mCurrentSelectedPosition = position;
        }
    }

    /**
     * The new row is flagged before the old one is cleared, and both rows are redrawn through
     * notifyItemChanged.
     */
    private void selectedChanged(int position) {
        if (mCurrentSelectedPosition != position) {
            getData().get(position).setSelected(true);
            notifyItemChanged(position);

            getData().get(mCurrentSelectedPosition).setSelected(false);
            notifyItemChanged(mCurrentSelectedPosition);

            if (null != mOnItemSelectedListener) {
                // The listener runs before mCurrentSelectedPosition is updated, so
                // getCurrentSelectedItemPosition still returns the old position inside the
                // callback.
                mOnItemSelectedListener.onItemSelectedListener(mCurrentSelectedPosition, position, getData().get(position));
            }

            mCurrentSelectedPosition = position;
        }
    }

    public int getCurrentSelectedItemPosition() {
        return mCurrentSelectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelectedListener(int oldPosition, int newPosition, IssueTabVo issueTabVo);
    }
}
