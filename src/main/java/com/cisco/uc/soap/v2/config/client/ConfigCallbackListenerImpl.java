/*
 * Receives the config callbacks as a JAX-WS endpoint. Each handler logs the operation name at
 * INFO, then prints its arguments to standard output one per line. Nothing is stored or returned.
 */
package com.cisco.uc.soap.v2.config.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.config.types.Config;
import com.cisco.uc.soap.v2.config.types.ConfigCapability;
import com.cisco.uc.soap.v2.config.types.ConfigDataType;

import java.util.List;
import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * Because endpointInterface is set, the runtime takes the operation, wrapper and parameter
 * mappings from ConfigCallbackListener's annotations, not from this class.
 */
@WebService(portName = "ConfigCallbackListenerSOAP", serviceName = "ConfigCallbackListener", targetNamespace = "http://client.config.v2.soap.uc.cisco.com", wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/ConfigCallbackListener.wsdl", endpointInterface = "com.cisco.uc.soap.v2.config.client.ConfigCallbackListener")

public class ConfigCallbackListenerImpl implements ConfigCallbackListener {

    /**
     * A single static logger is shared by all handlers.
     */
    private static final Logger LOG = Logger.getLogger(ConfigCallbackListenerImpl.class.getName());

    @Override
    public void onConfigDataDeleted(int sequenceNumber, String clientId, ConfigDataType configType, String key) {
        LOG.info("Executing operation onConfigDataDeleted");
        // The int prints as a decimal. Null references print as the text null, so missing
        // arguments do not throw here.
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(configType);
        System.out.println(key);
    }

    @Override
    public void onConfigDataUpdated(int sequenceNumber, String clientId, ConfigDataType configType, String key,
        String value) {
        LOG.info("Executing operation onConfigDataUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(configType);
        System.out.println(key);
        System.out.println(value);
    }

    @Override
    public void onError(OnError parameters) {
        LOG.info("Executing operation onError");
        // The output depends on OnError's toString.
        System.out.println(parameters);
    }

    @Override
    public void onCapabilitiesUpdated(int sequenceNumber, String clientId, List<ConfigCapability> capabilities) {
        LOG.info("Executing operation onCapabilitiesUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        // Printing the list shows each element through its own toString, inside brackets.
        System.out.println(capabilities);
    }

    @Override
    public void onConfigSnapshot(int sequenceNumber, String clientId, List<Config> configs,
        List<ConfigCapability> capabilities) {
        LOG.info("Executing operation onConfigSnapshot");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        // configs and capabilities are printed separately, so a snapshot produces two list lines
        // after the id lines.
        System.out.println(configs);
        System.out.println(capabilities);
    }

    @Override
    public void onConfigDataCreated(int sequenceNumber, String clientId, ConfigDataType configType, String key,
        String value) {
        LOG.info("Executing operation onConfigDataCreated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(configType);
        System.out.println(key);
        System.out.println(value);
    }

}
