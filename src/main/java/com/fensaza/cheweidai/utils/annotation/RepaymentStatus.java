/*
 * Repayment status codes as plain int constants in a class: 1 to 4, plus -9 for deleted.
 */
package com.fensaza.cheweidai.utils.annotation;

public class RepaymentStatus {/**
 * 还款计划 1：进行中，2：已还款,3:已逾期,-9已删除
 */
public static final int REPAYMENT_STATUS_PROGRESS = 1;
    public static final int REPAYMENT_STATUS_COMPLETE = 2;
    public static final int REPAYMENT_STATUS_OVERDUE= 3;
    public static final int REPAYMENT_STATUS_BEFORE = 4;
    public static final int REPAYMENT_STATUS_DELETE = -9;}
