package com.cisco.uc.core.broker.communicationhistory;

import java.util.Set;

/**
 * The method is spelled onCollabHistory..., unlike the other names. Implement it as spelled.
 */
public interface CommunicationHistoryServiceCapsListener {
    /**
     * Used to notify changes in the capabilities of the CHS.
     */
    void onCollabHistoryServiceCapsChange(
            Set<CommunicationHistoryServiceCapabilities> capabilities);

}
