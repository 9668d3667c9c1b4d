/*
 * Event that asks for a refresh of the loan screens. The type is a plain int that is not checked,
 * so values other than REFRESH_DEFAULT, REFRESH_LIST or REFRESH_DETAIL pass through unchanged.
 */
package com.fensaza.cheweidai.event;

public class RefreshMyLoanEvent {

    public static final int REFRESH_DEFAULT = 1;
    public static final int REFRESH_LIST = 2;
    public static final int REFRESH_DETAIL = 3;

    private int refreshType;

    public RefreshMyLoanEvent(int refreshType) {
        this.refreshType = refreshType;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }
}
