/*
 * Home tab indexes 0 to 3, held as int constants of a class-retained annotation.
 */
package com.fensaza.cheweidai.utils.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 首页index
 */
@Retention(RetentionPolicy.CLASS)
public @interface HomeIndex {
    int CHANGE_HOME = 0;
    int CHANGE_LOAN = 1;
    int CHANGE_LEASE = 2;
    int CHANGE_MINE = 3;
}
