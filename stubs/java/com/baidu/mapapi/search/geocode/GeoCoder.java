package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.Places;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu's GeoCoder: a reverse geocode answers, on the main thread, with the places of
 * com/baidu/places.json within POI_RADIUS metres of the point, nearest first, at most POI_COUNT.
 */
public class GeoCoder {
    private static final double POI_RADIUS = 3000;
    private static final int POI_COUNT = 10;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option.mLocation == null) {
            return false;
        }
        // The answer is read from places.json when the call is made, so no network request is
        // sent. No network error ever comes back; only RESULT_NOT_FOUND is set, when nothing lies
        // within the radius.
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.mLocation,
                Places.page(Places.near(option.mLocation, null, POI_RADIUS), 0, POI_COUNT));
        if (result.getPoiList().isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
