/*
 * Shows bound bank cards with alternating red and blue card art and lets the user unbind one. A
 * tap on a card opens UnbindBankCardDialog. Confirming calls unbindBankCard with the holder's
 * current layout position, which sends a delete request with that card's tid. On success the card
 * is removed from the list and the remaining rows are notified.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;
import android.view.View;

import com.common.library.adapter.ListenerWithPosition;
import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.MyBankCardVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.widget.dialog.UnbindBankCardDialog;

import java.util.List;

/**
 *@Description  银行卡列表 Adapter
 */
public class BankCardRvAdapter extends RecyclerViewBaseAdapter<MyBankCardVo> implements ListenerWithPosition.OnClickWithPositionListener<RecyclerViewBaseHolder> {
    public BankCardRvAdapter(Context context, List<MyBankCardVo> data) {
        super(context, data, R.layout.item_bank_card_list);
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, MyBankCardVo myBankCardVo) {
        // Even positions are red and odd positions are blue: rows 0, 2 and 4 get the red
        // background and line, and rows 1 and 3 get the blue ones.
        if (holder.position % 2 == 0) {
            holder.setImageViewImage(R.id.iv_bg_picture, R.drawable.ic_bg_red_bank_card);
            holder.setImageViewImage(R.id.iv_line, R.drawable.ic_red_line);
        } else {
            holder.setImageViewImage(R.id.iv_bg_picture, R.drawable.ic_bg_blue_bank_card);
            holder.setImageViewImage(R.id.iv_line, R.drawable.ic_blue_line);
        }

        holder.setTextViewText(R.id.tv_bank_card_name, myBankCardVo.getBankName());
        holder.setTextViewText(R.id.tv_bank_card_type, myBankCardVo.getCardType());
        holder.setTextViewText(R.id.tv_bank_card_no, myBankCardVo.getCardNo());

        holder.setOnClickListener(this, R.id.cv_bank_card);
    }

    @Override
    public void onClick(View v, int position, final RecyclerViewBaseHolder holder) {
        switch (v.getId()) {
            case R.id.cv_bank_card:
                UnbindBankCardDialog unbindBankCardDialog = new UnbindBankCardDialog(mContext);
                unbindBankCardDialog.setOnUnbindClickListener(new UnbindBankCardDialog.OnUnbindClickListener() {
                    @Override
                    public void onUnbindClick() {
                        // The layout position is read when the user confirms, not taken from the
                        // tap, so it matches the card shown in that row at confirm time.
                        unbindBankCard(holder.getLayoutPosition());
                    }

                }).show();

                break;
        }
    }

    /**
     * 解绑银行卡
     *
     * @param index 要解绑的银行卡的位置
     */
    private void unbindBankCard(final int index) {
        // The card is read once here, and its tid is the only parameter of the delete request.
        final MyBankCardVo myBankCardVo = getData().get(index);
        OkGo.<ResultBean<Object>>get("https://api.parking.example/skypark/userBank/delBank")
                .params("tid", myBankCardVo.getTid())
                .execute(new ResultBeanCallback<ResultBean<Object>>(mContext) {
            @Override
            public void onSuccess(Response<ResultBean<Object>> response) {
                // On success the card sent is removed wherever it now sits, and the rows after it
                // are rebound to their new positions.
                int position = getData().indexOf(myBankCardVo);
                getData().remove(position);
                notifyItemRemoved(position);
                // Rebinding from the removed position to the end updates colours that depend on
                // position parity. For example, removing row 1 makes the old row 2 odd, so it
                // turns blue.
                notifyItemRangeChanged(position, getItemCount() - position);
            }
        });
    }
}
