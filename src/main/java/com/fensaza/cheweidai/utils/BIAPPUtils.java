/*
 * Static BigDecimal helpers for the interest-only schedule described below.
 */
package com.fensaza.cheweidai.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 按月还息到期还本（先息后本）：每月还当月利息，最后一个月还本金加当月利息。
 * 本金单位元，利率为月利率的小数形式（如0.5%传0.005），结果保留两位小数、四舍五入。
 */
public class BIAPPUtils {

    /**
     * 每月利息 = 本金 × 月利率
     */
    public static BigDecimal monthlyInterest(BigDecimal principal, BigDecimal monthlyRate) {
        // Example: 100000 × 0.005 = 500.000, rounded to 500.00.
        return principal.multiply(monthlyRate).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * 第month月（从1起）的还款额
     *
     * @param totalMonth 还款期数（月）
     */
    public static BigDecimal monthlyRepayment(BigDecimal principal, BigDecimal monthlyRate, int totalMonth, int month) {
        // month is not range-checked: any value other than totalMonth, including 0 or one past the
        // end, returns the interest alone.
        BigDecimal repayment = monthlyInterest(principal, monthlyRate);
        if (month == totalMonth) {
            // Last month example: a principal of 100000 over 12 months at 0.005 gives 500.00 +
            // 100000 = 100500.00.
            repayment = repayment.add(principal);
        }
        return repayment.setScale(2, RoundingMode.HALF_UP);
    }
}
