/*
 * Turns a runtime permission name into a readable label and shows a dialog explaining why it is
 * needed, with a button that opens the system settings. askForPermission picks the label from
 * string resources, and showRationaleDialog builds, shows and tints the dialog.
 */
package com.common.library.utils.runtimepermissions;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import com.common.library.R;
import com.common.library.utils.LogUtils;

public class PermissionsUIHelper {


    protected static void askForPermission(@Nullable Context context, @NonNull String permission,Permissions permissions) {
        if (Manifest.permission.RECORD_AUDIO.equals(permission)) {//录音
            showRationaleDialog(context,context.getResources().getString(R.string.permissions_record));
        } else if (Manifest.permission.CAMERA.equals(permission)) {//相机
            showRationaleDialog(context,context.getResources().getString(R.string.permissions_camera));
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {//存储
            showRationaleDialog(context,context.getResources().getString(R.string.permissions_storage));
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {//位置
            showRationaleDialog(context,context.getResources().getString(R.string.permissions_location));
        } else {
            LogUtils.d("Daz","permission:"+permission);
            showRationaleDialog(context,permission);
        }
    }

    private static void showRationaleDialog(@NonNull final Context context, @NonNull String permissionName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The explanation resource is a format string whose placeholder receives the label chosen
        // in askForPermission.
        String msg = String.format(context.getResources().getString(R.string.permissions_Explain), permissionName);
        builder.setTitle("");
        builder.setMessage(msg);
        // Back key and outside taps do not close the dialog, so the user must choose Cancel or
        // Settings.
        builder.setCancelable(false);
        builder.setNegativeButton(context.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//点击取消后 dialog 消失
                    }
                });
        builder.setPositiveButton(context.getString(R.string.setting),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // From API 20 up, this opens this app's own details page, addressed by a
                        // "package:<name>" URI, where permissions can be switched on; below that
                        // it falls back to the general settings screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                            Intent i = new Intent(
                                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            i.setData(Uri.parse("package:" + context.getPackageName()));
                            context.startActivity(i);
                        } else {
                            Intent i = new Intent(Settings.ACTION_SETTINGS);
                            context.startActivity(i);
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.setTextColor(Color.BLUE);
        }

        button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (button != null) {
            button.setTextColor(Color.BLUE);
        }
    }
}
