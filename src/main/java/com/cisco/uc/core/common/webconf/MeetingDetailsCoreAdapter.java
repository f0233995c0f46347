/*
 * Pairs an existing MeetingDetailsCore, held by reference, with its own list of attendee client
 * ids kept apart from that object's attendee names.
 */
package com.cisco.uc.core.common.webconf;

import java.util.ArrayList;
import java.util.List;

public class MeetingDetailsCoreAdapter {

    private MeetingDetailsCore meetingDetailsCore;
    /**
     * Appended in call order and returned as the same live list; changes made through
     * getMeetingDetailsCore show in the wrapped object.
     */
    private List<String> attendeeClientIds = new ArrayList<String>();
    
    public MeetingDetailsCoreAdapter (MeetingDetailsCore meetingDetailsCore) {
        this.meetingDetailsCore = meetingDetailsCore;
    }
    
    public MeetingDetailsCore getMeetingDetailsCore () {
        return meetingDetailsCore;
    }

    public void addAttendeeClientId (String clientId) {
        this.attendeeClientIds.add(clientId);
    }

    public List<String> getAttendeeClientIds () {
        return attendeeClientIds;
    }
}
