/*
 * Four String fields (bank name, real name, card number and message) with plain accessors. Each is
 * null until set, so code that shows them must handle missing values.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

/**
 * 超出单日限额时的转账提示信息
 */
public class DayLimitHintVo extends BaseVo {

    private String bankName;
    private String realName;
    private String bankCardNo;
    private String message;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
