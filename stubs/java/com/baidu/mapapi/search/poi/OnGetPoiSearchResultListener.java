package com.baidu.mapapi.search.poi;

/**
 * Stand-in for Baidu's OnGetPoiSearchResultListener: told the POI search results on the main thread.
 */
public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
