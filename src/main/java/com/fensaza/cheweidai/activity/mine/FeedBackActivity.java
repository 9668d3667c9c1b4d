/*
 * Collects feedback text, an optional email and an optional picture, and posts them to the server.
 * A picture comes from the gallery (request 500) or from the camera (501, after a permission
 * check). onActivityResult stores the picture path in mPicturePath, and upLoadPic sends it through
 * UploadDialog, which shows the image on success or clears the path on failure. Submitting needs
 * non-empty text: save sends the text, a name derived from mPicturePath and the email, then closes
 * on success. The camera output path survives recreation through the saved instance state.
 */
package com.fensaza.cheweidai.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.FileUtils;
import com.common.library.utils.GlideImageManager;
import com.common.library.utils.PhotoUtils;
import com.common.library.utils.ToastUtils;
import com.common.library.utils.runtimepermissions.PermissionsManager;
import com.common.library.utils.runtimepermissions.PermissionsResultAction;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.Constants;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.event.PhotoUploadCallback;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.utils.ApplicationManager;
import com.fensaza.cheweidai.widget.CameraView;
import com.fensaza.cheweidai.widget.dialog.EditPicDialog;
import com.fensaza.cheweidai.widget.dialog.UploadDialog;

/**
 * Description: 意见反馈
 */

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ed_questions_opinions)
    EditText mEdQuestionsOpinions;
    @BindView(R.id.iv_questions_opinions)
    ImageView mIvQuestionsOpinions;
    @BindView(R.id.cv_feed_back_submit)
    CardView mCvSubmit;
    @BindView(R.id.tv_num_count)
    TextView mTvNumCount;
    @BindView(R.id.et_email)
    EditText mEtEmail;

    /**
     * 默认的拍照路径
     */
    public String mDefaultPath;
    /**
     * 需要保存到服务器的图片路径
     */
    private String mPicturePath;


    /**
     * Built on the first upload and reused; its callbacks read mPicturePath when they fire, not
     * when the dialog was created.
     */
    private UploadDialog mUploadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_feed_back, R.string.feedback);
        if (savedInstanceState != null) {
            // Restores the camera output path if the activity was recreated while the camera app
            // was in front, so that result 501 can still find the photo.
            mDefaultPath = savedInstanceState.getString("default_path");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("default_path", mDefaultPath);
    }

    @Override
    protected void init() {
        setOnClickListeners(this, mIvQuestionsOpinions, mCvSubmit);
        // The counter starts at "0", and afterTextChanged rewrites it with the current text length
        // after every edit.
        mTvNumCount.setText(getString(R.string.number_limit, "0"));
        mEdQuestionsOpinions.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvNumCount.setText(getString(R.string.number_limit, s.length() + ""));
            }
        });
    }

    public void save() {
        // imgUrl is derived from the local picture path through ApplicationManager.subFileName,
        // not from the upload callback's url.
        OkGo.<ResultBean<String>>post("https://s.parkloan.example/skypark/suggestion/save")
                .params("content", mEdQuestionsOpinions.getText().toString())
                .params("imgUrl", ApplicationManager.subFileName(mPicturePath))
                .params("email", mEtEmail.getText().toString())
                .execute(new ResultBeanCallback<ResultBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResultBean<String>> response) {
                ToastUtils.showToastDefault(FeedBackActivity.this, getString(R.string.feedback_success));
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_questions_opinions:
                final EditPicDialog editPicDialog = new EditPicDialog(mContext);
                editPicDialog.show();
                // The album option opens an image picker with request code 500, which
                // onActivityResult handles.
                editPicDialog.mTvUploadAlbum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editPicDialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*");
                        ((Activity) mContext).startActivityForResult(intent, 500);
                    }
                });
                editPicDialog.mTvUploadPhotos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editPicDialog.dismiss();
                        // The camera option goes through the permission check before takePhoto.
                        checkPremiss();
                    }
                });

                break;
            case R.id.cv_feed_back_submit:
                // Only the feedback text is required; the email and picture may be empty.
                if (!TextUtils.isEmpty(mEdQuestionsOpinions.getText().toString())) {
                    save();
                } else {
                    ToastUtils.showToastDefault(this, getString(R.string.questions_opinions_tip));
                }
                break;
        }
    }

    private void takePhoto() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each shot gets a timestamped file name, and the path is stored before launching because
        // the camera result carries no path.
        mDefaultPath = Constants.IMAGE_PATH + getString(R.string.picture_name, System.currentTimeMillis());
        Uri fileUri = FileUtils.getUriFromFilePath(mContext, mDefaultPath);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(openCameraIntent, 501);
    }


    public void upLoadPic() {
        if (mUploadDialog == null) {
            mUploadDialog = new UploadDialog(mContext, new PhotoUploadCallback() {
                @Override
                public void uploadSucceed(String url, String key, int requestCode) {
                    // Shows the local file at mPicturePath, not the uploaded url, in the image
                    // view.
                    GlideImageManager.loadImage(mContext, mPicturePath, mIvQuestionsOpinions);
                }

                @Override
                public void uploadFailed(String error) {
                    // Clearing the path on failure keeps a failed picture out of the later save.
                    mPicturePath = null;
                }
            });
        }
        // 503 is passed through as the request code, and the callback here does not use it.
        mUploadDialog.upload(mPicturePath, 503);
    }

    private void checkPremiss() {
        // With all camera permissions already granted, the photo is taken at once; otherwise
        // takePhoto runs only in onGranted, and a denial does nothing.
        if (!PermissionsManager.getInstance().hasAllPermissions(mContext, CameraView.NEED_PERMISSIONS)) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(FeedBackActivity.this, CameraView
                    .NEED_PERMISSIONS, new PermissionsResultAction(FeedBackActivity.this) {
                @Override
                public void onGranted() {
                    takePhoto();
                }

                @Override
                public void onDenied(String permission) {
                }
            });
        } else {
            takePhoto();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //gallery
            if (requestCode == 500 && null != data) {
                Uri uri = data.getData();
                mPicturePath = PhotoUtils.getPathFromUri(FeedBackActivity.this, uri);
                upLoadPic();
            }

            //拍照
            if (requestCode == 501) {
                // The camera wrote to mDefaultPath, which takePhoto set before launching, so that
                // path becomes the picture to upload.
                mPicturePath = mDefaultPath;
                upLoadPic();
            }
        }
    }
}
