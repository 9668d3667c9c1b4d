/*
 * Runs a camera screen for one ID-card photo, or shows an existing photo for review. init picks
 * the mode from the FILE_PATH extra: with no path it shows the camera frame, and onStart checks
 * permissions and opens the camera; with a path it shows the preview frame. The shutter passes
 * this activity as the PictureCallback to CameraView.takePicture. onPictureTaken then compresses
 * the bytes, saves them as Constants.IMAGE_PATH plus mPictureName and shows the confirm frame.
 * Completing, deleting or picking from the album each sets RESULT_OK with a photo_status extra of
 * new, update or delete and finishes.
 */
package com.fensaza.cheweidai.activity.loan;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.common.library.activity.BaseActivity;
import com.common.library.utils.GlideImageManager;
import com.common.library.utils.LogUtils;
import com.common.library.utils.PhotoUtils;
import com.common.library.utils.ToastUtils;
import com.common.library.utils.runtimepermissions.PermissionsManager;
import com.common.library.utils.runtimepermissions.PermissionsResultAction;
import com.fensaza.cheweidai.Constants;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.utils.CameraUtils;
import com.fensaza.cheweidai.utils.annotation.ShootType;
import com.fensaza.cheweidai.widget.CameraView;

import java.io.IOException;

public class IdentityCardShootActivity extends BaseActivity implements View.OnClickListener, Camera.PictureCallback {

    /**
     * File name for the current capture, built from the time. onPictureTaken saves to
     * Constants.IMAGE_PATH plus this name, and complete returns that same path, so it must stay
     * unchanged between the two; it is renewed only when capture mode is entered or a retake is
     * chosen.
     */
    private String mPictureName;
    /**
     * Set to true when onStart starts the permission check in capture mode, or when the camera is
     * opened. While it is false, the preview screen's retake button switches to capture mode.
     */
    private boolean isCheckPremiss;
    /**
     * One of the ShootType values from extra_shoot_type, TYPE_FRONT when the extra is absent.
     * initShootType uses it to choose the guide image and hint.
     */
    private int mCurrentShootType;
    /**
     * Existing photo path from the FILE_PATH extra. Empty or null means capture mode; otherwise
     * the screen opens in preview mode, and onStart skips opening the camera.
     */
    private String mPictureUrl;
    private String mImgTId;
    /**
     * Becomes true only when retake is chosen on the preview screen. complete and onActivityResult
     * then report photo_status update instead of new.
     */
    private boolean isUpdate;
    @BindView(R.id.ll_open_album)
    LinearLayout mLlOpenAlbm;
    @BindView(R.id.fl_shoot_picture)
    FrameLayout mFlShootPicture;
    @BindView(R.id.fl_preview_picture)
    FrameLayout mFlPreviewPicture;
    @BindView(R.id.iv_take_picture)
    ImageView mIvTakePicture;
    @BindView(R.id.fl_take_pciture)
    FrameLayout mFlTakePicture;
    @BindView(R.id.cameraView)
    CameraView mCameraView;
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.tv_rephotograph)
    TextView mTvRephotograph;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.iv_picture_range)
    ImageView mIvPictureRange;
    @BindView(R.id.tv_shoot_hint_content)
    TextView mTvShootHintContent;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @BindView(R.id.iv_preview_picture)
    ImageView mIvPreviewPicture;
    @BindView(R.id.tv_preview_rephotograph)
    TextView mTvPreviewRephotograph;
    @BindView(R.id.tv_preview_delete)
    TextView mTvPreviewDelete;
    @BindView(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @BindView(R.id.iv_preview_back)
    ImageView mIvPreviewBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_card_shoot_copy);
    }

    /**
     * The camera-switch icon appears only when the device has two or more cameras. The same check
     * is repeated on retake, because the icon is hidden during a capture.
     */
    @Override
    protected void init() {

        if (Camera.getNumberOfCameras() >= 2) {
            mIvTitleRight.setVisibility(View.VISIBLE);
        }
        mCurrentShootType = getIntent().getIntExtra("extra_shoot_type", ShootType.TYPE_FRONT);
        mPictureUrl = getIntent().getStringExtra("FILE_PATH");
        if (TextUtils.isEmpty(mPictureUrl)) {
            initShootType();
        } else {
            previewPicture();
        }
        // All buttons share this one listener, and onClick tells them apart by view id, so a newly
        // added button must be both listed here and given a case there.
        setOnClickListeners(this, mIvTitleBack, mIvTitleRight, mIvTakePicture, mTvRephotograph, mTvComplete, mTvPreviewRephotograph, mTvPreviewDelete, mIvPreviewBack, mLlOpenAlbm);
    }

    /**
     * 预览照片
     */
    private void previewPicture() {
        mToolbar.setVisibility(View.GONE);
        mFlPreviewPicture.setVisibility(View.VISIBLE);
        mFlTakePicture.setVisibility(View.GONE);
        mFlShootPicture.setVisibility(View.GONE);
        // The toolbar is hidden in this mode because the preview frame has its own back button,
        // iv_preview_back.
        GlideImageManager.loadImage(mContext, mPictureUrl, mIvPreviewPicture);
    }

    /**
     * 根据拍照类型显示对应的界面
     */
    private void initShootType() {
        // Every frame is reset to the camera view first, so this works both on first entry and
        // when switching over from the preview screen.
        mToolbar.setVisibility(View.VISIBLE);
        mFlShootPicture.setVisibility(View.VISIBLE);
        mFlPreviewPicture.setVisibility(View.GONE);
        mFlTakePicture.setVisibility(View.GONE);
        switch (mCurrentShootType) {
            case ShootType.TYPE_FRONT:
                mIvPictureRange.setImageResource(R.drawable.ic_shoot_front);
                mTvShootHintContent.setText(R.string.hint_shoot_identity_card_front);
                break;
            case ShootType.TYPE_REVERSE:
                mIvPictureRange.setImageResource(R.drawable.ic_shoot_reverse);
                mTvShootHintContent.setText(R.string.hint_shoot_identity_card_reverse);
                break;
            case ShootType.TYPE_HAND:
                mIvPictureRange.setImageResource(R.drawable.ic_shoot_hand);
                mTvShootHintContent.setText(R.string.hint_shoot_identity_card_hand);
                break;
            // Other photos hide the guide, the hint and the title, and FIT_XY stretches the
            // captured image over the whole image view.
            case ShootType.TYPE_OTHER:
                mIvPictureRange.setVisibility(View.GONE);
                mTvShootHintContent.setVisibility(View.GONE);
                mTvTitle.setVisibility(View.GONE);
                mIvPicture.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            // An unknown type keeps the guide image and hint that the layout defines.
            default:
                break;
        }
        // Each entry into capture mode gets a fresh name, so a retake started from the preview
        // screen saves under a new name.
        createPhotoName();
    }

    /**
     * 检查拍照权限
     */
    private void checkPremiss() {
        // If every permission in CameraView.NEED_PERMISSIONS is already held, the camera opens at
        // once. Otherwise the camera opens only in onGranted, so after a denial it stays closed.
        if (!PermissionsManager.getInstance().hasAllPermissions(mContext, CameraView.NEED_PERMISSIONS)) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                    CameraView.NEED_PERMISSIONS, new PermissionsResultAction(this) {
                        @Override
                        public void onGranted() {
                            mCameraView.openCamera();
                            isCheckPremiss = true;
                        }

                        @Override
                        public void onDenied(String permission) {

                        }
                    });
        } else {
            mCameraView.openCamera();
            isCheckPremiss = true;
        }
    }

    /**
     * 生成照片名称
     */
    private void createPhotoName() {
        // Formats R.string.picture_name with System.currentTimeMillis(), so two names differ
        // whenever the calls are at least one millisecond apart.
        mPictureName = getString(R.string.picture_name, System.currentTimeMillis());
        LogUtils.d(TAG, "mPictureName=" + mPictureName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                this.finish();
                break;
            case R.id.iv_title_right:
                mCameraView.switchCamera();
                break;
            case R.id.ll_open_album:
                // The picked image returns to onActivityResult under request code 500, and the two
                // values must match.
                Intent i = new Intent(Intent.ACTION_GET_CONTENT, null);
                i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(i, 500);
                break;
            case R.id.iv_take_picture:
                try {
                    // The shutter is disabled until a retake or a failed save, and the camera switch
                    // hidden until a retake, so a second tap cannot start another capture before
                    // onPictureTaken.
                    mCameraView.takePicture(mPictureName, this);
                    mIvTitleRight.setVisibility(View.INVISIBLE);
                    mIvTakePicture.setEnabled(false);
                } catch (Exception e) {
                    mIvTakePicture.setEnabled(true);
                    LogUtils.d(TAG, "拍照失败：" + e.getMessage());
                    ToastUtils.showToastOnce(mContext, R.string.hint_shoot_failed);
                    mFlShootPicture.setVisibility(View.VISIBLE);
                    mFlTakePicture.setVisibility(View.GONE);
                }
                break;
            // Retake from the confirm frame restores the shutter and the switch icon, takes a new
            // file name and restarts the preview, because android.hardware.Camera stops the
            // preview after a picture is taken.
            case R.id.tv_rephotograph:
                mFlShootPicture.setVisibility(View.VISIBLE);
                mFlTakePicture.setVisibility(View.GONE);
                mIvTakePicture.setEnabled(true);
                if (Camera.getNumberOfCameras() >= 2) {
                    mIvTitleRight.setVisibility(View.VISIBLE);
                }
                createPhotoName();
                rephotograph();
                break;
            case R.id.tv_complete:
                complete();
                break;
            case R.id.iv_preview_back:
                finish();
                break;
            case R.id.tv_preview_rephotograph:
                // Acts only while isCheckPremiss is false, which is the case when the screen
                // opened in preview mode. It marks the result as an update, switches to the camera
                // frame and opens the camera.
                if (!isCheckPremiss) {
                    isUpdate = true;
                    initShootType();
                    checkPremiss();
                }
                break;
            case R.id.tv_preview_delete:
                delete();
                break;
        }
    }

    /**
     * 重新拍照
     */
    private void rephotograph() {
        mCameraView.startPreview();
        mFlShootPicture.setVisibility(View.VISIBLE);
        mFlTakePicture.setVisibility(View.GONE);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        try {
            // The angle passed to PhotoUtils.compress is 270 for the front camera and 90 for the
            // back camera. The same bytes are both shown in the confirm frame and saved, so the
            // confirmed image is the saved one.
            byte[] bytes = PhotoUtils.compress(data, mCameraView.isFrontCamera() ? 270 : 90);
            Glide.with(this).load(bytes).centerCrop().into(mIvPicture);
            CameraUtils.savePicture(mContext, null, mCameraView.isFrontCamera(), bytes,
                    Constants.IMAGE_PATH + mPictureName);
            mFlTakePicture.setVisibility(View.VISIBLE);
            mFlShootPicture.setVisibility(View.GONE);
        } catch (IOException e) {
            LogUtils.d(TAG, "拍照失败：" + e.getMessage());
            ToastUtils.showToastOnce(mContext, R.string.hint_shoot_failed);
            mIvTakePicture.setEnabled(true);
            mCameraView.startPreview();
        }
    }

    /**
     * Returns the path that onPictureTaken saved to. photo_status is update after a retake started
     * from the preview screen, and new otherwise.
     */
    private void complete() {
        Intent back = new Intent();
        back.putExtra("FILE_PATH", Constants.IMAGE_PATH + mPictureName);
        if (isUpdate) {
            back.putExtra("photo_status", "update");
        } else {
            back.putExtra("photo_status", "new");
        }
        setResult(RESULT_OK, back);
        this.finish();
    }

    /**
     * Sends only photo_status delete, with no FILE_PATH extra.
     */
    private void delete() {
        Intent back = new Intent();
        back.putExtra("photo_status", "delete");
        setResult(RESULT_OK, back);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes leave the screen open.
        if (RESULT_OK == resultCode && requestCode == 500 && data != null) {
            Uri photoUri = data.getData();
            // Turns the picked Uri into a file path, so an album pick returns a FILE_PATH extra
            // just as a capture does, with the same new or update rule.
            String path = PhotoUtils.getPathFromUri(this, photoUri);
            Intent back = new Intent();
            back.putExtra("FILE_PATH", path);
            if (isUpdate) {
                back.putExtra("photo_status", "update");
            } else {
                back.putExtra("photo_status", "new");
            }
            setResult(RESULT_OK, back);
            finish();
        }
    }

    /**
     * Runs each time the activity returns to the foreground in capture mode, so the camera is
     * reopened after the app comes back. isCheckPremiss is set before the check, so it is true
     * even if permission is then denied.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (TextUtils.isEmpty(mPictureUrl)) {
            isCheckPremiss = true;
            checkPremiss();
        }
    }
}
