package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's Projection: screen pixels of the map view to points, around the map's centre.
 */
public class Projection {
    private final MapView mMapView;

    Projection(MapView mapView) {
        mMapView = mapView;
    }

    public LatLng fromScreenLocation(Point point) {
        return mMapView.getMap().getMapStatus().offset(point.x - mMapView.getWidth() / 2.0,
                point.y - mMapView.getHeight() / 2.0);
    }
}
