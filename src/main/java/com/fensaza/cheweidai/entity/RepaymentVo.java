/*
 * Pairs repayNo with tid and makes the pair Parcelable so it can be passed between Android
 * components. It does not extend BaseVo.
 */
package com.fensaza.cheweidai.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RepaymentVo implements Parcelable {

    private String repayNo;
    private long tid;

    public String getRepayNo() {
        return repayNo;
    }

    public void setRepayNo(String repayNo) {
        this.repayNo = repayNo;
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // repayNo is written first and tid second, and the Parcel constructor reads them in that
        // order. Changing either side alone would misread the data.
        dest.writeString(this.repayNo);
        dest.writeLong(this.tid);
    }

    public RepaymentVo() {
    }

    protected RepaymentVo(Parcel in) {
        this.repayNo = in.readString();
        this.tid = in.readLong();
    }

    /**
     * Android finds this public static field by reflection when unparceling a RepaymentVo.
     * newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<RepaymentVo> CREATOR = new Parcelable.Creator<RepaymentVo>() {
        @Override
        public RepaymentVo createFromParcel(Parcel source) {
            return new RepaymentVo(source);
        }

        @Override
        public RepaymentVo[] newArray(int size) {
            return new RepaymentVo[size];
        }
    };
}
