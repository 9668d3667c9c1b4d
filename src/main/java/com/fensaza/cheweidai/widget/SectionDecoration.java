/*
 * Draws group headers over a RecyclerView from a callback that maps an adapter position to a group
 * id and to header text. getItemOffsets reserves a 30 dp band above each item whose group id
 * differs from the previous position's. onDrawOver then paints headers into those bands after the
 * children are drawn. The child at index 0 gets a header pinned to the top, and the next group's
 * first item pushes that header upward as it arrives.
 */
package com.fensaza.cheweidai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.fensaza.cheweidai.R;

/**
 * RecyclerView分组标题：每组第一项上方画出组名，顶部的组名悬停
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    private DecorationCallback mCallback;
    private Paint mBgPaint;
    private Paint mTextPaint;
    private int mHeaderHeight;
    private int mTextLeft;

    public SectionDecoration(Context context, DecorationCallback callback) {
        mCallback = callback;
        mBgPaint = new Paint();
        mBgPaint.setColor(ContextCompat.getColor(context, R.color.bg_f3f3f3));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.text_gray_9));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mTextLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
    }

    private boolean isFirstInGroup(int position) {
        // Position 0 always starts a group; otherwise neighbouring ids are compared with equals,
        // so a null id for position - 1 throws.
        return position == 0 || !mCallback.getGroupId(position - 1).equals(mCallback.getGroupId(position));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed or not yet bound report NO_POSITION and get no offset.
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = mHeaderHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // Headers span the list's width inside its horizontal padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int bottom;
            if (i == 0) {
                // 第一个可见项的组名悬停在顶部，被下一组顶上去
                bottom = Math.max(mHeaderHeight, child.getTop());
                // When the next position starts a new group, the bottom is capped at this child's
                // bottom so the header leaves with it; a child bottom of 60 gives a band from -30
                // to 60.
                if (position + 1 < state.getItemCount() && isFirstInGroup(position + 1)) {
                    bottom = Math.min(bottom, child.getBottom());
                }
            } else if (isFirstInGroup(position)) {
                // Other group starts get their header in the offset band directly above the child.
                bottom = child.getTop();
            } else {
                continue;
            }
            // The text is requested for the child's own position, which for the pinned header can
            // be any item of the group.
            drawHeader(c, mCallback.getGroupFirstLine(position), left, right, bottom);
        }
    }

    private void drawHeader(Canvas c, String text, int left, int right, int bottom) {
        c.drawRect(left, bottom - mHeaderHeight, right, bottom, mBgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent+descent from the band middle centers
        // the text; with bottom 90, height 90, ascent -30 and descent 8, the baseline is 45 + 11 =
        // 56.
        float baseline = bottom - mHeaderHeight / 2f - (fm.ascent + fm.descent) / 2f;
        // A null text draws only the background instead of throwing.
        c.drawText(text == null ? "" : text, left + mTextLeft, baseline, mTextPaint);
    }

    /**
     * Both methods receive adapter positions from 0 to itemCount - 1 while the list lays out and
     * draws.
     */
    public interface DecorationCallback {
        String getGroupId(int position);

        String getGroupFirstLine(int position);
    }
}
