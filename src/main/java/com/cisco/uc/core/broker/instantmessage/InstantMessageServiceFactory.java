package com.cisco.uc.core.broker.instantmessage;

/**
 * Factory containing method calls to acquire an InstantMessageService API.
 *
 */
public class InstantMessageServiceFactory {

    private static InstantMessageServiceCoreImpl service = null;

    /**
     * Prevent direct initialization.
     */
    private InstantMessageServiceFactory() {
    }

    /**
     * Acquires an instance of an instant message service (Singleton).
     * @return An InstantMessageService instance.
     */
    public static InstantMessageServiceCore InstantMessageService() {
        // Created on first call and shared by all later calls. Callers see only the interface, and
        // initialize is not called here.
        if (service == null) {
            service = new InstantMessageServiceCoreImpl();
        }

        return service;
    }
}
