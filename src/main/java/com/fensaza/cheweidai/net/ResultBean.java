/*
 * The common response envelope, holding an int code, message text and a payload rs of type T.
 */
package com.fensaza.cheweidai.net;

import java.io.Serializable;

/**
 * 服务器统一返回格式: code 为 200 时成功, rs 为数据, 否则 message 为错误信息
 */
public class ResultBean<T> implements Serializable {

    private int code;

    private String message;

    /**
     * Has no setter; Gson fills it by reflection. A bean built with new, as SimpleResponse does,
     * keeps it null.
     */
    private T rs;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getRs() {
        return rs;
    }
}
