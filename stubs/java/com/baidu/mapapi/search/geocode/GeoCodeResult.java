package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu's GeoCodeResult (address to point); the app asks for none, so none is made.
 */
public class GeoCodeResult extends SearchResult {
}
