/*
 * Thin wrappers over android.util.Log, with a fixed tag when none is given.
 */
package com.common.library.utils;

import android.util.Log;

/**
 * 日志工具，不带tag时使用默认tag
 */
public class LogUtils extends BaseUtils {

    private static final String DEFAULT_TAG = "LogUtils";

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf makes a null message log as the text null.
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
