package com.cisco.uc.core.provider.common.communicationhistory.datatypes;

/**
 * Used to set the instant message priority.
 */
public enum CommunicationHistoryInstantMessagePriority {

    /**
     * The event constructor assigns NORMAL. Names are written to XML, so keep them stable.
     */
    LOW, NORMAL, HIGH; //Default is normal.

}
