/*
 * Collects a real name and an ID card number and posts them to the server's
 * identity-authentication endpoint. onClick trims both inputs, check() rejects the first blank one
 * with a toast, and goRealName() sends the request. Only the success path is handled here: it
 * stores the name on the cached user, returns RESULT_OK to the caller and closes the screen. On
 * any other outcome the screen stays open.
 */
package com.fensaza.cheweidai.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.common.library.entity.BaseVo;
import com.common.library.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;

public class RealNameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by RealNameActivity_ViewBinding from the layout ids, and its
     * unbind() sets them back to null.
     */
    @BindView(R.id.ed_real_name)
    EditText mEdRealName;
    @BindView(R.id.ed_real_id_card)
    EditText mEdRealIdCard;
    @BindView(R.id.cv_real_submit)
    CardView mCRealSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_real_name, R.string.real_name_authentication);
    }

    @Override
    protected void init() {
        // The submit card is the one view registered here, so onClick only has to match its id.
        setOnClickListeners(this, mCRealSubmit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_real_submit:
                // Trimming makes input of only spaces count as empty in check().
                String name = mEdRealName.getText().toString().trim();
                String idCard = mEdRealIdCard.getText().toString().trim();
                if (check(name, idCard)) {
                    goRealName(name, idCard);
                }
                break;
        }
    }

    /**
     * name is final because the anonymous callback reads it after the request returns.
     */
    private void goRealName(final String name, String idCard) {
        OkGo.<ResultBean<BaseVo>>post("https://api.appserver.example/skypark/userInfo/authIdentity")
                .params("realName", name)
                .params("idCardNo", idCard)
                .execute(new ResultBeanCallback<ResultBean<BaseVo>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<BaseVo>> response) {
                        ToastUtils.showToastOnce(mContext, R.string.real_name_success);
                        // getUserVo() may return null; in that case only the server record changes
                        // and the local copy is left alone.
                        if (AppConfig.getUserVo() != null) {
                            AppConfig.getUserVo().setRealName(name);
                        }
                        // RESULT_OK tells a caller that started this screen for a result that
                        // authentication succeeded.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * The name is checked first, so with both fields empty only the name hint is shown. Only
     * emptiness is checked.
     */
    private boolean check(String name, String idCard) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToastDefault(mContext, getString(R.string.hint_please_name));
            return false;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showToastDefault(mContext, getString(R.string.hint_please_right_id_card_number));
            return false;
        }
        return true;
    }
}
