// Stand-in for OkGo's model.Response: the converted body or the exception, whether it came from the
// cache, and the okhttp3 response it came from.
package com.lzy.okgo.model;

public class Response<T> {

    private T body;
    private Throwable exception;
    private boolean isFromCache;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(boolean isFromCache, T body, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.rawResponse = rawResponse;
        response.isFromCache = isFromCache;
        response.body = body;
        return response;
    }

    public static <T> Response<T> error(boolean isFromCache, Throwable exception, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.rawResponse = rawResponse;
        response.isFromCache = isFromCache;
        response.exception = exception;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    /** The HTTP status message, null when no HTTP answer came (cache, connection failure). */
    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }

    public boolean isFromCache() {
        return isFromCache;
    }
}
