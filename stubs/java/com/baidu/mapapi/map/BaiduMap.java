package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's BaiduMap, the map shown by a MapView: holds the centre and zoom, moves them by
 * gesture (reason 1) or by the app (reason 3, animated: finished on the next main-loop turn), and tells the
 * status listener start, change and finish of each move.
 */
public class BaiduMap {
    static final int REASON_GESTURE = 1;
    static final int REASON_DEVELOPER_ANIMATION = 3;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView mMapView;
    private final Projection mProjection;
    /** Beijing at zoom 12, where Baidu's map opens. */
    private MapStatus mStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private OnMapStatusChangeListener mListener;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
        mProjection = new Projection(mapView);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mListener = listener;
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    public Projection getProjection() {
        return mProjection;
    }

    public void animateMapStatus(final MapStatusUpdate update) {
        moveStart(REASON_DEVELOPER_ANIMATION);
        mMapView.post(new Runnable() {
            @Override
            public void run() {
                moveTo(update.mStatus);
                moveFinish();
            }
        });
    }

    void moveStart(int reason) {
        if (mListener != null) {
            mListener.onMapStatusChangeStart(mStatus);
            mListener.onMapStatusChangeStart(mStatus, reason);
        }
    }

    void moveTo(MapStatus status) {
        mStatus = status;
        mMapView.invalidate();
        if (mListener != null) {
            mListener.onMapStatusChange(status);
        }
    }

    void moveFinish() {
        if (mListener != null) {
            mListener.onMapStatusChangeFinish(mStatus);
        }
    }
}
