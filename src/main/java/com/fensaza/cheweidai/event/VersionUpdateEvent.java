/*
 * Event that pairs a version record with a flag, FLAG_HOME or FLAG_ABOUT_OUR. The flag is not
 * checked, and the class has no setters, so both values stay fixed after construction.
 */
package com.fensaza.cheweidai.event;

import com.common.library.event.BaseEvent;
import com.fensaza.cheweidai.entity.VersionInfoVo;

public class VersionUpdateEvent extends BaseEvent {

    public static final int FLAG_HOME = 1;
    public static final int FLAG_ABOUT_OUR = 2;

    private VersionInfoVo mVersionInfoVo;

    private int mFlag;

    public VersionUpdateEvent(int flag, VersionInfoVo versionInfoVo) {
        this.mFlag = flag;
        this.mVersionInfoVo = versionInfoVo;
    }

    public int getFlag() {
        return mFlag;
    }

    public VersionInfoVo getVersionInfoVo() {
        return mVersionInfoVo;
    }
}
