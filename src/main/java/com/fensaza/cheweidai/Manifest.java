package com.fensaza.cheweidai;

/**
 * 包含权限
 */
public final class Manifest {
    /**
     * The string embeds the application id com.fensaza.cheweidai, so it has to change together
     * with APPLICATION_ID.
     */
    public static final class permission {
        /**
         * 个推消息推送权限
         */
        public static final String cheweidai = "getui.permission.GetuiService.com.fensaza.cheweidai";
    }
}
