/*
 * Implements the callback endpoint by logging each incoming operation's name at INFO level, then
 * printing each received argument to standard output with one println per argument. No state is
 * kept between calls and nothing is returned, which matches the one-way contract.
 */
package com.cisco.uc.soap.v2.webconf.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.webconf.types.MeetingDetail;
import com.cisco.uc.soap.v2.webconf.types.MeetingInfo;
import com.cisco.uc.soap.v2.webconf.types.WebConfCapability;

import java.util.List;
import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * endpointInterface makes the annotations on WebConfCallbackListener define the operations, while
 * serviceName and portName name the published service and port.
 */
@WebService(serviceName = "WebConfCallbackListener", portName = "WebConfCallbackListenerSOAP", targetNamespace = "http://client.webconf.v2.soap.uc.cisco.com", wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/WebConfCallbackListener.wsdl", endpointInterface = "com.cisco.uc.soap.v2.webconf.client.WebConfCallbackListener")
public class WebConfCallbackListenerImpl implements WebConfCallbackListener {

    /**
     * One logger, named after this class, is shared by all calls.
     */
    private static final Logger LOG = Logger.getLogger(WebConfCallbackListenerImpl.class.getName());

    public void onCapabilitiesUpdated(int sequenceNumber, String clientId, List<WebConfCapability> capabilities) {
        LOG.info("Executing operation onCapabilitiesUpdated");
        // println goes through String.valueOf, so a null argument prints as null instead of
        // throwing.
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(capabilities);
    }

    public void onMeetingAlert(int sequenceNumber, String clientId, MeetingDetail meetingDetails) {
        LOG.info("Executing operation onMeetingAlert");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(meetingDetails);
    }

    public void onWebConferenceCreated(int sequenceNumber, String clientId, String handle, MeetingInfo meetingInfo) {
        LOG.info("Executing operation onWebConferenceCreated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(handle);
        System.out.println(meetingInfo);
    }

    /**
     * The whole OnError object is printed as one value because this operation is bare.
     */
    public void onError(OnError parameters) {
        LOG.info("Executing operation onError");
        System.out.println(parameters);
    }

    public void onWebConfSnapshot(int sequenceNumber, String clientId, List<WebConfCapability> capabilities) {
        LOG.info("Executing operation onWebConfSnapshot");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(capabilities);
    }

}
