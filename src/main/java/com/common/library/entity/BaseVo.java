package com.common.library.entity;

/**
 * Description : Base ViewObject
 */
public abstract class BaseVo {
}
