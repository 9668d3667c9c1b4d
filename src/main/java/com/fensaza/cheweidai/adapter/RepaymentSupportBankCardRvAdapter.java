/*
 * Lists the banks supported for repayment, showing name, card type and the single-payment limit as
 * text. Rows are striped by position.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;

import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.SupportBankCardVo;

import java.util.List;

/**
 * @Description 还款支持的银行卡
 */
public class RepaymentSupportBankCardRvAdapter extends RecyclerViewBaseAdapter<SupportBankCardVo> {
    /**
     * Every row is inflated from item_repayment_support_bank_card_list.
     */
    public RepaymentSupportBankCardRvAdapter(Context context, List<SupportBankCardVo> data) {
        super(context, data, R.layout.item_repayment_support_bank_card_list);
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, SupportBankCardVo supportBankCardVo) {
        // 银行名称
        holder.setTextViewText(R.id.tv_bank_name, supportBankCardVo.getBankName());
        // 卡种类型
        holder.setTextViewText(R.id.tv_bankcard_type, supportBankCardVo.getCardType());
        // 单笔限额
        holder.setTextViewText(R.id.tv_bankcard_limit, supportBankCardVo.getRestrictMoney());
        // Odd positions get white and even ones get the grey background: position 0 is grey and 1
        // is white. Both branches set a colour, so recycled rows never keep the wrong stripe.
        if (1 == holder.position % 2){
            holder.setViewBackgroundColor(R.id.ll_support_bank_card_item, R.color.white);
        }else {
            holder.setViewBackgroundColor(R.id.ll_support_bank_card_item, R.color.bg_f3f3f3);
        }
    }
}
