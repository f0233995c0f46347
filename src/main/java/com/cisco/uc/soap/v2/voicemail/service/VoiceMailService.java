/*
 * Declares the SOAP contract for a voicemail message-player service as a JAX-WS endpoint
 * interface, the type that VoiceMailService_Service returns as a client proxy. Each operation is
 * wrapped: its arguments are marshalled into the request bean named by @RequestWrapper, and its
 * result goes into the bean named by @ResponseWrapper. Each method declares one checked exception
 * of its own, which stands for a fault reply. Every operation takes clientId as its first
 * argument. The session-level operations also take sessionId, the same element name under which
 * openMessagePlayerForReview returns its String result.
 */
package com.cisco.uc.soap.v2.voicemail.service;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", name = "VoiceMailService")
@XmlSeeAlso({com.cisco.uc.soap.v2.voicemail.types.ObjectFactory.class, com.cisco.uc.soap.v2.base.ObjectFactory.class, ObjectFactory.class})
public interface VoiceMailService {

    // The SOAPAction is the namespace plus "/closeMessagePlayer", and every method here follows
    // that namespace-slash-operation pattern. Both strings are sent as unqualified child elements
    // (targetNamespace = "") of the closeMessagePlayer wrapper. The void return means a normal
    // reply gives the caller nothing, and failure surfaces as CloseMessagePlayerException.
    @WebMethod(action = "http://service.voicemail.v2.soap.uc.cisco.com/closeMessagePlayer")
    @RequestWrapper(localName = "closeMessagePlayer", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.CloseMessagePlayer")
    @ResponseWrapper(localName = "closeMessagePlayerResponse", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.CloseMessagePlayerResponse")
    public void closeMessagePlayer(
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "sessionId", targetNamespace = "")
        java.lang.String sessionId
    ) throws CloseMessagePlayerException;

    // This is the only operation that returns a String. @WebResult puts that String in an
    // unqualified sessionId element of the response wrapper, the element name the session-taking
    // operations here use for their argument. It takes messageId where the others take sessionId.
    @WebResult(name = "sessionId", targetNamespace = "")
    @WebMethod(action = "http://service.voicemail.v2.soap.uc.cisco.com/openMessagePlayerForReview")
    @RequestWrapper(localName = "openMessagePlayerForReview", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.OpenMessagePlayerForReview")
    @ResponseWrapper(localName = "openMessagePlayerForReviewResponse", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.OpenMessagePlayerForReviewResponse")
    public java.lang.String openMessagePlayerForReview(
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "messageId", targetNamespace = "")
        java.lang.String messageId
    ) throws OpenMessagePlayerForReviewException;

    // volume is a primitive int, so a caller can never pass null for it, and this interface sets
    // no range on it. The call is keyed by both clientId and sessionId, unlike
    // setVolumeMessagePlayer.
    @WebMethod(action = "http://service.voicemail.v2.soap.uc.cisco.com/setSessionVolumeMessagePlayer")
    @RequestWrapper(localName = "setSessionVolumeMessagePlayer", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.SetSessionVolumeMessagePlayer")
    @ResponseWrapper(localName = "setSessionVolumeMessagePlayerResponse", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.SetSessionVolumeMessagePlayerResponse")
    public void setSessionVolumeMessagePlayer(
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "sessionId", targetNamespace = "")
        java.lang.String sessionId,
        @WebParam(name = "volume", targetNamespace = "")
        int volume
    ) throws SetSessionVolumeMessagePlayerException;

    // Takes only clientId, with no session argument. The void return means success is shown only
    // by the absence of SubscribeException.
    @WebMethod(action = "http://service.voicemail.v2.soap.uc.cisco.com/subscribe")
    @RequestWrapper(localName = "subscribe", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.Subscribe")
    @ResponseWrapper(localName = "subscribeResponse", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.SubscribeResponse")
    public void subscribe(
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId
    ) throws SubscribeException;

    // Counterpart of setSessionVolumeMessagePlayer without sessionId: the same unqualified int
    // volume element is sent, keyed by clientId alone.
    @WebMethod(action = "http://service.voicemail.v2.soap.uc.cisco.com/setVolumeMessagePlayer")
    @RequestWrapper(localName = "setVolumeMessagePlayer", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.SetVolumeMessagePlayer")
    @ResponseWrapper(localName = "setVolumeMessagePlayerResponse", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.SetVolumeMessagePlayerResponse")
    public void setVolumeMessagePlayer(
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "volume", targetNamespace = "")
        int volume
    ) throws SetVolumeMessagePlayerException;

    // Same clientId and sessionId pair as closeMessagePlayer. No skip amount is carried, so the
    // caller cannot choose through this interface how far the player moves.
    @WebMethod(action = "http://service.voicemail.v2.soap.uc.cisco.com/skipForwardPartMessagePlayer")
    @RequestWrapper(localName = "skipForwardPartMessagePlayer", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.SkipForwardPartMessagePlayer")
    @ResponseWrapper(localName = "skipForwardPartMessagePlayerResponse", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.SkipForwardPartMessagePlayerResponse")
    public void skipForwardPartMessagePlayer(
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "sessionId", targetNamespace = "")
        java.lang.String sessionId
    ) throws SkipForwardPartMessagePlayerException;

    // The response wrapper UnsubscribeResponse is an empty class with no fields, so a successful
    // call returns nothing beyond the reply itself. Errors arrive only as UnsubscribeException.
    @WebMethod(action = "http://service.voicemail.v2.soap.uc.cisco.com/unsubscribe")
    @RequestWrapper(localName = "unsubscribe", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.Unsubscribe")
    @ResponseWrapper(localName = "unsubscribeResponse", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.UnsubscribeResponse")
    public void unsubscribe(
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId
    ) throws UnsubscribeException;

    // Returns the int carried in an unqualified volume element of the response wrapper. As a
    // primitive, the Java result can never be null.
    @WebResult(name = "volume", targetNamespace = "")
    @WebMethod(action = "http://service.voicemail.v2.soap.uc.cisco.com/getVolumeMessagePlayer")
    @RequestWrapper(localName = "getVolumeMessagePlayer", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.GetVolumeMessagePlayer")
    @ResponseWrapper(localName = "getVolumeMessagePlayerResponse", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.GetVolumeMessagePlayerResponse")
    public int getVolumeMessagePlayer(
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId
    ) throws GetVolumeMessagePlayerException;

    // Like skipForwardPartMessagePlayer, this carries no amount of time. On the wire the two
    // differ only by wrapper element name, SOAPAction and declared exception.
    @WebMethod(action = "http://service.voicemail.v2.soap.uc.cisco.com/skipForwardTimeMessagePlayer")
    @RequestWrapper(localName = "skipForwardTimeMessagePlayer", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.SkipForwardTimeMessagePlayer")
    @ResponseWrapper(localName = "skipForwardTimeMessagePlayerResponse", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.SkipForwardTimeMessagePlayerResponse")
    public void skipForwardTimeMessagePlayer(
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "sessionId", targetNamespace = "")
        java.lang.String sessionId
    ) throws SkipForwardTimeMessagePlayerException;

    // Takes the same two-string signature as the other session operations. Nothing in the
    // interface ties it to a prior playMessagePlayer call.
    @WebMethod(action = "http://service.voicemail.v2.soap.uc.cisco.com/pauseMessagePlayer")
    @RequestWrapper(localName = "pauseMessagePlayer", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.PauseMessagePlayer")
    @ResponseWrapper(localName = "pauseMessagePlayerResponse", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.PauseMessagePlayerResponse")
    public void pauseMessagePlayer(
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "sessionId", targetNamespace = "")
        java.lang.String sessionId
    ) throws PauseMessagePlayerException;

    // The only operation with a long parameter. timeIndex is sent as an unqualified element, and
    // as a primitive it always has a value, 0 included.
    @WebMethod(action = "http://service.voicemail.v2.soap.uc.cisco.com/playMessagePlayer")
    @RequestWrapper(localName = "playMessagePlayer", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.PlayMessagePlayer")
    @ResponseWrapper(localName = "playMessagePlayerResponse", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.PlayMessagePlayerResponse")
    public void playMessagePlayer(
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "sessionId", targetNamespace = "")
        java.lang.String sessionId,
        @WebParam(name = "timeIndex", targetNamespace = "")
        long timeIndex
    ) throws PlayMessagePlayerException;

    // Mirror of skipForwardTimeMessagePlayer, with the same two strings and no skip amount.
    @WebMethod(action = "http://service.voicemail.v2.soap.uc.cisco.com/skipBackwardTimeMessagePlayer")
    @RequestWrapper(localName = "skipBackwardTimeMessagePlayer", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.SkipBackwardTimeMessagePlayer")
    @ResponseWrapper(localName = "skipBackwardTimeMessagePlayerResponse", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.SkipBackwardTimeMessagePlayerResponse")
    public void skipBackwardTimeMessagePlayer(
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "sessionId", targetNamespace = "")
        java.lang.String sessionId
    ) throws SkipBackwardTimeMessagePlayerException;

    // Takes only clientId, like subscribe and unsubscribe. The interface itself imposes no call
    // order among these operations.
    @WebMethod(action = "http://service.voicemail.v2.soap.uc.cisco.com/initialize")
    @RequestWrapper(localName = "initialize", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.Initialize")
    @ResponseWrapper(localName = "initializeResponse", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.InitializeResponse")
    public void initialize(
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId
    ) throws InitializeException;

    // Same shape as pauseMessagePlayer, with its own wrapper beans and declared exception.
    @WebMethod(action = "http://service.voicemail.v2.soap.uc.cisco.com/stopMessagePlayer")
    @RequestWrapper(localName = "stopMessagePlayer", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.StopMessagePlayer")
    @ResponseWrapper(localName = "stopMessagePlayerResponse", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.StopMessagePlayerResponse")
    public void stopMessagePlayer(
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "sessionId", targetNamespace = "")
        java.lang.String sessionId
    ) throws StopMessagePlayerException;

    // Returns an int in a volume element like getVolumeMessagePlayer, but is also keyed by
    // sessionId. Both getters share the result element name volume, just as both setters share the
    // parameter name.
    @WebResult(name = "volume", targetNamespace = "")
    @WebMethod(action = "http://service.voicemail.v2.soap.uc.cisco.com/getSessionVolumeMessagePlayer")
    @RequestWrapper(localName = "getSessionVolumeMessagePlayer", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.GetSessionVolumeMessagePlayer")
    @ResponseWrapper(localName = "getSessionVolumeMessagePlayerResponse", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.GetSessionVolumeMessagePlayerResponse")
    public int getSessionVolumeMessagePlayer(
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "sessionId", targetNamespace = "")
        java.lang.String sessionId
    ) throws GetSessionVolumeMessagePlayerException;

    // The last of four skip operations, all with the same two-string signature and no amount
    // argument. The four differ on the wire only by wrapper element name and SOAPAction.
    @WebMethod(action = "http://service.voicemail.v2.soap.uc.cisco.com/skipBackwardPartMessagePlayer")
    @RequestWrapper(localName = "skipBackwardPartMessagePlayer", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.SkipBackwardPartMessagePlayer")
    @ResponseWrapper(localName = "skipBackwardPartMessagePlayerResponse", targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.service.SkipBackwardPartMessagePlayerResponse")
    public void skipBackwardPartMessagePlayer(
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "sessionId", targetNamespace = "")
        java.lang.String sessionId
    ) throws SkipBackwardPartMessagePlayerException;
}
