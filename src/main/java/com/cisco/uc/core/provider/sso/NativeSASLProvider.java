/*
 * Exposes a native SASL security-context session as one shared Java object. The static block loads
 * the system library when the class initializes, so the library is in place before any native
 * method can run. getInstance creates the instance on its first call.
 */
package com.cisco.uc.core.provider.sso;

import com.cisco.uc.core.provider.common.LoadSystemLib;

import org.apache.log4j.Logger;

public class NativeSASLProvider {
    private static final Logger LOG = Logger.getLogger("NativeSASLProvider");

    private static NativeSASLProvider _instance;

    static {
        LOG.debug("NativeSASLProvider loading system library...");
        LoadSystemLib.loadSystemLibrary();
    }

    private NativeSASLProvider() {
    }

    /**
     * Later calls return the same instance, so all callers share one native session object.
     */
    public static NativeSASLProvider getInstance() {
        if (null == _instance) {
            _instance = new NativeSASLProvider();
        }

        return _instance;
    }

    public native void create(String userNameWithDomain, boolean clientFirst);

    public native byte[] evaluateChallenge(byte[] clientIncemingToken, int returnTokenSize);

    public native boolean isComplete();

    public native long getMaxTokenSize();

    public native byte[] wrap(byte[] clientIncemingToken, int returnTokenSize);

    public native byte[] unwrap(byte[] clientIncemingToken, int returnTokenSize);

    public native void destroy();

}
