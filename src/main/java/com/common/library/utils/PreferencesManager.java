/*
 * Process-wide SharedPreferences wrapper storing string values in a private file named after the
 * package.
 */
package com.common.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 管理器(应用包名命名的文件)
 */
public class PreferencesManager extends BaseManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static PreferencesManager sInstance;
    private SharedPreferences mPreferences;

    private PreferencesManager(Context context) {
        // Holds the application context, so the singleton keeps no activity alive.
        mPreferences = context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static synchronized PreferencesManager getInstance(Context context) {
        if (sInstance == null) {
            // Only the first caller's context is used; later context arguments are ignored.
            sInstance = new PreferencesManager(context);
        }
        return sInstance;
    }

    public String get(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void put(String key, String value) {
        // apply writes to disk asynchronously; the new value can be read back immediately.
        mPreferences.edit().putString(key, value).apply();
    }
}
