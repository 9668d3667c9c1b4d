package com.baidu.mapapi.search.core;

/**
 * Stand-in for Baidu's SearchResult (com.baidu.mapapi.search.core): the outcome every search result carries.
 */
public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
