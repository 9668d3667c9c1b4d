/*
 * Glide wrappers for loading images into ImageViews, using the Common defaults when no placeholder
 * is given. The round variant crops to the view first and then draws the result through a private
 * transformation that rounds its corners.
 */
package com.common.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.DrawableRes;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.common.library.Common;

/**
 * Glide 图片加载，未指定占位图时使用 Common.init 设置的默认占位图
 */
public class GlideImageManager extends BaseManager {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Uses Common.placeholderResId, which is 0 unless Common.init ran.
        loadImage(context, url, Common.placeholderResId, imageView);
    }

    public static void loadImage(Context context, String url, @DrawableRes int placeholder, ImageView imageView) {
        // The same drawable serves both while loading and when loading fails.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadImage(Context context, @DrawableRes int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 以Bitmap加载(不播放GIF)
     */
    public static void loadBitmapImage(Context context, String url, @DrawableRes int placeholder, ImageView imageView) {
        // asBitmap decodes a single frame, so an animated GIF shows as a still image.
        Glide.with(context).load(url).asBitmap().placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 居中裁剪后加圆角，radius单位dp
     */
    public static void loadRoundImage(Context context, String url, @DrawableRes int placeholder, int radius, ImageView imageView) {
        // CenterCrop runs first, so the corners are rounded on the already-cropped bitmap that
        // matches the view.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(context), new RoundTransformation(context, radius)).into(imageView);
    }

    private static class RoundTransformation extends BitmapTransformation {
        private final float mRadius;

        RoundTransformation(Context context, int radiusDp) {
            super(context);
            // Converts dp to pixels by density; for example, 8 dp at density 2.0 becomes 16 px.
            mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, context.getResources().getDisplayMetrics());
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Reuses a pooled bitmap of the same size when one exists, creating a new one only if
            // the pool has none.
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The source is painted through a shader, so drawing the rounded rectangle fills it
            // with the image and leaves the corners transparent.
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), mRadius, mRadius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id for caching, so including the radius keeps different radii from
            // sharing cached results.
            return "RoundTransformation" + mRadius;
        }
    }
}
