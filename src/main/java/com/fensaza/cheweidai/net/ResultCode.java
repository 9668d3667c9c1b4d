/*
 * Body result codes: JsonConvert accepts only 200, and MyCallback turns 1404 and 1406 into
 * TokenDisabledEvent.
 */
package com.fensaza.cheweidai.net;

public class ResultCode {
    public static final int RESULT_SUCCEED_CODE = 200;
    public static final int RESULT_TOKEN_DISABLED_CODE = 1304;  // Token超时
    public static final int RESULT_ILLEGALITY_TOKEN_CODE = 1404; // 非法Token
    public static final int RESULT_NOT_LOGIN_CODE = 1406;        // 未登录
}
