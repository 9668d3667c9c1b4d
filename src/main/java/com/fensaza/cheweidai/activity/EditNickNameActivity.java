/*
 * Edits the signed-in user's nickname. The field starts with the cached nickname, and the
 * title-bar complete button checks the trimmed input. A successful server update writes the new
 * name into the cached user before returning RESULT_OK and finishing. The clear icon only empties
 * the field.
 */
package com.fensaza.cheweidai.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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

public class EditNickNameActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.et_edit_nick_name)
    EditText mEtEditNickName;
    @BindView(R.id.img_clear)
    ImageView mImgClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_edit_nick_name,R.string.edit_nick_name);
    }

    @Override
    protected void init() {
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setText(getString(R.string.btn_complete));

        mEtEditNickName.setText(AppConfig.getUserVo().getNickName());
        // Places the cursor after the existing nickname.
        mEtEditNickName.setSelection(AppConfig.getUserVo().getNickName().length());

        setOnClickListeners(this, mTvTitleRight,mImgClear);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                final String nickName = mEtEditNickName.getText().toString().trim();
                // The unchanged check runs before the empty check, so with a stored nickname of ""
                // an empty input shows the no-change message. Input is trimmed first, so " Tom "
                // equals a stored "Tom".
                if (AppConfig.getUserVo().getNickName().equals(nickName)) {
                    ToastUtils.showToastDefault(mContext,getString(R.string.nick_name_no_change));
                } else if (!TextUtils.isEmpty(nickName)){
                    editNickName(nickName);
                }else {
                    ToastUtils.showToastDefault(mContext,getString(R.string.nick_name_cannot_empty));
                }
                break;

            case R.id.img_clear:
                mEtEditNickName.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * The cached nickname changes only in the success callback, after the server has accepted the
     * request; nickName is final so the callback can read it.
     */
    public void editNickName(final String nickName) {
        OkGo.<ResultBean<BaseVo>>post("https://s.parking.example/skypark/userInfo/modifyNickName").params("nickName", nickName).execute(new ResultBeanCallback<ResultBean<BaseVo>>(mContext) {
            @Override
            public void onSuccess(Response<ResultBean<BaseVo>> response) {
                ToastUtils.showToastOnce(mContext, R.string.nick_name_success);
                AppConfig.getUserVo().setNickName(nickName);
                // No data intent is attached; the new name is available through AppConfig's user.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
