/*
 * Shows one step of an application record as a horizontal row inflated from
 * layout_apply_history_step. The row has date and time on the left, a colored dot and line in the
 * middle, and a title, optional content and a hidden edit entry on the right. Callers fill the
 * text through setLeft and setRight and pick colors with setStepStatus. Because each status change
 * hides the edit entry again, setReturn(true) must come after setStepStatus. getRejectView hands
 * out the entry so a click handler can be attached.
 */
package com.fensaza.cheweidai.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensaza.cheweidai.R;

/**
 * 申请记录详情中的一个步骤：左边日期时间，中间状态点和连线，右边标题、内容和退回时的修改入口
 */
public class CustomApplyHistoryStepView extends LinearLayout {

    /**
     * 状态1：已完成 2：进行中 3：失败 4：未开始，对应的颜色
     */
    private static final int[] STATUS_COLORS = {Color.parseColor("#4A90E2"), Color.parseColor("#F5A623"),
            Color.parseColor("#D0021B"), Color.parseColor("#CCCCCC")};

    private TextView mTvDate;
    private TextView mTvTime;
    private View mVDot;
    private View mVLine;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvReject;

    public CustomApplyHistoryStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_apply_history_step, this, true);
        mTvDate = (TextView) findViewById(R.id.tv_step_date);
        mTvTime = (TextView) findViewById(R.id.tv_step_time);
        mVDot = findViewById(R.id.v_step_dot);
        mVLine = findViewById(R.id.v_step_line);
        mTvTitle = (TextView) findViewById(R.id.tv_step_title);
        mTvContent = (TextView) findViewById(R.id.tv_step_content);
        mTvReject = (TextView) findViewById(R.id.tv_step_info_update);
        // Every step starts as not started, which also gives the dot its first oval background
        // before any data arrives.
        setStepStatus(4);
    }

    /**
     * 设置步骤状态
     *
     * @param status 1：已完成 2：进行中 3：失败 4：未开始
     */
    public void setStepStatus(int status) {
        // The status is clamped to 1..4 before indexing, so 0 or negatives use the first color and
        // status 7 gives min(7,4)=4, index 3. The title test below compares the unclamped value,
        // so 7 colors the title with the fourth entry and not the fixed color used for exactly 4.
        int color = STATUS_COLORS[Math.max(1, Math.min(status, 4)) - 1];
        // A new oval drawable is built on each call, so every step view owns its own dot
        // background.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        mVDot.setBackground(dot);
        mVLine.setBackgroundColor(color);
        mTvTitle.setTextColor(status == 4 ? Color.parseColor("#999999") : color);
        // 状态改变时先收起修改入口，退回时再由setReturn打开
        setReturn(false);
    }

    public void setLeft(String date, String time) {
        mTvDate.setText(date);
        mTvTime.setText(time);
    }

    public void setRight(String title, String content) {
        mTvTitle.setText(title);
        mTvContent.setText(content);
        // Null or empty content sets the line to GONE so it takes no space under the title.
        mTvContent.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
    }

    /**
     * 是否被退回，退回时显示修改资料入口
     */
    public void setReturn(boolean isReturn) {
        mTvReject.setVisibility(isReturn ? VISIBLE : GONE);
    }

    /**
     * The caller attaches its click handler here, while visibility stays under setReturn.
     */
    public View getRejectView() {
        return mTvReject;
    }
}
