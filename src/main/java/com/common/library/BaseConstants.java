/*
 * Fixed directory paths under external storage, computed once when the class loads, with each
 * subfolder built from the root.
 */
package com.common.library;

import android.os.Environment;

/**
 * 基础常量：应用在外部存储上的目录(不以分隔符结尾)
 */
public class BaseConstants {

    /**
     * For example, with external storage at /storage/emulated/0 the image folder becomes
     * /storage/emulated/0/cheweidai/image.
     */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cheweidai";

    public static final String IMAGE_PATH = ROOT_PATH + "/image";

    public static final String DOWNLOAD_PATH = ROOT_PATH + "/download";

    public static final String CRASH_PATH = ROOT_PATH + "/crash";
}
