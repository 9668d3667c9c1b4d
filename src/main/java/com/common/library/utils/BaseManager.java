/*
 * Every constructed subclass instance overwrites the shared static TAG with its own simple class
 * name.
 */
package com.common.library.utils;

public abstract class BaseManager {

    protected static String TAG;

    public BaseManager() {
        TAG = this.getClass().getSimpleName();
    }
}
