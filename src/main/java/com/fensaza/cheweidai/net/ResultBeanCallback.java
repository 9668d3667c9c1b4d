/*
 * Each constructor only forwards its arguments to the matching JsonCallback constructor. The class
 * adds no behaviour and stays abstract, so callers subclass it with a ResultBean type as T.
 */
package com.fensaza.cheweidai.net;

import android.content.Context;

/**
 * 返回 ResultBean 的回调, T 为 ResultBean<数据类型>
 */
public abstract class ResultBeanCallback<T> extends JsonCallback<T> {

    public ResultBeanCallback(Context mContext) {
        super(mContext);
    }

    public ResultBeanCallback(Context mContext, boolean isShowDialog) {
        super(mContext, isShowDialog);
    }

    public ResultBeanCallback(Context mContext, boolean isShowDialog, boolean isNeedEncryTk) {
        super(mContext, isShowDialog, isNeedEncryTk);
    }
}
