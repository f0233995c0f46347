package com.cisco.uc.core.provider.cup.privacy;

import com.cisco.uc.core.common.exceptions.presence.PresenceServiceException;
import com.cisco.uc.core.common.presence.PrivacyItemsListDataCore;

/**
 * Covers the user's privacy list. Retrieval is started by a call here, and the results of set
 * operations come back through onPrivacyListUpdated.
 */
public interface PrivacyItemsManager {
    
    /**
     * Starts the process of retrieving the 
     * privacy list.
     */
    public void startPrivacyListRetrieval();
    
    /**
     * Used as a callback for the privacy list
     * set operation (which is sent from application).
     * @param result
     */
    public void onPrivacyListUpdated(PrivacyItemsListDataCore result);
    
    /**
     * Sets the privacy list
     * @param requestedList
     * @throws PresenceServiceException
     */
    public void setPrivacyList(PrivacyItemsListDataCore requestedList) throws PresenceServiceException;

}
