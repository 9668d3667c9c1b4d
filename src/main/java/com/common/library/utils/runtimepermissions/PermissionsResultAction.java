/*
 * Tracks one batch of runtime permission results so the outcome is reported at most once.
 * registerPermissions fills the pending set, and each onResult call removes one name from it. The
 * batch ends either when the set empties with every answer granted, or at the first answer that is
 * not granted. The synchronized methods share the pending set and the finished flag.
 */
package com.common.library.utils.runtimepermissions;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 权限请求的结果：全部授权时回调onGranted，有一个被拒绝时提示用户(去设置开启)并回调onDenied，只回调一次
 */
public abstract class PermissionsResultAction {

    private final Context mContext;
    private final Set<String> mPermissions = new HashSet<>();
    private boolean mFinished;

    public PermissionsResultAction(Context context) {
        mContext = context;
    }

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    synchronized void registerPermissions(String[] permissions) {
        Collections.addAll(mPermissions, permissions);
    }

    synchronized boolean isFinished() {
        return mFinished;
    }

    synchronized void onResult(String permission, Permissions result) {
        // Ignores results that arrive after the outcome was reported, and names that were never
        // registered or were already answered, so a duplicate GRANTED cannot shrink the set twice.
        if (mFinished || !mPermissions.remove(permission)) {
            return;
        }
        if (result == Permissions.GRANTED) {
            if (mPermissions.isEmpty()) {
                mFinished = true;
                onGranted();
            }
        } else {
            // Set before the prompt and the callback, so later results for the same batch are
            // dropped.
            mFinished = true;
            PermissionsUIHelper.askForPermission(mContext, permission, result);
            onDenied(permission);
        }
    }
}
