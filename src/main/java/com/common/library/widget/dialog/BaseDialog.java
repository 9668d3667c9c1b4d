/*
 * Base for dialogs whose layout, window look and view binding are all set up in the constructor.
 * It drops the title, sets the layout, and gives the window a transparent background, full width
 * and centre gravity. It then binds ButterKnife fields on this dialog and calls initView.
 * Subclasses can turn on a slide-in from the bottom that show plays each time, and can change
 * gravity through the chained setters.
 */
package com.common.library.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import butterknife.ButterKnife;

/**
 * 弹窗基类：透明背景、全宽、默认居中；构造时设置布局、绑定ButterKnife并调用initView()
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;
    private View mAnimationView;
    private boolean mOpenAnimation;

    public BaseDialog(@NonNull Context context, @LayoutRes int layoutId) {
        super(context);
        mContext = context;
        // Must come before setContentView; the platform rejects feature requests once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Binding happens before initView so subclasses can use their bound views there. initView
        // runs inside this constructor, before any subclass field initializers have run.
        ButterKnife.bind(this);
        initView();
    }

    protected abstract void initView();

    @Override
    public void show() {
        super.show();
        // 打开动画：动画视图(未设置时为整个内容)从自身底部滑入
        if (mOpenAnimation) {
            // Falls back to the whole decor view when setAnimationView was not called.
            View view = mAnimationView != null ? mAnimationView : getWindow().getDecorView();
            // Y moves from 1 to 0 times the view's own height, so the view starts one full height
            // below its place and rises into it over 300 ms.
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(300);
            view.startAnimation(animation);
        }
    }

    protected <VT extends View> VT getViewById(@IdRes int id) {
        // The cast is unchecked; a mismatched target type fails with ClassCastException where the
        // result is assigned.
        return (VT) findViewById(id);
    }

    protected void setOnClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    protected void setAnimationView(View animationView) {
        mAnimationView = animationView;
    }

    public BaseDialog setOpenAnimation(boolean openAnimation) {
        mOpenAnimation = openAnimation;
        return this;
    }

    public BaseDialog setGravity(int gravity) {
        getWindow().setGravity(gravity);
        return this;
    }
}
