/*
 * One tab label for the parking-space certification screen.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

/**
 * 车位认证页的车位标签
 */
public class TabParkingVo extends BaseVo {

    private String tabName;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * This is the only constructor, so every tab is created in code with its label already set.
     */
    public TabParkingVo(String tabName) {
        this.tabName = tabName;
    }
}
