/*
 * Full-screen image pager: init reads a list of image strings and a start index from the launching
 * intent. It feeds them to a ViewPager whose pages are plain ImageViews loaded through
 * GlideImageManager, and keeps a counter text in step with the selected page. Tapping any image
 * closes the screen. init looks up views from the layout set in onCreate.
 */
package com.fensaza.cheweidai.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.GlideImageManager;
import com.fensaza.cheweidai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：左右翻看"uris"中的图片，从"position"开始，点击图片关闭
 */
public class ImageDisplayActivity extends BaseActivity {

    private List<String> mUris;
    private ViewPager mVpImage;
    private TextView mTvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_display);
    }

    @Override
    protected void init() {
        mUris = getIntent().getStringArrayListExtra("uris");
        // A missing extra becomes an empty list, so the pager has no pages and the counter stays
        // blank.
        if (mUris == null) {
            mUris = new ArrayList<>();
        }
        mVpImage = (ViewPager) findViewById(R.id.vp_image);
        mTvIndex = (TextView) findViewById(R.id.tv_image_index);
        mVpImage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUris.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own view, so an identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The adapter adds each page to the container itself, as PagerAdapter expects, and
                // destroyItem removes it again.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                GlideImageManager.loadImage(mContext, mUris.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mVpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // Jumps without animation; ViewPager clamps an out-of-range index to the valid range. The
        // page listener does not fire when the start page is already current, so the counter is
        // set from getCurrentItem right after.
        mVpImage.setCurrentItem(position, false);
        showIndex(mVpImage.getCurrentItem());
    }

    private void showIndex(int position) {
        // Shows a 1-based counter, e.g. position 2 of 5 images reads 3/5; an empty list shows
        // nothing.
        mTvIndex.setText(mUris.isEmpty() ? "" : (position + 1) + "/" + mUris.size());
    }
}
