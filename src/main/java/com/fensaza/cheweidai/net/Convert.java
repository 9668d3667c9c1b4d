/*
 * Parses JSON from a streaming JsonReader with one Gson instance shared by every call.
 */
package com.fensaza.cheweidai.net;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * Gson 解析
 */
public class Convert {

    private static final Gson GSON = new Gson();

    /**
     * Takes a Type rather than a Class, so generic targets such as ResultBean<UserVo> keep their
     * type argument; build such a Type with Gson's TypeToken.
     */
    public static <T> T fromJson(JsonReader reader, Type type) {
        return GSON.fromJson(reader, type);
    }
}
