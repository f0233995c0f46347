package com.cisco.uc.core.provider.sso;

import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.sso.FailedToGetTokenCoreException;
import com.cisco.uc.core.common.utils.DomainUtils;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.SystemEvent;

import java.security.Security;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

import sun.security.krb5.internal.tools.Kinit;

/**
 * SSOProvider manages SSO Tokens using Kerberos
 *
 */

public class SSOProviderImpl extends SSOProvider {

	private static Logger logger = Logger.getLogger("SSOProvider");
	/**
	 * Set by init() and read on every token request. Until init() runs, it is null and
	 * getLoggedInUsersToken throws the realm error.
	 */
	private static String realm;
	// persist the SSO Server provided when the user logs in.
	// this could be null if no token has been requested yet.
	private static String cachedSSOServer;
	/**
	 * Passed as the maximum wait and the retry interval when resolving the Active Directory FQDN.
	 */
	private static final long MAX_TIME_TO_WAIT_MS = 3 * 1000L;
	private static final long RETRY_INTERVAL_MS = 500L;

	/**
	 * Create a new {@link SSOProviderImpl}.
	 * 
	 */
	public SSOProviderImpl(ProviderID id) {
		super(id);
	}

	public void destroy() {
		logger.debug("SSOProvider Destroyed");
	}

	public void init() {

		realm = SSOUtils.getRealm();

		logger.debug("Adding Security Provider");
		try {
			GSSAPINativeProvider provider = new GSSAPINativeProvider();
			// Checking by name avoids a second registration when init() runs more than once.
			if (Security.getProvider(provider.getName()) == null) {
				Security.addProvider(provider);
			}			
		} catch (Throwable t) {
			// Only logged. Sasl.createSaslClient then cannot find GSSAPI-NATIVE, but init still
			// completes.
			logger.error("Error adding Native GSSAPI Security Provider");
		}
		logger.debug("SSOProvider Initialized");
	}

	public void onAdminConfigDataChange(CDSConfigData config) {
		// This does not act on changed in an updated CDSConfigData
	}

	public void setAdminConfigData(CDSConfigData config) {
		// This does not act on the data in the CDSConfigData
	}

	/**
	 * System notifications on system event changes. 
	 *
	 * @param sysEvent system event
	 */
	public void systemEventNotification(SystemEvent sysEvent) {
		// This does not need to act on this situation.
	}

	// requests a token for the SSO server used by the last token request
	public String getLoggedInUsersTokenUsingCachedSSOServer() {
		return getLoggedInUsersToken(cachedSSOServer);
	}

	/**
	 * @see com.cisco.uc.core.provider.common.SSOTokenGenerator#getLoggedInUsersToken(String)
	 */
	public synchronized String getLoggedInUsersToken(String ssoServer) {

		if (logger.isDebugEnabled()) {
			logger.debug("getting logged in users token using ssoServer=[" + ssoServer + "]");
		}

		// Checked before caching, so this method never caches a blank server; getToken caches
		// without a check.
		if (StringUtils.isBlank(ssoServer)) {
			String message = "The ssoServer server was not specified, the FQDN of the SSO server is required to get the Service Ticket";
			logger.error(message);
			throw new FailedToGetTokenCoreException(CoreExceptionErrorCode.SSOProviderError, message);
		}

		cachedSSOServer = ssoServer;

		if (StringUtils.isBlank(realm)) {
			String message = "The Kerberos Realm could not be determined, the realm is required to get the Service Ticket";
			logger.error(message);
			throw new FailedToGetTokenCoreException(CoreExceptionErrorCode.SSOProviderError, message);
		}

		// The returned name is discarded. Only the wait for resolution matters here.
		DomainUtils.resolveHostname(DomainUtils.getActiveDirectoryFQDN(),
				MAX_TIME_TO_WAIT_MS, RETRY_INTERVAL_MS);

		try {
			String targetServerSpn = "HTTP/" + ssoServer + "@" + realm;
			byte[] spnegoToken = NativeSPNEGOProvider.getInstance().getLoggedInUsersToken(targetServerSpn);

			if (spnegoToken == null) {
				logger.error("SPNEGO Token is null");
			}

			logger.debug("native result length : " + spnegoToken.length);

			if (logger.isDebugEnabled() && SSOUtils.isTokenTraceEnabled()) {
				logger.debug("unencoded token :");
				SSOUtils.logFormattedBytes(spnegoToken);
			}

			String result = new String(Base64.encodeBase64(spnegoToken));			

			if (logger.isDebugEnabled() && SSOUtils.isTokenTraceEnabled()) {
				logger.debug("encoded token is : ");
				SSOUtils.logFormattedBytes(result.getBytes());
				logger.debug("string format of encoded token : " + result);
			}

			return result;
		} catch (Throwable t) {
			String message = "An Exception occurred while getting the logged in users SSO Token : " + t.getMessage();
			logger.error(message, t);
			throw new FailedToGetTokenCoreException(CoreExceptionErrorCode.SSOProviderGSSAPIError, message);
		}
	}

	public String getToken(String username, String password, String domain, String ADServer, String SSOServer) {

		if (logger.isDebugEnabled()) {
			logger.debug("getting token using username/password adServer=[" + ADServer + "] ssoServer=[" + SSOServer
					+ "] realm=[" + domain + "]");
		}

		byte[] spnegoToken = {};
		GSSName gssServerName = null;
		GSSContext clientContext = null;

		// Cached before any validation, even if the request then fails.
		cachedSSOServer = SSOServer;

		try {
			// These JVM-wide properties affect every later Kerberos use in the process. Java
			// requires realm and KDC to be set together, and they must be set before Kinit runs.
			System.setProperty("java.security.krb5.realm", domain);
			System.setProperty("java.security.krb5.kdc", ADServer);

			GSSManager manager = GSSManager.getInstance();
			Oid spnegoMechOid = new Oid("1.3.6.1.5.5.2");	

			logger.debug("set system properties");

			// obtain a TGT for the given user before requesting the service ticket
			String[] args = { username + "@" + domain, password };
			// Kinit stores the TGT in the default credential cache. The null credential passed to
			// createContext below then picks it up.
			Kinit.main(args);

			logger.debug("called Kinit");

			// Create a GSSName out of the server's service principal name.
			gssServerName = manager.createName("HTTP/" + SSOServer + "@" + domain, GSSName.NT_USER_NAME);

			// Create a GSSContext with the Server.
			// - We pass null for our credential to indicate the default
			// principal.
			// - gssName is the name of the target, canonicalized for SPNEGO.
			// - The DEFAULT_LIFETIME lets the mech pick the lifetime
			
			clientContext = manager.createContext(gssServerName.canonicalize(spnegoMechOid),
					spnegoMechOid, null, GSSContext.DEFAULT_LIFETIME);
			 
			// Delegation forwards the user's TGT so the SSO server can act on the user's behalf.
			clientContext.requestCredDeleg(true);
			// One call with an empty input yields the initial SPNEGO token; no further round trip
			// happens here.
			spnegoToken = clientContext.initSecContext(spnegoToken, 0, spnegoToken.length);

			if (logger.isDebugEnabled() && SSOUtils.isTokenTraceEnabled()) {
				logger.debug("unencoded token :");
				SSOUtils.logFormattedBytes(spnegoToken);
			}

			String result = new String(Base64.encodeBase64(spnegoToken));

			if (logger.isDebugEnabled() && SSOUtils.isTokenTraceEnabled()) {
				logger.debug("encoded token is : ");
				SSOUtils.logFormattedBytes(result.getBytes());
				logger.debug("string format of encoded token : " + result);
			}

			return result;
		} catch (GSSException ex) {
			String message = "A GSSAPI Exception occurred while getting the logged in users SSO Token : " + ex.getMessage();
			logger.error(message, ex);
			throw new FailedToGetTokenCoreException(CoreExceptionErrorCode.SSOProviderGSSAPIError, message);
		}
	}
}
