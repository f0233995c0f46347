package com.cisco.uc.core.common.communicationhistory;

/**
 * Supported state types for communication history entries.
 */
public enum CommunicationEventStateType {

    /**
     * Declaration order fixes ordinal(); add new constants at the end.
     */
    READ,

    UNREAD,

    DELETED,

    UNDELETED;
}
