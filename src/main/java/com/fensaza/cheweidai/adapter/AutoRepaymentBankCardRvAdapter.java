/*
 * Lists bank cards so that one can be chosen for automatic repayment. mCurrentChooseIndex holds
 * the chosen position, and convert draws each row's icon from it. mIvCurrentStatusView holds the
 * chosen row's icon view, so a tap can swap icons directly without rebinding.
 * getCurrentSelectedItem returns the card at the chosen index, or null when the list is empty or
 * the index is past its end.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.common.library.adapter.ListenerWithPosition;
import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.MyBankCardVo;
import com.fensaza.cheweidai.utils.StringUtil;

import java.util.List;

/**
 * @Description  自动还款时 银行卡选择 Adapter
 *
 */
public class AutoRepaymentBankCardRvAdapter extends RecyclerViewBaseAdapter<MyBankCardVo>
        implements ListenerWithPosition.OnClickWithPositionListener<RecyclerViewBaseHolder> {

    /**
     * Starts at 0, so the first card counts as chosen before any tap.
     */
    private int mCurrentChooseIndex;
    private ImageView mIvCurrentStatusView;

    public AutoRepaymentBankCardRvAdapter(Context context, List<MyBankCardVo> data) {
        super(context, data, R.layout.item_auto_repayment_bank_card_list);
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, MyBankCardVo myBankCardVo) {
        // The middle format argument is always an empty string.
        holder.setTextViewText(R.id.tv_bank_card_info, mContext.getString(R.string.bank_card_info_with_tail_no,
                myBankCardVo.getBankName(), "", myBankCardVo.getCardNo()));
        holder.setImageViewImage(R.id.iv_selector_status, mCurrentChooseIndex == holder.position ? R.drawable.ic_choose_selected : R.drawable.ic_choose_unselected);
        holder.setTextViewText(R.id.tv_bank_card_limit,
                mContext.getString(R.string.bankcard_limit, StringUtil.convertMoney(myBankCardVo.getOnceLimitAmount()),
                        StringUtil.convertMoney(myBankCardVo.getOneDayLimitAmount())));
        // The icon is cached on every bind of the selected row, so it is the one on screen.
        if (mCurrentChooseIndex == holder.position) {
            mIvCurrentStatusView = (ImageView) holder.getView(R.id.iv_selector_status);
        }

        // The divider is hidden only on the last row.
        if (holder.position == getItemCount() - 1) {
            holder.setViewVisibility(R.id.v_line, View.GONE);
        } else {
            holder.setViewVisibility(R.id.v_line, View.VISIBLE);
        }

        holder.setOnClickListener(this, R.id.ll_bank_card_info);
    }

    @Override
    public void onClick(View v, int position, RecyclerViewBaseHolder holder) {
        switch (v.getId()) {
            case R.id.ll_bank_card_info:
                // Tapping the row already chosen does nothing. Otherwise the old icon is cleared,
                // the tapped row's icon is set and cached, and the index moves. For example,
                // choosing row 2 while row 0 is chosen changes just those two icons.
                if (mCurrentChooseIndex != position) {
                    if (mIvCurrentStatusView != null) {
                        mIvCurrentStatusView.setImageResource(R.drawable.ic_choose_unselected);
                    }

                    mIvCurrentStatusView = (ImageView) holder.getView(R.id.iv_selector_status);
                    if (mIvCurrentStatusView != null) {
                        mIvCurrentStatusView.setImageResource(R.drawable.ic_choose_selected);
                    }

                    mCurrentChooseIndex = position;
                }
                break;
        }
    }

    /**
     * 获取当前所选中的 item
     *
     * @return MyBankCardVo
     */
    public MyBankCardVo getCurrentSelectedItem() {
        // Returns null when there is no data, no rows, or the index is at or past the item count.
        // With 3 cards, index 3 gives null and index 2 gives the third card.
        return getData() == null || getItemCount() <= 0 || getItemCount() <= mCurrentChooseIndex ? null : getData().get(mCurrentChooseIndex);
    }
}
