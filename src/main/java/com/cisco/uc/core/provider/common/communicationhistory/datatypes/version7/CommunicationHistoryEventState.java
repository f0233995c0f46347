/*
 * Lists the three states an event can be in: read, unread or deleted.
 */
package com.cisco.uc.core.provider.common.communicationhistory.datatypes.version7;

public enum CommunicationHistoryEventState {
    READ, UNREAD, DELETED,
}
