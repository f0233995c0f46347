package com.cisco.uc.core.provider.common.communicationhistory.interfaces;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.communicationhistory.CommunicationEventStateType;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.provider.common.Provider;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent;

import java.util.List;

/**
 * This class is the interface for CommunicationHistoryProvider Implementation.
 *
 */
public abstract class CommunicationHistoryProvider extends Provider {
    /**
     * Instantiates a new communication history provider.
     *
     * @param id the id
     */
    public CommunicationHistoryProvider(ProviderID id) {
        super(id);
    }

    public abstract void markEventsState(ClientID clientId, List<String> eventIds, CommunicationEventStateType status);

    /**
     * Time range for one client. The units and whether the bounds are inclusive are left to the
     * implementation.
     */
    public abstract List<CommunicationHistoryEvent> getAllEvents(ClientID clientId, long startTime, long endTime);

    /**
     * The listener type is written fully qualified even though it is in this same package.
     */
    public abstract void addCommunicationHistoryListener(com.cisco.uc.core.provider.common.communicationhistory.interfaces.CommunicationHistoryProviderListener listener);

    public abstract void removeCommunicationHistoryListener(com.cisco.uc.core.provider.common.communicationhistory.interfaces.CommunicationHistoryProviderListener listener);

    public abstract void purgeEvents(ClientID clientId, List<String> eventIds);

    public abstract void purgeDeletedEvents(ClientID clientId);

    public abstract void purgeDeletedEventsByType(ClientID clientId, CommunicationTypeCore communicationType);

    /**
     * Takes no client and no ids, so the implementation decides which events count as expired.
     */
    public abstract void purgeExpiredEvents();

    /**
     * Unlike getAllEvents, this takes no ClientID and selects by communication type instead.
     */
    public abstract List<CommunicationHistoryEvent> getAllEventsByType(CommunicationTypeCore communicationType, long startTime, long endTime);

    public abstract void markConversationEventsRead(ConversationId conversationId);

    /**
     * Initialize.
     *
     * @param AccessoryVendorName the Accessory Vendor Name string
     */
    public abstract void initialize(String AccessoryVendorName);

    /**
     * Uninitialize.
     */
    public abstract void uninitialize();

    /**
     * Checks if initialized.
     *
     * @return true, if is initialized
     */
    public abstract boolean isInitialized();

    /**
     * Set the number of events to keep in the local database.
     *
     * @param maxevents The maximum number of events to retain in the local database.
     */

    public abstract void setMaxEvents(int maxevents);

}
