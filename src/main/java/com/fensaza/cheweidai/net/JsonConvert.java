/*
 * Turns an HTTP response body into T, where T must be a parameterized type. Void as its argument
 * yields a SimpleResponse converted by toLzyResponse. A ResultBean raw type yields the parsed bean
 * only when its code is the success code. Anything else is rejected. Failures are thrown as
 * IllegalStateException, whose message MyCallback.onError later parses.
 */
package com.fensaza.cheweidai.net;

import com.common.library.utils.LogUtils;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public class JsonConvert<T> implements Converter<T> {

    private static String TAG = JsonConvert.class.getSimpleName();

    /**
     * Full target type such as ResultBean<X>; filled in lazily when the constructor received null.
     */
    private Type mType;

    public JsonConvert(Type type) {
        mType = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(Response response) throws Throwable {
        if (mType == null) {
            Type genType = getClass().getGenericSuperclass();
            Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
            mType = params[0];
        }

        if (!(mType instanceof ParameterizedType)) throw new IllegalStateException("必须是 ResultBean 泛型参数");
        Type rawType = ((ParameterizedType) mType).getRawType();
        Type typeArgument = ((ParameterizedType) mType).getActualTypeArguments()[0];

        JsonReader jsonReader = new JsonReader(response.body().charStream());
        if (typeArgument == Void.class) {
            SimpleResponse simpleResponse = Convert.<SimpleResponse>fromJson(jsonReader, SimpleResponse.class);
            response.close();
            return (T) simpleResponse.toLzyResponse();
        } else if (rawType == ResultBean.class) {
            ResultBean resultBean = Convert.<ResultBean>fromJson(jsonReader, mType);
            response.close();
            int code = resultBean.getCode();
            if (code == ResultCode.RESULT_SUCCEED_CODE) {
                return (T) resultBean;
            } else {
                // Appends "code:" and the code so onError can split them, e.g. "denied" with 1404
                // becomes "deniedcode:1404".
                throw new IllegalStateException(resultBean.getMessage() + "code:" + code);
            }
        } else {
            response.close();
            LogUtils.d(TAG, "基类错误无法解析");
            throw new IllegalStateException("未知错误");
        }
    }
}
