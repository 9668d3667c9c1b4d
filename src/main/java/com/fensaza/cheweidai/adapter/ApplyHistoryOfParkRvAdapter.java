/*
 * Binds one row per parking entry of an application: numbered labels, address, number and three
 * horizontal picture strips. convert fills each row from a ParkList. showPicture hides a strip
 * whose list is null or empty and otherwise gives it a new horizontal PictureRvAdapter. The third
 * strip merges receipt, acquittance and photo images, and each strip's date section is shown only
 * when that strip has pictures.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.ParkList;
import com.fensaza.cheweidai.entity.PictureVo;

import java.util.ArrayList;
import java.util.List;

public class ApplyHistoryOfParkRvAdapter extends RecyclerViewBaseAdapter<ParkList> {

    public ApplyHistoryOfParkRvAdapter(Context context, List<ParkList> data) {
        super(context, data, R.layout.item_apply_history_park_list);
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, ParkList parkList) {
        // 停车场列表
        holder.setTextViewText(R.id.tv_flag_park_address, mContext.getString(R.string.park_address, holder.position + 1));
        // Like the address label, the number label uses holder.position + 1, so the row at
        // position 0 is shown as entry 1.
        holder.setTextViewText(R.id.tv_flag_park_no, mContext.getString(R.string.park_no, holder.position + 1));
        holder.setTextViewText(R.id.tv_park_address, parkList.getParkAddr());
        holder.setTextViewText(R.id.tv_park_no, parkList.getParkNo());

        // Each of the first two strips shows one list, and showPicture copes with a null list.
        showPicture((RecyclerView) holder.getView(R.id.rv_accessory_list_one), parkList.getImgProve());
        showPicture((RecyclerView) holder.getView(R.id.rv_accessory_list_two), parkList.getImgHouseprove());

        // Builds a new merged list and skips null parts. For example, 2 receipts, no acquittance
        // and 1 photo give 3 pictures, in receipt, acquittance, photo order.
        List<PictureVo> pictureVos = new ArrayList<>();
        if (parkList.getImgReceipt() != null) {
            pictureVos.addAll(parkList.getImgReceipt());
        }

        if (parkList.getImgAcquittance() != null) {
            pictureVos.addAll(parkList.getImgAcquittance());
        }

        if (parkList.getImgPhoto() != null) {
            pictureVos.addAll(parkList.getImgPhoto());
        }

        showPicture((RecyclerView) holder.getView(R.id.rv_accessory_list_three), pictureVos);

        // Each date section uses the same null-or-empty test as its strip, so a date is shown only
        // next to pictures.
        if (parkList.getImgProve() != null && parkList.getImgProve().size() > 0) {
            holder.setViewVisibility(R.id.ll_park_prove_date, View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.ll_park_prove_date, View.GONE);
        }

        if (parkList.getImgHouseprove() != null && parkList.getImgHouseprove().size() > 0) {
            holder.setViewVisibility(R.id.ll_house_prove_date, View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.ll_house_prove_date, View.GONE);
        }

        if (pictureVos.size() > 0) {
            holder.setViewVisibility(R.id.ll_other_prove_date, View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.ll_other_prove_date, View.GONE);
        }
    }

    /**
     * 显示图片
     *
     * @param recyclerView RecyclerView 组件
     * @param pictureVos   集合
     */
    private void showPicture(RecyclerView recyclerView, List<PictureVo> pictureVos) {
        // A row whose layout lacks this strip view is skipped without error.
        if (recyclerView != null) {
            if (pictureVos == null || pictureVos.size() == 0) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);

                // A new layout manager and adapter are set on every bind, so a recycled row shows
                // only this entry's pictures.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(new PictureRvAdapter(mContext, pictureVos));
            }
        }
    }
}
