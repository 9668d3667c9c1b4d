// Stand-in for OkGo's Request: collects params, headers, tag and cache settings, then runs the
// request on okhttp3 and drives the Callback life cycle on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<Request<?, ?>> LIVE = Collections.newSetFromMap(new ConcurrentHashMap<Request<?, ?>, Boolean>());

    protected final String url;
    protected final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private Object mTag;
    private String mCacheKey;
    private CacheMode mCacheMode = CacheMode.NO_CACHE;
    private volatile boolean mCanceled;
    private volatile Call mCall;

    public Request(String url) {
        this.url = url;
    }

    /** The okhttp3 request with the params in place (query or body); headers are added after. */
    protected abstract okhttp3.Request.Builder rawRequest();

    /** Cancels the live requests tagged with tag, or all of them when tag is null. */
    public static void cancelLive(Object tag) {
        for (Request<?, ?> request : LIVE) {
            if (tag == null || tag.equals(request.mTag)) {
                request.mCanceled = true;
                Call call = request.mCall;
                if (call != null) call.cancel();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (isReplace.length == 0 || isReplace[0] || !params.containsKey(key)) params.put(key, new ArrayList<String>());
        params.get(key).add(value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    @SuppressWarnings("unchecked")
    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        mHeaders.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        mTag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        mCacheKey = cacheKey;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        mCacheMode = cacheMode;
        return (R) this;
    }

    public void execute(final Callback<T> callback) {
        LIVE.add(this);
        MAIN.post(() -> start(callback));
    }

    @SuppressWarnings("unchecked")
    private void start(final Callback<T> callback) {
        callback.onStart(this);
        final boolean cached = mCacheMode == CacheMode.IF_NONE_CACHE_REQUEST || mCacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST;
        // Without a cacheKey, the key joins the url and the params map's text, unlike OkGo, which
        // builds the url with its query string.
        final String key = mCacheKey != null ? mCacheKey : url + params;
        CacheEntity<?> entity = cached ? CacheManager.getInstance().get(key) : null;
        if (entity != null) {
            Response<T> response = Response.success(true, (T) entity.getData(), null);
            if (mCacheMode == CacheMode.IF_NONE_CACHE_REQUEST) {
                callback.onSuccess(response);
                finish(callback);
                return;
            }
            callback.onCacheSuccess(response);
        }
        if (mCanceled) {
            finish(callback);
            return;
        }
        try {
            okhttp3.Request.Builder builder = rawRequest();
            // Only this request's own headers are sent. OkGo also adds the common headers and
            // params set on OkGo, which this stub's OkGo has no way to hold.
            for (Map.Entry<String, String> header : mHeaders.entrySet()) builder.header(header.getKey(), header.getValue());
            mCall = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
        } catch (RuntimeException e) {
            callback.onError(Response.<T>error(false, e, null));
            finish(callback);
            return;
        }
        if (mCanceled) mCall.cancel();
        // The call is sent once. OkGo retries a failed call up to its retry count; this stub does
        // not.
        mCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<T>error(false, e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    // Any non-2xx code counts as an error here, whereas OkGo treats only 404 and
                    // codes of 500 and above as errors.
                    if (!raw.isSuccessful()) {
                        raw.close();
                        throw new IOException("http response code is " + raw.code());
                    }
                    T body = callback.convertResponse(raw);
                    if (cached && !mCanceled) {
                        CacheEntity<T> fresh = new CacheEntity<>();
                        fresh.setData(body);
                        CacheManager.getInstance().replace(key, fresh);
                    }
                    deliver(callback, Response.success(false, body, raw));
                } catch (Throwable t) {
                    deliver(callback, Response.<T>error(false, t, raw));
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        MAIN.post(() -> {
            if (!mCanceled) {
                if (response.getException() == null) callback.onSuccess(response);
                else callback.onError(response);
            }
            finish(callback);
        });
    }

    private void finish(Callback<T> callback) {
        LIVE.remove(this);
        callback.onFinish();
    }
}
