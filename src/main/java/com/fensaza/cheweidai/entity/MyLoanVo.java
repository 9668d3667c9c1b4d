/*
 * Carries the data for one loan and its repayment status as a mutable bean extending BaseVo. Most
 * accessors return the stored value unchanged. getFinalDate and getAutoRepaymentBank substitute an
 * empty string when the stored text is null or empty, so callers can use those two without a null
 * check. Unlike MyBankCardVo, it does not implement Parcelable.
 */
package com.fensaza.cheweidai.entity;

import android.text.TextUtils;

import com.common.library.entity.BaseVo;

public class MyLoanVo extends BaseVo {

    private long tid;
    private int repaymentType;
    /**
     * Money fields are doubles stored exactly as set, and no rounding or scale is applied in this
     * class.
     */
    private double loanMoney;
    private String loanNo;
    /**
     * Flag-like fields such as this one, ifOverdue and isPay are plain ints, and no method here
     * restricts them to particular values.
     */
    private int isAutoRepay;
    private int userTotleRepayPeriod;
    private int repayDayMonthly;
    private double appointRepayMoney;
    private double finalRepaymentMoney;
    private String title;
    /**
     * Read this through getFinalDate, which never returns null.
     */
    private String finalDate;
    private int nowMonth;
    private int loanPeriod;
    private String autoRepaymentBank;
    private int state;
    private int ifOverdue;
    private String overdueDate;
    /**
     * This is a boxed Byte rather than a byte, so it is null when never set. Assigning
     * getPayState() to a primitive byte would then throw a NullPointerException.
     */
    private Byte payState;
    private int isPay;
    private long applyId;

    /**
     * 贷款人分期还款记录id
     */
    private long loanUserRepayId;

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public int getRepaymentType() {
        return repaymentType;
    }

    public void setRepaymentType(int repaymentType) {
        this.repaymentType = repaymentType;
    }

    public double getLoanMoney() {
        return loanMoney;
    }

    public void setLoanMoney(double loanMoney) {
        this.loanMoney = loanMoney;
    }

    public String getLoanNo() {
        return loanNo;
    }

    public void setLoanNo(String loanNo) {
        this.loanNo = loanNo;
    }

    public int getIsAutoRepay() {
        return isAutoRepay;
    }

    public void setIsAutoRepay(int isAutoRepay) {
        this.isAutoRepay = isAutoRepay;
    }

    public int getUserTotleRepayPeriod() {
        return userTotleRepayPeriod;
    }

    public void setUserTotleRepayPeriod(int userTotleRepayPeriod) {
        this.userTotleRepayPeriod = userTotleRepayPeriod;
    }

    public int getRepayDayMonthly() {
        return repayDayMonthly;
    }

    public void setRepayDayMonthly(int repayDayMonthly) {
        this.repayDayMonthly = repayDayMonthly;
    }

    public double getAppointRepayMoney() {
        return appointRepayMoney;
    }

    public void setAppointRepayMoney(double appointRepayMoney) {
        this.appointRepayMoney = appointRepayMoney;
    }

    public double getFinalRepaymentMoney() {
        return finalRepaymentMoney;
    }

    public void setFinalRepaymentMoney(double finalRepaymentMoney) {
        this.finalRepaymentMoney = finalRepaymentMoney;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFinalDate() {
        // TextUtils.isEmpty is true for both null and "", so a null or empty value comes back as
        // "" and any other string comes back unchanged. The field itself is not modified, so the
        // stored null remains.
        return TextUtils.isEmpty(finalDate)?"":finalDate;
    }

    public void setFinalDate(String finalDate) {
        this.finalDate = finalDate;
    }

    public int getNowMonth() {
        return nowMonth;
    }

    public void setNowMonth(int nowMonth) {
        this.nowMonth = nowMonth;
    }

    public int getLoanPeriod() {
        return loanPeriod;
    }

    public void setLoanPeriod(int loanPeriod) {
        this.loanPeriod = loanPeriod;
    }

    public String getAutoRepaymentBank() {
        // Same empty-string substitution as getFinalDate: setAutoRepaymentBank(null) followed by
        // this getter yields "".
        return TextUtils.isEmpty(autoRepaymentBank)?"":autoRepaymentBank;
    }

    public void setAutoRepaymentBank(String autoRepaymentBank) {
        this.autoRepaymentBank = autoRepaymentBank;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIfOverdue() {
        return ifOverdue;
    }

    public void setIfOverdue(int ifOverdue) {
        this.ifOverdue = ifOverdue;
    }

    public Byte getPayState() {
        return payState;
    }

    public void setPayState(Byte payState) {
        this.payState = payState;
    }

    public String getOverdueDate() {
        // Unlike getFinalDate, this returns the raw field, so it may be null.
        return overdueDate;
    }

    public void setOverdueDate(String overdueDate) {
        this.overdueDate = overdueDate;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public long getApplyId() {
        return applyId;
    }

    public void setApplyId(long applyId) {
        this.applyId = applyId;
    }

    public long getLoanUserRepayId() {
        return loanUserRepayId;
    }

    public void setLoanUserRepayId(long loanUserRepayId) {
        this.loanUserRepayId = loanUserRepayId;
    }
}
