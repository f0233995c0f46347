/*
 * Declares the web service interface through which a client manages conversations: starting and
 * ending them, accepting or rejecting incoming ones, merging two, adding or removing participants
 * and media, muting, unmuting, updating configuration, and subscribing or unsubscribing. JAX-WS
 * builds each call from the annotations, packing the parameters into the fields of the request
 * bean named by RequestWrapper and reading the reply from the ResponseWrapper bean. Every
 * operation takes clientId as its first parameter. Only startConversation returns a value, the
 * conversationId element of its response, and every other operation is void. Each operation
 * declares its own exception type for its SOAP fault.
 */
package com.cisco.uc.soap.v2.conversation.service;

import com.cisco.uc.soap.v2.conversation.types.ConversationConfigType;
import com.cisco.uc.soap.v2.conversation.types.MediaType;
import com.cisco.uc.soap.v2.conversation.types.Participant;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Operation wrappers, parameters and the conversationId result are all qualified by this target
 * namespace, and the port type is named ConversationService. The exception classes put their fault
 * detail in the separate Base namespace instead. List parameters such as participants,
 * participantIds and mediaTypes travel as repeated elements inside the wrapper. On the bean side,
 * for example, AcceptIncomingConversation exposes mediaTypes only through a getter that creates an
 * empty live list on first use, so callers add items to that list rather than setting it.
 */
@WebService(targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", name = "ConversationService")
@XmlSeeAlso({
    // Lists the object factories of three packages so that the JAXB context built for this
    // interface also knows the types it reaches only through wrappers and faults. These are the
    // wrapper beans of this package, the com.cisco.uc.soap.v2.base package that holds the Error
    // fault bean, and the conversation types package holding MediaType, Participant and
    // ConversationConfigType. Removing one would leave JAXB unable to map the elements that
    // factory registers.
    ObjectFactory.class,
    com.cisco.uc.soap.v2.base.ObjectFactory.class,
    com.cisco.uc.soap.v2.conversation.types.ObjectFactory.class
})
public interface ConversationService {

    /**
     *
     * @param clientId
     * @param firstConversationId
     * @param secondConversationId
     * @throws com.cisco.uc.soap.v2.conversation.service.MergeException
     */
    @WebMethod(action = "http://service.conversation.v2.soap.uc.cisco.com/merge")
    @RequestWrapper(localName = "merge", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.Merge")
    @ResponseWrapper(localName = "mergeResponse", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.MergeResponse")
    public void merge(
        @WebParam(name = "clientId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "firstConversationId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String firstConversationId,
        @WebParam(name = "secondConversationId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String secondConversationId)
        throws MergeException
    ;

    /**
     *
     * @param conversationId
     * @param clientId
     * @param mediaType
     * @throws com.cisco.uc.soap.v2.conversation.service.AddMediaToConversationException
     */
    @WebMethod(action = "http://service.conversation.v2.soap.uc.cisco.com/addMediaToConversation")
    @RequestWrapper(localName = "addMediaToConversation", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.AddMediaToConversation")
    @ResponseWrapper(localName = "addMediaToConversationResponse", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.AddMediaToConversationResponse")
    public void addMediaToConversation(
        @WebParam(name = "clientId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String conversationId,
        @WebParam(name = "mediaType", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        MediaType mediaType)
        throws AddMediaToConversationException
    ;

    /**
     *
     * @param conversationId
     * @param reason
     * @param clientId
     * @throws com.cisco.uc.soap.v2.conversation.service.RejectIncomingConversationException
     */
    @WebMethod(action = "http://service.conversation.v2.soap.uc.cisco.com/rejectIncomingConversation")
    @RequestWrapper(localName = "rejectIncomingConversation", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.RejectIncomingConversation")
    @ResponseWrapper(localName = "rejectIncomingConversationResponse", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.RejectIncomingConversationResponse")
    public void rejectIncomingConversation(
        @WebParam(name = "clientId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String conversationId,
        @WebParam(name = "reason", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String reason)
        throws RejectIncomingConversationException
    ;

    /**
     *
     * @param clientId
     * @throws com.cisco.uc.soap.v2.conversation.service.UnsubscribeException
     */
    @WebMethod(action = "http://service.conversation.v2.soap.uc.cisco.com/unsubscribe")
    @RequestWrapper(localName = "unsubscribe", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.Unsubscribe")
    @ResponseWrapper(localName = "unsubscribeResponse", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.UnsubscribeResponse")
    public void unsubscribe(
        @WebParam(name = "clientId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String clientId)
        throws UnsubscribeException
    ;

    /**
     *
     * @param conversationId
     * @param participantIds
     * @param reason
     * @param clientId
     * @throws com.cisco.uc.soap.v2.conversation.service.RemoveParticipantsException
     */
    @WebMethod(action = "http://service.conversation.v2.soap.uc.cisco.com/removeParticipants")
    @RequestWrapper(localName = "removeParticipants", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.RemoveParticipants")
    @ResponseWrapper(localName = "removeParticipantsResponse", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.RemoveParticipantsResponse")
    public void removeParticipants(
        @WebParam(name = "clientId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String conversationId,
        @WebParam(name = "participantIds", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        List<String> participantIds,
        @WebParam(name = "reason", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String reason)
        throws RemoveParticipantsException
    ;

    /**
     *
     * @param conversationId
     * @param clientId
     * @throws com.cisco.uc.soap.v2.conversation.service.EndConversationException
     */
    @WebMethod(action = "http://service.conversation.v2.soap.uc.cisco.com/endConversation")
    @RequestWrapper(localName = "endConversation", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.EndConversation")
    @ResponseWrapper(localName = "endConversationResponse", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.EndConversationResponse")
    public void endConversation(
        @WebParam(name = "clientId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String conversationId)
        throws EndConversationException
    ;

    /**
     *
     * @param clientId
     * @throws com.cisco.uc.soap.v2.conversation.service.SubscribeException
     */
    @WebMethod(action = "http://service.conversation.v2.soap.uc.cisco.com/subscribe")
    @RequestWrapper(localName = "subscribe", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.Subscribe")
    @ResponseWrapper(localName = "subscribeResponse", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.SubscribeResponse")
    public void subscribe(
        @WebParam(name = "clientId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String clientId)
        throws SubscribeException
    ;

    /**
     *
     * @param conversationId
     * @param clientId
     * @param mediaTypes
     * @throws com.cisco.uc.soap.v2.conversation.service.AcceptIncomingConversationException
     */
    @WebMethod(action = "http://service.conversation.v2.soap.uc.cisco.com/acceptIncomingConversation")
    @RequestWrapper(localName = "acceptIncomingConversation", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.AcceptIncomingConversation")
    @ResponseWrapper(localName = "acceptIncomingConversationResponse", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.AcceptIncomingConversationResponse")
    public void acceptIncomingConversation(
        @WebParam(name = "clientId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String conversationId,
        @WebParam(name = "mediaTypes", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        List<MediaType> mediaTypes)
        throws AcceptIncomingConversationException
    ;

    /**
     *
     * @param conversationId
     * @param clientId
     * @param mediaType
     * @throws com.cisco.uc.soap.v2.conversation.service.UnmuteException
     */
    @WebMethod(action = "http://service.conversation.v2.soap.uc.cisco.com/unmute")
    @RequestWrapper(localName = "unmute", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.Unmute")
    @ResponseWrapper(localName = "unmuteResponse", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.UnmuteResponse")
    public void unmute(
        @WebParam(name = "clientId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String conversationId,
        @WebParam(name = "mediaType", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        MediaType mediaType)
        throws UnmuteException
    ;

    /**
     *
     * @param clientId
     * @param conversationId
     * @param mediaType
     * @throws com.cisco.uc.soap.v2.conversation.service.RemoveMediaFromConversationException
     */
    @WebMethod(action = "http://service.conversation.v2.soap.uc.cisco.com/removeMediaFromConversation")
    @RequestWrapper(localName = "removeMediaFromConversation", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.RemoveMediaFromConversation")
    @ResponseWrapper(localName = "removeMediaFromConversationResponse", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.RemoveMediaFromConversationResponse")
    public void removeMediaFromConversation(
        @WebParam(name = "clientId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String conversationId,
        @WebParam(name = "mediaType", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        MediaType mediaType)
        throws RemoveMediaFromConversationException
    ;

    /**
     *
     * @param conversationConfig
     * @param conversationId
     * @param clientId
     * @throws com.cisco.uc.soap.v2.conversation.service.UpdateConversationConfigException
     */
    @WebMethod(action = "http://service.conversation.v2.soap.uc.cisco.com/updateConversationConfig")
    @RequestWrapper(localName = "updateConversationConfig", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.UpdateConversationConfig")
    @ResponseWrapper(localName = "updateConversationConfigResponse", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.UpdateConversationConfigResponse")
    public void updateConversationConfig(
        @WebParam(name = "clientId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String conversationId,
        @WebParam(name = "conversationConfig", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        ConversationConfigType conversationConfig)
        throws UpdateConversationConfigException
    ;

    /**
     *
     * @param conversationConfig
     * @param participants
     * @param clientId
     * @return
     * returns the id of the started conversation
     * @throws com.cisco.uc.soap.v2.conversation.service.StartConversationException
     */
    @WebMethod(action = "http://service.conversation.v2.soap.uc.cisco.com/startConversation")
    @WebResult(name = "conversationId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "startConversation", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.StartConversation")
    @ResponseWrapper(localName = "startConversationResponse", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.StartConversationResponse")
    public java.lang.String startConversation(
        @WebParam(name = "clientId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "participants", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        List<Participant> participants,
        @WebParam(name = "conversationConfig", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        ConversationConfigType conversationConfig)
        throws StartConversationException
    ;

    /**
     *
     * @param conversationId
     * @param clientId
     * @param participants
     * @param inviteMessage
     * @throws com.cisco.uc.soap.v2.conversation.service.AddParticipantsException
     */
    @WebMethod(action = "http://service.conversation.v2.soap.uc.cisco.com/addParticipant")
    @RequestWrapper(localName = "addParticipants", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.AddParticipants")
    @ResponseWrapper(localName = "addParticipantsResponse", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.AddParticipantsResponse")
    public void addParticipants(
        @WebParam(name = "clientId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String conversationId,
        @WebParam(name = "participants", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        List<Participant> participants,
        @WebParam(name = "inviteMessage", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String inviteMessage)
        throws AddParticipantsException
    ;

    /**
     *
     * @param conversationId
     * @param clientId
     * @param mediaType
     * @throws com.cisco.uc.soap.v2.conversation.service.MuteException
     */
    @WebMethod(action = "http://service.conversation.v2.soap.uc.cisco.com/mute")
    @RequestWrapper(localName = "mute", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.Mute")
    @ResponseWrapper(localName = "muteResponse", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.conversation.service.MuteResponse")
    public void mute(
        @WebParam(name = "clientId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        java.lang.String conversationId,
        @WebParam(name = "mediaType", targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
        MediaType mediaType)
        throws MuteException
    ;
}
