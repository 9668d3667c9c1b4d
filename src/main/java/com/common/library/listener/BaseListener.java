/*
 * Wraps click and long-click callbacks so they run only when NetworkUtils reports a connection;
 * otherwise a no-network toast is shown instead. If a callback is unset, that event is ignored.
 */
package com.common.library.listener;

import android.view.View;

import com.common.library.utils.NetworkUtils;

/**
 * Description : 基类的监听器，可处理一些通用的状况(比如网络问题)
 */
public class BaseListener implements View.OnClickListener, View.OnLongClickListener {

    private CheckNetOnClickListener mCheckNetOnClickListener;
    private CheckNetOnLongClickListener mCheckNetOnLongClickListener;

    @Override
    public void onClick(View v) {
        if (mCheckNetOnClickListener != null) {
            // Connectivity is checked again on every click, using the clicked view's context.
            if (NetworkUtils.isConnected(v.getContext())) {
                mCheckNetOnClickListener.checkNetOnClick(v);
            } else {
                NetworkUtils.showNotNetWorkToast(v.getContext());
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mCheckNetOnLongClickListener != null) {
            if (NetworkUtils.isConnected(v.getContext())) {
                // The wrapped callback's return value decides whether the long click is consumed.
                return mCheckNetOnLongClickListener.checkNetOnLongClick(v);
            } else {
                NetworkUtils.showNotNetWorkToast(v.getContext());
            }
        }
        // Reached when no callback is set or the network is down, so the long click is reported as
        // not consumed.
        return false;
    }

    public void setCheckNetOnClickListener(CheckNetOnClickListener checkNetOnClickListener) {
        mCheckNetOnClickListener = checkNetOnClickListener;
    }

    public void setCheckNetOnLongClickListener(CheckNetOnLongClickListener checkNetOnLongClickListener) {
        mCheckNetOnLongClickListener = checkNetOnLongClickListener;
    }

    /**
     * 检查网络点击监听器
     */
    public interface CheckNetOnClickListener {
        void checkNetOnClick(View v);
    }

    /**
     * 检查网络长按监听器
     */
    public interface CheckNetOnLongClickListener {
        boolean checkNetOnLongClick(View v);
    }
}
