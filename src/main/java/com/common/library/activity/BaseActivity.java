/*
 * Base class for pages that registers each page with BaseAppManager and cancels its OkGo requests
 * on destroy. Both content-setting paths end in bindAndInit, so ButterKnife injection is complete
 * before the subclass's init runs. It also passes permission results on to PermissionsManager.
 */
package com.common.library.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.library.BaseAppManager;
import com.common.library.R;
import com.common.library.utils.runtimepermissions.PermissionsManager;
import com.lzy.okgo.OkGo;

import butterknife.ButterKnife;

/**
 * 所有页面的基类：设置布局后绑定ButterKnife并调用init()，可带默认标题栏
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The runtime subclass name, so logs from each page carry its own class name.
     */
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;

    protected Toolbar mToolBar;
    protected TextView mTvTitleName;
    protected TextView mTvTitleRight;
    protected ImageView mIvTitleRight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered on creation so BaseAppManager can report it as current and finish it in
        // killApplication.
        BaseAppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // requests are tagged with their page (MyCallback): none answers a page that is gone
        OkGo.getInstance().cancelTag(this);
        // Unregistered before super.onDestroy so the stack never holds a page that has completed
        // destruction.
        BaseAppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after the layout exists, because ButterKnife finds views in the inflated
        // hierarchy.
        bindAndInit();
    }

    protected void setContentViewWithDefaultTitle(@LayoutRes int layoutResID, @StringRes int titleResId) {
        setContentViewWithDefaultTitle(layoutResID, getString(titleResId));
    }

    /**
     * 在默认标题栏(返回键结束页面)下方加载布局
     */
    protected void setContentViewWithDefaultTitle(@LayoutRes int layoutResID, String title) {
        // Inflated with no parent; the wrapper becomes the window content below.
        View root = getLayoutInflater().inflate(R.layout.layout_default_title, null);
        // The page layout is attached inside the wrapper's content frame, under the toolbar.
        getLayoutInflater().inflate(layoutResID, (ViewGroup) root.findViewById(R.id.fl_base_content), true);
        // Calls super directly so the layout-id override is skipped and bindAndInit runs only once
        // for this path.
        super.setContentView(root);
        mToolBar = (Toolbar) findViewById(R.id.tool_bar);
        mTvTitleName = (TextView) findViewById(R.id.tv_title_name);
        mTvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        mIvTitleRight = (ImageView) findViewById(R.id.iv_title_right);
        // Title widgets are looked up first, so they are non-null here and can be used in init.
        mTvTitleName.setText(title);
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bindAndInit();
    }

    private void bindAndInit() {
        // Binding must precede init so injected fields are ready when the subclass uses them.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Gives every listed view the same listener; an empty list does nothing.
     */
    protected void setOnClickListeners(View.OnClickListener onClickListener, View... views) {
        for (View view : views) {
            view.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is forwarded, whatever the request code, to whichever actions
        // PermissionsManager is waiting on.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * 布局设置完成后初始化，由setContentView调用
     */
    protected abstract void init();
}
