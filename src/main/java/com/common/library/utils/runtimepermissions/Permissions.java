package com.common.library.utils.runtimepermissions;

/**
 * Enum that summarize the states of the permissions request
 * 权限请求常量
 */
enum Permissions {
    /**
     * Outcomes a permission request can end in.
     */
    GRANTED,   //被授权
    DENIED,    //被拒绝
    NOT_FOUND  //未找到
}
