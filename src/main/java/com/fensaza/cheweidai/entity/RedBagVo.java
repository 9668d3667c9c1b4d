/*
 * Wallet summary: the user's balance as a double and the todayCanCacheNum count, both through
 * plain getters and setters.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

/**
 * 钱包余额与今日可提现次数
 */
public class RedBagVo extends BaseVo {

    /**
     * A double, so exact money arithmetic needs it converted to BigDecimal first, as MoneyUtils
     * does for input text.
     */
    private double userAmount;
    private int todayCanCacheNum;

    public double getUserAmount() {
        return userAmount;
    }

    public void setUserAmount(double userAmount) {
        this.userAmount = userAmount;
    }

    public int getTodayCanCacheNum() {
        return todayCanCacheNum;
    }

    public void setTodayCanCacheNum(int todayCanCacheNum) {
        this.todayCanCacheNum = todayCanCacheNum;
    }
}
