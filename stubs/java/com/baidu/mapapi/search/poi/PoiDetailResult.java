package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu's PoiDetailResult; the app asks for no details, so none is made.
 */
public class PoiDetailResult extends SearchResult {
}
