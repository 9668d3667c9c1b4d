/*
 * Shows a camera screen for one ID-card photo, or a review screen for an existing one, chosen by
 * whether a FILE_PATH extra is present. In capture mode, onStart checks the camera permissions and
 * opens CameraView. The shutter calls takePicture with this activity as its callback.
 * onPictureTaken compresses and saves the image under Constants.IMAGE_PATH plus mPictureName, then
 * swaps in the confirm layout. Completing, deleting or picking from the album sets RESULT_OK with
 * a photo_status of new, update or delete and closes the screen.
 */
package com.fensaza.cheweidai.activity.loan;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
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

public class IdentityCardShootActivityCopy extends BaseActivity implements View.OnClickListener, Camera.PictureCallback {

    /**
     * Name used both for saving the capture and for the FILE_PATH that complete returns. It is
     * renewed only on entry to capture mode and on retake, so both uses refer to the same file.
     */
    private String mPictureName;
    /**
     * Set to true by onStart in capture mode and whenever the camera opens. While it is false,
     * retake on the preview screen can enter capture mode.
     */
    private boolean isCheckPremiss;
    private int mCurrentShootType;
    /**
     * Path of an existing photo from FILE_PATH. Null or empty selects capture mode, and only then
     * does onStart open the camera.
     */
    private String mPictureUrl;
    private String mImgTId;
    /**
     * Set when retake is chosen on the preview screen, so complete and onActivityResult report
     * update instead of new.
     */
    private boolean isUpdate;
    @BindView(R.id.ll_open_album)
    LinearLayout mLlOpenAlbm;
    @BindView(R.id.ll_shoot_picture)
    LinearLayout mLlShootPicture;
    @BindView(R.id.ll_preview_picture)
    LinearLayout mLlPreviewPicture;
    @BindView(R.id.iv_take_picture)
    ImageView mIvTakePicture;
    @BindView(R.id.ll_take_pciture)
    LinearLayout mLlTakePicture;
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
    @BindView(R.id.iv_preview_picture)
    ImageView mIvPreviewPicture;
    @BindView(R.id.tv_preview_rephotograph)
    TextView mTvPreviewRephotograph;
    @BindView(R.id.tv_preview_delete)
    TextView mTvPreviewDelete;
    @BindView(R.id.iv_preview_back)
    ImageView mIvPreviewBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout with a title bar showing R.string.title_shoot_identity_card.
        setContentViewWithDefaultTitle(R.layout.activity_identity_card_shoot, R.string.title_shoot_identity_card);
    }

    @Override
    protected void init() {

        // The title bar's right icon becomes a camera-switch button only when at least two cameras
        // exist.
        if (Camera.getNumberOfCameras() >= 2) {
            mIvTitleRight.setVisibility(View.VISIBLE);
            mIvTitleRight.setImageResource(R.drawable.ic_switch_camera);
        }
        mCurrentShootType = getIntent().getIntExtra("extra_shoot_type", ShootType.TYPE_FRONT);
        mPictureUrl = getIntent().getStringExtra("FILE_PATH");
        // An empty path means a new capture; otherwise the existing photo is shown for review.
        if (TextUtils.isEmpty(mPictureUrl)) {
            initShootType();
        } else {
            previewPicture();
        }
        setOnClickListeners(this, mIvTitleRight, mIvTakePicture, mTvRephotograph, mTvComplete, mTvPreviewRephotograph, mTvPreviewDelete, mIvPreviewBack, mLlOpenAlbm);
    }

    /**
     * 预览照片
     */
    private void previewPicture() {
        // The title bar is hidden here because the preview layout has its own back button,
        // iv_preview_back.
        mToolBar.setVisibility(View.GONE);
        mLlPreviewPicture.setVisibility(View.VISIBLE);
        mLlTakePicture.setVisibility(View.GONE);
        mLlShootPicture.setVisibility(View.GONE);
        GlideImageManager.loadImage(mContext, mPictureUrl, mIvPreviewPicture);
    }

    /**
     * 根据拍照类型显示对应的界面
     */
    private void initShootType() {
        // All three layouts are reset to the camera view, so this is safe to call again when
        // leaving the preview screen.
        mToolBar.setVisibility(View.VISIBLE);
        mLlShootPicture.setVisibility(View.VISIBLE);
        mLlPreviewPicture.setVisibility(View.GONE);
        mLlTakePicture.setVisibility(View.GONE);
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
            // Other photos hide the guide frame, the hint and the title name, and the captured
            // image is stretched with FIT_XY.
            case ShootType.TYPE_OTHER:
                mIvPictureRange.setVisibility(View.GONE);
                mTvShootHintContent.setVisibility(View.GONE);
                mTvTitleName.setVisibility(View.GONE);
                mIvPicture.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            default:
                break;
        }
        // Each entry into capture mode gets a new time-based name.
        createPhotoName();
    }

    /**
     * 检查拍照权限
     */
    private void checkPremiss() {
        // When all permissions in CameraView.NEED_PERMISSIONS are held, the camera opens now.
        // Otherwise it opens only in onGranted, and a denial leaves it closed.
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
        // The name comes from R.string.picture_name filled in with the current time in
        // milliseconds.
        mPictureName = getString(R.string.picture_name, System.currentTimeMillis());
        LogUtils.d(TAG, "mPictureName=" + mPictureName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_right:
                mCameraView.switchCamera();
                break;
            case R.id.ll_open_album:
                Intent i = new Intent(Intent.ACTION_GET_CONTENT, null);
                i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 500 must match the check in onActivityResult.
                startActivityForResult(i, 500);
                break;
            case R.id.iv_take_picture:
                try {
                    // The shutter is disabled until a retake (or a failed save), so a second tap
                    // cannot start another capture before onPictureTaken.
                    mCameraView.takePicture(mPictureName, this);
                    mIvTitleRight.setVisibility(View.INVISIBLE);
                    mIvTakePicture.setEnabled(false);
                } catch (Exception e) {
                    // A failed takePicture re-enables the shutter and shows a toast, so the user
                    // can tap again.
                    mIvTakePicture.setEnabled(true);
                    LogUtils.d(TAG, "拍照失败：" + e.getMessage());
                    ToastUtils.showToastOnce(mContext, R.string.hint_shoot_failed);
                }
                break;
            case R.id.tv_rephotograph:
                // Retake restores the shutter and, on devices with two or more cameras, the switch
                // icon. It then takes a new name and, through rephotograph, restarts the preview
                // and shows the camera layout again.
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
                // Only while isCheckPremiss is false, as it is when the screen opened in preview
                // mode, does retake here mark the result as an update, switch to the camera layout
                // and open the camera.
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
        // The preview is restarted because android.hardware.Camera stops it after takePicture.
        mCameraView.startPreview();
        mLlShootPicture.setVisibility(View.VISIBLE);
        mLlTakePicture.setVisibility(View.GONE);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        try {
            // PhotoUtils.compress receives 270 for the front camera and 90 for the back camera.
            // The compressed bytes are both displayed and saved.
            byte[] bytes = PhotoUtils.compress(data, mCameraView.isFrontCamera() ? 270 : 90);
            Glide.with(this).load(bytes).into(mIvPicture);
            CameraUtils.savePicture(mContext, null, mCameraView.isFrontCamera(), bytes,
                    Constants.IMAGE_PATH + mPictureName);
            mLlTakePicture.setVisibility(View.VISIBLE);
            mLlShootPicture.setVisibility(View.GONE);
        } catch (IOException e) {
            // On an IOException the confirm layout stays hidden, the shutter is re-enabled and the
            // preview restarted, so the user can shoot again.
            LogUtils.d(TAG, "拍照失败：" + e.getMessage());
            ToastUtils.showToastOnce(mContext, R.string.hint_shoot_failed);
            mIvTakePicture.setEnabled(true);
            mCameraView.startPreview();
        }
    }

    /**
     * Returns the path saved in onPictureTaken, with photo_status update after a retake from the
     * preview screen and new otherwise.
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
     * Reports photo_status delete and gives no path.
     */
    private void delete() {
        Intent back = new Intent();
        back.putExtra("photo_status", "delete");
        setResult(RESULT_OK, back);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks or other request codes leave the screen open.
        if (RESULT_OK == resultCode && requestCode == 500 && data != null) {
            Uri photoUri = data.getData();
            // The album Uri becomes a file path, so the caller receives FILE_PATH the same way as
            // after a capture.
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

    @Override
    protected void onStart() {
        super.onStart();
        // In capture mode, the permission check and camera open are repeated on every onStart.
        // isCheckPremiss is set to true first, whatever the permission result.
        if (TextUtils.isEmpty(mPictureUrl)) {
            isCheckPremiss = true;
            checkPremiss();
        }
    }
}
