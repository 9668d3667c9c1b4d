/*
 * Helpers for the android.hardware.Camera API. They choose preview and picture sizes, set the
 * display orientation from screen rotation and camera facing, and find the back and front camera
 * ids. They also rewrite a saved photo's EXIF orientation tag and write captured image bytes to a
 * file. Size selection sorts the supported sizes by width with SizeComparator, prefers a size that
 * matches the aspect ratio or the screen, and otherwise takes the widest. The screen sizes come
 * from static fields on CWDApplication, which must already hold the real values.
 * setPictureDegreeZero works on a file already on disk, such as the one savePicture writes.
 */
package com.fensaza.cheweidai.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.Environment;
import android.view.Surface;
import android.view.WindowManager;

import com.common.library.utils.BaseUtils;
import com.common.library.utils.LogUtils;
import com.common.library.utils.ToastUtils;
import com.fensaza.cheweidai.CWDApplication;
import com.fensaza.cheweidai.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * description:camera相关工具
 */

public class CameraUtils extends BaseUtils{

    /**
     * Orders sizes by width only, ascending. Sizes of equal width compare equal, and
     * Collections.sort is stable, so they keep their original order.
     */
    private static class SizeComparator implements Comparator<Camera.Size> {

        @Override
        public int compare(Camera.Size o1, Camera.Size o2) {

            return o1.width < o2.width ? -1 : (o1.width == o2.width ? 0 : 1);

        }

    }

    /**
     * 获取最合适的尺寸
     *
     * @param sizes
     * @param displayRatio
     * @return
     */
    public static Camera.Size getProperSize4Ratio(List<Camera.Size> sizes, float displayRatio) {

        // A non-empty list is required beyond this check, because the last fallback reads
        // sizes.get(sizes.size() - 1).
        if (sizes == null)
            return null;

        Camera.Size result = null;

        // Sorting changes the caller's list in place. Because later matches overwrite result, the
        // widest size within 0.1 of the ratio wins. For a ratio of 1.78, both 1280x720 and
        // 1920x1080 (1.778) match, and 1920x1080 is kept.
        Collections.sort(sizes, new SizeComparator());

        for (Camera.Size s : sizes) {
            float curRatio = ((float) s.width) / ((float) s.height);
            LogUtils.d("--", "curRatio=" + curRatio);
            // 相机的尺寸通常为横着的 所以width/height
            if (Math.abs(displayRatio - curRatio) < 0.1) {
                result = s;
            }
        }
        LogUtils.d(TAG, "最优result：" + (null == result ? "" : ("width=" + result.width + "--height=" + result.height)));

        // 最优结果为空
        if (null == result) {
            // If no size is close enough, this step looks for an exact ratio match with the
            // screen's width/height; the widest equal match is kept again.
            float defaultRatio = (float) CWDApplication.mWidthPixels / (float) CWDApplication.mHeightPixels;
            LogUtils.d(TAG, "defaultRatio=" + defaultRatio);
            for (Camera.Size s : sizes) {
                float curRatio = ((float) s.width) / ((float) s.height);
                if (curRatio == defaultRatio) {
                    result = s;
                }
            }
        }
        LogUtils.d(TAG, "屏幕比例result：" + (null == result ? "" : ("width=" + result.width + "--height=" + result.height)));

        if (result == null) {
            // The last resort is the widest supported size, the final element after sorting.
            result = sizes.get(sizes.size() - 1);
        }
        LogUtils.d(TAG, "最后一个result：" + (null == result ? "" : ("width=" + result.width + "--height=" + result.height)));

        return result;

    }

    /**
     * 设置相机的显示方向，和预览的画面的方向
     *
     * @param context
     * @param camera
     * @param cameraId
     */
    public static void setCameraDisplayOrientation(Context context, Camera camera, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        int rotation = manager.getDefaultDisplay().getRotation();
        LogUtils.d(TAG, "rotation=" + rotation);
        int degrees = 0;
        // Turns the Surface rotation constant into degrees; an unknown value leaves 0.
        switch (rotation) {
        case Surface.ROTATION_0:
            degrees = 0;
            break;
        case Surface.ROTATION_90:
            degrees = 90;
            break;
        case Surface.ROTATION_180:
            degrees = 180;
            break;
        case Surface.ROTATION_270:
            degrees = 270;
            break;
        }
        //前置摄像头需要调整为结果相反
        int result;
        // Front camera: sensor 270 with screen rotation 90 gives (270 + 90) % 360 = 0, then (360 -
        // 0) % 360 = 0.
        if (Camera.CameraInfo.CAMERA_FACING_FRONT == info.facing) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else {
            // Back camera: sensor 90 with rotation 0 gives (90 - 0 + 360) % 360 = 90. Adding 360
            // keeps the value non-negative before the modulo.
            result = (info.orientation - degrees + 360) % 360;
        }
        LogUtils.d(TAG, "result=" + result);
        camera.setDisplayOrientation(result);
    }

    /**
     * 根据拍摄时的方向修正图片的Orientation tag
     *
     * @param imagePath
     * @param isFrontCameraShoot
     */
    public static void setPictureDegreeZero(String imagePath, boolean isFrontCameraShoot) {
        // Errors while reading or saving EXIF are only printed; the caller gets no signal.
        try {
            rotatingPhoto(imagePath, isFrontCameraShoot);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void rotatingPhoto(String path, boolean isFrontCameraShoot) throws IOException {
        ExifInterface exifInterface = new ExifInterface(path);
        // A photo with no orientation tag reads as ORIENTATION_NORMAL and takes the default branch
        // below.
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        LogUtils.d("--", "orientation=" + orientation);
        int rotate = ExifInterface.ORIENTATION_NORMAL;
        // Normal, or any unlisted value, becomes ROTATE_90, or ROTATE_270 for a front-camera shot.
        // 90 and 270 swap, and 180 stays the same. Only the tag changes; the pixels are never
        // rotated.
        switch (orientation) {
        default:
            rotate = ExifInterface.ORIENTATION_ROTATE_90;
            if (isFrontCameraShoot) {
                rotate = ExifInterface.ORIENTATION_ROTATE_270;

            }
            break;
        case ExifInterface.ORIENTATION_ROTATE_90:
            rotate = ExifInterface.ORIENTATION_ROTATE_270;
            break;
        case ExifInterface.ORIENTATION_ROTATE_270:
            rotate = ExifInterface.ORIENTATION_ROTATE_90;
            break;
        case ExifInterface.ORIENTATION_ROTATE_180:
            rotate = ExifInterface.ORIENTATION_ROTATE_180;
            break;
        }

        exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(rotate));
        // Writes the changed tag back into the same file at path.
        exifInterface.saveAttributes();
    }

    /**
     * 获取后摄像头id
     *
     * @return
     */
    public static int getDefaultCameraId() {
        int defaultCameraId = -1;

        // Find the total number of cameras available
        int numberOfCameras = Camera.getNumberOfCameras();

        // Find the ID of the default camera
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // The loop keeps the last back-facing id it finds. If no camera faces back but cameras
        // exist, id 0 is used; with no cameras at all, -1 is returned.
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                defaultCameraId = i;
            }
        }
        if (-1 == defaultCameraId && numberOfCameras > 0) {
            defaultCameraId = 0;
        }

        LogUtils.d(TAG, "defaultCameraId=" + defaultCameraId);

        return defaultCameraId;
    }

    /**
     * 获取前摄像头id
     *
     * @return
     */
    public static int getFrontCameraId() {
        int frontCameraId = -1;
        // Find the total number of cameras available
        int numberOfCameras = Camera.getNumberOfCameras();
        // Find the ID of the front camera
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // This works like the back-camera search, so a device with no front camera still gets id 0
        // when any camera exists.
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontCameraId = i;
            }
        }
        if (-1 == frontCameraId && numberOfCameras > 0) {
            frontCameraId = 0;
        }
        LogUtils.d(TAG, "frontCameraId=" + frontCameraId);
        return frontCameraId;
    }

    /**
     * 设置相机预览的大小为 大
     * @param parameters
     * @return
     */
    public static Camera.Size setMaxPreviewSize(Camera.Parameters parameters) {
        Camera.Size result = null;
        List<Camera.Size> localSizes = parameters.getSupportedPreviewSizes();
        if (localSizes != null) {
            Collections.sort(localSizes, new SizeComparator());
            for (Camera.Size localSize : localSizes) {
                // Camera sizes are landscape, so a match needs width and height swapped against
                // the screen: a 1080x1920 screen matches 1920x1080. Without a match, the widest
                // size is used.
                if (localSize.height == CWDApplication.mWidthPixels && localSize.width == CWDApplication.mHeightPixels) {
                    result = localSize;
                }
            }
            if (null == result) {
                result = localSizes.get(localSizes.size() - 1);
            }
            // Only this Parameters object changes, and the caller must still pass it to
            // Camera.setParameters. A null supported list leaves it untouched and returns null.
            parameters.setPreviewSize(result.width, result.height);
        }
        return result;
    }

    /**
     * 设置相机拍照大小为 大
     * @param parameters
     * @return
     */
    public static Camera.Size setMaxPictureSize(Camera.Parameters parameters) {
        Camera.Size result = null;
        List<Camera.Size> localSizes = parameters.getSupportedPictureSizes();
        if (localSizes != null) {
            Collections.sort(localSizes, new SizeComparator());
            for (Camera.Size localSize : localSizes) {
                // 取与横屏屏幕尺寸一致的尺寸
                if (localSize.height == CWDApplication.mWidthPixels && localSize.width == CWDApplication.mHeightPixels) {
                    result = localSize;
                }
            }
            if (null == result) {
                result = localSizes.get(localSizes.size() - 1);
            }
            // Uses the same rule as the preview: a screen-sized match, else the widest picture
            // size, set only on this Parameters object.
            parameters.setPictureSize(result.width, result.height);
        }
        return result;
    }

    /**
     * 存储从摄像头获取到的数据成图片
     * @param mContext
     * @param camera
     * @param isFrontCameraShoot
     * @param data
     * @param savePath
     * @return true：表示存储成功
     */
    public static boolean savePicture(Context mContext, Camera camera, boolean isFrontCameraShoot, byte[] data, String savePath) {
        boolean result = false;
        Bitmap bitmap = null;
        BufferedOutputStream bos = null;
        try {
            // The bytes are decoded to a Bitmap and encoded again as JPEG, rather than copied to
            // the file as they are.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

            // The file is written only when external storage is mounted; otherwise a toast is
            // shown and false is returned.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File file = new File(savePath);
                // Any existing file at savePath is deleted and made again, so the new picture
                // replaces it.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                bos = new BufferedOutputStream(new FileOutputStream(file));
                // The image is written as a JPEG at quality 100. The result is what compress
                // returns.
                result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            } else {
                ToastUtils.showToastOnce(mContext, R.string.hint_no_sdcard);
            }

        } catch (IOException e) {
            // An I/O failure shows the shoot-failed toast, and the method returns false.
            ToastUtils.showToastOnce(mContext, R.string.hint_shoot_failed);
        } finally {
            // On every path the stream is flushed and closed and the bitmap recycled. An error
            // while flushing or closing turns a successful compress into false.
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    result = false;
                }
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return result;
    }
}
