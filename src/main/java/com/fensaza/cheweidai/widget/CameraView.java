/*
 * A SurfaceView that owns at most one android.hardware.Camera. openCamera picks and configures a
 * camera, switchCamera reopens with the other facing, and takePicture hands the JPEG data to a
 * callback. Preview starts only once the camera is open and the surface exists, whichever happens
 * last, tracked through isSurfaceCreated. Destroying the surface releases the camera, so
 * openCamera must run again before preview can resume.
 */
package com.fensaza.cheweidai.widget;

import android.Manifest;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.common.library.utils.LogUtils;
import com.fensaza.cheweidai.CWDApplication;
import com.fensaza.cheweidai.utils.CameraUtils;

import java.io.IOException;
import java.util.List;

/**
 * 相机预览：打开、切换前后摄像头、拍照，界面销毁时释放相机
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraView";

    /**
     * 拍照需要的权限
     */
    public static final String[] NEED_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Camera mCamera;
    /**
     * -1 means no camera has been chosen yet; openCamera() fills it with the default id on first
     * use.
     */
    private int mCameraId = -1;
    private boolean isSurfaceCreated;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * 打开相机，默认后摄像头；已打开的先释放
     */
    public void openCamera() {
        if (mCameraId < 0) {
            mCameraId = CameraUtils.getDefaultCameraId();
        }
        openCamera(mCameraId);
    }

    private void openCamera(int cameraId) {
        // Releasing first means only one Camera is ever held, including during a switch.
        releaseCamera();
        if (cameraId < 0) {
            LogUtils.d(TAG, "没有可用的摄像头");
            return;
        }
        try {
            mCamera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            LogUtils.d(TAG, "打开相机失败：" + e.getMessage());
            return;
        }
        // Recorded only after a successful open, so a failed switch leaves the earlier id in
        // place.
        mCameraId = cameraId;
        Camera.Parameters parameters = mCamera.getParameters();
        // 相机尺寸为横向，按屏幕长边比短边取预览尺寸
        float ratio = (float) Math.max(CWDApplication.mWidthPixels, CWDApplication.mHeightPixels)
                / Math.max(1, Math.min(CWDApplication.mWidthPixels, CWDApplication.mHeightPixels));
        Camera.Size previewSize = CameraUtils.getProperSize4Ratio(parameters.getSupportedPreviewSizes(), ratio);
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        CameraUtils.setMaxPictureSize(parameters);
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Applied only when listed, because setParameters rejects unsupported values.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        mCamera.setParameters(parameters);
        CameraUtils.setCameraDisplayOrientation(getContext(), mCamera, cameraId);
        if (isSurfaceCreated) {
            startPreview();
        }
    }

    /**
     * 切换前后摄像头
     */
    public void switchCamera() {
        // If CameraUtils returns a negative id, openCamera releases the current camera and leaves
        // none open.
        openCamera(isFrontCamera() ? CameraUtils.getDefaultCameraId() : CameraUtils.getFrontCameraId());
    }

    /**
     * 拍照，照片数据交给callback保存
     *
     * @param pictureName 照片名称
     */
    public void takePicture(String pictureName, Camera.PictureCallback callback) {
        LogUtils.d(TAG, "takePicture：" + pictureName);
        // The third argument receives the JPEG data. The preview stops after a picture is taken,
        // so call startPreview to resume.
        mCamera.takePicture(null, null, callback);
    }

    /**
     * 开始（或拍照后重新开始）预览
     */
    public void startPreview() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (IOException e) {
            LogUtils.d(TAG, "预览失败：" + e.getMessage());
        }
    }

    public boolean isFrontCamera() {
        if (mCameraId < 0) {
            return false;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        return Camera.CameraInfo.CAMERA_FACING_FRONT == info.facing;
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        isSurfaceCreated = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isSurfaceCreated = false;
        // mCamera is now null, so a new surface shows nothing until openCamera runs again.
        releaseCamera();
    }
}
