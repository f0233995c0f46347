/*
 * A command-line driver that builds a proxy for the callback port and sends each of the six
 * one-way operations once, in a fixed order, using default argument values. It then terminates the
 * JVM.
 */
package com.cisco.uc.soap.v2.config.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.config.types.Config;
import com.cisco.uc.soap.v2.config.types.ConfigCapability;
import com.cisco.uc.soap.v2.config.types.ConfigDataType;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;

public final class ConfigCallbackListener_ConfigCallbackListenerSOAP_Client {

    /**
     * This QName has the same namespace and local part as ConfigCallbackListener_Service.SERVICE,
     * so either can be passed to the service constructor.
     */
    private static final QName SERVICE_NAME = new QName("http://client.config.v2.soap.uc.cisco.com", "ConfigCallbackListener");

    /**
     * The constructor is private so the class only runs through main.
     */
    private ConfigCallbackListener_ConfigCallbackListenerSOAP_Client() {
    }

    /**
     * An optional first argument chooses the WSDL. Without it, the static default location is
     * used.
     */
    public static void main(String args[]) throws Exception {
        URL wsdlURL = ConfigCallbackListener_Service.WSDL_LOCATION;
        if (args.length > 0) {
            File wsdlFile = new File(args[0]);
            try {
                // An existing local path is turned into a file URL. Any other text is parsed as a
                // URL.
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                // If the URL is malformed, the stack trace is printed and wsdlURL keeps the
                // default, so the run continues.
                e.printStackTrace();
            }
        }

        // The proxy is built from the chosen WSDL.
        ConfigCallbackListener_Service ss = new ConfigCallbackListener_Service(wsdlURL, SERVICE_NAME);
        // All six calls below go through this same proxy.
        ConfigCallbackListener port = ss.getConfigCallbackListenerSOAP();

        {
        System.out.println("Invoking onConfigDataDeleted...");
        int _onConfigDataDeleted_sequenceNumber = 0;
        String _onConfigDataDeleted_clientId = "";
        // The enum argument is sent as null, alongside a zero sequence number and empty strings.
        ConfigDataType _onConfigDataDeleted_configType = null;
        String _onConfigDataDeleted_key = "";
        // Because the operation is @Oneway, this call returns without waiting for any reply from
        // the endpoint.
        port.onConfigDataDeleted(_onConfigDataDeleted_sequenceNumber, _onConfigDataDeleted_clientId, _onConfigDataDeleted_configType, _onConfigDataDeleted_key);


        }
        {
        System.out.println("Invoking onConfigDataUpdated...");
        int _onConfigDataUpdated_sequenceNumber = 0;
        String _onConfigDataUpdated_clientId = "";
        ConfigDataType _onConfigDataUpdated_configType = null;
        String _onConfigDataUpdated_key = "";
        String _onConfigDataUpdated_value = "";
        port.onConfigDataUpdated(_onConfigDataUpdated_sequenceNumber, _onConfigDataUpdated_clientId, _onConfigDataUpdated_configType, _onConfigDataUpdated_key, _onConfigDataUpdated_value);


        }
        {
        System.out.println("Invoking onError...");
        // The whole BARE message body is passed here as null.
        OnError _onError_parameters = null;
        port.onError(_onError_parameters);


        }
        {
        System.out.println("Invoking onCapabilitiesUpdated...");
        int _onCapabilitiesUpdated_sequenceNumber = 0;
        String _onCapabilitiesUpdated_clientId = "";
        // A null list is passed here, not an empty one.
        List<ConfigCapability> _onCapabilitiesUpdated_capabilities = null;
        port.onCapabilitiesUpdated(_onCapabilitiesUpdated_sequenceNumber, _onCapabilitiesUpdated_clientId, _onCapabilitiesUpdated_capabilities);


        }
        {
        System.out.println("Invoking onConfigSnapshot...");
        int _onConfigSnapshot_sequenceNumber = 0;
        String _onConfigSnapshot_clientId = "";
        List<Config> _onConfigSnapshot_configs = null;
        List<ConfigCapability> _onConfigSnapshot_capabilities = null;
        port.onConfigSnapshot(_onConfigSnapshot_sequenceNumber, _onConfigSnapshot_clientId, _onConfigSnapshot_configs, _onConfigSnapshot_capabilities);


        }
        {
        System.out.println("Invoking onConfigDataCreated...");
        int _onConfigDataCreated_sequenceNumber = 0;
        String _onConfigDataCreated_clientId = "";
        ConfigDataType _onConfigDataCreated_configType = null;
        String _onConfigDataCreated_key = "";
        String _onConfigDataCreated_value = "";
        port.onConfigDataCreated(_onConfigDataCreated_sequenceNumber, _onConfigDataCreated_clientId, _onConfigDataCreated_configType, _onConfigDataCreated_key, _onConfigDataCreated_value);


        }

        // Exits with status 0 once all six sends have returned, even if other threads are still
        // alive.
        System.exit(0);
    }

}
