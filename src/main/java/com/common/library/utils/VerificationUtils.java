/*
 * Validates mainland China mobile number format with a precompiled regex.
 */
package com.common.library.utils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class VerificationUtils extends BaseUtils {

    /**
     * 中国大陆手机号：11位，1开头，第二位3-9
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean checkMobile(String mobile) {
        // Null is rejected; for example, an 11-digit string starting with 12 fails, and a 12-digit
        // string fails the end anchor.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
