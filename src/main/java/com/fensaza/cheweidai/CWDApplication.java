/*
 * Runs once at process start. It caches the screen's pixel width and height in static fields,
 * initialises the OkGo client with the application context, and creates an app directory through
 * ApplicationManager.
 */
package com.fensaza.cheweidai;

import android.app.Application;
import android.util.DisplayMetrics;

import com.common.library.utils.ApplicationManager;
import com.lzy.okgo.OkGo;

/**
 * 应用入口：记录屏幕尺寸，初始化OkGo，创建应用目录(BaseConstants 中的 ROOT/IMAGE/DOWNLOAD/CRASH)
 */
public class CWDApplication extends Application {

    /**
     * 屏幕宽高(px)，界面按 750 宽的设计稿换算尺寸时使用
     */
    public static int mWidthPixels;
    public static int mHeightPixels;

    @Override
    public void onCreate() {
        super.onCreate();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        mWidthPixels = displayMetrics.widthPixels;
        mHeightPixels = displayMetrics.heightPixels;

        // Done in onCreate, which runs before any activity of the app, so requests made from
        // screens find the client ready.
        OkGo.getInstance().init(this);

        ApplicationManager.createFile("/cheweidai");
    }
}
