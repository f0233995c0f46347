/*
 * Command-line driver that runs every operation of the Messaging port once. It picks the WSDL from
 * the first argument, or from Messaging's default, builds the service and obtains a single port
 * proxy. It then calls all fourteen operations in a fixed order, printing a progress line and any
 * result or holder values. Each call runs inside its own block with locals prefixed by the
 * operation name. main declares throws Exception, so the first call that throws ends the run
 * before the later operations and before the explicit exit.
 */
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

/**
 * Only the static main is used; the private constructor prevents instances.
 */
public final class MessagingSoap_MessagingSoap_Client {

    /**
     * Repeats the namespace and local name of Messaging.SERVICE; the two must stay equal for the
     * port lookup to match the service declared in the WSDL.
     */
    private static final QName SERVICE_NAME = new QName("urn:Messaging", "Messaging");

    private MessagingSoap_MessagingSoap_Client() {
    }

    public static void main(String args[]) throws Exception {
        URL wsdlURL = Messaging.WSDL_LOCATION;
        if (args.length > 0) {
            // An argument naming an existing file becomes a file: URL taken from its absolute URI.
            // Anything else is parsed as a URL string. For example, Messaging.wsdl present in the
            // working directory is loaded as a file. A missing missing.wsdl has no protocol, so
            // new URL throws MalformedURLException and wsdlURL keeps the default.
            File wsdlFile = new File(args[0]);
            try {
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                // The parse error is only printed; the run continues with the default WSDL
                // location.
                e.printStackTrace();
            }
        }
      
        Messaging ss = new Messaging(wsdlURL, SERVICE_NAME);
        // One proxy serves all the calls below, so any request context or features set on it would
        // apply to every operation.
        MessagingSoap port = ss.getMessagingSoap();  
        
        {
        System.out.println("Invoking getMessages...");
        java.lang.String _getMessages_sessionId = "";
        java.lang.String _getMessages_filterType = "";
        java.lang.String _getMessages_sortType = "";
        int _getMessages_start = 0;
        int _getMessages_max = 0;
        GetMessagesResponse.MessageEnvelopes _getMessages__return = port.getMessages(_getMessages_sessionId, _getMessages_filterType, _getMessages_sortType, _getMessages_start, _getMessages_max);
        // String concatenation prints null for a null result and otherwise uses the object's
        // toString.
        System.out.println("getMessages.result=" + _getMessages__return);


        }
        {
        System.out.println("Invoking getMessageAddressInfo...");
        java.lang.String _getMessageAddressInfo_sessionId = "";
        java.lang.String _getMessageAddressInfo_messageId = "";
        // The holders start empty so the proxy can fill their value fields; the two print lines
        // read value after the call returns.
        javax.xml.ws.Holder<GetMessageAddressInfoResponse.RecipientInfo> _getMessageAddressInfo_recipientInfo = new javax.xml.ws.Holder<GetMessageAddressInfoResponse.RecipientInfo>();
        javax.xml.ws.Holder<GetMessageAddressInfoResponse.SenderInfo> _getMessageAddressInfo_senderInfo = new javax.xml.ws.Holder<GetMessageAddressInfoResponse.SenderInfo>();
        port.getMessageAddressInfo(_getMessageAddressInfo_sessionId, _getMessageAddressInfo_messageId, _getMessageAddressInfo_recipientInfo, _getMessageAddressInfo_senderInfo);

        System.out.println("getMessageAddressInfo._getMessageAddressInfo_recipientInfo=" + _getMessageAddressInfo_recipientInfo.value);
        System.out.println("getMessageAddressInfo._getMessageAddressInfo_senderInfo=" + _getMessageAddressInfo_senderInfo.value);

        }
        {
        System.out.println("Invoking rejectDispatchMessage...");
        java.lang.String _rejectDispatchMessage_sessionId = "";
        java.lang.String _rejectDispatchMessage_messageId = "";
        // Void operation, so only the Invoking line shows that it ran; an exception here skips all
        // later blocks.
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
        // Complex request arguments in this driver are passed as null directly to the proxy.
        GetMessageProps.PropIds _getMessageProps_propIds = null;
        GetMessagePropsResponse.PropInfo _getMessageProps__return = port.getMessageProps(_getMessageProps_sessionId, _getMessageProps_messageId, _getMessageProps_propIds);
        System.out.println("getMessageProps.result=" + _getMessageProps__return);


        }
        {
        System.out.println("Invoking searchRecipient...");
        java.lang.String _searchRecipient_sessionId = "";
        AddressSearchObject _searchRecipient_addrObject = null;
        int _searchRecipient_max = 0;
        SearchRecipientResponse.VerifiedAddrObj _searchRecipient__return = port.searchRecipient(_searchRecipient_sessionId, _searchRecipient_addrObject, _searchRecipient_max);
        System.out.println("searchRecipient.result=" + _searchRecipient__return);


        }
        {
        System.out.println("Invoking getBroadcastMessages...");
        java.lang.String _getBroadcastMessages_sessionId = "";
        GetBroadcastMessagesResponse.Messages _getBroadcastMessages__return = port.getBroadcastMessages(_getBroadcastMessages_sessionId);
        System.out.println("getBroadcastMessages.result=" + _getBroadcastMessages__return);


        }
        {
        System.out.println("Invoking setMessageProps...");
        java.lang.String _setMessageProps_sessionId = "";
        SetMessageProps.MessageIds _setMessageProps_messageIds = null;
        SetMessageProps.PropInfo _setMessageProps_propInfo = null;
        SetMessagePropsResponse.MessageErr _setMessageProps__return = port.setMessageProps(_setMessageProps_sessionId, _setMessageProps_messageIds, _setMessageProps_propInfo);
        System.out.println("setMessageProps.result=" + _setMessageProps__return);


        }
        {
        System.out.println("Invoking getMessageCounts...");
        java.lang.String _getMessageCounts_sessionId = "";
        GetMessageCounts.Filters _getMessageCounts_filters = null;
        GetMessageCountsResponse.CountInfo _getMessageCounts__return = port.getMessageCounts(_getMessageCounts_sessionId, _getMessageCounts_filters);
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
        SendMessage.PropInfo _sendMessage_propInfo = null;
        SendMessage.AddrObjId _sendMessage_addrObjId = null;
        port.sendMessage(_sendMessage_sessionId, _sendMessage_recordId, _sendMessage_propInfo, _sendMessage_addrObjId);


        }
        {
        System.out.println("Invoking replyMessage...");
        java.lang.String _replyMessage_sessionId = "";
        java.lang.String _replyMessage_messageId = "";
        java.lang.String _replyMessage_recordId = "";
        ReplyMessage.PropInfo _replyMessage_propInfo = null;
        ReplyMessage.AddrObjId _replyMessage_addrObjId = null;
        port.replyMessage(_replyMessage_sessionId, _replyMessage_messageId, _replyMessage_recordId, _replyMessage_propInfo, _replyMessage_addrObjId);


        }
        {
        System.out.println("Invoking forwardMessage...");
        java.lang.String _forwardMessage_sessionId = "";
        java.lang.String _forwardMessage_messageId = "";
        java.lang.String _forwardMessage_recordId = "";
        ForwardMessage.PropInfo _forwardMessage_propInfo = null;
        ForwardMessage.AddrObjId _forwardMessage_addrObjId = null;
        port.forwardMessage(_forwardMessage_sessionId, _forwardMessage_messageId, _forwardMessage_recordId, _forwardMessage_propInfo, _forwardMessage_addrObjId);


        }
        {
        System.out.println("Invoking deleteMessage...");
        java.lang.String _deleteMessage_sessionId = "";
        DeleteMessage.MessageIds _deleteMessage_messageIds = null;
        java.lang.String _deleteMessage_deleteType = "";
        // The last operation; like getMessages, its MessageErr result is printed through
        // concatenation.
        DeleteMessageResponse.MessageErr _deleteMessage__return = port.deleteMessage(_deleteMessage_sessionId, _deleteMessage_messageIds, _deleteMessage_deleteType);
        System.out.println("deleteMessage.result=" + _deleteMessage__return);


        }

        // Reached only when every call returned normally; it ends the JVM even if the web service
        // runtime left threads running.
        System.exit(0);
    }

}
