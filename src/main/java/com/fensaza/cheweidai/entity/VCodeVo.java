/*
 * Empty subclass of BaseVo that adds no fields or behaviour.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

public class VCodeVo extends BaseVo {
}
