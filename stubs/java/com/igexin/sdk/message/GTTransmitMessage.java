package com.igexin.sdk.message;

/**
 * Stand-in for Getui's GTTransmitMessage: a transmitted (pass-through) message and its payload.
 */
public class GTTransmitMessage {
    private final String mMessageId;
    private final byte[] mPayload;

    public GTTransmitMessage(String messageId, byte[] payload) {
        mMessageId = messageId;
        mPayload = payload;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public byte[] getPayload() {
        return mPayload;
    }
}
