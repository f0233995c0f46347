/*
 * Wraps a MeetingSummaryCore by reference together with a client id of its own. That id is
 * separate from the summary's clientId field, so setting one does not change the other.
 */
package com.cisco.uc.core.common.webconf;

public class MeetingSummaryCoreAdapter {

    private MeetingSummaryCore meetingSummaryCore;
    private String clientId;

    public MeetingSummaryCoreAdapter (MeetingSummaryCore meetingSummaryCore) {
        this.meetingSummaryCore = meetingSummaryCore;
    }
    
    public void setClientId (String clientId) {
        this.clientId = clientId;
    }
    
    public String getClientId () {
        return clientId;
    }

    public MeetingSummaryCore getMeetingSummaryCore () {
        return meetingSummaryCore;
    }
}
