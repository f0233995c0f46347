/*
 * Talks to a CUP server's EPAS SOAP service over HTTPS. init builds a JAXB marshaller and a SOAP
 * 1.2 message factory on one WebServiceTemplate. login then installs an HTTP sender,
 * authenticates, checks the service versions the server reports, stores the session key and
 * fetches a one-time password. Contact calls go to a ContactManager and configuration calls to a
 * ConfigDataManager; both get the same template and SoapMessageCallback, so they use the same
 * transport. Phone presence and calendaring settings are read and written here, converted between
 * server and core types. Calls must run in order: init, then login, then the rest.
 */
package com.cisco.uc.core.provider.cup.soap;

import cisco.epas.soap.GetCalendaring;
import cisco.epas.soap.GetOneTimePasswordStatusType;
import cisco.epas.soap.GetOnetimePassword;
import cisco.epas.soap.GetPhonePreference;
import cisco.epas.soap.GetPhonePreferenceResp;
import cisco.epas.soap.IncludePhonePresenceType;
import cisco.epas.soap.Login;
import cisco.epas.soap.LoginStatusType;
import cisco.epas.soap.Logout;
import cisco.epas.soap.LogoutStatusType;
import cisco.epas.soap.ObjectFactory;
import cisco.epas.soap.SetPhonePreference;

import com.cisco.uc.core.common.config.dialrules.ApplicationAndDirectoryRules;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.ContactGroupCore;
import com.cisco.uc.core.common.contact.ContactListCore;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.FailedToConnectCoreException;
import com.cisco.uc.core.common.exceptions.FailedToConnectInvalidServerVersionCoreException;
import com.cisco.uc.core.common.exceptions.FailedToGetPhonePresenceOptionCoreException;
import com.cisco.uc.core.common.exceptions.FailedToSetPhonePresenceOptionCoreException;
import com.cisco.uc.core.common.exceptions.FailedWebServiceIOException;
import com.cisco.uc.core.common.exceptions.ServiceConfigInvalidCoreException;
import com.cisco.uc.core.common.exceptions.config.FailedToGetCalendaringCoreException;
import com.cisco.uc.core.common.exceptions.config.FailedToSetCalendaringCoreException;
import com.cisco.uc.core.common.exceptions.presence.CUPRedirectRequestedCoreException;
import com.cisco.uc.core.common.exceptions.presence.PresenceServiceException;
import com.cisco.uc.core.common.exceptions.system.InvalidCredentialsCoreException;
import com.cisco.uc.core.common.presence.CustomPresenceStateCore;
import com.cisco.uc.core.common.presence.PhonePresenceOptionCore;
import com.cisco.uc.core.common.presence.ServerConfig;
import com.cisco.uc.core.common.presence.UserConfiguration;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.cup.soap.config.ConfigDataManager;
import com.cisco.uc.core.provider.cup.soap.config.ConfigDataManagerImpl;
import com.cisco.uc.core.provider.cup.soap.connection.HttpClientUtilMethods;
import com.cisco.uc.core.provider.cup.soap.connection.SoapMessageCallback;
import com.cisco.uc.core.provider.cup.soap.contact.ContactManager;
import com.cisco.uc.core.provider.cup.soap.contact.ContactManagerImpl;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXBElement;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPException;

import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.oxm.Marshaller;
import org.springframework.oxm.Unmarshaller;
import org.springframework.oxm.jaxb.Jaxb2Marshaller;
import org.springframework.ws.WebServiceException;
import org.springframework.ws.WebServiceMessageFactory;
import org.springframework.ws.client.WebServiceIOException;
import org.springframework.ws.client.core.WebServiceTemplate;
import org.springframework.ws.soap.SoapVersion;
import org.springframework.ws.soap.saaj.SaajSoapMessageFactory;
import org.springframework.ws.transport.WebServiceMessageSender;
import org.springframework.ws.transport.http.CommonsHttpMessageSender;

/**
 * This class is responsible for providing service functionalities by speaking to CUP server via soap calls. It can be used to obtain Contact and Presence related services by converting
 * cisco specific classes/fields to cisco-uc-core specific classes/fields
 */

public class CUPSoapProviderImpl extends CUPSoapProvider
{
    /**
     * Context path given to the Jaxb2Marshaller in init; it must name the package that holds the
     * generated request and response classes, or marshalling fails.
     */
    public static String CISCO_EPAS_SOAP = "cisco.epas.soap"; //NON-Local Variable
    public static String MAJOR_VERSION = "8.1"; //NON-Local Variable
    /**
     * Returned by processMinorVersion when its input is blank or has fewer than two dot-separated
     * parts.
     */
    public static String DEFAULT_MINOR_VERSION = "0.0"; //NON-Local Variable
    public static String DOT = "."; //NON-Local Variable
    /**
     * Appended to the service URL for every call after login, and it must appear in the service
     * versions the server lists at login, or login fails.
     */
    public static String CISCO_CUP_VERSION = "v80"; //NON-Local Variable
    /**
     * Login posts to this base path alone; the token, logout, phone and calendaring calls append
     * "/" plus CISCO_CUP_VERSION.
     */
    public static String CISCO_SERVICE_URL = "/EPASSoap/service"; //NON-Local Variable
    public static String HTTPS = "https://"; //NON-Local Variable
    /**
     * Case-sensitive substrings looked for in a login failure reason, tested in the order
     * redirect, credentials, licence.
     */
    public static String REDIRECT = "redirect"; //NON-Local Variable
    public static String INVALID_CREDENTIALS = "username/password"; //NON-Local Variable
    public static String CUPC_LICENSE_ERROR = "not licensed"; //NON-Local Variable

    private SoapMessageCallback soapMessageCallback;
    private HttpClientUtilMethods httpClient;
    /**
     * Static, so every instance of this class shares one key; login writes it and logout and
     * setCalendarIntegration read it.
     */
    public static String sessionKey = null;
    /**
     * Null until login sets it; getRequestUri, getCiscoSecurityToken and logout build their URIs
     * from it, so those calls need a prior login.
     */
    private String serverName = null;
    protected static final Logger LOGGER = Logger.getLogger("CUPSoapProvider"); //NON-Local Variable

    /**
     * @param soapMarshaller the soapMarshaller to set
     */
    public void setSoapMarshaller(Jaxb2Marshaller soapMarshaller)
    {
    	// Only the field changes; the template keeps whatever marshaller init installed, and a
    	// later init replaces this value with a new Jaxb2Marshaller.
    	marshaller = soapMarshaller;
    }

    public void setMessageFactory(WebServiceMessageFactory messageFactory)
    {
    	// init installs its own SOAP 1.2 factory, so a factory set here before init is replaced.
    	webServiceTemplate.setMessageFactory(messageFactory);
    }

    public void setMessageSender(WebServiceMessageSender messageSender)
    {
    	// Every login installs a new CommonsHttpMessageSender, replacing any sender set here.
    	webServiceTemplate.setMessageSender(messageSender); 
    }
    
    
    /**
     * One template shared with contactMgr and configDataManager; the marshaller, factory and
     * sender set by init and login apply to their calls too.
     */
    private WebServiceTemplate webServiceTemplate = new WebServiceTemplate();
    /**
     * Declared as Marshaller, but init casts it to Jaxb2Marshaller and to Unmarshaller; the casts
     * hold only for the Jaxb2Marshaller init creates.
     */
    Marshaller marshaller; //NON-Local Variable
    Protocol protocol; //NON-Local Variable
    
    
    private String userName;
    private String usersDomain;
    private String password;

    /**
     * Filled only from a failed login response; only the primary server is passed on, inside the
     * redirect exception.
     */
    private String serverPrimary;
    private String serverBackup;

    /**
     * Field initialisers run before the constructor body, so contactMgr and webServiceTemplate
     * already exist when the constructor hands them to ConfigDataManagerImpl.
     */
    private ContactManager contactMgr = new ContactManagerImpl();
    private ConfigDataManager configDataManager;

    public CUPSoapProviderImpl()
    {
        // Default identity of type CUPSoapProviderType for callers that give none.
        this(new ProviderID(ProviderType.CUPSoapProviderType));
    }
    
    public CUPSoapProviderImpl(ProviderID id)
    {
        super(id);
        soapMessageCallback = new SoapMessageCallback();
        configDataManager = new ConfigDataManagerImpl(contactMgr, webServiceTemplate, soapMessageCallback, serverName);
    }

    public void init()
    {
        // Replaces any marshaller set through setSoapMarshaller.
        marshaller = new Jaxb2Marshaller();
        ((Jaxb2Marshaller) marshaller).setContextPath(CISCO_EPAS_SOAP);
        // afterPropertiesSet builds the JAXB context; a failure is only logged and init carries on
        // with this marshaller.
        try
        {
            ((Jaxb2Marshaller) marshaller).afterPropertiesSet();
        }
        catch (Exception ex)
        {
            // Log message
            LOGGER.warn("problem creating marshaller", ex);
        }
        
        // The same object acts as marshaller and unmarshaller, which Jaxb2Marshaller supports by
        // implementing both interfaces.
        webServiceTemplate.setMarshaller(marshaller);
        webServiceTemplate.setUnmarshaller((Unmarshaller) marshaller);
        
        // Must exist before login, which sets the host on it and wraps its client in the message
        // sender.
        httpClient = new HttpClientUtilMethods();
        

        try
        {
        	// SAAJ factory created for the SOAP 1.2 protocol, with a matching version; on
        	// SOAPException the error is only logged and the template keeps its earlier factory.
        	SaajSoapMessageFactory factory = new SaajSoapMessageFactory(MessageFactory.newInstance("SOAP 1.2 Protocol"));
            factory.setSoapVersion(SoapVersion.SOAP_12);
        	webServiceTemplate.setMessageFactory(factory);
        }
        catch (SOAPException e)
        {
            LOGGER.error("SOAP Exception when setting up Soap Message factory. " + e.getMessage());
        }
    }

    // ----------------- HTTP CALLS --------------------

	/**
     * Step 1: Call the CUP server to get the security token.
     * 
     * @return the CUP server's security token, or an empty string on failure
     */
    private String getCiscoSecurityToken()
    {
        // Called only from the end of a successful login, so serverName is set and the session key
        // has been stored.
        LOGGER.debug("Entering getCiscoSecurityToken.");
        // With server "host" this targets the path /EPASSoap/service/v80 on that host over HTTPS,
        // the same URI getRequestUri builds.
        String requestUri = HTTPS + serverName + CISCO_SERVICE_URL + "/" + CISCO_CUP_VERSION;        
        ObjectFactory factorySecurityKey = new ObjectFactory();
        GetOnetimePassword oneTimePassword = factorySecurityKey.createGetOnetimePassword();
        
        String retValue = "";
        
        JAXBElement response = null;
        
        // Start and end are paired; the finally block logs the end on success, on exception and on
        // the early return.
        TimeTracker.logStart(TimeTracker.PRESENCE_GET_ONETIME_PASSWORD);
		try
		{
	        // Unlike the login request, this one passes soapMessageCallback.
	        response = (JAXBElement) webServiceTemplate.marshalSendAndReceive(requestUri, oneTimePassword, soapMessageCallback);
		}
		catch (Throwable t) {
			// Any Throwable becomes an empty string, so login returns "" rather than throwing when
			// the token call fails.
			LOGGER.error("WebServiceTemplate.GetOnetimePassword threw an exception", t);
			return retValue;
		}
		finally
		{
			TimeTracker.logEnd(TimeTracker.PRESENCE_GET_ONETIME_PASSWORD);
		}
		
        // An empty reply also yields "".
        if (response == null)
        {
			LOGGER.error("WebServiceTemplate.GetOnetimePassword returned null");
			return retValue;
        }
        
        // The cast assumes the reply payload is a GetOneTimePasswordStatusType.
        GetOneTimePasswordStatusType passwordStatusType = (GetOneTimePasswordStatusType) response.getValue();
		// A reply without a success part leaves the empty string as the result.
		if (passwordStatusType.getSuccess() != null) {
			retValue = passwordStatusType.getSuccess().getPassword();
		}
		LOGGER.debug("Exiting getCiscoSecurityToken.");
		return retValue;

    }

    //----------------- CUPSoapProvider APIs -----------------
    public ServerConfig getServerConfiguration()
    {
        // Delegates with no session or server checks of its own.
        return configDataManager.getServerConfiguration();
    }

    public UserConfiguration getUserConfiguration()
    {
        return configDataManager.getUserConfiguration();
    }

    /**
     * process the minor version number so that the build is stripped off. input ie. 9.1.1.9999-1 output 9.1 input testing output 0.0
     * 
     * @param minorVersion
     * @return
     */
    protected String processMinorVersion(String minorVersion)
    {
        // default return value
        String retValue = DEFAULT_MINOR_VERSION;

        // isBlank covers null, empty and whitespace-only input, all returning "0.0".
        if (StringUtils.isBlank(minorVersion)) {
            return retValue;
        }

        // split on dots and keep the first two parts
        String[] split = minorVersion.split("\\" + DOT);
        // The split pattern escapes the dot because split takes a regex. "9.1.1.9999-1" gives
        // ["9","1","1","9999-1"] and so "9.1"; "testing" or "9" gives one part and keeps "0.0".
        if (split.length > 1) {
            retValue = split[0] + DOT + split[1];

        }
        LOGGER.debug("Using version: " + retValue);
        return retValue;

    }

    /**
     * Step 2: Invoke Login SOAP for authenticating with CUP Server.
     * 
     * @param serverName
     * @param serverPort
     * @param userName
     * @param password
     * @param majorVersion
     * @param minorVersion
     * @return a security token based on the server's configuration
     * @throws InvalidCredentialsCoreException
     * @throws IOException
     * @throws FailedToConnectCoreException
     */
    public String login(String serverName, int serverPort, String userName, String password, String majorVersion, String minorVersion)
            throws InvalidCredentialsCoreException, UnknownHostException, IOException, FailedToConnectCoreException
    {
        // Only the parts of the version are logged; the password is not.
        LOGGER.debug("Entering connect. serverName: " + serverName + " majorVersion: " + majorVersion + ", minorVersion: "
                + minorVersion);

        // Stored before the request so that getCiscoSecurityToken and later calls build their URIs
        // from this server.
        this.serverName = serverName;
        this.userName = userName;
        this.password = password;
        
        // Throws if init has not run, because httpClient is created there.
        httpClient.setHostAddress(this.serverName);
        
        // Each login wraps the shared client in a new sender with a 5000 ms connection timeout.
        CommonsHttpMessageSender messageSender = new CommonsHttpMessageSender(httpClient.getClient());
        messageSender.setConnectionTimeout(5000); //ms
        webServiceTemplate.setMessageSender(messageSender);
        
        Login login = new Login();
        login.setPassword(password);
        // Force is always true and the client type is always "cupc".
        login.setForce(true);
        login.setUsername(userName);
        login.setClientType("cupc");
        login.setClientVersion(MAJOR_VERSION + DOT + processMinorVersion(minorVersion));
        LOGGER.debug("About to login " + HTTPS + this.serverName + CISCO_SERVICE_URL);       
        
        JAXBElement jaxbLoginResult = null;
        try{
            // Sent to the base path without the version suffix and without soapMessageCallback.
            jaxbLoginResult = (JAXBElement) webServiceTemplate.marshalSendAndReceive(HTTPS + this.serverName + CISCO_SERVICE_URL, login);
        }
        catch(WebServiceException e){
            String msg = "Problem communicating with the CUP-Login server. webServiceTemplate.login threw an exception : "+ e.getMessage();
            LOGGER.error(msg);
            // A WebServiceIOException becomes FailedWebServiceIOException and any other
            // WebServiceException becomes FailedToConnectCoreException; other runtime exceptions
            // pass through unchanged.
            if(e instanceof WebServiceIOException)    // Identify a IOEXCEPTION
                throw new FailedWebServiceIOException("IOEXCEPTION", serverName, e);
            
            throw new FailedToConnectCoreException(msg, serverName, e);
        }
 
        if (jaxbLoginResult == null)
        {
			String msg = "Problem communicating with the CUP-Login server. Response from server was empty.";
			LOGGER.error(msg);
			throw new FailedToConnectCoreException(msg);
        }
        
        // The reply holds a success part, a failure part or neither, and the branches below handle
        // each case.
        LoginStatusType loginResponse = (LoginStatusType) jaxbLoginResult.getValue();
		if (loginResponse.getSuccess() != null) 
		{
			LOGGER.debug("Successfully logged in: " + userName);
			LOGGER.info("Cup Version: " + loginResponse.getCupVersion());
			// The server must list "v80" among its service versions; otherwise login throws before
			// the session key is stored.
			List<String> cupWsdlVersions = loginResponse.getSuccess().getServiceVersions().getVersion();
			if (!cupWsdlVersions.contains(CISCO_CUP_VERSION))
			{
				String msg = "Failed to login to CUP-Login server. Incorrect CUP Version. " + loginResponse.getCupVersion();
				LOGGER.error(msg);
				throw new FailedToConnectInvalidServerVersionCoreException(msg);
			}
			sessionKey = loginResponse.getSuccess().getSessionKey();
			// A blank key is only logged; login still continues and fetches the token.
			if (StringUtils.isBlank(sessionKey))
			{
				LOGGER.error("sessionKey returned by CUP is blank.");
			}
			// The managers learn the server address only after a successful login.
			contactMgr.setServerAddress(this.serverName);
			configDataManager.setServerAddress(this.serverName);
		}
		else if (loginResponse.getFailure() != null) 
		{
			String message = "Failed to login to CUP-Login server, reason: " + loginResponse.getFailure().getReason() + 
				", Cup Version: " + loginResponse.getCupVersion();
			LOGGER.error(message);
			serverPrimary = loginResponse.getFailure().getServerPrimary();
			serverBackup = loginResponse.getFailure().getServerBackup();
			
			// Only the first matching phrase counts, so a reason containing both "redirect" and
			// "username/password" throws the redirect exception, which the caller should retry
			// against serverPrimary.
			if (loginResponse.getFailure().getReason().contains(REDIRECT))
			{
				LOGGER.info("CUP Server has redirected us to another server, throwing CUPRedirectRequestedCoreException and expecting calling program to retry.");
				throw new CUPRedirectRequestedCoreException(serverPrimary);
			}
			if (loginResponse.getFailure().getReason().contains(INVALID_CREDENTIALS))
			{
				LOGGER.error("The username/password entered is invalid");
				throw new InvalidCredentialsCoreException(message);
			}
			if (loginResponse.getFailure().getReason().contains(CUPC_LICENSE_ERROR))
			{
				LOGGER.error("The user is not licensed for CUPC");
				throw new ServiceConfigInvalidCoreException(message);
			}
			// Any other failure reason ends in FailedToConnectCoreException carrying the full
			// message.
			LOGGER.error("Login failed due to " + message);
			throw new FailedToConnectCoreException(message);

		}
		else 
		{
			String message = "Failed to login to CUP-Login server. no failure or success response was received.";
			LOGGER.error(message);
			throw new FailedToConnectCoreException(message);
		}

        // Reached only on success; an empty string here means the token call failed.
        String ciscoOneTimePassword = getCiscoSecurityToken();
        LOGGER.debug("Exiting connect. serverName: " + serverName + ", userName: " + userName);
        return ciscoOneTimePassword;
    }

    public void logout()
    {
		// isEmpty, not isBlank, so a whitespace-only key still sends Logout; a null or empty key
		// sends nothing.
		if (!StringUtils.isEmpty(sessionKey))
		{
	        try
	        {
	            Logout logout = new Logout();    
            String requestUri = HTTPS + serverName + CISCO_SERVICE_URL + "/" + CISCO_CUP_VERSION;
            // Uses the versioned URI and soapMessageCallback, like the other calls made after
            // login.
            JAXBElement jaxbLogoutResult = (JAXBElement) webServiceTemplate.marshalSendAndReceive(requestUri, logout, soapMessageCallback);

	        if (jaxbLogoutResult != null)
	        {
				LogoutStatusType logoutResponse = (LogoutStatusType) jaxbLogoutResult.getValue();
				// A reply with neither a success nor a failure part logs nothing.
				if (logoutResponse.getSuccess() != null) 
				{
					LOGGER.warn("Successfully LOGGED OUT of CUP-Login server using: " + userName);
				}else if (logoutResponse.getFailure() != null) 
				{
					LOGGER.warn("Failed to log out of CUP-Login server, reason: " + logoutResponse.getFailure().getReason());
				}
	        }else{
				LOGGER.warn("Problem logging out from CUP server. Response from server was empty.");
	        }
	    }
	    catch (Throwable t)
	    {
            // Any Throwable is only logged, so logout never throws.
            LOGGER.warn(t.getMessage(), t);
	    }
		}
    }

    // ------------- Contact Management ---------------------------

    public void addContact(ContactDataCore contactData, Set<ContactGroupCore> groups)
    {
        // addContact and addContactToGroup both call the same ContactManager.addContact.
        contactMgr.addContact(webServiceTemplate, soapMessageCallback, contactData, groups);

    }

    public ContactListCore getContacts()
    {
        // Each contact call passes the shared template and callback to the manager.
        return contactMgr.getContacts(webServiceTemplate, soapMessageCallback);
    }

    public void addContactToGroup(ContactDataCore contactData, Set<ContactGroupCore> groups)
    {
        contactMgr.addContact(webServiceTemplate, soapMessageCallback, contactData, groups);
    }

    public void modifyContact(ContactDataCore contactData)
    {
        contactMgr.modifyContact(webServiceTemplate, soapMessageCallback, contactData);
    }

    public void modifyContact(ContactDataCore contactData, String newNickName)
    {
        contactMgr.modifyContact(webServiceTemplate, soapMessageCallback, contactData, newNickName);
    }

    // ------------- Presence Options ---------------------------
    public List<CustomPresenceStateCore> getCustomPresenceStates()
    {
        // Sub-function - getting custom device states, Retrieving states from CUP soap module
        LOGGER.debug("Getting custom presence states from CUP");
        // Unlike the contact calls, this passes no template or callback; configDataManager uses
        // the ones it was built with.
        return configDataManager.getCustomPresenceStates();
    }

    public void updateCustomPresenceStates(List<CustomPresenceStateCore> states)
    {
        // Signature API - Sub-function - Setting custom presence states refers to creating custom
        // states in CUP
        LOGGER.debug("Creating custom presence state on CUP Server");

        // Delegates the whole list to configDataManager in one call.
        configDataManager.updateCustomPresenceStates(states);
    }

    /**
     * @return Request URL string for the CUP server
     */
	private String getRequestUri() 
	{
		// Versioned service URI; it needs serverName, which login sets.
		return HTTPS + serverName + CISCO_SERVICE_URL + "/" + CISCO_CUP_VERSION;
	}

	
    @Override
    public PhonePresenceOptionCore getPhonePresenceOption()
    {
    	LOGGER.debug("Getting Phone Presence Integration setting from CUP");
    	GetPhonePreference request = new GetPhonePreference();
    	
    	String requestUri = getRequestUri();
    	
    	//default return value
    	PhonePresenceOptionCore includePhonePresenceCoreType = PhonePresenceOptionCore.NEVER;
    	
    	// The NEVER default is never returned, because every path either returns a mapped value or
    	// throws.
    	try
    	{
    		// The reply is cast straight to GetPhonePreferenceResp, not unwrapped from a
    		// JAXBElement as in the other calls.
    		GetPhonePreferenceResp resp = (GetPhonePreferenceResp) webServiceTemplate.marshalSendAndReceive(requestUri, request, soapMessageCallback);
    		if (resp == null)
    		{
    			String msg = "Call to epas.GetPhonePreference returned null value";
    			LOGGER.error(msg);
    			throw new FailedToGetPhonePresenceOptionCoreException(CoreExceptionErrorCode.FailedToGetPhonePresence, msg);
    		}
    		
    		IncludePhonePresenceType phonePresence = resp.getIncludePhonePresence();
    		includePhonePresenceCoreType = mapIncludePhonePresenceTypeToPhonePresenceOptionCore(phonePresence);
    		if (includePhonePresenceCoreType == null)
    		{
    			String msg = "Call to epas.GetPhonePreference returned null value for IncludePhonePresenceType";
    			LOGGER.error(msg);
    			throw new FailedToGetPhonePresenceOptionCoreException(CoreExceptionErrorCode.FailedToGetPhonePresence, msg);
    		}
    		return includePhonePresenceCoreType;
    	}
    	catch(Throwable t)
    	{
			String msg = "Failed in call to epas.GetPhonePreference.";
			LOGGER.error(msg, t);
			// The caught Throwable is logged but not attached as the cause.
			throw new FailedToGetPhonePresenceOptionCoreException(CoreExceptionErrorCode.FailedToGetPhonePresence, msg);
    	}
    }
       
    
    /**
     * Set the http client's socket timeout
     * @param miliSecondTimeoutValue 
     */
    private void setHttpClientSocketTimeout(int miliSecondTimeoutValue)
    {
		// Sets the client's socket timeout parameter in milliseconds, for requests sent through
		// httpClient.
		httpClient.getClient().getParams().setParameter("http.socket.timeout", miliSecondTimeoutValue);
    }
    
    /**
     * Mapper to map from CUP specific IncludePhonePresenceType to PhonePresenceOptionCore
     * @param includePhonePresenceType is a CUP specific type
     * @return the matching PhonePresenceOptionCore, or null if there is none
     */
    private PhonePresenceOptionCore mapIncludePhonePresenceTypeToPhonePresenceOptionCore(IncludePhonePresenceType includePhonePresenceType)
    {
    	// Maps the three known values by equality; null or any other value gives null, which
    	// getPhonePresenceOption treats as an error.
    	return includePhonePresenceType == null ? null : 
    		includePhonePresenceType.equals(IncludePhonePresenceType.ALWAYS) ? PhonePresenceOptionCore.ALWAYS : 
    			includePhonePresenceType.equals(IncludePhonePresenceType.NEVER) ? PhonePresenceOptionCore.NEVER : 
    				includePhonePresenceType.equals(IncludePhonePresenceType.WHEN_LOGGED_IN) ? PhonePresenceOptionCore.WHEN_LOGGED_IN : 
    					null;
    }

    @Override
    public void setPhonePresenceOption(PhonePresenceOptionCore option) throws FailedToSetPhonePresenceOptionCoreException
    {
    	SetPhonePreference send = new SetPhonePreference();
    	// A null or unmapped option fails here, before any request is sent.
    	IncludePhonePresenceType type = mapPhonePresenceOptionCoreToIncludePhonePresenceType(option);
    	if (type == null)
    	{
        	String msg = "Invalid value (" + option + ") specified for PhonePresenceOptionCore in call to setPhonePresenceOption().";
        	LOGGER.error(msg);
			// The detailed message goes only to the log; the exception carries the general
			// PhonePresenceOptionSetFailed message.
			throw new FailedToSetPhonePresenceOptionCoreException(PresenceServiceException.PresenceErrorCode.PhonePresenceOptionSetFailed.getMessage());
    	}
    	
    	send.setIncludePhonePresence(type);

    	String requestUri = getRequestUri();
    	
    	try
    	{
    		// The reply is ignored, so only an exception counts as a failure.
    		webServiceTemplate.marshalSendAndReceive(requestUri, send, soapMessageCallback);
    	}
    	catch (Throwable t)
    	{
        	String msg = "Failed in call to epas.SetPhonePreference.";
			LOGGER.error(msg, t);
			throw new FailedToSetPhonePresenceOptionCoreException(PresenceServiceException.PresenceErrorCode.PhonePresenceOptionSetFailed.getMessage(), t);
    	}
    	
    }
    
    /**
     * Mapper to map from PhonePresenceOptionCore to cisco.epas.soap.IncludePhonePresenceType.
     * @param phonePresenceOptionCore - the core option to map
     * @return cisco.epas.soap.IncludePhonePresenceType, or null if there is none
     */
    private IncludePhonePresenceType mapPhonePresenceOptionCoreToIncludePhonePresenceType(PhonePresenceOptionCore phonePresenceOptionCore)
    {    	
        // Same three-value mapping in the other direction; null or any other option gives null.
        return phonePresenceOptionCore == null ? null : phonePresenceOptionCore.equals(PhonePresenceOptionCore.ALWAYS) ? IncludePhonePresenceType.ALWAYS
                : phonePresenceOptionCore.equals(PhonePresenceOptionCore.NEVER) ? IncludePhonePresenceType.NEVER : phonePresenceOptionCore
                        .equals(PhonePresenceOptionCore.WHEN_LOGGED_IN) ? IncludePhonePresenceType.WHEN_LOGGED_IN : null;
    }
    
    @Override
    public boolean getCalendarIntegration()
    {
    	LOGGER.debug("Getting Calendaring integration setting from CUP");
    	GetCalendaring request = new GetCalendaring();
    	
    	boolean isEnabled = false;
    	String requestUri = getRequestUri();
    	
    	try
    	{
    		// Assumes the reply is a JAXBElement holding a String; a null reply or value throws
    		// inside the try and becomes FailedToGetCalendaringCoreException.
    		@SuppressWarnings("unchecked")
    		JAXBElement<String> element = (JAXBElement<String>) webServiceTemplate.marshalSendAndReceive(requestUri, request, soapMessageCallback);
    		String value = element.getValue().trim();
    		// The value is trimmed, then compared ignoring case: " TRUE " gives true, while "yes"
    		// or "1" gives false.
    		isEnabled = ((StringUtils.isNotBlank(value)) && (value.compareToIgnoreCase("TRUE")==0));
    		return isEnabled;
    	}
    	catch (Throwable t)
    	{
        	String msg = "There was an error getting the user calendaring integation option";
			LOGGER.error(msg, t);
			throw new FailedToGetCalendaringCoreException(msg, t);
    	}
    	
    }

    @Override
    public void setCalendarIntegration(boolean enable) throws FailedToSetCalendaringCoreException
    {
    	LOGGER.debug("Setting Calendaring integration support on CUP");
       	// Sent as a hand-built POST through httpClient, not through the template, to the versioned
       	// URI.
       	PostMethod setCalendaring = new PostMethod(getRequestUri());
    	setCalendaring.setDoAuthentication(true);
        // SOAP 1.2 envelope with the session key in the header; appending the boolean writes
        // "true" or "false" inside set-calendaring.
        String request = new StringBuilder().append("<soapenv:Envelope xmlns:soapenv=\"http://www.w3.org/2003/05/soap-envelope\"\n").append(
				"xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"\n").append("xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n")
				.append("xmlns:epas=\"urn:cisco:epas:soap\"\n").append("xmlns=\"urn:cisco:epas:soap\">\n").append("<soapenv:Header><session-key>").append(
						sessionKey).append("</session-key>").append("</soapenv:Header>").append("<soapenv:Body>").append("<set-calendaring>")
				.append(enable).append("</set-calendaring>").append("</soapenv:Body>").append("</soapenv:Envelope>").toString();
    	try {
    	    // The body is sent as text/xml in UTF-8.
    	    setCalendaring.setRequestEntity(new StringRequestEntity(request, "text/xml", "utf-8"));
    	    // The status code is not read, so only an IOException leads to
    	    // FailedToSetCalendaringCoreException.
    	    httpClient.getClient().executeMethod(setCalendaring);
	    }
	    catch (IOException e) {
	    	String errMsg = "There was an error setting the user calendaring integation option";
			LOGGER.error(errMsg, e);
			throw new FailedToSetCalendaringCoreException(errMsg, e);
	    }
	    finally
	    {
	    	// Runs on every path, so the connection is released whether the POST succeeds or
	    	// fails.
	    	setCalendaring.releaseConnection();
	    }
    }

    @Override
    public void removeContactFromGroup(ContactDataCore contactData, String groupName)
    {
        // Removes the contact from the named group through ContactManager.removeContact.
        contactMgr.removeContact(webServiceTemplate, soapMessageCallback, contactData, groupName);
        
    }
    
    public String getServerName()
    {
    	// Null until the first login.
    	return this.serverName;
    }

	/**
	 * Renames messaging or buddy group.
	 *
	 * @param oldName 	The group name that we want to change
	 * @param newName 	The new group name
	 */
    @Override
    public void renameGroup(String oldName, String newName)
    {
        // Passes both names unchanged to the manager.
        contactMgr.renameGroup(webServiceTemplate, soapMessageCallback, oldName, newName);
    }

    // ------------- Preferred Number Management ----------------
    public void setPreferredNumber(String number)
    {
        // The number is passed through unchanged with the shared template and callback.
        configDataManager.setPreferredNumber(webServiceTemplate, soapMessageCallback, number);
    }

	@Override
	public void saveCustomUserConfigSetting(String key, String value) {
	    // Key and value go to configDataManager unchanged.
	    configDataManager.saveCustomUserConfigSetting(webServiceTemplate, soapMessageCallback, key, value);
	}

	@Override
	public ApplicationAndDirectoryRules getApplicationDialRules() {
        // Fetched on each call through configDataManager; nothing is cached here.
        return configDataManager.getApplicationDialRules(webServiceTemplate, soapMessageCallback);
	}

}
