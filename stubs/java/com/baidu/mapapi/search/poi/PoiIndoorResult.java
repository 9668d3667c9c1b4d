package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu's PoiIndoorResult; the app asks for no indoor search, so none is made.
 */
public class PoiIndoorResult extends SearchResult {
}
