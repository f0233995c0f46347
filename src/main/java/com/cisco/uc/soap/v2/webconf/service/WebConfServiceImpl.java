/*
 * Serves WebConfService over SOAP. Each operation logs its name at INFO through the shared logger
 * and then prints each argument to standard output, one per line. No operation throws its declared
 * fault. The String operations return an empty string, and the list and detail operations return
 * null.
 */
package com.cisco.uc.soap.v2.webconf.service;

import com.cisco.uc.soap.v2.webconf.types.MeetingDetail;
import com.cisco.uc.soap.v2.webconf.types.MeetingInfo;
import com.cisco.uc.soap.v2.webconf.types.MeetingSummary;

import java.util.List;
import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * Because endpointInterface is set, the operation names, wrappers and fault mappings come from the
 * WebConfService annotations, not from this class. serviceName and portName match the QNames used
 * by WebConfService_Service.
 */
@WebService(serviceName = "WebConfService", portName = "WebConfServiceSOAP", targetNamespace = "http://service.webconf.v2.soap.uc.cisco.com", wsdlLocation = "classpath:WebConfService.wsdl", endpointInterface = "com.cisco.uc.soap.v2.webconf.service.WebConfService")
public class WebConfServiceImpl
    implements WebConfService
{

    /**
     * One logger serves every operation. It is named after this class, so logging configuration
     * can target it on its own.
     */
    private static final Logger LOG = Logger.getLogger(WebConfServiceImpl.class.getName());

    /**
     * 
     * @param numParticipants
     * @param duration
     * @param meetingTitle
     * @param meetingPassword
     * @param preferredMeetingId
     * @param clientId
     * @return
     *     returns java.lang.String
     * @throws CreateWebConferenceException
     */
    @Override
    public String createWebConference(String clientId, int numParticipants, int duration, String meetingPassword, String preferredMeetingId, String meetingTitle)
        throws CreateWebConferenceException
    {
        LOG.info("Executing operation createWebConference");
        System.out.println(clientId);
        System.out.println(numParticipants);
        System.out.println(duration);
        // Any non-null password, even an empty one, prints as "****", so its value never reaches
        // the console. A null password makes println(String) print the text "null".
        System.out.println(meetingPassword != null ? "****" : null);
        System.out.println(preferredMeetingId);
        System.out.println(meetingTitle);
        String _return = "";
        return _return;
    }

    /**
     * 
     * @param endDateTime
     * @param startDateTime
     * @param clientId
     * @return
     *     returns java.util.List<com.cisco.uc.soap.v2.webconf.types.MeetingSummary>
     * @throws GetMeetingListException
     */
    @Override
    public List<MeetingSummary> getMeetingList(String clientId, long startDateTime, long endDateTime)
        throws GetMeetingListException
    {
        LOG.info("Executing operation getMeetingList");
        System.out.println(clientId);
        // The time bounds print as raw long values with no conversion applied.
        System.out.println(startDateTime);
        System.out.println(endDateTime);
        List<MeetingSummary> _return = null;
        return _return;
    }

    /**
     * 
     * @param clientId
     * @param isHost
     * @param meetingKey
     * @return
     *     returns java.lang.String
     * @throws GetMeetingURLException
     */
    @Override
    public String getMeetingURL(String clientId, String meetingKey, boolean isHost)
        throws GetMeetingURLException
    {
        LOG.info("Executing operation getMeetingURL");
        System.out.println(clientId);
        System.out.println(meetingKey);
        // This prints true or false.
        System.out.println(isHost);
        String _return = "";
        return _return;
    }

    /**
     * 
     * @param clientId
     * @throws UnsubscribeException
     */
    @Override
    public void unsubscribe(String clientId)
        throws UnsubscribeException
    {
        LOG.info("Executing operation unsubscribe");
        System.out.println(clientId);
    }

    /**
     * 
     * @param clientId
     * @throws InitializeException
     */
    @Override
    public void initialize(String clientId)
        throws InitializeException
    {
        LOG.info("Executing operation initialize");
        System.out.println(clientId);
    }

    /**
     * 
     * @param clientId
     * @param meetingKey
     * @return
     *     returns com.cisco.uc.soap.v2.webconf.types.MeetingDetail
     * @throws GetMeetingDetailsException
     */
    @Override
    public MeetingDetail getMeetingDetails(String clientId, String meetingKey)
        throws GetMeetingDetailsException
    {
        LOG.info("Executing operation getMeetingDetails");
        System.out.println(clientId);
        System.out.println(meetingKey);
        MeetingDetail _return = null;
        return _return;
    }

    /**
     * 
     * @param clientId
     * @throws SubscribeException
     */
    @Override
    public void subscribe(String clientId)
        throws SubscribeException
    {
        LOG.info("Executing operation subscribe");
        System.out.println(clientId);
    }

    /**
     * 
     * @param clientId
     * @return
     *     returns java.util.List<com.cisco.uc.soap.v2.webconf.types.MeetingInfo>
     * @throws GetCurrentHostedMeetingException
     */
    @Override
    public List<MeetingInfo> getCurrentHostedMeeting(String clientId)
        throws GetCurrentHostedMeetingException
    {
        LOG.info("Executing operation getCurrentHostedMeeting");
        System.out.println(clientId);
        List<MeetingInfo> _return = null;
        return _return;
    }

}
