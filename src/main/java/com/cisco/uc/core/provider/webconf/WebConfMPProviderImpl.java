/*
 * Connects to a web conferencing server over HTTP or HTTPS, checks that the server and the user's
 * login work, and schedules meetings by posting URL-encoded forms and unmarshalling the XML
 * replies with one shared JAXB unmarshaller. Admin data sets the host, port, transport,
 * certificate level and script path. init installs a process-wide Authenticator and a one-permit
 * semaphore, so it must run before initialize, setCredentials or any request. initialize starts
 * InitTask on a timer; InitTask GETs /info/ and then starts ValidateCredentialsTask, which posts a
 * login form, and both retry with a doubling back-off through WebConfTask. createWebConference
 * returns a handle at once and posts the scheduling form on its own thread. Results reach
 * listeners through onError, onConnectedAndReady and onWebConferenceCreated, and health records
 * through updateHealth, while the flags and connection fields are shared by caller, timer and
 * creation threads.
 */
package com.cisco.uc.core.provider.webconf;

import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.exceptions.ServiceNotInitializedCoreException;
import com.cisco.uc.core.common.exceptions.config.InvalidRegistryKeyCoreException;
import com.cisco.uc.core.common.exceptions.webconf.WebConferenceCoreException;
import com.cisco.uc.core.common.webconf.MeetingDetailsCore;
import com.cisco.uc.core.common.webconf.MeetingInfoCore;
import com.cisco.uc.core.common.webconf.MeetingSummaryCore;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;
import com.cisco.uc.core.provider.common.ServerInfoKeyCore;
import com.cisco.uc.core.provider.common.ServerTypeCore;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.common.security.AllCertSSLSocketFactoryFactory;
import com.cisco.uc.core.provider.common.security.EasySSLSocketFactoryFactory;
import com.cisco.uc.core.provider.common.webconf.WebConfListener;
import com.cisco.uc.core.provider.common.webconf.WebConfProvider;

import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSession;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import sun.security.provider.certpath.SunCertPathBuilderException;
import sun.security.validator.ValidatorException;

/**
 * Provider for the web conference service whose network work runs on Timer threads and per-request
 * threads, all reading and writing the instance fields below without a common lock.
 */
public class WebConfMPProviderImpl extends WebConfProvider {
    /**
     * The logger uses a fixed category name rather than this class's name.
     */
    private static final Log logger = LogFactory.getLog("WebConfProvider");
    /**
     * Certificate levels are compared by string equality with the raw admin value, both in
     * updateConfig (logging only) and in openConnection (where they take effect): "0" trusts all
     * certificates, "2" keeps the platform defaults, and anything else, including null, uses the
     * self-signed socket factory.
     */
    private static String SIGNED_CERTS = "2";
    private static String SELF_SIGNED_CERTS = "1";
    private static String ALL_CERTS = "0";

    /**
     * Timer used to initialize the provider.
     */
    private Timer infoTimer;

    /**
     * Timer used to validate the credentials after the initial authorization
     */
    private Timer validateCredsTimer;
    /**
     * Ensure only one thread is used when trying to validate with the webconf service
     */
    private Semaphore infoSemaphore;

    /**
     * Raw admin value, possibly null; openConnection reads it on every connection, so a config
     * change applies to the next request.
     */
    private String certLevel;
    /**
     * Host for every request URL; null until admin data arrives, and httpGet overwrites it when a
     * redirect points to another host.
     */
    private String webConfHost = null;
    /**
     * Script path for form posts; replaced only by a non-blank custom path, so a later blank value
     * keeps the previous path instead of returning to this default.
     */
    private String webConfCustomPath = "/mpweb/scripts/mpx.dll";
    /**
     * Port and transport are reset by each updateConfig; a redirect overwrites transport in both
     * httpGet and httpPost, and the port only in httpGet.
     */
    private int webConfPort = 80;
    private String transport = "http";
    /**
     * Current credentials; setCredentials compares against them, openConnection copies them into
     * the authenticator, and the login task reads them when building its form.
     */
    private String username;
    private String password;
    /**
     * True only when the host is non-blank; initialize refuses to start without it.
     */
    private boolean configured = false;
    /**
     * Set by initialize and cleared by destroy and uninitialize; rescheduleTask checks it, so
     * clearing it ends every retry chain.
     */
    private boolean initialized = false;
    /**
     * Both validation flags must be true before checkAndNotifyReadyState calls
     * onConnectedAndReady; uninitialize clears both.
     */
    private boolean configValidated = false;
    private boolean credentialsValidated = false;
    /**
     * Taken from the last successful login reply and used by createWebConference to reject a blank
     * meeting password.
     */
    private boolean mtgPwdRequired = false;
    /**
     * Created in init and registered as the JVM default, so any HTTP challenge in the process
     * reaches it.
     */
    protected WebConfAuthenticator authenticator = null;
    /**
     * Static, so handle numbers keep counting across provider instances.
     */
    static int requestHandleCounter = 0;
    /**
     * Last reported error code; processAndNotifyError compares against it to skip repeated
     * notifications, and updateHealth copies it into every health record.
     */
    CoreExceptionErrorCode lastError = CoreExceptionErrorCode.NoError;

    // MeetingPlace Web error codes
    static final int MPWEB_ERR_COMMFAILURE = 22550; // Failed to connect to MeetingPlace server.
    /**
     * Server error ids that mapMPError translates into core error codes; other ids appear there as
     * plain numbers.
     */
    static final int MPWEB_ERR_PWDTOOBIG = 22565;
    static final int MPWEB_ERR_PWDTOOSHORT = 22566;
    static final int MPWEB_ERR_MTGTOOLONG = 22586;
    static final int MPWEB_ERR_USERCANNOTSCHED = 22591;
    static final int MPWEB_ERR_INVALIDUSERIDPWD = 22600;
    static final int MPWEB_ERR_MEETINGPWDRQRD = 22642;
    static final int MPWEB_ERR_USERCANNOTDELETEMTG = 22658;
    static final int MPWEB_ERR_USERNOTACTIVE = 22662;
    static final int MPWEB_ERR_USERPASSWORDTOOOLD = 22663;
    static final int MPWEB_ERR_MTGTOOSHORT = 22681;
    static final int MPWEB_ERR_TEMPLATENOTFOUND = 22814;

    static {
        // Builds one unmarshaller for MPWebResponse, which reaches MPWebMeeting and MPWebMessage
        // through its fields; a failure here is only logged.
        try {
            JAXBContext jc = JAXBContext.newInstance(MPWebResponse.class);
            unmarshaller = jc.createUnmarshaller();
        } catch (JAXBException ex) {
            logger.error("JAXB initialization error!", ex);
            ex.printStackTrace();
        }
    }

    /**
     * Answers HTTP authentication challenges with the provider's credentials, but only for the
     * configured host, and hands each credential pair out once.
     */
    class WebConfAuthenticator extends Authenticator {
        private String username;
        private String password;

        /**
         * openConnection calls this before every request, so a challenge on that connection sees
         * the credentials current at that moment.
         */
        protected void initialize(String username, String password) {
            this.username = username;
            this.password = password;
        }

        protected PasswordAuthentication getPasswordAuthentication() {
            // Reads the outer field at challenge time, so a host adopted from a redirect in
            // httpGet is the one that receives credentials.
            String serverHost = webConfHost;

            // A challenge from any other host gets null, so the request carries no credentials and
            // ends with the server's own response.
            if (!serverHost.equals(this.getRequestingHost())) {
                logger.warn("HTTP credentials requested for non-registered service, host "
                        + this.getRequestingHost());
                return null;
            } else if (username == null || password == null) {
                logger.debug("HTTP credentials requested for web conf service, scheme: "
                        + this.getRequestingScheme() + ".  No credentials set.");
                return null;
            }

            // The password is turned into a char array because PasswordAuthentication takes a char
            // array.
            char[] pwchar = password.toCharArray();
            logger.debug("HTTP credentials requested for web conf service, scheme: " + this.getRequestingScheme());
            PasswordAuthentication auth = new PasswordAuthentication(username, pwchar);
            // Clearing both values means a second challenge on the same connection, for example
            // after the server rejects the login, gets null and ends with the 401 reply, which
            // handleHttpIOException maps to ServiceCredentialsInvalid.
            password = null;

            username = null;

            return auth;
        }
    }

    /**
     * Only passes the id to the base class; the authenticator and semaphore are not created until
     * init.
     */
    public WebConfMPProviderImpl(ProviderID id) {
        super(id);

        if (logger.isTraceEnabled()) {
            logger.trace("WebConfProvider class: " + this.getClass().getSimpleName());
        }
    }

    /**
     * Creates the objects that setCredentials, the tasks and openConnection dereference, so this
     * must run before any of them.
     */
    @Override
    public synchronized void init() {
        if (logger.isTraceEnabled()) {
            logger.trace("WebConfProviderImpl init called");
        }

        // Create the authenticator for this provider
        authenticator = new WebConfAuthenticator();
        // setDefault is process-wide and replaces whatever default authenticator was installed
        // before.
        Authenticator.setDefault(authenticator);
        // One permit: InitTask holds it while checking the server, and setCredentials uses it to
        // tell whether that task is running.
        infoSemaphore = new Semaphore(1);

        if (logger.isTraceEnabled()) {
            logger.trace("WebConfProviderImpl init completed");
        }
    }

    /**
     * Removes the process-wide authenticator and clears initialized so pending retries stop
     * rescheduling; the timers themselves are cancelled by uninitialize.
     */
    @Override
    public synchronized void destroy() {
        if (logger.isTraceEnabled()) {
            logger.trace("WebConfProviderImpl destroy called");
        }

        // Clears the JVM default even if another component installed it after init.
        Authenticator.setDefault(null);

        initialized = false;
    }

    /**
     * Change callback; a null payload is logged as an error and the previous configuration stays
     * in force.
     */
    @Override
    public synchronized void onAdminConfigDataChange(CDSConfigData adminData) {
        logger.debug("Admin config data updated");

        if (adminData == null) {
            logger.error("There is an error with the Admin configuration data...data was null");
            return;
        }

        updateConfig(adminData);
    }

    /**
     * Initial configuration; null is expected before admin data exists and leaves the defaults in
     * place until onAdminConfigDataChange delivers data.
     */
    @Override
    public synchronized void setAdminConfigData(CDSConfigData adminData) {
        logger.debug("Admin config data set");

        if (adminData == null) {
            logger.info("Admin configuration data was null at this point.  Continuing and waiting for update of data.");
            return;
        }

        updateConfig(adminData);
    }

    /**
     * Reads five admin values and derives host, port, transport, certificate level and path; open
     * connections are not touched, so new values apply when the next request URL is built.
     * Examples: port "8443" with no protocol gives https on 8443; protocol "https" with no port
     * gives 443; port "abc" gives 80; when both are given, http on 443 stays http.
     */
    private synchronized void updateConfig(CDSConfigData adminData) {
        String port, protocol, customPath;

        webConfHost = adminData.getAdminValue(AdminDataKeys.WEBCONF_SERVER_KEY);
        port = adminData.getAdminValue(AdminDataKeys.WEBCONF_PORT_KEY);
        // Lower-cased so "HTTPS" is accepted; a null value stays null and counts as blank below.
        protocol = StringUtils.lowerCase(adminData.getAdminValue(AdminDataKeys.WEBCONF_PROTOCOL_KEY));
        certLevel = adminData.getAdminValue(AdminDataKeys.WEBCONF_CERT_LEVEL);
        customPath = adminData.getAdminValue(AdminDataKeys.WEBCONF_CUSTOM_PATH);

        // configured depends only on the host, not on port or protocol.
        configured = StringUtils.isNotBlank(webConfHost);
        if (StringUtils.isNotBlank(port)) {
            try {
                // parseInt accepts any integer, including zero or negative values.
                webConfPort = Integer.parseInt(port);
            } catch (NumberFormatException e) {
                StringBuilder sb = new StringBuilder(128);
                sb.append("Invalid configuration value, ");
                sb.append(AdminDataKeys.WEBCONF_PORT_KEY.getRegistryKey());
                sb.append("='");
                sb.append(adminData.getAdminValue(AdminDataKeys.WEBCONF_PORT_KEY));
                sb.append("'.  Value must be numeric.  Defaulting to 80.");
                logger.warn(sb);
                // A non-numeric port falls back to 80; because the port string is non-blank, the
                // port-based https rule below still runs and leaves 80 on http.
                webConfPort = 80;
            }
        } else {
            webConfPort = 80;
        }

        if (StringUtils.isNotBlank(protocol)) {
            // Only the exact strings "http" and "https" are kept; anything else, such as "ftp",
            // falls back to http.
            if (protocol.compareTo("http") == 0 || protocol.compareTo("https") == 0) {
                transport = protocol;
            } else {
                StringBuilder sb = new StringBuilder(128);
                sb.append("Invalid configuration value, ");
                sb.append(AdminDataKeys.WEBCONF_SERVER_KEY.getRegistryKey());
                sb.append("='");
                sb.append(adminData.getAdminValue(AdminDataKeys.WEBCONF_PROTOCOL_KEY));
                sb.append("'.  Value must be either 'http' or 'https'.  Defaulting to http.");
                logger.warn(sb);
                transport = "http";
            }
        } else {
            transport = "http";
        }

        // Whenever port and/or protocol is customized from the default, we
        // need to intelligently adjust what is set for transport and webConfPort
        if (StringUtils.isNotBlank(port) && StringUtils.isBlank(protocol)) {
            // setup transport based on port number, if it is 443 or 8443 then
            // the protocol should obviously be https.
            if (webConfPort == 443 || webConfPort == 8443) {
                // Applies only when a port was given and no protocol was: 443 or 8443 switch to
                // https, and every other port stays on http.
                transport = "https";
            }
        } else if (StringUtils.isNotBlank(protocol) && StringUtils.isBlank(port)) {
            // Applies only when a protocol was given and no port was: https moves to 443, while
            // http keeps the 80 already set.
            if (transport.compareTo("https") == 0) {
                webConfPort = 443;
            }
        }

        // These branches only log the level; openConnection applies it, treating unknown values
        // the same as the self-signed level.
        if (ALL_CERTS.equals(certLevel)) {
            logger.info("Setting certification level to '" + ALL_CERTS + "' (ALL_CERTS)");
        } else if (SIGNED_CERTS.equals(certLevel)) {
            logger.info("Setting certification level to '" + SIGNED_CERTS + "' (SIGNED_CERTS)");
        } else {
            if (!SELF_SIGNED_CERTS.equals(certLevel)) {
                logger.warn("Unknown certification level, setting it to SELF_SIGNED_CERTS.  Unknown level value: "
                        + certLevel);
            }
            logger.info("Setting certification level to '" + SELF_SIGNED_CERTS + "' (SELF_SIGNED_CERTS)");
        }

        if (StringUtils.isNotBlank(customPath)) {
            // A leading slash is added so URL(protocol, host, port, path) yields a proper path,
            // for example "mpx" becomes "/mpx".
            if (customPath.startsWith("/")) {
                webConfCustomPath = customPath;
            } else {
                webConfCustomPath = "/" + customPath;
            }
            logger.info("Setting WebConfCustomPath to '" + webConfCustomPath + "'");
        }
    }

    /**
     * System events do not change this provider's state.
     */
    @Override
    public void systemEventNotification(SystemEvent ev) {
        logger.debug("SystemEvent received and ignored");
    }

    /**
     * Returns false without revalidating when both values equal the stored ones; otherwise stores
     * them and may start validation.
     */
    @Override
    public boolean setCredentials(String username, String password) {
        if (username.equals(this.username) && password.equals(this.password)) {
            return false;
        }

        // Cleared first so validateCredentials does not skip the new pair.
        credentialsValidated = false;
        this.username = username;
        this.password = password;
        // Before configuration or initialize the pair is only stored; InitTask validates it when
        // it runs.
        if (configured && initialized) {
            // The permit is used as a probe: if it is free no InitTask holds it, so it is returned
            // at once and validation starts here; if it is held, InitTask calls
            // validateCredentials after its server check and uses the new pair.
            if (infoSemaphore.tryAcquire()) {
                // Validate that we can authenticate with this new user and password
                infoSemaphore.release();

                try {
                    // Only the empty-username check can throw here; the network login runs later
                    // on the validation timer thread.
                    validateCredentials();
                } catch (WebConferenceCoreException e) {
                    processAndNotifyError(e);
                    // Republishes health with the current status so the new lastError appears in
                    // the health record.
                    ServerHealthInfoCore health = getServerHealth();
                    if (health != null) {
                        updateHealth(health.getStatus());
                    }
                }
            } else {
                logger.debug("Web Conf credentials set, but initialize thread already running.  Credential validation will occur as part of that thread.");
            }
        }

        // true means the credentials changed, not that they were accepted.
        return true;
    }

    /**
     * Schedules the login check on a fresh timer unless the current credentials already passed;
     * only an empty username fails synchronously.
     */
    private void validateCredentials() throws WebConferenceCoreException {
        if (credentialsValidated) {
            logger.debug("user credentials already validated.  Skipping...");
            return;
        }

        logger.debug("Validating user credentials...");
        // StringUtils.isEmpty treats null and "" alike, so either is rejected before any network
        // call.
        if (StringUtils.isEmpty(username)) {
            String errmsg = "WebConf username is empty.";

            logger.error(errmsg);
            throw new WebConferenceCoreException(CoreExceptionErrorCode.ServiceCredentialsNoUsername, errmsg);
        }

        // A new timer on each call; uninitialize cancels whichever timer this field holds last.
        validateCredsTimer = new Timer("WebConf-ValidateCreds");
        // Start immediately
        validateCredsTimer.schedule(new ValidateCredentialsTask(validateCredsTimer), 0);
    }

    /**
     * Posts the login form, records whether the server accepted the credentials, and reports the
     * outcome to listeners and health.
     */
    class ValidateCredentialsTask extends WebConfTask {
        public ValidateCredentialsTask(Timer timer) {
            super(timer);
        }

        public ValidateCredentialsTask(Timer timer, int retryInterval) {
            super(timer, retryInterval);
        }

        /**
         * Gives rescheduleTask a fresh instance, since a TimerTask that has been scheduled cannot
         * be scheduled again.
         */
        protected WebConfTask Create(int retryInterval) {
            return new ValidateCredentialsTask(myTimer, retryInterval);
        }

        @Override
        public void run() {
            // Starts as failed and becomes succeeded once any reply arrives or the TLS handshake
            // proves the server answered.
            ServerConnectionStatusCore status = ServerConnectionStatusCore.LastConnectFailed;

            try {
                MPWebResponse response = null;

                try {
                    // URL-encoding keeps '&' and '=' in credentials from breaking the form; for
                    // example "a&b" becomes "a%26b".
                    String encodedUser = URLEncoder.encode(username, "UTF-8");
                    // Field names and fixed values are those the server script expects for a login
                    // request.
                    String formData = new StringBuilder().append("FormType=LoginProfile&UserName=").append(encodedUser)
                    .append("&UserPwd=").append(URLEncoder.encode(password, "UTF-8"))
                    .append("&STpl=CSFGetProfileSuccess.tpl").append("&FTpl=genericfail.tpl")
                    .append("&S_Persist=0").toString();

                    // httpPost can throw I/O, JAXB, security or provider exceptions; all of them
                    // go through handleExceptionAndRescheduleTask, which also decides about a
                    // retry.
                    response = httpPost(webConfCustomPath, formData);
                } catch (Exception e) {
                    // Handle the exception first, then re-throw the result
                    CoreException ex = handleExceptionAndRescheduleTask(e);
                    // A certificate validation failure still means the server was reached, so
                    // health reports a successful connect.
                    if (ex.getCode() == CoreExceptionErrorCode.WebConferenceCertValidationError) {
                        // server is connected, but there was a cert mismatch
                        status = ServerConnectionStatusCore.LastConnectSucceeded;
                    }
                    // Rethrown so the outer catch records lastError and notifies listeners.
                    throw ex;
                }

                // A missing reply is retried with back-off like a transient network error.
                if (response == null) {
                    String errmsg = "Failed to validate user credentials, bad response from server " + webConfHost;

                    logger.warn(errmsg);
                    rescheduleTask();
                    throw new ServiceInternalErrorCoreException(errmsg);
                }

                // Response received.  Server must be at least be reachable
                status = ServerConnectionStatusCore.LastConnectSucceeded;

                // A non-zero ERROR attribute means the login was refused; every message is logged
                // and the first message's id picks the error code, for example 22600 becomes
                // InvalidCredentials.
                if (response.getError() != 0) {
                    String errmsg = "Failed to validate user credentials";

                    logger.warn(errmsg);
                    List<MPWebMessage> messages = response.getMessages();
                    if (messages != null) {
                        for (MPWebMessage msg : messages) {
                            logger.warn(msg.getMessage());
                        }
                        throw new WebConferenceCoreException(mapMPError(messages.get(0).getId()),
                                messages.get(0).getMessage(), messages.get(0).getId());
                    } else {
                        throw new WebConferenceCoreException(CoreExceptionErrorCode.WebConferenceGenericError, errmsg);
                    }
                }

                logger.debug("User credentials validated");
                // A successful login also proves the server works, so both validation flags are
                // set here.
                lastError = CoreExceptionErrorCode.NoError;
                credentialsValidated = true;
                configValidated = true;

                // Stored for createWebConference, which then requires a meeting password.
                mtgPwdRequired = response.getMtgPwdRequired();
            } catch (CoreException e) {
                // Just notify about it...the initialize() thread will handle reinitializing if needed.
                lastError = e.getCode();
                // Every failure is sent to listeners here, without the repeat filtering of
                // processAndNotifyError.
                notifyError(e);

                // Only a server-reported communication failure (MPWEB_ERR_COMMFAILURE) is retried
                // from this point; other refusals wait for new credentials through setCredentials.
                if (lastError == CoreExceptionErrorCode.WebConferenceServerNotConnected) {
                    rescheduleTask();
                }
            } finally {
                // Runs on every outcome, so listeners get the ready callback whenever both flags
                // are set and health always reflects this attempt.
                checkAndNotifyReadyState();
                updateHealth(status);
            }
        }
    }

    /**
     * Marks the provider initialized and starts InitTask at once on a new timer thread; without a
     * host it publishes NotConfigured health and throws instead.
     */
    @Override
    public void initialize() {
        if (!configured) {
            ServerConnectionStatusCore status = ServerConnectionStatusCore.NotConfigured;

            try {
                String errmsg = "Registry key " + AdminDataKeys.WEBCONF_SERVER_KEY.getRegistryKey()
                        + " is missing or empty";
                logger.error(errmsg);
                CoreException e = new InvalidRegistryKeyCoreException(errmsg);
                lastError = e.getCode();
                // CoreException is thrown without a throws clause, so it is unchecked and reaches
                // the caller directly.
                throw e;
            } finally {
                // The finally block publishes NotConfigured health before the exception leaves the
                // method.
                updateHealth(status);
            }
        }

        lastError = CoreExceptionErrorCode.NoError;
        // Must be set before the task starts, because rescheduleTask retries only while this flag
        // is true.
        initialized = true;

        // need re-check credentials as well when intialize() is re-called
        // after the credentials has get changed
        infoTimer = new Timer("WebConf-Init");
        // A delay of 0 runs InitTask immediately on the timer's own thread; the field is
        // overwritten on each call.
        infoTimer.schedule(new InitTask(infoTimer), 0);
    }

    /**
     * Base for the timer tasks: sorts failures into fatal and transient ones and reschedules
     * transient ones with a doubling delay. Retry delays run 29, 58, 116, 232 and then 300 seconds
     * for every later retry.
     */
    abstract class WebConfTask extends TimerTask {
        /**
         * Compile-time constants, which an inner class may declare as static.
         */
        protected static final int INFO_RETRY_START_INTERVAL = 29 * 1000; // 29
        // seconds
        protected static final int INFO_RETRY_MAX_INTERVAL = 5 * 60 * 1000; // 5
        // min
        protected int nextInfoTaskRetryInterval;
        /**
         * Retries go onto the same timer, so cancelling that timer in uninitialize ends the whole
         * chain.
         */
        protected Timer myTimer = null;

        public WebConfTask(Timer timer) {
            myTimer = timer;
            this.nextInfoTaskRetryInterval = INFO_RETRY_START_INTERVAL;
        }

        public WebConfTask(Timer timer, int retryInterval) {
            myTimer = timer;
            this.nextInfoTaskRetryInterval = retryInterval;
        }

        /**
         * Each subclass builds a new task of its own type that carries the next retry interval.
         */
        protected abstract WebConfTask Create(int retryInterval);

        /**
         * The instanceof checks run in order, so the more specific types (UnknownHostException,
         * FileNotFoundException, SSLHandshakeException, SocketTimeoutException, ConnectException)
         * must stay ahead of the general IOException branch. Fatal results are not retried and
         * release the permit; all others reschedule this task.
         */
        protected CoreException handleExceptionAndRescheduleTask(Exception e) {
            CoreException result;
            boolean fatalError = false;

            if (e instanceof WebConferenceCoreException) {
                WebConferenceCoreException ex = (WebConferenceCoreException) e;
                Throwable cause = ex.getCause();
                // The cause's message is used to enrich the rethrown exception; a missing message
                // becomes "".
                String causeMsg = (cause == null) ? "" : StringUtils.defaultString(cause.getMessage());

                switch (ex.getCode()) {
                // ServiceConfigInvalid, for example from an HTTP 404, uses the exception's own
                // message and falls through to the fatal case.
                case ServiceConfigInvalid:
                    causeMsg = StringUtils.defaultString(ex.getMessage());
                    fatalError = true;
                    // fall through
                case ServiceCredentialsInvalid:
                    // Invalid credentials, for example from an HTTP 401, are fatal because
                    // retrying the same pair cannot help. Any other code, such as
                    // ServiceUnexpectedError from a non-XML or 503 reply, is retried.
                    fatalError = true;
                    break;
                }

                // The exception is wrapped only when there is a message to add; the wrapper keeps
                // the original code and prefixes the text with "Exception: ".
                if (StringUtils.isEmpty(causeMsg)) {
                    result = ex;
                } else {
                    result = new WebConferenceCoreException(ex.getCode(), "Exception: " + causeMsg, ex);
                }
            } else if (e instanceof MalformedURLException) {
                logger.debug("MalformedURLException: " + e.toString());
                // A malformed URL is not marked fatal, so it is rescheduled like a transient
                // error.
                result = new ServiceInternalErrorCoreException("MalformedURLException", e);
            } else if (e instanceof UnknownHostException) {
                // An unknown host is not retried; it needs a new configuration and another
                // initialize.
                fatalError = true;
                result = new WebConferenceCoreException(CoreExceptionErrorCode.ServiceNetworkHostUnknown,
                        "Unknown host: " + webConfHost, e);
            } else if (e instanceof FileNotFoundException) {
                // A missing URL is treated as fatal and reported as an unreachable host.
                fatalError = true;
                result = new WebConferenceCoreException(CoreExceptionErrorCode.ServiceNetworkHostUnreachable,
                        "URL not found: " + StringUtils.defaultString(e.getMessage()), e);
            } else if (e instanceof SSLHandshakeException) {
                // There is some third party code involved, so we need to evaluate the exception hierarchy
                // in more detail.

                // There is an exception hierarchy starting like this:
                // javax.net.ssl.SSLHandshakeException: sun.security.validator.ValidatorException: PKIX path building failed: sun.security.provider.certpath.SunCertPathBuilderException: unable to find valid certification path to requested target

                Throwable handshakeCause = e.getCause();
                // Only the exact nesting SSLHandshakeException, then SSLHandshakeException, then
                // ValidatorException, then SunCertPathBuilderException counts as a certificate
                // problem; every other handshake failure is retried as a generic error.
                if (handshakeCause instanceof SSLHandshakeException) {
                    Throwable validatorCause = handshakeCause.getCause();
                    if (validatorCause instanceof ValidatorException) {
                        Throwable pathCause = validatorCause.getCause();
                        if (pathCause instanceof SunCertPathBuilderException) {
                            // This means that there is a certificate problem.
                            fatalError = true;
                        }
                    }
                }
                if (fatalError) {
                    // This means that there is a certificate problem - so return a webConferenceCore exception specifying that
                    result = new WebConferenceCoreException(
                            CoreExceptionErrorCode.WebConferenceCertValidationError,
                            "IOException: " + StringUtils.defaultString(e.getMessage()), e);
                } else {
                    // This case would also be covered in the IOException case below but this is more specific
                    result = new WebConferenceCoreException(CoreExceptionErrorCode.WebConferenceGenericError,
                            "IOException: " + StringUtils.defaultString(e.getMessage()), e);
                }
            } else if (e instanceof SocketTimeoutException) {
                // Timeouts, raised by the 10-second limits in connInitPost and connInitGet, are
                // retried as an unreachable host.
                result = new WebConferenceCoreException(CoreExceptionErrorCode.ServiceNetworkHostUnreachable,
                        "IOException: " + StringUtils.defaultString(e.getMessage()), e);
            } else if (e instanceof ConnectException) {
                // Connection refused is retried; this branch attaches no cause to the new
                // exception.
                result = new WebConferenceCoreException(CoreExceptionErrorCode.ServiceNetworkConnectionRefused,
                        "IOException: " + StringUtils.defaultString(e.getMessage()));
            } else if (e instanceof IOException) {
                result = new WebConferenceCoreException(CoreExceptionErrorCode.WebConferenceGenericError,
                        "IOException: " + StringUtils.defaultString(e.getMessage()), e);
            } else if (e instanceof JAXBException) {
                // A reply that JAXB cannot parse is treated as fatal.
                fatalError = true;
                logger.debug("JAXBException: " + e.toString());
                result = new WebConferenceCoreException(CoreExceptionErrorCode.ServiceInternalError, "JAXBException: "
                        + StringUtils.defaultString(e.getMessage()), e);
            } else {
                result = new WebConferenceCoreException(CoreExceptionErrorCode.ServiceInternalError,
                        StringUtils.defaultString(e.getMessage()), e);
            }

            // Transient errors reschedule; fatal ones release the permit, so a later
            // setCredentials probe finds it free.
            if (!fatalError) {
                rescheduleTask();
            } else {
                // Unrecoverable error: release the semaphore so validation can be started again later.
                infoSemaphore.release();
            }

            return result;
        }

        /**
         * Does nothing once initialized is false, so uninitialize and destroy end the retry chain.
         */
        protected void rescheduleTask() {
            if (initialized) {
                // This attempt waits the current interval; only the next task receives the doubled
                // one.
                int retryInterval = nextInfoTaskRetryInterval;
                logger.warn("Web conf server connection NOT validated.  Retrying in " + retryInterval / 1000
                        + " seconds.");

                // Doubling stops at the five-minute cap: 232 seconds doubles to 464, which is
                // clamped to 300.
                if (nextInfoTaskRetryInterval < INFO_RETRY_MAX_INTERVAL) {
                    nextInfoTaskRetryInterval *= 2;
                    if (nextInfoTaskRetryInterval > INFO_RETRY_MAX_INTERVAL) {
                        nextInfoTaskRetryInterval = INFO_RETRY_MAX_INTERVAL;
                    }
                }

                if (myTimer != null) {
                    // The timer thread runs the new task after retryInterval milliseconds.
                    myTimer.schedule(Create(nextInfoTaskRetryInterval), retryInterval);
                } else {
                    logger.warn("Unable to reschedule WebConf task.  myTimer is null.");
                }
            }
        }
    }

    /**
     * Checks that the server answers /info/ with a valid reply, then hands over to credential
     * validation.
     */
    class InitTask extends WebConfTask {

        public InitTask(Timer timer) {
            super(timer);
        }

        public InitTask(Timer timer, int retryInterval) {
            super(timer, retryInterval);
        }

        protected WebConfTask Create(int retryInterval) {
            return new InitTask(myTimer, retryInterval);
        }

        @Override
        public void run() {
            ServerConnectionStatusCore status = ServerConnectionStatusCore.LastConnectFailed;

            try {
                logger.debug("Validating web conf server info");
                // Holds the permit during the server check, so a concurrent setCredentials defers
                // validation to this task.
                infoSemaphore.tryAcquire();

                MPWebResponse response = null;

                try {
                    // httpGet may follow one redirect and keep the new host, port and transport
                    // for all later requests.
                    response = httpGet("/info/");
                } catch (Exception e) {
                    // Handle the exception first, then re-throw the result
                    CoreException ex = handleExceptionAndRescheduleTask(e);
                    if (ex.getCode() == CoreExceptionErrorCode.WebConferenceCertValidationError) {
                        // server is connected, but there was a cert mismatch
                        status = ServerConnectionStatusCore.LastConnectSucceeded;
                    }
                    throw ex;
                }

                // A missing reply and a non-zero ERROR attribute are handled the same way: a
                // generic error with a retry.
                if (response == null || response.getError() != 0) {
                    String errmsg = "Web conf service initialization failed, bad response from server " + webConfHost;
                    logger.warn(errmsg);
                    rescheduleTask();
                    throw new WebConferenceCoreException(CoreExceptionErrorCode.WebConferenceGenericError, errmsg);
                }

                logger.debug("Successfully retrieved server info");
                status = ServerConnectionStatusCore.LastConnectSucceeded;
                lastError = CoreExceptionErrorCode.NoError;
                // The server is confirmed here; the ready callback still waits for
                // credentialsValidated.
                configValidated = true;

                // now validate the credentials
                try {
                    // validateCredentials either returns at once, when the pair already passed, or
                    // schedules ValidateCredentialsTask on its own timer, so this task ends before
                    // the login result is known.
                    validateCredentials();
                } catch (CoreException e) {
                    throw e;
                } finally {
                    // The permit is returned whether validation was scheduled or threw.
                    infoSemaphore.release();
                }

            } catch (CoreException e) {
                // Repeats of the same error code are not reported again unless the code comes from
                // a user action.
                processAndNotifyError(e);
            } finally {
                checkAndNotifyReadyState();
                updateHealth(status);
            }
        }
    }

    /**
     * Stops retries by clearing initialized and cancelling both timers, clears the validation
     * state so the next initialize checks everything again, and publishes Unknown health.
     */
    @Override
    public void uninitialize() {
        initialized = false;
        if (infoTimer != null) {
            infoTimer.cancel();
        }
        
        if (validateCredsTimer != null) {
            validateCredsTimer.cancel();
        }
        configValidated = false;
        credentialsValidated = false;
        mtgPwdRequired = false;
        lastError = CoreExceptionErrorCode.NoError;
        updateHealth(ServerConnectionStatusCore.Unknown);
    }

    /**
     * Builds a health snapshot from the current fields and lastError, and publishes it only when
     * it does not equal the record already held.
     */
    private void updateHealth(ServerConnectionStatusCore status) {
        ServerHealthInfoCore healthInfo = new ServerHealthInfoCore(getProviderID(), ServerTypeCore.WebConference);

        healthInfo.setStatus(status);
        healthInfo.setErrorCode(lastError);
        healthInfo.setValue(ServerInfoKeyCore.serverFriendlyName, webConfHost);
        healthInfo.setValue(ServerInfoKeyCore.serverAddress, webConfHost);
        healthInfo.setValue(ServerInfoKeyCore.serverPort, Integer.toString(webConfPort));
        healthInfo.setValue(ServerInfoKeyCore.transportProtocol, transport);

        if (!healthInfo.equals(getServerHealth())) {
            setServerHealthInfo(healthInfo);
        }
    }

    /**
     * Calls every listener each time both flags are true, so each finished task or creation thread
     * repeats onConnectedAndReady.
     */
    protected synchronized void checkAndNotifyReadyState() {
        if (configValidated && credentialsValidated) {
            for (WebConfListener listener : _listeners) {
                listener.onConnectedAndReady();
            }
        }
    }

    /**
     * Translates a server message id into a core error code; for example 22586 gives
     * WebConferenceInvalidDuration, and any id not listed gives WebConferenceGenericError.
     */
    private CoreExceptionErrorCode mapMPError(int mpError) {
        switch (mpError) {
        case MPWEB_ERR_COMMFAILURE:
            return CoreExceptionErrorCode.WebConferenceServerNotConnected;
        case 5159:
        case MPWEB_ERR_MTGTOOLONG:
        case MPWEB_ERR_MTGTOOSHORT:
            return CoreExceptionErrorCode.WebConferenceInvalidDuration;
        case MPWEB_ERR_INVALIDUSERIDPWD:
            return CoreExceptionErrorCode.InvalidCredentials;
        case MPWEB_ERR_MEETINGPWDRQRD:
            return CoreExceptionErrorCode.WebConferenceMtgPasswordRequired;
        case MPWEB_ERR_USERCANNOTSCHED:
        case MPWEB_ERR_USERCANNOTDELETEMTG:
            return CoreExceptionErrorCode.WebConferenceNoPermission;
        case MPWEB_ERR_USERNOTACTIVE:
            return CoreExceptionErrorCode.WebConferenceUserNotActive;
        case MPWEB_ERR_USERPASSWORDTOOOLD:
            return CoreExceptionErrorCode.WebConferencePasswordExpired;
        case MPWEB_ERR_TEMPLATENOTFOUND:
            return CoreExceptionErrorCode.WebConferenceMissingTemplates;
        case 5179:
            return CoreExceptionErrorCode.WebConferenceNoResources;
        case 5125:
            return CoreExceptionErrorCode.WebConferenceMeetingInProgress;
        case 5183:
        case 5319:
            return CoreExceptionErrorCode.WebConferenceResourceRequestTooLarge;
        case 12833:
            return CoreExceptionErrorCode.WebConferenceInvalidMtgPassword;
        case 5198:
        case 5199:
            return CoreExceptionErrorCode.WebConferenceInvalidMtgIdLength;
        case 5204:
        case MPWEB_ERR_PWDTOOBIG:
        case MPWEB_ERR_PWDTOOSHORT:
            return CoreExceptionErrorCode.WebConferenceInvalidMtgPwLength;
        case 5282:
        case 5190:
            return CoreExceptionErrorCode.WebConferenceMtgIdAlreadyExists;
        default:
            break;
        }

        return CoreExceptionErrorCode.WebConferenceGenericError;
    }

    /**
     * Sends the exception to all listeners on the calling thread.
     */
    private void notifyError(CoreException e) {
        for (WebConfListener listener : _listeners) {
            listener.onError(e);
        }
    }

    /**
     * Codes in this list are reported by processAndNotifyError even when they equal lastError;
     * every other code is reported only when it changes.
     */
    private boolean isErrorFromUserAction(CoreExceptionErrorCode error) {
        boolean bRet = false;
        switch (error) {
        case WebConferenceMeetingInProgress:
        case WebConferenceInvalidMtgIdLength:
        case WebConferenceInvalidMtgPwLength:
        case WebConferenceInvalidDuration:
        case WebConferenceMtgIdAlreadyExists:
        case WebConferenceNoResources:
        case WebConferenceResourceRequestTooLarge:
        case WebConferenceInvalidMtgPassword:
        case WebConferenceMtgPasswordRequired:
        case WebConferenceUserNotActive:
        case WebConferencePasswordExpired:
        case WebConferenceNoPermission:
            bRet = true;
            break;
        }
        return bRet;
    }

    /**
     * Listing meetings is unsupported here and always throws.
     */
    @Override
    public List<MeetingSummaryCore> getMeetingList(long startDate, long endDate) {
        throw new WebConferenceCoreException(CoreExceptionErrorCode.WebConferenceGenericError,
                "getMeetingList is not available for Meeting Place");
    }

    /**
     * Checks the preconditions synchronously and throws on failure; otherwise it returns a handle
     * at once and the creation thread reports the meeting or the error to listeners under that
     * handle.
     */
    @Override
    public String createWebConference(int numParticipants, int duration, String meetingPassword,
            String preferredMeetingId, String meetingTitle) {
        try {
            if (!initialized) {
                throw new ServiceNotInitializedCoreException();
            }

            // Uses the flag from the last successful login; if no login has succeeded yet the flag
            // is false and a blank password is allowed.
            if (mtgPwdRequired && StringUtils.isBlank(meetingPassword)) {
                String errmsg = "A meeting password is required, but no password was supplied.";

                logger.warn(errmsg);
                throw new WebConferenceCoreException(CoreExceptionErrorCode.WebConferenceMtgPasswordRequired, errmsg);
            }
        } catch (CoreException e) {
            // Listeners still get the ready callback when a request is rejected here.
            checkAndNotifyReadyState(); // assure callback called
            throw e;
        }

        // The credentials are copied into the thread now, so a later setCredentials does not
        // change a request that is already running.
        String handle = generateRequestHandle();
        new CreateWebConfThread(handle, username, password, numParticipants, duration, meetingPassword,
                preferredMeetingId, meetingTitle).start();
        return handle;
    }

    /**
     * Produces "WebConf-1", "WebConf-2" and so on; the handle ties the asynchronous result to this
     * call.
     */
    protected synchronized String generateRequestHandle() {
        requestHandleCounter += 1;
        return "WebConf-" + requestHandleCounter;
    }

    /**
     * Posts the scheduling form for one request and reports the created meeting or an error,
     * tagged with the handle.
     */
    class CreateWebConfThread extends Thread {
        String handle;
        String userName;
        String userPassword;
        int numParticipants;
        int duration;
        String meetingPassword;
        String preferredMeetingId;
        String meetingTitle;

        public CreateWebConfThread(String handle, String userName, String userPassword, int numParticipants,
                int duration, String meetingPassword, String preferredMeetingId, String meetingTitle) {
            // super(handle) names the thread after the handle, but setName below replaces that
            // with "WebConf-Create".
            super(handle);
            this.handle = handle;
            this.userName = userName;
            this.userPassword = userPassword;
            this.numParticipants = numParticipants;
            this.duration = duration;
            this.meetingPassword = meetingPassword;
            this.preferredMeetingId = preferredMeetingId;
            this.meetingTitle = meetingTitle;
            setName("WebConf-Create");
        }

        @Override
        public void run() {
            MPWebResponse response = null;
            ServerConnectionStatusCore status = ServerConnectionStatusCore.LastConnectFailed;

            try {
                logger.debug("Requesting web conference, handle = " + handle);

                try {
                    // Optional fields are added only when non-blank; for example a meeting
                    // password "x y" adds "&fPasswordRequired=Yes&C_Password=x+y".
                    String encodedUser = URLEncoder.encode(userName, "UTF-8");
                    String formData = new StringBuilder().append("FormType=Schedule&UserName=").append(encodedUser)
                    .append("&UserPwd=").append(URLEncoder.encode(userPassword, "UTF-8")).append("&nLoc=")
                    .append(numParticipants).append("&Len=").append(duration)
                    .append(StringUtils.isBlank(meetingPassword) ? "" : "&fPasswordRequired=Yes&C_Password="+URLEncoder.encode(meetingPassword, "UTF-8"))
                    .append(StringUtils.isBlank(preferredMeetingId) ? "" : "&MtgID="+URLEncoder.encode(preferredMeetingId, "UTF-8"))
                    .append("&C_UTCTime=0").append("&STpl=CSFScheduleSuccess.tpl")
                    .append("&FTpl=genericfail.tpl").append("&SendNotAboutMtgs=No")
                    .append("&fReserveVideoConf=0").append("&bCreateTinyCTA=1").toString();

                    // Unlike the timer tasks, a failed post here is not retried; the exceptions
                    // below become ServiceInternalError carrying the handle.
                    response = httpPost(webConfCustomPath, formData);
                } catch (MalformedURLException e) {
                    throw new WebConferenceCoreException(CoreExceptionErrorCode.ServiceInternalError,
                            "MalformedURLException", handle, e);
                } catch (IOException e) {
                    throw new WebConferenceCoreException(CoreExceptionErrorCode.ServiceInternalError, "IOException: "
                            + StringUtils.defaultString(e.getMessage()), handle, e);
                } catch (JAXBException e) {
                    throw new WebConferenceCoreException(CoreExceptionErrorCode.ServiceInternalError, "JAXBException: "
                            + StringUtils.defaultString(e.getMessage()), handle, e);
                } catch (Exception e) {
                    throw new WebConferenceCoreException(CoreExceptionErrorCode.ServiceInternalError,
                            StringUtils.defaultString(e.getMessage()), handle, e);
                }

                // A missing reply produces a generic error for this handle without a retry.
                if (response == null) {
                    String errmsg = "Create web conference request failed, bad response from server " + webConfHost;

                    logger.warn(errmsg);
                    throw new WebConferenceCoreException(CoreExceptionErrorCode.WebConferenceGenericError, errmsg,
                            handle);
                }

                // Response received.  Server must be at least be reachable
                status = ServerConnectionStatusCore.LastConnectSucceeded;

                // A non-zero ERROR attribute is turned into an error code from the first message's
                // id, with every message logged.
                if (response.getError() != 0) {
                    String errmsg = "Create web conference request failed";

                    logger.warn(errmsg);
                    List<MPWebMessage> messages = response.getMessages();
                    if (messages != null) {
                        for (MPWebMessage msg : messages) {
                            logger.warn(msg.getMessage());
                        }
                        WebConferenceCoreException ex = new WebConferenceCoreException(
                                mapMPError(messages.get(0).getId()), messages.get(0).getMessage(), handle);

                        // Special case - with the "out of resources" error, a second message (13074)
                        // may carry the number of available resources.
                        if (ex.getCode() == CoreExceptionErrorCode.WebConferenceNoResources) {
                            // The available count is read only when a second message exists and
                            // its id is 13074.
                            if (messages.size() >= 2 && messages.get(1).getId() == 13074) {
                                handleNoResourcesError(messages.get(1).getMessage(), ex);
                            }
                        }

                        throw ex;
                    } else {
                        throw new WebConferenceCoreException(CoreExceptionErrorCode.WebConferenceGenericError, errmsg,
                                handle);
                    }
                }

                // A reply without error carries the meeting, and lastError is cleared.
                MPWebMeeting meeting = response.getMeeting();
                lastError = CoreExceptionErrorCode.NoError;

                try {
                    URL meetingURL = new URL(meeting.getUrl());
                    String initiatorUrl = meetingURL.getProtocol() + "://" + meetingURL.getAuthority()
                    + "/attend/"
                    + encryptString("Type=QuickAttend&uMtgID=" + meeting.getUid() + "&SessionID="
                            + response.getSessionID());

                    // Both the password returned by the server and the one the caller requested go
                    // into the result.
                    MeetingInfoCore info = new MeetingInfoCore(meeting.getUrl(), initiatorUrl, meeting.getId(),
                            meeting.getMeetingPassword(), meetingPassword, meetingTitle);

                    logger.debug("Created web conference, handle = " + handle + ", " + info);
                    for (WebConfListener listener : _listeners) {
                        listener.onWebConferenceCreated(handle, info);
                    }
                } catch (MalformedURLException e) {
                    // An invalid meeting URL is only logged, so listeners get no callback for this
                    // handle.
                    logger.error("Web Conference service returned an invalid URL", e);
                }
            } catch (CoreException e) {
                // Repeats are filtered by processAndNotifyError, apart from codes that come from
                // user actions.
                processAndNotifyError(e); // Just notify about it...the initialize() thread will
                // handle reinitializing if needed.
            } finally {
                checkAndNotifyReadyState();
                updateHealth(status);
            }
        }
    }

    /**
     * Reads the number between ':' and '.' after the last ']' of the message; for example "...]
     * Ports: 12." gives "12", which is added as the WebConfPortsAvail detail, while anything else
     * leaves the exception unchanged.
     */
    private void handleNoResourcesError(String errorMessage, WebConferenceCoreException ex) {
        // Extract the number of available ports from the text after the last ']', between ':' and '.'
        String afterBracket = StringUtils.substringAfterLast(errorMessage, "]");
        String num = StringUtils.substringBetween(afterBracket, ":", ".");
        String num2 = StringUtils.strip(num);
        // If no ':' and '.' pair is found, num is null and isNumeric fails; the isEmpty check is
        // needed because commons-lang isNumeric returns true for "".
        if (!StringUtils.isNumeric(num2) || StringUtils.isEmpty(num2)) {
            return;
        }

        ex.addDetail(CoreExceptionDetailKey.WebConfPortsAvail, num2);
    }

    /**
     * Encode the given string using the character encoding expected by the meeting server for
     * quick-attend URLs.
     * 
     * @param text - plain text that should be encoded
     * @return encoded text
     */
    private String encryptString(String text) {
        // For each byte an uppercase marker from its high nibble is written only when that nibble
        // changes, then a lowercase letter from its low nibble; both are XORed with a 4-bit value
        // that changes after every byte. Example: "T" (0x54) gives "Fe", and a following "y"
        // (0x79) gives "Ek".
        StringBuffer outbuf = new StringBuffer();
        // lchr starts at 32, which no shifted byte can equal (they range from -8 to 7), so the
        // first byte always writes a marker.
        byte lchr = 32, crc = 0;

        // getBytes uses the platform default charset; bytes above 0x7F are negative, and the shift
        // keeps the sign, but the 0x0f masks keep only four bits.
        for (byte achr : text.getBytes()) {
            byte uchr = (byte) (achr >> 4);
            if (uchr != lchr) {
                outbuf.append((char) (65 + (((uchr ^ crc) & 0x0f))));
            }
            lchr = uchr;
            outbuf.append((char) (97 + (((achr ^ crc) & 0x0f))));
            // After the mask crc is at most 15, so the shift gives at most 30; values below 16 are
            // XORed with 3 and the result is masked back to four bits. From 0 the sequence runs 3,
            // 5, 9, 2.
            crc <<= 1;
            if (crc < 0x10) {
                crc ^= 3;
            }
            crc &= 0x0f;
        }

        return outbuf.toString();
    }

    /**
     * Sets up a form POST; every value in the form is URL-encoded, so the form is ASCII and the
     * byte count here matches what writeBytes sends.
     */
    protected void connInitPost(HttpURLConnection conn, String formData) throws ProtocolException {
        conn.setRequestMethod("POST");

        conn.setRequestProperty("User-agent", "Cisco CUPC");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        conn.setRequestProperty("Content-Length", Integer.toString(formData.getBytes().length));
        conn.setRequestProperty("Content-Language", "en-US");

        // Redirects are not followed automatically, so httpPost and httpGet handle 301 and 302
        // themselves and reapply the trust settings and form body.
        conn.setInstanceFollowRedirects(false);
        conn.setAllowUserInteraction(false);
        conn.setDoInput(true);
        conn.setDoOutput(true);

        // Both limits are 10 seconds; when one is hit a SocketTimeoutException is raised, which
        // the timer tasks retry as an unreachable host.
        conn.setConnectTimeout(10 * 1000); // 10 seconds
        conn.setReadTimeout(10 * 1000); // 10 seconds
    }

    /**
     * Builds the URL from the current transport, host, port and path, posts the form, follows at
     * most one 301 or 302, and unmarshals the reply; on a redirect only the transport is stored
     * back.
     */
    protected MPWebResponse httpPost(String path, String formData) throws IOException, JAXBException,
    GeneralSecurityException {
        HttpURLConnection conn = null;

        try {
            URL serverURL = new URL(transport, webConfHost, webConfPort, path);

            conn = openConnection(serverURL);
            connInitPost(conn, formData);
            // getResponseCode below sends the request, so the body must be written and closed
            // first.
            DataOutputStream form = new DataOutputStream(conn.getOutputStream());

            form.writeBytes(formData);
            form.flush();
            form.close();

            // Handle redirect responses (i.e. 301 Moved Permanently & 302
            // Moved Temporarily)
            if (conn.getResponseCode() == 301 || conn.getResponseCode() == 302) {

                conn.disconnect();
                // The Location header must hold an absolute URL; otherwise a MalformedURLException
                // leaves through the caller's handler.
                serverURL = new URL(conn.getHeaderField("Location"));
                transport = serverURL.getProtocol();

                conn = openConnection(serverURL);
                connInitPost(conn, formData);
                form = new DataOutputStream(conn.getOutputStream());

                form.writeBytes(formData);
                form.flush();
                form.close();
            }

            // The reply is fully unmarshalled before returning, so the disconnect in finally does
            // not cut it off.
            return unmarshalResponse(conn, conn.getInputStream());
        } catch (IOException e) {
            // handleHttpIOException throws a mapped exception for -1, 401, 404 and 503; for any
            // other status the original IOException is rethrown.
            handleHttpIOException(conn, e);
            throw e;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Accepts only a content type ending in "xml", such as "application/xml"; anything else, such
     * as "text/html", and an empty body both become ServiceUnexpectedError. An unknown length (-1)
     * passes the empty check.
     */
    private MPWebResponse unmarshalResponse(HttpURLConnection conn, InputStream in) throws JAXBException,
    WebConferenceCoreException, IOException {
        if (!conn.getContentType().endsWith("xml")) {
            if (conn.getContentLength() == 0) {
                logger.warn("Response is not XML.");
            } else if (conn.getContentType().contains("text")) {
                // For text replies up to 256 bytes of the body are logged to show what the server
                // sent.
                byte b[] = new byte[256];
                in.read(b);
                String s = new String(b);

                logger.warn("Response is not XML: " + s + "...");
            }
            throw new WebConferenceCoreException(CoreExceptionErrorCode.ServiceUnexpectedError, "Response is not XML.");
        } else if (conn.getContentLength() == 0) {
            logger.warn("Empty response.");
            throw new WebConferenceCoreException(CoreExceptionErrorCode.ServiceUnexpectedError, "Empty response.");
        }

        // A JAXB Unmarshaller is not thread-safe, and this one is shared by timer tasks and
        // creation threads, so calls are serialized on it.
        synchronized (unmarshaller) {
            return (MPWebResponse) unmarshaller.unmarshal(in);
        }
    }

    /**
     * Turns known HTTP failure statuses into provider exceptions; getResponseCode may itself
     * throw, and that IOException then propagates instead.
     */
    private void handleHttpIOException(HttpURLConnection conn, IOException e) throws IOException {
        if (conn != null) {
            int respCode = conn.getResponseCode();

            logger.warn("Caught IOException.  Response code=" + respCode);

            // -1 means no valid HTTP response was received.
            if (respCode == -1) {
                throw new WebConferenceCoreException(CoreExceptionErrorCode.ServiceUnexpectedError,
                        "Invalid or no response.", e);
            } else if (respCode == 401) {
                // 401 becomes ServiceCredentialsInvalid and 404 becomes ServiceConfigInvalid, both
                // fatal in the timer tasks; 503 below is retried.
                throw new WebConferenceCoreException(CoreExceptionErrorCode.ServiceCredentialsInvalid,
                        "Response from web conf server: HTTP 401 - Unauthorized.", e);
            } else if (respCode == 404) {
                throw new WebConferenceCoreException(CoreExceptionErrorCode.ServiceConfigInvalid,
                        "Response from web conf server: HTTP 404 - Not found.", e);
            } else if (respCode == 503) {
                throw new WebConferenceCoreException(CoreExceptionErrorCode.ServiceNetworkServerUnavailable,
                        "Response from web conf server: HTTP 503 - Unavailable.", e);
            }
        }
    }

    /**
     * GET carries no body, so doOutput stays unset; the timeouts and the manual redirect handling
     * match the POST path.
     */
    protected void connInitGet(HttpURLConnection conn) throws ProtocolException {
        conn.setRequestMethod("GET");
        conn.setRequestProperty("User-agent", "Cisco CUPC");

        conn.setInstanceFollowRedirects(false);
        conn.setAllowUserInteraction(false);
        conn.setDoInput(true);

        conn.setConnectTimeout(10 * 1000); // 10 seconds
        conn.setReadTimeout(10 * 1000); // 10 seconds
    }

    /**
     * Fetches a path, follows at most one 301 or 302, and stores the redirect's transport, host
     * and port for all later requests, posts included.
     */
    protected MPWebResponse httpGet(String path) throws IOException, JAXBException, GeneralSecurityException {
        HttpURLConnection conn = null;

        try {
            URL serverURL = new URL(transport, webConfHost, webConfPort, path);

            conn = openConnection(serverURL);
            connInitGet(conn);
            // With automatic redirects off, a 3xx reply does not throw here, so the status can be
            // checked next.
            InputStream in = conn.getInputStream();

            // Handle redirect responses (i.e. 301 Moved Permanently & 302 Moved Temporarily)
            if (conn.getResponseCode() == 301 || conn.getResponseCode() == 302) {

                conn.disconnect();
                serverURL = new URL(conn.getHeaderField("Location"));
                transport = serverURL.getProtocol();
                if (!webConfHost.equals(serverURL.getHost())) {
                    logger.info("Redirected from " + webConfHost + " to " + serverURL.getHost());
                    webConfHost = serverURL.getHost();
                }
                int port = serverURL.getPort();
                // When the Location header has no explicit port, the scheme's default is used; for
                // example https gives 443.
                if (port == -1) {
                    webConfPort = serverURL.getDefaultPort();
                } else {
                    webConfPort = port;
                }

                conn = openConnection(serverURL);
                connInitGet(conn);
                in = conn.getInputStream();
            }

            return unmarshalResponse(conn, in);
        } catch (IOException e) {
            handleHttpIOException(conn, e);
            throw e;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Opens the connection, arms the authenticator with the current credentials, and for HTTPS
     * applies the certificate level: "0" installs the all-certificate factory plus a host name
     * verifier that only logs mismatches, "2" keeps the platform defaults, and any other value
     * installs the self-signed factory.
     */
    protected HttpURLConnection openConnection(URL url) throws IOException, GeneralSecurityException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

        // Arming happens before each request, because the authenticator clears its credentials
        // after answering one challenge.
        authenticator.initialize(username, password);

        // Apply the configured certificate trust level
        if (conn instanceof HttpsURLConnection) {
            HttpsURLConnection sconn = (HttpsURLConnection) conn;

            if (ALL_CERTS.equals(certLevel)) {
                sconn.setSSLSocketFactory(AllCertSSLSocketFactoryFactory.create()); // user accepts all certs
            } else if (!SIGNED_CERTS.equals(certLevel)) {
                sconn.setSSLSocketFactory(EasySSLSocketFactoryFactory.create()); // user accepts self-signed certs
            }
            // otherwise use system default cert managers and host name verifier

            if (ALL_CERTS.equals(certLevel)) {
                // The verifier returns true for every host name and only logs a warning when the
                // URL host differs from the session's peer host.
                sconn.setHostnameVerifier(new HostnameVerifier() {
                    public boolean verify(String urlHostName, SSLSession session) {
                        if (!urlHostName.equalsIgnoreCase(session.getPeerHost())) {
                            logger.warn("Warning: URL Host: " + urlHostName + " vs. " + session.getPeerHost());
                        }
                        return true;
                    }
                });
            }
        }

        return conn;
    }

    /**
     * Reports an error only when its code differs from lastError or comes from a user action; for
     * example two ServiceNetworkHostUnreachable errors in a row notify once, while
     * WebConferenceNoPermission notifies every time.
     */
    protected void processAndNotifyError(CoreException e) {
        CoreExceptionErrorCode newError = e.getCode();

        if (lastError != newError || isErrorFromUserAction(newError)) {
            lastError = newError;
            notifyError(e);
        }
    }

    /**
     * Assigned in the static initializer and shared by every instance.
     */
    private static Unmarshaller unmarshaller;

    /**
     * Maps the RESPONSE root element; if the ERROR attribute is missing, the int field stays 0,
     * which callers treat as success.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlRootElement(name = "RESPONSE")
    public static class MPWebResponse {
        @XmlAttribute(name = "COMMAND")
        protected String command;

        @XmlAttribute(name = "ERROR")
        protected int error;

        @XmlElement(name = "SESSIONID")
        protected String sessionID;

        @XmlElement(name = "MEETING")
        protected MPWebMeeting meeting;

        @XmlElement(name = "MTGPASSWORDREQUIRED")
        protected String mtgPwdRequired;

        /**
         * Messages sit inside a MESSAGES wrapper; callers treat a null list as having no messages.
         */
        @XmlElementWrapper(name = "MESSAGES")
        @XmlElement(name = "MESSAGE")
        protected List<MPWebMessage> messages;

        public String getCommand() {
            return command;
        }

        public int getError() {
            return error;
        }

        public String getSessionID() {
            return sessionID;
        }

        public MPWebMeeting getMeeting() {
            return meeting;
        }

        /**
         * "Yes" in any letter case means a meeting password is required.
         */
        public boolean getMtgPwdRequired() {
            return mtgPwdRequired.equalsIgnoreCase("Yes");
        }

        public List<MPWebMessage> getMessages() {
            return messages;
        }
    }

    /**
     * Meeting data from a scheduling reply: the ID, UID and URL attributes plus the PASSWORD child
     * element.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class MPWebMeeting {
        @XmlAttribute(name = "ID")
        protected String id;

        @XmlAttribute(name = "UID")
        protected String uid;

        @XmlAttribute(name = "URL")
        protected String url;

        @XmlElement(name = "PASSWORD")
        protected String meetingPassword;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getUrl() {
            return url;
        }

        public String getMeetingPassword() {
            return meetingPassword;
        }
    }

    /**
     * One server message: the numeric ID attribute that mapMPError translates, and the element
     * text logged and passed on as the error message.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class MPWebMessage {
        @XmlAttribute(name = "ID")
        protected int id;

        @XmlValue
        protected String message;

        public int getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Meeting details are unsupported here and always throw.
     */
    @Override
    public MeetingDetailsCore getMeetingDetails(String meetingKey) {
        throw new WebConferenceCoreException(CoreExceptionErrorCode.WebConferenceGenericError,
                "getMeetingDetails is not available for Meeting Place");
    }

    /**
     * Meeting URLs by key are unsupported here and always throw.
     */
    @Override
    public String getMeetingURL(String meetingKey, boolean isHost) {
        throw new WebConferenceCoreException(CoreExceptionErrorCode.WebConferenceGenericError,
                "getMeetingURL is not available for Meeting Place");
    }

    /**
     * Current hosted meetings are unsupported here and always throw.
     */
    @Override
    public List<MeetingInfoCore> getCurrentHostedMeeting() {
        throw new WebConferenceCoreException(CoreExceptionErrorCode.WebConferenceGenericError,
                "getCurrentHostedMeeting is not available for Meeting Place");
    }
}
