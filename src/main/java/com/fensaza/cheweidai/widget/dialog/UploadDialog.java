/*
 * Shows a non-cancelable progress dialog while QiNiuManager uploads a local file under a name from
 * ApplicationManager.subFileName(filePath), then passes the result to a PhotoUploadCallback. Each
 * upload call resets state through prepare and shows the dialog. QiNiuManager reports back through
 * the UploadCallback methods, which either move the bar or dismiss and forward. The cancel text
 * sets isCancelled, cancels the upload and dismisses, and from then on that upload's reports are
 * ignored until the next prepare.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.library.utils.ToastUtils;
import com.common.library.widget.dialog.BaseDialog;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.event.PhotoUploadCallback;
import com.fensaza.cheweidai.event.UploadCallback;
import com.fensaza.cheweidai.utils.ApplicationManager;
import com.fensaza.cheweidai.utils.QiNiuManager;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * 上传图片到七牛云的进度弹窗，文件名作为key，成功后回调本地路径和key
 */
public class UploadDialog extends BaseDialog implements UploadCallback {

    private TextView mTvProgress;
    private ProgressBar mPbUpload;
    private PhotoUploadCallback mPhotoUploadCallback;
    private String mFilePath;
    /**
     * Set by the cancel text and reset by prepare, this flag guards the progress, success and
     * failure callbacks, so late reports after a cancel touch neither the closed dialog nor the
     * caller.
     */
    private boolean isCancelled;

    public UploadDialog(Context context, PhotoUploadCallback photoUploadCallback) {
        super(context, R.layout.dialog_upload);
        mPhotoUploadCallback = photoUploadCallback;
    }

    @Override
    protected void initView() {
        // Back presses and outside touches cannot close the dialog, which leaves the cancel text
        // as the user's way out.
        setCancelable(false);
        mTvProgress = (TextView) getViewById(R.id.tv_upload_progress);
        mPbUpload = (ProgressBar) getViewById(R.id.pb_upload);
        getViewById(R.id.tv_upload_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancelled = true;
                QiNiuManager.getInstance().cancelUpload();
                dismiss();
                ToastUtils.showToastOnce(mContext, "已取消上传");
            }
        });
    }

    /**
     * 上传到私密空间
     */
    public void upload(String filePath, int requestCode) {
        prepare(filePath);
        // prepare runs first so that mFilePath and the cleared flag are in place before
        // QiNiuManager can report.
        QiNiuManager.getInstance().upload(mContext, filePath, ApplicationManager.subFileName(filePath), this, requestCode);
    }

    /**
     * @param isPublic 是否上传到公开空间
     */
    public void upload(String filePath, boolean isPublic, int requestCode) {
        prepare(filePath);
        QiNiuManager.getInstance().upload(mContext, filePath, ApplicationManager.subFileName(filePath), isPublic, this, requestCode);
    }

    private void prepare(String filePath) {
        mFilePath = filePath;
        // Clearing the flag lets a new upload report again after an earlier one was cancelled.
        isCancelled = false;
        setProgress(0);
        show();
    }

    private void setProgress(int percent) {
        mPbUpload.setProgress(percent);
        mTvProgress.setText(percent + "%");
    }

    @Override
    public void startUpload(String key) {
    }

    @Override
    public void uploadProgress(String key, double percent) {
        if (!isCancelled) {
            // The value is scaled by 100 and truncated, so 0.457 shows 45%.
            setProgress((int) (percent * 100));
        }
    }

    @Override
    public void uploadCancelled() {
    }

    @Override
    public void uploadSucceed(String key, ResponseInfo info, JSONObject response, int requestCode) {
        if (isCancelled) {
            return;
        }
        dismiss();
        // The caller receives the saved local path, the key reported back and the request code
        // passed through.
        mPhotoUploadCallback.uploadSucceed(mFilePath, key, requestCode);
    }

    @Override
    public void uploadFailed(String error) {
        if (isCancelled) {
            return;
        }
        dismiss();
        ToastUtils.showToastOnce(mContext, "上传失败");
        mPhotoUploadCallback.uploadFailed(error);
    }
}
