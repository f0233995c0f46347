/*
 * Lists four service modes: loading, creating, updating and deleting.
 */
package com.cisco.uc.core.broker.communicationhistory;

public enum CommunicationHistoryServiceMode {
    LOAD,
    CREATE,
    UPDATE,
    DELETE
}
