/*
 * Builds XML request strings for a conferencing service's XML API and returns them without sending
 * anything. Each public method builds a bodyContent fragment whose xsi:type names the operation
 * and passes it to getBodyEnclosedInMessageHeaderXML. That method wraps the fragment in the
 * message envelope and adds a security header built from the credentials and config values.
 * Creating a meeting also reads the user profile for the tone, the telephony support and the
 * internal flag. When debug is on, several methods log the body, with any meeting password masked
 * first.
 */
package com.cisco.uc.core.provider.webexconf;

import com.cisco.uc.core.provider.webexconf.utils.DateConverter;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class XmlApi {
    private final ConfigValues configValues;
    /**
     * Supplies the user ID for headers and bodies, plus either the SSO token or the password for
     * the header.
     */
    private UserCredentials credentials;
    private final WebExUserProfile webExUserProfile;
    private static final Log logger = LogFactory.getLog("WebConfProvider");

    public XmlApi(ConfigValues configValues, UserCredentials credentials, WebExUserProfile webExUserProfile) {
        this.configValues = configValues;
        this.credentials = credentials;
        this.webExUserProfile = webExUserProfile;
    }

    /**
     * Inserts body verbatim between the body tags, so callers must escape any values they place in
     * it; every header line ends in CRLF.
     */
    String getBodyEnclosedInMessageHeaderXML(String body) {
        String reqXML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n";
        reqXML = reqXML + "<serv:message xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"";
        reqXML = reqXML + " xmlns:serv=\"http://www.webex.com/schemas/2002/06/service\"";
        reqXML = reqXML + " xsi:schemaLocation=\"http://www.webex.com/schemas/2002/06/service\">\r\n";
        reqXML = reqXML + "<header>\r\n";
        reqXML = reqXML + "<securityContext>\r\n";
        reqXML = reqXML + "<webExID>" + StringEscapeUtils.escapeXml(credentials.getWebExID()) + "</webExID>\r\n";
        // A non-blank SSO identity provider switches authentication to a session ticket, so the
        // header carries exactly one of sessionTicket or password.
        if(StringUtils.isNotBlank(configValues.getSSOIdentityProvider())) {
           reqXML = reqXML + "<sessionTicket>" + StringEscapeUtils.escapeXml(credentials.getSSOToken()) + "</sessionTicket>\r\n";
        }else{
           reqXML = reqXML + "<password>" + StringEscapeUtils.escapeXml(credentials.getPassword()) + "</password>\r\n";
        }
        // Site name, site ID and partner ID are written as given, with no XML escaping applied
        // here, unlike the user fields.
        reqXML = reqXML + "<siteName>" + configValues.getSiteName() + "</siteName>\r\n";
        reqXML = reqXML + "<siteID>" + configValues.getSiteID() + "</siteID>\r\n";
        reqXML = reqXML + "<partnerID>" + configValues.getPartnerID() + "</partnerID>\r\n";
        reqXML = reqXML + "</securityContext>\r\n";
        reqXML = reqXML + "</header>\r\n";
        reqXML = reqXML + "<body>\r\n";
        reqXML = reqXML + body;
        reqXML = reqXML + "</body>\r\n";
        reqXML = reqXML + "</serv:message>\r\n";
        return reqXML;

    }

    /**
     * Asks for the details of the user whose credentials sign the request.
     */
    public String getUserRequestXml() {

        String reqXML = "<bodyContent xsi:type=\"java:com.webex.service.binding.user.GetUser\">";
        reqXML = reqXML + "<webExId>" + StringEscapeUtils.escapeXml(credentials.getWebExID()) + "</webExId>";
        reqXML += "</bodyContent>";

        return getBodyEnclosedInMessageHeaderXML(reqXML);
    }

    /**
     * The body has no parameters; the user is identified only by the header.
     */
    public String getLoginTicketRequestXML() {
        String reqXML = "<bodyContent xsi:type=\"java:com.webex.service.binding.user.GetLoginTicket\"></bodyContent>";
        return getBodyEnclosedInMessageHeaderXML(reqXML);
    }

    /**
     * Requests at most 30 sessions starting from the first, sorted by start time and then by
     * conference name, both descending, limited to one service type. DateConverter formats both
     * date bounds.
     */
    public String getMeetingList(long startDate, long endDate, boolean isInvited) {

        String reqXML = "<bodyContent xsi:type=\"java:com.webex.service.binding.ep.LstsummarySession\">\r\n";
        reqXML = reqXML + "<listControl>\r\n";
        reqXML = reqXML + "<startFrom>1</startFrom>\r\n";
        reqXML = reqXML + "<maximumNum>30</maximumNum>\r\n";
        reqXML = reqXML + "</listControl>\r\n";
        reqXML = reqXML + "<order>\r\n";
        reqXML = reqXML + "<orderBy>STARTTIME</orderBy>\r\n";
        reqXML = reqXML + "<orderAD>DESC</orderAD>\r\n";
        reqXML = reqXML + "<orderBy>CONFNAME</orderBy>\r\n";
        reqXML = reqXML + "<orderAD>DESC</orderAD>\r\n";
        reqXML = reqXML + "</order>\r\n";
        reqXML = reqXML + "<serviceTypes>\r\n";
        reqXML = reqXML + "<serviceType>MeetingCenter</serviceType>\r\n";
        reqXML = reqXML + "</serviceTypes>\r\n";
        reqXML = reqXML + " <dateScope>\r\n";
        reqXML = reqXML + "<startDateStart>" + DateConverter.convertLongToWebExString(startDate) + "</startDateStart>\r\n";
        reqXML = reqXML + "<startDateEnd>" + DateConverter.convertLongToWebExString(endDate) + "</startDateEnd>\r\n";
        reqXML = reqXML + "<timeZoneID>20</timeZoneID>\r\n";
        reqXML = reqXML + "</dateScope>\r\n";
        reqXML = reqXML + "<hostWebExID>" + StringEscapeUtils.escapeXml(credentials.getWebExID()) + "</hostWebExID>";
        // add invited tag
        reqXML = reqXML + " <invited>" + isInvited + "</invited>\r\n";
        reqXML = reqXML + "</bodyContent>\r\n";
        if (logger.isDebugEnabled()) {
            logger.debug("LstsummarySession XML " + reqXML);
        }
        return getBodyEnclosedInMessageHeaderXML(reqXML);
    }

    /**
     * The password is escaped once and the same string is reused for the body and for the log
     * mask, so the masking replacement matches the body text exactly.
     */
    public String createMeetingRequestXML(String confName, String meetingPassword, int duration) {
        String escapedPassword = StringEscapeUtils.escapeXml(meetingPassword);
        String reqXML = "<bodyContent xsi:type=\"java:com.webex.service.binding.meeting.CreateMeeting\">";
        reqXML += "<accessControl>\r\n";
        reqXML += "<meetingPassword>" + escapedPassword + "</meetingPassword>";
        reqXML += "</accessControl>\r\n";
        reqXML += "<metaData>\r\n";
        // A blank name is replaced through getConfName before escaping.
        reqXML += "<confName>" + StringEscapeUtils.escapeXml(getConfName(confName)) + "</confName>\r\n";
        reqXML += "<agenda></agenda>\r\n";
        // The isInternal element is written only when isInternalMeeting holds; otherwise it is
        // left out entirely.
        if (isInternalMeeting()) {
            logger.debug("CreateMeeting. Internal meeting is true");
            reqXML += "<isInternal>" + "true" + "</isInternal>";
        }
        reqXML += "<sessionTemplate>\r\n";
        reqXML += "<default>TRUE</default>\r\n";
        reqXML += "</sessionTemplate>\r\n";
        reqXML += "</metaData>\r\n";
        reqXML += "<participants>\r\n";
        reqXML += "<attendees>\r\n";
        reqXML += "</attendees>\r\n";
        reqXML += "</participants>\r\n";
        reqXML += "<enableOptions>\r\n";
        reqXML += "</enableOptions>\r\n";
        reqXML += "<schedule>\r\n";
        // Start date and time zone are sent empty, and the open time and join-before-host values
        // are fixed rather than taken from the profile.
        reqXML += "<startDate></startDate>\r\n";
        reqXML += "<openTime>900</openTime>\r\n";
        reqXML += "<joinTeleconfBeforeHost>false</joinTeleconfBeforeHost>\r\n";
        // The profile maps the tone name to its code, for example "announcename" becomes 2.
        reqXML += "<entryExitTone>" + webExUserProfile.getEntryExitTone()+ "</entryExitTone>\r\n";
        reqXML += "<duration>" + duration + "</duration>\r\n";
        reqXML += "<timeZoneID></timeZoneID>\r\n";
        reqXML += "</schedule>\r\n";
        reqXML += "<telephony>\r\n";
        // CALLBACK, CALLIN or NONE, depending on the profile's call-out and call-in flags.
        reqXML += "<telephonySupport>" + webExUserProfile.getWebExTeleConfSetting() + "</telephonySupport>\r\n";
        reqXML += "<extTelephonyDescription></extTelephonyDescription>\r\n";
        reqXML += "</telephony>\r\n";
        reqXML += "</bodyContent>\r\n";
        if (logger.isDebugEnabled()) {
            // keep the meeting password out of the log
            logger.debug("CreateMeeting XML " + StringUtils.replace(reqXML,
                    "<meetingPassword>" + escapedPassword + "</meetingPassword>",
                    "<meetingPassword>****</meetingPassword>"));
        }
        return getBodyEnclosedInMessageHeaderXML(reqXML);
    }

    private String getConfName(String confName)
    {
        // A blank or null name becomes the user ID plus " Meeting", for example "u1" gives "u1
        // Meeting".
        return StringUtils.isBlank(confName) ? credentials.getWebExID() + " Meeting" : confName;
    }

    private boolean isInternalMeeting() {
        // All three must be true: the site-wide internal-only setting and both the profile's
        // internal-allowed and persistent TSP flags.
        return configValues.isInternalMeetingOnly() && webExUserProfile.isInternalMeetingAllowed() && webExUserProfile.isPersistentTSP();
    }

    /**
     * Same GetUser body as getUserRequestXml but for any host ID, while the header still
     * authenticates the configured user.
     */
    public String getUserDetailsXML(String hostId) {

        String reqXML = "<bodyContent xsi:type=\"java:com.webex.service.binding.user.GetUser\">";
        reqXML += "<webExId>" + StringEscapeUtils.escapeXml(hostId) + "</webExId>";
        reqXML += "</bodyContent>";

        if (logger.isDebugEnabled()) {
            logger.debug("getUserDetailsXML XML " + reqXML);
        }
        return getBodyEnclosedInMessageHeaderXML(reqXML);
    }

    public String getMeetingXML(String meetingKey) {
        String reqXML = "<bodyContent xsi:type=\"java:com.webex.service.binding.meeting.GetMeeting\">";
        reqXML += "<meetingKey>" + StringEscapeUtils.escapeXml(meetingKey) + "</meetingKey>";
        reqXML += "</bodyContent>";
        if (logger.isDebugEnabled()) {
            logger.debug("getMeetingXML XML " + reqXML);
        }
        return getBodyEnclosedInMessageHeaderXML(reqXML);
    }

    public String getHostUrlMeetingXML(String meetingKey) {
        String reqXML = "<bodyContent xsi:type=\"java:com.webex.service.binding.meeting.GethosturlMeeting\">";
        // This operation takes the meeting key inside a sessionKey element.
        reqXML += "<sessionKey>" + StringEscapeUtils.escapeXml(meetingKey) + "</sessionKey>";
        reqXML += "</bodyContent>";
        if (logger.isDebugEnabled()) {
            logger.debug("getHostUrlMeetingXML XML " + reqXML);
        }
        return getBodyEnclosedInMessageHeaderXML(reqXML);
    }

    public String getJoinUrlMeetingXML(String meetingKey, String meetingPassword) {
        String escapedPassword = StringEscapeUtils.escapeXml(meetingPassword);
        String reqXML = "<bodyContent xsi:type=\"java:com.webex.service.binding.meeting.GetjoinurlMeeting\">";
        reqXML += "<sessionKey>" + StringEscapeUtils.escapeXml(meetingKey) + "</sessionKey>";
        // A null or empty password leaves the meetingPW element out.
        if (StringUtils.isNotEmpty(meetingPassword)) {
            reqXML += "<meetingPW>" + escapedPassword + "</meetingPW>";
        }
        reqXML += "</bodyContent>";
        if (logger.isDebugEnabled()) {
            // keep the meeting password out of the log
            logger.debug("getHostUrlMeetingXML XML " + StringUtils.replace(reqXML,
                    "<meetingPW>" + escapedPassword + "</meetingPW>",
                    "<meetingPW>****</meetingPW>"));
        }
        return getBodyEnclosedInMessageHeaderXML(reqXML);
    }

    public String getSiteXML() {
        // A self-closing body with no parameters.
        String reqXML = "<bodyContent xsi:type=\"java:com.webex.service.binding.site.GetSite\"/>";
        if (logger.isDebugEnabled()) {
            logger.debug("getSiteXML XML " + reqXML);
        }
        return getBodyEnclosedInMessageHeaderXML(reqXML);
    }
}
