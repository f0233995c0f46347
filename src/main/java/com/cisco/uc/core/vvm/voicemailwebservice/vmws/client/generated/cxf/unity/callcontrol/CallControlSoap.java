/*
 * Declares the SOAP operations of the urn:CallControl service as Java methods, which the JAX-WS
 * runtime turns into the proxy returned by CallControl.getCallControlSoap. For each call the
 * runtime copies the arguments into the class named by @RequestWrapper and sends it with the
 * SOAPAction given in @WebMethod. It then unpacks the class named by @ResponseWrapper into the
 * return value named by @WebResult, or into the Holder arguments marked OUT. Every operation sends
 * SessionId first, and all but placeCall and getCallId then send a CallId.
 */
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "urn:CallControl", name = "CallControlSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface CallControlSoap {

    // Sends a GetSpeed wrapper whose SessionId and CallId elements are both required. Returns the
    // Speed element of GetSpeedResponse, which is a primitive int field, so a response lacking the
    // element reads as 0 rather than null.
    @WebResult(name = "Speed", targetNamespace = "urn:CallControl")
    @RequestWrapper(localName = "GetSpeed", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.GetSpeed")
    @WebMethod(operationName = "GetSpeed", action = "#GetSpeed")
    @ResponseWrapper(localName = "GetSpeedResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.GetSpeedResponse")
    public int getSpeed(
        @WebParam(name = "SessionId", targetNamespace = "urn:CallControl")
        java.lang.String sessionId,
        @WebParam(name = "CallId", targetNamespace = "urn:CallControl")
        java.lang.String callId
    );

    // The result comes from the CallId element of PlaceCallResponse. maxRings is a primitive int,
    // so it is always sent, 0 included.
    @WebResult(name = "CallId", targetNamespace = "urn:CallControl")
    @RequestWrapper(localName = "PlaceCall", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.PlaceCall")
    @WebMethod(operationName = "PlaceCall", action = "#PlaceCall")
    @ResponseWrapper(localName = "PlaceCallResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.PlaceCallResponse")
    public java.lang.String placeCall(
        @WebParam(name = "SessionId", targetNamespace = "urn:CallControl")
        java.lang.String sessionId,
        @WebParam(name = "DestAddress", targetNamespace = "urn:CallControl")
        java.lang.String destAddress,
        @WebParam(name = "MaxRings", targetNamespace = "urn:CallControl")
        int maxRings
    );

    // Has no @WebResult and a void return, so StopResponse carries nothing back. A SOAP fault from
    // the service reaches the caller as an unchecked exception from this call.
    @RequestWrapper(localName = "Stop", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.Stop")
    @WebMethod(operationName = "Stop", action = "#Stop")
    @ResponseWrapper(localName = "StopResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.StopResponse")
    public void stop(
        @WebParam(name = "SessionId", targetNamespace = "urn:CallControl")
        java.lang.String sessionId,
        @WebParam(name = "CallId", targetNamespace = "urn:CallControl")
        java.lang.String callId
    );

    // The six IN values go out in the declared order. Whatever is already in the three OUT Holders
    // is not sent. On return the runtime fills StopPosMs and PlayTimeMs as Integer and TermReason
    // as String from PlayResponse, so callers must pass non-null Holder objects.
    @RequestWrapper(localName = "Play", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.Play")
    @WebMethod(operationName = "Play", action = "#Play")
    @ResponseWrapper(localName = "PlayResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.PlayResponse")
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
        javax.xml.ws.Holder<java.lang.Integer> stopPosMs,
        @WebParam(name = "PlayTimeMs", targetNamespace = "urn:CallControl", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<java.lang.Integer> playTimeMs,
        @WebParam(name = "TermReason", targetNamespace = "urn:CallControl", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<java.lang.String> termReason
    );

    // Sends TimeoutMs with the two ids and returns the Status element as an unparsed string, so
    // callers compare its text themselves.
    @WebResult(name = "Status", targetNamespace = "urn:CallControl")
    @RequestWrapper(localName = "IsConnected", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.IsConnected")
    @WebMethod(operationName = "IsConnected", action = "#IsConnected")
    @ResponseWrapper(localName = "IsConnectedResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.IsConnectedResponse")
    public java.lang.String isConnected(
        @WebParam(name = "SessionId", targetNamespace = "urn:CallControl")
        java.lang.String sessionId,
        @WebParam(name = "CallId", targetNamespace = "urn:CallControl")
        java.lang.String callId,
        @WebParam(name = "TimeoutMs", targetNamespace = "urn:CallControl")
        int timeoutMs
    );

    // Has the same request shape as getSpeed. Volume in GetVolumeResponse is a primitive int
    // field, so a missing element reads as 0.
    @WebResult(name = "Volume", targetNamespace = "urn:CallControl")
    @RequestWrapper(localName = "GetVolume", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.GetVolume")
    @WebMethod(operationName = "GetVolume", action = "#GetVolume")
    @ResponseWrapper(localName = "GetVolumeResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.GetVolumeResponse")
    public int getVolume(
        @WebParam(name = "SessionId", targetNamespace = "urn:CallControl")
        java.lang.String sessionId,
        @WebParam(name = "CallId", targetNamespace = "urn:CallControl")
        java.lang.String callId
    );

    // Sends Volume as a plain int, and nothing on this side checks its range.
    @RequestWrapper(localName = "SetVolume", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.SetVolume")
    @WebMethod(operationName = "SetVolume", action = "#SetVolume")
    @ResponseWrapper(localName = "SetVolumeResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.SetVolumeResponse")
    public void setVolume(
        @WebParam(name = "SessionId", targetNamespace = "urn:CallControl")
        java.lang.String sessionId,
        @WebParam(name = "CallId", targetNamespace = "urn:CallControl")
        java.lang.String callId,
        @WebParam(name = "Volume", targetNamespace = "urn:CallControl")
        int volume
    );

    // Pairs with getSpeed: the int sent here goes in a Speed element, the same element name that
    // getSpeed reads back. Nothing comes back.
    @RequestWrapper(localName = "SetSpeed", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.SetSpeed")
    @WebMethod(operationName = "SetSpeed", action = "#SetSpeed")
    @ResponseWrapper(localName = "SetSpeedResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.SetSpeedResponse")
    public void setSpeed(
        @WebParam(name = "SessionId", targetNamespace = "urn:CallControl")
        java.lang.String sessionId,
        @WebParam(name = "CallId", targetNamespace = "urn:CallControl")
        java.lang.String callId,
        @WebParam(name = "Speed", targetNamespace = "urn:CallControl")
        int speed
    );

    // RecordMode and StartPosMs are the only inputs after the ids. All four OUT Holders are filled
    // from RecordResponse, so AudioId reaches the caller only through its Holder's value, which
    // play accepts as its own AudioId input.
    @RequestWrapper(localName = "Record", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.Record")
    @WebMethod(operationName = "Record", action = "#Record")
    @ResponseWrapper(localName = "RecordResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.RecordResponse")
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
        javax.xml.ws.Holder<java.lang.Integer> stopPosMs,
        @WebParam(name = "StreamSize", targetNamespace = "urn:CallControl", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<java.lang.Integer> streamSize,
        @WebParam(name = "AudioId", targetNamespace = "urn:CallControl", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<java.lang.String> audioId,
        @WebParam(name = "TermReason", targetNamespace = "urn:CallControl", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<java.lang.String> termReason
    );

    // Sends only SessionId. The result element is named return, which matches the required _return
    // field of GetCallIdResponse.
    @WebResult(name = "return", targetNamespace = "urn:CallControl")
    @RequestWrapper(localName = "GetCallId", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.GetCallId")
    @WebMethod(operationName = "GetCallId", action = "#GetCallId")
    @ResponseWrapper(localName = "GetCallIdResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.GetCallIdResponse")
    public java.lang.String getCallId(
        @WebParam(name = "SessionId", targetNamespace = "urn:CallControl")
        java.lang.String sessionId
    );

    // The SessionId and CallId elements of the Hangup wrapper are both required. Like stop, this
    // returns nothing, so success shows only as the absence of an exception.
    @RequestWrapper(localName = "Hangup", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.Hangup")
    @WebMethod(operationName = "Hangup", action = "#Hangup")
    @ResponseWrapper(localName = "HangupResponse", targetNamespace = "urn:CallControl", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.HangupResponse")
    public void hangup(
        @WebParam(name = "SessionId", targetNamespace = "urn:CallControl")
        java.lang.String sessionId,
        @WebParam(name = "CallId", targetNamespace = "urn:CallControl")
        java.lang.String callId
    );
}
