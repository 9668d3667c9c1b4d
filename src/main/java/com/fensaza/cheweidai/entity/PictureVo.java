/*
 * One uploaded image, kept as its URL. It implements Parcelable so it can travel in an Intent or
 * Bundle: writeToParcel writes the single imgUrl string, the Parcel constructor reads it back, and
 * CREATOR builds instances from a parcel.
 */
package com.fensaza.cheweidai.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.library.entity.BaseVo;

/**
 * 一张已上传的图片，可随申请详情在页面间传递
 */
public class PictureVo extends BaseVo implements Parcelable {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added later must be written here and read at the same position in the Parcel
        // constructor, or every later read shifts.
        dest.writeString(this.imgUrl);
    }

    public PictureVo() {
    }

    protected PictureVo(Parcel in) {
        this.imgUrl = in.readString();
    }

    /**
     * Android looks up this public static field by name when unparcelling, so it must keep this
     * name.
     */
    public static final Creator<PictureVo> CREATOR = new Creator<PictureVo>() {
        @Override
        public PictureVo createFromParcel(Parcel source) {
            return new PictureVo(source);
        }

        @Override
        public PictureVo[] newArray(int size) {
            return new PictureVo[size];
        }
    };
}
