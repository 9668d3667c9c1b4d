/*
 * Finds the target type from the type argument a direct subclass gives and hands parsing to
 * JsonConvert, while MyCallback adds the dialog, token headers and error handling.
 */
package com.fensaza.cheweidai.net;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallback<T> extends MyCallback<T> {

    public JsonCallback(Context mContext) {
        super(mContext);
    }

    public JsonCallback(Context mContext, boolean isShowDialog) {
        super(mContext, isShowDialog);
    }

    public JsonCallback(Context mContext, boolean isShowDialog, boolean isNeedEncryTk) {
        super(mContext, isShowDialog, isNeedEncryTk);
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // Works when a subclass fixes T, e.g. new JsonCallback<ResultBean<X>>(ctx){}: params[0] is
        // then ResultBean<X>.
        Type genType = getClass().getGenericSuperclass();
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        return new JsonConvert<T>(params[0]).convertResponse(response);
    }
}
