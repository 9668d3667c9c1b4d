/*
 * Share data: a list of Share entries, each holding a title, content, link URL and picture URL. It
 * is mapped from JSON and has no logic of its own.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

import java.util.List;

/**
 * 分享资源，取第一条分享
 */
public class ShareVo extends BaseVo {

    /**
     * Callers take the first entry, so check for null and for an empty list before get(0); get(0)
     * on an empty list throws IndexOutOfBoundsException.
     */
    private List<Share> resources;

    public List<Share> getResources() {
        return resources;
    }

    public void setResources(List<Share> resources) {
        this.resources = resources;
    }

    /**
     * 分享内容
     */
    public static class Share {

        private String title;
        private String content;
        private String linkUrl;
        private String picDetailUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getPicDetailUrl() {
            return picDetailUrl;
        }

        public void setPicDetailUrl(String picDetailUrl) {
            this.picDetailUrl = picDetailUrl;
        }
    }
}
