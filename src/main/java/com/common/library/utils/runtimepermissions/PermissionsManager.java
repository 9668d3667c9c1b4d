/*
 * Singleton for runtime permission requests. Already-granted permissions are reported at once, and
 * the remaining ones are asked for in one system request. BaseActivity forwards each permission
 * result to notifyPermissionsChange, which feeds every waiting action and drops those that report
 * themselves finished.
 */
package com.common.library.utils.runtimepermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 运行时权限管理：只请求缺少的权限，结果(由BaseActivity转交)分发给等待中的PermissionsResultAction
 */
public class PermissionsManager {

    /**
     * The single request code used for every permission request.
     */
    private static final int REQUEST_CODE = 1001;
    private static PermissionsManager sInstance;
    /**
     * Actions still awaiting a system result; guarded by this object's lock through the
     * synchronized methods.
     */
    private final List<PermissionsResultAction> mPendingActions = new ArrayList<>();

    private PermissionsManager() {
    }

    public static synchronized PermissionsManager getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionsManager();
        }
        return sInstance;
    }

    public boolean hasAllPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 已有的权限直接回报为授权，缺少的向用户请求
     */
    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                    PermissionsResultAction action) {
        // Registered before any result is reported, so the action knows which permissions to wait
        // for.
        action.registerPermissions(permissions);
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                // An already-granted permission is reported immediately without asking the user.
                action.onResult(permission, Permissions.GRANTED);
            } else {
                missing.add(permission);
            }
        }
        // Queued and requested only when at least one permission is missing; otherwise every
        // result has already been delivered.
        if (!missing.isEmpty()) {
            mPendingActions.add(action);
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
        }
    }

    /**
     * 由Activity的onRequestPermissionsResult调用
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        Iterator<PermissionsResultAction> iterator = mPendingActions.iterator();
        while (iterator.hasNext()) {
            PermissionsResultAction action = iterator.next();
            // Stops at the shorter array, and each pending action receives every forwarded result.
            for (int i = 0; i < permissions.length && i < results.length; i++) {
                action.onResult(permissions[i], results[i] == PackageManager.PERMISSION_GRANTED
                        ? Permissions.GRANTED : Permissions.DENIED);
            }
            if (action.isFinished()) {
                // Finished actions are removed through the iterator, which is valid while the loop
                // is running.
                iterator.remove();
            }
        }
    }
}
