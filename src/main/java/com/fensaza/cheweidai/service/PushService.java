/*
 * A service with no behaviour of its own: onBind returns null, so no client can bind to it, and it
 * overrides nothing else.
 */
package com.fensaza.cheweidai.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推初始化时指定的推送服务，推送数据由 PushIntentService 接收
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
