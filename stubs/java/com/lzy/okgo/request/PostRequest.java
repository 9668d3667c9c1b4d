// Stand-in for OkGo's PostRequest: a POST with the params as a form body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Always sends the params as a form body here, while OkGo's PostRequest can also send multipart or
 * JSON.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder rawRequest() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, List<String>> param : params.entrySet()) {
            for (String value : param.getValue()) body.add(param.getKey(), value);
        }
        return new okhttp3.Request.Builder().url(url).post(body.build());
    }
}
