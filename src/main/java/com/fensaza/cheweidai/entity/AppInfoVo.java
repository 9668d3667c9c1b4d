/*
 * Holds app-wide settings from a server response: two contact numbers, a list of loan entries, two
 * banner lists and a start-page image address, each with a plain getter and setter. Only
 * bigCustomerTel carries an explicit Gson name, and it matches the field name; the other fields
 * map by their own names.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppInfoVo extends BaseVo implements Serializable {

	/**
	 * 大客户电话
	 */
	@SerializedName(value="bigCustomerTel")
	private String bigCustomerTel;

	/**
	 * 贷款列表
	 */
	private List<LoanInfoVo> loans;

	/**
	 * 车位权益banner
	 */
	private List<BannerVo> resources;

	/**
	 * 首页贷款banner
	 */
	private List<LoanHomeBanner> loanIndexResources;

	/**
	 * 首页服务电话
	 */
	private String indexTel;

	/**
	 * 启动页图片
	 */
	private String startPageImg;

	public String getBigCustomerTel() {
		return bigCustomerTel;
	}

	public void setBigCustomerTel(String bigCustomerTel) {
		this.bigCustomerTel = bigCustomerTel;
	}

	public List<LoanInfoVo> getLoans() {
		return loans;
	}

	public void setLoans(List<LoanInfoVo> loans) {
		this.loans = loans;
	}

	public List<BannerVo> getResources() {
		return resources;
	}

	public void setResources(List<BannerVo> resources) {
		this.resources = resources;
	}

	public String getIndexTel() {
		return indexTel;
	}

	public void setIndexTel(String indexTel) {
		this.indexTel = indexTel;
	}

	public List<LoanHomeBanner> getLoanIndexResources() {
		return loanIndexResources;
	}

	public void setLoanIndexResources(List<LoanHomeBanner> loanIndexResources) {
		this.loanIndexResources = loanIndexResources;
	}

	public String getStartPageImg() {
		return startPageImg;
	}

	public void setStartPageImg(String startPageImg) {
		this.startPageImg = startPageImg;
	}

	/**
	 * LoanHomeBanner is an inner, non-static class, so each instance holds a reference to an
	 * enclosing AppInfoVo. Java serialization of a banner therefore also writes that outer object,
	 * which is why the outer class must stay Serializable too.
	 */
	public class LoanHomeBanner implements Serializable {

		private String linkUrl;
		private String picUrl;

		public String getLinkUrl() {
			return linkUrl;
		}

		public void setLinkUrl(String linkUrl) {
			this.linkUrl = linkUrl;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}
	}
}
