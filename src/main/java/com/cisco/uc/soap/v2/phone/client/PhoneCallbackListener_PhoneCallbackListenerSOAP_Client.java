/*
 * Drives a test run against a PhoneCallbackListener endpoint by calling eleven of its operations
 * once each, in a fixed order, with a zero sequence number, empty strings and null objects. main
 * first settles the WSDL URL, taking it from args[0] or from the default held by
 * PhoneCallbackListener_Service. It then builds the service with SERVICE_NAME, obtains a proxy
 * port from it and sends the calls one after another. Finally it exits with status 0.
 */
package com.cisco.uc.soap.v2.phone.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.phone.types.DoNotDisturbFeatureInformation;
import com.cisco.uc.soap.v2.phone.types.LineState;
import com.cisco.uc.soap.v2.phone.types.PhoneCapability;
import com.cisco.uc.soap.v2.phone.types.PhoneData;
import com.cisco.uc.soap.v2.phone.types.PhoneParticipant;
import com.cisco.uc.soap.v2.phone.types.ResetReason;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * The class is final and has a private constructor, so it is used only through its static main.
 */
public final class PhoneCallbackListener_PhoneCallbackListenerSOAP_Client {

    /**
     * This QName must equal the namespace and local name of a service declared in the WSDL, and it
     * matches PhoneCallbackListener_Service.SERVICE.
     */
    private static final QName SERVICE_NAME = new QName("http://client.phone.v2.soap.uc.cisco.com", "PhoneCallbackListener");

    private PhoneCallbackListener_PhoneCallbackListenerSOAP_Client() {
    }

    /**
     * Exceptions from building the service or from any remote call propagate out of main. The
     * remaining calls are then skipped and System.exit(0) is never reached.
     */
    public static void main(String args[]) throws java.lang.Exception {
        URL wsdlURL = PhoneCallbackListener_Service.WSDL_LOCATION;
        // A first argument is tried as a local file path before it is tried as a URL. For example,
        // "PhoneCallbackListener.wsdl" that exists on disk becomes a file: URL, while a string
        // naming no existing file is parsed with new URL.
        if (args.length > 0) {
            File wsdlFile = new File(args[0]);
            try {
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
              // A malformed URL is only printed. wsdlURL keeps the default from
              // PhoneCallbackListener_Service, so the run continues against that WSDL.
              e.printStackTrace();
            }
        }
      
        // The WSDL at wsdlURL is read here, and its port supplies the endpoint address the proxy
        // will send to.
        PhoneCallbackListener_Service ss = new PhoneCallbackListener_Service(wsdlURL, SERVICE_NAME);
        // getPort returns a proxy that implements PhoneCallbackListener, and each method call
        // below becomes one SOAP request to that address.
        PhoneCallbackListener port = ss.getPhoneCallbackListenerSOAP();  
        
        
                System.out.println("Invoking onCallAuthorizationCodeExpected...");
                // Every call uses 0 as its sequence number and "" for each String argument.
                int _onCallAuthorizationCodeExpected_sequenceNumber = 0;
                String _onCallAuthorizationCodeExpected_clientId = "";
                String _onCallAuthorizationCodeExpected_conversationId = "";
                port.onCallAuthorizationCodeExpected(_onCallAuthorizationCodeExpected_sequenceNumber, _onCallAuthorizationCodeExpected_clientId, _onCallAuthorizationCodeExpected_conversationId);

                System.out.println("Invoking onError...");
                // Object arguments such as this OnError are passed as null throughout. The shown
                // PhoneCallbackListenerImpl only prints what it receives and does not dereference
                // it.
                OnError _onError_parameters = null;
                port.onError(_onError_parameters);

                System.out.println("Invoking onDoNotDisturbUpdated...");
                int _onDoNotDisturbUpdated_sequenceNumber = 0;
                String _onDoNotDisturbUpdated_clientId = "";
                DoNotDisturbFeatureInformation _onDoNotDisturbUpdated_doNotDisturbFeatureInformation = null;
                port.onDoNotDisturbUpdated(_onDoNotDisturbUpdated_sequenceNumber, _onDoNotDisturbUpdated_clientId, _onDoNotDisturbUpdated_doNotDisturbFeatureInformation);

                System.out.println("Invoking onLineStateRemoved...");
                int _onLineStateRemoved_sequenceNumber = 0;
                String _onLineStateRemoved_clientId = "";
                String _onLineStateRemoved_lineId = "";
                port.onLineStateRemoved(_onLineStateRemoved_sequenceNumber, _onLineStateRemoved_clientId, _onLineStateRemoved_lineId);

                System.out.println("Invoking onLineStateUpdated...");
                int _onLineStateUpdated_sequenceNumber = 0;
                String _onLineStateUpdated_clientId = "";
                LineState _onLineStateUpdated_line = null;
                port.onLineStateUpdated(_onLineStateUpdated_sequenceNumber, _onLineStateUpdated_clientId, _onLineStateUpdated_line);

                System.out.println("Invoking onPhoneSnapshot...");
                int _onPhoneSnapshot_sequenceNumber = 0;
                String _onPhoneSnapshot_clientId = "";
                PhoneData _onPhoneSnapshot_phoneData = null;
                // The capability list is null rather than an empty list.
                List<PhoneCapability> _onPhoneSnapshot_capabilities = null;
                port.onPhoneSnapshot(_onPhoneSnapshot_sequenceNumber, _onPhoneSnapshot_clientId, _onPhoneSnapshot_phoneData, _onPhoneSnapshot_capabilities);

                System.out.println("Invoking onPhoneParticipantUpdated...");
                int _onPhoneParticipantUpdated_sequenceNumber = 0;
                String _onPhoneParticipantUpdated_clientId = "";
                PhoneParticipant _onPhoneParticipantUpdated_phoneParticipant = null;
                port.onPhoneParticipantUpdated(_onPhoneParticipantUpdated_sequenceNumber, _onPhoneParticipantUpdated_clientId, _onPhoneParticipantUpdated_phoneParticipant);

                System.out.println("Invoking onPhoneReset...");
                int _onPhoneReset_sequenceNumber = 0;
                String _onPhoneReset_clientId = "";
                PhoneData _onPhoneReset_phoneData = null;
                ResetReason _onPhoneReset_resetReason = null;
                port.onPhoneReset(_onPhoneReset_sequenceNumber, _onPhoneReset_clientId, _onPhoneReset_phoneData, _onPhoneReset_resetReason);

                System.out.println("Invoking onDefaultLineUpdated...");
                int _onDefaultLineUpdated_sequenceNumber = 0;
                String _onDefaultLineUpdated_clientId = "";
                String _onDefaultLineUpdated_lineId = "";
                port.onDefaultLineUpdated(_onDefaultLineUpdated_sequenceNumber, _onDefaultLineUpdated_clientId, _onDefaultLineUpdated_lineId);

                System.out.println("Invoking onCapabilitiesUpdated...");
                int _onCapabilitiesUpdated_sequenceNumber = 0;
                String _onCapabilitiesUpdated_clientId = "";
                List<PhoneCapability> _onCapabilitiesUpdated_capabilities = null;
                port.onCapabilitiesUpdated(_onCapabilitiesUpdated_sequenceNumber, _onCapabilitiesUpdated_clientId, _onCapabilitiesUpdated_capabilities);

                System.out.println("Invoking onCallParked...");
                int _onCallParked_sequenceNumber = 0;
                String _onCallParked_clientId = "";
                String _onCallParked_conversationId = "";
                String _onCallParked_parkedToNumber = "";
                port.onCallParked(_onCallParked_sequenceNumber, _onCallParked_clientId, _onCallParked_conversationId, _onCallParked_parkedToNumber);


        // The explicit exit ends the process even if the web service runtime has left non-daemon
        // threads running.
        System.exit(0);
    }

}
