/*
 * Holds home-screen message data: an int flag for showing the red mark, the user's message list,
 * and a list of popup text strings. It only stores and returns these values.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

import java.util.List;

public class HomeMessageVo extends BaseVo {

	/**
	 * 是否显示提示标识
	 */
	private int showRed;

	/**
	 * 用户消息列表
	 */
	private List<MessageVo> message;

	/**
	 * 弹框内容
	 */
	private List<String> notice;

	public int getShowRed() {
		return showRed;
	}

	public void setShowRed(int showRed) {
		this.showRed = showRed;
	}

	public List<MessageVo> getMessage() {
		return message;
	}

	public void setMessage(List<MessageVo> message) {
		this.message = message;
	}

	public List<String> getNotice() {
		return notice;
	}

	public void setNotice(List<String> notice) {
		this.notice = notice;
	}

}
