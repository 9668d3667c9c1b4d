/*
 * A push payload with title and content to show, a pageCode string that selects the target page,
 * and a nested Params that carries the id that page needs.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

/**
 * 个推透传消息，pageCode决定点击后打开的页面
 */
public class PushVo extends BaseVo {

    private String title;
    private String content;
    private String pageCode;
    /**
     * Null when the payload has no params object, so check getParams() before calling getTid() on
     * it.
     */
    private Params params;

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

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    /**
     * 页面参数
     */
    public static class Params {

        /**
         * A String here, while MessageVo and PreferentialCommunityVo keep tid as a long, so parse
         * it before comparing with those ids.
         */
        private String tid;

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }
    }
}
