/*
 * Base adapter that lays out header views, then data items, then footer views as one list, and can
 * attach a load-more view as a footer. Headers and footers live in two SparseArrayCompat maps
 * keyed by view type, so onCreateViewHolder recognises them by type and wraps the stored view,
 * while item rows are inflated from one layout and filled by the subclass's convert. Every
 * position-based callback first checks isHeaderView and isFooterView and passes only item rows on
 * to RecyclerView.Adapter's default handling.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.library.adapter.RecyclerViewBaseHolder;
import com.fensaza.cheweidai.widget.rv.BaseLoadMore;
import com.fensaza.cheweidai.widget.rv.DefaultLoadMore;

import java.util.List;

/**
 * 对RecyclerView.Adapter的修改，使其适应各种需求的下拉加载更多上拉加载更多的场景
 */
public abstract class CustomRvAdapter<T> extends RecyclerView.Adapter<RecyclerViewBaseHolder> {
    protected Context mContext;
    private CustomAdapterDataObserver mCustomAdapterDataObserver;
    private List<T> mData;
    private LayoutInflater mInflater;
    private int mLayoutResId;
    /**
     * Header keys start at 100000 and footer keys at 200000; item rows get RecyclerView.Adapter's
     * default view type 0, so they never collide with these keys.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;
    /**
     * Keys are handed out in increasing order and SparseArrayCompat keeps them sorted, so keyAt(i)
     * is the type of the i-th header or footer in list order.
     */
    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> mFootViews = new SparseArrayCompat<>();
    private BaseLoadMore mLoadMore;
    private View mView;

    public abstract void convert(RecyclerViewBaseHolder holder, T item);

    public CustomRvAdapter(Context context, List<T> data, @LayoutRes int layoutResId) {
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(context);
        mLayoutResId = layoutResId;
        mCustomAdapterDataObserver = new CustomAdapterDataObserver();
        registerAdapterDataObserver(mCustomAdapterDataObserver);
    }

    @Override
    public RecyclerViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewBaseHolder holder;
        // A header or footer holder wraps the one stored view instead of a fresh inflation, so
        // each such view can back only one holder.
        if (mHeaderViews.get(viewType) != null) {
            holder = new RecyclerViewBaseHolder(mHeaderViews.get(viewType));
        } else if (mFootViews.get(viewType) != null) {
            View footView = mFootViews.get(viewType);
            // Footers are forced to full width and wrap height, replacing any layout params they
            // carried.
            footView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new RecyclerViewBaseHolder(footView);
        } else {
            mView = mInflater.inflate(mLayoutResId, parent, false);
            holder = new RecyclerViewBaseHolder(mView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewBaseHolder holder, int position) {
        if (!isHeaderView(position) && !isFooterView(position)) {
            // holder.position is set to the index in the data list, not the adapter position: with
            // 2 headers, adapter position 5 gives 3.
            holder.position = holder.getLayoutPosition() - getHeaderItemCount();
            convert(holder, mData.get(position - getHeaderItemCount()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewBaseHolder holder, int position, List<Object> payloads) {
        // Header and footer rows skip the payload bind as well, because the inherited version
        // forwards to the two-argument onBindViewHolder.
        if (!isHeaderView(position) && !isFooterView(position)) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers and 3 items, position 1 returns the second header key, positions 2 to 4
        // return the item type, and position 6 returns the footer key at index 6 - 2 - 3 = 1.
        return isHeaderView(position) ? mHeaderViews.keyAt(position) :
                isFooterView(position) ? mFootViews.keyAt(position
                        - getHeaderItemCount() - getContentItemCount()) :
                        super.getItemViewType(position - getHeaderItemCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderItemCount() + getContentItemCount() + getFooterItemCount();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewBaseHolder holder) {
        int position = holder.getAdapterPosition();
        // Under a StaggeredGridLayoutManager, headers and footers span every column instead of
        // being squeezed into one.
        if (isHeaderView(position) || isFooterView(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else {
            super.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerViewBaseHolder holder) {
        int position = holder.getAdapterPosition();
        if (!isHeaderView(position) && !isFooterView(position)) super.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerViewBaseHolder holder) {
        int position = holder.getAdapterPosition();
        // Returning false for headers and footers tells RecyclerView not to recycle those views.
        return isHeaderView(position) || isFooterView(position) ? false : super.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerViewBaseHolder holder) {
        int position = holder.getAdapterPosition();
        if (!isHeaderView(position) && !isFooterView(position)) {
            super.onViewDetachedFromWindow(holder);
        }
    }

    public boolean isHeaderView(int position) {
        // The lower bound rejects -1, which getAdapterPosition returns for a holder with no
        // current position.
        return position >= 0 && position < getHeaderItemCount();
    }

    public boolean isFooterView(int position) {
        // There is no upper bound: any position at or past the end of the items counts as a
        // footer.
        return position >= getHeaderItemCount() + getContentItemCount();
    }

    /**
     * 设置数据
     *
     * @param mData 要设置的数据
     */
    public void setData(List<T> mData) {
        // Only the reference is replaced; no change is notified here.
        this.mData = mData;
    }

    /**
     * 获取数据
     *
     * @return 返回数据集合
     */
    public List<T> getData() {
        return mData;
    }

    /**
     * 使用默认的加载更多
     */
    public void useDefaultLoadMore(RecyclerView recyclerView, BaseLoadMore.LoadMoreListener listener) {
        setLoadMore(new DefaultLoadMore(mContext, recyclerView), listener);
    }

    /**
     * 设置loadMore
     */
    public void setLoadMore(BaseLoadMore loadMore, BaseLoadMore.LoadMoreListener listener) {
        // The load-more view is added as a footer without a notification; each call adds another
        // footer, and mLoadMore keeps only the latest one.
        mLoadMore = loadMore;
        addFooterView(mLoadMore);
        loadMore.setLoadMoreListener(listener);
    }

    public void removeLoadMore() {
        // Does nothing when no load-more view is attached; otherwise the footer is removed with a
        // notification and the field cleared.
        if (mLoadMore != null) {
            removeFooterViewAndNotify(mLoadMore);
            mLoadMore = null;
        }
    }

    public BaseLoadMore getLoadMore() {
        return mLoadMore;
    }

    /**
     * 添加头部，不刷新
     */
    public void addHeaderView(View view) {
        // Keys follow the largest one in use, so views get types in insertion order, a removal
        // frees no key that a remaining view holds, and the first header is 100000.
        mHeaderViews.put(getHeaderItemCount() == 0 ? BASE_ITEM_TYPE_HEADER : mHeaderViews.keyAt(getHeaderItemCount() - 1) + 1, view);
    }

    /**
     * 添加头部，刷新
     */
    public void addHeaderViewAndNotify(View view) {
        addHeaderView(view);
        // The new header is the last header, at position getHeaderItemCount() - 1.
        notifyItemInserted(getHeaderItemCount() - 1);
    }

    /**
     * 移除头部，刷新
     */
    public void removeHeaderViewAndNotify(View view) {
        // Headers come first, so a header's index in the map is also its adapter position.
        int index = mHeaderViews.indexOfValue(view);
        mHeaderViews.removeAt(index);
        notifyItemRemoved(index);
    }

    /**
     * 添加底部,不刷新
     */
    public void addFooterView(View view) {
        // Footer keys follow the same scheme as headers, starting at 200000.
        mFootViews.put(getFooterItemCount() == 0 ? BASE_ITEM_TYPE_FOOTER : mFootViews.keyAt(getFooterItemCount() - 1) + 1, view);
    }

    /**
     * 添加底部，刷新
     */
    public void addFooterViewAndNotify(View view) {
        addFooterView(view);
        // The new footer is the last row, at position getItemCount() - 1.
        notifyItemInserted(getHeaderItemCount() + getContentItemCount() + getFooterItemCount() - 1);
    }

    /**
     * 移除底部，刷新
     */
    public void removeFooterViewAndNotify(View view) {
        int index = mFootViews.indexOfValue(view);
        // With 1 header, 4 items and footer index 0, the footer sits at position 5.
        int footerPosition = getHeaderItemCount() + getContentItemCount() + index;
        boolean isShown = footerPosition < getItemCount();
        mFootViews.removeAt(index);
        if (isShown)
            notifyItemRemoved(footerPosition);
    }

    /**
     * 获取头部数量
     */
    public int getHeaderItemCount() {
        return mHeaderViews.size();
    }

    /**
     * 获取底部数量
     */
    public int getFooterItemCount() {
        return mFootViews.size();
    }

    /**
     * 获取内容数量
     */
    public int getContentItemCount() {
        // A null data list counts as zero items, so headers and footers still show.
        return mData == null ? 0 : mData.size();
    }

    private class CustomAdapterDataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            super.onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart + getHeaderItemCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            super.onItemRangeChanged(positionStart + getHeaderItemCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart + getHeaderItemCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart + getHeaderItemCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition + getHeaderItemCount(), toPosition + getHeaderItemCount(), itemCount);
        }
    }
}
