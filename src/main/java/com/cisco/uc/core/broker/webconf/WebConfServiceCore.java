package com.cisco.uc.core.broker.webconf;

import com.cisco.uc.core.broker.common.SubscriptionService;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.webconf.WebConferenceCoreException;
import com.cisco.uc.core.common.webconf.MeetingDetailsCoreAdapter;
import com.cisco.uc.core.common.webconf.MeetingInfoCore;
import com.cisco.uc.core.common.webconf.MeetingSummaryCoreAdapter;

import java.util.List;

/**
 *
 * This interface will be implemented by the core to allow for client activities to interact
 * with the Web Conference functionality.
 */
public interface WebConfServiceCore extends SubscriptionService {

    /**
     * Initialize the Web Conferencing service.
     *
     * @throws WebConferenceCoreException
     */
    void initialize(ClientID clientID) throws WebConferenceCoreException;

    /**
     * Request to create a new conference
     *
     * @param coreClientId
     * @param numParticipants
     * @param duration
     * @param meetingPassword
     * @param preferredMeetingId
     * @param meetingTitle
     * @throws CoreException
     */
    String createWebConference(ClientID coreClientId, int numParticipants, int duration, String meetingPassword,
            String preferredMeetingId, String meetingTitle) throws CoreException;

    /**
     * This call retrieves all meetings which occurred between the
     * period of startDate and endDate.
     * 
     * @param startDate
     * @param endDate
     * @throws CoreException
     *             - service not capable if we are connected to other server
     *             type
     */
    List<MeetingSummaryCoreAdapter> getMeetingList(ClientID coreClientId, long startDate, long endDate)
    throws CoreException;

    /**
     * This call retrieves the meeting details of the given meeting.
     * 
     * @param meetingKey
     * @throws CoreException
     *             - service not capable if we are connected to other server
     *             type
     */
    MeetingDetailsCoreAdapter getMeetingDetails(ClientID coreClientId, String meetingKey) throws CoreException;

    /**
     * This call retrieves the webex meeting link searched using meeting key
     * 
     * @param meetingKey
     *            and isHost(if it is a host)
     * @throws CoreException
     */
    String getMeetingURL(ClientID coreClientId, String meetingKey, boolean isHost) throws CoreException;

    /**
     * This call retrieves the currently hosted meeting(s).
     * 
     * @return the currently hosted meetings
     * @throws CoreException 
     */
	List<MeetingInfoCore> getCurrentHostedMeeting() throws CoreException;
}
