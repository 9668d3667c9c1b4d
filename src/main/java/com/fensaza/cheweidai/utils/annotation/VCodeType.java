/*
 * Verification code types are the strings "2", "4" and "6", not ints, held in a class-retained
 * annotation.
 */
package com.fensaza.cheweidai.utils.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 验证码 类型
 */
@Retention(RetentionPolicy.CLASS)
public @interface VCodeType {
    String TYPE_LOGIN = "2";//登入注册
    String TYPE_EDIT_PHONE_NUMBER = "4";//修改手机号
    String TYPE_IDENTITY_BANK_CARD = "6";//身份和银行卡验证
}
