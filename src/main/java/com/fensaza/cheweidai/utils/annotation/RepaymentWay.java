/*
 * Repayment way codes 1, 2 and 3, held as constants of an annotation retained in class files only.
 */
package com.fensaza.cheweidai.utils.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 还款类型
 */
@Retention(RetentionPolicy.CLASS)
public @interface RepaymentWay {
    int RepaymentWayCapital = 1;
    int RepaymentWayInterests = 2;
    int RepaymentWayInstallment = 3;
}
