package com.cisco.uc.core.broker.conversation;

/**
 * Enum containing the read update options for conversation events.
 *
 *
 */
public enum EventReadUpdateOptions {

    /** Event is marked as read.*/
    MARK_AS_READ,

    /** Event is marked as unread.*/
    MARK_AS_UNREAD,

    /** Read state of event is unchanged.*/
    DO_NOT_CHANGE;
}
