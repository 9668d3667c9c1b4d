/*
 * Global default placeholder drawables that GlideImageManager falls back on; they stay 0 until
 * init is called.
 */
package com.common.library;

import android.support.annotation.DrawableRes;

/**
 * 库的全局设置：GlideImageManager 使用的默认占位图
 */
public class Common {

    public static int placeholderResId;
    public static int circlePlaceholderResId;

    /**
     * Call once at startup, before any image load that relies on the defaults.
     */
    public static void init(@DrawableRes int placeholder, @DrawableRes int circlePlaceholder) {
        placeholderResId = placeholder;
        circlePlaceholderResId = circlePlaceholder;
    }
}
