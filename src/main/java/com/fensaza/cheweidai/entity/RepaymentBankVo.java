/*
 * Repayment card data: a text field main and a list of MyBankCardVo entries. Either one is null
 * until it is set.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

import java.util.List;

/**
 * 可用于还款的银行卡及支持银行说明
 */
public class RepaymentBankVo extends BaseVo {

    private String main;
    private List<MyBankCardVo> list;

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public List<MyBankCardVo> getList() {
        return list;
    }

    public void setList(List<MyBankCardVo> list) {
        this.list = list;
    }
}
