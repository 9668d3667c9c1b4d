/*
 * Binds ApplyHistoryActivity's five view fields to their layout ids and clears them again in
 * unbind; no click listeners are attached here. The one-argument constructor searches the
 * activity's decor view, so the content view has to be set first.
 */
package com.fensaza.cheweidai.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class ApplyHistoryActivity_ViewBinding implements Unbinder {
    private ApplyHistoryActivity target;

    @UiThread
    public ApplyHistoryActivity_ViewBinding(ApplyHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyHistoryActivity_ViewBinding(ApplyHistoryActivity target, View source) {
        this.target = target;

        // Each lookup throws at once if the id is missing or the view has another type, and the
        // quoted text names the field in the message.
        target.mIvEmptyHintIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_hint_icon, "field 'mIvEmptyHintIcon'", ImageView.class);
        target.mTvEmptyHintMessage = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint_message, "field 'mTvEmptyHintMessage'", TextView.class);
        target.mLlEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'mLlEmptyData'", LinearLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRvContainerList = Utils.findRequiredViewAsType(source, R.id.rv_container_list, "field 'mRvContainerList'", RecyclerView.class);
    }

    @CallSuper
    public void unbind() {
        ApplyHistoryActivity target = this.target;
        // Nulling target before the fields makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvEmptyHintIcon = null;
        target.mTvEmptyHintMessage = null;
        target.mLlEmptyData = null;
        target.mSwipeRefreshLayout = null;
        target.mRvContainerList = null;
    }
}
