/*
 * Receives push SDK callbacks; only transmitted messages are acted on, and the rest are just
 * logged. The payload is decoded with the platform default charset, parsed by Gson into PushVo,
 * and passed to CWEJNotificationCenter when it has a non-empty title. Parse failures are logged
 * and the message is dropped.
 */
package com.fensaza.cheweidai.service;

import android.content.Context;
import android.text.TextUtils;

import com.common.library.utils.LogUtils;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.fensaza.cheweidai.entity.PushVo;

public class PushIntentService extends GTIntentService {

    private static final String TAG = "PushIntentService";

    @Override
    public void onReceiveServicePid(Context context, int pId) {
        LogUtils.d(TAG, "pId：" + pId);
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        LogUtils.d(TAG, "接收clientId：" + clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        LogUtils.d(TAG, "透传消息：" + gtTransmitMessage.getMessageId());
        byte[] payload = gtTransmitMessage.getPayload();
        String data = new String(payload);
        LogUtils.d(TAG, "data：" + data);
        try {
            // Gson throws on malformed JSON; the catch logs it so the service callback does not
            // fail.
            PushVo pushVo = new Gson().fromJson(data, PushVo.class);
            LogUtils.d(TAG, "data：" + data + "\njson：" + pushVo.toString());
            // Still subject to the login check inside notifyIMMessage.
            if (null != pushVo && !TextUtils.isEmpty(pushVo.getTitle())) {
                // 消息通知
                CWEJNotificationCenter.getInstance().notifyIMMessage(context, pushVo);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "透传消息解析失败");
        }

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtils.d(TAG, "离线上线通知：" + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        LogUtils.d(TAG, "各种事件处理回执：" + gtCmdMessage.getAction());
    }
}
