/*
 * Plain holder for the outcome fields of a repayment: pay state, tid, two amounts, an error
 * message and loanPeriod. It neither extends BaseVo nor implements Parcelable.
 */
package com.fensaza.cheweidai.entity;

public class RepaymentResultVo {
    /**
     * This is an int here, while MyLoanVo keeps its payState as a nullable Byte, so the two need
     * conversion when copied.
     */
    private int payState;
    private long tid;
    private double needPayAmount;
    private double paySucessAmount;
    /**
     * Null when never set, and the getter returns it unchanged.
     */
    private String errorMsg;
    private int loanPeriod;

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public double getNeedPayAmount() {
        return needPayAmount;
    }

    public void setNeedPayAmount(double needPayAmount) {
        this.needPayAmount = needPayAmount;
    }

    public double getPaySucessAmount() {
        return paySucessAmount;
    }

    public void setPaySucessAmount(double paySucessAmount) {
        this.paySucessAmount = paySucessAmount;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getLoanPeriod() {
        return loanPeriod;
    }

    public void setLoanPeriod(int loanPeriod) {
        this.loanPeriod = loanPeriod;
    }
}
