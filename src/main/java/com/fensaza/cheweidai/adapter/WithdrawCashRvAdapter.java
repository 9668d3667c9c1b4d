/*
 * Binds red-bag records to rows of a withdraw-cash list: a signed, colored amount, the reason, a
 * state label, the creation time, and a load-more label on the last row. Taps on the row and on
 * the load-more label both go to one position-aware listener. That listener is read at bind time.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.library.adapter.ListenerWithPosition;
import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.common.library.utils.DateUtils;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.RedBagListVo;

import java.util.List;

public class WithdrawCashRvAdapter extends RecyclerViewBaseAdapter<RedBagListVo> {

	private ListenerWithPosition.OnClickWithPositionListener mOnItemClickListener;
	private int mItemWidth;
	private int mItemHeight;

	public WithdrawCashRvAdapter(Context context, List<RedBagListVo> data) {
		super(context, data, R.layout.item_withdraw_cash_detail);
		
	}

	public void setOnItemClickListener(ListenerWithPosition.OnClickWithPositionListener onItemClickListener){
		this.mOnItemClickListener = onItemClickListener;
	}

	@Override
	public void convert(RecyclerViewBaseHolder holder, RedBagListVo redBagListVo) {
		TextView tvLoadMore = (TextView) holder.getView(R.id.tv_load_more);
		TextView tvState = (TextView) holder.getView(R.id.tv_cash_state);
		TextView tvAmount = (TextView) holder.getView(R.id.tv_cash_amount);
		// The text set here is overwritten just below; the sign branch decides the final text and
		// color.
		holder.setTextViewText(R.id.tv_cash_amount, redBagListVo.getAmount()+"");
		// Negative amounts already carry their minus sign and get the dark color; zero and
		// positive amounts get a leading plus in red, e.g. 5 becomes +5 and 0 becomes +0.
		if (redBagListVo.getAmount() < 0) {
			tvAmount.setText(redBagListVo.getAmount() + "");
			tvAmount.setTextColor(mContext.getResources().getColor(R.color.text_black_53));
		} else {
			tvAmount.setText("+" + redBagListVo.getAmount());
			tvAmount.setTextColor(mContext.getResources()
					.getColor(R.color.text_parking_red_color));
		}
		holder.setTextViewText(R.id.tv_cash_type, redBagListVo.getReason());
		// The state label shows only when state is 0 and is hidden in every other case, so a
		// recycled row never keeps an earlier row's visibility.
		if(redBagListVo.getState() == 0) {
			tvState.setVisibility(View.VISIBLE);
		}else{
			tvState.setVisibility(View.GONE);
		}
		// createTime is taken as seconds and multiplied by 1000L; the L suffix makes the
		// multiplication long, so a value such as 1,500,000,000 seconds does not overflow.
		holder.setTextViewText(R.id.tv_cash_createTime, DateUtils.millisecond2Str(redBagListVo.getCreateTime()*1000L, "yyyy-MM-dd HH:mm:ss"));
		// Hidden first because rows are recycled; the check below turns it back on for the last
		// row only.
		tvLoadMore.setVisibility(View.GONE);
		// Shows only on the last row when the last page came full (10 items a page): with 10 or 20
		// items, not with 9 or 11.
		if(getData().size() % 10 == 0 && holder.position == (getData().size() - 1)) {//判断是否支持加载更多
			tvLoadMore.setVisibility(View.VISIBLE);
		}

		if(mOnItemClickListener != null){
			holder.setOnClickListener(mOnItemClickListener, R.id.item_withdraw_cash);
			holder.setOnClickListener(mOnItemClickListener, R.id.tv_load_more);
		}
	}
}
