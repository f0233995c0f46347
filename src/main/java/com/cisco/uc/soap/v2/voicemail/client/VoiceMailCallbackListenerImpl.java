/*
 * Serves the voice mail callback endpoint by logging and printing whatever the service sends. Each
 * of the five operations writes its operation name to a class-wide logger at INFO level, then
 * prints each received argument to standard output, one per line, in parameter order. No fields
 * are read or written between calls, so the methods share no state and need no particular call
 * order.
 */
package com.cisco.uc.soap.v2.voicemail.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.voicemail.types.MessageCounts;
import com.cisco.uc.soap.v2.voicemail.types.MessagePlayerCapability;
import com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEvent;
import com.cisco.uc.soap.v2.voicemail.types.MessagePlayerSession;
import com.cisco.uc.soap.v2.voicemail.types.VoiceMailCapability;

import java.util.List;
import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * Because endpointInterface names VoiceMailCallbackListener, JAX-WS takes the operation names,
 * SOAP actions, one-way markers and request wrappers from that interface rather than from this
 * class; serviceName, portName and targetNamespace select the matching service and port in the
 * WSDL.
 */
@WebService(
                      serviceName = "VoiceMailCallbackListener",
                      portName = "VoiceMailCallbackListenerSOAP",
                      targetNamespace = "http://client.voicemail.v2.soap.uc.cisco.com",
                      wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/VoiceMailCallbackListener.wsdl",
                      endpointInterface = "com.cisco.uc.soap.v2.voicemail.client.VoiceMailCallbackListener")
                      
public class VoiceMailCallbackListenerImpl implements VoiceMailCallbackListener {

    /**
     * One logger per class, named by the fully qualified class name and shared by every instance
     * and thread.
     */
    private static final Logger LOG = Logger.getLogger(VoiceMailCallbackListenerImpl.class.getName());

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.voicemail.client.VoiceMailCallbackListener#onCapabilitiesUpdated(int sequenceNumber, java.lang.String clientId, java.util.List<com.cisco.uc.soap.v2.voicemail.types.VoiceMailCapability> capabilities)*
     */
    public void onCapabilitiesUpdated(int sequenceNumber, java.lang.String clientId, java.util.List<VoiceMailCapability> capabilities) { 
        // Only the operation name reaches the log; the argument values go to standard output
        // below.
        LOG.info("Executing operation onCapabilitiesUpdated");
        // println(Object) goes through String.valueOf, so a null clientId or null list prints the
        // text null instead of throwing; an int prints in decimal.
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        // A list prints through its toString, so two elements print as [a, b] using each element's
        // own toString, and an empty list prints [].
        System.out.println(capabilities);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.voicemail.client.VoiceMailCallbackListener#onMessagePlayerVolumeUpdated(int sequenceNumber, java.lang.String clientId, java.lang.String sessionId, int volume)*
     */
    public void onMessagePlayerVolumeUpdated(int sequenceNumber, java.lang.String clientId, java.lang.String sessionId, int volume) { 
        LOG.info("Executing operation onMessagePlayerVolumeUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(sessionId);
        // The volume is printed exactly as received, with no range check.
        System.out.println(volume);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.voicemail.client.VoiceMailCallbackListener#onMessagePlayerEvent(int sequenceNumber, java.lang.String clientId, com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEvent event, com.cisco.uc.soap.v2.voicemail.types.MessagePlayerSession session, java.util.List<com.cisco.uc.soap.v2.voicemail.types.MessagePlayerCapability> capabilities)*
     */
    public void onMessagePlayerEvent(int sequenceNumber, java.lang.String clientId, MessagePlayerEvent event, MessagePlayerSession session, java.util.List<MessagePlayerCapability> capabilities) { 
        LOG.info("Executing operation onMessagePlayerEvent");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        // The event and session objects print through their own toString.
        System.out.println(event);
        System.out.println(session);
        System.out.println(capabilities);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.voicemail.client.VoiceMailCallbackListener#onVoiceMailSnapshot(int sequenceNumber, java.lang.String clientId, com.cisco.uc.soap.v2.voicemail.types.MessageCounts messageCounts, java.util.List<com.cisco.uc.soap.v2.voicemail.types.VoiceMailCapability> capabilities)*
     */
    public void onVoiceMailSnapshot(int sequenceNumber, java.lang.String clientId, MessageCounts messageCounts, java.util.List<VoiceMailCapability> capabilities) { 
        LOG.info("Executing operation onVoiceMailSnapshot");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        // The counts object prints through its own toString.
        System.out.println(messageCounts);
        System.out.println(capabilities);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.voicemail.client.VoiceMailCallbackListener#onError(com.cisco.uc.soap.v2.base.OnError  parameters )*
     */
    public void onError(OnError parameters) { 
        LOG.info("Executing operation onError");
        // Because the interface declares this operation BARE, the whole OnError element arrives as
        // this one object instead of being split into parameters.
        System.out.println(parameters);
    }

}
