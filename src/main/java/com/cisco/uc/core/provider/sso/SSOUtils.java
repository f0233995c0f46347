/*
 * Static helpers for the Kerberos code: realm lookup, a token-trace switch and hex dumps to the
 * debug log. The realm from the default Kerberos credentials wins; the upper-cased local domain is
 * kept when there are none or the lookup throws.
 */
package com.cisco.uc.core.provider.sso;

import com.cisco.uc.core.common.utils.DomainUtils;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import sun.security.krb5.Credentials;

public class SSOUtils {

	private static Logger logger = Logger.getLogger("SSOProvider");
	private static final String SSO_TOKEN_LOGGING_PROP_KEY = "sso.token.logging.on";

	static String getRealm() {

		String realm = StringUtils.upperCase(DomainUtils.getDomain()); 

	    try {
    		Credentials defaultCredentials = Credentials.acquireDefaultCreds();

    		if (logger.isDebugEnabled() && SSOUtils.isTokenTraceEnabled()) {
    			logger.debug("defaultCredentials : " + defaultCredentials); 
    		}

    		if (defaultCredentials != null) {
    			realm = defaultCredentials.getClient().getRealmString();
    		}
    	} catch (Throwable t) {
    		//realm is already set to the default                
    		logger.error("an error occurred getting the default credentials", t);
    	}
    	logger.info("realm is : " + realm);
	    return realm;
	}
	
	static boolean isTokenTraceEnabled() {
		return (System.getProperty(SSO_TOKEN_LOGGING_PROP_KEY) != null);
	}

	static void logFormattedBytes(byte[] bytes) {
		String s = "";
		
		for (int i=0; i<bytes.length; i++) {
			s += String.format("%02x ", bytes[i]);

			// Logs a line after every 16 bytes, each byte shown as two hex digits and a space; 20
			// bytes give one line of 16 and a final line of 4.
			if ((i+1)%16 == 0) {
				logger.debug(s);
				s = "";
			}
		}

		if (!s.isEmpty()) {
			logger.debug(s);
		}
	}
}
