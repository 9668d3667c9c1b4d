/*
 * Search bar built from the custom_search_view layout. Tapping the field or its container enters
 * search mode, showing the cancel text, the cursor and the soft keyboard. While in search mode a
 * TextWatcher reports each trimmed query to the SearchStatusListener. Cancelling through the
 * cancel text, the back key or onBackPressed detaches the watcher, empties the field, hides the
 * keyboard and reports searchCancel.
 */
package com.fensaza.cheweidai.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.library.utils.KeyBoardUtils;
import com.fensaza.cheweidai.R;

/**
 * 自定义的搜索控件
 */

public class SearchView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private EditText mEdtSearch;
    private TextView mTvCancel;
    private SearchStatusListener mSearchStatusListener;
    private TextWatcher mTextWatcher;
    private ImageView mIvSearch;
    private LinearLayout mLlSearch;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        // Inflating with this as root attaches the layout's views to this LinearLayout, so the
        // findViewById calls below search them.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.custom_search_view, this);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mEdtSearch = (EditText) view.findViewById(R.id.edt_search);
        mLlSearch = (LinearLayout) view.findViewById(R.id.ll_search);
        mIvSearch = (ImageView) view.findViewById(R.id.iv_search);

        mTvCancel.setOnClickListener(this);
        mEdtSearch.setOnClickListener(this);
        mLlSearch.setOnClickListener(this);

        // Not attached here; onClick adds it on entering search mode and cancel removes it.
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mSearchStatusListener != null) {
                    mSearchStatusListener.searchKeyChanged(s.toString().trim());
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
            case R.id.edt_search:
                // Cancel visibility marks search mode, so the watcher is added and searchStart
                // fires once per entry while repeated taps only reopen the keyboard; the watcher
                // is attached only if a listener is set at that moment.
                if (mTvCancel.getVisibility() != View.VISIBLE) {
                    mTvCancel.setVisibility(View.VISIBLE);
                    mEdtSearch.setCursorVisible(true);
                    if (mSearchStatusListener != null) {
                        mEdtSearch.addTextChangedListener(mTextWatcher);
                        mSearchStatusListener.searchStart();
                    }
                }
                KeyBoardUtils.openKeyBoard(mContext, mEdtSearch);
                break;
            case R.id.tv_cancel:
                cancel();
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isClicked = false;
        // Back is consumed, returning true, only in search mode as judged by the cursor; otherwise
        // false lets the key pass on.
        if (KeyEvent.KEYCODE_BACK == keyCode) {//判断点击了back键并且只有在取消可见时去隐藏
            if (mEdtSearch.isCursorVisible()) {
                isClicked = true;
                cancel();
            }
        }
        return isClicked;
    }

    public void onBackPressed() {
        // Runs cancel unconditionally, so searchCancel is reported even outside search mode.
        cancel();
    }

    public void clear() {
        // In search mode the attached watcher reports this as an empty key.
        mEdtSearch.setText("");
    }

    /**
     * 单击取消按钮时的状态变化
     */
    private void cancel() {
        // Detaching first keeps the clear() below from reporting an empty key through
        // searchKeyChanged.
        mEdtSearch.removeTextChangedListener(mTextWatcher);
        clear();
        mTvCancel.setVisibility(View.GONE);
        mEdtSearch.setCursorVisible(false);
        KeyBoardUtils.closeKeyBoard(mContext, mEdtSearch);
        if (mSearchStatusListener != null) {
            mSearchStatusListener.searchCancel();
        }
    }

    /**
     * 设置搜索框的hint信息
     */
    public void setEditTextHintMessage(String message) {
        mEdtSearch.setHint(message);
    }

    public void setEditTextHintMessage(@StringRes int stringRes) {
        mEdtSearch.setHint(stringRes);
    }

    /**
     * 控件的状态监听
     */
    public interface SearchStatusListener {
        //单击输入框时的监听，输入框出现光标
        void searchStart();

        //输入框搜索关键字变化时的监听
        void searchKeyChanged(String key);

        //取消时的监听
        void searchCancel();
    }

    public void setSearchStatusListener(SearchStatusListener searchStatusListener) {
        // May be null; each callback checks it when it fires.
        this.mSearchStatusListener = searchStatusListener;
    }

}
