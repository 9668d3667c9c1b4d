/*
 * The logged-in user's profile as six strings: user id, nickname, avatar URL, mobile number, real
 * name and invite code. Each has a plain getter and setter with no validation.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

/**
 * 登录用户信息
 */
public class UserVo extends BaseVo {

    /**
     * A String here, unlike the long tid fields on MessageVo and PreferentialCommunityVo, so
     * compare it as text.
     */
    private String userId;
    private String nickName;
    private String headUrl;
    private String mobile;
    private String realName;
    private String inviteCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
