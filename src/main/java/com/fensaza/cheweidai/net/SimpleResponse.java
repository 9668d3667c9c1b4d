/*
 * A response shape with only code and message and no payload.
 */
package com.fensaza.cheweidai.net;

import java.io.Serializable;

/**
 * 没有 rs 数据的返回 (ResultBean<Void>)
 */
public class SimpleResponse implements Serializable {

    private int code;

    private String message;

    /**
     * Copies code and message into a new ResultBean<Void>, whose rs stays null.
     */
    public ResultBean<Void> toLzyResponse() {
        ResultBean<Void> resultBean = new ResultBean<>();
        resultBean.setCode(code);
        resultBean.setMessage(message);
        return resultBean;
    }
}
