/*
 * Help-type codes 1 to 4, held as constants of an annotation retained in class files only.
 */
package com.fensaza.cheweidai.utils.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 帮助类型
 */
@Retention(RetentionPolicy.CLASS)
public @interface HelpType {
    int APPLY_HELP = 1;
    int APPLY_REQUIREMENT = 2;
    int APPLY_FLOW = 3;
    int APPLY_DATA = 4;
}
