/*
 * A command-line driver that connects to the Messaging service and calls each operation of
 * MessagingSoap once, printing what comes back. main takes the service description location from
 * its optional first argument, builds the service with SERVICE_NAME and obtains the MessagingSoap
 * port. It then runs fourteen blocks in the interface's declaration order; each block declares its
 * own arguments, calls one operation and prints the result or the Holder values. The port proxy is
 * the only state the blocks share. An exception from any call leaves main, which skips the later
 * blocks and the final exit.
 */
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

/**
 * Declared final with a private constructor, so it is never instantiated and is used only through
 * the static main.
 */
public final class MessagingSoap_MessagingSoap_Client {

    /**
     * Passed to the Messaging constructor together with the description URL to pick the service
     * whose port is requested.
     */
    private static final QName SERVICE_NAME = new QName("urn:Messaging", "Messaging");

    private MessagingSoap_MessagingSoap_Client() {
    }

    public static void main(String args[]) throws Exception {
        URL wsdlURL = Messaging.WSDL_LOCATION;
        // With no argument the default location from Messaging.WSDL_LOCATION stays in use.
        if (args.length > 0) { 
            File wsdlFile = new File(args[0]);
            try {
                // A path naming an existing file takes priority and is turned into a file URL. Any
                // other text is parsed as a URL, for example an http address of the service
                // description.
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
              // The exception is only printed, and wsdlURL keeps its earlier value, the default
              // location. A malformed argument therefore falls back to that location instead of
              // stopping main.
              e.printStackTrace();
            }
        }
      
        Messaging ss = new Messaging(wsdlURL, SERVICE_NAME);
        // This single proxy is reused by every block below.
        MessagingSoap port = ss.getMessagingSoap();  
        
        {
	// Each block is wrapped in braces, which limits its local variables to that one call.
	System.out.println("Invoking getMessages...");
	java.lang.String _getMessages_sessionId = "";
	java.lang.String _getMessages_filterType = "";
	java.lang.String _getMessages_sortType = "";
	int _getMessages_start = 0;
	int _getMessages_max = 0;
	// String concatenation prints the result through its toString and prints null when the call
	// returns null.
	com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessagesResponse.MessageEnvelopes _getMessages__return = port.getMessages(_getMessages_sessionId, _getMessages_filterType, _getMessages_sortType, _getMessages_start, _getMessages_max);
	System.out.println("getMessages.result=" + _getMessages__return);


        }
        {
	System.out.println("Invoking getMessageAddressInfo...");
	java.lang.String _getMessageAddressInfo_sessionId = "";
	java.lang.String _getMessageAddressInfo_messageId = "";
	// Both Holders start with empty value fields. The call to getMessageAddressInfo fills them,
	// and the two println lines after it read them.
	javax.xml.ws.Holder<com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessageAddressInfoResponse.RecipientInfo> _getMessageAddressInfo_recipientInfo= new javax.xml.ws.Holder<com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessageAddressInfoResponse.RecipientInfo>();
	javax.xml.ws.Holder<com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessageAddressInfoResponse.SenderInfo> _getMessageAddressInfo_senderInfo= new javax.xml.ws.Holder<com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessageAddressInfoResponse.SenderInfo>();
	port.getMessageAddressInfo(_getMessageAddressInfo_sessionId, _getMessageAddressInfo_messageId, _getMessageAddressInfo_recipientInfo, _getMessageAddressInfo_senderInfo);

	System.out.println("getMessageAddressInfo._getMessageAddressInfo_recipientInfo=" + _getMessageAddressInfo_recipientInfo.value);
	System.out.println("getMessageAddressInfo._getMessageAddressInfo_senderInfo=" + _getMessageAddressInfo_senderInfo.value);


        }
        {
	System.out.println("Invoking rejectDispatchMessage...");
	java.lang.String _rejectDispatchMessage_sessionId = "";
	java.lang.String _rejectDispatchMessage_messageId = "";
	// With a void operation, reaching the next block shows that the call returned without an
	// exception.
	port.rejectDispatchMessage(_rejectDispatchMessage_sessionId, _rejectDispatchMessage_messageId);


        }
        {
	System.out.println("Invoking setBroadcastMessageRead...");
	java.lang.String _setBroadcastMessageRead_sessionId = "";
	java.lang.String _setBroadcastMessageRead_messageId = "";
	port.setBroadcastMessageRead(_setBroadcastMessageRead_sessionId, _setBroadcastMessageRead_messageId);


        }
        {
	System.out.println("Invoking getMessageProps...");
	java.lang.String _getMessageProps_sessionId = "";
	java.lang.String _getMessageProps_messageId = "";
	// A null PropIds is passed straight to the proxy. The same is done for the other nested
	// wrapper arguments in the later blocks.
	com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessageProps.PropIds _getMessageProps_propIds = null;
	com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessagePropsResponse.PropInfo _getMessageProps__return = port.getMessageProps(_getMessageProps_sessionId, _getMessageProps_messageId, _getMessageProps_propIds);
	System.out.println("getMessageProps.result=" + _getMessageProps__return);


        }
        {
	System.out.println("Invoking searchRecipient...");
	java.lang.String _searchRecipient_sessionId = "";
	com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.AddressSearchObject _searchRecipient_addrObject = null;
	int _searchRecipient_max = 0;
	// The AddressSearchObject argument is null and max is 0. Both go to the proxy unchanged.
	com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.SearchRecipientResponse.VerifiedAddrObj _searchRecipient__return = port.searchRecipient(_searchRecipient_sessionId, _searchRecipient_addrObject, _searchRecipient_max);
	System.out.println("searchRecipient.result=" + _searchRecipient__return);


        }
        {
	System.out.println("Invoking getBroadcastMessages...");
	java.lang.String _getBroadcastMessages_sessionId = "";
	com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetBroadcastMessagesResponse.Messages _getBroadcastMessages__return = port.getBroadcastMessages(_getBroadcastMessages_sessionId);
	System.out.println("getBroadcastMessages.result=" + _getBroadcastMessages__return);


        }
        {
	System.out.println("Invoking setMessageProps...");
	java.lang.String _setMessageProps_sessionId = "";
	com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.SetMessageProps.MessageIds _setMessageProps_messageIds = null;
	com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.SetMessageProps.PropInfo _setMessageProps_propInfo = null;
	com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.SetMessagePropsResponse.MessageErr _setMessageProps__return = port.setMessageProps(_setMessageProps_sessionId, _setMessageProps_messageIds, _setMessageProps_propInfo);
	System.out.println("setMessageProps.result=" + _setMessageProps__return);


        }
        {
	System.out.println("Invoking getMessageCounts...");
	java.lang.String _getMessageCounts_sessionId = "";
	com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessageCounts.Filters _getMessageCounts_filters = null;
	com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessageCountsResponse.CountInfo _getMessageCounts__return = port.getMessageCounts(_getMessageCounts_sessionId, _getMessageCounts_filters);
	System.out.println("getMessageCounts.result=" + _getMessageCounts__return);


        }
        {
	System.out.println("Invoking acceptDispatchMessage...");
	java.lang.String _acceptDispatchMessage_sessionId = "";
	java.lang.String _acceptDispatchMessage_messageId = "";
	port.acceptDispatchMessage(_acceptDispatchMessage_sessionId, _acceptDispatchMessage_messageId);


        }
        {
	System.out.println("Invoking sendMessage...");
	java.lang.String _sendMessage_sessionId = "";
	java.lang.String _sendMessage_recordId = "";
	com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.SendMessage.PropInfo _sendMessage_propInfo = null;
	com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.SendMessage.AddrObjId _sendMessage_addrObjId = null;
	port.sendMessage(_sendMessage_sessionId, _sendMessage_recordId, _sendMessage_propInfo, _sendMessage_addrObjId);


        }
        {
	System.out.println("Invoking replyMessage...");
	java.lang.String _replyMessage_sessionId = "";
	java.lang.String _replyMessage_messageId = "";
	java.lang.String _replyMessage_recordId = "";
	com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.ReplyMessage.PropInfo _replyMessage_propInfo = null;
	com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.ReplyMessage.AddrObjId _replyMessage_addrObjId = null;
	port.replyMessage(_replyMessage_sessionId, _replyMessage_messageId, _replyMessage_recordId, _replyMessage_propInfo, _replyMessage_addrObjId);


        }
        {
	System.out.println("Invoking forwardMessage...");
	java.lang.String _forwardMessage_sessionId = "";
	java.lang.String _forwardMessage_messageId = "";
	java.lang.String _forwardMessage_recordId = "";
	com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.ForwardMessage.PropInfo _forwardMessage_propInfo = null;
	com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.ForwardMessage.AddrObjId _forwardMessage_addrObjId = null;
	port.forwardMessage(_forwardMessage_sessionId, _forwardMessage_messageId, _forwardMessage_recordId, _forwardMessage_propInfo, _forwardMessage_addrObjId);


        }
        {
	System.out.println("Invoking deleteMessage...");
	java.lang.String _deleteMessage_sessionId = "";
	com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.DeleteMessage.MessageIds _deleteMessage_messageIds = null;
	java.lang.String _deleteMessage_deleteType = "";
	// This is the last call in declaration order. Its MessageErr result is printed like the
	// others.
	com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.DeleteMessageResponse.MessageErr _deleteMessage__return = port.deleteMessage(_deleteMessage_sessionId, _deleteMessage_messageIds, _deleteMessage_deleteType);
	System.out.println("deleteMessage.result=" + _deleteMessage__return);


        }

        // Ends the JVM with status 0 even if runtime threads are still alive. It is reached only
        // when all fourteen calls return normally.
        System.exit(0);
    }

}
