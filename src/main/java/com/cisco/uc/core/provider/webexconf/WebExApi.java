package com.cisco.uc.core.provider.webexconf;

import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.webconf.WebConferenceCoreException;
import com.cisco.uc.core.common.exceptions.webconf.WebConferenceSSOException;
import com.cisco.uc.core.common.webconf.MeetingDetailsCore;
import com.cisco.uc.core.common.webconf.MeetingSummaryCore;
import com.cisco.uc.core.provider.webexconf.utils.DateConverter;
import com.cisco.uc.core.provider.webexconf.utils.HttpRequestUtil;

import java.io.IOException;
import java.io.StringReader;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;

/**
 * WebExApi
 * <p>
 * Facade for API returning data from the XML servers.
 * This class uses the HttpRequestUtil and XmlApi to
 * generate and send the XML requests to the WebEx server.
 * </p>
 *
 */
public class WebExApi
{
    /**
     * Logger for the web conference provider.
     */
    private static final Log logger = LogFactory.getLog("WebConfProvider");

    /**
     * The configuration values.
     */
    private ConfigValues configValues;

    /**
     * URL used to start the meeting.
     */
    private String browserUrl;

    /**
     * The login ticket used for SSO.
     */
    private String ssoUrl;

    /**
     * String representing success from the WebEx servers
     */
    private static String SUCCESS_RESPONSE = "SUCCESS";

    /**
     * String representing a failure from the WebEx servers
     */
    private static String FAILURE_RESPONSE = "FAILURE";

    /**
     * Namespace for the service name.
     */
    private Namespace servNS = Namespace.getNamespace("serv", "http://www.webex.com/schemas/2002/06/service");

    /**
     * Namespace for the meeting name
     */
    private Namespace meetNS = Namespace.getNamespace("meet", "http://www.webex.com/schemas/2002/06/service/meeting");

    /**
     * Namespace for the user name
     */
    private Namespace useNS = Namespace.getNamespace("use", "http://www.webex.com/schemas/2002/06/service/user");

    /**
     * Namespace for the ep
     */
    private Namespace epNS = Namespace.getNamespace("ep", "http://www.webex.com/schemas/2002/06/service/ep");

    /**
     * Namespace for the com
     */
    private Namespace comNS = Namespace.getNamespace("com", "http://www.webex.com/schemas/2002/06/common");

    /**
     * Namespace for the attendee
     */
    private Namespace attNs = Namespace.getNamespace("att", "http://www.webex.com/schemas/2002/06/service/attendee");
    /**
     * Namespaces are matched by URI, not by prefix, so the "ns" prefix here does not have to match
     * the prefix the server uses for the site schema.
     */
    private Namespace siteNS = Namespace.getNamespace("ns", "http://www.webex.com/schemas/2002/06/service/site");

    /**
     * Utility used to make XML requests and get a response
     */
    private HttpRequestUtil httpRequestUtil;

    /**
     * The user credentials.
     */
    private UserCredentials credentials;

    /**
     * WebEx profile info fro the web ex user.
     * Information about disallowed list, min_character
     */
    private WebExUserProfile webExUserProfile;

    /**
     * WebExApi
     * <p>
     * Constructor for the WebEx Web Conference API.
     * Fills in the ConfigValues for the WebEx Web Conference object.
     * </p>
     * @param credentials - user's credentials
     * @param configValues - configuration values.
     * @param httpRequestUtil - used to send XML messages to WebEx servers.
     */
    public WebExApi(UserCredentials credentials, ConfigValues configValues, HttpRequestUtil httpRequestUtil)
    {
        // A fresh profile is used here, so password detail maps on errors reflect that profile,
        // not one loaded by getUserDetails.
        this(credentials, configValues, httpRequestUtil, new WebExUserProfile());
    }

    /**
     * WebExApi
     * <p>
     * Constructor for the WebEx Web Conference API.
     * Fills in the ConfigValues for the WebEx Web Conference object.
     * </p>
     * @param credentials - user's credentials
     * @param configValues - configuration values.
     * @param httpRequestUtil - used to send XML messages to WebEx servers.
     * @param userProfile - WebEx user's profile
     */
    public WebExApi(UserCredentials credentials, ConfigValues configValues, HttpRequestUtil httpRequestUtil,
            WebExUserProfile userProfile)
    {
        this.configValues = configValues;
        this.httpRequestUtil = httpRequestUtil;
        this.credentials = credentials;
        this.webExUserProfile = userProfile;
        // Reading configValues here means a null configValues fails at construction with a
        // NullPointerException.
        logger.info("The host XML api url is " + configValues.getWebConfHost());
    }

    /**
     * getSSOURL
     * <p>
     * Getter for the SSO URL that allows user auto login.
     * </p>
     * @return the URL to login to the WebEx application.
    */
    public String getSSOURL()
    {
        return ssoUrl;
    }

    /**
     * getMeetingList
     * <p>
     * Get a list of meetings that this user is a host as well as an
     * attendee.
     * </p>
     * @param startDate - the start date in milliseconds
     * @param endDate - the end date in milliseconds
     * @return a List of meetings
     * @throws WebConferenceCoreException, thrown if the server returns an error
     * @throws IOException, thrown if the files were not found when trying to set up
     * the xml to send
     * @throws JDOMException, thrown if there are problems parsing the XML
     * @throws GeneralSecurityException, thrown if there are problems sending the
     * XML to the server
     */
    public List<MeetingSummaryCore> getMeetingList(long startDate, long endDate)
            throws WebConferenceCoreException, JDOMException, IOException, GeneralSecurityException
    {
        // The host list is requested first, then the attendee list. A failure in the second
        // request discards the first result. No duplicates are removed, so a meeting returned by
        // both requests appears twice.
        List<MeetingSummaryCore> hostList = getMeetingList(startDate, endDate, true);
        List<MeetingSummaryCore> attendeeList = getMeetingList(startDate, endDate, false);
        hostList.addAll(attendeeList);
        return hostList;
    }

    /**
     * getMeetingList
     * <p>
     * Get a list of the user's meetings for the given date range.
     * </p>
     * @param startDate long the start time of the first meeting
     * @param endDate long the end time of the last meeting
     * @param isAttendee flag passed on to the meeting list request
     * @return List - a list of meeting summaries
     * @throws WebConferenceCoreException - thrown if the server came back with an error.
     * @throws JDOMException, thrown if the request was not formatted properly
     * @throws IOException, thrown if the connection does not work
     * @throws GeneralSecurityException, thrown if the connection does not work
     */
    public List<MeetingSummaryCore> getMeetingList(long startDate, long endDate, boolean isAttendee)
            throws WebConferenceCoreException, JDOMException, IOException, GeneralSecurityException
    {

        // Create the MP List
        List<MeetingSummaryCore> list = new ArrayList<MeetingSummaryCore>();
        XmlApi xmlApi = new XmlApi(configValues, credentials, webExUserProfile);

        // Get a meeting list from the webex server
        String meetingListXML = xmlApi.getMeetingList(startDate, endDate, isAttendee);
        String meetingListHost = httpRequestUtil.sendMessge(meetingListXML, configValues.getFullXMLApiUrl());

        // Parsed without the combined check so that the not-an-exception failure result can be
        // tested below.
        Element meetingListHostElement = getRootNode(meetingListHost);

        // A "no records" or "meeting not found" failure returns true and skips parsing, so the
        // caller gets an empty list rather than an exception.
        if (checkForErrorInResponse(meetingListHostElement) == false)
        {

            // get a list of sessions
            List<Element> sessionList = getBodyContent(meetingListHostElement).getChildren("session", epNS);

            for (Element element : sessionList)
            {
                // Get the host email
                String hostEmail = element.getChildText("hostEmail", epNS);

                // Get the start time
                String startTime = element.getChildText("startTime", epNS);

                // Get the meeting name
                String confName = element.getChildText("confName", epNS);

                // Get the session key
                String sessionKey = element.getChildText("sessionKey", epNS);

                // Get the duration
                String duration = element.getChildText("duration", epNS);

                // Is user host
                String hostWebExID = element.getChildText("hostWebExID", epNS);

                // Whether the host has joined the meeting
                boolean hostJoined = BooleanUtils.toBoolean((element.getChildText("hostJoined", epNS)));

                // Create a new meeting summary
                MeetingSummaryCore ms = new MeetingSummaryCore();

                // Set the values in the MP Meeteing Summery
                ms.setHost(isHost(hostWebExID));
                ms.setSessionKey(sessionKey);
                ms.setConfName(confName);
                ms.setHostEmail(hostEmail);
                // A missing or non-numeric duration throws NumberFormatException here, which
                // aborts the whole list rather than skipping one session.
                ms.setDuration(Long.parseLong(duration));
                // Summaries use getGMTDateAndTime, while getMeetingDetails converts its start date
                // with getLocalTimeFromGMT.
                ms.setStartDate(DateConverter.getGMTDateAndTime(startTime));
                ms.setHostJoin(hostJoined);
                // Add the meeting summary to the list
                list.add(ms);
            }
        }
        return list;
    }

    /**
     * createMeeting
     * <p>
     * Create a WebEx meeting with the given name and password.
     * </p>
     * @param meetingName - name of the meeting
     * @param meetingPassword - password of the meeting
     * @param duration - length of the meeting in minutes
     * @return the meeting key - used to start the application
     * @throws JDOMException, thrown if there are issues creating the XML
     * @throws GeneralSecurityException, thrown if we are not authorized to
     * send the XML to the WebEx server.
     * @throws IOException, thrown if the xml was not formed correctly
     */
    public String createMeeting(String meetingName, String meetingPassword, int duration)
            throws JDOMException, IOException, GeneralSecurityException
    {
        logger.debug("Starting a WebEx meeting as host ");

        XmlApi xmlApi = new XmlApi(configValues, credentials, webExUserProfile);

        String meetingXMl = xmlApi.createMeetingRequestXML(meetingName, meetingPassword, duration);

        String xmlResponse = httpRequestUtil.sendMessge(meetingXMl, configValues.getFullXMLApiUrl());
        // The throws clause does not list WebConferenceCoreException, yet this call throws it, so
        // that exception must be unchecked and reaches callers undeclared.
        Element rootNode = getRootNodeAndCheckForErrors(xmlResponse);

        // If the response has no iCalendarURL element, getChild returns null and this line throws
        // NullPointerException before the meeting key is read.
        String hostUrl = getBodyContent(rootNode).getChild("iCalendarURL", meetNS).getChildText("host", servNS);
        logger.info("Host URL is " + hostUrl);

        // XML names are case-sensitive. This reads "meetingkey" in lower case, while
        // getMeetingDetails reads "meetingKey".
        String meetingKey = getBodyContent(rootNode).getChildText("meetingkey", meetNS);
        logger.info("Meeting Key is " + meetingKey);

        return meetingKey;
    }

    /**
     * getResultFromXML
     * <p>
     * This methods parses the result from the response header.
     * </p>
     * @param rootNode - the root of the XML returned from WebEx.
     * @return - the string value of the result node.
     */
    private String getResultFromXML(Element rootNode)
    {
        // A response without header or response elements throws NullPointerException. A missing
        // result element gives null, which checkForErrorInResponse treats as no error.
        return rootNode.getChild("header", servNS).getChild("response", servNS).getChildText("result", servNS);
    }

    /**
     * getExceptionIDFromXML
     * <p>
     * This methods parses the exception ID from the response header.
     * </p>
     * @param rootNode - the root of the XML returned from WebEx.
     * @return - the string value of the exception node.
     */
    private String getExceptionIDFromXML(Element rootNode)
    {
        return rootNode.getChild("header", servNS).getChild("response", servNS).getChildText("exceptionID", servNS);
    }

    /**
     * throwWebConferenceCoreException
     * <p>
     * Something went wrong on the WebEx network. Take appropriate action and notify
     * the UI if there is an action we want the user to address.
     * </p>
     * @param rootNode - the root of the XML response from the WebEx servers.
     * @return nothing, but throws an Exception
     * @throws WebConferenceCoreException if the server returns a failure response
     */
    private void throwWebConferenceCoreException(Element rootNode) throws WebConferenceCoreException
    {
        String exceptionID = getExceptionIDFromXML(rootNode);
        String messages = rootNode.getChild("header", servNS).getChild(
                "response", servNS).getChildText("reason", servNS);

        logger.error("Failure code in the response from the WebEx server with an error code value of "
                + exceptionID + ". WebEx message " + messages);

        // convert exception id to Integer for WebConferenceCoreException
        int webExId = 0;
        // A null or non-numeric exception ID leaves webExId at 0. Leading zeros are dropped, so
        // "030047" becomes 30047.
        try
        {
            webExId = Integer.valueOf(exceptionID);
        }
        catch (NumberFormatException e)
        {
            //when conversion is not possible, have a default webExId of 0
        }

        //get a map of CoreExceptionDetailKey and the values for specific WebEx exceptionIDs
        Map<CoreExceptionDetailKey, String> details = getExceptionDetails(exceptionID);

        // The invalid session ticket case is tested first and gets its own exception type, without
        // the server message, numeric ID or details.
        if (WebExErrorCodes.SESSION_TICKET_INVALID.equals(exceptionID))
        {
            logger.debug("WebEx Session Key is invalid");
            throw new WebConferenceSSOException(WebExErrorCodes.mapWebExError(exceptionID), "Sesssion ticket is invalid");
        }
        else
        {
            throw new WebConferenceCoreException(WebExErrorCodes.mapWebExError(exceptionID), messages, webExId, details);
        }
    }

    /**
     * add WebConferenceCoreException details and values for specific
     * error codes raised from WebEx
     * @return Map<CoreExceptionDetailKey, String> details
     */
    private Map<CoreExceptionDetailKey, String> getExceptionDetails(String exceptionID)
    {
        // Never null: callers always get a map, empty unless the password case below applies.
        Map<CoreExceptionDetailKey, String> details = new HashMap<CoreExceptionDetailKey, String>();

            // Details are filled only when the site enforces strict passwords and the error is a
            // missing or incorrect meeting password. The blank check guards the equals calls
            // against a null ID.
            if(StringUtils.isNotBlank(exceptionID) && webExUserProfile.isPasswordStrict()
                    && (exceptionID.equals(WebExErrorCodes.MEETING_PASSWORD_IS_NULL)
                            || exceptionID.equals(WebExErrorCodes.MEETING_PASSWORD_INCORRECT))){
                details.put(CoreExceptionDetailKey.WebConfPasswordStrict, "true");
                details.put(CoreExceptionDetailKey.WebConfPasswordMixedCase, String.valueOf(webExUserProfile.isMixedCase()));
                details.put(CoreExceptionDetailKey.WebConfPasswordMinLength, webExUserProfile.getMinLength());
                details.put(CoreExceptionDetailKey.WebConfPasswordMinAlpha, webExUserProfile.getMinAlpha());
                details.put(CoreExceptionDetailKey.WebConfPasswordMinNumeric, webExUserProfile.getMinNumeric());
                details.put(CoreExceptionDetailKey.WebConfPasswordMinSpecial, webExUserProfile.getMinSpecial());
                details.put(CoreExceptionDetailKey.WebConfPasswordDisallowValues, webExUserProfile.getDisallowedWordCSV());
            }

        return details;
    }
    /**
     * checkForErrorInResponse
     * <p>
     * The WebEx responses have a <code>result</code> tag specifying
     * failure or success. This method parses the XML looking for
     * the <code>result</code> tag.
     * </p>
     * @param rootNode - the start of the XML.
     * @return true if the response is a failure that is not treated as an exception,
     * such as no records or meeting not found.
     * @throws WebConferenceCoreException if the WebEx server return failure status.
     */
    private boolean checkForErrorInResponse(Element rootNode) throws WebConferenceCoreException
    {

        // Only the result text decides the outcome. The exception ID is read only when the result
        // is FAILURE.
        String result = getResultFromXML(rootNode);
        logger.debug("The result code returned from WebEx is " + result);

        // if success return no error.
        if (SUCCESS_RESPONSE.equalsIgnoreCase(result))
        {
            return false;
        }

        // if failure string and check the exception id
        if (FAILURE_RESPONSE.equalsIgnoreCase(result))
        {
            String exceptionID = getExceptionIDFromXML(rootNode);
            // Only the no-records and meeting-not-found codes pass as soft failures. Every other
            // code, including a null ID, throws.
            if (WebExErrorCodes.isWebExErrorAnException(exceptionID))
            {
                throwWebConferenceCoreException(rootNode);
            }
            else
            {
                // failure that is not an actual error
                return true;
            }
        }
        // A missing result or any value other than SUCCESS or FAILURE is treated as no error.
        return false;
    }

    /**
     * isUserCredsValid
     * <p>
     * This method tests if the user's credentials allow the user
     * to start and join a meeting, without actually starting the
     * meeting. If a JDOMException or WebXMLRequestException is thrown
     * this method throws it to the caller.
     * </p>
     * @return nothing
     * @throws IOException, thrown is there is an error in the xml request.
     * @throws JDOMException, thrown if there is a problem with the request.
     * @throws GeneralSecurityException, thrown if there is a problem with the request.
     */
    public void isUserCredsValid()
            throws IOException, JDOMException, GeneralSecurityException
    {
        logger.debug("Running isUserCredsValid for WebEx ");

        XmlApi xmlApi = new XmlApi(configValues, credentials, webExUserProfile);
        String userXML = xmlApi.getUserRequestXml();

        String xmlResponse = httpRequestUtil.sendMessge(userXML, configValues.getFullXMLApiUrl());

        // The parsed response is discarded. The check passes unless the server reports a failure
        // that counts as an exception, so no-records and meeting-not-found failures also pass.
        getRootNodeAndCheckForErrors(xmlResponse);
    }

    /**
     * getLoginTicket
     * <p>
     * The login ticket securely identifies the user. This methods returns a
     * ticket and hash code the can be used to start a WebEx meeting.
     * </p>
     * @return - the security ticket as a String, what ever that is.
     * @throws JDOMException, thrown if there is a problem with the request.
     * @throws IOException, thrown if there is a problem in the xml request.
     * @throws GeneralSecurityException, thrown if there is a problem with the security of the connection.
    */
    public String getLoginTicket()
            throws JDOMException, IOException, GeneralSecurityException
    {

        XmlApi xmlApi = new XmlApi(configValues, credentials, webExUserProfile);

        String loginTicketXML = xmlApi.getLoginTicketRequestXML();
        String xmlResponse = httpRequestUtil.sendMessge(loginTicketXML,
                configValues.getFullXMLApiUrl());

        Element rootNode = getRootNodeAndCheckForErrors(xmlResponse);

        // Returns null if the response body has no ticket element.
        String ticket = getBodyContent(rootNode).getChildText("ticket", useNS);
        return ticket;
    }

    /**
     * getBodyContent
     * <p>
     * This method parses the root node and returns the bodyContent node. From there
     * other methods can parse the XML looking for specific information.
     * </p>
     * @param rootNode - the root node of the XML response
     * @return - the root node of the XML body content
     * @throws JDOMException, thrown if there is a problem with the request.
     * @throws IOException, thrown if the connection does not work
     * @throws WebConferenceCoreException, thrown is the webex server returns a failure response.
    */
    private Element getBodyContent(Element rootNode) throws JDOMException, IOException, WebConferenceCoreException
    {
        // On a response with no body element, getChild returns null and this throws
        // NullPointerException.
        return rootNode.getChild("body", servNS).getChild("bodyContent", servNS);
    }

    /**
     * getRootNodeAndCheckForErrors
     * <p>
     * This method returns the root node of the XML as well as looks for errors
     * returned from the WebEx network.
     * </p>
     * @param xmlResponse - The response from the WebEx server as an XML string Object
     * @return - the root node of the XML body content
     * @throws JDOMException, thrown if there is a problem with the request.
     * @throws IOException, thrown if the connection does not work
     * @throws WebConferenceCoreException, thrown is the webex server returns a failure response.
    */
    private Element getRootNodeAndCheckForErrors(String xmlResponse) throws JDOMException, IOException, WebConferenceCoreException
    {
        Element rootNode = getRootNode(xmlResponse);

        // Check for errors, if none exist return the information
        checkForErrorInResponse(rootNode);

        return rootNode;
    }

    /**
     * getRootNode
     * <p>
     * This method returns the root node of the XML response from the WebEx server.
     * </p>
     * @param xmlResponse - the xml response from the WebEx server, usually as a string.
     * @return - the root node of the XML response.
     * @throws JDOMException, thrown if there is a problem with the request.
     * @throws IOException, thrown if the connection does not work
    */
    private Element getRootNode(String xmlResponse) throws JDOMException, IOException, WebConferenceCoreException
    {
        // External entity features must be set before build. They stop the parser from loading
        // external general or parameter entities named in a server response.
        SAXBuilder builder = new SAXBuilder();
        // do not resolve external entities from the response
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

        Document document = builder.build(new StringReader(xmlResponse));
        Element rootNode = document.getRootElement();

        return rootNode;
    }

    /**
     * getUserDetails
     * <p>
     * Gets the user's options and privileges and the site settings from the
     * WebEx server and loads them in a new WebExUserProfile.
     * </p>
     * @return the WebExUserProfile for the user.
     * @throws WebConferenceCoreException, thrown if the server returns an error
     * @throws IOException, thrown if the files were not found when trying to set up
     * the xml to send
     * @throws JDOMException, thrown if there are problems parsing the XML
     * @throws GeneralSecurityException, thrown if there are problems sending the
     * XML to the server
     */
    public WebExUserProfile getUserDetails()
            throws WebConferenceCoreException, JDOMException, IOException, GeneralSecurityException
    {
        // Requests are built with the current profile. The profile returned is new and is not
        // stored in this object, so password details on later errors need it passed to a new
        // WebExApi.
        XmlApi xmlApi = new XmlApi(configValues, credentials, webExUserProfile);
        String userDetailsXML = xmlApi.getUserDetailsXML(credentials.getWebExID());
        String xmlResponse = httpRequestUtil.sendMessge(userDetailsXML, configValues.getFullXMLApiUrl());
        Element rootNode = getRootNodeAndCheckForErrors(xmlResponse);
        WebExUserProfile webExProfile = new WebExUserProfile();

        String supportVideoString = getBodyContent(rootNode).getChild("options", useNS).getChildText("supportVideo", useNS);

        Element privilege = getBodyContent(rootNode).getChild("privilege", useNS);
        String teleConfCallOut = privilege.getChildText("teleConfCallOut", useNS);
        String teleConfCallIn = privilege.getChildText("teleConfCallIn", useNS);
        String teleConfTollFreeCallIn = privilege.getChildText("teleConfTollFreeCallIn", useNS);

        // BooleanUtils.toBoolean gives true only for "true", "on" or "yes" (any case). Null or any
        // other text gives false.
        webExProfile.setVideoSupport(BooleanUtils.toBoolean(supportVideoString));
        webExProfile.setTeleConfCallOut(BooleanUtils.toBoolean(teleConfCallOut));
        webExProfile.setTeleConfCallIn(BooleanUtils.toBoolean(teleConfCallIn));
        webExProfile.setTeleConfTollFreeCallIn(BooleanUtils.toBoolean(teleConfTollFreeCallIn));

        // get the getSite value
        String siteXML = xmlApi.getSiteXML();
        String siteResponse = httpRequestUtil.sendMessge(siteXML, configValues.getFullXMLApiUrl());
        Element rootSiteNode = getRootNodeAndCheckForErrors(siteResponse);

        // get the siteInstance tag
        Element siteInstanceElement = getBodyContent(rootSiteNode).getChild("siteInstance", siteNS);

        // Catches any exception, so when tools is missing the internal meeting flag keeps the
        // profile's default.
        try{
            // get the tools element tag
            Element toolsElement = siteInstanceElement.getChild("tools", siteNS);
            boolean allowInternalMeeting = BooleanUtils.toBoolean(toolsElement.getChildText("internalMeeting", siteNS));
            webExProfile.setInternalMeetingAllowed(allowInternalMeeting);
        }
        catch(Exception e){
            // don't do anything as in some cases, tools is not present in response
            // from WebEx servers
        }

        // get the value stored as string and then convert it to boolean
        // if the value is neither true or false, it will convert it to false
        Element meetingPlaceElement = siteInstanceElement.getChild("telephonyConfig", siteNS).getChild("meetingPlace", siteNS);
        boolean persistentTSP = BooleanUtils.toBoolean(meetingPlaceElement.getChildText("persistentTSP", siteNS));
        meetingPlaceElement.getChildText("mpAudioConferencing", siteNS);
        webExProfile.setPersistentTSP(persistentTSP);

        // set if site allows strict password, the site's case sensitivity and other
        // criteria
        boolean isStrict = BooleanUtils.toBoolean(getBodyContent(rootSiteNode).getChild("siteInstance", siteNS)
                .getChild("securityOptions", siteNS).getChild("meetings", siteNS)
                .getChildText("strictPasswords", siteNS));
        boolean joinBeforeHost = BooleanUtils.toBoolean(getBodyContent(rootSiteNode).getChild("siteInstance", siteNS)
                .getChild("securityOptions", siteNS).getChildText("joinBeforeHost" , siteNS));
        webExProfile.setIsPasswordStrict(isStrict);
        webExProfile.setJoinBeforeHost(joinBeforeHost);

        // Password criteria are read only for strict sites. getExceptionDetails also checks
        // isPasswordStrict, so criteria are never reported for non-strict sites.
        if (isStrict)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("Site has strict password ");
            }

            Element passwordCriteria = getBodyContent(rootSiteNode).getChild("siteInstance", siteNS)
                    .getChild("passwordCriteria", siteNS);

            webExProfile.setIsMixedCase(BooleanUtils.toBoolean(passwordCriteria.getChildText("mixedCase", siteNS)));
            // The minimum values are stored as the raw element text, unparsed, and may be null.
            webExProfile.setMinLength((passwordCriteria.getChildText("minLength", siteNS)));
            webExProfile.setMinAlpha(passwordCriteria.getChildText("minAlpha", siteNS));
            webExProfile.setMinNumeric(passwordCriteria.getChildText("minNumeric", siteNS));
            webExProfile.setMinSpecial(passwordCriteria.getChildText("minSpecial", siteNS));
            List<String> disallowedList = new ArrayList<String>();
            // Disallowed values are collected only when disallowList is true. Otherwise an empty
            // list is still set.
            boolean isDisallowed = BooleanUtils.toBoolean(passwordCriteria.getChildText("disallowList", siteNS));
            if (isDisallowed)
            {
                @SuppressWarnings("unchecked")
                List<Element> elements = passwordCriteria.getChildren("disallowValue", siteNS);
                for (Element element : elements)
                {
                    disallowedList.add(element.getText());
                }
            }
            webExProfile.setDisallowedList(disallowedList);
        }

        // get the ENTRY_EXIT_TONE option
        String entryExitTone = siteInstanceElement.getChild("defaults", siteNS).getChildText("entryExitTone", siteNS);
        webExProfile.setEntryExitTone(entryExitTone);
        return webExProfile;
    }

    /**
     * getMeetingDetails
     * <p>
     * Get the key details of the specified meeting, using the calendar session key.
     * This objects maps to the MeetingDetailsCore object, which is ultimately what the UI
     * code will use.
     * </p>
     * @param sessionKey the key representing the meeting you are trying to get details from
     * @return Meetng details for the requested session key and user.  If not meeting exists return null.
     * @throws IOException if the configuration file is not found when processing XML
     * @throws GeneralSecurityException, there is a problem with the user credentials
     * @throws WebConferenceCoreException if the server returns an error
     * @throws JDOMException there are problems parsing the XML.
     */
    public MeetingDetailsCore getMeetingDetails(String sessionKey) throws IOException, GeneralSecurityException,
            WebConferenceCoreException, JDOMException
    {

        MeetingDetailsCore meetingDetails = new MeetingDetailsCore();

        // Create the XML to get the meeting details
        XmlApi xmlApi = new XmlApi(configValues, credentials, webExUserProfile);
        String meetingXML = xmlApi.getMeetingXML(sessionKey);

        String xmlResponse = httpRequestUtil.sendMessge(meetingXML, configValues.getFullXMLApiUrl());

        // Get the root node, throw an exception for any WebEx errors
        Element rootNode = getRootNode(xmlResponse);
        // Parsed without the combined check so the not-found result can be turned into a null
        // return.
        boolean isMeetingNotFound = checkForErrorInResponse(rootNode);

        // If the meeting key is not found do not return any meeting details
        if (isMeetingNotFound)
        {
            // Callers must handle null for a missing meeting or no records. Other failures throw.
            return null;
        }

        // Get the body content XML block from WebEx, parse it for meeting details
        Element bodyContent = getBodyContent(rootNode);

        // Get the attendee email
        // Add the attedee email address to the list

        @SuppressWarnings("unchecked")
        List<Element> attendeesList = bodyContent.getChild("participants", meetNS).getChildren("attendees", meetNS);

        for (Element element : attendeesList)
        {

            // Entries without an attendee child are skipped.
            Element attendeeElement = element.getChild("attendee", meetNS);

            // if attendee element exists, get the email for them
            if (attendeeElement != null)
            {
                // Add the email of the attendee to the list
                String attendeeEmail = attendeeElement.getChild("person", attNs).getChildText("email", comNS);
                meetingDetails.addAttendeeNames(attendeeEmail);
            }
        }

        // get the meeting key, meeting name, time, duration and meeting URL back, set
        // them in the meeting details object
        String meetingKey = bodyContent.getChildText("meetingKey", meetNS);
        String confName = bodyContent.getChild("metaData", meetNS).getChildText("confName", meetNS);
        Element schedule = bodyContent.getChild("schedule", meetNS);
        String duration = schedule.getChildText("duration", meetNS);
        String openTime = schedule.getChildText("openTime", meetNS);
        String startDate = schedule.getChildText("startDate", meetNS);

        String hostWebExID = schedule.getChildText("hostWebExID", meetNS);
        meetingDetails.setHostWebExID(hostWebExID);
        meetingDetails.setHost(isHost(hostWebExID));
        // The host's email comes from the host's user record.
        String hostXML = httpRequestUtil.sendMessge(xmlApi.getUserDetailsXML(hostWebExID), configValues.getFullXMLApiUrl());
        meetingDetails.setHostEmail(getBodyContent(getRootNodeAndCheckForErrors(hostXML)).getChildText("email", useNS));
        String meetingPassword = bodyContent.getChild("accessControl", meetNS).getChildText("meetingPassword", meetNS);
        // Makes a further request. The session key is passed as the meeting key, and a failure
        // there means no details are returned.
        String meetingURL = getMeetingURL(sessionKey, isHost(hostWebExID), meetingPassword);

        meetingDetails.setMeetingKey(meetingKey);
        meetingDetails.setConfName(confName);
        // A missing or non-numeric duration throws NumberFormatException.
        meetingDetails.setDuration((Long.parseLong(duration)));
        meetingDetails.setOpenTime(openTime);

        meetingDetails.setStartDate(DateConverter.getLocalTimeFromGMT(startDate));

        meetingDetails.setMeetingURL(meetingURL);
        meetingDetails.setMeetingPassword(meetingPassword);

        return meetingDetails;
    }

    /**
     * getMeetingURL
     * <p>
     * Get the host or join URL from the WebEx service
     * </p>
     * @param meetingKey the key representing the meeting you are trying to get the URL for
     * @param isHost whether the user is host or attendee
     * @param meetingPassword the meeting password, used for the join URL
     * @return hostMeetingURL or invitation to meeting URL depends on whether the user is
     * "host" or "attendee"
     * @throws IOException if the configuration file is not found when processing XML
     * @throws GeneralSecurityException, there is a problem with the user credentials
     * @throws WebConferenceCoreException if the server returns an error
     * @throws JDOMException there are problems parsing the XML.
     */
    public String getMeetingURL(String meetingKey, boolean isHost, String meetingPassword) throws IOException, GeneralSecurityException,
            WebConferenceCoreException, JDOMException
    {
        XmlApi xmlApi = new XmlApi(configValues, credentials, webExUserProfile);
        // Both branches overwrite this value. The element name read from the response must match
        // the request kind chosen below.
        String urlXMLRequest = "";
        String meetingElementName;

        if (isHost)
        {
            meetingElementName = "hostMeetingURL";
            urlXMLRequest = xmlApi.getHostUrlMeetingXML(meetingKey);
        }
        else
        {
            meetingElementName = "inviteMeetingURL";
            urlXMLRequest = xmlApi.getJoinUrlMeetingXML(meetingKey, meetingPassword);
        }

        String urlResponse = httpRequestUtil.sendMessge(urlXMLRequest, configValues.getFullXMLApiUrl());
        Element rootNode = getRootNodeAndCheckForErrors(urlResponse);
        String url = getBodyContent(rootNode).getChildText(meetingElementName, meetNS);

        return url;
    }

    private boolean isHost(String hostWebExID)
    {
        // Comparison ignores case and accepts null. A null host ID matches only when the
        // credentials' WebEx ID is also null.
        return StringUtils.equalsIgnoreCase(hostWebExID, credentials.getWebExID());
    }

}
