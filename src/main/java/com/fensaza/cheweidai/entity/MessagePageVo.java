/*
 * A page of MessageVo items; it adds nothing to PageVo.
 */
package com.fensaza.cheweidai.entity;

public class MessagePageVo extends PageVo<MessageVo> {

}
