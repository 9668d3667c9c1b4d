/*
 * Toast helpers where showToastOnce reuses one static Toast so that a new message replaces the one
 * on screen. showToastDefault instead makes an independent Toast on each call.
 */
package com.common.library.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Toast工具：showToastOnce 共用一个Toast，新的内容替换正在显示的
 */
public class ToastUtils extends BaseUtils {

    private static Toast sToast;

    public static void showToastOnce(Context context, @StringRes int resId) {
        showToastOnce(context, context.getString(resId));
    }

    public static void showToastOnce(Context context, String msg) {
        if (sToast == null) {
            // Built with the application context so the static toast holds no activity.
            sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            // Later calls only change the text, reusing the same toast and its short duration.
            sToast.setText(msg);
        }
        sToast.show();
    }

    public static void showToastDefault(Context context, String msg) {
        // Each call makes a separate toast, so several calls queue one after another.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
