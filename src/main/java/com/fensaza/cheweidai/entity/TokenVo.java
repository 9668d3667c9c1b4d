/*
 * Holds one access token string with a getter and a setter. Serializable lets an instance be
 * written out by Java serialization.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

import java.io.Serializable;

/**
 * 访问令牌，随OkGo缓存保存故可序列化
 */
public class TokenVo extends BaseVo implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
