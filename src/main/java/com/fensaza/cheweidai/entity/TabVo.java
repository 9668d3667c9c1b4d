/*
 * Describes one tab: its label as text or a string resource, text size and colour resources, an
 * icon, an optional Class, an optional BaseEvent, and selection and interception flags. Most
 * setters return this, so a tab can be configured in one chained expression after a constructor.
 * setSelected returns void and can only end such a chain.
 */
package com.fensaza.cheweidai.entity;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.common.library.entity.BaseVo;
import com.common.library.event.BaseEvent;

public class TabVo extends BaseVo {
    private int id;
    private String tabName;
    private int tabNameSizeResId;
    private int tabNameColorResId;
    private int tabNameResId;
    private int tabIconResId;
    /**
     * Raw Class type, so any class can be stored, and nothing here checks it.
     */
    private Class clazz;
    /**
     * Null unless setEvent is called, since no constructor sets it.
     */
    private BaseEvent event;
    private boolean isSelected;
    private boolean isIntercept;//是否拦截此事件
    private boolean isHaveParams;//tab事件是否有参数
    private int helyParams;

    public int getHelyParams() {
        return helyParams;
    }

    /**
     * Stored as given, and nothing in this class reads helyParams besides the getter.
     */
    public TabVo setHelyParams(int helyParams) {
        this.helyParams = helyParams;
        return this;
    }

    /**
     * Text-label constructor: all resource ids stay 0 and clazz stays null.
     */
    public TabVo(String tabName) {
        this.tabName = tabName;
    }

    /**
     * Resource-based constructor: tabName stays null, so the label is only available through
     * tabNameResId.
     */
    public TabVo(int tabNameResId, int tabIconResId, Class clazz) {
        this.tabNameResId = tabNameResId;
        this.tabIconResId = tabIconResId;
        this.clazz = clazz;
    }

    /**
     * Same as the constructor above, but clazz is left null.
     */
    public TabVo(int tabNameResId, int tabIconResId){
        this.tabNameResId = tabNameResId;
        this.tabIconResId = tabIconResId;
    }

    public boolean isHaveParams() {
        return isHaveParams;
    }

    public TabVo setHaveParams(boolean haveParams) {
        isHaveParams = haveParams;
        return this;
    }

    public int getId() {
        return id;
    }

    public TabVo setId(int id) {
        this.id = id;
        return this;
    }

    public boolean isIntercept() {
        return isIntercept;
    }

    public TabVo setIntercept(boolean intercept) {
        isIntercept = intercept;
        return this;
    }

    public String getTabName() {
        return tabName;
    }

    public TabVo setTabName(String tabName) {
        this.tabName = tabName;
        return this;
    }

    public int getTabNameSizeResId() {
        return tabNameSizeResId;
    }

    public TabVo setTabNameSizeResId(@DimenRes int tabNameSizeResId) {
        this.tabNameSizeResId = tabNameSizeResId;
        return this;
    }

    public int getTabNameColorResId() {
        return tabNameColorResId;
    }

    public TabVo setTabNameColorResId(@ColorRes int tabNameColorResId) {
        this.tabNameColorResId = tabNameColorResId;
        return this;
    }

    public int getTabNameResId() {
        return tabNameResId;
    }

    public TabVo setTabNameResId(@StringRes int tabNameResId) {
        this.tabNameResId = tabNameResId;
        return this;
    }

    public int getTabIconResId() {
        return tabIconResId;
    }

    public TabVo setTabIconResId(@DrawableRes int tabIconResId) {
        this.tabIconResId = tabIconResId;
        return this;
    }

    public Class getClazz() {
        return clazz;
    }

    public TabVo setClazz(Class clazz) {
        this.clazz = clazz;
        return this;
    }

    public BaseEvent getEvent() {
        return event;
    }

    public TabVo setEvent(BaseEvent event) {
        this.event = event;
        return this;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
