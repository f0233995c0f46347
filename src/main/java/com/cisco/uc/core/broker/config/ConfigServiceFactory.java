package com.cisco.uc.core.broker.config;

/**
 * This static factory class provides access to the singleton instances of both the
 * ConfigService and ConfigProducer services.
 */
public class ConfigServiceFactory {

    // only one real instance per Java VM 
    private static ConfigServiceCoreImpl configService;
    private static ConfigProducerImpl configProducer;

    /**
     *  This is a static factory class
     */
    private ConfigServiceFactory() {
    }

    /**
     * Creates the service on the first call; every later call returns that same instance.
     */
    public static ConfigServiceCore ConfigService() {
        if (configService == null) {
            configService = new ConfigServiceCoreImpl();
        }
        return configService;
    }

    /**
     * Same lazy creation for the producer, kept separate from the service instance.
     */
    public static ConfigProducerCore ConfigProducer() {
        if (configProducer == null) {
            configProducer = new ConfigProducerImpl();
        }
        return configProducer;
    }

}
