/*
 * Implements the server side of the config service. Each of the five operations writes an INFO log
 * line naming itself, then prints every argument it received to standard output, one per line, in
 * parameter order. No state is kept between calls, and none of the declared exceptions is thrown
 * here, so every request that reaches this class completes with an empty response.
 */
package com.cisco.uc.soap.v2.config.service;

import java.util.logging.Logger;

/**
 * Ties this class to the ConfigServiceSOAP port and loads the contract from a ConfigService.wsdl
 * resource on the classpath. The endpointInterface string must name the interface exactly, because
 * the runtime takes the operations and their wrapper mapping from there rather than from this
 * class.
 */
@javax.jws.WebService(
                      serviceName = "ConfigService",
                      portName = "ConfigServiceSOAP",
                      targetNamespace = "http://service.config.v2.soap.uc.cisco.com",
                      wsdlLocation = "classpath:ConfigService.wsdl",
                      endpointInterface = "com.cisco.uc.soap.v2.config.service.ConfigService")

public class ConfigServiceImpl implements ConfigService {

    /**
     * A single logger, named after this class, is shared by all operations.
     */
    private static final Logger LOG = Logger.getLogger(ConfigServiceImpl.class.getName());

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.config.service.ConfigService#updateConfigData(java.lang.String clientId, com.cisco.uc.soap.v2.config.types.ConfigDataType ctype, java.lang.String key, java.lang.String value)*
     */
    @Override
    public void updateConfigData(java.lang.String clientId, com.cisco.uc.soap.v2.config.types.ConfigDataType ctype, java.lang.String key, java.lang.String value) throws UpdateConfigDataException {
        LOG.info("Executing operation updateConfigData");
        // println(Object) prints a null argument as the word null rather than failing, and ctype
        // is printed through its toString.
        System.out.println(clientId);
        System.out.println(ctype);
        System.out.println(key);
        System.out.println(value);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.config.service.ConfigService#unsubscribe(java.lang.String clientId)*
     */
    @Override
    public void unsubscribe(java.lang.String clientId) throws UnsubscribeException {
        // Only the client id arrives, so only that value is printed.
        LOG.info("Executing operation unsubscribe");
        System.out.println(clientId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.config.service.ConfigService#subscribe(java.lang.String clientId)*
     */
    @Override
    public void subscribe(java.lang.String clientId) throws SubscribeException {
        // Does the same as unsubscribe: log the operation name, then print the client id.
        LOG.info("Executing operation subscribe");
        System.out.println(clientId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.config.service.ConfigService#createConfigData(java.lang.String clientId, com.cisco.uc.soap.v2.config.types.ConfigDataType ctype, java.lang.String key, java.lang.String value)*
     */
    @Override
    public void createConfigData(java.lang.String clientId, com.cisco.uc.soap.v2.config.types.ConfigDataType ctype, java.lang.String key, java.lang.String value) throws CreateConfigDataException {
        // Prints the same four values, in the same order, as updateConfigData.
        LOG.info("Executing operation createConfigData");
        System.out.println(clientId);
        System.out.println(ctype);
        System.out.println(key);
        System.out.println(value);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.config.service.ConfigService#deleteConfigData(java.lang.String clientId, com.cisco.uc.soap.v2.config.types.ConfigDataType ctype, java.lang.String key)*
     */
    @Override
    public void deleteConfigData(java.lang.String clientId, com.cisco.uc.soap.v2.config.types.ConfigDataType ctype, java.lang.String key) throws DeleteConfigDataException {
        // Prints three values, since a delete carries no value element.
        LOG.info("Executing operation deleteConfigData");
        System.out.println(clientId);
        System.out.println(ctype);
        System.out.println(key);
    }

}
