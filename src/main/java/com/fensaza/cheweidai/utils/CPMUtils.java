/*
 * A single static helper for the first month's payment under equal principal.
 */
package com.fensaza.cheweidai.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 等额本金：每月还本金/期数，再加剩余本金的当月利息，首月还款最多。
 * 本金单位元，利率为月利率的小数形式（如0.5%传0.005），结果保留两位小数、四舍五入。
 */
public class CPMUtils {

    /**
     * 首月还款额 = 本金 ÷ 期数 + 本金 × 月利率
     *
     * @param totalMonth 还款期数（月）
     */
    public static BigDecimal monthlyRepayment(BigDecimal principal, BigDecimal monthlyRate, int totalMonth) {
        // Kept at ten decimal places so the quotient is not rounded before the interest is added.
        // A totalMonth of 0 makes divide throw ArithmeticException.
        BigDecimal monthlyPrincipal = principal.divide(new BigDecimal(totalMonth), 10, RoundingMode.HALF_UP);
        // Example: 120000 over 12 months at 0.005 gives 10000 + 600 = 10600.00.
        return monthlyPrincipal.add(principal.multiply(monthlyRate)).setScale(2, RoundingMode.HALF_UP);
    }
}
