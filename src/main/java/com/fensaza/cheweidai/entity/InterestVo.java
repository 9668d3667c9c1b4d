/*
 * Holds one mortgage loan's repayment summary: total principal and total interest repaid, the
 * monthly rate, the name, an int code for how interest is paid, and a table id. It only stores
 * values; nothing is computed here.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

public class InterestVo extends BaseVo{

	/**
	 * 抵押贷本金还款总额
	 */
	private double byCorpus;

	/**
	 * 抵押贷利息还款总额
	 */
	private double byInterest;

	/**
	 * 抵押贷月利率
	 */
	private double monthRate;

	/**
	 * 抵押贷名称
	 */
	private String name;

	/**
	 * 抵押贷付息方式
	 */
	private int rateCountType;

	/**
	 * 抵押贷利息表Id
	 */
	private long tid;

	public double getByCorpus() {
		return byCorpus;
	}

	public void setByCorpus(double byCorpus) {
		this.byCorpus = byCorpus;
	}

	public double getByInterest() {
		return byInterest;
	}

	public void setByInterest(double byInterest) {
		this.byInterest = byInterest;
	}

	public double getMonthRate() {
		return monthRate;
	}

	public void setMonthRate(double monthRate) {
		this.monthRate = monthRate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * rateCountType is a raw int code, and this class defines no constants for its values.
	 */
	public int getRateCountType() {
		return rateCountType;
	}

	public void setRateCountType(int rateCountType) {
		this.rateCountType = rateCountType;
	}

	public long getTid() {
		return tid;
	}

	public void setTid(long tid) {
		this.tid = tid;
	}
}
