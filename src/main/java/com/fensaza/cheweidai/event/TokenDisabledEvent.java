package com.fensaza.cheweidai.event;

import com.common.library.event.BaseEvent;

/**
 * Token 失效: code 为 1404(非法Token) 或 1406(未登录)
 */
public class TokenDisabledEvent extends BaseEvent {

    private int mCode;

    public TokenDisabledEvent(int code) {
        this.mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
