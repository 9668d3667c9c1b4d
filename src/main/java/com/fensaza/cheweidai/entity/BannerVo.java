/*
 * Three String fields for a banner's title, image URL and link URL, with plain accessors.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

import java.io.Serializable;

/**
 * banner资源，随AppInfoVo缓存故可序列化
 */
public class BannerVo extends BaseVo implements Serializable {

    /**
     * No serialVersionUID is declared, so adding or changing fields alters the computed one.
     * Copies serialized earlier may then fail to load.
     */
    private String title;
    private String picUrl;
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
