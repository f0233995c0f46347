/*
 * Command-line driver that sends each of the five one-way callback operations once to a
 * VoiceMailCallbackListener port. main picks a WSDL location: the default from
 * VoiceMailCallbackListener_Service, or args[0] read as a file path or URL. It then builds the
 * service and a proxy port. Next it calls onCapabilitiesUpdated, onMessagePlayerVolumeUpdated,
 * onMessagePlayerEvent, onVoiceMailSnapshot and onError in that order with fixed arguments, and
 * finally exits.
 */
package com.cisco.uc.soap.v2.voicemail.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.voicemail.types.MessageCounts;
import com.cisco.uc.soap.v2.voicemail.types.MessagePlayerCapability;
import com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEvent;
import com.cisco.uc.soap.v2.voicemail.types.MessagePlayerSession;
import com.cisco.uc.soap.v2.voicemail.types.VoiceMailCapability;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;

public final class VoiceMailCallbackListener_VoiceMailCallbackListenerSOAP_Client {

    /**
     * Must name the service as declared in the WSDL, otherwise the service lookup fails.
     */
    private static final QName SERVICE_NAME = new QName("http://client.voicemail.v2.soap.uc.cisco.com", "VoiceMailCallbackListener");

    /**
     * Private constructor so the class cannot be instantiated; only main is used.
     */
    private VoiceMailCallbackListener_VoiceMailCallbackListenerSOAP_Client() {
    }

    public static void main(String args[]) throws java.lang.Exception {
        URL wsdlURL = VoiceMailCallbackListener_Service.WSDL_LOCATION;
        // With no argument the default location is kept unchanged, which is null if the service
        // class failed to parse its URL.
        if (args.length > 0) {
            File wsdlFile = new File(args[0]);
            try {
                // An existing file path takes priority over URL parsing. If args[0] is a path
                // present on disk, it becomes a file: URL; otherwise it is parsed as a URL.
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                // After printing the stack trace, wsdlURL keeps its earlier value and execution
                // continues.
                e.printStackTrace();
            }
        }
      
        VoiceMailCallbackListener_Service ss = new VoiceMailCallbackListener_Service(wsdlURL, SERVICE_NAME);
        VoiceMailCallbackListener port = ss.getVoiceMailCallbackListenerSOAP();  
        
        {
        // Each block prints a marker and then invokes one operation. Because every operation is
        // one-way, each call returns without waiting for a reply.
        System.out.println("Invoking onCapabilitiesUpdated...");
        int _onCapabilitiesUpdated_sequenceNumber = 0;
        String _onCapabilitiesUpdated_clientId = "";
        List<VoiceMailCapability> _onCapabilitiesUpdated_capabilities = null;
        port.onCapabilitiesUpdated(_onCapabilitiesUpdated_sequenceNumber, _onCapabilitiesUpdated_clientId, _onCapabilitiesUpdated_capabilities);

        }
        {
        System.out.println("Invoking onMessagePlayerVolumeUpdated...");
        int _onMessagePlayerVolumeUpdated_sequenceNumber = 0;
        String _onMessagePlayerVolumeUpdated_clientId = "";
        String _onMessagePlayerVolumeUpdated_sessionId = "";
        int _onMessagePlayerVolumeUpdated_volume = 0;
        port.onMessagePlayerVolumeUpdated(_onMessagePlayerVolumeUpdated_sequenceNumber, _onMessagePlayerVolumeUpdated_clientId, _onMessagePlayerVolumeUpdated_sessionId, _onMessagePlayerVolumeUpdated_volume);

        }
        {
        System.out.println("Invoking onMessagePlayerEvent...");
        int _onMessagePlayerEvent_sequenceNumber = 0;
        String _onMessagePlayerEvent_clientId = "";
        MessagePlayerEvent _onMessagePlayerEvent_event = null;
        MessagePlayerSession _onMessagePlayerEvent_session = null;
        List<MessagePlayerCapability> _onMessagePlayerEvent_capabilities = null;
        port.onMessagePlayerEvent(_onMessagePlayerEvent_sequenceNumber, _onMessagePlayerEvent_clientId, _onMessagePlayerEvent_event, _onMessagePlayerEvent_session, _onMessagePlayerEvent_capabilities);

        }
        {
        System.out.println("Invoking onVoiceMailSnapshot...");
        int _onVoiceMailSnapshot_sequenceNumber = 0;
        String _onVoiceMailSnapshot_clientId = "";
        MessageCounts _onVoiceMailSnapshot_messageCounts = null;
        List<VoiceMailCapability> _onVoiceMailSnapshot_capabilities = null;
        port.onVoiceMailSnapshot(_onVoiceMailSnapshot_sequenceNumber, _onVoiceMailSnapshot_clientId, _onVoiceMailSnapshot_messageCounts, _onVoiceMailSnapshot_capabilities);

        }
        {
        System.out.println("Invoking onError...");
        OnError _onError_parameters = null;
        port.onError(_onError_parameters);

        }

        // Ends the JVM with status 0 even if runtime threads are still running.
        System.exit(0);
    }

}
