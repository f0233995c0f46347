package com.cisco.uc.core.broker.presence;

/**
 * The Class PresenceServiceFactory.
 */
public class PresenceServiceFactory {

    /** The presence service. */
    private static PresenceServiceCoreImpl presenceService;

    /**
     * Instantiates a new presence service factory.
     */
    private PresenceServiceFactory() {}

    /**
     * Creates a new PresenceService object.
     * 
     * @return the presence service core
     */
    public static PresenceServiceCore PresenceService() {
        // Creates the implementation on the first call only; every later call returns that same
        // instance.
        if( presenceService == null ) {
            presenceService = new PresenceServiceCoreImpl();
        }

        return presenceService;
    }
}
