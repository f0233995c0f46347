/*
 * Receives the callback operations as a JAX-WS endpoint. For each call it writes an INFO log entry
 * naming the operation, then prints every argument on its own line to standard output. No state is
 * kept between calls, and because every operation is one-way, nothing goes back to the sender.
 * Arguments print through String.valueOf, so null ones print as null, and objects and lists print
 * through their own toString.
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
import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * endpointInterface makes the interface's annotations decide how messages map to these methods, so
 * web-service annotations added to the methods here would not change that mapping. serviceName and
 * portName must match the service and port in the WSDL named by wsdlLocation, which is a fixed
 * file URL.
 */
@WebService(serviceName = "ConversationCallbackListener", portName = "ConversationCallbackListenerSOAP", targetNamespace = "http://client.conversation.v2.soap.uc.cisco.com", wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/ConversationCallbackListener.wsdl", endpointInterface = "com.cisco.uc.soap.v2.conversation.client.ConversationCallbackListener")

public class ConversationCallbackListenerImpl implements ConversationCallbackListener {

    /**
     * One logger shared by the whole class. Each handler logs at INFO, so a level stricter than
     * INFO, such as WARNING, hides these entries while the standard output lines still appear.
     */
    private static final Logger LOG = Logger.getLogger(ConversationCallbackListenerImpl.class.getName());

    /**
     * Prints the five arguments in parameter order, one line each; the enum reason prints through
     * its toString.
     */
    @Override
    public void onConversationEnded(int sequenceNumber, String clientId, String conversationId, ConversationEndedReason reason, String reasonText) {
        LOG.info("Executing operation onConversationEnded");
        // Each println is a separate write, so if requests are handled on several threads, lines
        // from different callbacks can interleave on standard output.
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(conversationId);
        System.out.println(reason);
        System.out.println(reasonText);
    }

    @Override
    public void onConversationSnapshot(int sequenceNumber, String clientId, List<Conversation> conversations, List<ConversationServiceCapability> capabilities) {
        LOG.info("Executing operation onConversationSnapshot");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(conversations);
        System.out.println(capabilities);
    }

    @Override
    public void onRemoteMediaOffered(int sequenceNumber, String clientId, String conversationId, String participantId, MediaType mediaType) {
        LOG.info("Executing operation onRemoteMediaOffered");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(conversationId);
        System.out.println(participantId);
        System.out.println(mediaType);
    }

    @Override
    public void onConversationCapabilitiesUpdated(int sequenceNumber, String clientId, String conversationId, List<ConversationCapability> capabilities) {
        LOG.info("Executing operation onConversationCapabilitiesUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(conversationId);
        System.out.println(capabilities);
    }

    @Override
    public void onParticipantRemoved(int sequenceNumber, String clientId, String conversationId, String participantId) {
        LOG.info("Executing operation onParticipantRemoved");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(conversationId);
        System.out.println(participantId);
    }

    @Override
    public void onConversationStarted(int sequenceNumber, String clientId, Conversation conversation) {
        LOG.info("Executing operation onConversationStarted");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(conversation);
    }

    @Override
    public void onParticipantAdded(int sequenceNumber, String clientId, String conversationId, Participant participant) {
        LOG.info("Executing operation onParticipantAdded");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(conversationId);
        System.out.println(participant);
    }

    @Override
    public void onCapabilitiesUpdated(int sequenceNumber, String clientId, List<ConversationServiceCapability> capabilities) {
        LOG.info("Executing operation onCapabilitiesUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(capabilities);
    }

    @Override
    public void onParticipantChanged(int sequenceNumber, String clientId, String conversationId, String oldParticipantId, Participant participant) {
        LOG.info("Executing operation onParticipantChanged");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(conversationId);
        System.out.println(oldParticipantId);
        System.out.println(participant);
    }

    @Override
    public void onError(OnError parameters) {
        LOG.info("Executing operation onError");
        System.out.println(parameters);
    }

    @Override
    public void onParticipantMediaDataUpdated(int sequenceNumber, String clientId, String conversationId, String participantId, Media mediaData) {
        LOG.info("Executing operation onParticipantMediaDataUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(conversationId);
        System.out.println(participantId);
        System.out.println(mediaData);
    }

    @Override
    public void onConversationConfigUpdated(int sequenceNumber, String clientId, String conversationId, ConversationConfigType conversationConfig) {
        LOG.info("Executing operation onConversationConfigUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(conversationId);
        System.out.println(conversationConfig);
    }

}
