/*
 * Row holder that caches child views by id and offers setters for text, colors, images, visibility
 * and clicks. Image setters go through GlideImageManager. The click setters wrap callbacks in
 * ListenerWithPosition using the position field the adapter writes just before convert.
 */
package com.common.library.adapter;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.library.utils.GlideImageManager;

/**
 * 通用ViewHolder：缓存子View，position为绑定时数据的位置
 */
public class RecyclerViewBaseHolder extends RecyclerView.ViewHolder {

    /**
     * Written by RecyclerViewBaseAdapter on each bind; the click setters read it.
     */
    public int position;
    /**
     * Keyed by view id, so each child is searched for in the item view only on first use.
     */
    private SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewBaseHolder(View itemView) {
        super(itemView);
    }

    public View getView(@IdRes int id) {
        View view = mViews.get(id);
        // A missing id stores null, and because get then returns null, the next call searches
        // again.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    public void setTextViewText(@IdRes int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setTextViewText(@IdRes int id, @StringRes int textResId) {
        ((TextView) getView(id)).setText(textResId);
    }

    /**
     * The color resource is resolved to an actual color value through the item view's context.
     */
    public void setTextViewTextColor(@IdRes int id, @ColorRes int colorResId) {
        ((TextView) getView(id)).setTextColor(ContextCompat.getColor(itemView.getContext(), colorResId));
    }

    public void setImageViewImage(@IdRes int id, @DrawableRes int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
    }

    /**
     * Uses the default placeholder from Common.
     */
    public void setImageViewImage(@IdRes int id, String url) {
        GlideImageManager.loadImage(itemView.getContext(), url, (ImageView) getView(id));
    }

    public void setImageViewImage(@IdRes int id, @DrawableRes int placeholder, String url) {
        GlideImageManager.loadImage(itemView.getContext(), url, placeholder, (ImageView) getView(id));
    }

    /**
     * 加载圆角图片，radius单位dp
     */
    public void setImageViewImage(@IdRes int id, String url, @DrawableRes int placeholder, int radius) {
        // Passes radius in dp; GlideImageManager converts it to pixels by screen density.
        GlideImageManager.loadRoundImage(itemView.getContext(), url, placeholder, radius, (ImageView) getView(id));
    }

    public void setViewVisibility(@IdRes int id, int visibility) {
        getView(id).setVisibility(visibility);
    }

    public void setViewBackgroundColor(@IdRes int id, @ColorRes int colorResId) {
        getView(id).setBackgroundColor(ContextCompat.getColor(itemView.getContext(), colorResId));
    }

    public void setViewBackgroundDrawableRes(@IdRes int id, @DrawableRes int resId) {
        getView(id).setBackgroundResource(resId);
    }

    public void setViewEnabled(@IdRes int id, boolean enabled) {
        getView(id).setEnabled(enabled);
    }

    public void setViewSelected(@IdRes int id, boolean selected) {
        getView(id).setSelected(selected);
    }

    public void setOnClickListener(ListenerWithPosition.OnClickWithPositionListener<RecyclerViewBaseHolder> listener, @IdRes int... ids) {
        // A new listener is created per call and captures the position current at that moment, so
        // call this from convert after binding.
        ListenerWithPosition<RecyclerViewBaseHolder> listenerWithPosition = new ListenerWithPosition<>(position, this);
        listenerWithPosition.setOnClickListener(listener);
        // Every given id shares the same listener and therefore reports the same position and
        // holder.
        for (int id : ids) {
            getView(id).setOnClickListener(listenerWithPosition);
        }
    }

    public void setCheckNetOnClickListener(ListenerWithPosition.CheckNetOnClickWithPositionListener<RecyclerViewBaseHolder> listener, @IdRes int... ids) {
        ListenerWithPosition<RecyclerViewBaseHolder> listenerWithPosition = new ListenerWithPosition<>(position, this);
        listenerWithPosition.setCheckNetOnClickListener(listener);
        for (int id : ids) {
            getView(id).setOnClickListener(listenerWithPosition);
        }
    }
}
