/*
 * Wraps a native Active Directory contact library behind a lazily created singleton. The static
 * initializer loads both native libraries before any instance exists. The constructor then calls
 * the native initialize, so getInstance returns an object whose native side is already set up.
 * Each lookup wrapper rejects a null argument or an unloaded library by logging and returning
 * null. Otherwise it forwards to the matching native method and returns that result as is. The
 * wrappers are synchronized on the one instance, so calls made through them never overlap.
 */
package com.cisco.uc.core.provider.contact.activedirectory;

import java.util.List;

import org.apache.log4j.Logger;

public class ADTermination {

    /**
     * Uses the same logger name as NativeDirectoryLogManager, so output from both classes goes to
     * one log category.
     */
    private static final Logger LOGGER = Logger.getLogger("ContactActiveDirectoryProvider");

    private static ADTermination instance;
    /**
     * Set only after both libraries load, and every lookup wrapper checks it before making its
     * native call.
     */
    private static boolean _initialized = false;

    protected ADTermination() {
        initialize();
    }

    static {
        // Runs once at class initialization, before any constructor call, because the native
        // methods can only be bound after their libraries are loaded.
        try {
            System.loadLibrary("win-ad-provider");
            System.loadLibrary("win-ad-provider-jni");
            _initialized = true;
        }
        catch (UnsatisfiedLinkError e) {
            LOGGER.debug("Could not initialize - WIN-AD-PROVIDER or WIN-AD-PROVIDER-JNI "
                    + "DLL's may be missing", e);
            // Rethrowing makes class initialization fail, so the class cannot be used at all
            // rather than existing with unbound native methods.
            throw e;
        }
    }

    /**
     * @return singleton instance of ADTermination.
     */
    synchronized public static ADTermination getInstance() {
        // The class-level lock of this static synchronized method guards the lazy creation, so
        // concurrent first callers still get exactly one instance.
        if (instance == null) {
            instance = new ADTermination();
            LOGGER.debug("Initialized new JNI interface");

        }
        return instance;
    }

    public native void initialize();

    public native void destroy();

    public native void systemEventNotification();

    public native void setAdminConfigData(Object configData);

    public native void onAdminConfigDataChange(Object changedConfigData);

    public native boolean setCredentials(String username, String password);

    public native List<ADContactDataCore> getContactsByCommonName(String commonName);

    public native List<ADContactDataCore> getContactsByDisplayName(String commonName);

    public native List<ADContactDataCore> getContactsByPhoneNumber(String phoneNumber);

    public native List<ADContactDataCore> getContactsByUserName(String userName);

    public native List<ADContactDataCore> getContactsByUri(String uri);

    public native List<ADContactDataCore> getContactsByEmailAddress(String emailAddress);

    public native ADContactDataCore getMyContactDetails();

    public native List<ADContactDataCore> getContactsThatMatchSearchString(String searchString, int upperLimit);

    public native ADServerInformation getConnectionStatus();

    /**
     * If commonName is null or the library is not loaded, this logs the argument and returns null.
     * Otherwise it returns whatever the native search produces, without checking it.
     */
    synchronized public List<ADContactDataCore> lookupContactsByCommonName(String commonName) {
        List<ADContactDataCore> result = null;
        if (commonName == null || !_initialized) {
            LOGGER.error("NULL parameter or not initialized [" + commonName + "]");
            return result;
        }
        result = getContactsByCommonName(commonName);
        return result;
    }

    synchronized public List<ADContactDataCore> lookupContactsByDisplayName(String displayName) {
        List<ADContactDataCore> result = null;
        if (displayName == null || !_initialized) {
            LOGGER.error("NULL parameter or not initialized [" + displayName + "]");
            return result;
        }
        result = getContactsByDisplayName(displayName);
        return result;
    }

    synchronized public List<ADContactDataCore> lookupContactsByPhoneNumber(String phoneNumber) {
        List<ADContactDataCore> result = null;
        if (phoneNumber == null || !_initialized) {
            LOGGER.error("NULL parameter or not initialized [" + phoneNumber + "]");
            return result;
        }
        result = getContactsByPhoneNumber(phoneNumber);
        return result;
    }

    synchronized public List<ADContactDataCore> lookupContactsByUserName(String userName) {
        List<ADContactDataCore> result = null;
        if (userName == null || !_initialized) {
            LOGGER.error("NULL parameter or not initialized [" + userName + "]");
            return result;
        }
        result = getContactsByUserName(userName);
        return result;
    }

    synchronized public List<ADContactDataCore> lookupContactsByUri(String uri) {
        List<ADContactDataCore> result = null;
        if (uri == null || !_initialized) {
            LOGGER.error("NULL parameter or not initialized [" + uri + "]");
            return result;
        }
        result = getContactsByUri(uri);
        return result;
    }

    synchronized public List<ADContactDataCore> lookupContactsByEmailAddress(String emailAddress) {
        List<ADContactDataCore> result = null;
        if (emailAddress == null || !_initialized) {
            LOGGER.error("NULL parameter or not initialized [" + emailAddress + "]");
            return result;
        }
        result = getContactsByEmailAddress(emailAddress);
        return result;
    }

    synchronized public ADContactDataCore lookupMyContactDetails() {
        if (!_initialized) {
            LOGGER.error("Provider Not initialized.");
            return null;
        }
        return getMyContactDetails();
    }

    /**
     * Only searchString is validated here. upperLimit goes to the native search with no range
     * check.
     */
    synchronized public List<ADContactDataCore> lookupContactsThatMatchSearchString(String searchString, int upperLimit) {
        List<ADContactDataCore> result = null;
        if (searchString == null || !_initialized) {
            LOGGER.error("NULL parameter or not initialized [" + searchString + "]");
            return result;
        }
        result = getContactsThatMatchSearchString(searchString, upperLimit);
        return result;
    }

    /**
     * Takes no argument, so the load flag is the only thing checked before the native status call.
     */
    synchronized public ADServerInformation getServerStatus() {
        if (!_initialized) {
            LOGGER.error("Provider Not initialized.");
            return null;
        }
        return getConnectionStatus();
    }

}
