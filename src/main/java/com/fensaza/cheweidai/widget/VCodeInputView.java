/*
 * Code entry made of a row of boxes fed by one 1×1 numeric EditText that holds the real text and
 * keyboard focus. afterTextChanged copies its characters one per box, and tapping a box only
 * reopens the keyboard. The constructor builds the EditText before reading attributes, then resets
 * its length filter to codeLength. The boxes are built in onFinishInflate with those attribute
 * values, so mTextViews stays null until then.
 */
package com.fensaza.cheweidai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.library.utils.KeyBoardUtils;
import com.fensaza.cheweidai.R;

/**
 * verification code input
 */

public class VCodeInputView extends FrameLayout implements View.OnClickListener, TextWatcher {
    /**
     * Box count and maximum input length.
     */
    private int mLength = 4;//验证码框的数量
    /**
     * Used as both width and height of each box, in pixels.
     */
    private int mInputBoxWidth = 160;
    private int mInputBoxPadding = 20;//验证码的间距
    private int mInputBoxTextColor = Color.WHITE;
    private int mInputBoxTextSize = 16;
    private Drawable mInputBoxBg;//验证码背景
    private Context mContext;
    private TextView[] mTextViews;
    private EditText mEditText;
    private LinearLayout mLlContainer;

    public VCodeInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        initTypeArray(attrs);
    }

    /**
     * 清除输入框文字
     */
    public void clearText() {
        // Tolerates the boxes not being built yet.
        if (mTextViews != null && mTextViews.length > 0) {
            for (TextView mTextView : mTextViews) {
                mTextView.setText("");
            }
        }
    }

    /**
     * 清除输入框
     */
    public void clear() {
        // Emptying the EditText triggers afterTextChanged, which blanks every box; clearText
        // blanks only the boxes and leaves getText returning the old code.
        mEditText.setText("");
    }

    /**
     * 获取输入框文字
     *
     * @return 输入框文字
     */
    public String getText() {
        return mEditText.getText().toString().trim();
    }

    private void initView() {
        mContext = getContext();

        mEditText = new EditText(mContext);
        mLlContainer = new LinearLayout(mContext);
        addView(mEditText);
        addView(mLlContainer);

        // Holds the default length until initTypeArray replaces this filter.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});
        mEditText.setCursorVisible(false);
        // getLayoutParams is non-null here only because addView above gave the EditText
        // FrameLayout's default params.
        mEditText.getLayoutParams().height = 1;
        mEditText.getLayoutParams().width = 1;
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.addTextChangedListener(this);
    }

    /**
     * 设置输入框内容
     *
     * @param inputText 要输入的内容
     */
    private void setText(String inputText) {
        // Box i shows character i and boxes past the end are blanked: with 4 boxes, "37" gives 3,
        // 7, blank, blank, so deleting from "375" to "37" empties the third box.
        for (int i = 0; i < mTextViews.length; i++) {
            if (i < inputText.length()) {
                mTextViews[i].setText(String.valueOf(inputText.charAt(i)));
            } else {
                mTextViews[i].setText("");
            }
        }
    }

    private void initTypeArray(@Nullable AttributeSet attrs) {
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.VCodeInputView);
        mLength = a.getInteger(R.styleable.VCodeInputView_codeLength, mLength);
        mInputBoxWidth = a.getDimensionPixelSize(R.styleable.VCodeInputView_inputBoxWidth, mInputBoxWidth);
        mInputBoxPadding = a.getDimensionPixelSize(R.styleable.VCodeInputView_inputPadding, mInputBoxPadding);
        mInputBoxTextColor = a.getColor(R.styleable.VCodeInputView_inputTextColor, mInputBoxTextColor);
        // The default of 16 is in sp; the size is kept in pixels.
        mInputBoxTextSize = a.getDimensionPixelSize(R.styleable.VCodeInputView_inputTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                mInputBoxTextSize, getResources().getDisplayMetrics()));
        mInputBoxBg = a.getDrawable(R.styleable.VCodeInputView_inputViewBg);
        a.recycle();
        // 输入长度与验证码框数量一致
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initTextViews();
    }

    private void initTextViews() {
        mTextViews = new TextView[mLength];
        for (int i = 0; i < mLength; i++) {
            mTextViews[i] = createTextView();

            // Square boxes with a gap before every box but the first: four 160 px boxes with 20 px
            // gaps make a 700 px row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mInputBoxWidth, mInputBoxWidth);
            if (i != 0) {
                layoutParams.setMargins(mInputBoxPadding, 0, 0, 0);
            }
            mTextViews[i].setLayoutParams(layoutParams);
            mLlContainer.addView(mTextViews[i]);
        }
    }

    private TextView createTextView() {
        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mInputBoxTextSize);
        textView.setTextColor(mInputBoxTextColor);
        // Every box gets the same Drawable instance.
        textView.setBackground(mInputBoxBg);
        textView.setGravity(Gravity.CENTER);
        // Boxes never take focus, leaving it with the hidden EditText.
        textView.setFocusable(false);
        textView.setOnClickListener(this);
        return textView;
    }

    /**
     * 打开软键盘
     */
    public void openKeyBoard() {
        mEditText.requestFocus();
        KeyBoardUtils.openKeyBoard(mContext, mEditText);
    }

    @Override
    public void onClick(View v) {
        // Unlike openKeyBoard, no focus request is made first.
        KeyBoardUtils.openKeyBoard(mContext, mEditText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as empty; otherwise the untrimmed text is spread over the
        // boxes.
        if (!TextUtils.isEmpty(s.toString().trim())) {
            setText(s.toString());
        } else {
            clearText();
        }
    }
}
