package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 *
 * Port interface of the CallControl web service.
 *
 */
@WebService(targetNamespace = "urn:CallControl", name = "CallControlSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface CallControlSoap {

    /**
     *
     *          Hangs up the call.
     *      
     */
    @WebMethod(operationName = "Hangup", action = "#Hangup")
    @RequestWrapper(localName = "Hangup", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.Hangup")
    @ResponseWrapper(localName = "HangupResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.HangupResponse")
    public void hangup(
        @WebParam(name = "SessionId", targetNamespace = "urn:CallControl")
        java.lang.String sessionId,
        @WebParam(name = "CallId", targetNamespace = "urn:CallControl")
        java.lang.String callId
    );

    /**
     *
     *          Records audio on the call; the out parameters report the stop position,
     *          stream size, audio id and termination reason.
     *      
     */
    @WebMethod(operationName = "Record", action = "#Record")
    @RequestWrapper(localName = "Record", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.Record")
    @ResponseWrapper(localName = "RecordResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.RecordResponse")
    public void record(
        @WebParam(name = "SessionId", targetNamespace = "urn:CallControl")
        java.lang.String sessionId,
        @WebParam(name = "CallId", targetNamespace = "urn:CallControl")
        java.lang.String callId,
        @WebParam(name = "RecordMode", targetNamespace = "urn:CallControl")
        java.lang.String recordMode,
        @WebParam(name = "StartPosMs", targetNamespace = "urn:CallControl")
        int startPosMs,
        @WebParam(name = "StopPosMs", targetNamespace = "urn:CallControl", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<Integer> stopPosMs,
        @WebParam(name = "StreamSize", targetNamespace = "urn:CallControl", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<Integer> streamSize,
        @WebParam(name = "AudioId", targetNamespace = "urn:CallControl", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<java.lang.String> audioId,
        @WebParam(name = "TermReason", targetNamespace = "urn:CallControl", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<java.lang.String> termReason
    );

    /**
     *
     *          Runs a conversation in the session.
     *      
     */
    @WebMethod(operationName = "RunConversation", action = "#RunConversation")
    @RequestWrapper(localName = "RunConversation", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.RunConversation")
    @ResponseWrapper(localName = "RunConversationResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.RunConversationResponse")
    public void runConversation(
        @WebParam(name = "SessionId", targetNamespace = "urn:CallControl")
        java.lang.String sessionId,
        @WebParam(name = "Conversation", targetNamespace = "urn:CallControl")
        java.lang.String conversation
    );

    /**
     *
     *          Sets the speed of the audio playback.
     *      
     */
    @WebMethod(operationName = "SetSpeed", action = "#SetSpeed")
    @RequestWrapper(localName = "SetSpeed", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.SetSpeed")
    @ResponseWrapper(localName = "SetSpeedResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.SetSpeedResponse")
    public void setSpeed(
        @WebParam(name = "SessionId", targetNamespace = "urn:CallControl")
        java.lang.String sessionId,
        @WebParam(name = "CallId", targetNamespace = "urn:CallControl")
        java.lang.String callId,
        @WebParam(name = "Speed", targetNamespace = "urn:CallControl")
        int speed
    );

    /**
     *
     *          Plays audio on the call; the out parameters report the stop position,
     *          play time and termination reason.
     *      
     */
    @WebMethod(operationName = "Play", action = "#Play")
    @RequestWrapper(localName = "Play", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.Play")
    @ResponseWrapper(localName = "PlayResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.PlayResponse")
    public void play(
        @WebParam(name = "SessionId", targetNamespace = "urn:CallControl")
        java.lang.String sessionId,
        @WebParam(name = "CallId", targetNamespace = "urn:CallControl")
        java.lang.String callId,
        @WebParam(name = "StartPosMs", targetNamespace = "urn:CallControl")
        int startPosMs,
        @WebParam(name = "AudioId", targetNamespace = "urn:CallControl")
        java.lang.String audioId,
        @WebParam(name = "Volume", targetNamespace = "urn:CallControl")
        int volume,
        @WebParam(name = "Speed", targetNamespace = "urn:CallControl")
        int speed,
        @WebParam(name = "StopPosMs", targetNamespace = "urn:CallControl", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<Integer> stopPosMs,
        @WebParam(name = "PlayTimeMs", targetNamespace = "urn:CallControl", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<Integer> playTimeMs,
        @WebParam(name = "TermReason", targetNamespace = "urn:CallControl", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<java.lang.String> termReason
    );

    /**
     *
     *          Gets the speed of the audio playback.
     *      
     */
    @WebResult(name = "Speed", targetNamespace = "urn:CallControl")
    @RequestWrapper(localName = "GetSpeed", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.GetSpeed")
    @WebMethod(operationName = "GetSpeed", action = "#GetSpeed")
    @ResponseWrapper(localName = "GetSpeedResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.GetSpeedResponse")
    public int getSpeed(
        @WebParam(name = "SessionId", targetNamespace = "urn:CallControl")
        java.lang.String sessionId,
        @WebParam(name = "CallId", targetNamespace = "urn:CallControl")
        java.lang.String callId
    );

    /**
     *
     *          Gets the volume of the audio playback.
     *      
     */
    @WebResult(name = "Volume", targetNamespace = "urn:CallControl")
    @RequestWrapper(localName = "GetVolume", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.GetVolume")
    @WebMethod(operationName = "GetVolume", action = "#GetVolume")
    @ResponseWrapper(localName = "GetVolumeResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.GetVolumeResponse")
    public int getVolume(
        @WebParam(name = "SessionId", targetNamespace = "urn:CallControl")
        java.lang.String sessionId,
        @WebParam(name = "CallId", targetNamespace = "urn:CallControl")
        java.lang.String callId
    );

    /**
     *
     *          Sets the volume of the audio playback.
     *      
     */
    @RequestWrapper(localName = "SetVolume", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.SetVolume")
    @WebMethod(operationName = "SetVolume", action = "#SetVolume")
    @ResponseWrapper(localName = "SetVolumeResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.SetVolumeResponse")
    public void setVolume(
        @WebParam(name = "SessionId", targetNamespace = "urn:CallControl")
        java.lang.String sessionId,
        @WebParam(name = "CallId", targetNamespace = "urn:CallControl")
        java.lang.String callId,
        @WebParam(name = "Volume", targetNamespace = "urn:CallControl")
        int volume
    );

    /**
     *
     *          Places a call and returns its call id.
     *      
     */
    @WebResult(name = "CallId", targetNamespace = "urn:CallControl")
    @RequestWrapper(localName = "PlaceCall", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.PlaceCall")
    @WebMethod(operationName = "PlaceCall", action = "#PlaceCall")
    @ResponseWrapper(localName = "PlaceCallResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.PlaceCallResponse")
    public java.lang.String placeCall(
        @WebParam(name = "SessionId", targetNamespace = "urn:CallControl")
        java.lang.String sessionId,
        @WebParam(name = "DestAddress", targetNamespace = "urn:CallControl")
        java.lang.String destAddress,
        @WebParam(name = "MaxRings", targetNamespace = "urn:CallControl")
        int maxRings
    );

    /**
     *
     *          Returns the connection status of the call.
     *      
     */
    @WebResult(name = "Status", targetNamespace = "urn:CallControl")
    @RequestWrapper(localName = "IsConnected", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.IsConnected")
    @WebMethod(operationName = "IsConnected", action = "#IsConnected")
    @ResponseWrapper(localName = "IsConnectedResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.IsConnectedResponse")
    public java.lang.String isConnected(
        @WebParam(name = "SessionId", targetNamespace = "urn:CallControl")
        java.lang.String sessionId,
        @WebParam(name = "CallId", targetNamespace = "urn:CallControl")
        java.lang.String callId,
        @WebParam(name = "TimeoutMs", targetNamespace = "urn:CallControl")
        int timeoutMs
    );

    /**
     *
     *          Stops activity on the call.
     *      
     */
    @WebMethod(operationName = "Stop", action = "#Stop")
    @RequestWrapper(localName = "Stop", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.Stop")
    @ResponseWrapper(localName = "StopResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.StopResponse")
    public void stop(
        @WebParam(name = "SessionId", targetNamespace = "urn:CallControl")
        java.lang.String sessionId,
        @WebParam(name = "CallId", targetNamespace = "urn:CallControl")
        java.lang.String callId
    );

    /**
     *
     *          Get the call ID of the current session.
     *      
     */
    @WebResult(name = "return", targetNamespace = "urn:CallControl")
    @RequestWrapper(localName = "GetCallId", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.GetCallId")
    @WebMethod(operationName = "GetCallId", action = "#GetCallId")
    @ResponseWrapper(localName = "GetCallIdResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.GetCallIdResponse")
    public java.lang.String getCallId(
        @WebParam(name = "SessionId", targetNamespace = "urn:CallControl")
        java.lang.String sessionId
    );
}
