/*
 * Marker event with no fields; HomeFragment reloads nearby loans and messages when it arrives.
 */
package com.fensaza.cheweidai.event;

import com.common.library.event.BaseEvent;

public class TokenChangedEvent extends BaseEvent {


}
