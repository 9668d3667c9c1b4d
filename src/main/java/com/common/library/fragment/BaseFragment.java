/*
 * Adds helpers that attach one listener to many views. The network-checking variants wrap the
 * callback in a BaseListener so that each click first checks connectivity.
 */
package com.common.library.fragment;

import android.view.View;

import com.common.library.listener.BaseListener;

public abstract class BaseFragment extends RootFragment {

    @Deprecated
    protected void setOnClickListeners(View.OnClickListener onClickListener, View... views) {
        for (View view : views) {
            view.setOnClickListener(onClickListener);
        }
    }

    protected void setCheckNetOnClickListeners(BaseListener.CheckNetOnClickListener widgetOnClick, View... views) {
        // All of the given views share one BaseListener, and the callback receives whichever view
        // was clicked.
        BaseListener baseListener = new BaseListener();
        baseListener.setCheckNetOnClickListener(widgetOnClick);
        for (View view : views) {
            view.setOnClickListener(baseListener);
        }
    }

    protected void setCheckNetOnLongClickListeners(BaseListener.CheckNetOnLongClickListener widgetOnLongClick, View... views) {
        // A separate BaseListener is built here, so click and long-click wrappers set up through
        // these helpers do not share a listener instance.
        BaseListener baseListener = new BaseListener();
        baseListener.setCheckNetOnLongClickListener(widgetOnLongClick);
        for (View view : views) {
            view.setOnLongClickListener(baseListener);
        }
    }
}
