package com.baidu.mapapi.search.poi;

/**
 * Stand-in for Baidu's PoiSortType: the order of a nearby search.
 */
public enum PoiSortType {
    distance_from_near_to_far
}
