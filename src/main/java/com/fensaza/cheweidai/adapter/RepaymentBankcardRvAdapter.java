/*
 * Lists the user's bank cards with a single-choice marker and returns the chosen card on request.
 * mCurrentChooseIndex starts at 0, so the first card is selected until the user taps another.
 * convert marks the row whose position equals the index and remembers that row's marker view.
 * onClick then clears the remembered marker and sets the new one directly, without rebinding the
 * list. getCurrentSelectedItem reads the data at the saved index.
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
 * @Description 还款银行卡
 */
public class RepaymentBankcardRvAdapter extends RecyclerViewBaseAdapter<MyBankCardVo> implements ListenerWithPosition.OnClickWithPositionListener<RecyclerViewBaseHolder> {

    /**
     * 上一个选中的Position，防止重复选择
     */
    private int mCurrentChooseIndex;
    /**
     * Holds the marker of the row currently shown as selected. convert sets it when that row binds
     * and onClick replaces it, so the old marker can be cleared without a rebind.
     */
    private ImageView mIvCurrentStatusView;

    /**
     * Every row is inflated from item_repayment_bankcard_list.
     */
    public RepaymentBankcardRvAdapter(Context context, List<MyBankCardVo> data) {
        super(context, data, R.layout.item_repayment_bankcard_list);
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, MyBankCardVo myBankCardVo) {
        // 银行卡所属银行、卡种类型
        holder.setTextViewText(R.id.tv_bankcard_info, mContext.getString(R.string.append_two_text, myBankCardVo.getBankName(), myBankCardVo.getCardType()));
        // 银行卡号
        holder.setTextViewText(R.id.tv_bankcard_no, mContext.getString(R.string.bank_card_tail_no, myBankCardVo.getCardNo()));
        // 单笔、单日限额
        holder.setTextViewText(R.id.tv_bankcard_limit, mContext.getString(R.string.bankcard_limit, StringUtil.convertMoney(myBankCardVo.getOnceLimitAmount()), StringUtil.convertMoney(myBankCardVo.getOneDayLimitAmount())));

        // 设置点击事件
        holder.setOnClickListener(this, R.id.ll_bankcard);
        // 设置选中状态
        holder.setViewSelected(R.id.iv_choose_status, mCurrentChooseIndex == holder.position);
        // 保存默认选中View
        if (mCurrentChooseIndex == holder.position){
            // The view is taken on every bind of the selected row, so it is the one on screen
            // after a recycle. onClick replaces it.
            mIvCurrentStatusView = (ImageView) holder.getView(R.id.iv_choose_status);
        }

        // 设置分割线,不绘制最后一条分割线
        if (holder.position == getItemCount() - 1){
            // The last row hides its divider. Other rows show it again, because a recycled holder
            // may last have been the final row.
            holder.setViewVisibility(R.id.v_line, View.GONE);
        }else{
            holder.setViewVisibility(R.id.v_line, View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v, int position, RecyclerViewBaseHolder holder) {
        switch (v.getId()) {
            case R.id.ll_bankcard:
                // Tapping the card already chosen does nothing, so there is always exactly one
                // selection and it cannot be cleared by tapping.
                if (mCurrentChooseIndex != position) {
                    // 重置上一个View的状态
                    if (null != mIvCurrentStatusView)
                        mIvCurrentStatusView.setSelected(false);
                    // The new marker is taken from the tapped holder, so it is the view now on
                    // screen for that position.
                    mIvCurrentStatusView = (ImageView) holder.getView(R.id.iv_choose_status);
                    // 设置当前View的状态
                    if (null != mIvCurrentStatusView)
                        mIvCurrentStatusView.setSelected(true);
                    // 保存当前点击Position
                    mCurrentChooseIndex = position;
                }
                break;
        }
    }

    /**
     * 返回当前选中的银行卡，没有则返回 null
     */
    public MyBankCardVo getCurrentSelectedItem() {
        // Returns null when the data is null or empty, or when the index is past the end. With 3
        // cards and index 2 it returns the third card; if the data later shrinks to 2 items, it
        // returns null.
        return null != getData() && getItemCount() > 0 && getItemCount() > mCurrentChooseIndex ? getData().get(mCurrentChooseIndex) : null;
    }
}
