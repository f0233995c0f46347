/*
 * Adapts the SOAP v2 system interface to the core system service: string client IDs are parsed
 * into ClientID, SOAP enums and records are converted to core types and back, and each request is
 * forwarded to the injected SystemServiceCore. setSystemServiceCore must run before any request,
 * because it hands the core this object as its callback for non-registered clients and passes it
 * the port from the base class. Registration can create a callback proxy that is added to the
 * EventAdapterImpl singleton and to the core's OS event listeners, and unregistration removes it
 * as a listener. The heartbeat flag and period are held here and read when each client registers,
 * and the credential methods translate between AuthenticatingService and CredentialsType in both
 * directions.
 */
package com.cisco.uc.core.adapter.service.soap.v2.system;

import com.cisco.uc.core.adapter.event.soap.SoapCallbackClientProxyImpl;
import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.SubscriptionBasedWebService;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.info.InfoService;
import com.cisco.uc.core.broker.system.SystemServiceCallbackNonRegisteredClients;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.broker.system.SystemServiceInformationCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.system.CredentialsDataCore;
import com.cisco.uc.core.common.system.CredentialsType;
import com.cisco.uc.core.common.system.LogLevelCore;
import com.cisco.uc.core.common.system.ServerAddressesDataCore;
import com.cisco.uc.core.common.system.ServerTypesCore;
import com.cisco.uc.core.common.system.UserCredentialDetails;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.core.pubsub.subscriber.ClientProxy;
import com.cisco.uc.core.pubsub.subscriber.EventAdapterImpl;
import com.cisco.uc.soap.v2.system.client.SystemCallbackListener;
import com.cisco.uc.soap.v2.system.client.SystemCallbackListener_Service;
import com.cisco.uc.soap.v2.system.service.GetCredentialsException;
import com.cisco.uc.soap.v2.system.service.GetLogLevelException;
import com.cisco.uc.soap.v2.system.service.GetProductInformationException;
import com.cisco.uc.soap.v2.system.service.GetProfileNameException;
import com.cisco.uc.soap.v2.system.service.GetServerAddressTypesException;
import com.cisco.uc.soap.v2.system.service.GetServicesInformationException;
import com.cisco.uc.soap.v2.system.service.HeartbeatException;
import com.cisco.uc.soap.v2.system.service.RefreshClientException;
import com.cisco.uc.soap.v2.system.service.RegisterClientException;
import com.cisco.uc.soap.v2.system.service.SetCredentialsException;
import com.cisco.uc.soap.v2.system.service.SetLogLevelException;
import com.cisco.uc.soap.v2.system.service.SetServerAddressTypesException;
import com.cisco.uc.soap.v2.system.service.SubscribeException;
import com.cisco.uc.soap.v2.system.service.SystemService;
import com.cisco.uc.soap.v2.system.service.UnregisterClientException;
import com.cisco.uc.soap.v2.system.service.UnsubscribeException;
import com.cisco.uc.soap.v2.system.types.AuthenticatingService;
import com.cisco.uc.soap.v2.system.types.Credentials;
import com.cisco.uc.soap.v2.system.types.LogLevel;
import com.cisco.uc.soap.v2.system.types.ProductInformation;
import com.cisco.uc.soap.v2.system.types.ServerAddressType;
import com.cisco.uc.soap.v2.system.types.ServerType;
import com.cisco.uc.soap.v2.system.types.ServiceCredentials;
import com.cisco.uc.soap.v2.system.types.ServiceInformation;
import com.cisco.uc.soap.v2.system.types.UsernameData;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Also serves the core as its SystemServiceCallbackNonRegisteredClients; onCoreStarted is that
 * callback's entry point.
 */
public class SystemServiceImpl extends SubscriptionBasedWebService implements SystemService,
        SystemServiceCallbackNonRegisteredClients {

	/**
	 * The logger is looked up by the shared name "ServiceAdapter", not by this class, so its level
	 * is governed by that logger's configuration.
	 */
	private static final Logger logger = Logger.getLogger("ServiceAdapter");

	private SystemServiceCore systemServiceCore;

	/**
	 * Read only in registerClient; when false, new proxies are built with a null core reference
	 * instead of the system service core.
	 */
	private boolean heartbeat = true; /* by default heartbeat is always on */

	/**
	 * Passed to each proxy at creation, so a later setHeartbeatTime changes only clients
	 * registered after the call.
	 */
	private long heartbeatTimeMillis = 30000L; /*
												 * by default heartbeat time is
												 * 30 seconds
												 */

	private InfoService infoService;

	/***************************************************************************
	 * Setters
	 **************************************************************************/

	public void setSystemServiceCore(SystemServiceCore systemServiceCore) {
		// The argument must be non-null: the debug call dereferences it, and the two calls below
		// do so regardless of log level.
		if (logger.isDebugEnabled()) {
			logger.debug("setting System Service Core of " + systemServiceCore.getClass().getName());
		}
		this.systemServiceCore = systemServiceCore;
		// Registers this adapter with the core so that onCoreStarted can be invoked for clients
		// that are not registered.
		this.systemServiceCore.setNonRegisteredClientsCallback(this);
		// The port is read from the base class once, at injection time; it is not pushed to the
		// core again if it changes later.
		this.systemServiceCore.setPort(getPort());
	}

	/**
	 * Used only by getProductInformation; until it is set, that method fails with a
	 * NullPointerException, mapped to a GetProductInformationException.
	 */
	public void setInfoService(InfoService infoService) {
		this.infoService = infoService;
	}


	/**
	 * Existing proxies keep the core reference, or null, that they received at registration.
	 */
	public void setHeartbeat(boolean heartbeat) {
		if (logger.isInfoEnabled()) {
			logger.info("Setting heartbeat = " + heartbeat);
		}
		this.heartbeat = heartbeat;
	}


	public void setHeartbeatTime(long timeInMillis) {
		if (logger.isInfoEnabled()) {
			logger.info("Setting heartbeat time to = " + timeInMillis);
		}
		this.heartbeatTimeMillis = timeInMillis;
	}

	/***************************************************************************
	 * Public Methods
	 **************************************************************************/

	@Override
	public BaseCallback getCallback() {
		// A new SystemCallback wrapping the base class's marshaller is built on every call;
		// nothing is cached here.
		return new SystemCallback(getCallbackMarshaller());
	}

	public void unregisterDeadClients() {
		// Does nothing until the core has been injected; subscribe calls this sweep before each
		// subscription.
		if (systemServiceCore != null) {
			logger.debug("Start to unregister dead clients");
			// A copy is walked, since unregistering a dead client removes it from the list.
			for (ClientID clientId : new ArrayList<ClientID>(systemServiceCore.getRegisteredClients())) {
				logger.debug("Checking heart beat of " + clientId + ". If it's dead, unregister it");
				// The cast assumes every proxy stored in the event adapter for a registered client
				// is a SoapCallbackClientProxyImpl, as registerClient creates them; any other
				// proxy type would raise ClassCastException here.
				SoapCallbackClientProxyImpl proxy = (SoapCallbackClientProxyImpl) EventAdapterImpl.getInstance()
						.getClientProxy(clientId);
				// clients registered without a callback URL have no proxy
				if (proxy != null) {
					proxy.unregisterDeadClient();
				}
			}
		}
	}

	/***************************************************************************
	 * SystemService SOAP Implementation
	 **************************************************************************/

	@Override
	public String registerClient(String clientName, String securityKey, String profileName, String callbackUrl)
			throws RegisterClientException {

		// ***************************************************
		// Registration of clientId
		// ***************************************************

		ClientID clientId = null;

		// Closes the interval spent waiting for registration before opening the registration
		// timer, which the finally block closes on every exit path.
		try {
			TimeTracker.logEnd(TimeTracker.CSF_WAITING_FOR_REGISTER_CLIENT);
			TimeTracker.logStart(TimeTracker.SYSTEM_SERVICE_REGISTER_CLIENT);

			if (logger.isInfoEnabled()) {
				logger.info("Request received to register client '" + clientName + "' profile '" + profileName
						+ "'. Callback URL for notifications is '" + callbackUrl + "'. Heartbeat is set to '"
						+ heartbeat + "'");
			}

			// Register the client
			clientId = systemServiceCore.registerClient(securityKey, clientName, profileName, callbackUrl);

			// If callback url is null or empty there is no proxy to add.
			if (callbackUrl != null && callbackUrl.length() > 0) {

				// ClientID is unique, the method should only be called only
				// once.
				ClientProxy existingProxy = EventAdapterImpl.getInstance().getClientProxy(clientId);
				// The ServiceInternalErrorCoreException thrown here is caught by the CoreException
				// handler below, which unregisters clientId from the core and reports a
				// RegisterClientException.
				if (existingProxy != null) {
					throw new ServiceInternalErrorCoreException("ClientID is already registered. "
							+ existingProxy.getClientId().toString());
				}

				// With heartbeat on, the proxy receives the core and the current
				// heartbeatTimeMillis, for example 30000 ms by default; with heartbeat off it
				// receives null in place of the core.
				SoapCallbackClientProxyImpl callbackProxy = new SoapCallbackClientProxyImpl(clientId, callbackUrl,
						(heartbeat ? systemServiceCore : null), heartbeatTimeMillis);

				// The proxy is added to the event adapter before the core OS listener, so once
				// events can reach it, getClientProxy already finds it for unregisterClient.
				EventAdapterImpl.getInstance().addClient(callbackProxy);
				systemServiceCore.addOSEventListener(callbackProxy);
			}

			if (logger.isDebugEnabled()) {
				logger.debug("Return registerClient ()");
			}

			// The string form returned here is what the client passes back to every other method,
			// where ClientID.parseClientID turns it into a ClientID again.
			return ClientID.convertClientIDToString(clientId);
		} catch (CoreException t) {

			// If a clientId was successfully registered and an error occurred
			// after that, we need to unregister it
			if (clientId != null) {
				// clientId is still null when the core registration itself failed, so only a
				// client that the core has already accepted is rolled back.
				systemServiceCore.unregisterClient(clientId);
			}

			// The core fault is converted into the SOAP base Error carried by the WSDL fault, so
			// the client receives a structured error and not just the message.
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			RegisterClientException fault = new RegisterClientException(t.getMessage(), soapError);

			logger.warn("Fault registerClient", t);
			throw fault;
		} catch (java.lang.RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new RegisterClientException(rt.getMessage(), soapError);
		} catch (java.lang.Error err) {
			logger.error("Error exception: ", err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new RegisterClientException(err.getMessage(), soapError);
		} finally {
			// Runs on success and on every exception, so the registration timer is always closed.
			TimeTracker.logEnd(TimeTracker.SYSTEM_SERVICE_REGISTER_CLIENT);
		}
	}

	/**
	 * Parses the ID, detaches the client's callback proxy from OS events if one exists, then
	 * unregisters the client in the core; core faults, runtime exceptions and errors are all
	 * mapped to UnregisterClientException.
	 */
	@Override
	public void unregisterClient(String clientId) throws UnregisterClientException {
		try {
			ClientID coreClientId = ClientID.parseClientID(clientId);
			logger.info("Incoming unregisterClient ( clientId = " + coreClientId + ")");

			SoapCallbackClientProxyImpl callbackProxy = (SoapCallbackClientProxyImpl) EventAdapterImpl.getInstance()
					.getClientProxy(coreClientId);
			// A client registered with an empty or null callback URL has no proxy, so only the
			// core unregistration applies.
			if (callbackProxy != null) {
				systemServiceCore.removeOSEventListener(callbackProxy);
			}
			systemServiceCore.unregisterClient(coreClientId);

			if (logger.isDebugEnabled()) {
				logger.debug("Return unregisterClient");
			}

		} catch (CoreException t) {
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			UnregisterClientException fault = new UnregisterClientException(t.getMessage(), soapError);

			logger.warn("Fault unregisterClient", t);
			throw fault;

		} catch (java.lang.RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new UnregisterClientException(rt.getMessage(), soapError);
		} catch (java.lang.Error err) {
			logger.error("Error exception: ", err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new UnregisterClientException(err.getMessage(), soapError);
		}
	}

	/**
	 * Has no catch blocks, so any exception from parsing, the dead-client sweep or the core
	 * propagates unchanged to the SOAP layer.
	 */
	@Override
	public void subscribe(String clientId) throws SubscribeException {
		TimeTracker.logStart(TimeTracker.SYSTEM_SERVICE_SUBSCRIBE);
		try {
			ClientID corecLientId = ClientID.parseClientID(clientId);
			// The sweep runs before this client subscribes, so a check that turns up dead clients
			// can unregister them first.
			this.unregisterDeadClients();
			logger.info("Request received to subscribe client with ID " + corecLientId);
			systemServiceCore.subscribe(corecLientId);
		} finally {
			// the time is logged even when an exception is thrown
			TimeTracker.logEnd(TimeTracker.SYSTEM_SERVICE_SUBSCRIBE);
		}
	}

	/**
	 * Parses the ID and forwards it to the core with no timing and no exception mapping.
	 */
	@Override
	public void unsubscribe(String clientId) throws UnsubscribeException {
		ClientID corecLientId = ClientID.parseClientID(clientId);
		logger.info("Request received to unsubscribe client with ID " + corecLientId);
		systemServiceCore.unsubscribe(corecLientId);
	}

	@Override
	public void setLogLevel(String clientId, LogLevel logLevel) throws SetLogLevelException {

		ClientID corecLientId = ClientID.parseClientID(clientId);

		logger.info("Request received from client ID '" + corecLientId + "' to "
				+ "set the log level to " + logLevel.name());

		// The subscription check runs before the level is converted, so a client that fails it
		// never changes the log level.
		systemServiceCore.checkIfSubscribed(corecLientId);

		// Resolves to the overload taking a SOAP LogLevel; a value other than REDUCED, VERBOSE or
		// DEFAULT raises SetLogLevelException.
		LogLevelCore coreLevel = convertLogLevel(logLevel);

		systemServiceCore.setLogLevel(coreLevel);

	}

	@Override
	public LogLevel getLogLevel(String clientId) throws GetLogLevelException {

		ClientID corecLientId = ClientID.parseClientID(clientId);

		logger.info("Request received from client ID '" + corecLientId + "' to " + "get the log level");

		// The same subscription precondition applies to reading the level as to setting it.
		systemServiceCore.checkIfSubscribed(corecLientId);

		LogLevelCore coreLevel = systemServiceCore.getLogLevel();

		logger.info("Current log level is " + coreLevel.name());

		return convertLogLevel(coreLevel);
	}

	@Override
	public ProductInformation getProductInformation(String clientId) throws GetProductInformationException {
		// The same tracker constant is kept in a local variable so that start and end refer to one
		// value.
		TimeTracker tracking = TimeTracker.SYSTEM_SERVICE_GET_PRODUCT_INFO;
		TimeTracker.logStart(tracking);
		try {
			ClientID corecLientId = ClientID.parseClientID(clientId);

			logger.info("Request received from client ID '" + corecLientId + "' to " + "get Product Information");

			// A failure here, or in parsing, surfaces as a CoreException and reaches the first
			// catch below.
			systemServiceCore.checkIfSubscribed(corecLientId);

			// All four fields come from infoService; the client ID only gates access and does not
			// affect the values.
			ProductInformation productInformation = new ProductInformation();
			productInformation.setVersion(infoService.getProductVersion());
			productInformation.setCopyrightNotice(infoService.getCopyrightNotice());
			productInformation.setHelpUrl(infoService.getHelpURL());
			productInformation.setLicenseUrl(infoService.getLicenseURL());

			return productInformation;

		} catch (CoreException t) {
			// Unlike the other handlers, a core fault here is reported with a fixed message and no
			// SOAP Error detail, and the stack trace is not logged.
			String message = "Problem getting product information from Broker service";
			logger.error(message);
			throw new GetProductInformationException(message);

		} catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new GetProductInformationException(rt.getMessage(), soapError);
		} catch (java.lang.Error err) {
			logger.error("Error exception: ", err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new GetProductInformationException(err.getMessage(), soapError);
		} finally {
			TimeTracker.logEnd(tracking);
		}
	}

	@Override
	public void refreshClient(String clientId) throws RefreshClientException {

		try {
			ClientID corecLientId = ClientID.parseClientID(clientId);

			logger.info("Request received from client '" + corecLientId + "' to " + "refresh");

			// The refresh itself is performed by the event adapter for this client ID; the core
			// service is not involved.
			EventAdapterImpl.getInstance().refresh(corecLientId);

			if (logger.isDebugEnabled()) {
				logger.debug("Return refreshClient");
			}
		} catch (CoreException t) {
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			RefreshClientException fault = new RefreshClientException(t.getMessage(), soapError);

			logger.warn("Fault refreshClient", t);
			throw fault;
		} catch (java.lang.RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new RefreshClientException(rt.getMessage(), soapError);
		} catch (java.lang.Error err) {
			logger.error("Error exception: ", err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new RefreshClientException(err.getMessage(), soapError);
		}
	}

	@Override
	public String getProfileName(String clientId) throws GetProfileNameException {
		ClientID coreClientId = ClientID.parseClientID(clientId);
		logger.info("Request received from client '" + coreClientId + "' to " + "get Profile name");
		// Parses the ID and returns the core's profile name for it; exceptions propagate unmapped.
		return systemServiceCore.getProfileName(coreClientId);
	}

	@Override
	public boolean heartbeat(String clientId) throws HeartbeatException {
		ClientID coreClientId = ClientID.parseClientID(clientId);
		if (logger.isTraceEnabled()) {
			logger.trace("Request received from client '" + coreClientId + "' to " + "get heartbeat of CSF");
		}
		// The boolean result comes straight from the core; the trace message is built only when
		// trace logging is on.
		return systemServiceCore.heartbeat(coreClientId);
	}

	/***************************************************************************
	 * Convert to/from Core System service
	 **************************************************************************/

	private LogLevel convertLogLevel(LogLevelCore coreLogLevel) throws GetLogLevelException {

		// The initial DEFAULT is always overwritten or replaced by an exception; a null input
		// reaches the else branch, where name() throws NullPointerException.
		LogLevel soapLevel = LogLevel.DEFAULT;

		if (coreLogLevel == LogLevelCore.REDUCED) {

			soapLevel = LogLevel.REDUCED;

		} else if (coreLogLevel == LogLevelCore.VERBOSE) {

			soapLevel = LogLevel.VERBOSE;

		} else if (coreLogLevel == LogLevelCore.DEFAULT) {

			soapLevel = LogLevel.DEFAULT;

		} else {
			// Declared as GetLogLevelException because only getLogLevel uses this direction of the
			// conversion.
			throw new GetLogLevelException("Invalid Core LogLevel: " + coreLogLevel.name());
		}

		return soapLevel;
	}

	/**
	 * Mirror of the conversion above, used by setLogLevel; the same three values map one to one.
	 */
	private LogLevelCore convertLogLevel(LogLevel soapLogLevel) throws SetLogLevelException {

		LogLevelCore coreLevel = LogLevelCore.DEFAULT;

		if (soapLogLevel == LogLevel.REDUCED) {

			coreLevel = LogLevelCore.REDUCED;

		} else if (soapLogLevel == LogLevel.VERBOSE) {

			coreLevel = LogLevelCore.VERBOSE;

		} else if (soapLogLevel == LogLevel.DEFAULT) {

			coreLevel = LogLevelCore.DEFAULT;

		} else {
			throw new SetLogLevelException("Invalid SOAP LogLevel: " + soapLogLevel.name());
		}

		return coreLevel;
	}

	/**
	 * Calls onStarted on the client callback listener at the given callback URL
	 */
	public void onCoreStarted(String callback, String address, String securityKeyFile) {
		// Builds the listener WSDL address from the callback base: "base" and "base/" both become
		// "base/SystemCallbackListener?WSDL". A null callback throws NullPointerException at
		// endsWith, outside the try block.
		logger.debug("Entering onCoreStarted callback: " + callback + ", address: " + address + ", securityKeyFile: "
				+ securityKeyFile);

		// setup the appropriate callback url
		String clientCallback = "";
		if (callback.endsWith("/")) {
			clientCallback = callback;
		} else {
			clientCallback = callback + "/";
		}

		String service = "SystemCallbackListener";
		clientCallback = clientCallback + service + "?WSDL";
		logger.debug("clientCallback: " + clientCallback);

		try {
			// The namespace and local name must match the service declared in the client's WSDL,
			// or the generated service lookup fails.
			QName serviceName = new QName("http://client.system.v2.soap.uc.cisco.com", service);
			URL url = new URL(clientCallback);

			// initiate the callback
			SystemCallbackListener systemCallback = new SystemCallbackListener_Service(url, serviceName)
					.getSystemCallbackListenerSOAP();
			// address must be a decimal integer string; a NumberFormatException, like any failure
			// creating the proxy or calling it, is caught below and only logged, so the caller
			// never sees it.
			systemCallback.onStarted(Integer.parseInt(address), securityKeyFile);
		} catch (Exception ex) {
			logger.warn("Problem calling back client onCoreStarted. " + ex.getMessage());
		}
	}

	/**
	 * Gets the core's credential details for the client and converts them to SOAP records; the
	 * finally block ends the timer even when parsing or the core call throws.
	 */
	@Override
	public List<ServiceCredentials> getCredentials(String clientId) throws GetCredentialsException {
		try {
			TimeTracker.logStart(TimeTracker.SYSTEM_SERVICE_GET_CREDENTIALS);
			// validity check
			ClientID coreClientId = ClientID.parseClientID(clientId);

			logger.info("Request received from client '" + coreClientId + "' to " + "get credentials.");

			UserCredentialDetails userCredentials = systemServiceCore.getCredentials(coreClientId);

			return convertToSoapServiceCredentials(userCredentials);
		} finally {
			TimeTracker.logEnd(TimeTracker.SYSTEM_SERVICE_GET_CREDENTIALS);
		}
	}

	/**
	 * Returns an empty list, never null, when the details or their credential collection are null;
	 * records that convert to null are left out, so the result can be shorter than the input.
	 */
	private List<ServiceCredentials> convertToSoapServiceCredentials(UserCredentialDetails userCredentials) {
		List<ServiceCredentials> usernameAndServiceList = new LinkedList<ServiceCredentials>();
		if (userCredentials != null && userCredentials.getCredentials() != null) {
			for (CredentialsDataCore credentialsDataCore : userCredentials.getCredentials()) {
				ServiceCredentials usernameAndService = convertToSoapServiceCredentials(credentialsDataCore);
				if (usernameAndService != null) {
					usernameAndServiceList.add(usernameAndService);
				}
			}
		}

		return usernameAndServiceList;
	}

	/**
	 * Maps core credential types to SOAP services; null and OPTIONAL_CUP both give NOT_SET, and
	 * any other unmapped type gives null with a warning.
	 */
	private AuthenticatingService convertToSoapAuthenticatingService(CredentialsType credentialsType) {
		if (credentialsType == null) {
			return AuthenticatingService.NOT_SET;
		} else if (credentialsType.equals(CredentialsType.CONTACT_SERVICE)) {
			return AuthenticatingService.LDAP;
		} else if (credentialsType.equals(CredentialsType.PHONE_SERVICE)) {
			return AuthenticatingService.CUCM;
		} else if (credentialsType.equals(CredentialsType.PRESENCE_SERVICE)) {
			return AuthenticatingService.CUP;
		} else if (credentialsType.equals(CredentialsType.VOICEMAIL_SERVICE)) {
			return AuthenticatingService.VOICEMAIL;
		} else if (credentialsType.equals(CredentialsType.WEBCONF_SERVICE)) {
			return AuthenticatingService.WEBCONF;
		} else if (credentialsType.equals(CredentialsType.OPTIONAL_CUP)) {
			// OPTIONAL_CUP core CredentialsType maps to NOT_SET
			// AuthenticatingService (SOAP)
			return AuthenticatingService.NOT_SET;
		} else {
			logger.warn("Problem converting CredentialsType to AuthenticatingService. Unknown/Unhandled CredentialsType: "
					+ credentialsType.name());
			return null;
		}
	}

	private ServiceCredentials convertToSoapServiceCredentials(CredentialsDataCore credentialsDataCore) {
		ServiceCredentials serviceCredentials = new ServiceCredentials();
		// AuthenticatingService describes the record's own type, while UseCredentialsFrom
		// describes the type the core says it is synchronized with.
		serviceCredentials.setAuthenticatingService(
				convertToSoapAuthenticatingService(credentialsDataCore.getCredentialsType()));
		CredentialsType synchedCredType = systemServiceCore
				.getSynchedCredentialsType(credentialsDataCore.getCredentialsType());
		serviceCredentials.setUseCredentialsFrom(convertToSoapAuthenticatingService(synchedCredType));

		// if AuthenticatingService value for this record is missing or invalid,
		// we drop this invalid record.
		if (serviceCredentials.getAuthenticatingService() == null
				|| serviceCredentials.getAuthenticatingService().equals(AuthenticatingService.NOT_SET)) {
			// Records of type OPTIONAL_CUP map to NOT_SET here, so they are always dropped and
			// never reach the client.
			logger.warn("Dropping Invalid CredentialsDataCore - Missing or Invalid CredentialType value: "
					+ serviceCredentials.getAuthenticatingService());
			return null;
		}

		// Credentials synchronized with another service (other than
		// OPTIONAL_CUP) carry no username data; all others carry the username
		// and the cached flag, with UseCredentialsFrom reset to NOT_SET.
		if (serviceCredentials.getUseCredentialsFrom() != null
				&& !serviceCredentials.getUseCredentialsFrom().equals(AuthenticatingService.NOT_SET)
				&& synchedCredType != null && !synchedCredType.equals(CredentialsType.OPTIONAL_CUP)) {
			// For example, a PRESENCE_SERVICE record synchronized with PHONE_SERVICE is returned
			// as CUP with UseCredentialsFrom CUCM and no username; if the synchronized type is
			// null, the record carries its own username instead.
			serviceCredentials.setUsernameData(null);

		} else {
			serviceCredentials.setUseCredentialsFrom(AuthenticatingService.NOT_SET);

			UsernameData usernameData = new UsernameData();
			usernameData.setUsername(credentialsDataCore.getUsername());
			usernameData.setCached(credentialsDataCore.isRememberMeEnabled());
			serviceCredentials.setUsernameData(usernameData);
		}

		return serviceCredentials;
	}

	/**
	 * Validates the request, converts each usable SOAP record to a CredentialsDataCore and passes
	 * the set to the core; the finally block closes the timer on every path.
	 */
	@Override
	public void setCredentials(String clientId, List<Credentials> credentials, boolean rememberCredentials)
			throws SetCredentialsException {
		TimeTracker.logStart(TimeTracker.SYSTEM_SERVICE_SET_CREDENTIALS);
		try {
			// validity check
			ClientID coreClientId = ClientID.parseClientID(clientId);

			logger.debug("Setting credentials for client '" + coreClientId + "'.");

			// This exception is thrown outside the inner try, so it reaches the caller as is,
			// without SOAP Error detail.
			if (credentials == null || credentials.size() == 0) {
				throw new SetCredentialsException("Credentials list is null or zero.");
			}

			// Build the DataCore variant for the list of credentials
			CredentialsDataCore credDataCore;
			// A set is used so that records equal under CredentialsDataCore's equals and hashCode
			// are sent once; the set's iteration order, not the request order, decides the list
			// order sent to the core.
			Set<CredentialsDataCore> credentialsDataCoreSet = new HashSet<CredentialsDataCore>(5);
			for (Credentials cred : credentials) {
				if (cred == null) {
					logger.error("Credentials list contains a null entry");
					continue;
				}
				// grab & validate the mandatory fields from the request
				AuthenticatingService authSvc = cred.getAuthenticatingService();
				// StringUtils.strip returns null for null input, but turns a whitespace-only name
				// into an empty string, which passes the null check below.
				String username = StringUtils.strip(cred.getUsername());
				String password = cred.getPassword();

				if (authSvc == null) {
					logger.error("Missing REQUIRED AuthenticatingService value for Credentials record");
					continue;
				}
				if (username == null) {
					logger.error("Missing REQUIRED Username value for Credentials record");
					continue;
				}
				if (password == null) {
					logger.error("Missing REQUIRED Password value for Credentials record");
					continue;
				}

				// get CredentialsType from SOAP AuthenticatingService
				CredentialsType credType = getCredentialDataType(authSvc);
				// NOT_SET and any other service without a mapping arrive here as UNKNOWN and are
				// skipped like invalid records.
				if (credType.equals(CredentialsType.UNKNOWN)) {
					logger.warn("Ignoring CredentialsType UNKOWN.");
					continue;
				}

				// fill in the credDataCore for the service
				credDataCore = new CredentialsDataCore(credType, username, password, rememberCredentials);
				credentialsDataCoreSet.add(credDataCore);
			}

			// Make sure we actually have something to update
			if (credentialsDataCoreSet.size() == 0) {
				// Reached both for a list containing only invalid entries and for one where every
				// entry was skipped, such as a list made only of null entries.
				throw new SetCredentialsException("No valid Credentials record in request list.");
			}

			try {
				// The core's exceptions are translated by type: UnsupportedOperationException gets
				// a fixed message, IllegalArgumentException keeps its message, and CoreException
				// also carries the converted SOAP Error; other runtime exceptions propagate
				// unmapped.
				systemServiceCore.setCredentials(coreClientId, new ArrayList<CredentialsDataCore>(credentialsDataCoreSet));
			} catch (UnsupportedOperationException e) {
				throw new SetCredentialsException("List contained only synchronized Credentials records.");
			} catch (IllegalArgumentException e) {
				throw new SetCredentialsException(e.getMessage());
			} catch (CoreException e) {
				String message = "Problem setting credentials within the System service : " + e.getMessage();
				logger.error(message, e);

				com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
				throw new SetCredentialsException(e.getMessage(), soapError);
			}
		} finally {
			TimeTracker.logEnd(TimeTracker.SYSTEM_SERVICE_SET_CREDENTIALS);
		}
	}

	// translate an AuthenticatingService type to a CredentialsType
	private CredentialsType getCredentialDataType(AuthenticatingService authenticatingService) {
		// Inverse of convertToSoapAuthenticatingService for the five concrete services; NOT_SET,
		// and any value not listed, becomes UNKNOWN.
		if (authenticatingService.equals(AuthenticatingService.CUCM)) {
			return CredentialsType.PHONE_SERVICE;
		} else if (authenticatingService.equals(AuthenticatingService.LDAP)) {
			return CredentialsType.CONTACT_SERVICE;
		} else if (authenticatingService.equals(AuthenticatingService.VOICEMAIL)) {
			return CredentialsType.VOICEMAIL_SERVICE;
		} else if (authenticatingService.equals(AuthenticatingService.CUP)) {
			return CredentialsType.PRESENCE_SERVICE;
		} else if (authenticatingService.equals(AuthenticatingService.WEBCONF)) {
			return CredentialsType.WEBCONF_SERVICE;
		} else {
			return CredentialsType.UNKNOWN;
		}
	}

	/**
	 * Parses the ID, fetches the core's service information and converts it with
	 * SystemDataConverter; there is no timing and no exception mapping.
	 */
	@Override
	public List<ServiceInformation> getServicesInformation(String clientId)
			throws GetServicesInformationException {

		ClientID corecLientId = ClientID.parseClientID(clientId);

		logger.info(
				"Request received from client ID '" + corecLientId + "' to " + "get Services Information");

		List<SystemServiceInformationCore> sysSvcInfoCoreList = systemServiceCore
				.getServicesInformation(corecLientId);

		List<ServiceInformation> svcInfoList = SystemDataConverter
				.convertToSoapServiceInformation(sysSvcInfoCoreList);

		return svcInfoList;
	}

	/**
	 * Returns only the core entries whose server type is CUPServer, each mapped to ServerType.CUP
	 * with the same address; entries of any other type are skipped.
	 */
	@Override
	public List<ServerAddressType> getServerAddressTypes(String clientId)
			throws GetServerAddressTypesException {
		
		TimeTracker tracking = TimeTracker.SYSTEM_SERVICE_GET_SERVER_ADDRESS_TYPES;
		TimeTracker.logStart(tracking);
		try {
		    ClientID coreClientId = ClientID.parseClientID(clientId);
			logger.info("Request received to getServerAddressTypes with ID " + coreClientId);

			List<ServerAddressesDataCore> serverAddressesDataCore = 
					systemServiceCore.getServerAddressTypes(coreClientId);
			List<ServerAddressType> serverAddresses = new ArrayList<ServerAddressType>();
			for(ServerAddressesDataCore serverAddressDataCore : serverAddressesDataCore) {
				// The comparison is made with equals on the entry's type, so every entry from the
				// core must carry a non-null server type.
				if (serverAddressDataCore.getServerType().equals(ServerTypesCore.CUPServer)){
					ServerAddressType serverAddress = new ServerAddressType();
					serverAddress.setServerType(ServerType.CUP);
					serverAddress.setAddress(serverAddressDataCore.getServerAddress());
					serverAddresses.add(serverAddress);
				}					
			}
			return serverAddresses;
		} finally {
			TimeTracker.logEnd(tracking);
		}
	}

	/**
	 * Forwards only CUP entries to the core as CUPServer entries; if none match, an empty list is
	 * still sent.
	 */
	@Override
	public void setServerAddressTypes(String clientId, List<ServerAddressType> serverAddressTypes)
			throws SetServerAddressTypesException {
		
		TimeTracker tracking = TimeTracker.SYSTEM_SERVICE_SET_SERVER_ADDRESS_TYPES;
		TimeTracker.logStart(tracking);
		try {
		    ClientID coreClientId = ClientID.parseClientID(clientId);
			logger.info("Request received to setServerAddressTypes with ID " + coreClientId);
			
			List<ServerAddressesDataCore> serverAddressesDataCore = new ArrayList<>();
			for(ServerAddressType serverAddressType : serverAddressTypes) {
				// Entries of any other server type are dropped without a log message, so a request
				// can succeed while storing nothing.
				if (serverAddressType.getServerType().equals(ServerType.CUP)){
					ServerAddressesDataCore serverAddress = 
							new ServerAddressesDataCore(ServerTypesCore.CUPServer, serverAddressType.getAddress());
					serverAddressesDataCore.add(serverAddress);
				}					
			}
			// The converted list replaces what the core holds for this client only as far as the
			// core's setServerAddressTypes defines; no merging happens here.
			systemServiceCore.setServerAddressTypes(coreClientId, serverAddressesDataCore);
		} finally {
			TimeTracker.logEnd(tracking);
		}			
	}
}
