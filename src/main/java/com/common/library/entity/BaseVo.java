package com.common.library.entity;

/**
 * Description : Base ViewObject
 */
public class BaseVo {
}
