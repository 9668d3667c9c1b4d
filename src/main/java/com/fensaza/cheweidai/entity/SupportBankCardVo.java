/*
 * One supported bank card type for display, made of bank name, card type and limit text, all kept
 * as strings.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

/**
 * 支持的银行卡及限额说明
 */
public class SupportBankCardVo extends BaseVo {

    private String bankName;
    private String cardType;
    /**
     * Plain text, not a number. Parsing it with MoneyUtils.newBigDecimal turns any non-numeric
     * wording into 0.
     */
    private String restrictMoney;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getRestrictMoney() {
        return restrictMoney;
    }

    public void setRestrictMoney(String restrictMoney) {
        this.restrictMoney = restrictMoney;
    }
}
