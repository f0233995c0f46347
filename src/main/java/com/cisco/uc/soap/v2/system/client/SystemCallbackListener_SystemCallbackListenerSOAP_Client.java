/*
 * Command-line sample that calls each of the seven SystemCallbackListener operations once through
 * a JAX-WS proxy. It takes the WSDL from the first argument, treating it as a local file path when
 * such a file exists and as a URL otherwise, and falls back to the service class's default
 * location. Each block then builds arguments of 0, empty strings or null, invokes one operation
 * and prints a progress line. Only heartbeat prints a result.
 */
package com.cisco.uc.soap.v2.system.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.system.types.ServerHealthInformation;
import com.cisco.uc.soap.v2.system.types.ServiceInformation;
import com.cisco.uc.soap.v2.system.types.SystemCapability;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;

public final class SystemCallbackListener_SystemCallbackListenerSOAP_Client {

    /**
     * Passed to the two-argument Service constructor to select the service out of the chosen WSDL.
     */
    private final static QName SERVICE_NAME = new QName("http://client.system.v2.soap.uc.cisco.com", "SystemCallbackListener");

    /**
     * Private constructor, because the class is used only through its static main.
     */
    private SystemCallbackListener_SystemCallbackListenerSOAP_Client() {
    }

    public static void main(String args[]) throws java.lang.Exception {
        URL wsdlURL = SystemCallbackListener_Service.WSDL_LOCATION;
        // For example, a path to an existing WSDL file becomes a file URI, and a string with a
        // protocol such as http is parsed as a URL. A string that is neither makes new URL throw;
        // the stack trace is printed and the default location stays in place.
        if (args.length > 0) {
            File wsdlFile = new File(args[0]);
            try {
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
      
        // Combines the chosen WSDL URL with SERVICE_NAME. getSystemCallbackListenerSOAP then
        // yields the one proxy that all the blocks below use.
        SystemCallbackListener_Service ss = new SystemCallbackListener_Service(wsdlURL, SERVICE_NAME);
        SystemCallbackListener port = ss.getSystemCallbackListenerSOAP();  
        
        {
        // Each braced block keeps one operation's argument variables local to it.
        System.out.println("Invoking onCapabilitiesUpdated...");
        int _onCapabilitiesUpdated_sequenceNumber = 0;
        String _onCapabilitiesUpdated_clientId = "";
        List<SystemCapability> _onCapabilitiesUpdated_capabilities = null;
        port.onCapabilitiesUpdated(_onCapabilitiesUpdated_sequenceNumber, _onCapabilitiesUpdated_clientId, _onCapabilitiesUpdated_capabilities);


        }
        {
        // heartbeat is the only request-response call here, so this block waits for the reply and
        // prints the returned boolean.
        System.out.println("Invoking heartbeat...");
        String _heartbeat_clientId = "";
        boolean _heartbeat__return = port.heartbeat(_heartbeat_clientId);
        System.out.println("heartbeat.result=" + _heartbeat__return);


        }
        {
        System.out.println("Invoking onServerHealthUpdated...");
        int _onServerHealthUpdated_sequenceNumber = 0;
        String _onServerHealthUpdated_clientId = "";
        List<ServerHealthInformation> _onServerHealthUpdated_serverHealthInformation = null;
        port.onServerHealthUpdated(_onServerHealthUpdated_sequenceNumber, _onServerHealthUpdated_clientId, _onServerHealthUpdated_serverHealthInformation);


        }
        {
        System.out.println("Invoking onSystemSnapshot...");
        int _onSystemSnapshot_sequenceNumber = 0;
        String _onSystemSnapshot_clientId = "";
        List<SystemCapability> _onSystemSnapshot_capabilities = null;
        List<ServerHealthInformation> _onSystemSnapshot_serverHealthInformation = null;
        List<ServiceInformation> _onSystemSnapshot_serviceInformations = null;
        port.onSystemSnapshot(_onSystemSnapshot_sequenceNumber, _onSystemSnapshot_clientId, _onSystemSnapshot_capabilities, _onSystemSnapshot_serverHealthInformation, _onSystemSnapshot_serviceInformations);


        }
        {
        System.out.println("Invoking onStarted...");
        int _onStarted_portNumber = 0;
        String _onStarted_securityKeyFile = "";
        port.onStarted(_onStarted_portNumber, _onStarted_securityKeyFile);


        }
        {
        // onError is sent with a null body object, because this sample builds no OnError instance.
        System.out.println("Invoking onError...");
        OnError _onError_parameters = null;
        port.onError(_onError_parameters);


        }
        {
        System.out.println("Invoking onServiceInformationUpdated...");
        int _onServiceInformationUpdated_sequenceNumber = 0;
        String _onServiceInformationUpdated_clientId = "";
        List<ServiceInformation> _onServiceInformationUpdated_serviceInformations = null;
        port.onServiceInformationUpdated(_onServiceInformationUpdated_sequenceNumber, _onServiceInformationUpdated_clientId, _onServiceInformationUpdated_serviceInformations);


        }

        // Ends the JVM with status 0 once all seven calls have been issued.
        System.exit(0);
    }

}
