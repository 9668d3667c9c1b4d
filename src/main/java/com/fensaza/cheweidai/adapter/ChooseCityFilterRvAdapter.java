/*
 * Lists city names and returns the tapped one to the calling screen. A tap on a name's text view
 * reaches onClick. onClick puts the name in an Intent under extra_city, sets it as an OK result
 * and leaves the screen through onBackPressed.
 */
package com.fensaza.cheweidai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.common.library.activity.BaseActivity;
import com.common.library.adapter.ListenerWithPosition;
import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.fensaza.cheweidai.R;

import java.util.List;

/**
 * @Description 地区选择时所选择地方的 Adapter
 *
 */
public class ChooseCityFilterRvAdapter extends RecyclerViewBaseAdapter<String> implements ListenerWithPosition.OnClickWithPositionListener {
    public ChooseCityFilterRvAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_choose_city_filter_list);
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, String s) {
        holder.setTextViewText(R.id.tv_city_name, s);
        holder.setOnClickListener(this, R.id.tv_city_name);
    }

    @Override
    public void onClick(View v, int position, Object holder) {
        //点击选择城市，返回数据
        Intent intent = new Intent();
        intent.putExtra("extra_city", getData().get(position));
        // Only a BaseActivity context receives the result; with any other context the tap has no
        // effect.
        if (mContext instanceof BaseActivity) {
            //自定义activity
            Activity activity = (Activity) mContext;
            activity.setResult(Activity.RESULT_OK, intent);
            // The result is set before going back, so it is already in place when the screen
            // closes.
            activity.onBackPressed();
        }
    }
}
