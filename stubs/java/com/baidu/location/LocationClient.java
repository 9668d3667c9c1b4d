package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.Places;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's LocationClient. With no positioning device, start() gives one network fix on the main
 * thread: at the system properties baidu.location.lat / baidu.location.lng if both are set, else at the first
 * place of com/baidu/places.json; its city is baidu.location.city if set, else the nearest place's city. An empty
 * baidu.location.city gives a fix without address, as a device does when its address lookup fails.
 */
public class LocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private final LocationClientOption mOption;

    private final Runnable mDeliverFix = new Runnable() {
        @Override
        public void run() {
            BDLocation location = fix();
            for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context, LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        mHandler.removeCallbacks(mDeliverFix);
        mHandler.post(mDeliverFix);
    }

    public void stop() {
        mHandler.removeCallbacks(mDeliverFix);
    }

    private BDLocation fix() {
        String lat = System.getProperty("baidu.location.lat");
        String lng = System.getProperty("baidu.location.lng");
        Places.Place first = Places.all().get(0);
        LatLng point = lat != null && lng != null
                ? new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)) : new LatLng(first.lat, first.lng);
        String city = System.getProperty("baidu.location.city");
        if (city == null) {
            city = Places.near(point, null, Double.MAX_VALUE).get(0).city;
        }
        return new BDLocation(BDLocation.TypeNetWorkLocation, point.latitude, point.longitude,
                mOption.mIsNeedAddress && !city.isEmpty() ? city : null);
    }
}
