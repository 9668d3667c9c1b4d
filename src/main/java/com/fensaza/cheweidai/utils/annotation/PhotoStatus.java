/*
 * Photo status values are the strings "new", "update" and "delete", not numbers, held in a
 * class-retained annotation.
 */
package com.fensaza.cheweidai.utils.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 图片状态
 * 1、"new"：加入状态
 * 2、"update"：更新状态
 * 3、"delete"：删除状态
 */
@Retention(RetentionPolicy.CLASS)
public @interface PhotoStatus {
    String STATUS_NEW = "new";
    String STATUS_UPDATE = "update";
    String STATUS_DELETE = "delete";
}
