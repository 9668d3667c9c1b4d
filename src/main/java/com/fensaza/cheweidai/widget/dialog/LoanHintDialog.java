/*
 * Shows the loan-flow confirmation whose message, spacer and button labels follow one of four type
 * codes given to the constructor. The constructor stores the type and then calls init to fill the
 * bound views, while initView routes both buttons to onClick. The left button dismisses and may
 * finish the hosting activity. The right button first asks the optional RightButtonClickListener
 * and falls back to clickYes, which may jump to a loan step and finish the activity.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.widget.dialog.BaseDialog;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.ApplyHistoryVo;
import com.fensaza.cheweidai.entity.LoanStepVo;
import com.fensaza.cheweidai.utils.ApplicationManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 贷款流程中的提示确认弹窗
 */
public class LoanHintDialog extends BaseDialog implements View.OnClickListener {

    //提示框类型
    @Retention(RetentionPolicy.CLASS)
    public @interface DialogHintType {
    }

    //填写资料时退出确认
    public static final int TYPE_WRITE_DATA = 1;
    //授权认证时退出确认
    public static final int TYPE_LOAN_AUTH = 2;
    //存在进行中的申请
    public static final int TYPE_LOAN_WAIT = 3;
    //未绑定银行卡，确认是否添加
    public static final int TYPE_NO_BANKCARD = 4;

    @BindView(R.id.iv_hint_mark)
    ImageView mIvHintMark;
    @BindView(R.id.space)
    Space mSpace;
    @BindView(R.id.tv_hint_message)
    TextView mTvHintMessage;
    @BindView(R.id.tv_no)
    TextView mTvNo;
    @BindView(R.id.tv_yes)
    TextView mTvYes;

    private int mType;
    private ApplyHistoryVo mApplyHistoryVo;
    private RightButtonClickListener mRightButtonClickListener;

    public LoanHintDialog(Context context, @DialogHintType int type) {
        super(context, R.layout.dialog_loan_auth_exit_affirm);
        mType = type;
        // init runs after super returns and dereferences the bound views, so they must already be
        // set by then.
        init();
    }

    @Override
    protected void initView() {
        setOnClickListeners(this, mTvNo, mTvYes);
    }


    /**
     * 初始化
     */
    private void init() {
        mTvHintMessage.setText(getHintMessage());
        mIvHintMark.setImageResource(R.drawable.ic_tishi);
        // The spacer shows only for TYPE_LOAN_AUTH and TYPE_LOAN_WAIT. The other types collapse it
        // with GONE, and only the wait and no-bank-card types relabel the buttons.
        if(TYPE_LOAN_AUTH == mType || TYPE_LOAN_WAIT == mType){
            mSpace.setVisibility(View.VISIBLE);
        }else {
            mSpace.setVisibility(View.GONE);
        }
        if(TYPE_LOAN_WAIT == mType){
            mTvNo.setText(R.string.btn_again_apply);
            mTvYes.setText(R.string.btn_go_on_apply);
        }
        if(TYPE_NO_BANKCARD == mType){
            mTvNo.setText(R.string.btn_cancel);
            mTvYes.setText(R.string.btn_add);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no:
                clickNo();
                break;
            case R.id.tv_yes:
                // A listener returning true means it handled the click, so clickYes is skipped and
                // this dialog is not dismissed here. With no listener, or a false return, clickYes
                // runs.
                boolean isComplete = mRightButtonClickListener == null ? false : mRightButtonClickListener.rightButtonClick();
                if(!isComplete){
                    clickYes();
                }
                break;
        }
    }

    /**
     * 点击左按钮
     */
    private void clickNo() {
        dismiss();
        // Leaving the data-entry step or declining to add a card also closes the screen. mContext
        // must be an Activity for this cast to succeed.
        if(TYPE_WRITE_DATA == mType || TYPE_NO_BANKCARD == mType){
            ((Activity) mContext).finish();
        }
    }

    /**
     * 点击右按钮
     */
    private void clickYes() {
        dismiss();
        // For an existing pending application the right button resumes it: jumpStep gets its step
        // state, its tid as a string and LOAN_HANDLE_TYPE_ADD.
        if(TYPE_LOAN_WAIT == mType && null != mApplyHistoryVo){
            ApplicationManager.jumpStep(mContext, mApplyHistoryVo.getStepState(),String.valueOf(mApplyHistoryVo.getTid()),LoanStepVo.LOAN_HANDLE_TYPE_ADD);
        }
        if(TYPE_LOAN_AUTH == mType || TYPE_LOAN_WAIT == mType){
            ((Activity) mContext).finish();
        }
    }

    /**
     * 获取提示内容
     * @return 当前类型对应的提示文字，未知类型返回空串
     */
    private String getHintMessage() {
        String message = "";
        switch (mType) {
            case TYPE_WRITE_DATA:
                message = mContext.getString(R.string.hint_loan_write_data_exit_sure);
                break;
            case TYPE_LOAN_AUTH:
                message = mContext.getString(R.string.hint_loan_auth_exit_sure);
                break;
            case TYPE_LOAN_WAIT:
                message = mContext.getString(R.string.hint_loan_wait_apply);
                break;
            case TYPE_NO_BANKCARD:
                message = mContext.getString(R.string.hint_no_bankcard);
                break;
            default:
                break;
        }
        return message;
    }


    public LoanHintDialog setApplyHistoryVo(ApplyHistoryVo applyHistoryVo) {
        mApplyHistoryVo = applyHistoryVo;
        return this;
    }

    public LoanHintDialog setRightButtonClickListener(RightButtonClickListener rightButtonClickListener) {
        mRightButtonClickListener = rightButtonClickListener;
        return this;
    }


    /**
     * Returning true without calling super consumes each key-up that reaches here, so the back key
     * does not cancel this dialog.
     */
    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        return true;
    }


    /**
     * 右按钮点击回调，返回true时不再执行默认处理
     */
    public interface RightButtonClickListener{
        boolean rightButtonClick();
    }
}
