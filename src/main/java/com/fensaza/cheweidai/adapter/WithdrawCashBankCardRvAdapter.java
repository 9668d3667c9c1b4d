/*
 * Binds each bank card in a list to one row of a RecyclerView: a formatted string resource shows
 * the bank name and card number, and taps on that text go to a listener that reports the row
 * position. The listener is read when a row is bound, so it must be set before binding to take
 * effect.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;

import com.common.library.adapter.ListenerWithPosition;
import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.MyBankCardVo;

import java.util.List;

public class WithdrawCashBankCardRvAdapter extends RecyclerViewBaseAdapter<MyBankCardVo> {

    private ListenerWithPosition.OnClickWithPositionListener mOnItemClickListener;

    public WithdrawCashBankCardRvAdapter(Context context, List<MyBankCardVo> data) {
        super(context, data, R.layout.item_withdraw_cash_bank_card);
    }

    public void setOnItemClickListener(ListenerWithPosition.OnClickWithPositionListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, MyBankCardVo myBankCardVo) {
        // The middle format argument is always an empty string; only the bank name and card number
        // vary per row.
        holder.setTextViewText(R.id.tv_cash_bank_card, mContext.getString(R.string.bank_card_info_with_tail_no
                                , myBankCardVo.getBankName(), "", myBankCardVo.getCardNo()));
        if(mOnItemClickListener != null){
            holder.setOnClickListener(mOnItemClickListener, R.id.tv_cash_bank_card);
        }
    }
}
