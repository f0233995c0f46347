package com.cisco.uc.core.broker.info;

/**
 * Factory containing method calls to acquire a InformationService.
 *
 *
 */
public class InformationServiceFactory {
    private static InfoServiceImpl service = null;

    /**
     * Prevent initialization.
     */
    private InformationServiceFactory() {
    }

    /**
     * Acquires an instance of an information service (Singleton).
     * @return An informationservice instance.
     */
    public static InfoService InfoService() {
        // Created on first call and returned to all later calls. init is not called here.
        if (service == null) {
            service = new InfoServiceImpl();
        }
        return service;
    }
}
