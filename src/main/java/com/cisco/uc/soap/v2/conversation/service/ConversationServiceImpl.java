/*
 * Answers each conversation web-service operation by logging the operation name through the shared
 * logger and then printing every argument to standard output, in parameter order. No fields other
 * than the logger exist, so no state is kept between calls, and operations such as subscribe,
 * startConversation and endConversation may arrive in any order without affecting each other. Only
 * startConversation returns a value. No method body throws its declared exception.
 */
package com.cisco.uc.soap.v2.conversation.service;

import com.cisco.uc.soap.v2.conversation.types.ConversationConfigType;
import com.cisco.uc.soap.v2.conversation.types.MediaType;
import com.cisco.uc.soap.v2.conversation.types.Participant;

import java.util.List;
import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * The endpoint interface fixes the operation names, parameters and faults, so a signature change
 * here must also be made there. serviceName, portName and targetNamespace must match the service
 * description, or clients cannot bind to this port.
 */
@WebService(
                      serviceName = "ConversationService",
                      portName = "ConversationServiceSOAP",
                      targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com",
                      wsdlLocation = "classpath:ConversationService.wsdl",
                      endpointInterface = "com.cisco.uc.soap.v2.conversation.service.ConversationService")
                      
public class ConversationServiceImpl implements ConversationService {

    /**
     * One logger is shared by all operations. Each operation logs its own name before touching any
     * argument.
     */
    private static final Logger LOG = Logger.getLogger(ConversationServiceImpl.class.getName());

    /**
     * Logs the call and prints each argument to standard output, then returns normally, so the
     * caller gets an empty response and never a fault. A null or empty mediaTypes list prints as
     * "null" or "[]" and does not throw.
     */
    @Override
    public void acceptIncomingConversation(String clientId,String conversationId,List<MediaType> mediaTypes) throws AcceptIncomingConversationException    { 
        // The operation name goes to java.util.logging while the arguments go to System.out, so
        // the two can land in different outputs and need not appear next to each other.
        LOG.info("Executing operation acceptIncomingConversation");
        System.out.println(clientId);
        System.out.println(conversationId);
        // A non-null list prints through its toString, which shows each element's own toString
        // inside brackets.
        System.out.println(mediaTypes);
    }

    /**
     * A single MediaType is printed here rather than a list, so the output is whatever that type's
     * toString yields.
     */
    @Override
    public void removeMediaFromConversation(String clientId,String conversationId,MediaType mediaType) throws RemoveMediaFromConversationException    { 
        LOG.info("Executing operation removeMediaFromConversation");
        System.out.println(clientId);
        System.out.println(conversationId);
        System.out.println(mediaType);
    }

    /**
     * The participant ids print as one bracketed list, for example ids a and b print as "[a, b]".
     * A null reason prints as "null".
     */
    @Override
    public void removeParticipants(String clientId,String conversationId,List<String> participantIds,String reason) throws RemoveParticipantsException    { 
        LOG.info("Executing operation removeParticipants");
        System.out.println(clientId);
        System.out.println(conversationId);
        System.out.println(participantIds);
        System.out.println(reason);
    }

    /**
     * Only the client id is printed and nothing is recorded, so a later unsubscribe or any other
     * call sees no trace of this subscription.
     */
    @Override
    public void subscribe(String clientId) throws SubscribeException    { 
        LOG.info("Executing operation subscribe");
        System.out.println(clientId);
    }

    /**
     * Each Participant appears through its own toString inside the printed list, followed by the
     * invite message.
     */
    @Override
    public void addParticipants(String clientId,String conversationId,List<Participant> participants,String inviteMessage) throws AddParticipantsException    { 
        LOG.info("Executing operation addParticipants");
        System.out.println(clientId);
        System.out.println(conversationId);
        System.out.println(participants);
        System.out.println(inviteMessage);
    }

    /**
     * Both conversation ids are printed in the order received, and nothing checks that they differ
     * or exist.
     */
    @Override
    public void merge(String clientId,String firstConversationId,String secondConversationId) throws MergeException    { 
        LOG.info("Executing operation merge");
        System.out.println(clientId);
        System.out.println(firstConversationId);
        System.out.println(secondConversationId);
    }

    @Override
    public void addMediaToConversation(String clientId,String conversationId,MediaType mediaType) throws AddMediaToConversationException    { 
        LOG.info("Executing operation addMediaToConversation");
        System.out.println(clientId);
        System.out.println(conversationId);
        System.out.println(mediaType);
    }

    /**
     * The reason string is printed as given, including null.
     */
    @Override
    public void rejectIncomingConversation(String clientId,String conversationId,String reason) throws RejectIncomingConversationException    { 
        LOG.info("Executing operation rejectIncomingConversation");
        System.out.println(clientId);
        System.out.println(conversationId);
        System.out.println(reason);
    }

    @Override
    public void unsubscribe(String clientId) throws UnsubscribeException    { 
        LOG.info("Executing operation unsubscribe");
        System.out.println(clientId);
    }

    /**
     * This is the only operation that returns a value to the client, and it does so without using
     * any argument.
     */
    @Override
    public String startConversation(String clientId,List<Participant> participants,ConversationConfigType conversationConfig) throws StartConversationException    { 
        LOG.info("Executing operation startConversation");
        System.out.println(clientId);
        System.out.println(participants);
        System.out.println(conversationConfig);
        // Every call returns the same value, so clients cannot tell two started conversations
        // apart by the returned id.
        String _return = "";
        return _return;
    }

    /**
     * No conversation is looked up or removed, so ending an id that was never started behaves the
     * same as ending a real one.
     */
    @Override
    public void endConversation(String clientId,String conversationId) throws EndConversationException    { 
        LOG.info("Executing operation endConversation");
        System.out.println(clientId);
        System.out.println(conversationId);
    }

    /**
     * mute and unmute have identical bodies, so only the logged operation name shows which one
     * ran.
     */
    @Override
    public void mute(String clientId,String conversationId,MediaType mediaType) throws MuteException    { 
        LOG.info("Executing operation mute");
        System.out.println(clientId);
        System.out.println(conversationId);
        System.out.println(mediaType);
    }

    @Override
    public void unmute(String clientId,String conversationId,MediaType mediaType) throws UnmuteException    { 
        LOG.info("Executing operation unmute");
        System.out.println(clientId);
        System.out.println(conversationId);
        System.out.println(mediaType);
    }

    /**
     * The new config is printed through its toString and not stored, so later calls cannot see it.
     */
    @Override
    public void updateConversationConfig(String clientId,String conversationId,ConversationConfigType conversationConfig) throws UpdateConversationConfigException    { 
        LOG.info("Executing operation updateConversationConfig");
        System.out.println(clientId);
        System.out.println(conversationId);
        System.out.println(conversationConfig);
    }

}
