/*
 * Binds each city group to a row that holds its own nested RecyclerView, filled by a CityRvAdapter
 * built from the group's city list. The group whose key equals the location_more_city string gets
 * a five-column grid and isKyIndex true. Every other group gets three columns and isKyIndex false.
 * The listener set on this adapter is handed to each nested adapter only at bind time, so rows
 * bound before it is set keep the old value until they are bound again.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.CityInfoVo;

import java.util.List;

public class ChooseCityRvAdapter extends RecyclerViewBaseAdapter<CityInfoVo.CityVo> {
    private CityRvAdapter.OnItemClickListener mOnItemClickListener;

    public ChooseCityRvAdapter(Context context, List<CityInfoVo.CityVo> data) {
        super(context, data, R.layout.item_choose_city_list);
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, CityInfoVo.CityVo cityVo) {
        RecyclerView rvCityList = (RecyclerView) holder.getView(R.id.rv_city_list);
        rvCityList.setNestedScrollingEnabled(false);//使NestedScrollView滑动正常
        // A new nested adapter is built on every bind, so a recycled row never keeps the previous
        // group's cities or flag.
        CityRvAdapter cityRvAdapter = new CityRvAdapter(mContext, cityVo.getCitys());
        if (mContext.getString(R.string.location_more_city).equals(cityVo.getKey())) {
            rvCityList.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
            cityRvAdapter.setIsKyIndex(true);
        } else {
            rvCityList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            cityRvAdapter.setIsKyIndex(false);
        }
        cityRvAdapter.setOnItemClickListener(mOnItemClickListener);
        rvCityList.setAdapter(cityRvAdapter);
    }

    public void setOnItemClickListener(CityRvAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
