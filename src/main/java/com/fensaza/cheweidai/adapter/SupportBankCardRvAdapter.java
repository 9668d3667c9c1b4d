/*
 * Lists supported banks with a two-digit sequence number, bank name and card type, and stripes
 * rows by position.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;

import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.SupportBankCardVo;

import java.util.List;

/**
 * @Description 支持银行卡
 */
public class SupportBankCardRvAdapter extends RecyclerViewBaseAdapter<SupportBankCardVo> {
    /**
     * Every row is inflated from item_support_bank_card_list.
     */
    public SupportBankCardRvAdapter(Context context, List<SupportBankCardVo> data) {
        super(context, data, R.layout.item_support_bank_card_list);
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, SupportBankCardVo supportBankCardVo) {
        // 数字样式01、02、03...
        if ((holder.position +1) < 10){
            // Numbers below 10 get a leading zero: position 0 shows 01 and position 8 shows 09.
            // Position 9 and above fall to the else branch, so position 9 shows 10.
            holder.setTextViewText(R.id.tv_sequence_number, String.format("0%1$s", (holder.position + 1)));
        }else {
            holder.setTextViewText(R.id.tv_sequence_number, String.valueOf(holder.position + 1));
        }
        // 银行名称
        holder.setTextViewText(R.id.tv_bank_name, supportBankCardVo.getBankName());
        // 卡种类型
        holder.setTextViewText(R.id.tv_bank_type, supportBankCardVo.getCardType());
        // Odd positions are white and even ones grey, and both branches set a colour for recycled
        // rows.
        if (1 == holder.position % 2){
            holder.setViewBackgroundColor(R.id.ll_support_bank_card_item, R.color.white);
        }else {
            holder.setViewBackgroundColor(R.id.ll_support_bank_card_item, R.color.bg_f3f3f3);
        }
    }
}
