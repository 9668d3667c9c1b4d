/*
 * Base for static-only utilities: constructing any subclass sets the shared TAG, then throws
 * UnsupportedOperationException.
 */
package com.common.library.utils;

public abstract class BaseUtils {

    protected static String TAG;

    protected BaseUtils() {
        TAG = this.getClass().getSimpleName();
        throw new UnsupportedOperationException("You can't instantiate " + TAG + "...");
    }
}
