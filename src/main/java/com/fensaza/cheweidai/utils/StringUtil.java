/*
 * Static helpers that check for a two-decimal number, format doubles, write amounts in 元 or 万元,
 * and copy text to the system clipboard.
 */
package com.fensaza.cheweidai.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * 是否是小数点后最多两位的数字
     * @param str
     * @return
     */
    public static boolean isOnlyPointNumber(String str){
        // Digits, an optional point, then up to two digits: "12", "12.5" and "12." match, while
        // ".5", "12.345" and "" do not.
        Pattern pattern = Pattern.compile("^\\d+\\.?\\d{0,2}$");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * double 类型数据转不保留小数的String 类型数据
     * @return
     */
    public static String double2StrInt(double db) {
        return String.format("%.0f", db);
    }

    /**
     * 数字的金额转换
     *
     * @param money
     */
    public static String convertMoney(double money) {
        // Rounds half up in both branches: 25000 gives "3万元", while 20000 itself stays "20000元".
        return money > 20000 ? String.format("%.0f万元", money / 10000) : String.format("%.0f元", money);
    }

    /**
     * 复制文字到系统剪切板
     * @param context
     * @param text
     */
    public static void copy(Context context, CharSequence text) {
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("copy", text);
        clip.setPrimaryClip(clipData);
    }
}
