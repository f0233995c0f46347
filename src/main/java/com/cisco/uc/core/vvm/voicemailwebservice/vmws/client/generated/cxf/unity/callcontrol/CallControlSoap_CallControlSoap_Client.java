/*
 * Runs each CallControlSoap operation once, in a fixed order, against the service described by a
 * WSDL taken from the command line or from the CallControl default. main resolves the WSDL URL,
 * builds a CallControl service from it, and takes one port proxy that it reuses for all eleven
 * calls. Each call sits in its own block with its own locals. Inputs are empty strings and zeros,
 * and results and OUT holders are printed to standard output.
 */
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

public final class CallControlSoap_CallControlSoap_Client {

    private static final QName SERVICE_NAME = new QName("urn:CallControl", "CallControl");

    private CallControlSoap_CallControlSoap_Client() {
    }

    public static void main(String args[]) throws java.lang.Exception {
        URL wsdlURL = CallControl.WSDL_LOCATION;
        // An argument that names an existing file becomes a file: URL, and anything else must
        // parse as a URL. For example, a missing file foo.wsdl throws MalformedURLException (no
        // protocol): its stack trace is printed and the default WSDL_LOCATION is kept.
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
      
        // SERVICE_NAME equals CallControl.SERVICE, so this picks the same service as the
        // no-argument constructor, only with the chosen WSDL.
        CallControl ss = new CallControl(wsdlURL, SERVICE_NAME);
        // One proxy serves every call below. An exception from any call ends main at that point,
        // which skips the later calls and the exit.
        CallControlSoap port = ss.getCallControlSoap(); 
        
        {
        System.out.println("Invoking hangup...");
        java.lang.String _hangup_sessionId = "";
        java.lang.String _hangup_callId = "";
        port.hangup(_hangup_sessionId, _hangup_callId);


        }
        {
        System.out.println("Invoking record...");
        java.lang.String _record_sessionId = "";
        java.lang.String _record_callId = "";
        java.lang.String _record_recordMode = "";
        int _record_startPosMs = 0;
        // OUT holders start with a null value. After record returns, the runtime has set each
        // value from RecordResponse, and the prints below read those values.
        javax.xml.ws.Holder<java.lang.Integer> _record_stopPosMs = new javax.xml.ws.Holder<Integer>();
        javax.xml.ws.Holder<java.lang.Integer> _record_streamSize = new javax.xml.ws.Holder<Integer>();
        javax.xml.ws.Holder<java.lang.String> _record_audioId = new javax.xml.ws.Holder<String>();
        javax.xml.ws.Holder<java.lang.String> _record_termReason = new javax.xml.ws.Holder<String>();
        port.record(_record_sessionId, _record_callId, _record_recordMode, _record_startPosMs, _record_stopPosMs, _record_streamSize, _record_audioId, _record_termReason);

        System.out.println("record._record_stopPosMs=" + _record_stopPosMs.value);
        System.out.println("record._record_streamSize=" + _record_streamSize.value);
        System.out.println("record._record_audioId=" + _record_audioId.value);
        System.out.println("record._record_termReason=" + _record_termReason.value);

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
        javax.xml.ws.Holder<java.lang.Integer> _play_stopPosMs = new javax.xml.ws.Holder<Integer>();
        javax.xml.ws.Holder<java.lang.Integer> _play_playTimeMs = new javax.xml.ws.Holder<Integer>();
        javax.xml.ws.Holder<java.lang.String> _play_termReason = new javax.xml.ws.Holder<String>();
        port.play(_play_sessionId, _play_callId, _play_startPosMs, _play_audioId, _play_volume, _play_speed, _play_stopPosMs, _play_playTimeMs, _play_termReason);

        System.out.println("play._play_stopPosMs=" + _play_stopPosMs.value);
        System.out.println("play._play_playTimeMs=" + _play_playTimeMs.value);
        System.out.println("play._play_termReason=" + _play_termReason.value);

        }
        {
        System.out.println("Invoking getSpeed...");
        java.lang.String _getSpeed_sessionId = "";
        java.lang.String _getSpeed_callId = "";
        // getSpeed returns a primitive int, so it is printed directly without a null check.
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
        int _placeCall_maxRings = 0;
        java.lang.String _placeCall__return = port.placeCall(_placeCall_sessionId, _placeCall_destAddress, _placeCall_maxRings);
        System.out.println("placeCall.result=" + _placeCall__return);


        }
        {
        System.out.println("Invoking isConnected...");
        java.lang.String _isConnected_sessionId = "";
        java.lang.String _isConnected_callId = "";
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
        java.lang.String _getCallId__return = port.getCallId(_getCallId_sessionId);
        System.out.println("getCallId.result=" + _getCallId__return);


        }

        // Exits with status 0 once every call has returned, which ends the JVM even if other
        // threads are still alive.
        System.exit(0);
    }

}
