package com.cisco.uc.soap.v2.voicemail.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.voicemail.types.MessageCounts;
import com.cisco.uc.soap.v2.voicemail.types.MessagePlayerCapability;
import com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEvent;
import com.cisco.uc.soap.v2.voicemail.types.MessagePlayerSession;
import com.cisco.uc.soap.v2.voicemail.types.VoiceMailCapability;

import java.util.List;

import javax.jws.Oneway;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;

/**
 * VoiceMailCallbackListener is expected to be implemented by the client
 *       application and VoiceMailServiceCallback service is started
 *       with VoiceMailService.register(), Voice mail applications use this
 *       mechanism to get notification about voice mail events, requests from
 *       the application and voice mail capability updates[BR]All the
 *       callbacks associated with the particular application/service should
 *       be implemented within the single thread.[BR]Synchronization is
 *       recommended because the AP may make callbacks on
 *         any of the implemented methods from any thread. It is recommended
 *         that the client does not perform any synchronous WebService
 *       operations within any of these callbacks. The AP will cause all
 *       callback implemented method calls to be made in a FIFO order.
 * 
 */
@WebService(targetNamespace = "http://client.voicemail.v2.soap.uc.cisco.com", name = "VoiceMailCallbackListener")
@XmlSeeAlso({com.cisco.uc.soap.v2.voicemail.types.ObjectFactory.class, com.cisco.uc.soap.v2.base.ObjectFactory.class, ObjectFactory.class})
public interface VoiceMailCallbackListener {


    /**
     * Called when a voice mail client's capabilies are
     *                 updated
     * 
     * @param capabilities
     * @param clientId
     * @param sequenceNumber
     */
    @WebMethod(action = "http://client.voicemail.v2.soap.uc.cisco.com/onCapabilitiesUpdated")
    @RequestWrapper(localName = "onCapabilitiesUpdated", targetNamespace = "http://client.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.client.OnCapabilitiesUpdated")
    @Oneway
    public void onCapabilitiesUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "capabilities", targetNamespace = "")
        List<VoiceMailCapability> capabilities);

    /**
     * Called when the voice mail message player's volume is
     *                 changed
     * 
     * @param volume
     * @param sessionId
     * @param clientId
     * @param sequenceNumber
     */
    @WebMethod(action = "http://client.voicemail.v2.soap.uc.cisco.com/onMessagePlayerVolumeUpdated")
    @RequestWrapper(localName = "onMessagePlayerVolumeUpdated", targetNamespace = "http://client.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.client.OnMessagePlayerVolumeUpdated")
    @Oneway
    public void onMessagePlayerVolumeUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "sessionId", targetNamespace = "")
        String sessionId,
        @WebParam(name = "volume", targetNamespace = "")
        int volume);

    /**
     * Called when an event occurs that requires attention
     *                 from the application. An event may cause the MessagePlayerSession to
     *                 change
     * 
     * @param capabilities
     * @param session
     * @param event
     * @param clientId
     * @param sequenceNumber
     */
    @WebMethod(action = "http://client.voicemail.v2.soap.uc.cisco.com/onMessagePlayerEvent")
    @RequestWrapper(localName = "onMessagePlayerEvent", targetNamespace = "http://client.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.client.OnMessagePlayerEvent")
    @Oneway
    public void onMessagePlayerEvent(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "event", targetNamespace = "")
        MessagePlayerEvent event,
        @WebParam(name = "session", targetNamespace = "")
        MessagePlayerSession session,
        @WebParam(name = "capabilities", targetNamespace = "")
        List<MessagePlayerCapability> capabilities);

    /**
     * Called when a voice mail event notification is
     *                 started
     * 
     * @param capabilities
     * @param messageCounts
     * @param clientId
     * @param sequenceNumber
     */
    @WebMethod(action = "http://client.voicemail.v2.soap.uc.cisco.com/onVoiceMailSnapshot")
    @RequestWrapper(localName = "onVoiceMailSnapshot", targetNamespace = "http://client.voicemail.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.voicemail.client.OnVoiceMailSnapshot")
    @Oneway
    public void onVoiceMailSnapshot(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "messageCounts", targetNamespace = "")
        MessageCounts messageCounts,
        @WebParam(name = "capabilities", targetNamespace = "")
        List<VoiceMailCapability> capabilities);

    /**
     * 
     * @param parameters
     */
    @WebMethod(action = "http://client.voicemail.v2.soap.uc.cisco.com/onError")
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    @Oneway
    public void onError(
        @WebParam(partName = "parameters", name = "onError", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
        OnError parameters);

}
