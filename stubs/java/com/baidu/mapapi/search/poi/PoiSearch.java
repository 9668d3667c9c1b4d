package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's PoiSearch: answers from com/baidu/places.json on the main thread. A city search keeps
 * the file's order; a nearby search is nearest first within the radius. Both are paged.
 */
public class PoiSearch {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener mListener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<Places.Place> found = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            if (place.inCity(option.mCity) && place.matches(option.mKeyword)) {
                found.add(place);
            }
        }
        deliver(found, option.mPageNum, option.mPageCapacity);
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option.mLocation == null) {
            return false;
        }
        // Always page 0. Baidu's nearby option takes a page number, but this stub's option has
        // none.
        deliver(Places.near(option.mLocation, option.mKeyword, option.mRadius), 0, option.mPageCapacity);
        return true;
    }

    private void deliver(List<Places.Place> found, int pageNum, int pageCapacity) {
        final PoiResult result = new PoiResult(Places.page(found, pageNum, pageCapacity),
                (found.size() + pageCapacity - 1) / pageCapacity);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetPoiResult(result);
                }
            }
        });
    }

    public void destroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
