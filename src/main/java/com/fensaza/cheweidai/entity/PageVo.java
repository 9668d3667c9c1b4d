/*
 * Generic page wrapper: pageList holds the items of type T for one page, and pageTotal is an int
 * total; for example, PageVo<MessageVo> holds a page of messages.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

import java.util.List;

/**
 * 分页数据
 */
public class PageVo<T> extends BaseVo {

    /**
     * Null until set, so check it before iterating.
     */
    private List<T> pageList;
    private int pageTotal;

    public List<T> getPageList() {
        return pageList;
    }

    public void setPageList(List<T> pageList) {
        this.pageList = pageList;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }
}
