/*
 * Formats epoch milliseconds as date text using SimpleDateFormat in the device's default time
 * zone.
 */
package com.common.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtils extends BaseUtils {

    public static String millisecond2Str(long millisecond) {
        // Default pattern gives year-month-day then hour:minute on a 24-hour clock.
        return millisecond2Str(millisecond, "yyyy-MM-dd HH:mm");
    }

    public static String millisecond2Str(long millisecond, String pattern) {
        // A new formatter per call, with Locale.CHINA for localized symbols.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millisecond));
    }
}
