/*
 * Shows a bottom sheet that lists repayment deadline options in a RecyclerView. initView creates
 * the adapter with no data and wires the outside area and the cancel button to dismiss.
 * setOptionsData and setOnOptionsSelectedCallback then feed the adapter, so both must follow
 * initView.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.common.library.widget.dialog.BaseDialog;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.adapter.RepaymentDeadlineOptionsRvAdapter;

import java.util.List;

/**
 * 选择借款期限弹窗;
 */

public class SelectRepaymentDeadlineDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.rv_options)
    RecyclerView mRvOptions;
    @BindView(R.id.v_outside)
    View mVOutside;
    @BindView(R.id.ll_inside)
    LinearLayout mLlInside;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;

    //期限选项列表适配器
    private RepaymentDeadlineOptionsRvAdapter mAdapter;


    public SelectRepaymentDeadlineDialog(Context context) {
        super(context, R.layout.dialog_select_repayment_deadline);
    }

    @Override
    protected void initView() {
        // The open animation runs on mLlInside. mVOutside acts as the outside area, and a tap on
        // it dismisses just like cancel.
        setGravity(Gravity.BOTTOM).setOpenAnimation(true);
        setAnimationView(mLlInside);

        mRvOptions.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created with null data, so rows appear only after setOptionsData.
        mAdapter = new RepaymentDeadlineOptionsRvAdapter(mContext, null);
        mRvOptions.setAdapter(mAdapter);

        setOnClickListeners(this, mVOutside, mBtnCancel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
            case R.id.v_outside:
                dismiss();
                break;
        }
    }

    public void setOptionsData(List<String> options) {
        mAdapter.setData(options);

        // notifyDataSetChanged redraws every row after the list is replaced.
        mAdapter.notifyDataSetChanged();
    }

    public void setOnOptionsSelectedCallback(OnOptionsSelectedCallback optionsSelectedCallback) {
        mAdapter.setOnOptionsSelectedCallback(optionsSelectedCallback);
    }

    /**
     * The adapter reports a selection through this callback with the row position and its text.
     */
    public interface OnOptionsSelectedCallback {
        /**
         * 选项被选中，传入被选中的选项position
         * @param position      被选中的选项数据position
         * @param data          选项数据
         */
        void optionsSelected(int position, String data);
    }
}
