/*
 * Creates the root, image, download and crash directories named by the BaseConstants paths, for
 * each one that does not exist yet.
 */
package com.common.library.utils;

import android.os.Environment;

import com.common.library.BaseConstants;

import java.io.File;

/**
 * 只操作文件的管理器
 */

public class ApplicationManager extends BaseManager {

    /**
     * 创建应用的文件
     */
    public static final void createFile(String root_Path) {

        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + root_Path;

        String imagePath = rootPath + BaseConstants.IMAGE_PATH;
        String downloadPath = rootPath + BaseConstants.DOWNLOAD_PATH;
        String crashPath = rootPath + BaseConstants.CRASH_PATH;

        File rootFile = new File(BaseConstants.ROOT_PATH);
        // mkdirs also creates missing parent directories. Its boolean result is ignored, so a
        // failed creation is silent.
        if (!rootFile.exists())
            rootFile.mkdirs();

        File imageFile = new File(BaseConstants.IMAGE_PATH);
        if (!imageFile.exists())
            imageFile.mkdirs();

        File downloadFile = new File(BaseConstants.DOWNLOAD_PATH);
        if (!downloadFile.exists())
            downloadFile.mkdirs();

        File crashFile = new File(BaseConstants.CRASH_PATH);
        if (!crashFile.exists())
            crashFile.mkdirs();
    }

}
