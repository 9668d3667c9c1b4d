/*
 * Abstract list footer that asks a LoadMoreListener for the next page when the list scrolls with
 * the footer attached, or when the footer is tapped. Three flags decide what happens. isLoading
 * blocks scroll-triggered loads until onLoadMoreFinish or hideLoadMoreLayout. isFinished blocks
 * every load after the last page. isHidden blocks loads after hideLoadMoreLayout until the next
 * finish. Subclasses only draw the five states through the show methods.
 */
package com.fensaza.cheweidai.widget.rv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 列表底部的加载更多：滑到底部或点击时回调加载下一页，子类负责各状态的显示
 */
public abstract class BaseLoadMore extends FrameLayout {

    private LoadMoreListener mLoadMoreListener;
    private boolean isLoading;
    private boolean isFinished;
    private boolean isHidden;

    public BaseLoadMore(Context context, RecyclerView recyclerView) {
        super(context);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 向上滑动且底部已进入列表时加载下一页
                if (dy > 0 && getParent() != null && !isLoading && !isFinished && !isHidden) {
                    loadMore(false);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加载中再次点击表示重试当前页
                if (!isFinished && !isHidden) {
                    // A tap while loading passes isAgain true so the listener reloads the current
                    // page; a tap while idle asks for the next page, as scrolling does.
                    loadMore(isLoading);
                }
            }
        });
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    private void loadMore(boolean isAgain) {
        // The flag is set before the listener is called, so a listener that finishes synchronously
        // through onLoadMoreFinish leaves the footer idle rather than stuck loading.
        isLoading = true;
        showLoading();
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(isAgain);
        }
    }

    /**
     * 加载结束
     *
     * @param isEmpty    没有数据
     * @param isFinished 没有更多数据
     */
    public void onLoadMoreFinish(boolean isEmpty, boolean isFinished) {
        isLoading = false;
        // Any finish clears isHidden, so a hidden footer comes back with the outcome; when isEmpty
        // and isFinished are both true, the empty state wins.
        isHidden = false;
        this.isFinished = isFinished;
        if (isEmpty) {
            showEmpty();
        } else if (isFinished) {
            showFinished();
        } else {
            showIdle();
        }
    }

    /**
     * 隐藏底部，直到下一次加载结束
     */
    public void hideLoadMoreLayout() {
        isLoading = false;
        isHidden = true;
        showHidden();
    }

    protected abstract void showIdle();

    protected abstract void showLoading();

    protected abstract void showEmpty();

    protected abstract void showFinished();

    protected abstract void showHidden();

    public interface LoadMoreListener {
        /**
         * @param isAgain true：重新加载当前页
         */
        void onLoadMore(boolean isAgain);
    }
}
