package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for Baidu's PoiResult: one page of places; getAllPoi() is null when the page holds none.
 */
public class PoiResult extends SearchResult {
    private final List<PoiInfo> mAllPoi;
    private final int mTotalPageNum;

    PoiResult(List<PoiInfo> allPoi, int totalPageNum) {
        mAllPoi = allPoi.isEmpty() ? null : allPoi;
        mTotalPageNum = totalPageNum;
        if (mAllPoi == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
        }
    }

    public List<PoiInfo> getAllPoi() {
        return mAllPoi;
    }

    public int getTotalPageNum() {
        return mTotalPageNum;
    }
}
