/*
 * Image helpers that resolve a picker Uri to a file path by querying the media store, and that
 * rotate and JPEG-compress raw image bytes.
 */
package com.common.library.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片工具：Uri转文件路径，照片旋转压缩
 */
public class PhotoUtils extends BaseUtils {

    /**
     * 相册等返回的Uri对应的文件路径，找不到时返回null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already holds the path, so no query is needed.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Uri queryUri = uri;
        String selection = null;
        String[] selectionArgs = null;
        // 文档选择器返回的媒体文档：按id在媒体库中查找
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            selection = MediaStore.Images.Media._ID + "=?";
            // Document ids have the form type:id; for example, image:42 yields 42 as the query
            // argument.
            selectionArgs = new String[]{DocumentsContract.getDocumentId(uri).split(":")[1]};
        }
        // The data column holds the file path; the cursor is closed by try-with-resources.
        try (Cursor cursor = context.getContentResolver().query(queryUri,
                new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null)) {
            // An empty cursor or no cursor falls through to null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "获取图片路径失败：" + uri);
        }
        return null;
    }

    /**
     * 旋转degrees度后压缩为JPEG(质量80)
     */
    public static byte[] compress(byte[] data, int degrees) throws IOException {
        // Undecodable bytes give null, which is reported as an IOException.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            throw new IOException("无法解码图片");
        }
        // Multiples of 360, including 0 and -360, skip the rotation step.
        if (degrees % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // filter true smooths the rotated pixels; width and height swap for 90 or 270.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The original is recycled once the rotated copy exists, to free its memory early.
            bitmap.recycle();
            bitmap = rotated;
        }
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return out.toByteArray();
        } finally {
            // Recycled in finally, so the bitmap is freed even if compression throws.
            bitmap.recycle();
        }
    }
}
