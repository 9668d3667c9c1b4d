/*
 * Represents one selectable range of loan periods, from startIssus to endIssus, with a selected
 * flag. It only stores these values and does not check that start is not after end.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

/**
 * 期数选择
 */
public class IssueTabVo extends BaseVo {

    private int startIssus;
    private int endIssus;
    private boolean isSelected;

    public IssueTabVo(int startIssus, int endIssus) {
        this.startIssus = startIssus;
        this.endIssus = endIssus;
    }

    public int getStartIssus() {
        return startIssus;
    }

    public void setStartIssus(int startIssus) {
        this.startIssus = startIssus;
    }

    public int getEndIssus() {
        return endIssus;
    }

    public void setEndIssus(int endIssus) {
        this.endIssus = endIssus;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
