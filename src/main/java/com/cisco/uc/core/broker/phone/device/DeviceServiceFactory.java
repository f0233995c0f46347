package com.cisco.uc.core.broker.phone.device;

import com.cisco.uc.core.broker.phone.CtiLibLoader;

/**
 * Static factory exposing the shared device service components of this package.
 */
public class DeviceServiceFactory
{

    private static CtiLibLoader ctiLibLoader;
    
    /**
     * Explicitly marked as private to tell you this is a static factory
    */
    private DeviceServiceFactory() { /*NO-OP*/}
    
    /**
     * Get the singleton {@link CtiLibLoader} instance 
     * 
     * @return {@link CtiLibLoader}
     */
    public static CtiLibLoader CtiLibLoader() {
        if (ctiLibLoader == null) {
            ctiLibLoader = new CtiLibLoader();
        }
        return ctiLibLoader;
    }

    private static DeviceProducer deviceProducer;
    public static DeviceProducer DeviceProducer() {
        // The producer wraps the shared service from DeviceServiceCore(), so both always refer to
        // the same service.
        if (deviceProducer==null) {
            deviceProducer=new DeviceProducerImpl(DeviceServiceCore());
        }
        return deviceProducer;
    }
    
    private static DeviceServiceCoreImpl deviceService;
    
    /**
     * Always a DeviceServiceCoreImpl, which the producer's cast in onProviderDeviceUpdate
     * requires.
     */
    public static DeviceServiceCore DeviceServiceCore() {
        if (deviceService == null) {
            deviceService=new DeviceServiceCoreImpl();
        }
        return deviceService;
    }
}
