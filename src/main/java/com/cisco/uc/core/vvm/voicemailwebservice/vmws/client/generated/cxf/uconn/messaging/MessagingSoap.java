/*
 * Declares the Java view of the urn:Messaging port type, one method for each of the fourteen SOAP
 * operations; callers get an implementation from Messaging.getMessagingSoap. For each call the
 * runtime packs the arguments into the request wrapper class named in @RequestWrapper. It sends
 * the SOAPAction given in @WebMethod, then unpacks the named @WebResult element, or the OUT
 * holders, from the @ResponseWrapper class. Every operation takes a SessionId string first; the
 * interface keeps no session state, so the caller supplies it on each call. No method declares
 * checked faults, so a server fault reaches the caller as a runtime exception.
 */
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "urn:Messaging", name = "MessagingSoap")
@XmlSeeAlso({
    // Listing ObjectFactory puts its element factories and the nested wrapper types into the JAXB
    // context used to marshal every operation below.
    com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.ObjectFactory.class
})
public interface MessagingSoap {

    // The result is only the MessageEnvelopes child unpacked from GetMessagesResponse, not the
    // whole response object. Start and Max are primitive ints, so they are always sent and default
    // to 0 when a caller has nothing else to pass.
    @WebMethod(operationName = "GetMessages", action = "#GetMessages")
    @WebResult(name = "MessageEnvelopes", targetNamespace = "urn:Messaging")
    @RequestWrapper(localName = "GetMessages", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.GetMessages")
    @ResponseWrapper(localName = "GetMessagesResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.GetMessagesResponse")
    public GetMessagesResponse.MessageEnvelopes getMessages(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "FilterType", targetNamespace = "urn:Messaging")
        java.lang.String filterType,
        @WebParam(name = "SortType", targetNamespace = "urn:Messaging")
        java.lang.String sortType,
        @WebParam(name = "Start", targetNamespace = "urn:Messaging")
        int start,
        @WebParam(name = "Max", targetNamespace = "urn:Messaging")
        int max
    );

    // This operation's response carries two values, so it returns void and uses OUT holders
    // instead of a return type. The runtime writes the RecipientInfo and SenderInfo elements into
    // the value fields of the Holder objects passed in. A caller must therefore pass non-null
    // Holder instances and read value after the call returns, as the client driver does.
    @WebMethod(operationName = "GetMessageAddressInfo", action = "#GetMessageAddressInfo")
    @RequestWrapper(localName = "GetMessageAddressInfo", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.GetMessageAddressInfo")
    @ResponseWrapper(localName = "GetMessageAddressInfoResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.GetMessageAddressInfoResponse")
    public void getMessageAddressInfo(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "MessageId", targetNamespace = "urn:Messaging")
        java.lang.String messageId,
        @WebParam(name = "RecipientInfo", targetNamespace = "urn:Messaging", mode = WebParam.Mode.OUT)
        Holder<GetMessageAddressInfoResponse.RecipientInfo> recipientInfo,
        @WebParam(name = "SenderInfo", targetNamespace = "urn:Messaging", mode = WebParam.Mode.OUT)
        Holder<GetMessageAddressInfoResponse.SenderInfo> senderInfo
    );

    // No @WebResult and a void return: a successful call hands nothing back, and the only signal
    // of failure is an exception thrown from the call.
    @WebMethod(operationName = "RejectDispatchMessage", action = "#RejectDispatchMessage")
    @RequestWrapper(localName = "RejectDispatchMessage", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.RejectDispatchMessage")
    @ResponseWrapper(localName = "RejectDispatchMessageResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.RejectDispatchMessageResponse")
    public void rejectDispatchMessage(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "MessageId", targetNamespace = "urn:Messaging")
        java.lang.String messageId
    );

    // Same shape as RejectDispatchMessage, a session id and a single message id with nothing
    // returned, but bound to its own SOAPAction and wrapper classes.
    @WebMethod(operationName = "SetBroadcastMessageRead", action = "#SetBroadcastMessageRead")
    @RequestWrapper(localName = "SetBroadcastMessageRead", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.SetBroadcastMessageRead")
    @ResponseWrapper(localName = "SetBroadcastMessageReadResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.SetBroadcastMessageReadResponse")
    public void setBroadcastMessageRead(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "MessageId", targetNamespace = "urn:Messaging")
        java.lang.String messageId
    );

    // PropIds is a class nested in the GetMessageProps request wrapper, and the result is a class
    // nested in GetMessagePropsResponse. A caller builds the argument from the request side and
    // reads the answer from the response side, even though both sides deal with properties.
    @WebMethod(operationName = "GetMessageProps", action = "#GetMessageProps")
    @WebResult(name = "PropInfo", targetNamespace = "urn:Messaging")
    @RequestWrapper(localName = "GetMessageProps", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.GetMessageProps")
    @ResponseWrapper(localName = "GetMessagePropsResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.GetMessagePropsResponse")
    public GetMessagePropsResponse.PropInfo getMessageProps(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "MessageId", targetNamespace = "urn:Messaging")
        java.lang.String messageId,
        @WebParam(name = "PropIds", targetNamespace = "urn:Messaging")
        GetMessageProps.PropIds propIds
    );

    // AddrObject is the only parameter using the top-level AddressSearchObject type. Max is a
    // primitive int and is always sent.
    @WebMethod(operationName = "SearchRecipient", action = "#SearchRecipient")
    @WebResult(name = "VerifiedAddrObj", targetNamespace = "urn:Messaging")
    @RequestWrapper(localName = "SearchRecipient", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.SearchRecipient")
    @ResponseWrapper(localName = "SearchRecipientResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.SearchRecipientResponse")
    public SearchRecipientResponse.VerifiedAddrObj searchRecipient(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "AddrObject", targetNamespace = "urn:Messaging")
        AddressSearchObject addrObject,
        @WebParam(name = "Max", targetNamespace = "urn:Messaging")
        int max
    );

    // The only operation besides the session id that takes no other input; the result is the
    // Messages element of GetBroadcastMessagesResponse.
    @WebMethod(operationName = "GetBroadcastMessages", action = "#GetBroadcastMessages")
    @WebResult(name = "Messages", targetNamespace = "urn:Messaging")
    @RequestWrapper(localName = "GetBroadcastMessages", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.GetBroadcastMessages")
    @ResponseWrapper(localName = "GetBroadcastMessagesResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.GetBroadcastMessagesResponse")
    public GetBroadcastMessagesResponse.Messages getBroadcastMessages(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId
    );

    // MessageIds and PropInfo here are classes nested in SetMessageProps. They are distinct from
    // the same-named classes in DeleteMessage, GetMessagePropsResponse, SendMessage, ReplyMessage
    // and ForwardMessage. A value built for one operation cannot be passed to another without
    // copying its contents.
    @WebMethod(operationName = "SetMessageProps", action = "#SetMessageProps")
    @WebResult(name = "MessageErr", targetNamespace = "urn:Messaging")
    @RequestWrapper(localName = "SetMessageProps", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.SetMessageProps")
    @ResponseWrapper(localName = "SetMessagePropsResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.SetMessagePropsResponse")
    public SetMessagePropsResponse.MessageErr setMessageProps(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "MessageIds", targetNamespace = "urn:Messaging")
        SetMessageProps.MessageIds messageIds,
        @WebParam(name = "PropInfo", targetNamespace = "urn:Messaging")
        SetMessageProps.PropInfo propInfo
    );

    // Filters is nested in the GetMessageCounts request wrapper, and the CountInfo result is
    // unpacked from GetMessageCountsResponse.
    @WebMethod(operationName = "GetMessageCounts", action = "#GetMessageCounts")
    @WebResult(name = "CountInfo", targetNamespace = "urn:Messaging")
    @RequestWrapper(localName = "GetMessageCounts", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.GetMessageCounts")
    @ResponseWrapper(localName = "GetMessageCountsResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.GetMessageCountsResponse")
    public GetMessageCountsResponse.CountInfo getMessageCounts(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "Filters", targetNamespace = "urn:Messaging")
        GetMessageCounts.Filters filters
    );

    // Mirrors RejectDispatchMessage in parameters and void result; only the operation name,
    // SOAPAction and wrapper classes differ.
    @WebMethod(operationName = "AcceptDispatchMessage", action = "#AcceptDispatchMessage")
    @RequestWrapper(localName = "AcceptDispatchMessage", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.AcceptDispatchMessage")
    @ResponseWrapper(localName = "AcceptDispatchMessageResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.AcceptDispatchMessageResponse")
    public void acceptDispatchMessage(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "MessageId", targetNamespace = "urn:Messaging")
        java.lang.String messageId
    );

    // The last parameter's element name is lowercase addrObjId, unlike the capitalised names
    // elsewhere. The @WebParam name must keep that exact spelling for the XML element to match the
    // wrapper class. PropInfo and AddrObjId are nested in SendMessage, and the void result means
    // nothing is returned on success.
    @WebMethod(operationName = "SendMessage", action = "#SendMessage")
    @RequestWrapper(localName = "SendMessage", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.SendMessage")
    @ResponseWrapper(localName = "SendMessageResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.SendMessageResponse")
    public void sendMessage(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "RecordId", targetNamespace = "urn:Messaging")
        java.lang.String recordId,
        @WebParam(name = "PropInfo", targetNamespace = "urn:Messaging")
        SendMessage.PropInfo propInfo,
        @WebParam(name = "addrObjId", targetNamespace = "urn:Messaging")
        SendMessage.AddrObjId addrObjId
    );

    // Same parameters as SendMessage with a MessageId inserted after SessionId; PropInfo and
    // AddrObjId are ReplyMessage's own nested classes, and the element name is again lowercase
    // addrObjId.
    @WebMethod(operationName = "ReplyMessage", action = "#ReplyMessage")
    @RequestWrapper(localName = "ReplyMessage", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.ReplyMessage")
    @ResponseWrapper(localName = "ReplyMessageResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.ReplyMessageResponse")
    public void replyMessage(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "MessageId", targetNamespace = "urn:Messaging")
        java.lang.String messageId,
        @WebParam(name = "RecordId", targetNamespace = "urn:Messaging")
        java.lang.String recordId,
        @WebParam(name = "PropInfo", targetNamespace = "urn:Messaging")
        ReplyMessage.PropInfo propInfo,
        @WebParam(name = "addrObjId", targetNamespace = "urn:Messaging")
        ReplyMessage.AddrObjId addrObjId
    );

    // Same shape as ReplyMessage, but it uses ForwardMessage's nested PropInfo and AddrObjId
    // classes and its own SOAPAction.
    @WebMethod(operationName = "ForwardMessage", action = "#ForwardMessage")
    @RequestWrapper(localName = "ForwardMessage", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.ForwardMessage")
    @ResponseWrapper(localName = "ForwardMessageResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.ForwardMessageResponse")
    public void forwardMessage(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "MessageId", targetNamespace = "urn:Messaging")
        java.lang.String messageId,
        @WebParam(name = "RecordId", targetNamespace = "urn:Messaging")
        java.lang.String recordId,
        @WebParam(name = "PropInfo", targetNamespace = "urn:Messaging")
        ForwardMessage.PropInfo propInfo,
        @WebParam(name = "addrObjId", targetNamespace = "urn:Messaging")
        ForwardMessage.AddrObjId addrObjId
    );

    // DeleteType is a plain string, while MessageIds is nested in DeleteMessage. The MessageErr
    // result belongs to DeleteMessageResponse and is a different class from the MessageErr
    // returned by setMessageProps.
    @WebMethod(operationName = "DeleteMessage", action = "#DeleteMessage")
    @WebResult(name = "MessageErr", targetNamespace = "urn:Messaging")
    @RequestWrapper(localName = "DeleteMessage", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.DeleteMessage")
    @ResponseWrapper(localName = "DeleteMessageResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.DeleteMessageResponse")
    public DeleteMessageResponse.MessageErr deleteMessage(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "MessageIds", targetNamespace = "urn:Messaging")
        DeleteMessage.MessageIds messageIds,
        @WebParam(name = "DeleteType", targetNamespace = "urn:Messaging")
        java.lang.String deleteType
    );
}
