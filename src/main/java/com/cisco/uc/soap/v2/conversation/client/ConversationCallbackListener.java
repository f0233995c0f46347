/*
 * Declares the one-way SOAP callback contract that a conversation service uses to push events to a
 * client. The events cover conversations, participants, media, capabilities, configuration and
 * errors. JAX-WS reads these annotations to route each incoming message, chosen by its SOAPAction,
 * to one method, and JAXB turns the message body into typed arguments. Every operation is one-way,
 * so the sender gets no reply and an implementation cannot hand anything back. Except onError,
 * each method takes sequenceNumber and clientId first, then the event's own data.
 */
package com.cisco.uc.soap.v2.conversation.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.conversation.types.Conversation;
import com.cisco.uc.soap.v2.conversation.types.ConversationCapability;
import com.cisco.uc.soap.v2.conversation.types.ConversationConfigType;
import com.cisco.uc.soap.v2.conversation.types.ConversationEndedReason;
import com.cisco.uc.soap.v2.conversation.types.ConversationServiceCapability;
import com.cisco.uc.soap.v2.conversation.types.Media;
import com.cisco.uc.soap.v2.conversation.types.MediaType;
import com.cisco.uc.soap.v2.conversation.types.Participant;

import java.util.List;

import javax.jws.Oneway;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;

/**
 * targetNamespace and name fix the WSDL port type this interface binds to, so they must match the
 * port type in the WSDL the sender and the endpoint use; otherwise no operation is dispatched
 * here.
 */
@WebService(targetNamespace = "http://client.conversation.v2.soap.uc.cisco.com", name = "ConversationCallbackListener")
@XmlSeeAlso({
    // Registers the three ObjectFactory classes so the JAXB context built for this interface also
    // knows the element types they create, including types no method signature names directly,
    // such as the request wrapper beans and the base OnError element.
    com.cisco.uc.soap.v2.base.ObjectFactory.class,
    com.cisco.uc.soap.v2.conversation.client.ObjectFactory.class,
    com.cisco.uc.soap.v2.conversation.types.ObjectFactory.class
})
public interface ConversationCallbackListener {

    // Only onError is bound BARE: the whole body element, onError in the base namespace, is read
    // into one OnError object instead of being unwrapped into separate arguments. As with every
    // @Oneway method, it must return void and declare no exceptions, so nothing here can report a
    // failure to the sender.
    @WebMethod(action = "http://client.conversation.v2.soap.uc.cisco.com/onError")
    @Oneway
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public void onError(
        @WebParam(name = "onError", targetNamespace = "http://v2.soap.uc.cisco.com/Base", partName = "parameters")
        OnError parameters);

    // In wrapped style the onParticipantAdded body element is read into the OnParticipantAdded
    // bean. Each child element becomes one argument, and because its WebParam has an empty
    // namespace, each child is unqualified. The full Participant is delivered, whereas
    // onParticipantRemoved refers to a participant only by id.
    @WebMethod(action = "http://client.conversation.v2.soap.uc.cisco.com/onParticipantAdded")
    @RequestWrapper(localName = "onParticipantAdded", targetNamespace = "http://client.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.client.OnParticipantAdded")
    @Oneway
    public void onParticipantAdded(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "")
        String conversationId,
        @WebParam(name = "participant", targetNamespace = "")
        Participant participant);

    // Carries Media data for one participant, identified by participantId within conversationId;
    // the Participant object itself is not sent again.
    @WebMethod(action = "http://client.conversation.v2.soap.uc.cisco.com/onParticipantMediaDataUpdated")
    @RequestWrapper(localName = "onParticipantMediaDataUpdated", targetNamespace = "http://client.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.client.OnParticipantMediaDataUpdated")
    @Oneway
    public void onParticipantMediaDataUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "")
        String conversationId,
        @WebParam(name = "participantId", targetNamespace = "")
        String participantId,
        @WebParam(name = "mediaData", targetNamespace = "")
        Media mediaData);

    // reason arrives as a ConversationEndedReason value, with reasonText as a separate free-text
    // element next to it in the same wrapper.
    @WebMethod(action = "http://client.conversation.v2.soap.uc.cisco.com/onConversationEnded")
    @RequestWrapper(localName = "onConversationEnded", targetNamespace = "http://client.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.client.OnConversationEnded")
    @Oneway
    public void onConversationEnded(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "")
        String conversationId,
        @WebParam(name = "reason", targetNamespace = "")
        ConversationEndedReason reason,
        @WebParam(name = "reasonText", targetNamespace = "")
        String reasonText);

    // Per-conversation capabilities arrive as ConversationCapability entries for the conversation
    // named by conversationId. onCapabilitiesUpdated, by contrast, carries service-wide
    // ConversationServiceCapability entries and has no conversation id.
    @WebMethod(action = "http://client.conversation.v2.soap.uc.cisco.com/onConversationCapabilitiesUpdated")
    @RequestWrapper(localName = "onConversationCapabilitiesUpdated", targetNamespace = "http://client.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.client.OnConversationCapabilitiesUpdated")
    @Oneway
    public void onConversationCapabilitiesUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "")
        String conversationId,
        @WebParam(name = "capabilities", targetNamespace = "")
        List<ConversationCapability> capabilities);

    // Sends a set of conversations together with service-wide capabilities in one message, so
    // there is no single conversationId. Each repeated element is bound to a List.
    @WebMethod(action = "http://client.conversation.v2.soap.uc.cisco.com/onConversationSnapshot")
    @RequestWrapper(localName = "onConversationSnapshot", targetNamespace = "http://client.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.client.OnConversationSnapshot")
    @Oneway
    public void onConversationSnapshot(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "conversations", targetNamespace = "")
        List<Conversation> conversations,
        @WebParam(name = "capabilities", targetNamespace = "")
        List<ConversationServiceCapability> capabilities);

    // Only the participant id is sent; any other details about the removed participant have to
    // come from earlier callbacks such as onParticipantAdded or onConversationSnapshot.
    @WebMethod(action = "http://client.conversation.v2.soap.uc.cisco.com/onParticipantRemoved")
    @RequestWrapper(localName = "onParticipantRemoved", targetNamespace = "http://client.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.client.OnParticipantRemoved")
    @Oneway
    public void onParticipantRemoved(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "")
        String conversationId,
        @WebParam(name = "participantId", targetNamespace = "")
        String participantId);

    // Delivers a ConversationConfigType object for the conversation named by conversationId,
    // rather than individual setting values.
    @WebMethod(action = "http://client.conversation.v2.soap.uc.cisco.com/onConversationConfigUpdated")
    @RequestWrapper(localName = "onConversationConfigUpdated", targetNamespace = "http://client.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.client.OnConversationConfigUpdated")
    @Oneway
    public void onConversationConfigUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "")
        String conversationId,
        @WebParam(name = "conversationConfig", targetNamespace = "")
        ConversationConfigType conversationConfig);

    // Carries both oldParticipantId and the new Participant. A receiver can therefore replace the
    // entry it stored under the old id even when the participant's id is different after the
    // change.
    @WebMethod(action = "http://client.conversation.v2.soap.uc.cisco.com/onParticipantChanged")
    @RequestWrapper(localName = "onParticipantChanged", targetNamespace = "http://client.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.client.OnParticipantChanged")
    @Oneway
    public void onParticipantChanged(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "")
        String conversationId,
        @WebParam(name = "oldParticipantId", targetNamespace = "")
        String oldParticipantId,
        @WebParam(name = "participant", targetNamespace = "")
        Participant participant);

    // Names only a MediaType for the offering participant; unlike onParticipantMediaDataUpdated,
    // it carries no Media object.
    @WebMethod(action = "http://client.conversation.v2.soap.uc.cisco.com/onRemoteMediaOffered")
    @RequestWrapper(localName = "onRemoteMediaOffered", targetNamespace = "http://client.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.client.OnRemoteMediaOffered")
    @Oneway
    public void onRemoteMediaOffered(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "")
        String conversationId,
        @WebParam(name = "participantId", targetNamespace = "")
        String participantId,
        @WebParam(name = "mediaType", targetNamespace = "")
        MediaType mediaType);

    // Service-wide capability update: it has no conversationId and uses the same
    // ConversationServiceCapability element type as the capabilities list in
    // onConversationSnapshot.
    @WebMethod(action = "http://client.conversation.v2.soap.uc.cisco.com/onCapabilitiesUpdated")
    @RequestWrapper(localName = "onCapabilitiesUpdated", targetNamespace = "http://client.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.client.OnCapabilitiesUpdated")
    @Oneway
    public void onCapabilitiesUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "capabilities", targetNamespace = "")
        List<ConversationServiceCapability> capabilities);

    // Delivers the whole new Conversation object rather than an id. Most other conversation
    // callbacks name the conversation only by conversationId.
    @WebMethod(action = "http://client.conversation.v2.soap.uc.cisco.com/onConversationStarted")
    @RequestWrapper(localName = "onConversationStarted", targetNamespace = "http://client.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.client.OnConversationStarted")
    @Oneway
    public void onConversationStarted(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "conversation", targetNamespace = "")
        Conversation conversation);

}
