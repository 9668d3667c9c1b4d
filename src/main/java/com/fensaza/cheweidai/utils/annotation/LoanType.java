/*
 * Loan type codes: -2 for big customer, then 1 to 4, as annotation constants.
 */
package com.fensaza.cheweidai.utils.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 贷款类型
 */
@Retention(RetentionPolicy.CLASS)
public @interface LoanType {
    int LOAN_BIG_CUSTOMER = -2;
    int LOAN_PLEDGE = 1;
    int LOAN_LEASE = 2;
    int LOAN_DISCOUNTS = 3;
    int LOAN_MORTGAGE = 4;
}
