/*
 * Turns connectivity broadcasts into EventBus events, posting NetWorkChangeEvent with 0 when the
 * network drops and 1 when it returns. Broadcasts that repeat the last state post nothing.
 */
package com.common.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.library.event.NetWorkChangeEvent;
import com.common.library.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络变化广播：断网时发送NetWorkChangeEvent(0)，恢复时发送NetWorkChangeEvent(1)
 */
public class NetWorkChangeReceiver extends BroadcastReceiver {

    /**
     * 上次的状态，开始时视为有网，同一状态的多次广播只发一次事件
     */
    private int mLastType = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast content is ignored; current state is read directly from NetworkUtils.
        int type = NetworkUtils.isConnected(context) ? 1 : 0;
        // For example, two broadcasts in a row while offline produce one event with 0, then none
        // until the connection comes back.
        if (type != mLastType) {
            mLastType = type;
            EventBus.getDefault().post(new NetWorkChangeEvent(type));
        }
    }
}
