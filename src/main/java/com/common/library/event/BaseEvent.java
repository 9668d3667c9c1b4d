/*
 * Abstract root for events; each instance stores its runtime class's simple name as its tag.
 */
package com.common.library.event;

public abstract class BaseEvent {

    protected String TAG = getClass().getSimpleName();
}
