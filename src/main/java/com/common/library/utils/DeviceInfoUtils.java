/*
 * Reads device fields from Build, including a deterministic ID made from hardware and model
 * strings.
 */
package com.common.library.utils;

import android.os.Build;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceInfoUtils extends BaseUtils {

    /**
     * 由设备的硬件与型号信息得到的伪唯一ID(同型号设备可能相同)
     */
    public static String getUniquePsuedoID() {
        String info = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT;
        // nameUUIDFromBytes gives a name-based (MD5) UUID, so the same concatenated Build strings
        // always yield the same ID.
        return UUID.nameUUIDFromBytes(info.getBytes()).toString();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }
}
