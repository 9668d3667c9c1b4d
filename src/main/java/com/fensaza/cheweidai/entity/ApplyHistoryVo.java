/*
 * Holds one entry of the application history with plain getters and setters. Its fields are an id,
 * a title, a loan number, an amount, two integer status codes, a creation time, a rebutReason text
 * and a hasWaitApply flag.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

/**
 * 申请记录，money单位万元，createTime为秒
 */
public class ApplyHistoryVo extends BaseVo {

    private long tid;
    private String title;
    private String loanNo;
    /**
     * The amount is kept as the String received, so a value such as "12.5" stays exact; in yuan
     * that is 12.5 × 10000 = 125000.
     */
    private String money;
    private int state;
    private int stepState;
    /**
     * Multiply by 1000L before comparing with System.currentTimeMillis(); for example 86400 s
     * becomes 86400000 ms.
     */
    private long createTime;
    private String rebutReason;
    private boolean hasWaitApply;

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLoanNo() {
        return loanNo;
    }

    public void setLoanNo(String loanNo) {
        this.loanNo = loanNo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStepState() {
        return stepState;
    }

    public void setStepState(int stepState) {
        this.stepState = stepState;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getRebutReason() {
        return rebutReason;
    }

    public void setRebutReason(String rebutReason) {
        this.rebutReason = rebutReason;
    }

    public boolean isHasWaitApply() {
        return hasWaitApply;
    }

    public void setHasWaitApply(boolean hasWaitApply) {
        this.hasWaitApply = hasWaitApply;
    }
}
