/*
 * Crop screen for a single image: init decodes the input path at a capped size and upright
 * orientation, then hands the bitmap to an inner ClipView. ClipView draws it under a fixed frame
 * of the requested aspect ratio. The user pans and pinches the image, and ClipView always pulls it
 * back to cover the frame. Confirm maps the frame back into bitmap pixels, writes that region as
 * JPEG to the output path, and returns the options as result extras. ClipOptions both builds the
 * launch intent and reads it back, so its extra keys link the caller and this screen.
 */
package com.fensaza.cheweidai.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.ToastUtils;
import com.fensaza.cheweidai.R;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片裁剪：按aspectX:aspectY的裁剪框拖动、缩放图片，确定后把框内的图片写到outputPath
 */
public class ClipImageActivity extends BaseActivity implements View.OnClickListener {

    private ClipOptions mClipOptions;
    private ClipView mClipView;

    /**
     * Entry point for callers: set the aspect ratio and both paths on the returned options, then
     * call startForResult.
     */
    public static ClipOptions prepare() {
        return new ClipOptions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
    }

    @Override
    protected void init() {
        mClipOptions = ClipOptions.createFromBundle(getIntent());
        Bitmap bitmap = decodeBitmap(mClipOptions.mInputPath);
        // A missing input path or a file that cannot be opened or decoded ends the screen without
        // setting a result.
        if (bitmap == null) {
            ToastUtils.showToastOnce(mContext, "图片加载失败");
            finish();
            return;
        }
        // The view computes its frame only once it has a size, in onSizeChanged.
        mClipView = new ClipView(mContext, bitmap, mClipOptions.mAspectX, mClipOptions.mAspectY);
        ((FrameLayout) findViewById(R.id.fl_clip_container)).addView(mClipView);
        findViewById(R.id.tv_clip_cancel).setOnClickListener(this);
        findViewById(R.id.tv_clip_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clip_cancel:
                finish();
                break;
            case R.id.tv_clip_confirm:
                // Clips with the current matrix, so the pan and zoom the user left is what gets
                // saved.
                Bitmap clipped = mClipView.clip();
                FileOutputStream out = null;
                try {
                    // If the file cannot be opened, FileNotFoundException, an IOException, is
                    // caught below and the screen stays open with a toast.
                    out = new FileOutputStream(mClipOptions.mOutputPath);
                    // JPEG at quality 90; the file holds the frame's region at bitmap resolution,
                    // not at its on-screen size.
                    clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    // The result extras repeat the launch options so the caller can read the
                    // output path back.
                    setResult(RESULT_OK, new Intent().putExtras(mClipOptions.toBundle()));
                    finish();
                } catch (IOException e) {
                    ToastUtils.showToastOnce(mContext, "图片保存失败");
                } finally {
                    // Closing runs on success and failure alike; a close error is ignored because
                    // the result or the toast has already been handled.
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                break;
        }
    }

    /**
     * 按屏幕大小采样读入图片，并按EXIF方向转正
     */
    private Bitmap decodeBitmap(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        decodeFile(path, options);
        int maxSide = 2048;
        options.inSampleSize = 1;
        // Doubles the sample size until both sides fit in 2048, e.g. 4000x3000 gives 2000x1500 at
        // 2, so it decodes at half size. If the bounds pass failed, the sizes are -1, the loop
        // does not run, and the second decode returns null.
        while (options.outWidth / options.inSampleSize > maxSide || options.outHeight / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            // Only the three plain rotations are mapped; mirrored orientations and EXIF read
            // errors leave the image as decoded.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // A 90 or 270 degree turn swaps width and height; ClipView sizes the image from the
            // rotated bitmap.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * Returns null both when the file cannot be opened and when BitmapFactory cannot decode it; in
     * bounds-only mode a successful read also returns null and leaves the sizes in options.
     */
    private Bitmap decodeFile(String path, BitmapFactory.Options options) {
        InputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(path));
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 裁剪参数，同时是启动裁剪页的构建器
     */
    public static class ClipOptions {
        /**
         * Both default to 1, a square frame, and createFromBundle uses the same default when an
         * extra is absent.
         */
        private int mAspectX = 1;
        private int mAspectY = 1;
        private String mInputPath;
        private String mOutputPath;

        public ClipOptions aspectX(int aspectX) {
            mAspectX = aspectX;
            return this;
        }

        public ClipOptions aspectY(int aspectY) {
            mAspectY = aspectY;
            return this;
        }

        public ClipOptions inputPath(String inputPath) {
            mInputPath = inputPath;
            return this;
        }

        public ClipOptions outputPath(String outputPath) {
            mOutputPath = outputPath;
            return this;
        }

        public String getOutputPath() {
            return mOutputPath;
        }

        public void startForResult(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ClipImageActivity.class);
            intent.putExtras(toBundle());
            activity.startActivityForResult(intent, requestCode);
        }

        /**
         * These keys must match the ones read in createFromBundle.
         */
        private Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putInt("aspectX", mAspectX);
            bundle.putInt("aspectY", mAspectY);
            bundle.putString("inputPath", mInputPath);
            bundle.putString("outputPath", mOutputPath);
            return bundle;
        }

        public static ClipOptions createFromBundle(Intent intent) {
            return new ClipOptions()
                    .aspectX(intent.getIntExtra("aspectX", 1))
                    .aspectY(intent.getIntExtra("aspectY", 1))
                    .inputPath(intent.getStringExtra("inputPath"))
                    .outputPath(intent.getStringExtra("outputPath"));
        }
    }

    /**
     * 裁剪视图：图片始终铺满裁剪框，单指拖动、双指缩放，框外变暗
     */
    private static class ClipView extends View {
        private Bitmap mBitmap;
        private int mAspectX;
        private int mAspectY;
        /**
         * Maps bitmap pixels to view coordinates; gestures change it, and clip inverts it.
         */
        private Matrix mMatrix = new Matrix();
        /**
         * Crop frame in view coordinates, set in onSizeChanged and left unchanged by gestures.
         */
        private RectF mClipRect = new RectF();
        private Paint mMaskPaint = new Paint();
        private Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private ScaleGestureDetector mScaleDetector;
        /**
         * Last pointer position, used to turn each move event into a delta.
         */
        private float mLastX;
        private float mLastY;

        ClipView(Context context, Bitmap bitmap, int aspectX, int aspectY) {
            super(context);
            mBitmap = bitmap;
            mAspectX = aspectX;
            mAspectY = aspectY;
            mMaskPaint.setColor(Color.argb(160, 0, 0, 0));
            mBorderPaint.setColor(Color.WHITE);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(2);
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Scales around the fingers' focus point, then fitClipRect pulls the image
                    // back if the frame would show a gap.
                    mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    fitClipRect();
                    return true;
                }
            });
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The frame fills the width less a margin of 1/15 of it on each side, then shrinks to
            // fit the height if needed. E.g. 1080x1920 at 4:3 gives margin 72, width 936 and
            // height 702, which fits. At 3:4 on 1080x1000, height 1248 exceeds 856, so the frame
            // becomes 642x856.
            float margin = w / 15f;
            float clipWidth = w - margin * 2;
            float clipHeight = clipWidth * mAspectY / mAspectX;
            if (clipHeight > h - margin * 2) {
                clipHeight = h - margin * 2;
                clipWidth = clipHeight * mAspectX / mAspectY;
            }
            mClipRect.set((w - clipWidth) / 2, (h - clipHeight) / 2, (w + clipWidth) / 2, (h + clipHeight) / 2);
            // The larger of the two ratios makes the image cover the frame on both axes, cropping
            // the longer side. E.g. a 2000x1000 bitmap in a 936x702 frame gives max(0.468, 0.702)
            // = 0.702, so it is 1404 wide.
            float scale = Math.max(clipWidth / mBitmap.getWidth(), clipHeight / mBitmap.getHeight());
            mMatrix.setScale(scale, scale);
            // Centres the scaled image on the frame's centre.
            mMatrix.postTranslate(mClipRect.centerX() - mBitmap.getWidth() * scale / 2,
                    mClipRect.centerY() - mBitmap.getHeight() * scale / 2);
            invalidate();
        }

        /**
         * 限制缩放和位置，使图片不小于裁剪框且盖住裁剪框
         */
        private void fitClipRect() {
            // Maps the bitmap bounds to the screen to see where the image sits now.
            RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            mMatrix.mapRect(rect);
            float minScale = Math.max(mClipRect.width() / rect.width(), mClipRect.height() / rect.height());
            // Only corrects shrinking, e.g. an image 468 wide in a 936 frame gets factor 2;
            // zooming in is never limited.
            if (minScale > 1) {
                mMatrix.postScale(minScale, minScale, mClipRect.centerX(), mClipRect.centerY());
                // Bounds are mapped again because the scale just changed them.
                rect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                mMatrix.mapRect(rect);
            }
            // Moves an edge that has entered the frame back to the frame's edge. After the scale
            // step the image is at least as large as the frame, so on each axis at most one side
            // can be inside.
            float dx = rect.left > mClipRect.left ? mClipRect.left - rect.left
                    : rect.right < mClipRect.right ? mClipRect.right - rect.right : 0;
            float dy = rect.top > mClipRect.top ? mClipRect.top - rect.top
                    : rect.bottom < mClipRect.bottom ? mClipRect.bottom - rect.bottom : 0;
            mMatrix.postTranslate(dx, dy);
            invalidate();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The scale detector sees every event first so it can follow the second finger.
            mScaleDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = event.getX();
                    mLastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only single-finger moves pan; during a pinch the last position is still
                    // updated, so panning resumes without a jump.
                    if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                        mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                        fitClipRect();
                    }
                    mLastX = event.getX();
                    mLastY = event.getY();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // 抬起一根手指后从剩下的手指继续拖动
                    int index = event.getActionIndex() == 0 ? 1 : 0;
                    mLastX = event.getX(index);
                    mLastY = event.getY(index);
                    break;
            }
            // Consumes every event so the following moves keep coming to this view.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(mBitmap, mMatrix, null);
            // Four bands darken everything outside the frame without covering it: above, below,
            // then left and right between its top and bottom.
            canvas.drawRect(0, 0, getWidth(), mClipRect.top, mMaskPaint);
            canvas.drawRect(0, mClipRect.bottom, getWidth(), getHeight(), mMaskPaint);
            canvas.drawRect(0, mClipRect.top, mClipRect.left, mClipRect.bottom, mMaskPaint);
            canvas.drawRect(mClipRect.right, mClipRect.top, getWidth(), mClipRect.bottom, mMaskPaint);
            canvas.drawRect(mClipRect, mBorderPaint);
        }

        /**
         * 取出裁剪框内的图片
         */
        Bitmap clip() {
            Matrix inverse = new Matrix();
            // Inverting the matrix turns the on-screen frame into bitmap pixel coordinates.
            mMatrix.invert(inverse);
            RectF src = new RectF(mClipRect);
            inverse.mapRect(src);
            // Rounding can push the edges just past the bitmap, so they are clamped to it, and
            // each size is kept at least 1, which createBitmap requires.
            int left = Math.max(0, Math.round(src.left));
            int top = Math.max(0, Math.round(src.top));
            int width = Math.min(mBitmap.getWidth() - left, Math.round(src.width()));
            int height = Math.min(mBitmap.getHeight() - top, Math.round(src.height()));
            return Bitmap.createBitmap(mBitmap, left, top, Math.max(1, width), Math.max(1, height));
        }
    }
}
