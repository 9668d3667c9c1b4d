/*
 * Connects AddBankCardStepTwoActivity's annotated fields and its click handler to the views of its
 * layout, using ButterKnife's helpers. The one-argument constructor searches the activity's decor
 * view. The two-argument constructor looks up each required id in source and casts the view to the
 * field's type. For the four clickable views, it also attaches a listener that forwards to
 * target.onClick. unbind undoes all of this once: it nulls the fields, removes the listeners and
 * clears the saved views.
 */
package com.fensaza.cheweidai.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class AddBankCardStepTwoActivity_ViewBinding implements Unbinder {
    private AddBankCardStepTwoActivity target;

    @UiThread
    public AddBankCardStepTwoActivity_ViewBinding(AddBankCardStepTwoActivity target) {
        // Uses the window's decor view as the search root, so the activity's content layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBankCardStepTwoActivity_ViewBinding(AddBankCardStepTwoActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type fails at once, and the quoted text names the
        // field in that error.
        target.mTvBankCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_info, "field 'mTvBankCardInfo'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_bank_card_help, "field 'mIvBankCardHelp' and method 'onClick'");
        target.mIvBankCardHelp = Utils.castView(view, R.id.iv_bank_card_help, "field 'mIvBankCardHelp'", ImageView.class);
        // The view is kept in its own field so unbind can detach its listener after the activity
        // reference is cleared.
        ivBankCardHelpView = view;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before they reach
        // onClick, so a quick double tap does not start the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEdtPrestoreMobile = Utils.findRequiredViewAsType(source, R.id.edt_prestore_mobile, "field 'mEdtPrestoreMobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_other_mobile_number, "field 'mTvOtherMobileNumber' and method 'onClick'");
        target.mTvOtherMobileNumber = Utils.castView(view, R.id.tv_other_mobile_number, "field 'mTvOtherMobileNumber'", TextView.class);
        tvOtherMobileNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEdtVCode = Utils.findRequiredViewAsType(source, R.id.edt_vcode, "field 'mEdtVCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_vcode, "field 'mTvGetVCode' and method 'onClick'");
        target.mTvGetVCode = Utils.castView(view, R.id.tv_get_vcode, "field 'mTvGetVCode'", TextView.class);
        tvGetVCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view is bound without a cast because its field is a plain View.
        target.mVVCodeLine = Utils.findRequiredView(source, R.id.v_vcode_line, "field 'mVVCodeLine'");
        target.mLlVCode = Utils.findRequiredViewAsType(source, R.id.ll_vcode, "field 'mLlVCode'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cv_complete, "field 'mCvComplete' and method 'onClick'");
        target.mCvComplete = Utils.castView(view, R.id.cv_complete, "field 'mCvComplete'", CardView.class);
        cvCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    public void unbind() {
        AddBankCardStepTwoActivity target = this.target;
        // Clearing target first makes a second call fail with this exception instead of repeating
        // the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBankCardInfo = null;
        target.mIvBankCardHelp = null;
        target.mEdtPrestoreMobile = null;
        target.mTvOtherMobileNumber = null;
        target.mEdtVCode = null;
        target.mTvGetVCode = null;
        target.mVVCodeLine = null;
        target.mLlVCode = null;
        target.mCvComplete = null;


        // Removing the listeners stops these views from holding callbacks that refer to the
        // activity.
        ivBankCardHelpView.setOnClickListener(null);
        ivBankCardHelpView = null;

        tvOtherMobileNumberView.setOnClickListener(null);
        tvOtherMobileNumberView = null;

        tvGetVCodeView.setOnClickListener(null);
        tvGetVCodeView = null;

        cvCompleteView.setOnClickListener(null);
        cvCompleteView = null;

    }

    /**
     * These are the views that received a click listener, kept for unbind; the other bindings need
     * no cleanup beyond nulling the activity fields.
     */
    private View ivBankCardHelpView;
    private View tvOtherMobileNumberView;

    private View tvGetVCodeView;

    private View cvCompleteView;
}
