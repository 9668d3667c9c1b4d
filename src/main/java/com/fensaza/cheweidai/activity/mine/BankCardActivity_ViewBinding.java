/*
 * Binds BankCardActivity's list and add-card views from a root view, which defaults to the
 * window's decor view, and clears them again on unbind. findRequiredViewAsType looks up each id
 * and casts it to the field's type, passing the field name for its error message. unbind works
 * once only: it nulls target, so a second call finds null and throws IllegalStateException.
 */
package com.fensaza.cheweidai.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class BankCardActivity_ViewBinding implements Unbinder {
    private BankCardActivity target;

    @UiThread
    public BankCardActivity_ViewBinding(BankCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankCardActivity_ViewBinding(BankCardActivity target, View source) {
        this.target = target;

        target.mRvBankCardList = Utils.findRequiredViewAsType(source, R.id.rv_bank_card_list, "field 'mRvBankCardList'", RecyclerView.class);
        target.mCvAddBankCard = Utils.findRequiredViewAsType(source, R.id.cv_add_bank_card, "field 'mCvAddBankCard'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvBankCardList = null;
        target.mCvAddBankCard = null;
    }
}
