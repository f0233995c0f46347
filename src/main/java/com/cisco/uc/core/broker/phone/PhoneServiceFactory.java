/*
 * Hands out one lazily created instance for each phone service type through static accessors,
 * keeping each one in a static field after its first use. PhoneService also links the shared
 * CallStatsSubService into the PhoneServiceCoreImpl it builds, so that core and the
 * CallStatsSubService accessor refer to the same stats object.
 */
package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.broker.phone.stats.CallStatsSubService;

/**
 * Factory class for creating phone services.
 */
public class PhoneServiceFactory {

    private static SoftphoneSubService softphoneSubService;
    private static DeskphoneSubService deskphoneSubService;
    private static CallStatsSubService callStatsSubService;
    private static PhoneServiceCoreImpl phoneService;

    /**
     * Private, so the class itself is never instantiated and only its static accessors are used.
     */
    private PhoneServiceFactory() {

    }

    public static SoftphoneSubService SoftphoneSubService() {
        if (softphoneSubService == null)
        	softphoneSubService = new SoftphoneSubService();
        return softphoneSubService;
    }

    public static DeskphoneSubService DeskphoneSubService() {
        if (deskphoneSubService == null) {
			deskphoneSubService = new DeskphoneSubService();
		}
        return deskphoneSubService;
    }
    
    public static CallStatsSubService CallStatsSubService() {
        if (callStatsSubService == null) {
			callStatsSubService = new CallStatsSubService();
		}
        return callStatsSubService;
    }

    /**
     * Returns the interface type, while the field keeps the concrete class so that
     * setCallStatsSubService can be called on it.
     */
    public static PhoneServiceCore PhoneService() {
        if (phoneService == null) {
        	phoneService = new PhoneServiceCoreImpl();
            // Runs only when the core is first created. It goes through the accessor, so the stats
            // service is also created here if nothing has asked for it yet.
            phoneService.setCallStatsSubService(CallStatsSubService());
        }
        return phoneService;
    }
}
