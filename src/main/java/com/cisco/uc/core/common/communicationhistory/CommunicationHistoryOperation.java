package com.cisco.uc.core.common.communicationhistory;

/**
 * The operation which can be requested on communication history.
 */
public enum CommunicationHistoryOperation {

    /**
     * Change created.
     */
    CREATE,
    /**
     * Change updated.
     */
    UPDATE,

    /**
     * Change delete.
     */
    DELETE
}
