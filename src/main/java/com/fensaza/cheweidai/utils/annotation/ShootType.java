/*
 * Shooting type codes 0 to 3, held as annotation constants kept in class files but not at run
 * time.
 */
package com.fensaza.cheweidai.utils.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 拍摄类型
 */
@Retention(RetentionPolicy.CLASS)
public @interface ShootType {
    int TYPE_FRONT = 0;//身份证正面
    int TYPE_REVERSE = 1;//身份证反面
    int TYPE_HAND = 2;//手持身份证
    int TYPE_OTHER = 3;//其它
}
