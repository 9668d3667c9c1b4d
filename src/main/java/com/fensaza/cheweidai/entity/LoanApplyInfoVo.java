/*
 * Carries a full loan application (amount, location, applicant, contact person, bank card and
 * repayment terms) and can pass between Android components as a Parcelable. writeToParcel and the
 * protected Parcel constructor walk the same twenty fields in the same order. CREATOR is how the
 * platform reaches that constructor when unpacking. The public no-argument constructor is for
 * building an instance by hand and filling it through setters.
 */
package com.fensaza.cheweidai.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.library.entity.BaseVo;

/**
 * 贷款申请信息：money单位万元，repaymentTime为期数（月），
 * monthBenchmarkRate为月利率（百分数）
 */
public class LoanApplyInfoVo extends BaseVo implements Parcelable {

    private long tid;
    private int loanType;
    private int mortgageYear;
    /**
     * The amount is a String, like latitude and longitude; with money in units of 10,000 yuan,
     * "20" means 200,000 yuan.
     */
    private String money;
    private String communityName;
    private String latitude;
    private String longitude;
    private String realName;
    private String idCardNo;
    private String applyMobile;
    private int linkmanType;
    private String linkmanName;
    private String linkmanMobile;
    private String cardholderName;
    private String bankCardNo;
    private String bankMobile;
    private String cardType;
    private int repaymentType;
    /**
     * The number of monthly periods; for example 36 means three years.
     */
    private int repaymentTime;
    /**
     * Percent per month: 0.5 means 0.005 of the balance, so one month's interest on 200,000 yuan
     * is 1,000 yuan. Multiplied by 12 that gives a simple yearly 6%.
     */
    private double monthBenchmarkRate;

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public int getLoanType() {
        return loanType;
    }

    public void setLoanType(int loanType) {
        this.loanType = loanType;
    }

    public int getMortgageYear() {
        return mortgageYear;
    }

    public void setMortgageYear(int mortgageYear) {
        this.mortgageYear = mortgageYear;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getApplyMobile() {
        return applyMobile;
    }

    public void setApplyMobile(String applyMobile) {
        this.applyMobile = applyMobile;
    }

    public int getLinkmanType() {
        return linkmanType;
    }

    public void setLinkmanType(int linkmanType) {
        this.linkmanType = linkmanType;
    }

    public String getLinkmanName() {
        return linkmanName;
    }

    public void setLinkmanName(String linkmanName) {
        this.linkmanName = linkmanName;
    }

    public String getLinkmanMobile() {
        return linkmanMobile;
    }

    public void setLinkmanMobile(String linkmanMobile) {
        this.linkmanMobile = linkmanMobile;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankMobile() {
        return bankMobile;
    }

    public void setBankMobile(String bankMobile) {
        this.bankMobile = bankMobile;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public int getRepaymentType() {
        return repaymentType;
    }

    public void setRepaymentType(int repaymentType) {
        this.repaymentType = repaymentType;
    }

    public int getRepaymentTime() {
        return repaymentTime;
    }

    public void setRepaymentTime(int repaymentTime) {
        this.repaymentTime = repaymentTime;
    }

    public double getMonthBenchmarkRate() {
        return monthBenchmarkRate;
    }

    public void setMonthBenchmarkRate(double monthBenchmarkRate) {
        this.monthBenchmarkRate = monthBenchmarkRate;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors, which matches, since only numbers and
        // strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeLong(this.tid);
        dest.writeInt(this.loanType);
        dest.writeInt(this.mortgageYear);
        // writeString accepts null and readString returns null for it, so unset String fields
        // survive the round trip.
        dest.writeString(this.money);
        dest.writeString(this.communityName);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.realName);
        dest.writeString(this.idCardNo);
        dest.writeString(this.applyMobile);
        dest.writeInt(this.linkmanType);
        dest.writeString(this.linkmanName);
        dest.writeString(this.linkmanMobile);
        dest.writeString(this.cardholderName);
        dest.writeString(this.bankCardNo);
        dest.writeString(this.bankMobile);
        dest.writeString(this.cardType);
        dest.writeInt(this.repaymentType);
        dest.writeInt(this.repaymentTime);
        dest.writeDouble(this.monthBenchmarkRate);
    }

    /**
     * Needed once a second constructor exists, so plain code and reflection can still create an
     * empty instance.
     */
    public LoanApplyInfoVo() {
    }

    /**
     * Reads must match the writes one for one. Adding or removing a field on only one side shifts
     * every later read, so values land in the wrong fields or reading fails.
     */
    protected LoanApplyInfoVo(Parcel in) {
        this.tid = in.readLong();
        this.loanType = in.readInt();
        this.mortgageYear = in.readInt();
        this.money = in.readString();
        this.communityName = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.realName = in.readString();
        this.idCardNo = in.readString();
        this.applyMobile = in.readString();
        this.linkmanType = in.readInt();
        this.linkmanName = in.readString();
        this.linkmanMobile = in.readString();
        this.cardholderName = in.readString();
        this.bankCardNo = in.readString();
        this.bankMobile = in.readString();
        this.cardType = in.readString();
        this.repaymentType = in.readInt();
        this.repaymentTime = in.readInt();
        // This is the last value written, so a new field appended here must also be appended at
        // the end of writeToParcel.
        this.monthBenchmarkRate = in.readDouble();
    }

    /**
     * Android finds this by the exact name CREATOR and requires it to be public static final.
     * Without it the object cannot be read back from an Intent or Bundle.
     */
    public static final Creator<LoanApplyInfoVo> CREATOR = new Creator<LoanApplyInfoVo>() {
        @Override
        public LoanApplyInfoVo createFromParcel(Parcel source) {
            return new LoanApplyInfoVo(source);
        }

        @Override
        public LoanApplyInfoVo[] newArray(int size) {
            // Only allocates an array of nulls of the requested size; the platform fills it when
            // unpacking arrays of these objects.
            return new LoanApplyInfoVo[size];
        }
    };
}
