package com.cisco.uc.core.provider.common.communicationhistory.interfaces;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent;

import java.util.List;

public interface CommunicationHistoryProviderListener {
    /**
     * Callback to the listener indicating a new communication event has been added to the communication
     * history.
     *
     * @param owner The owner associated with the new communication event.
     * @param event The new communication event.
     */
    public void onNewCommunicationHistoryEvent(@SuppressWarnings("unused") String owner, @SuppressWarnings("unused") CommunicationHistoryEvent event);

    /**
     * Callback to the listener indicating communication events were modified in the communication history.
     *
     * @param owner The owner associated with the event.
     * @param event The modified communication event.
     */
    public void onModifiedCommunicationHistoryEvent(@SuppressWarnings("unused") String owner, @SuppressWarnings("unused") CommunicationHistoryEvent event);

    /**
     * Callback to the listener indicating communication events were purged from the communication history.
     *
     * @param eventIds The list of event id strings which were purged from the communication history.
     */
    public void onPurgedCommunicationHistoryEvents(@SuppressWarnings("unused") List<String> eventIds);

    /**
     * Error event callback.
     *
     * @param ex The exception.
     */
    public void onCommunicationHistoryError(CoreException ex);
}
