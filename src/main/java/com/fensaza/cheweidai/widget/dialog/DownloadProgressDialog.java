/*
 * Downloads an update package with OkGo into Constants.DOWNLOAD_PATH, showing this dialog with a
 * percentage as progress arrives, then hands the file to the installer. The user cannot cancel the
 * dialog with back or an outside touch. The force flag passed in is kept in a field so the later
 * callbacks can decide whether to call killApplication after success or failure.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.utils.FileUtils;
import com.common.library.utils.IntentUtils;
import com.common.library.utils.ToastUtils;
import com.common.library.widget.dialog.BaseDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.AppManager;
import com.fensaza.cheweidai.Constants;
import com.fensaza.cheweidai.R;

import java.io.File;

public class DownloadProgressDialog extends BaseDialog {
    private static final String TAG = "VersionUpdateUtils";
    /**
     * Force flag from startrDownloadAPkNew; only the value 2 triggers killApplication.
     */
    private int mIsForce;
    @BindView(R.id.tv_download_progress)
    TextView mTvProgress;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    public DownloadProgressDialog(Context context) {
        super(context, R.layout.dialog_download);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle();
    }

    private void setStyle() {
        // The user cannot dismiss the dialog during a download; only the download callbacks close
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void setProgress(int progress) {
        mProgressBar.setProgress(progress);
        mTvProgress.setText(progress + "%");
    }

    private void showProgressDialog() {
        // Progress callbacks arrive repeatedly, so show is called only while the dialog is hidden;
        // the dismiss below is guarded the same way.
        if (!isShowing()) {
            show();
        }
    }

    private void cancleProgressDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void startrDownloadAPkNew(String url, int is_force) {
        // A null or empty url starts nothing.
        if (!TextUtils.isEmpty(url)) {
            mIsForce = is_force;

            // The file name is the part after the last "/"; for example, "a/b/app.apk" gives
            // "app.apk". With no "/", lastIndexOf returns -1 and the whole url is kept.
            int beginIndex = url.lastIndexOf("/");
            String apkName = url.substring(beginIndex + 1, url.length());
            OkGo.<File>get(url).execute(new FileCallback(Constants.DOWNLOAD_PATH, apkName) {

                @Override
                public void onSuccess(Response<File> response) {
                    cancleProgressDialog();
                    // When forced, killApplication is requested before the installer is launched.
                    if (2 == mIsForce) {
                        AppManager.getInstance().killApplication(mContext, 5000);
                    }
                    IntentUtils.installApk(mContext, FileUtils.getUriFromFile(mContext, response.body()));
                }

                @Override
                public void downloadProgress(Progress progress) {
                    showProgressDialog();
                    // fraction runs from 0 to 1 and the cast truncates; for example, 0.456 gives
                    // 45.
                    int percent = (int) (progress.fraction * 100);
                    setProgress(percent);
                }

                @Override
                public void onError(Response<File> response) {
                    cancleProgressDialog();
                    ToastUtils.showToastOnce(mContext, "\u4e0b\u8f7d\u5931\u8d25");
                    if (2 == mIsForce) {
                        AppManager.getInstance().killApplication(mContext, 5000);
                    }
                }
            });

        }
    }
}
