/*
 * Placeholder tab that only sets the fragment_lease layout. The view setup and data loading hooks
 * required by BaseFragment are empty, so it loads no data and wires no listeners.
 */
package com.fensaza.cheweidai.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.common.library.fragment.BaseFragment;
import com.fensaza.cheweidai.R;

public class LeaseFragment extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_lease);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void getHttpData() {

    }
}
