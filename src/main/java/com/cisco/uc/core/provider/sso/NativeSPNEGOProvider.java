/*
 * Gives Java one shared object whose single native method asks the system library for a token for
 * a target name; the library loads when the class initializes.
 */
package com.cisco.uc.core.provider.sso;

import com.cisco.uc.core.provider.common.LoadSystemLib;

import org.apache.log4j.Logger;

public class NativeSPNEGOProvider {
    private static final Logger LOG = Logger.getLogger("NativeSPNEGOProvider");

    private static NativeSPNEGOProvider _instance;

    static {
        LOG.debug("NativeSPNEGOProvider loading system library...");
        LoadSystemLib.loadSystemLibrary();
    }

    private NativeSPNEGOProvider() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static NativeSPNEGOProvider getInstance() {
        if (null == _instance) {
            _instance = new NativeSPNEGOProvider();
        }
        return _instance;
    }

    public native byte[] getLoggedInUsersToken(String targetName);
}
