/*
 * Tracks the app's live activities in one shared stack that BaseActivity pushes in onCreate and
 * pops in onDestroy. The newest entry is the current activity, and killApplication later drains
 * the stack and ends the process. Registration only happens for activities that extend
 * BaseActivity.
 */
package com.common.library;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Process;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 管理器：BaseActivity 创建时入栈、销毁时出栈
 */
public class BaseAppManager {

    private static BaseAppManager sInstance;
    private final Stack<Activity> mActivityStack = new Stack<>();

    /**
     * Protected rather than private, so a subclass may construct it, though getInstance only ever
     * builds this exact type.
     */
    protected BaseAppManager() {
    }

    /**
     * Lazily creates the single instance; synchronized so two threads cannot each create one.
     */
    public static synchronized BaseAppManager getInstance() {
        if (sInstance == null) {
            sInstance = new BaseAppManager();
        }
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * 当前(最后创建的)Activity，没有时为null
     */
    public Activity currentActivity() {
        // The stack is ordered by creation, so the last element is the most recently created
        // activity still registered.
        return mActivityStack.isEmpty() ? null : mActivityStack.lastElement();
    }

    /**
     * 延迟delayMillis毫秒后关闭所有Activity并结束进程
     */
    public void killApplication(Context context, int delayMillis) {
        // Runs on the main looper after delayMillis, so finish() is called on the UI thread.
        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Iterates a copy so that changes to the stack, such as removals from
                // BaseActivity.onDestroy, leave this loop unaffected.
                for (Activity activity : new ArrayList<>(mActivityStack)) {
                    activity.finish();
                }
                mActivityStack.clear();
                // Killing the process ends everything at once, whether or not the finished
                // activities have reached onDestroy yet.
                Process.killProcess(Process.myPid());
            }
        }, delayMillis);
    }
}
