package com.cisco.uc.core.broker.common;

/**
 * These are compile-time constants, so any class using them must be recompiled when they change.
 */
public class BrokerLayerConstants {

    /**
     * For config service, if true values will be read from a local
     * properties file. If false will pull values from backend. 
    */
    public static final boolean READ_CONFIG_DATA_FROM_LOCAL_PROPERTIES_FILE = false;
    
    public static final String CSF_ADDRESS_FILE = "CsfAddress.dat";
    
    public static final int SHUTDOWN_TIMER = 300;
    
}
