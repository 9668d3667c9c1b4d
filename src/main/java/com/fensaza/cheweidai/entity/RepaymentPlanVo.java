/*
 * Mutable bean extending BaseVo that holds several money amounts, a state code, loanPeriod and
 * appointRepayTime for one entry of a repayment plan, with accessors only.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

public class RepaymentPlanVo extends BaseVo {

    /**
     * All amounts are doubles stored exactly as set. Nothing here rounds them or checks how
     * totalRepaymentMoney relates to the other amounts.
     */
    private double appointRepayMoney;
    private double overdueMoney;
    /**
     * state is a bare int, and no constants or checks limit its values in this class.
     */
    private int state;
    private int loanPeriod;
    /**
     * Held as a long with no unit or time-zone conversion in this class.
     */
    private long appointRepayTime;
    private double totalRepaymentMoney;
    private double fianlMoney;

    public double getAppointRepayMoney() {
        return appointRepayMoney;
    }

    public void setAppointRepayMoney(double appointRepayMoney) {
        this.appointRepayMoney = appointRepayMoney;
    }

    public double getOverdueMoney() {
        return overdueMoney;
    }

    public void setOverdueMoney(double overdueMoney) {
        this.overdueMoney = overdueMoney;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getLoanPeriod() {
        return loanPeriod;
    }

    public void setLoanPeriod(int loanPeriod) {
        this.loanPeriod = loanPeriod;
    }

    public long getAppointRepayTime() {
        return appointRepayTime;
    }

    public void setAppointRepayTime(long appointRepayTime) {
        this.appointRepayTime = appointRepayTime;
    }

    public double getTotalRepaymentMoney() {
        return totalRepaymentMoney;
    }

    public void setTotalRepaymentMoney(double totalRepaymentMoney) {
        this.totalRepaymentMoney = totalRepaymentMoney;
    }

    public double getFianlMoney() {
        return fianlMoney;
    }

    public void setFianlMoney(double fianlMoney) {
        this.fianlMoney = fianlMoney;
    }
}
