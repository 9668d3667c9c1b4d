/*
 * A base fragment that builds its view from a layout id, a supplied view, or a placeholder text.
 * It then binds ButterKnife to that view and calls the subclass's initView and getHttpData.
 * Subclasses must call setContentView before onCreateView runs. Data loads immediately in
 * onActivityCreated, or, when getIsUseLazy returns true, the load waits until the fragment is both
 * initialised and visible. In the lazy case, isInitView and isFirstLoadData coordinate the two
 * entry points, so getHttpData runs at most once per instance.
 */
package com.common.library.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

public abstract class RootFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected View mView;
    /**
     * Layout resource set by setContentView(int). Zero means none was set; a non-zero id takes
     * precedence over the supplied view.
     */
    private int ResId;
    private View view;
    /**
     * Becomes true only after initView has run, so setUserVisibleHint cannot trigger a load before
     * the view exists.
     */
    private boolean isInitView;
    /**
     * Cleared after the first lazy load, so later visibility changes never reload.
     */
    private boolean isFirstLoadData = true;
    /****************************************************************************************/
    /***************************************Fragment 生命周期********************************/
    /****************************************************************************************/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity is cached here; the placeholder view in onCreateView is built with
        // it.
        mContext = getActivity();
    }

    /**
     * 设置布局ID
     *
     * @param id
     */
    protected void setContentView(@LayoutRes int id) {
        this.ResId = id;
    }

    protected void setContentView(@NonNull View v) {
        this.view = v;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id wins over a supplied view. With neither, a large centred placeholder text is
        // returned rather than a null view.
        if (ResId != 0)
            mView = inflater.inflate(ResId, container, false);
        else if (view != null)
            mView = view;
        else {
            TextView textView = new TextView(mContext);
            textView.setText("未添加视图");
            textView.setTextSize(30);
            textView.setGravity(Gravity.CENTER);
            mView = textView;
        }
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //接下来可以通过findById()等操作组件
        ButterKnife.bind(this, mView);//绑定ButterKnife
        initView();//初始化view等操作
        // Set only after initView, so a visibility hint that arrives during initView does not
        // load; the check below handles that case instead.
        isInitView = true;
        /**不使用懒加载时在初始化时加载数据，否则在可见时加载*/
        if (!getIsUseLazy())
            getHttpData();
        else if (getUserVisibleHint() && isFirstLoadData) {
            getHttpData();
            isFirstLoadData = false;
        }
    }

    /**
     * 使用懒加载时，首次可见时加载数据
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads once, only when lazy loading is on and the view is ready; a visible hint that
        // arrives before onActivityCreated is loaded there.
        if (isVisibleToUser && getIsUseLazy() && isInitView && isFirstLoadData) {
            getHttpData();
            isFirstLoadData = false;
        }
        // The super call comes after the load, so getUserVisibleHint still returns the previous
        // value while getHttpData runs.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Subclasses return true here to defer getHttpData until the fragment first becomes visible.
     * The default loads during onActivityCreated.
     */
    public boolean getIsUseLazy() {
        return false;
    }

    /****************************************************************************************/
    /*****************************************Fragment公有方法*******************************/
    /****************************************************************************************/

    /**
     * findViewById()
     *
     * @param id
     * @param <VT>
     * @return
     */
    protected <VT extends View> VT getViewById(@IdRes int id) {
        // Unchecked cast whose type comes from the caller's target, so a mismatched view type
        // fails with ClassCastException at the call site. mView is null before onCreateView.
        return (VT) mView.findViewById(id);
    }

    /****************************************************************************************/
    /********************************************抽象方法************************************/
    /****************************************************************************************/

    /**
     * 初始化布局(或组件)
     */
    protected abstract void initView();

    /**
     * 获取网络数据
     */
    protected abstract void getHttpData();
}
