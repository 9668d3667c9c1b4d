/*
 * File helpers that read a text file from assets and turn files into content Uris through
 * FileProvider.
 */
package com.common.library.utils;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具：读取assets，文件转Uri(FileProvider，authority为 包名.fileprovider)
 */
public class FileUtils extends BaseUtils {

    /**
     * 读取assets中的文本文件，失败返回null
     */
    public static String readFileFromAssets(Context context, String fileName, String charsetName) {
        // The stream is closed by try-with-resources on both success and failure.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 4096-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // An unknown charset name throws UnsupportedEncodingException, an IOException, so it
            // also ends in null.
            return out.toString(charsetName);
        } catch (IOException e) {
            LogUtils.e(TAG, "读取assets文件失败：" + fileName);
            return null;
        }
    }

    public static Uri getUriFromFile(Context context, File file) {
        // The authority is the package name plus .fileprovider, and it must match a provider
        // declared in the manifest or FileProvider rejects the call.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static Uri getUriFromFilePath(Context context, String filePath) {
        return getUriFromFile(context, new File(filePath));
    }
}
