/*
 * BigDecimal money helpers: constants for converting ten-thousand-yuan amounts and percentages,
 * lenient parsing of input text, and multiplication.
 */
package com.fensaza.cheweidai.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 金额计算工具：用BigDecimal避免double的精度误差
 */
public class MoneyUtils {

    /**
     * 万元换算成元
     */
    public static final BigDecimal TEN_THOUSAND = new BigDecimal("10000");

    /**
     * 百分数换算成小数
     */
    public static final BigDecimal ONEHUNDREDTH = new BigDecimal("0.01");

    /**
     * 输入框的文字转为金额，如"12.5"、"12."；空或不是数字时为0
     */
    public static BigDecimal newBigDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            // Trimmed because surrounding spaces make the BigDecimal constructor throw. Blank text
            // such as " " still fails to parse and also gives 0.
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal multiply(BigDecimal v1, BigDecimal v2) {
        // No rounding: the result's scale is the sum of both scales, so 12.5 × TEN_THOUSAND is
        // 125000.0.
        return v1.multiply(v2);
    }
}
