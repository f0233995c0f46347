package com.cisco.uc.core.broker.common;

import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent;

/**
 * This interface defines the callback for the CommunicationHistoryService.
 * 
 */
public interface HistoryEventListener {

    /**
     * notify the user that a new communication history event has been created
     */
    public void createHistoryEvent(CommunicationHistoryEvent event);

    /**
     * notify the user that an existing communication history event has been updated
     */
    public void updateHistoryEvent(CommunicationHistoryEvent event);
    
    /**
     * notify the user that a communication history event has been deleted
     */
    public void deleteHistoryEvent(CommunicationHistoryEvent event);
}
