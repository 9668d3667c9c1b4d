/*
 * Connects AutoRepaymentDialog's mCvConfirm field to the cv_confirm view and clears it again on
 * unbind. The held target reference is the state that marks whether the binding is still live.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class AutoRepaymentDialog_ViewBinding implements Unbinder {
    private AutoRepaymentDialog target;

    @UiThread
    public AutoRepaymentDialog_ViewBinding(AutoRepaymentDialog target) {
        // Uses the dialog window's decor view as the search root, so the dialog content must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AutoRepaymentDialog_ViewBinding(AutoRepaymentDialog target, View source) {
        this.target = target;

        target.mCvConfirm = Utils.findRequiredViewAsType(source, R.id.cv_confirm, "field 'mCvConfirm'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AutoRepaymentDialog target = this.target;
        // A second unbind throws here, because the first one nulled target on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCvConfirm = null;
    }
}
