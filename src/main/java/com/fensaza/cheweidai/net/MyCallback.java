/*
 * Base OkGo callback that wraps each request's lifecycle. onStart tags the request with the
 * context, cancels every OkGo request when offline, adds the token headers and shows a loading
 * dialog; onFinish dismisses it. onError splits the thrown message into text and code, routes
 * token codes to an EventBus event and everything else to the overridable two-argument onError,
 * which toasts non-empty text. Cached responses are delivered through onSuccess like network ones.
 */
package com.fensaza.cheweidai.net;

import android.content.Context;
import android.text.TextUtils;

import com.common.library.utils.LogUtils;
import com.common.library.utils.NetworkUtils;
import com.common.library.utils.ToastUtils;
import com.common.library.widget.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.event.TokenDisabledEvent;
import com.fensaza.cheweidai.utils.DesUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class MyCallback<T> extends AbsCallback<T> {

    private static final String TAG = "MyCallback";
    /**
     * Defaults to true with the one-argument constructor; the two-argument constructor leaves
     * isNeedEncryTk false.
     */
    private boolean isShowDialog;
    /**
     * Created on first need in onStart and set back to null in onFinish, so each request cycle
     * shows a fresh dialog.
     */
    private LoadingDialog mLoadingDialog;
    private boolean isNeedEncryTk;
    protected Context mContext;

    public MyCallback(Context mContext) {
        this(mContext, true);
    }

    public MyCallback(Context mContext, boolean isShowDialog) {
        this.mContext = mContext;
        this.isShowDialog = isShowDialog;
    }

    public MyCallback(Context mContext, boolean isShowDialog, boolean isNeedEncryTk) {
        this.mContext = mContext;
        this.isShowDialog = isShowDialog;
        this.isNeedEncryTk = isNeedEncryTk;
    }


    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        request.tag(mContext);
        if (!NetworkUtils.isConnected(mContext)) {
            ToastUtils.showToastOnce(mContext, R.string.network_not_connected);
            // Cancels all pending OkGo requests, not just this one, and skips the headers and the
            // dialog.
            OkGo.getInstance().cancelAll();
        } else {
            if (null != AppConfig.getTokenVo()) {
                request.headers("skytkn", AppConfig.getTokenVo().getToken());
                // Extra header: token plus current milliseconds, encoded by DesUtil, with CR and
                // LF stripped because header values cannot hold line breaks; if encoding throws,
                // the header is still sent, empty.
                if (isNeedEncryTk) {
                    String skytknAnn;
                    try {
                        skytknAnn = DesUtil.encode(AppConfig.getTokenVo().getToken() + String.valueOf(System.currentTimeMillis())).replaceAll("\r|\n", "");
                        request.headers("skytknAnn", skytknAnn);
                    } catch (Exception e) {
                        skytknAnn = "";
                        request.headers("skytknAnn", skytknAnn);
                        LogUtils.e(TAG, "encryption failed");
                    }
                }
            }

            if (isShowDialog) {
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(mContext);
                }
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        }
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        Throwable throwable = response.getException();
        if (throwable != null) {
            String message = TextUtils.isEmpty(throwable.getMessage()) ? "" : throwable.getMessage();
            String errMessage = message;
            int errCode = -1;
            // Reads the format JsonConvert throws: "Not allowedcode:1406" gives errMessage "Not
            // allowed" and errCode 1406; lastIndexOf takes the final marker if the text itself
            // contains one.
            if (message.contains("code:")) {
                errMessage = message.substring(0, message.lastIndexOf("code:"));
                errCode = Integer.parseInt(message.substring(message.lastIndexOf("code:") + 5, message.length()));
            } else if (message.contains("Failed to connect to") || message.contains("http response code is 404")) {
                errMessage = "连接服务器失败";
            } else if (message.contains("Software caused connection abort")) {
                // These connection-level failures map to empty text, so the default onError shows
                // no toast.
                errMessage = "";
            } else if (message.contains("No address associated with hostname")) {
                errMessage = "";
            }


            // Illegal-token or not-logged-in codes skip the subclass handler and only post
            // TokenDisabledEvent with the code.
            if (ResultCode.RESULT_ILLEGALITY_TOKEN_CODE == errCode || ResultCode.RESULT_NOT_LOGIN_CODE == errCode) {
                EventBus.getDefault().post(new TokenDisabledEvent(errCode));
            } else {
                // 子类实现此方法处理异常
                onError(errMessage, errCode);
            }
        }
    }

    /**
     * 子类实现此方法处理异常
     *
     * @param errorCode    错误码未包含在errorMessage中
     */
    public void onError(String errorMessage, int errorCode) {
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtils.showToastOnce(mContext, errorMessage);
        }
    }

    @Override
    public void onCacheSuccess(Response<T> response) {
        onSuccess(response);
    }


    @Override
    public void onFinish() {
        super.onFinish();
        //网络请求结束监听
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

}
