/*
 * Reports whether an active network is connected and shows the shared no-network toast.
 */
package com.common.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtils extends BaseUtils {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showNotNetWorkToast(Context context) {
        // Uses the shared toast, so repeated offline clicks replace one message instead of
        // stacking.
        ToastUtils.showToastOnce(context, "网络不可用，请检查网络设置");
    }
}
