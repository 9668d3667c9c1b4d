/*
 * A message record with a server id, title, body, optional link, creation time and read flag. It
 * has only plain getters and setters and no checks of its own.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

/**
 * 用户消息，createTime为秒
 */
public class MessageVo extends BaseVo {

    private long tid;
    private String title;
    private String content;
    private String linkUrl;
    /**
     * Seconds, not milliseconds, so multiply by 1000 before passing it to java.util.Date or any
     * other API that takes milliseconds.
     */
    private long createTime;
    /**
     * False on every new instance, so a message counts as unread unless the parsed data sets it.
     */
    private boolean read;

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
