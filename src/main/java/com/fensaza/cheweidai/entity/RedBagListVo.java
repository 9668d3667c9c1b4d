/*
 * Wallet records use one self-referencing type. The outer object carries the paging fields and
 * pageList, and each element of pageList is itself a RedBagListVo read as a single record with
 * amount, type, state, reason, order number, time and remaining balance. The whole tree is
 * Parcelable, so writeToParcel and the Parcel constructor must move all eleven fields in the same
 * order. A nested record goes through the same code and also writes its own pageList, pageNo,
 * pageSize and count.
 */
package com.fensaza.cheweidai.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.library.entity.BaseVo;

import java.util.List;

/**
 * 钱包记录：同一个类既是分页（pageList、pageNo、pageSize、count），
 * 又是其中一条记录（amount为负表示支出，createTime为秒）
 */
public class RedBagListVo extends BaseVo implements Parcelable {

    private List<RedBagListVo> pageList;
    private int pageNo;
    private int pageSize;
    private int count;
    /**
     * A boxed Double, so a missing amount stays null instead of becoming 0.0. That is why it goes
     * through writeValue and readValue rather than writeDouble. For example, -20.0 is a 20.0
     * expense.
     */
    private Double amount;
    private int type;
    private int state;
    private String reason;
    private String orderNo;
    private long createTime;
    /**
     * A primitive double, so when the field is absent it reads 0.0 and cannot be told apart from a
     * real zero balance.
     */
    private double userResidualAmount;

    public List<RedBagListVo> getPageList() {
        return pageList;
    }

    public void setPageList(List<RedBagListVo> pageList) {
        this.pageList = pageList;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getUserResidualAmount() {
        return userResidualAmount;
    }

    public void setUserResidualAmount(double userResidualAmount) {
        this.userResidualAmount = userResidualAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeTypedList(this.pageList);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.count);
        dest.writeValue(this.amount);
        dest.writeInt(this.type);
        dest.writeInt(this.state);
        dest.writeString(this.reason);
        dest.writeString(this.orderNo);
        dest.writeLong(this.createTime);
        dest.writeDouble(this.userResidualAmount);
    }

    public RedBagListVo() {
    }

    protected RedBagListVo(Parcel in) {
        // Reading each element calls CREATOR, which runs this constructor again for every nested
        // record.
        this.pageList = in.createTypedArrayList(RedBagListVo.CREATOR);
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        this.count = in.readInt();
        // readValue returns Object. What writeValue stored here is a Double or null, so the cast
        // holds as long as the two write and read positions stay aligned.
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.type = in.readInt();
        this.state = in.readInt();
        this.reason = in.readString();
        this.orderNo = in.readString();
        this.createTime = in.readLong();
        this.userResidualAmount = in.readDouble();
    }

    public static final Creator<RedBagListVo> CREATOR = new Creator<RedBagListVo>() {
        @Override
        public RedBagListVo createFromParcel(Parcel source) {
            return new RedBagListVo(source);
        }

        @Override
        public RedBagListVo[] newArray(int size) {
            return new RedBagListVo[size];
        }
    };
}
