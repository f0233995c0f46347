/*
 * Builds a port proxy for the callback listener service and calls each of its ten operations once,
 * in a fixed order, printing a line before each call. The WSDL comes from the first command-line
 * argument if one is given, and otherwise from
 * InstantMessageCallbackListener_Service.WSDL_LOCATION. Every call gets zero, empty-string, false
 * or null arguments. main declares Exception, so if any call throws, the later calls and the final
 * System.exit are skipped and the exception leaves main.
 */
package com.cisco.uc.soap.v2.instantmessage.client;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

/**
 * Sample client that invokes every operation of the callback listener service.
 * 
 */
public final class InstantMessageCallbackListener_InstantMessageCallbackListenerSOAP_Client {

    /**
     * Holds the same namespace and local name as InstantMessageCallbackListener_Service.SERVICE;
     * it is passed to the two-argument constructor below, so it must name a service defined in
     * whichever WSDL is loaded.
     */
    private static final QName SERVICE_NAME = new QName("http://client.instantmessage.v2.soap.uc.cisco.com", "InstantMessageCallbackListener");

    /**
     * The private constructor blocks instantiation; the class is used only through the static
     * main.
     */
    private InstantMessageCallbackListener_InstantMessageCallbackListenerSOAP_Client() {
    }

    public static void main(String args[]) throws Exception {
        // Starts from the class-level default, which stays null if that class's static initializer
        // could not build its URL.
        URL wsdlURL = InstantMessageCallbackListener_Service.WSDL_LOCATION;
        if (args.length > 0) {
            // The argument is checked first as a local file path, and only if no such file exists
            // is it parsed as a URL string.
            File wsdlFile = new File(args[0]);
            try {
                if (wsdlFile.exists()) {
                    // A path to an existing file, such as a WSDL saved next to the jar, becomes a
                    // file: URL through its URI.
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
      // new URL throws before the assignment happens, so after this catch wsdlURL still holds the
      // default and execution continues with it.
      e.printStackTrace();
            }
        }
      
        // The Service constructor reads the WSDL at wsdlURL and looks up SERVICE_NAME in it, so a
        // wrong location or name fails here, before any operation is invoked.
        InstantMessageCallbackListener_Service ss = new InstantMessageCallbackListener_Service(wsdlURL, SERVICE_NAME);
        // Each call below goes through this single proxy, in the order written.
        InstantMessageCallbackListener port = ss.getInstantMessageCallbackListenerSOAP();  
        
                
        {
        System.out.println("Invoking onIsCopyPasteEnabledUpdated...");
        int _onIsCopyPasteEnabledUpdated_sequenceNumber = 0;
        java.lang.String _onIsCopyPasteEnabledUpdated_clientId = "";
        boolean _onIsCopyPasteEnabledUpdated_isEnabled = false;
        // The sequence number 0, client id "" and flag false are the Java defaults for these
        // parameter types.
        port.onIsCopyPasteEnabledUpdated(_onIsCopyPasteEnabledUpdated_sequenceNumber, _onIsCopyPasteEnabledUpdated_clientId, _onIsCopyPasteEnabledUpdated_isEnabled);


        }
        {
        System.out.println("Invoking onInstantMessageMaxMessageSizeUpdated...");
        int _onInstantMessageMaxMessageSizeUpdated_sequenceNumber = 0;
        java.lang.String _onInstantMessageMaxMessageSizeUpdated_clientId = "";
        int _onInstantMessageMaxMessageSizeUpdated_maxMessageSize = 0;
        port.onInstantMessageMaxMessageSizeUpdated(_onInstantMessageMaxMessageSizeUpdated_sequenceNumber, _onInstantMessageMaxMessageSizeUpdated_clientId, _onInstantMessageMaxMessageSizeUpdated_maxMessageSize);


        }
        {
        System.out.println("Invoking onIsTypingIndicator...");
        int _onIsTypingIndicator_sequenceNumber = 0;
        java.lang.String _onIsTypingIndicator_clientId = "";
        java.lang.String _onIsTypingIndicator_conversationId = "";
        java.lang.String _onIsTypingIndicator_participantId = "";
        boolean _onIsTypingIndicator_isTyping = false;
        // This is the only operation that takes conversation and participant ids together with a
        // boolean.
        port.onIsTypingIndicator(_onIsTypingIndicator_sequenceNumber, _onIsTypingIndicator_clientId, _onIsTypingIndicator_conversationId, _onIsTypingIndicator_participantId, _onIsTypingIndicator_isTyping);


        }
        {
        System.out.println("Invoking onChatRoomBookmarksAdded...");
        int _onChatRoomBookmarksAdded_sequenceNumber = 0;
        java.lang.String _onChatRoomBookmarksAdded_clientId = "";
        java.util.List<com.cisco.uc.soap.v2.instantmessage.types.ChatRoomBookmark> _onChatRoomBookmarksAdded_chatRoomBookmarks = null;
        // The list is null rather than empty here and in the other list-typed calls below.
        port.onChatRoomBookmarksAdded(_onChatRoomBookmarksAdded_sequenceNumber, _onChatRoomBookmarksAdded_clientId, _onChatRoomBookmarksAdded_chatRoomBookmarks);


        }
        {
        System.out.println("Invoking onChatRoomBookmarkRemoved...");
        int _onChatRoomBookmarkRemoved_sequenceNumber = 0;
        java.lang.String _onChatRoomBookmarkRemoved_clientId = "";
        com.cisco.uc.soap.v2.instantmessage.types.ChatRoomBookmark _onChatRoomBookmarkRemoved_chatRoomBookmark = null;
        port.onChatRoomBookmarkRemoved(_onChatRoomBookmarkRemoved_sequenceNumber, _onChatRoomBookmarkRemoved_clientId, _onChatRoomBookmarkRemoved_chatRoomBookmark);


        }
        {
        System.out.println("Invoking onDNDNoNotifyEnabledUpdated...");
        int _onDNDNoNotifyEnabledUpdated_sequenceNumber = 0;
        java.lang.String _onDNDNoNotifyEnabledUpdated_clientId = "";
        boolean _onDNDNoNotifyEnabledUpdated_enabled = false;
        port.onDNDNoNotifyEnabledUpdated(_onDNDNoNotifyEnabledUpdated_sequenceNumber, _onDNDNoNotifyEnabledUpdated_clientId, _onDNDNoNotifyEnabledUpdated_enabled);


        }
        {
        System.out.println("Invoking onInstantMessagesAdded...");
        int _onInstantMessagesAdded_sequenceNumber = 0;
        java.lang.String _onInstantMessagesAdded_clientId = "";
        java.lang.String _onInstantMessagesAdded_conversationId = "";
        java.util.List<com.cisco.uc.soap.v2.instantmessage.types.InstantMessage> _onInstantMessagesAdded_instantmessages = null;
        // Unlike most of the other calls, this one also carries a conversation id before its list
        // of messages.
        port.onInstantMessagesAdded(_onInstantMessagesAdded_sequenceNumber, _onInstantMessagesAdded_clientId, _onInstantMessagesAdded_conversationId, _onInstantMessagesAdded_instantmessages);


        }
        {
        System.out.println("Invoking onError...");
        com.cisco.uc.soap.v2.base.OnError _onError_parameters = null;
        // onError takes a single wrapper object instead of separate sequence number and client id
        // arguments, and null is passed for it.
        port.onError(_onError_parameters);


        }
        {
        System.out.println("Invoking onCapabilitiesUpdated...");
        int _onCapabilitiesUpdated_sequenceNumber = 0;
        java.lang.String _onCapabilitiesUpdated_clientId = "";
        java.util.List<com.cisco.uc.soap.v2.instantmessage.types.InstantMessageCapability> _onCapabilitiesUpdated_capabilities = null;
        port.onCapabilitiesUpdated(_onCapabilitiesUpdated_sequenceNumber, _onCapabilitiesUpdated_clientId, _onCapabilitiesUpdated_capabilities);


        }
        {
        System.out.println("Invoking onInstantMessageSnapshot...");
        int _onInstantMessageSnapshot_sequenceNumber = 0;
        java.lang.String _onInstantMessageSnapshot_clientId = "";
        com.cisco.uc.soap.v2.instantmessage.types.InstantMessageData _onInstantMessageSnapshot_instantMessageData = null;
        java.util.List<com.cisco.uc.soap.v2.instantmessage.types.InstantMessageCapability> _onInstantMessageSnapshot_capabilities = null;
        // The snapshot call combines a single data object and a capability list, both null.
        port.onInstantMessageSnapshot(_onInstantMessageSnapshot_sequenceNumber, _onInstantMessageSnapshot_clientId, _onInstantMessageSnapshot_instantMessageData, _onInstantMessageSnapshot_capabilities);


        }

        // Reached only after all ten calls return normally; it ends the JVM with status 0.
        System.exit(0);
    }

}
