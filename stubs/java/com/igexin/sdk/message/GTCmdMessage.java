package com.igexin.sdk.message;

/**
 * Stand-in for Getui's GTCmdMessage: the answer to a command such as binding an alias.
 */
public class GTCmdMessage {
    public static final int BIND_ALIAS_RESULT = 10010;
    public static final int UNBIND_ALIAS_RESULT = 10011;

    private final int mAction;

    public GTCmdMessage(int action) {
        mAction = action;
    }

    public int getAction() {
        return mAction;
    }
}
