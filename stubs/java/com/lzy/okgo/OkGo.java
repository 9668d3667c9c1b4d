// Stand-in for OkGo (com.lzy.okgo), not served here: entry point that hands requests on to okhttp3.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();
    private Application mContext;
    private OkHttpClient mClient;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        mContext = app;
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (mClient == null) mClient = new OkHttpClient();
        return mClient;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Cancels the running requests whose tag equals the given one: they deliver only onFinish. */
    public void cancelTag(Object tag) {
        if (tag != null) Request.cancelLive(tag);
    }

    public void cancelAll() {
        Request.cancelLive(null);
    }
}
