/*
 * Runs a command-line sender for the callback contract: it resolves a WSDL location, builds a
 * service proxy, calls each of the twelve operations once with fixed arguments, and exits. The
 * WSDL comes from the first argument when one is given, read either as an existing file path or as
 * a URL string; otherwise it comes from the service class's default location. Every call is
 * one-way, so each returns without waiting for a reply, and the order of the blocks only sets the
 * order in which messages are sent.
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

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Final, with a private constructor, so the class is used only through its static main.
 */
public final class ConversationCallbackListener_ConversationCallbackListenerSOAP_Client {

    /**
     * Must equal the service name declared in the WSDL; if the namespace or local part differs,
     * creating the service fails before any call is made.
     */
    private static final QName SERVICE_NAME = new QName("http://client.conversation.v2.soap.uc.cisco.com", "ConversationCallbackListener");

    private ConversationCallbackListener_ConversationCallbackListenerSOAP_Client() {
    }

    public static void main(String args[]) throws java.lang.Exception {
        // Kept as the location when there is no argument or when the argument cannot be turned
        // into a URL.
        URL wsdlURL = ConversationCallbackListener_Service.WSDL_LOCATION;
        if (args.length > 0) {
            File wsdlFile = new File(args[0]);
            try {
                // An existing path is tried before URL parsing: an argument naming a file present
                // on disk becomes a file: URL.
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    // Reached only when the argument is not an existing file. A string with no
                    // protocol, such as listener.wsdl when that file is missing, throws
                    // MalformedURLException here.
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
              // The stack trace is printed and wsdlURL keeps its default, so the program continues
              // with the default location instead of stopping.
              e.printStackTrace();
            }
        }
      
        // The WSDL at wsdlURL is read when the service is created, so an unreachable or unreadable
        // location fails here, before any operation is sent.
        ConversationCallbackListener_Service ss = new ConversationCallbackListener_Service(wsdlURL, SERVICE_NAME);
        // The proxy implements the interface, so each call below is turned into a SOAP message
        // according to its annotations and sent to the address the WSDL gives for this port.
        ConversationCallbackListener port = ss.getConversationCallbackListenerSOAP();
        
        {
        // Each block has its own scope so its locals cannot clash with the others. The arguments
        // are 0 for numbers, empty strings for text, and null for object and list values.
        System.out.println("Invoking onConversationEnded...");
        int _onConversationEnded_sequenceNumber = 0;
        String _onConversationEnded_clientId = "";
        String _onConversationEnded_conversationId = "";
        ConversationEndedReason _onConversationEnded_reason = null;
        String _onConversationEnded_reasonText = "";
        // Returns once the message has been sent, because the operation is one-way and no reply is
        // awaited.
        port.onConversationEnded(_onConversationEnded_sequenceNumber, _onConversationEnded_clientId, _onConversationEnded_conversationId, _onConversationEnded_reason, _onConversationEnded_reasonText);


        }
        {
        System.out.println("Invoking onConversationSnapshot...");
        int _onConversationSnapshot_sequenceNumber = 0;
        String _onConversationSnapshot_clientId = "";
        List<Conversation> _onConversationSnapshot_conversations = null;
        List<ConversationServiceCapability> _onConversationSnapshot_capabilities = null;
        port.onConversationSnapshot(_onConversationSnapshot_sequenceNumber, _onConversationSnapshot_clientId, _onConversationSnapshot_conversations, _onConversationSnapshot_capabilities);


        }
        {
        System.out.println("Invoking onRemoteMediaOffered...");
        int _onRemoteMediaOffered_sequenceNumber = 0;
        String _onRemoteMediaOffered_clientId = "";
        String _onRemoteMediaOffered_conversationId = "";
        String _onRemoteMediaOffered_participantId = "";
        MediaType _onRemoteMediaOffered_mediaType = null;
        port.onRemoteMediaOffered(_onRemoteMediaOffered_sequenceNumber, _onRemoteMediaOffered_clientId, _onRemoteMediaOffered_conversationId, _onRemoteMediaOffered_participantId, _onRemoteMediaOffered_mediaType);


        }
        {
        System.out.println("Invoking onConversationCapabilitiesUpdated...");
        int _onConversationCapabilitiesUpdated_sequenceNumber = 0;
        String _onConversationCapabilitiesUpdated_clientId = "";
        String _onConversationCapabilitiesUpdated_conversationId = "";
        List<ConversationCapability> _onConversationCapabilitiesUpdated_capabilities = null;
        port.onConversationCapabilitiesUpdated(_onConversationCapabilitiesUpdated_sequenceNumber, _onConversationCapabilitiesUpdated_clientId, _onConversationCapabilitiesUpdated_conversationId, _onConversationCapabilitiesUpdated_capabilities);


        }
        {
        System.out.println("Invoking onParticipantRemoved...");
        int _onParticipantRemoved_sequenceNumber = 0;
        String _onParticipantRemoved_clientId = "";
        String _onParticipantRemoved_conversationId = "";
        String _onParticipantRemoved_participantId = "";
        port.onParticipantRemoved(_onParticipantRemoved_sequenceNumber, _onParticipantRemoved_clientId, _onParticipantRemoved_conversationId, _onParticipantRemoved_participantId);


        }
        {
        System.out.println("Invoking onConversationStarted...");
        int _onConversationStarted_sequenceNumber = 0;
        String _onConversationStarted_clientId = "";
        Conversation _onConversationStarted_conversation = null;
        port.onConversationStarted(_onConversationStarted_sequenceNumber, _onConversationStarted_clientId, _onConversationStarted_conversation);


        }
        {
        System.out.println("Invoking onParticipantAdded...");
        int _onParticipantAdded_sequenceNumber = 0;
        String _onParticipantAdded_clientId = "";
        String _onParticipantAdded_conversationId = "";
        Participant _onParticipantAdded_participant = null;
        port.onParticipantAdded(_onParticipantAdded_sequenceNumber, _onParticipantAdded_clientId, _onParticipantAdded_conversationId, _onParticipantAdded_participant);


        }
        {
        System.out.println("Invoking onCapabilitiesUpdated...");
        int _onCapabilitiesUpdated_sequenceNumber = 0;
        String _onCapabilitiesUpdated_clientId = "";
        List<ConversationServiceCapability> _onCapabilitiesUpdated_capabilities = null;
        port.onCapabilitiesUpdated(_onCapabilitiesUpdated_sequenceNumber, _onCapabilitiesUpdated_clientId, _onCapabilitiesUpdated_capabilities);


        }
        {
        System.out.println("Invoking onParticipantChanged...");
        int _onParticipantChanged_sequenceNumber = 0;
        String _onParticipantChanged_clientId = "";
        String _onParticipantChanged_conversationId = "";
        String _onParticipantChanged_oldParticipantId = "";
        Participant _onParticipantChanged_participant = null;
        port.onParticipantChanged(_onParticipantChanged_sequenceNumber, _onParticipantChanged_clientId, _onParticipantChanged_conversationId, _onParticipantChanged_oldParticipantId, _onParticipantChanged_participant);


        }
        {
        System.out.println("Invoking onError...");
        // onError takes a single OnError body object, here null, instead of separate
        // sequenceNumber and clientId values.
        OnError _onError_parameters = null;
        port.onError(_onError_parameters);


        }
        {
        System.out.println("Invoking onParticipantMediaDataUpdated...");
        int _onParticipantMediaDataUpdated_sequenceNumber = 0;
        String _onParticipantMediaDataUpdated_clientId = "";
        String _onParticipantMediaDataUpdated_conversationId = "";
        String _onParticipantMediaDataUpdated_participantId = "";
        Media _onParticipantMediaDataUpdated_mediaData = null;
        port.onParticipantMediaDataUpdated(_onParticipantMediaDataUpdated_sequenceNumber, _onParticipantMediaDataUpdated_clientId, _onParticipantMediaDataUpdated_conversationId, _onParticipantMediaDataUpdated_participantId, _onParticipantMediaDataUpdated_mediaData);


        }
        {
        System.out.println("Invoking onConversationConfigUpdated...");
        int _onConversationConfigUpdated_sequenceNumber = 0;
        String _onConversationConfigUpdated_clientId = "";
        String _onConversationConfigUpdated_conversationId = "";
        ConversationConfigType _onConversationConfigUpdated_conversationConfig = null;
        port.onConversationConfigUpdated(_onConversationConfigUpdated_sequenceNumber, _onConversationConfigUpdated_clientId, _onConversationConfigUpdated_conversationId, _onConversationConfigUpdated_conversationConfig);


        }

        // Ends the JVM explicitly once all twelve sends are done, so threads left running by the
        // web-service runtime cannot keep the process alive.
        System.exit(0);
    }

}
