/*
 * Base for bottom-sheet dialogs. Both constructors funnel into init, which inflates the given
 * layout, makes it the content, binds annotated fields to this dialog, clears the sheet
 * container's background and finally calls the subclass hook initView. The helpers attach click
 * listeners in bulk and look up views inside the inflated layout.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.common.library.listener.BaseListener;
import com.fensaza.cheweidai.R;

public abstract class BaseBottomSheetDialog extends BottomSheetDialog {
    protected Context mContext;
    protected View mView;

    public BaseBottomSheetDialog(@NonNull Context context, @LayoutRes int layoutId) {
        super(context);

        init(context, layoutId);
    }

    protected BaseBottomSheetDialog(@NonNull Context context, @LayoutRes int layoutId, boolean cancelable,
                                    DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        init(context, layoutId);
    }

    private void init(@NonNull Context context, @LayoutRes int layoutId) {
        mContext = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(layoutId, null);

        setContentView(mView);

        // Binding must follow setContentView, because the annotated views are looked up in the
        // window content.
        ButterKnife.bind(this);
        setTransparentBg();
        // initView runs inside the superclass constructor, before a subclass's own field
        // initializers and constructor body, so it must not rely on state those set.
        initView();
    }

    protected abstract void initView();

    private void setTransparentBg() {
        FrameLayout rootBottomSheet = (FrameLayout) findViewById(R.id.design_bottom_sheet);
        if(rootBottomSheet != null){
            // Clears the design_bottom_sheet container's background so that only the inflated
            // layout's own background shows.
            rootBottomSheet.setBackgroundResource(android.R.color.transparent);
        }
    }

    protected void setOnClickListeners(View.OnClickListener listener, View... views) {
        // A null listener leaves every view untouched.
        if (listener != null) {
            for (View v : views) {
                v.setOnClickListener(listener);
            }
        }
    }

    protected void setCheckNetOnClickListeners(BaseListener.CheckNetOnClickListener widgetOnClick, View... views) {
        // One BaseListener instance is shared by all the given views.
        BaseListener baseListener = new BaseListener();
        baseListener.setCheckNetOnClickListener(widgetOnClick);

        for (View v : views) {
            v.setOnClickListener(baseListener);
        }
    }

    protected <VT extends View> VT getViewById(@IdRes int id) {
        // Searches only the inflated layout; with the unchecked cast, a wrong type surfaces as a
        // ClassCastException at the caller's assignment.
        return (VT) mView.findViewById(id);
    }
}
