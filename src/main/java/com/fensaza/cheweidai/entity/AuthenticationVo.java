/*
 * Holds the same three identity fields as AuthIdentityInfoVo plus a long tid, each behind a plain
 * getter and setter.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

/**
 * 提交贷款申请后返回的申请id与实名信息
 */
public class AuthenticationVo extends BaseVo {

    /**
     * This is a primitive long with no initializer, so it reads 0 until set. A real id of 0 could
     * not be told apart from a missing one.
     */
    private long tid;
    private String realName;
    private String idCardNo;
    private boolean ifIdentity;

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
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

    public boolean isIfIdentity() {
        return ifIdentity;
    }

    public void setIfIdentity(boolean ifIdentity) {
        this.ifIdentity = ifIdentity;
    }
}
