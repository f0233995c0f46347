package com.cisco.uc.core.broker.common.communicationhistory;

import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryServiceCore;
import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryServiceCoreImpl;

/**
 * Holds one shared CommunicationHistoryServiceCoreImpl and hands it out typed as the
 * CommunicationHistoryServiceCore interface.
 */
public class CommunicationHistoryServiceFactory {
    /**
     * The singleton communication history service.
     */
    private static CommunicationHistoryServiceCoreImpl communicationHistoryService;

    /**
     * Hide the constructor for the singleton.
     */
    private CommunicationHistoryServiceFactory() {
        super();
    }

    /**
     * 
     * Returns an instance of communication history service.
     * 
     * @return communicationHistoryService
     */
    public static CommunicationHistoryServiceCore CommunicationHistoryService() {
        // The instance is built on the first call, and every later call returns that same
        // instance.
        if (communicationHistoryService == null) {
            communicationHistoryService = new CommunicationHistoryServiceCoreImpl();
        }

        return communicationHistoryService;
    }
}
