package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's MapStatus: the map's centre and zoom level.
 */
public class MapStatus {
    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** Degrees of longitude per pixel at this zoom (256-pixel world at level 0). */
    double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, zoom));
    }

    /** The point dx, dy pixels from the centre (y grows downwards). */
    LatLng offset(double dx, double dy) {
        double d = degreesPerPixel();
        return new LatLng(target.latitude - dy * d * Math.cos(Math.toRadians(target.latitude)),
                target.longitude + dx * d);
    }
}
