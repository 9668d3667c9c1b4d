package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's MapStatusUpdate: the status to move the map to, made by MapStatusUpdateFactory.
 */
public class MapStatusUpdate {
    final MapStatus mStatus;

    MapStatusUpdate(MapStatus status) {
        mStatus = status;
    }
}
