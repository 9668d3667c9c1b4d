/*
 * Three fields with plain accessors: a verification flag, a real name and an ID card number.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

/**
 * 实名认证信息
 */
public class AuthIdentityInfoVo extends BaseVo {

    /**
     * This is a primitive boolean, so an unset value reads as false, the same as not verified.
     */
    private boolean ifIdentity;
    private String realName;
    private String idCardNo;

    public boolean isIfIdentity() {
        return ifIdentity;
    }

    public void setIfIdentity(boolean ifIdentity) {
        this.ifIdentity = ifIdentity;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }
}
