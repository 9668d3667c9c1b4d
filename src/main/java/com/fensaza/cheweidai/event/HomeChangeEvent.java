/*
 * Event that carries one home index tagged @HomeIndex; HomeFragment builds one with
 * HomeIndex.CHANGE_LEASE and attaches it to the lease tab.
 */
package com.fensaza.cheweidai.event;

import com.common.library.event.BaseEvent;
import com.fensaza.cheweidai.utils.annotation.HomeIndex;

public class HomeChangeEvent extends BaseEvent {

    private int index;

    public HomeChangeEvent(@HomeIndex int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(@HomeIndex int index) {
        this.index = index;
    }
}
