/*
 * Lets the user move part of a balance to one of their bank cards. The balance comes in as the
 * "amount" extra. init builds the card-picking popup, asks the server for the user's cards and
 * watches the amount field, warning when the entry is more than the balance. When the card list
 * arrives, initData selects the first card and makes popup clicks update mBankCardId. Tapping the
 * confirm card checks the amount and card id before drawCash sends the request; on success the
 * detail screen opens with the amount and card label. Coming back from the add-card screen
 * (request code 201) reloads the card list.
 */
package com.fensaza.cheweidai.activity.mine;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.common.library.adapter.ListenerWithPosition;
import com.common.library.entity.BaseVo;
import com.common.library.utils.IntentUtils;
import com.common.library.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.adapter.WithdrawCashBankCardRvAdapter;
import com.fensaza.cheweidai.entity.MyBankCardVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.utils.StringUtil;

import java.util.List;

/**
 *  提现
 */

public class WithdrawCashActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.cv_withdraw_cash)
    CardView mCvWithdrawCash;
    @BindView(R.id.ll_withdraw_cash_bank_card)
    LinearLayout mLlWithdrawCashBankCard;
    @BindView(R.id.iv_withdraw_cash_arrow)
    ImageView mIvWithdrawCashArrow;
    @BindView(R.id.et_cash)
    EditText mEtCash;
    @BindView(R.id.tv_withdraw_cash_name)
    TextView mTvWithdrawCashName;
    @BindView(R.id.ll_add_withdraw_cash_bank_card)
    LinearLayout mTlAddWithdrawCashBankCard;
    @BindView(R.id.tv_withdraw_cash_amount_tip)
    TextView mTvWithdrawCashAmountTip;
    @BindView(R.id.tv_withdraw_cash_all_amount)
    TextView mTvWithdrawCashAllAmount;
    /**
     * Balance that can be withdrawn, read from the launching intent; the watcher, the confirm
     * check and the "all amount" shortcut all compare against or copy this value.
     */
    private double mAmount;
    private PopupWindow mPopupWindow;
    /**
     * Recycler inside the popup that lists the cards; it is found in initPopuWindow and gets its
     * adapter on the first successful load.
     */
    private RecyclerView mRvBankCard;
    private WithdrawCashBankCardRvAdapter mWithdrawCashBankCardRvAdapter;
    /**
     * Card list from the last successful load; popup click positions index into it, so it must
     * match the adapter's data.
     */
    private List<MyBankCardVo> mMyBankCardVo;
    /**
     * Id of the selected card; 0 means no card yet, and the confirm click refuses to withdraw
     * while it is 0.
     */
    private long mBankCardId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_withdraw_cash, R.string.withdraw_cash);
    }

    @Override
    protected void init() {
        // The popup must be built before getHttpData, because the response handler uses
        // mRvBankCard.
        initPopuWindow();
        // amount 账户拥有余额
        mAmount = getIntent().getExtras().getDouble("amount");
        // Until a non-empty card list arrives, the add-card row shows and the selector row is
        // hidden; initData swaps them.
        mTlAddWithdrawCashBankCard.setVisibility(View.VISIBLE);
        mLlWithdrawCashBankCard.setVisibility(View.GONE);
        getHttpData();
        setOnClickListeners(this, mLlWithdrawCashBankCard, mCvWithdrawCash, mTlAddWithdrawCashBankCard, mTvWithdrawCashAllAmount);
        mTvWithdrawCashAllAmount.setVisibility(View.VISIBLE);
        mTvWithdrawCashAmountTip.setTextColor(getResources().getColor(R.color.text_gray_9));
        mTvWithdrawCashAmountTip.setText(getString(R.string.withdraw_cash_spare, mAmount));

        mEtCash.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The caret range is saved before any rewrite, so a rejected character can later
                // be cut from that position.
                selectionStart = mEtCash.getSelectionStart();
                selectionEnd = mEtCash.getSelectionEnd();
                // A lone "." becomes "0." so that Double.parseDouble below gets a number; setText
                // runs this watcher again with the new text.
                if (mEtCash.getText().toString().equals(".")) {
                    mEtCash.setText("0.");
                }

                mEtCash.setSelection(mEtCash.getText().toString().length());
                // If the text fails StringUtil.isOnlyPointNumber and is longer than one character,
                // the character just before the saved caret (the one just typed) is deleted and
                // the caret goes to the end.
                if (!StringUtil.isOnlyPointNumber(mEtCash.getText().toString()) && editable.length() > 1) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    mEtCash.setText(editable);
                    mEtCash.setSelection(editable.length());
                }
                // Any text is compared with the balance. For example, with a balance of 50.0, an
                // entry of 60 hides the all-amount shortcut and shows the red over-balance tip,
                // and an entry of 30 brings back the gray balance tip.
                if (editable.length() > 0) {
                    double tvAmount = Double.parseDouble(mEtCash.getText().toString());

                    if (tvAmount > mAmount) {
                        mTvWithdrawCashAllAmount.setVisibility(View.GONE);
                        mTvWithdrawCashAmountTip.setTextColor(getResources().getColor(R.color.text_parking_red_color));
                        mTvWithdrawCashAmountTip.setText(getString(R.string.withdraw_cash_amount_tip));
                    } else {
                        mTvWithdrawCashAllAmount.setVisibility(View.VISIBLE);
                        mTvWithdrawCashAmountTip.setTextColor(getResources().getColor(R.color.text_gray_9));
                        mTvWithdrawCashAmountTip.setText(getString(R.string.withdraw_cash_spare, mAmount));
                    }
                } else {
                    // An empty field shows the default gray balance tip and the shortcut again.
                    mTvWithdrawCashAmountTip.setTextColor(getResources().getColor(R.color.text_gray_9));
                    mTvWithdrawCashAllAmount.setVisibility(View.VISIBLE);
                    mTvWithdrawCashAmountTip.setText(getString(R.string.withdraw_cash_spare, mAmount));
                }


            }
        });

    }

    private void initData() {
        // The card label is formatted from the first card's bank name and card number, with an
        // empty string in the middle slot.
        mTvWithdrawCashName.setText(getString(R.string.bank_card_info_with_tail_no, mMyBankCardVo.get(0).getBankName(), "", mMyBankCardVo.get(0).getCardNo()));
        // 默认第一张银行卡
        mBankCardId = mMyBankCardVo.get(0).getTid();
        // 如果有银行卡 就显示银行卡
        mTlAddWithdrawCashBankCard.setVisibility(View.GONE);
        mLlWithdrawCashBankCard.setVisibility(View.VISIBLE);

        // The label is copied from the clicked view only when it is a TextView, but the id is
        // always taken from mMyBankCardVo at the clicked position; the popup then closes.
        mWithdrawCashBankCardRvAdapter.setOnItemClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
            @Override
            public void onClick(View view, int position, Object holder) {
                if (view instanceof TextView)
                    mTvWithdrawCashName.setText(((TextView) view).getText().toString());
                mBankCardId = mMyBankCardVo.get(position).getTid();
                mPopupWindow.dismiss();
            }
        });

    }

    /**
     * Loads the user's bank cards; it is called from init and again after the add-card screen
     * returns.
     */
    private void getHttpData() {
        OkGo.<ResultBean<List<MyBankCardVo>>>get("https://s.example/skypark/userBank/list").execute(new ResultBeanCallback<ResultBean<List<MyBankCardVo>>>(mContext) {
            @Override
            public void onSuccess(Response<ResultBean<List<MyBankCardVo>>> response) {
                mMyBankCardVo = response.body().getRs();
                // A null list leaves the screen unchanged. An empty list clears the adapter but
                // keeps the add-card row.
                if (mMyBankCardVo != null) {
                    // The adapter is created only once; later reloads reuse it and just replace
                    // its data.
                    if (mWithdrawCashBankCardRvAdapter == null) {
                        mRvBankCard.setLayoutManager(new LinearLayoutManager(WithdrawCashActivity.this, LinearLayoutManager.VERTICAL, false));
                        mWithdrawCashBankCardRvAdapter = new WithdrawCashBankCardRvAdapter(WithdrawCashActivity.this, null);
                        mRvBankCard.setAdapter(mWithdrawCashBankCardRvAdapter);
                    }
                    mWithdrawCashBankCardRvAdapter.setData(mMyBankCardVo);
                    mWithdrawCashBankCardRvAdapter.notifyDataSetChanged();
                    // initData reads index 0, so it runs only when at least one card exists.
                    if (!mMyBankCardVo.isEmpty()) {
                        initData();
                    }
                }

            }
        });
    }

    private void initPopuWindow() {
        // A full-screen popup that holds the card list; it is shown only from the selector row
        // click.
        mPopupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_popup_select_bank_card, null);
        mRvBankCard = (RecyclerView) view.findViewById(R.id.rv_bank_card);
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);

        //重写使得点击其他位置可以取消
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Closing the popup in any way turns the arrow back from the 180-degree turn it gets when
        // opened.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvWithdrawCashArrow.setRotation(0);
            }
        });

    }

    /**
     * Before API 24 the standard drop-down placement is used. From API 24 the popup is placed at
     * screen x 0, and its y is the anchor's screen top plus its height; for example, an anchor at
     * y 400 with height 120 puts the popup at y 520.
     */
    private void showAsDropDown(PopupWindow window, View v) {
        if (Build.VERSION.SDK_INT < 24) {
            window.showAsDropDown(v);
        } else {
            // From API 24 on, place the popup below the anchor by its screen position
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            window.showAtLocation(v, Gravity.NO_GRAVITY, 0, y + v.getHeight());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // An empty field does nothing, and an amount that is not above 0 or is more than the
            // balance is silently ignored. A valid amount with no card selected shows a toast
            // asking the user to add a card.
            case R.id.cv_withdraw_cash:
                if (!TextUtils.isEmpty(mEtCash.getText().toString())) {
                    double tvAmount = Double.parseDouble(mEtCash.getText().toString());
                    if (!(tvAmount <= 0) && tvAmount <= mAmount) {
                        if (mBankCardId != 0) {
                            drawCash(tvAmount);
                        } else {
                            ToastUtils.showToastOnce(this, getString(R.string.hint_please_add_bankcard));
                        }
                    }
                }
                break;
            case R.id.ll_withdraw_cash_bank_card:
                mIvWithdrawCashArrow.setRotation(180);
                showAsDropDown(mPopupWindow, mLlWithdrawCashBankCard);
                break;
            case R.id.ll_add_withdraw_cash_bank_card:
                // The request code 201 is matched in onActivityResult so the card list reloads.
                IntentUtils.startActivityForResult(this, BankCardActivity.class, 201);
                break;
            case R.id.tv_withdraw_cash_all_amount:
                // Puts the full balance in the field. "" + mAmount uses Double's text form, so
                // 50.0 becomes "50.0", and the selection uses the same length to put the caret at
                // the end.
                mEtCash.setText("" + mAmount);
                // 光标在最后显示
                mEtCash.setSelection(String.valueOf(mAmount).length());
                mTvWithdrawCashAmountTip.setText(getString(R.string.withdraw_cash_spare, mAmount));

                break;
        }
    }

    /**
     * Sends the amount and mBankCardId as query parameters. On success, the detail screen gets the
     * amount parsed again from the field, not the parameter, plus the current label, and this
     * screen closes.
     */
    private void drawCash(double amount) {
        // amount 提现金额 bankCardId 银行卡的id
        OkGo.<ResultBean<BaseVo>>get("https://s.example/skypark/user/redbags/drawCash").params("amount", amount).params("bankCardId", mBankCardId).execute(new ResultBeanCallback<ResultBean<BaseVo>>(mContext) {
            @Override
            public void onSuccess(Response<ResultBean<BaseVo>> response) {
                Bundle b = new Bundle();
                b.putDouble("amount", Double.parseDouble(mEtCash.getText().toString()));
                b.putString("cardName", mTvWithdrawCashName.getText().toString());
                IntentUtils.openActivity(WithdrawCashActivity.this, WithdrawCashDetailActivity.class, b);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from request 201, whatever its resultCode, reloads the card list so a newly
        // added card appears.
        if (requestCode == 201) {
            getHttpData();
        }
    }
}
