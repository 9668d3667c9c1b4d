/*
 * Scrolls a list of notice strings upward, with one single-line, end-ellipsized TextView per
 * string. The constructor fixes a 3 s interval and 500 ms slide animations. setData stops flipping
 * and rebuilds the children, so the caller must call startFlipping again afterwards, and the
 * override only starts when there are at least two children.
 */
package com.fensaza.cheweidai.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fensaza.cheweidai.R;

import java.util.List;

/**
 * 上下滚动的公告栏，每条公告一个TextView
 */
public class CustomViewFlipper extends ViewFlipper {

    public CustomViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // The entering view slides from one own height below into place (y 1 to 0), while the
        // leaving one moves from its place to one height above (0 to -1).
        setInAnimation(createAnimation(1f, 0f));
        setOutAnimation(createAnimation(0f, -1f));
    }

    private Animation createAnimation(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /**
     * 设置公告内容，替换原有的公告
     */
    public void setData(List<String> data) {
        // Flipping is stopped before the children are removed and stays off after the new ones are
        // added.
        stopFlipping();
        removeAllViews();
        // A null list leaves the flipper empty, the same as an empty list.
        if (data == null) {
            return;
        }
        for (String text : data) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black_53));
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 多于一条公告时才滚动
     */
    @Override
    public void startFlipping() {
        // With zero or one child there is nothing to flip to, so the call is ignored; setData with
        // one notice followed by startFlipping leaves it still.
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }
}
