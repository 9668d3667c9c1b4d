/*
 * Click listener that carries a position and holder, fixed at construction, into typed callbacks.
 * A plain callback always fires. A network-checked callback fires only when a connection exists,
 * otherwise a shared toast is shown.
 */
package com.common.library.adapter;

import android.view.View;

import com.common.library.utils.NetworkUtils;

/**
 * 带位置的点击监听：把点击连同绑定时的位置和holder交给回调；检查网络的回调只在有网时触发，否则提示
 */
public class ListenerWithPosition<T> implements View.OnClickListener {

    /**
     * Captured once; if the item later moves, clicks still report the position held when this
     * listener was created.
     */
    private int mPosition;
    private T mHolder;
    private OnClickWithPositionListener<T> mOnClickWithPositionListener;
    private CheckNetOnClickWithPositionListener<T> mCheckNetOnClickWithPositionListener;

    public ListenerWithPosition(int position, T holder) {
        mPosition = position;
        mHolder = holder;
    }

    @Override
    public void onClick(View v) {
        // The two callbacks are independent; if both are set, a single click can trigger both.
        if (mOnClickWithPositionListener != null) {
            mOnClickWithPositionListener.onClick(v, mPosition, mHolder);
        }
        if (mCheckNetOnClickWithPositionListener != null) {
            // Connectivity is checked at click time, not when the listener is built.
            if (NetworkUtils.isConnected(v.getContext())) {
                mCheckNetOnClickWithPositionListener.widgetOnClick(v, mPosition, mHolder);
            } else {
                NetworkUtils.showNotNetWorkToast(v.getContext());
            }
        }
    }

    public void setOnClickListener(OnClickWithPositionListener<T> onClickWithPositionListener) {
        mOnClickWithPositionListener = onClickWithPositionListener;
    }

    public void setCheckNetOnClickListener(CheckNetOnClickWithPositionListener<T> checkNetOnClickWithPositionListener) {
        mCheckNetOnClickWithPositionListener = checkNetOnClickWithPositionListener;
    }

    public interface OnClickWithPositionListener<T> {
        void onClick(View v, int position, T holder);
    }

    public interface CheckNetOnClickWithPositionListener<T> {
        void widgetOnClick(View v, int position, T holder);
    }
}
