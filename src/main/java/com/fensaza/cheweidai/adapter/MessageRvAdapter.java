/*
 * Shows messages with title, content and creation date, giving unread ones a different background.
 * A network-checked tap reaches widgetOnClick, which navigates by the message's link through
 * BannerClickUtil and then calls alreadyRead. alreadyRead sends a set-read request and, on
 * success, flags the message read and redraws its row.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;
import android.view.View;

import com.common.library.adapter.ListenerWithPosition;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.common.library.utils.DateUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.MessageVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.utils.BannerClickUtil;

import java.util.List;

public class MessageRvAdapter extends CustomRvAdapter<MessageVo> implements ListenerWithPosition.CheckNetOnClickWithPositionListener {
    /**
     * When set to 1 through setType, every message gets the read background regardless of its own
     * flag; any other value, including the default 0, follows each message's read flag.
     */
    private int mType;

    public MessageRvAdapter(Context context, List<MessageVo> data) {
        super(context, data, R.layout.item_home_message_list);
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, MessageVo messageVo) {
        holder.setTextViewText(R.id.tv_title, messageVo.getTitle());
        holder.setTextViewText(R.id.tv_content, messageVo.getContent());
        // The creation time is held in seconds and is converted to milliseconds before it is
        // formatted.
        holder.setTextViewText(R.id.tv_message_date, DateUtils.millisecond2Str(messageVo.getCreateTime() * 1000L));

        if (messageVo.isRead() || 1 == mType) {
            holder.setViewBackgroundDrawableRes(R.id.ll_message_list_item, R.drawable.ic_message_bg);
        } else {
            holder.setViewBackgroundDrawableRes(R.id.ll_message_list_item, R.drawable.ic_message_wait_read_bg);
        }

        holder.setCheckNetOnClickListener(this, R.id.fl_message_list_item);
    }

    @Override
    public void widgetOnClick(View v, int position, Object holder) {
        switch (v.getId()) {
            case R.id.fl_message_list_item:
                BannerClickUtil.goActivityByLinkUrl(mContext, getData().get(position).getLinkUrl());

                // The read request is sent on every tap, whether or not the message was already
                // read.
                alreadyRead(position);
                break;
        }
    }

    public void setType(int type) {
        mType = type;
    }

    private void alreadyRead(final int position) {
        // The bounds check skips the request when the position no longer lies inside the list.
        if (position < getData().size()) {
            final MessageVo messageVo = getData().get(position);

            if (null != messageVo) {
                // The message id is sent as a request parameter, and the final local lets the
                // callback update this exact object after the response arrives.
                OkGo.<ResultBean<Object>>get("https://api.example/skypark/message/setRead").params("messageId", messageVo.getTid()).execute(new ResultBeanCallback<ResultBean<Object>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<ResultBean<Object>> response) {
                        // The tapped item is marked read, and its row is refreshed where the list
                        // still holds it, even if the list changed in between.
                        messageVo.setRead(true);

                        notifyItemChanged(getData().indexOf(messageVo));
                    }

                });
            }
        }
    }
}
