/*
 * Describes one park record with its location, owner fields and five lists of PictureVo images,
 * and flattens all of it into a Parcel so it can pass between Android components. writeToParcel
 * writes the fields in a fixed sequence, and the protected Parcel constructor reads them in that
 * same sequence. CREATOR lets the framework call that constructor. The image lists go through
 * writeList, so each element is handled by the Parcel's generic value writer and must be a type it
 * can write.
 */
package com.fensaza.cheweidai.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.library.entity.BaseVo;

import java.util.ArrayList;
import java.util.List;

public class ParkList extends BaseVo implements Parcelable {

    private long appId;
    private long createTime;
    private String latitude;
    private String longitude;
    private String parkAddr;
    private String parkNo;
    private int state;
    private long tid;
    private long userId;

    /**
     * Each image list is null until a setter runs, but after unparceling all five are non-null
     * ArrayLists.
     */
    private List<PictureVo> imgAcquittance;

    private List<PictureVo> imgHouseprove;

    private List<PictureVo> imgPhoto;

    private List<PictureVo> imgProve;

    private List<PictureVo> imgReceipt;

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<PictureVo> getImgAcquittance() {
        return imgAcquittance;
    }

    public void setImgAcquittance(List<PictureVo> imgAcquittance) {
        this.imgAcquittance = imgAcquittance;
    }

    public List<PictureVo> getImgHouseprove() {
        return imgHouseprove;
    }

    public void setImgHouseprove(List<PictureVo> imgHouseprove) {
        this.imgHouseprove = imgHouseprove;
    }

    public List<PictureVo> getImgPhoto() {
        return imgPhoto;
    }

    public void setImgPhoto(List<PictureVo> imgPhoto) {
        this.imgPhoto = imgPhoto;
    }

    public List<PictureVo> getImgProve() {
        return imgProve;
    }

    public void setImgProve(List<PictureVo> imgProve) {
        this.imgProve = imgProve;
    }

    public List<PictureVo> getImgReceipt() {
        return imgReceipt;
    }

    public void setImgReceipt(List<PictureVo> imgReceipt) {
        this.imgReceipt = imgReceipt;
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

    public String getParkAddr() {
        return parkAddr;
    }

    public void setParkAddr(String parkAddr) {
        this.parkAddr = parkAddr;
    }

    public String getParkNo() {
        return parkNo;
    }

    public void setParkNo(String parkNo) {
        this.parkNo = parkNo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Leaves every field at its default, so the five lists start out null.
     */
    public ParkList() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly. Values are untagged, so inserting a
        // write here without the matching read would shift every later value, for example making
        // latitude be read from the bytes of an image list.
        dest.writeLong(this.appId);
        dest.writeLong(this.createTime);
        dest.writeList(this.imgAcquittance);
        dest.writeList(this.imgHouseprove);
        dest.writeList(this.imgPhoto);
        dest.writeList(this.imgProve);
        dest.writeList(this.imgReceipt);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.parkAddr);
        dest.writeString(this.parkNo);
        dest.writeInt(this.state);
        dest.writeLong(this.tid);
        dest.writeLong(this.userId);
    }

    protected ParkList(Parcel in) {
        this.appId = in.readLong();
        this.createTime = in.readLong();
        // readList appends into an existing list rather than returning one, so a fresh ArrayList
        // is created before each read. The PictureVo class loader lets the parcel instantiate the
        // stored elements.
        this.imgAcquittance = new ArrayList<PictureVo>();
        in.readList(this.imgAcquittance, PictureVo.class.getClassLoader());
        this.imgHouseprove = new ArrayList<PictureVo>();
        in.readList(this.imgHouseprove, PictureVo.class.getClassLoader());
        this.imgPhoto = new ArrayList<PictureVo>();
        in.readList(this.imgPhoto, PictureVo.class.getClassLoader());
        this.imgProve = new ArrayList<PictureVo>();
        in.readList(this.imgProve, PictureVo.class.getClassLoader());
        this.imgReceipt = new ArrayList<PictureVo>();
        in.readList(this.imgReceipt, PictureVo.class.getClassLoader());
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.parkAddr = in.readString();
        this.parkNo = in.readString();
        // state, tid and userId are read last, mirroring the tail of writeToParcel.
        this.state = in.readInt();
        this.tid = in.readLong();
        this.userId = in.readLong();
    }

    /**
     * Android finds this public static field by reflection to rebuild a ParkList from a Parcel.
     * newArray returns an array of nulls for the framework to fill.
     */
    public static final Creator<ParkList> CREATOR = new Creator<ParkList>() {
        @Override
        public ParkList createFromParcel(Parcel source) {
            return new ParkList(source);
        }

        @Override
        public ParkList[] newArray(int size) {
            return new ParkList[size];
        }
    };
}
