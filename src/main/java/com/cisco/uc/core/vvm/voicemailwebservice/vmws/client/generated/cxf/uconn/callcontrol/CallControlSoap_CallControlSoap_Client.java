/*
 * Runs a command-line smoke test against the CallControl service: it invokes every CallControlSoap
 * operation once, in a fixed order, and prints each result or out value. An optional first
 * argument chooses the WSDL, otherwise CallControl.WSDL_LOCATION is used. Every input sent is an
 * empty string or zero. An exception from any call propagates out of main, so the remaining calls
 * do not run. After the last call the JVM is ended explicitly.
 */
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

/**
 * The class only hosts the static main, and the private constructor keeps it from being
 * instantiated.
 */
public final class CallControlSoap_CallControlSoap_Client {

    /**
     * Same service QName as CallControl.SERVICE. It is passed explicitly so the two-argument
     * constructor can be used with the chosen WSDL.
     */
    private static final QName SERVICE_NAME = new QName("urn:CallControl", "CallControl");

    private CallControlSoap_CallControlSoap_Client() {
    }

    public static void main(String[] args) throws java.lang.Exception {
        URL wsdlURL = CallControl.WSDL_LOCATION;
        // With no arguments, the default WSDL location from CallControl stays in use.
        if (args.length > 0) { 
            File wsdlFile = new File(args[0]);
            try {
                // An existing path such as CallControl.wsdl in the working directory becomes a
                // file URL. Any string that names no existing file is parsed as a URL instead.
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                // On a malformed URL only the stack trace is printed. wsdlURL keeps its previous
                // value because the failing assignment never happens.
                e.printStackTrace();
            }
        }
      
        CallControl ss = new CallControl(wsdlURL, SERVICE_NAME);
        // This single proxy carries every call that follows. Each block below is scoped so that
        // its local names stay separate.
        CallControlSoap port = ss.getCallControlSoap();  
        
        {
        System.out.println("Invoking hangup...");
        java.lang.String _hangup_sessionId = "";
        java.lang.String _hangup_callId = "";
        // The empty session and call ids are sent as they are, and no checking is done beforehand.
        port.hangup(_hangup_sessionId, _hangup_callId);


        }
        {
        System.out.println("Invoking record...");
        java.lang.String _record_sessionId = "";
        java.lang.String _record_callId = "";
        java.lang.String _record_recordMode = "";
        int _record_startPosMs = 0;
        // The Holders start with a null value and are filled from the response. The prints that
        // follow show whatever the service returned, or null.
        javax.xml.ws.Holder<java.lang.Integer> _record_stopPosMs = new javax.xml.ws.Holder<java.lang.Integer>();
        javax.xml.ws.Holder<java.lang.Integer> _record_streamSize = new javax.xml.ws.Holder<java.lang.Integer>();
        javax.xml.ws.Holder<java.lang.String> _record_audioId = new javax.xml.ws.Holder<java.lang.String>();
        javax.xml.ws.Holder<java.lang.String> _record_termReason = new javax.xml.ws.Holder<java.lang.String>();
        // Arguments follow the interface order: the four inputs first, then the four out Holders.
        port.record(_record_sessionId, _record_callId, _record_recordMode, _record_startPosMs, _record_stopPosMs, _record_streamSize, _record_audioId, _record_termReason);

        System.out.println("record._record_stopPosMs=" + _record_stopPosMs.value);
        System.out.println("record._record_streamSize=" + _record_streamSize.value);
        System.out.println("record._record_audioId=" + _record_audioId.value);
        System.out.println("record._record_termReason=" + _record_termReason.value);
        }
        {
        System.out.println("Invoking runConversation...");
        java.lang.String _runConversation_sessionId = "";
        java.lang.String _runConversation_conversation = "";
        port.runConversation(_runConversation_sessionId, _runConversation_conversation);


        }
        {
        System.out.println("Invoking setSpeed...");
        java.lang.String _setSpeed_sessionId = "";
        java.lang.String _setSpeed_callId = "";
        int _setSpeed_speed = 0;
        port.setSpeed(_setSpeed_sessionId, _setSpeed_callId, _setSpeed_speed);


        }
        {
        System.out.println("Invoking play...");
        java.lang.String _play_sessionId = "";
        java.lang.String _play_callId = "";
        int _play_startPosMs = 0;
        java.lang.String _play_audioId = "";
        int _play_volume = 0;
        int _play_speed = 0;
        javax.xml.ws.Holder<java.lang.Integer> _play_stopPosMs = new javax.xml.ws.Holder<java.lang.Integer>();
        javax.xml.ws.Holder<java.lang.Integer> _play_playTimeMs = new javax.xml.ws.Holder<java.lang.Integer>();
        javax.xml.ws.Holder<java.lang.String> _play_termReason = new javax.xml.ws.Holder<java.lang.String>();
        // Inputs come in the order sessionId, callId, startPosMs, audioId, volume, speed, followed
        // by the three out Holders.
        port.play(_play_sessionId, _play_callId, _play_startPosMs, _play_audioId, _play_volume, _play_speed, _play_stopPosMs, _play_playTimeMs, _play_termReason);

        System.out.println("play._play_stopPosMs=" + _play_stopPosMs.value);
        System.out.println("play._play_playTimeMs=" + _play_playTimeMs.value);
        System.out.println("play._play_termReason=" + _play_termReason.value);
        }
        {
        System.out.println("Invoking getSpeed...");
        java.lang.String _getSpeed_sessionId = "";
        java.lang.String _getSpeed_callId = "";
        // Returns a primitive int, so the printed result is a number.
        int _getSpeed__return = port.getSpeed(_getSpeed_sessionId, _getSpeed_callId);
        System.out.println("getSpeed.result=" + _getSpeed__return);


        }
        {
        System.out.println("Invoking getVolume...");
        java.lang.String _getVolume_sessionId = "";
        java.lang.String _getVolume_callId = "";
        int _getVolume__return = port.getVolume(_getVolume_sessionId, _getVolume_callId);
        System.out.println("getVolume.result=" + _getVolume__return);


        }
        {
        System.out.println("Invoking setVolume...");
        java.lang.String _setVolume_sessionId = "";
        java.lang.String _setVolume_callId = "";
        int _setVolume_volume = 0;
        port.setVolume(_setVolume_sessionId, _setVolume_callId, _setVolume_volume);


        }
        {
        System.out.println("Invoking placeCall...");
        java.lang.String _placeCall_sessionId = "";
        java.lang.String _placeCall_destAddress = "";
        // maxRings is passed as 0. What the service does with that value is not handled here.
        int _placeCall_maxRings = 0;
        // The returned call id is only printed and is not reused by the later calls.
        java.lang.String _placeCall__return = port.placeCall(_placeCall_sessionId, _placeCall_destAddress, _placeCall_maxRings);
        System.out.println("placeCall.result=" + _placeCall__return);


        }
        {
        System.out.println("Invoking isConnected...");
        java.lang.String _isConnected_sessionId = "";
        java.lang.String _isConnected_callId = "";
        // A zero timeoutMs is sent as is.
        int _isConnected_timeoutMs = 0;
        java.lang.String _isConnected__return = port.isConnected(_isConnected_sessionId, _isConnected_callId, _isConnected_timeoutMs);
        System.out.println("isConnected.result=" + _isConnected__return);


        }
        {
        System.out.println("Invoking stop...");
        java.lang.String _stop_sessionId = "";
        java.lang.String _stop_callId = "";
        port.stop(_stop_sessionId, _stop_callId);


        }
        {
        System.out.println("Invoking getCallId...");
        java.lang.String _getCallId_sessionId = "";
        // getCallId takes only the session id, unlike most of the other operations.
        java.lang.String _getCallId__return = port.getCallId(_getCallId_sessionId);
        System.out.println("getCallId.result=" + _getCallId__return);


        }

        // Exits with status 0 once every call has returned, ending the JVM even if the web service
        // runtime has left threads running.
        System.exit(0);
    }

}
