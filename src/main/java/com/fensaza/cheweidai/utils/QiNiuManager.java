/*
 * Uploads a local file path, a File or a byte array to Qiniu cloud storage in two steps: an OkGo
 * POST first fetches an upload token of the public or private kind chosen by the caller, and its
 * success handler then passes that token to the Qiniu UploadManager. The single instance is its
 * own completion, progress and cancellation handler, so every upload result comes back through
 * complete, progress and isCancelled. Those methods forward each result to whichever
 * UploadCallback the latest upload call stored. The callback, request code and cancel flags are
 * single fields, so a second upload started before the first ends takes them over, and the first
 * upload's events then reach the new callback.
 */
package com.fensaza.cheweidai.utils;

import android.content.Context;
import android.text.TextUtils;

import com.common.library.utils.BaseManager;
import com.common.library.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.fensaza.cheweidai.Constants;
import com.fensaza.cheweidai.event.UploadCallback;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;

import java.io.File;

import org.json.JSONObject;

/**
 * 七牛云的管理工具类<p/>
 */
public class QiNiuManager extends BaseManager implements UpCompletionHandler, UpProgressHandler
        , UpCancellationSignal {
    /**
     * Created lazily by getInstance; the constructor is private, so all callers share this one
     * manager and its fields.
     */
    private static QiNiuManager mInstance;
    /**
     * Built once with connect and response timeouts and an automatically chosen zone, then reused
     * for every put.
     */
    private UploadManager mUploadManager;
    private UploadCallback mUploadCallback;
    /**
     * Set by cancelUpload and cleared at the start of each token request; the SDK reads it through
     * isCancelled.
     */
    private boolean isCancelUpload;
    /**
     * Stops uploadCancelled from firing more than once per upload; it is cleared together with
     * isCancelUpload.
     */
    private boolean isCancelReported;
    /**
     * Passed back in uploadSucceed; only the two path-based overloads set it, so the File and
     * byte[] overloads report the code left by an earlier call, or 0 if none has set it.
     */
    private int mRequestCode;

    public static QiNiuManager getInstance() {
        if (mInstance == null) {
            mInstance = new QiNiuManager();
        }
        return mInstance;
    }

    private QiNiuManager() {
        Configuration config = new Configuration.Builder()
                .connectTimeout(10) // 链接超时
                .responseTimeout(60) // 服务器响应超时
                .zone(AutoZone.autoZone)
                .build();
        mUploadManager = new UploadManager(config);
    }

    /**
     * 使用资源文件key上传文件到七牛云
     *
     * @param context
     * @param filePath       上传文件的本地绝对路径
     * @param key            文件的key
     * @param uploadCallback 上传回调
     */
    public void upload(Context context, String filePath, String key, UploadCallback uploadCallback, int requestCode) {
        this.mUploadCallback = uploadCallback;
        this.mRequestCode = requestCode;
        // Passes null for file and data, so startUpload takes the path branch whenever filePath is
        // non-empty.
        getQiNiuToken(context, filePath, null, null, key, false);
    }

    /**
     * 使用资源文件key上传文件到七牛云
     *
     * @param context
     * @param filePath       上传文件的本地绝对路径
     * @param key            文件的key
     * @param isPublic       是否是公开空间
     * @param uploadCallback 上传回调
     */
    public void upload(Context context, String filePath, String key, boolean isPublic, UploadCallback uploadCallback, int requestCode) {
        this.mUploadCallback = uploadCallback;
        this.mRequestCode = requestCode;
        getQiNiuToken(context, filePath, null, null, key, isPublic);
    }

    /**
     * 使用资源文件key上传文件到七牛云
     *
     * @param context
     * @param file           上传的文件{@link File}
     * @param key            文件的key
     * @param uploadCallback 上传回调
     */
    public void upload(Context context, File file, String key, UploadCallback uploadCallback) {
        this.mUploadCallback = uploadCallback;
        getQiNiuToken(context, null, file, null, key, false);
    }

    /**
     * 使用资源文件key上传文件到七牛云
     *
     * @param context
     * @param data           上传的二进制数据
     * @param key            文件的key
     * @param uploadCallback 上传回调
     */
    public void upload(Context context, byte[] data, String key, UploadCallback uploadCallback) {
        this.mUploadCallback = uploadCallback;
        getQiNiuToken(context, null, null, data, key, false);
    }

    /**
     * 获取七牛云的token
     *
     * @param context
     * @param filePath 上传文件的本地绝对路径
     * @param file     上传的文件{@link File}
     * @param data     上传的二进制数据
     * @param key      文件的key
     * @param isPublic 是否是公开空间
     */
    private void getQiNiuToken(final Context context, final String filePath, final File file, final byte[] data, final String key, boolean isPublic) {
        // Both flags are reset before the token request. A cancelUpload made before this call is
        // dropped, while one made while the token is pending still stops the put when the SDK
        // polls isCancelled.
        isCancelUpload = false;
        isCancelReported = false;
        // startUpload fires before the token arrives, so listeners see the start even if the token
        // request then fails.
        if (mUploadCallback != null)
            mUploadCallback.startUpload(key);
        // 1:公共(图片、视频) 2：私密
        PostRequest postRequest = OkGo.post("https://auth.app.example/skyauth/qiniu/token/get")
                .params("type", isPublic ? Constants.QINIU_TOKEN_TYPE_PUBLIC : Constants.QINIU_TOKEN_TYPE_PRIVATE);
        postRequest.execute(new ResultBeanCallback<ResultBean<String>>(context, false) {
            @Override
            public void onSuccess(Response<ResultBean<String>> response) {
                LogUtils.d(TAG, "token received");
                // The token is the rs field of the response body, and the caller's arguments are
                // forwarded unchanged so the same source gets uploaded.
                startUpload(context, response.body().getRs(), filePath, file, data, key);
            }

            @Override
            public void onError(Response<ResultBean<String>> response) {
                LogUtils.d(TAG, " get token：onError");
                if (mUploadCallback != null) {
                    Throwable throwable = response.getException();
                    // uploadFailed is called only when the error response carries an exception;
                    // otherwise the callback hears nothing after startUpload.
                    if (throwable != null)
                        mUploadCallback.uploadFailed(throwable.getMessage());
                }
            }
        });
    }

    /**
     * 开始上传文件
     *
     * @param context
     * @param token    上传凭证
     * @param filePath 上传文件的本地绝对路径
     * @param file     上传的文件{@link File}
     * @param data     上传的二进制数据
     * @param key      文件的key
     */
    private void startUpload(Context context, String token, String filePath, File file, byte[] data, String key) {
        // The source is chosen in the order filePath, file, data. A non-empty path wins even if
        // file or data were also given, and with an empty path and a null file the byte array is
        // uploaded. Each put gets UploadOptions naming this manager as progress handler and
        // cancellation signal.
        if (!TextUtils.isEmpty(filePath))
            mUploadManager.put(filePath, key, token, this, new UploadOptions(null, null, false, this, this));
        else if (file != null)
            mUploadManager.put(file, key, token, this, new UploadOptions(null, null, false, this, this));
        else
            mUploadManager.put(data, key, token, this, new UploadOptions(null, null, false, this, this));
    }

    /**
     * 取消上传
     */
    public void cancelUpload() {
        // Only raises the flag; the upload stops when the SDK next calls isCancelled, and the
        // callback is told there.
        isCancelUpload = true;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // Success follows info.isOK(); the JSON response is forwarded together with the stored
        // request code.
        if (info.isOK()) {
            LogUtils.d(TAG, "Upload Success：\nkey="
                    + key + "\nresponse=" + response.toString() + "\ninfo=" + info.toString());
            LogUtils.d("info.error=" + info.error);
            if (mUploadCallback != null)
                mUploadCallback.uploadSucceed(key, info, response, mRequestCode);
        } else {
            LogUtils.d(TAG, "Upload Fail：\nkey="
                    + key + "\n" + String.valueOf(response) + "\ninfo=" + info.toString());
            // String.valueOf turns a null response into the text "null", so the failure message
            // passed on here is never null.
            if (mUploadCallback != null)
                mUploadCallback.uploadFailed(String.valueOf(response));
        }
    }

    @Override
    public void progress(String key, double percent) {
        LogUtils.d(TAG, "key：" + key + "\npercent：" + percent);
        // The key and percent come straight from the SDK and are forwarded unchanged.
        if (mUploadCallback != null)
            mUploadCallback.uploadProgress(key, percent);
    }

    @Override
    public boolean isCancelled() {
        // uploadCancelled fires on the first poll that sees the flag set, once for one upload.
        LogUtils.d(TAG, "Upload Cancel");
        if (mUploadCallback != null && isCancelUpload && !isCancelReported) {
            isCancelReported = true;
            mUploadCallback.uploadCancelled();
        }
        // Returning true asks the SDK to abort the upload. The flag stays true until the next
        // upload resets it, so every later poll also answers true.
        return isCancelUpload;
    }
}
