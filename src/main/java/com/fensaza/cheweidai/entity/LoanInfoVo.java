/*
 * Holds one loan product's display data: its name and id, a link and image address pair each for
 * the home page, the apply page and the loan page, and a single-space image address. It is
 * Serializable and offers only getters and setters, so every value is returned exactly as stored,
 * null included.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

import java.io.Serializable;

public class LoanInfoVo extends BaseVo implements Serializable {

	/**
	 * 单车位图片
	 */
	private String singleImgUrl;

	/**
	 * 贷款名称
	 */
	private String name;

	/**
	 * 首页链接
	 */
	private String indexAd;

	/**
	 * 首页图片
	 */
	private String indexImgUrl;

	/**
	 * 申请链接
	 */
	private String applyAd;

	/**
	 * 申请图片
	 */
	private String applyImgUrl;

	/**
	 * 借贷链接
	 */
	private String loanAd;

	/**
	 * 借贷图片
	 */
	private String loanImgUrl;

	/**
	 * 贷款Id
	 */
	private long tid;

	public String getSingleImgUrl() {
		return singleImgUrl;
	}

	public void setSingleImgUrl(String singleImgUrl) {
		this.singleImgUrl = singleImgUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIndexAd() {
		return indexAd;
	}

	public void setIndexAd(String indexAd) {
		this.indexAd = indexAd;
	}

	public String getIndexImgUrl() {
		return indexImgUrl;
	}

	public void setIndexImgUrl(String indexImgUrl) {
		this.indexImgUrl = indexImgUrl;
	}

	public String getApplyAd() {
		return applyAd;
	}

	public void setApplyAd(String applyAd) {
		this.applyAd = applyAd;
	}

	public String getApplyImgUrl() {
		return applyImgUrl;
	}

	public void setApplyImgUrl(String applyImgUrl) {
		this.applyImgUrl = applyImgUrl;
	}

	public String getLoanAd() {
		return loanAd;
	}

	public void setLoanAd(String loanAd) {
		this.loanAd = loanAd;
	}

	public String getLoanImgUrl() {
		return loanImgUrl;
	}

	public void setLoanImgUrl(String loanImgUrl) {
		this.loanImgUrl = loanImgUrl;
	}

	/**
	 * tid is a long and defaults to 0 when never set, so an id of 0 cannot be told apart from a
	 * missing id.
	 */
	public long getTid() {
		return tid;
	}

	public void setTid(long tid) {
		this.tid = tid;
	}
}
