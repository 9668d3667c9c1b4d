package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.Locale;

/**
 * Stand-in for Baidu's MapView: no tiles are rendered. A plain view drawing a grid that follows the map's
 * centre and the centre's coordinates; dragging it moves the centre (a gesture move of its BaiduMap).
 */
public class MapView extends FrameLayout {
    private static final int GRID = 120;

    private final BaiduMap mBaiduMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLastX, mLastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public BaiduMap getMap() {
        return mBaiduMap;
    }

    /** No controls are drawn, so there are none to show or hide. */
    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    /** Nothing renders or is held, so the life cycle calls have nothing to do. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * Only a one-finger drag moves the map here. Unlike Baidu's MapView, pinch, double tap and
     * rotation gestures never change the zoom or heading. A second finger goes to the default
     * handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                mBaiduMap.moveStart(BaiduMap.REASON_GESTURE);
                return true;
            case MotionEvent.ACTION_MOVE:
                MapStatus status = mBaiduMap.getMapStatus();
                mBaiduMap.moveTo(new MapStatus(status.offset(mLastX - event.getX(), mLastY - event.getY()), status.zoom));
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBaiduMap.moveFinish();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MapStatus status = mBaiduMap.getMapStatus();
        double pixels = 1 / status.degreesPerPixel();
        float offsetX = (float) -((status.target.longitude * pixels) % GRID);
        float offsetY = (float) ((status.target.latitude * pixels / Math.cos(Math.toRadians(status.target.latitude))) % GRID);
        mPaint.setColor(Color.rgb(0xD6, 0xD2, 0xC8));
        for (float x = offsetX - GRID; x < getWidth(); x += GRID) {
            canvas.drawLine(x, 0, x, getHeight(), mPaint);
        }
        for (float y = offsetY - GRID; y < getHeight(); y += GRID) {
            canvas.drawLine(0, y, getWidth(), y, mPaint);
        }
        mPaint.setColor(Color.DKGRAY);
        canvas.drawText(String.format(Locale.US, "%.6f, %.6f", status.target.latitude, status.target.longitude),
                mPaint.getTextSize() / 2, getHeight() - mPaint.getTextSize() / 2, mPaint);
    }
}
