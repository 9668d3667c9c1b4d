/*
 * A discounted-community entry with a server id, name and image URL, plus a selected flag that
 * screens toggle on the device.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

/**
 * 特惠小区，selected只在本地记录选中状态
 */
public class PreferentialCommunityVo extends BaseVo {

    private long tid;
    private String communityName;
    private String imgUrl;
    /**
     * False on every new instance, so a freshly loaded list has nothing selected unless the JSON
     * itself carries the field.
     */
    private boolean selected;

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
