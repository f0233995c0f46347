/*
 * Connects the desktop client to a WebEx conference server: it turns admin configuration into
 * connection settings, checks the user's credentials in the background, creates meetings and
 * reports server health and errors to registered listeners. Background work runs on one scheduled
 * executor: credential checks retry with a growing delay, and meeting creation reports its result
 * to listeners by handle rather than returning it. Worker threads share the credentials, user
 * profile, validation flags and last error code with the calling threads. The executor must exist,
 * from init or initialize, before any task is queued, and listeners hear about ready state only
 * after both the configuration and the credentials have been validated.
 */
package com.cisco.uc.core.provider.webexconf;

import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.exceptions.config.InvalidRegistryKeyCoreException;
import com.cisco.uc.core.common.exceptions.webconf.WebConferenceCoreException;
import com.cisco.uc.core.common.exceptions.webconf.WebConferenceSSOException;
import com.cisco.uc.core.common.webconf.MeetingDetailsCore;
import com.cisco.uc.core.common.webconf.MeetingInfoCore;
import com.cisco.uc.core.common.webconf.MeetingSummaryCore;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;
import com.cisco.uc.core.provider.common.ServerInfoKeyCore;
import com.cisco.uc.core.provider.common.ServerTypeCore;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.common.webconf.WebConfListener;
import com.cisco.uc.core.provider.common.webconf.WebConfProvider;
import com.cisco.uc.core.provider.webexconf.action.ActionController;
import com.cisco.uc.core.provider.webexconf.action.CurrentHostedMeetingAction;
import com.cisco.uc.core.provider.webexconf.action.MeetingDetailsAction;
import com.cisco.uc.core.provider.webexconf.action.MeetingListAction;
import com.cisco.uc.core.provider.webexconf.action.MeetingURLAction;
import com.cisco.uc.core.provider.webexconf.utils.HttpRequestUtil;
import com.cisco.uc.core.provider.webexconf.utils.Tuple;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.JDOMException;

import sun.security.provider.certpath.SunCertPathBuilderException;
import sun.security.validator.ValidatorException;

public class WebConfWebExProviderImpl extends WebConfProvider implements
		WebExProviderUpdater {

	private final static Log logger = LogFactory.getLog("WebConfProvider");

	/**
	 * Single-threaded executor shared by every background task, so credential checks, retries and
	 * meeting creation run one at a time; it is replaced by init and initialize and shut down by
	 * uninitialize.
	 */
	private ScheduledExecutorService queueService = null;
	/**
	 * Stays null until updateConfig sees a host, a protocol and a cert level; a later incomplete
	 * update keeps the previous object.
	 */
	private ConfigValues configValues = null;

	/**
	 * Volatile because worker threads read it while callers replace it through setCredentials or
	 * the SSO ticket refresh.
	 */
	private volatile UserCredentials credentials = null;
	/**
	 * Filled by a successful credential check and passed to every WebExApi built afterwards.
	 */
	private WebExUserProfile webExUserProfile = null;
	private boolean configured = false;
	private boolean initialized = false;

	/**
	 * The two validation flags are set together only by a successful ValidateCredentialsTask and
	 * cleared by uninitialize; setCredentials clears just the credentials flag.
	 */
	private boolean configValidated = false;
	private boolean credentialsValidated = false;

	/**
	 * Static, so handles stay unique across all provider instances in the process.
	 */
	private static AtomicLong requestHandleCounter = new AtomicLong();
	/**
	 * Last error code reported; it decides whether a repeated error is sent to listeners again and
	 * is copied into every health update.
	 */
	CoreExceptionErrorCode lastError = CoreExceptionErrorCode.NoError;
	
	public WebConfWebExProviderImpl(ProviderID id) {
		super(id);
		if (logger.isTraceEnabled()) {
		    logger.trace("WebConfProvider class: " + this.getClass().getSimpleName());
		}
	}

	@Override
	public String createWebConference(int numParticipants, int duration, String meetingPassword, String preferredMeetingId, String meetingTitle) {
		// The handle is returned at once; the meeting details arrive later through
		// onWebConferenceCreated with this same handle.
		String handle = generateRequestHandle();
		SimpleWorker createWebConf = new CreateWebConfThread(handle, meetingTitle, configValues, meetingPassword, duration);
		addTaskToQueue(createWebConf);
	    
	    return handle;
	}
	
	@Override
	public List<MeetingSummaryCore> getMeetingList(long startDate, long endDate) {
        // Each query runs its action through an ActionController bound to this provider and
        // returns whatever doAction yields.
        ActionController<List<MeetingSummaryCore>> ac = new ActionController<List<MeetingSummaryCore>>(this);
        return ac.doAction(new MeetingListAction(startDate, endDate));
	}

    @Override
    public MeetingDetailsCore getMeetingDetails(String sessionKey){
        ActionController<MeetingDetailsCore> ac = new ActionController<MeetingDetailsCore>(this);
        return ac.doAction(new MeetingDetailsAction(sessionKey));
    }
	
	@Override
    public List<MeetingInfoCore> getCurrentHostedMeeting(){
        ActionController<List<MeetingInfoCore>> ac = new ActionController<List<MeetingInfoCore>>(this);
        return ac.doAction(new CurrentHostedMeetingAction());
    }

	@Override
    public String getMeetingURL(String meetingKey, boolean isHost){
        ActionController<String> ac = new ActionController<String>(this);
        return ac.doAction(new MeetingURLAction(meetingKey, isHost));
    }
	
    protected String generateRequestHandle() {
        // Yields "WebExConf-0", then "WebExConf-1" and so on; getAndIncrement keeps the numbers
        // distinct across threads.
        return "WebExConf-" + requestHandleCounter.getAndIncrement();
    }

	
	
	
	@Override
	public void initialize() {
		// Replaces any executor made by init, and this happens before the configuration check, so
		// queueing works even when initialize then throws.
		queueService = Executors.newSingleThreadScheduledExecutor();
		if (!configured) {
			// Update health with not configured state...
			ServerConnectionStatusCore status = ServerConnectionStatusCore.NotConfigured;

			// The exception is built only to record its code in lastError and to propagate; the
			// finally block publishes the NotConfigured health first, and initialized stays false.
			try {
				String errmsg = "Registry key " + AdminDataKeys.WEBCONF_SERVER_KEY.getRegistryKey() + " is missing or empty";
				logger.error(errmsg);
				CoreException e = new InvalidRegistryKeyCoreException(errmsg);
				lastError = e.getCode();

				throw e;

			} finally {
				updateHealth(status);
			}

		}
		lastError = CoreExceptionErrorCode.NoError;
		initialized = true;
		// Credentials set before initialize were stored but never checked, so they are validated
		// now.
		if( credentials != null ) {
			addTaskToQueue(new ValidateCredentialsTask(configValues));
		}
	}
	
	
	@Override
	public boolean setUserCredentialsWithSSOTicket() {
	    
        // Only the MeetingPlace identity provider gets a ticket; for any other provider the
        // credentials are left unchanged and false is returned.
        if(SSOProviders.isMeetingPlace(configValues.getSSOIdentityProvider())) {

		    MeetingPlaceSSOProvider mp = new MeetingPlaceSSOProvider(configValues, credentials);
		    credentials = mp.getUserCredentialsWithSSOTicket();
		    logger.info("Session ticket credentials set.");
		    return true;
		} else {
		    return false;
		}

	}


	@Override
	public boolean setCredentials(String webExID, String password) {
		// Returns false with no side effects when the same ID and password are already held; a
		// change resets the credentials flag, so ready state needs a new check.
		if (credentials != null && webExID.equals(credentials.getWebExID())
		       && password.equals(credentials.getPassword())) {
			// Already have these credentials set
			return false;
		}

		credentialsValidated = false;
		credentials = new UserCredentials(password, webExID);
		// add auth task to queue
		if (configured && initialized) {
			// validate
			try {
				validateCredentials();
			} catch (WebConferenceCoreException e) {
				processAndNotifyError(e);

				// Check server health
				ServerHealthInfoCore health = getServerHealth();
				// An empty user name fails synchronously here, and the health is republished with
				// its current status so that the new lastError code shows up in it.
				if (health != null) {
					this.updateHealth(health.getStatus());
				}

			}
		}

		return true;
	}

	@Override
	public synchronized void setAdminConfigData(CDSConfigData adminData) {
		logger.debug("Admin config data set");
		// A null update is ignored, so the previous configuration and the configured flag stay as
		// they were.
		if (adminData == null) {
			logger.info("Admin configuration data was null at this point.  Continuing and waiting for update of data.");
			// This shouldn't occur at this point, but log it anyway. 
			// There will still be a update comp later
			return;
		}
		updateConfig(adminData);
	}
	
	private synchronized void updateConfig(CDSConfigData adminData) {
		
		// Get the web conf server address
		String port    = adminData.getAdminValue(AdminDataKeys.WEBCONF_PORT_KEY);
		String webConfHost = adminData.getAdminValue(AdminDataKeys.WEBCONF_SERVER_KEY);
		String protocol    = adminData.getAdminValue(AdminDataKeys.WEBCONF_PROTOCOL_KEY);
		if (StringUtils.isNotBlank(protocol)) {
			// Lower-casing makes "HTTPS" and "https" produce the same ConfigValues.
			protocol = protocol.toLowerCase();
		}
		String certLevel = adminData.getAdminValue(AdminDataKeys.WEBCONF_CERT_LEVEL);
		String partnerID = adminData.getAdminValue(AdminDataKeys.WEBCONF_PARTNER_ID);
		String siteID = adminData.getAdminValue(AdminDataKeys.WEBCONF_SITE_ID);
		String ssoIdentityProvider = adminData.getAdminValue(AdminDataKeys.WEBCONF_SSO_IDENTITY_PROVIDER);
		logger.debug("WEBCONF_SSO_IDENTITY_PROVIDER config value is " + ssoIdentityProvider);
		String loginFormIDElementName = adminData.getAdminValue(AdminDataKeys.WEBCONF_LOGIN_FORM_ID);
		String userInputElementName = adminData.getAdminValue(AdminDataKeys.WEBCONF_USER_INPUT_NAME);
		String userPasswordElementName = adminData.getAdminValue(AdminDataKeys.WEBCONF_USER_PASSWORD);
		String userLoginElementButton = adminData.getAdminValue(AdminDataKeys.WEBCONF_USER_INPUT_BUTTON);
		String ticketElemetnName = adminData.getAdminValue(AdminDataKeys.WEBCONF_SESSION_TICKET);
		boolean internalMeetingOnly = BooleanUtils.toBoolean(adminData.getAdminValue(AdminDataKeys.WEBCONF_INTERNAL_MEETING_ONLY));
		
		// Only host, protocol and cert level decide whether the provider counts as configured; the
		// port, the partner, site and SSO values and the login form element names are optional.
		configured = StringUtils.isNotBlank(webConfHost) &&
				StringUtils.isNotBlank(webConfHost) &&
				StringUtils.isNotBlank(protocol)    &&
				(StringUtils.isNotBlank(certLevel));
		if (configured) {
			// A fresh object is built on each update, so tasks already holding the old
			// ConfigValues keep the settings they started with.
			configValues = new ConfigValues(webConfHost, protocol, certLevel, port);
			configValues.setPartnerID(partnerID);
			configValues.setSiteID(siteID);
			configValues.setSSOIdentityProvider(ssoIdentityProvider);
			configValues.setLoginFormIDElementName(loginFormIDElementName);
			configValues.setUserInputElementName(userInputElementName);
			configValues.setUserPasswordElementName(userPasswordElementName);
			configValues.setUserLoginElementButton(userLoginElementButton);
			configValues.setTicketElemetnName(ticketElemetnName);
			configValues.setInternalMeetingOnly(internalMeetingOnly);
		}
	}


	@Override
	public void updateHealth(ServerConnectionStatusCore status) {
		// Host, port and protocol are copied only when ConfigValues exists; before that the health
		// carries just the status and the error code.
		ServerHealthInfoCore healthInfo = new ServerHealthInfoCore(getProviderID(), ServerTypeCore.WebConference);
		healthInfo.setStatus(status);
		healthInfo.setErrorCode(lastError);
		// Server values are only known once the provider is configured
		if (configValues != null) {
			healthInfo.setValue(ServerInfoKeyCore.serverFriendlyName, configValues.getWebConfHost());
			healthInfo.setValue(ServerInfoKeyCore.serverAddress, configValues.getWebConfHost());
			healthInfo.setValue(ServerInfoKeyCore.serverPort, configValues.getPort());
			healthInfo.setValue(ServerInfoKeyCore.transportProtocol, configValues.getProtocol());
		}

		// Only post an update on the health when it is different than the
		// last value.
		if (!healthInfo.equals(getServerHealth())) {
			setServerHealthInfo(healthInfo);
		}
	}


	@Override
	public void processAndNotifyError(CoreException e) {
		CoreExceptionErrorCode newError = e.getCode();
		// The same error code twice in a row is reported once, unless WebExErrorCodes marks it as
		// caused by a user action, which is always reported.
		if (lastError != newError 
				|| WebExErrorCodes.isErrorFromUserAction(newError)) {
			lastError = newError;
			notifyError(e);
		}
	}
	
	
	private void notifyError(CoreException e) {
		for (WebConfListener listener : _listeners) {
			listener.onError(e);
		}
	}
	
	@Override
	public synchronized void checkAndNotifyReadyState() {
		// Only notify ready when we have verified the config values, and the user credentials.
		if (configValidated && credentialsValidated) {
			
			// Post on ready event.
			// Iterate through the list to fire events.
			for (WebConfListener listener : _listeners) {
				listener.onConnectedAndReady();
			}
		}
	}
	
	private void validateCredentials() 
			throws WebConferenceCoreException {
		
		// An already-checked user is skipped, so repeated calls with unchanged state queue no
		// extra network check.
		if (credentialsValidated) {
			logger.debug("user credentials already validated.  Skipping...");
			return;
		}
		logger.debug("Validating user credentials...");
		if (StringUtils.isEmpty(credentials.getWebExID())) {
			String errmsg = "WebConf username is empty.";
			logger.error(errmsg);
			throw new WebConferenceCoreException(CoreExceptionErrorCode.ServiceCredentialsNoUsername, errmsg);
		}
		
		// Schedule the task to run ...
		queueService.schedule(new ValidateCredentialsTask(configValues), 0, TimeUnit.SECONDS);
	}
	
	@Override
	public void onAdminConfigDataChange(CDSConfigData adminData) {
		logger.debug("Admin config data updated");
		if (adminData == null) {
			logger.error("There is an error with the Admin configuration data...data was null");
			// It is probably best to retry the last posted admin data
			return;
		}
		updateConfig(adminData);
}

	@Override
	public void systemEventNotification(SystemEvent ev) {
		logger.debug("SystemEvent received and ignored");
	}

	@Override
	public void uninitialize() {
		initialized = false;
		if (queueService != null) {
			// shutdownNow also drops delayed retries that are still waiting; the flags and the
			// error are reset so a later initialize starts fresh.
			queueService.shutdownNow();
		}
		configValidated = false;
		credentialsValidated = false;
		lastError = CoreExceptionErrorCode.NoError;
		updateHealth(ServerConnectionStatusCore.Unknown);
	}

	@Override
	public void destroy() {
	    if (logger.isTraceEnabled()) {
	        logger.trace("WebConfProviderImpl destroy called");
	    }
        // Clearing initialized is enough to stop retry tasks from scheduling further retries.
        initialized = false;
	}

	@Override
	public void init() {
		// A single worker thread, so queued tasks keep their order.
		queueService = Executors.newScheduledThreadPool(1);
		if (logger.isTraceEnabled()) {
		    logger.trace("WebConfWebExProviderImpl init called");
		}
	}

	/**
	 * Processes the exception to determine if the task should be rescheduled.
	 */
	@Override
	public Tuple<CoreException, Boolean> getWebConfExceptionAndIsTaskRescheduled(Exception e) {
		CoreException except;
		boolean fatalError = false;		

		if (e instanceof WebConferenceCoreException) {
			WebConferenceCoreException ex = (WebConferenceCoreException)e;
			Throwable cause = ex.getCause();
			// A null cause or a null message both become "", so the empty test below treats them
			// the same way.
			String causeMsg = cause == null ? "" : StringUtils.defaultString(cause.getMessage());

			switch(ex.getCode()) {
				
				case ServiceConfigInvalid:
					// For an invalid configuration the exception's own message is used in place of
					// the message of its cause.
					causeMsg = StringUtils.defaultString(ex.getMessage());
					fatalError = true;
					break;
				
				case ServiceCredentialsInvalid:
					fatalError = true;
					break;
					
				default:
					break;
			}

			// With no text to add, the original exception is returned unchanged; otherwise a copy
			// with the same code and details carries the text with an "Exception: " prefix.
			if (StringUtils.isEmpty(causeMsg)) {
				except = ex;
			} else {
			    Map<CoreExceptionDetailKey, String> details = ex.getDetails();
				except = new WebConferenceCoreException(ex.getCode(), "Exception: " + causeMsg, ex, details);
			}

		} else if (e instanceof MalformedURLException) {

			logger.debug("MalformedURLException: " + e.toString());
			except = new ServiceInternalErrorCoreException("MalformedURLException", e);
			
		} else if (e instanceof UnknownHostException) {
			fatalError = true;
			// This branch reads configValues, so it relies on the provider being configured when
			// the task ran.
			except = new WebConferenceCoreException(CoreExceptionErrorCode.ServiceNetworkHostUnknown, 
					"Unknown host: " + configValues.getWebConfHost(), e);
			
		} else if (e instanceof FileNotFoundException) {
			fatalError = true;
			except = new WebConferenceCoreException(CoreExceptionErrorCode.ServiceNetworkHostUnreachable,
					"URL not found: " + StringUtils.defaultString(e.getMessage()), e);
			
		} else if (e instanceof SSLHandshakeException) {
			
	        // Walk the cause chain: a certificate path building failure from the
	        // validator marks a certificate validation error, which is fatal.
	        Throwable t1 = e.getCause();
	        // Fatal only when the exact chain matches: e is caused by an SSLHandshakeException,
	        // which is caused by a ValidatorException, which is caused by a
	        // SunCertPathBuilderException. Any other SSL failure maps to a non-fatal generic
	        // error.
	        if (t1 instanceof SSLHandshakeException) {
	            Throwable t2 = t1.getCause();
	            if (t2 instanceof ValidatorException) {
	                Throwable t3 = t2.getCause();
	                if (t3 instanceof SunCertPathBuilderException) {
	                    fatalError = true;
	                }
	            }
	        }
	        if (fatalError) {
			    except = new WebConferenceCoreException(CoreExceptionErrorCode.WebConferenceCertValidationError, 
					"IOException: " + StringUtils.defaultString(e.getMessage()), e);
	        } else {
	            // This is an SSL exception, but not a certificate validation failure.
	            except = new WebConferenceCoreException(CoreExceptionErrorCode.WebConferenceGenericError, 
                        "IOException: " + StringUtils.defaultString(e.getMessage()), e);
	        }
	        
		} else if (e instanceof SocketTimeoutException) {
		    except = new WebConferenceCoreException(CoreExceptionErrorCode.ServiceNetworkHostUnreachable,
					"IOException: " + StringUtils.defaultString(e.getMessage()), e);
		    
		} else if (e instanceof ConnectException) {
        except = new WebConferenceCoreException(CoreExceptionErrorCode.ServiceNetworkConnectionRefused,
        		"IOException: " + StringUtils.defaultString(e.getMessage()));
			
		} else if (e instanceof IOException) {

			except = new WebConferenceCoreException(CoreExceptionErrorCode.WebConferenceGenericError,
					"IOException: " + StringUtils.defaultString(e.getMessage()), e);
			
		} else if (e instanceof JDOMException) {

			fatalError = true;
			logger.debug("JDOMException: " + e.toString());
			except = new WebConferenceCoreException(CoreExceptionErrorCode.ServiceInternalError,
					"JDOMException: " + StringUtils.defaultString(e.getMessage()), e);
			
		} else  {
	        except = new WebConferenceCoreException(CoreExceptionErrorCode.ServiceInternalError,
	        		StringUtils.defaultString(e.getMessage()), e);

		}
		
		return new Tuple<CoreException, Boolean>(except, fatalError);
	}
	
	
	/**
	 * Runs the login check: it refreshes an SSO ticket if one applies, checks the credentials,
	 * loads the user profile and sets both validation flags, and on failure reports the error and
	 * may schedule a retry. The finally block always runs the ready check and publishes the
	 * health.
	 */
	class ValidateCredentialsTask extends Thread {

	    /**
	     * A retry delay in seconds that doubles after each retry and is capped at
	     * RETRY_MAX_INTERVAL.
	     */
	    protected static final int RETRY_START_INTERVAL = 29;
	    protected static final int RETRY_MAX_INTERVAL = 300;
	    
	    protected int nextInfoTaskRetryInterval;
	    protected ServerConnectionStatusCore status = ServerConnectionStatusCore.LastConnectFailed;
	    protected WebConferenceCoreException webConferenceCoreException = null;

	    private ConfigValues configValues = null;
        private boolean retry = false;

	    public ValidateCredentialsTask(ConfigValues configValues) {
	        super();
	        nextInfoTaskRetryInterval = RETRY_START_INTERVAL;
	        this.configValues = configValues;
	    }
	    
        /**
         * Only tasks built with this constructor may reschedule themselves; a task built with the
         * first constructor runs once.
         */
        public ValidateCredentialsTask(int retryInterval, ConfigValues configValues) {
            super();
            nextInfoTaskRetryInterval = retryInterval;
            this.retry = true;
            this.configValues = configValues;
        }

	    @Override
	    public void run() {
			
		    try {
		        setUserCredentialsWithSSOTicket();
		        
		        HttpRequestUtil request = new HttpRequestUtil(configValues.getCertLevel());
	            WebExApi webEx = new WebExApi(credentials, configValues, request);

	            // Check if the user's credentials are valid
	            webEx.isUserCredsValid();
				// The profile is stored in the shared field so that later meeting creation and
				// getWebExApi can use it.
				webExUserProfile = webEx.getUserDetails();
				
				status = ServerConnectionStatusCore.LastConnectSucceeded;
				lastError = CoreExceptionErrorCode.NoError;
				credentialsValidated = true;
				configValidated = true;

				if (logger.isDebugEnabled()) {
					logger.debug(" ValidateCredentials completed");
				}
		    
		    } catch (Exception e) {

		        if (e instanceof WebConferenceCoreException){
		        	logger.error("ValidateCredentialsTask connected to the webex server by incountered issues validating credentials ");
		            // The server answered but turned down the request, so the connection itself
		            // counts as a success in the health even though validation failed.
		            status = ServerConnectionStatusCore.LastConnectSucceeded;

		        }
		        Tuple<CoreException, Boolean> webConfExceptionTuple = getWebConfExceptionAndIsTaskRescheduled(e); 
		    	boolean rescheduleTask = webConfExceptionTuple.getRight();

		    	// Reschedules only when this task is a retry and the Boolean from
		    	// getWebConfExceptionAndIsTaskRescheduled is true.
		    	if (retry && rescheduleTask) {
		    	    logger.debug("rescheduling ValidateCredentials");
		    	    rescheduleTask();
		    	}
			    processAndNotifyError(webConfExceptionTuple.getLeft());
		    	
	        } finally {

	        	checkAndNotifyReadyState();

	        	updateHealth(status);
			}
		}

	    protected void rescheduleTask() {
	    	// When the provider is no longer initialized the retry chain stops here.
	    	if (initialized) {
				// Reschedule the task.
	    		int retryInterval = nextInfoTaskRetryInterval;
				logger.warn("Web conf server connection NOT validated.  Retrying in "+ retryInterval + " seconds.");
		
	    		// Adjust the retry interval timer.
				if (nextInfoTaskRetryInterval < RETRY_MAX_INTERVAL) {
	    			nextInfoTaskRetryInterval *= 2;
	    			if (nextInfoTaskRetryInterval > RETRY_MAX_INTERVAL) {
	    				nextInfoTaskRetryInterval = RETRY_MAX_INTERVAL;
	    			}
		    	}
			
				if (queueService != null) {
				    // The new task carries the interval it should use next, while this retry waits
				    // for the interval that was current before doubling.
				    queueService.schedule(new ValidateCredentialsTask(nextInfoTaskRetryInterval, configValues),
		    				  retryInterval, TimeUnit.SECONDS);
						
				} else {
						logger.error("Unable to reschedule WebConf task.  scheduledService is null.");
		    	}
			}		

	    }

	}

	
	/**
	 * Creates a meeting, asks for its host and attendee URLs, and passes them to every listener
	 * under the request handle; failures go through SimpleWorker.run.
	 */
	class CreateWebConfThread extends SimpleWorker {
		
		private String meetingName = null;
		private String handle;
		private ConfigValues configValues;
		private String meetingPassword;
		private int duration;
		
		public CreateWebConfThread(String handle, String meetingName, ConfigValues configValues, String meetingPassword, int duration) {
			super();
			this.handle = handle;
			this.meetingName = meetingName;
			this.setName("WebExConf-Create");
			// The ConfigValues captured when the request was made are used, even if the
			// configuration changes before the task runs.
			this.configValues = configValues;
			this.meetingPassword = meetingPassword;
			this.duration = duration;
		}		
		
		@Override
		public void doWork() throws Exception {
			HttpRequestUtil request = new HttpRequestUtil(configValues.getCertLevel());
		    WebExApi webEx = new WebExApi(credentials, configValues, request, webExUserProfile);
		    
		    // Execute the create webconf request
	        String meetingKey = webEx.createMeeting(meetingName, meetingPassword, duration);
	        String hostUrl    = webEx.getMeetingURL(meetingKey, true, meetingPassword);
	        String attendeeUrl = webEx.getMeetingURL(meetingKey, false, meetingPassword);
	        
	        MeetingInfoCore info = new MeetingInfoCore(attendeeUrl, hostUrl, meetingKey, meetingPassword, "", meetingName);
            logger.debug("Created web conference, handle = " + handle + ", " + info);
            
            // Post a completed event
            // Iterate through the list to fire events.
            for (WebConfListener listener : _listeners) {
                listener.onWebConferenceCreated(handle, info);
            }
		}
	}

	
	/**
	 * Shared run logic for queued jobs: on success it records a connected status and clears the
	 * error, and on failure it maps and reports the exception. The ready check and the health
	 * update run on every exit.
	 */
	abstract class SimpleWorker extends Thread {
		/**
		 * Stays LastConnectFailed unless the job succeeds or the server answers with a
		 * WebConferenceCoreException.
		 */
		protected ServerConnectionStatusCore status = ServerConnectionStatusCore.LastConnectFailed;
		int ssoRetryAttempts = 0;
		int MAX_NUMBER_OF_SSO_RETRYS = 2;
		
		abstract void doWork() throws Exception;
		
		@Override
		public void run() {
			try {
				doWork();
				status = ServerConnectionStatusCore.LastConnectSucceeded;
				lastError = CoreExceptionErrorCode.NoError;
				ssoRetryAttempts = 0;
			}catch (Exception e) {
				
				if(e instanceof WebConferenceSSOException){
					logger.debug("SSO token no longer valid. Attempting to retrive new token");

							// The same instance is queued again, so its counter persists: the
							// first SSO failure brings the count to 1, a fresh ticket is fetched
							// and the job is retried; the second brings it to 2 and is reported as
							// an error.
							ssoRetryAttempts++;
							logger.debug("SSO token no longer valid. Attempting to retrive new token.Attempt number "+ssoRetryAttempts);
							if(ssoRetryAttempts < MAX_NUMBER_OF_SSO_RETRYS){
								setUserCredentialsWithSSOTicket();
								addTaskToQueue(this);
								// The return still runs the finally block, so health is published
								// with the failed status before the retry runs.
								return;
							}
				} else	if (e instanceof WebConferenceCoreException){
		            status = ServerConnectionStatusCore.LastConnectSucceeded;

		        }
				Tuple<CoreException, Boolean> webConfExe = getWebConfExceptionAndIsTaskRescheduled(e);
	            processAndNotifyError(webConfExe.getLeft());
	            
			} finally {
				checkAndNotifyReadyState();
				updateHealth(status);
			}
		}		
	}

		
	public void addTaskToQueue(Thread worker) {
		// A zero delay means the job runs as soon as the single worker thread is free;
		// queueService must already exist from init or initialize.
		queueService.schedule(worker, 0, TimeUnit.MILLISECONDS);
	}

	
	@Override
	public WebExApi getWebExApi() {
		// Builds a new client on each call from the current credentials, configuration and
		// profile, so it needs configValues to be set.
		HttpRequestUtil request = new HttpRequestUtil(configValues.getCertLevel());
		return new WebExApi(credentials, configValues, request, webExUserProfile);
	}

	@Override
	public void setLastError(CoreExceptionErrorCode noerror) {
		// Changing the recorded error also changes which error is treated as a repeat in
		// processAndNotifyError and which code the next health update carries.
		lastError = noerror;
	}


}
