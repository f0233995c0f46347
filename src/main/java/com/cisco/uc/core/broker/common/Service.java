package com.cisco.uc.core.broker.common;

/**
 * This Service interface defines the basis methods for life time management of
 * a service.
 * 
 * 
 */
public interface Service {

    /**
     * Initializes the service.
     */
    public void init();

    /**
     * Destructs the service.
     */
    public void destroy();

    /**
     * 
     * @return True if the service is fully initialized.
     */
    public Boolean isInitialized();
}
