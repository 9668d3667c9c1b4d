/*
 * Holds one bank card record with its limits and status fields, and lets it move between Android
 * components as a Parcelable. writeToParcel flattens all twelve fields in a fixed sequence. The
 * protected Parcel constructor reads them back in that same sequence, and CREATOR is what the
 * framework calls to run that constructor. Setters store values without checks.
 */
package com.fensaza.cheweidai.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.library.entity.BaseVo;

public class MyBankCardVo extends BaseVo implements Parcelable {

    /**
     * The parcel order differs from this declaration order, since onceLimitAmount is written
     * before oneDayLimitAmount, so follow writeToParcel when adding fields.
     */
    private long tid;
    private String cardNo;
    private String bankName;
    private String cardType;
    private int state;
    private int bindStats;
    private String isSelect;
    private int bindState;
    private int isRepayment;
    private double oneDayLimitAmount;
    private double onceLimitAmount;
    private String restrictMoney;

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getBindStats() {
        return bindStats;
    }

    public void setBindStats(int bindStats) {
        this.bindStats = bindStats;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public int getBindState() {
        return bindState;
    }

    public void setBindState(int bindState) {
        this.bindState = bindState;
    }

    public int getIsRepayment() {
        return isRepayment;
    }

    public void setIsRepayment(int isRepayment) {
        this.isRepayment = isRepayment;
    }

    public double getOnceLimitAmount() {
        return onceLimitAmount;
    }

    public void setOnceLimitAmount(double onceLimitAmount) {
        this.onceLimitAmount = onceLimitAmount;
    }

    public double getOneDayLimitAmount() {
        return oneDayLimitAmount;
    }

    public void setOneDayLimitAmount(double oneDayLimitAmount) {
        this.oneDayLimitAmount = oneDayLimitAmount;
    }

    public String getRestrictMoney() {
        return restrictMoney;
    }

    public void setRestrictMoney(String restrictMoney) {
        this.restrictMoney = restrictMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values carry no tags, so each write must match the read at the same position in
        // the Parcel constructor. Swapping only the two double writes, for example, would silently
        // exchange onceLimitAmount and oneDayLimitAmount after a round trip.
        dest.writeLong(this.tid);
        // writeString accepts null and readString returns it as null, so unset strings survive the
        // round trip.
        dest.writeString(this.cardNo);
        dest.writeString(this.bankName);
        dest.writeString(this.cardType);
        dest.writeInt(this.state);
        dest.writeInt(this.bindStats);
        dest.writeString(this.isSelect);
        dest.writeInt(this.bindState);
        dest.writeInt(this.isRepayment);
        dest.writeDouble(this.onceLimitAmount);
        dest.writeDouble(this.oneDayLimitAmount);
        dest.writeString(this.restrictMoney);
    }

    /**
     * Leaves fields at 0, 0.0 or null for callers that fill them through setters.
     */
    public MyBankCardVo() {
    }

    protected MyBankCardVo(Parcel in) {
        this.tid = in.readLong();
        this.cardNo = in.readString();
        this.bankName = in.readString();
        this.cardType = in.readString();
        this.state = in.readInt();
        this.bindStats = in.readInt();
        this.isSelect = in.readString();
        this.bindState = in.readInt();
        this.isRepayment = in.readInt();
        this.onceLimitAmount = in.readDouble();
        this.oneDayLimitAmount = in.readDouble();
        this.restrictMoney = in.readString();
    }

    /**
     * Android finds this public static field by its exact name through reflection when unparceling
     * a MyBankCardVo. newArray returns an array of nulls for the framework to fill.
     */
    public static final Creator<MyBankCardVo> CREATOR = new Creator<MyBankCardVo>() {
        @Override
        public MyBankCardVo createFromParcel(Parcel source) {
            return new MyBankCardVo(source);
        }

        @Override
        public MyBankCardVo[] newArray(int size) {
            return new MyBankCardVo[size];
        }
    };
}
