/*
 * Holds the data for one parking-space valuation: a low and a high price, two price add-ons, step
 * sizes for price, space count and the space-to-household ratio, two scores and a report text.
 * Prices and add-ons are stored as strings, while the steps, ratio and scores are numbers. Callers
 * must parse the string fields before doing any arithmetic on them.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

public class AssessInfoVo extends BaseVo{

	/**
	 * 车位估值最低金额
	 */
	private String assessPriceBegin;

	/**
	 * 车位估值最高金额
	 */
	private String assessPriceEnd;

	/**
	 * 大车位加价
	 */
	private String bigParkingPriceAdd;

	/**
	 * 近电梯加价
	 */
	private String nearElevatorPriceAdd;

	/**
	 * 估值阶梯步长
	 */
	private int priceStep;

	/**
	 * 车位个数阶梯步长
	 */
	private int parkingStep;

	/**
	 * 车位/户数 比率
	 */
	private double plotRadio;

	/**
	 * 车位/户数 阶梯计算步长
	 */
	private double plotRadioStep;

	/**
	 * 价格提升潜力积分
	 */
	private int valueRiseScore;

	/**
	 * 性价比积分
	 */
	private int costPerformanceScore;

	/**
	 * 车位评估报告
	 */
	private String report;

	/**
	 * Returns the raw stored string; no parsing or formatting happens here, so null or non-numeric
	 * text reaches the caller unchanged.
	 */
	public String getAssessPriceBegin() {
		return assessPriceBegin;
	}

	public void setAssessPriceBegin(String assessPriceBegin) {
		this.assessPriceBegin = assessPriceBegin;
	}

	public String getAssessPriceEnd() {
		return assessPriceEnd;
	}

	public void setAssessPriceEnd(String assessPriceEnd) {
		this.assessPriceEnd = assessPriceEnd;
	}

	public String getBigParkingPriceAdd() {
		return bigParkingPriceAdd;
	}

	public void setBigParkingPriceAdd(String bigParkingPriceAdd) {
		this.bigParkingPriceAdd = bigParkingPriceAdd;
	}

	public String getNearElevatorPriceAdd() {
		return nearElevatorPriceAdd;
	}

	public void setNearElevatorPriceAdd(String nearElevatorPriceAdd) {
		this.nearElevatorPriceAdd = nearElevatorPriceAdd;
	}

	public int getPriceStep() {
		return priceStep;
	}

	public void setPriceStep(int priceStep) {
		this.priceStep = priceStep;
	}

	public int getParkingStep() {
		return parkingStep;
	}

	public void setParkingStep(int parkingStep) {
		this.parkingStep = parkingStep;
	}

	/**
	 * The ratio and its step are doubles, unlike the int price and parking steps, so comparisons
	 * against step boundaries are subject to floating-point rounding.
	 */
	public double getPlotRadio() {
		return plotRadio;
	}

	public void setPlotRadio(double plotRadio) {
		this.plotRadio = plotRadio;
	}

	public double getPlotRadioStep() {
		return plotRadioStep;
	}

	public void setPlotRadioStep(double plotRadioStep) {
		this.plotRadioStep = plotRadioStep;
	}

	public int getValueRiseScore() {
		return valueRiseScore;
	}

	public void setValueRiseScore(int valueRiseScore) {
		this.valueRiseScore = valueRiseScore;
	}

	public int getCostPerformanceScore() {
		return costPerformanceScore;
	}

	public void setCostPerformanceScore(int costPerformanceScore) {
		this.costPerformanceScore = costPerformanceScore;
	}

	public String getReport() {
		return report;
	}

	public void setReport(String report) {
		this.report = report;
	}
}
