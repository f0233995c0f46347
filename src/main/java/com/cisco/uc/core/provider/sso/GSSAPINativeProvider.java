/*
 * Registers a security provider named GSSAPI-NATIVE that maps one SASL client factory service to a
 * factory class, so SASL client lookups can find that factory once the provider is installed.
 */
package com.cisco.uc.core.provider.sso;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.Provider;

public class GSSAPINativeProvider extends Provider {

	private static final long serialVersionUID = -8692444101960661618L;

	private static final String INFO = "GSSAPI-NATIVE INFO";

    public GSSAPINativeProvider() {
        super("GSSAPI-NATIVE", 1.1, INFO);
        // register the SASL client factory for the native GSSAPI mechanism
        AccessController.doPrivileged(new PrivilegedAction<Object>() {
            public Object run() {  
                // The key uses the SaslClientFactory.<mechanism> form that the SASL framework
                // searches.
                put("SaslClientFactory.GSSAPI-NATIVE",
                    "com.cisco.uc.core.provider.sso.GSSAPINativeSaslClientFactory");
                return null;
            }
        });  
    }  
}
