/*
 * Event that carries the login status as a plain int, limited by the LoginStatus annotation to
 * STATUS_LOGIN_SUCCEED (1) or STATUS_LOGIN_OUT (2).
 */
package com.fensaza.cheweidai.event;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoginStatusChangeEvent {

    public static final int STATUS_LOGIN_SUCCEED = 1;
    public static final int STATUS_LOGIN_OUT = 2;

    /**
     * IntDef lets lint flag any other int passed where LoginStatus is required; CLASS retention
     * keeps the annotation in class files but not at runtime, so nothing is checked when the app
     * runs.
     */
    @IntDef({STATUS_LOGIN_SUCCEED, STATUS_LOGIN_OUT})
    @Retention(RetentionPolicy.CLASS)
    public @interface LoginStatus {

    }

    private int status;

    public LoginStatusChangeEvent(@LoginStatus int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(@LoginStatus int status) {
        this.status = status;
    }
}
