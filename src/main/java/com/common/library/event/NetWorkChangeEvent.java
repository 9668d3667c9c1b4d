/*
 * An event that carries an int network-change type, which is set once at construction and read
 * through a public field.
 */
package com.common.library.event;

public class NetWorkChangeEvent extends BaseEvent {

    public int type;

    public NetWorkChangeEvent(int type) {
        this.type = type;
    }
}
