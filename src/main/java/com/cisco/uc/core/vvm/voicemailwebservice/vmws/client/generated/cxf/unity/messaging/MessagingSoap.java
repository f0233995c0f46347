/*
 * Declares the client-side contract for the SOAP operations in the urn:Messaging namespace, which
 * a JAX-WS runtime turns into a proxy. Each operation uses the wrapped style. The runtime marshals
 * the Java arguments as child elements of a request wrapper bean and sends them with the
 * operation's SOAPAction. It then unmarshals one child of the response wrapper bean as the return
 * value, or fills Holder arguments when an operation answers with several values. All fourteen
 * operations take a SessionId string as their first parameter, so a caller needs a session value
 * before invoking any of them; the interface itself keeps no state.
 */
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "urn:Messaging", name = "MessagingSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface MessagingSoap {

    // Sends SessionId, FilterType, SortType, Start and Max as children of the GetMessages wrapper,
    // and returns the MessageEnvelopes child of GetMessagesResponse. Start and Max are primitive
    // ints, so a caller cannot pass null for them as it can for the three strings.
    @WebResult(name = "MessageEnvelopes", targetNamespace = "urn:Messaging")
    @RequestWrapper(localName = "GetMessages", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessages")
    @ResponseWrapper(localName = "GetMessagesResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessagesResponse")
    @WebMethod(operationName = "GetMessages", action = "#GetMessages")
    public com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessagesResponse.MessageEnvelopes getMessages(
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

    // Returns void and has no @WebResult because the response carries two values. RecipientInfo
    // and SenderInfo are OUT parameters, so only SessionId and MessageId go into the request. On
    // return the runtime stores each response child in the value field of the matching Holder,
    // which the caller reads after the call.
    @RequestWrapper(localName = "GetMessageAddressInfo", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessageAddressInfo")
    @ResponseWrapper(localName = "GetMessageAddressInfoResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessageAddressInfoResponse")
    @WebMethod(operationName = "GetMessageAddressInfo", action = "#GetMessageAddressInfo")
    public void getMessageAddressInfo(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "MessageId", targetNamespace = "urn:Messaging")
        java.lang.String messageId,
        @WebParam(name = "RecipientInfo", targetNamespace = "urn:Messaging", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessageAddressInfoResponse.RecipientInfo> recipientInfo,
        @WebParam(name = "SenderInfo", targetNamespace = "urn:Messaging", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessageAddressInfoResponse.SenderInfo> senderInfo
    );

    // No throws clause is declared, so a server fault reaches the caller as an unchecked
    // exception. With a void result, a normal return is the only sign that the
    // RejectDispatchMessageResponse wrapper came back without one.
    @RequestWrapper(localName = "RejectDispatchMessage", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.RejectDispatchMessage")
    @ResponseWrapper(localName = "RejectDispatchMessageResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.RejectDispatchMessageResponse")
    @WebMethod(operationName = "RejectDispatchMessage", action = "#RejectDispatchMessage")
    public void rejectDispatchMessage(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "MessageId", targetNamespace = "urn:Messaging")
        java.lang.String messageId
    );

    // Has the same shape as rejectDispatchMessage, a SessionId and a MessageId with a void result.
    // Only the wrapper classes and the SOAPAction differ, so editing those annotations changes
    // which server operation is called.
    @RequestWrapper(localName = "SetBroadcastMessageRead", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.SetBroadcastMessageRead")
    @ResponseWrapper(localName = "SetBroadcastMessageReadResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.SetBroadcastMessageReadResponse")
    @WebMethod(operationName = "SetBroadcastMessageRead", action = "#SetBroadcastMessageRead")
    public void setBroadcastMessageRead(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "MessageId", targetNamespace = "urn:Messaging")
        java.lang.String messageId
    );

    // PropIds is a nested class of the GetMessageProps request wrapper, and the returned PropInfo
    // is nested in GetMessagePropsResponse. The result is that response's PropInfo child, a
    // different class from the PropInfo types that other operations accept.
    @WebResult(name = "PropInfo", targetNamespace = "urn:Messaging")
    @RequestWrapper(localName = "GetMessageProps", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessageProps")
    @ResponseWrapper(localName = "GetMessagePropsResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessagePropsResponse")
    @WebMethod(operationName = "GetMessageProps", action = "#GetMessageProps")
    public com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessagePropsResponse.PropInfo getMessageProps(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "MessageId", targetNamespace = "urn:Messaging")
        java.lang.String messageId,
        @WebParam(name = "PropIds", targetNamespace = "urn:Messaging")
        com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessageProps.PropIds propIds
    );

    // AddressSearchObject is the only parameter here declared with a top-level class rather than a
    // class nested in a wrapper. It travels with the Max int, and the call returns the
    // VerifiedAddrObj child of SearchRecipientResponse.
    @WebResult(name = "VerifiedAddrObj", targetNamespace = "urn:Messaging")
    @RequestWrapper(localName = "SearchRecipient", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.SearchRecipient")
    @ResponseWrapper(localName = "SearchRecipientResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.SearchRecipientResponse")
    @WebMethod(operationName = "SearchRecipient", action = "#SearchRecipient")
    public com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.SearchRecipientResponse.VerifiedAddrObj searchRecipient(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "AddrObject", targetNamespace = "urn:Messaging")
        com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.AddressSearchObject addrObject,
        @WebParam(name = "Max", targetNamespace = "urn:Messaging")
        int max
    );

    // Sends only SessionId in the GetBroadcastMessages wrapper and returns the Messages child of
    // its response.
    @WebResult(name = "Messages", targetNamespace = "urn:Messaging")
    @RequestWrapper(localName = "GetBroadcastMessages", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetBroadcastMessages")
    @ResponseWrapper(localName = "GetBroadcastMessagesResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetBroadcastMessagesResponse")
    @WebMethod(operationName = "GetBroadcastMessages", action = "#GetBroadcastMessages")
    public com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetBroadcastMessagesResponse.Messages getBroadcastMessages(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId
    );

    // MessageIds and PropInfo are nested in SetMessageProps, and the result is the MessageErr
    // child of SetMessagePropsResponse. SetMessageProps.PropInfo, SendMessage.PropInfo,
    // ReplyMessage.PropInfo, ForwardMessage.PropInfo and GetMessagePropsResponse.PropInfo share a
    // simple name but are five separate classes. A value built for one operation therefore cannot
    // be handed to another without copying.
    @WebResult(name = "MessageErr", targetNamespace = "urn:Messaging")
    @RequestWrapper(localName = "SetMessageProps", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.SetMessageProps")
    @ResponseWrapper(localName = "SetMessagePropsResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.SetMessagePropsResponse")
    @WebMethod(operationName = "SetMessageProps", action = "#SetMessageProps")
    public com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.SetMessagePropsResponse.MessageErr setMessageProps(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "MessageIds", targetNamespace = "urn:Messaging")
        com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.SetMessageProps.MessageIds messageIds,
        @WebParam(name = "PropInfo", targetNamespace = "urn:Messaging")
        com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.SetMessageProps.PropInfo propInfo
    );

    // Sends the Filters object nested in GetMessageCounts and returns the CountInfo child of
    // GetMessageCountsResponse.
    @WebResult(name = "CountInfo", targetNamespace = "urn:Messaging")
    @RequestWrapper(localName = "GetMessageCounts", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessageCounts")
    @ResponseWrapper(localName = "GetMessageCountsResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessageCountsResponse")
    @WebMethod(operationName = "GetMessageCounts", action = "#GetMessageCounts")
    public com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessageCountsResponse.CountInfo getMessageCounts(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "Filters", targetNamespace = "urn:Messaging")
        com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.GetMessageCounts.Filters filters
    );

    // Takes the same parameters as rejectDispatchMessage and differs from it only in the wrapper
    // classes and the SOAPAction.
    @RequestWrapper(localName = "AcceptDispatchMessage", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.AcceptDispatchMessage")
    @ResponseWrapper(localName = "AcceptDispatchMessageResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.AcceptDispatchMessageResponse")
    @WebMethod(operationName = "AcceptDispatchMessage", action = "#AcceptDispatchMessage")
    public void acceptDispatchMessage(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "MessageId", targetNamespace = "urn:Messaging")
        java.lang.String messageId
    );

    // The last parameter's XML name, addrObjId, starts in lower case, unlike every other parameter
    // name in this interface. It must keep that exact spelling because XML element names are
    // case-sensitive. PropInfo and AddrObjId here are classes nested in SendMessage.
    @RequestWrapper(localName = "SendMessage", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.SendMessage")
    @ResponseWrapper(localName = "SendMessageResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.SendMessageResponse")
    @WebMethod(operationName = "SendMessage", action = "#SendMessage")
    public void sendMessage(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "RecordId", targetNamespace = "urn:Messaging")
        java.lang.String recordId,
        @WebParam(name = "PropInfo", targetNamespace = "urn:Messaging")
        com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.SendMessage.PropInfo propInfo,
        @WebParam(name = "addrObjId", targetNamespace = "urn:Messaging")
        com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.SendMessage.AddrObjId addrObjId
    );

    // Takes the sendMessage parameters plus a MessageId after SessionId, with its own PropInfo and
    // AddrObjId classes nested in ReplyMessage.
    @RequestWrapper(localName = "ReplyMessage", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.ReplyMessage")
    @ResponseWrapper(localName = "ReplyMessageResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.ReplyMessageResponse")
    @WebMethod(operationName = "ReplyMessage", action = "#ReplyMessage")
    public void replyMessage(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "MessageId", targetNamespace = "urn:Messaging")
        java.lang.String messageId,
        @WebParam(name = "RecordId", targetNamespace = "urn:Messaging")
        java.lang.String recordId,
        @WebParam(name = "PropInfo", targetNamespace = "urn:Messaging")
        com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.ReplyMessage.PropInfo propInfo,
        @WebParam(name = "addrObjId", targetNamespace = "urn:Messaging")
        com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.ReplyMessage.AddrObjId addrObjId
    );

    // Takes the same parameter list as replyMessage but uses classes nested in ForwardMessage and
    // its own SOAPAction.
    @RequestWrapper(localName = "ForwardMessage", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.ForwardMessage")
    @ResponseWrapper(localName = "ForwardMessageResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.ForwardMessageResponse")
    @WebMethod(operationName = "ForwardMessage", action = "#ForwardMessage")
    public void forwardMessage(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "MessageId", targetNamespace = "urn:Messaging")
        java.lang.String messageId,
        @WebParam(name = "RecordId", targetNamespace = "urn:Messaging")
        java.lang.String recordId,
        @WebParam(name = "PropInfo", targetNamespace = "urn:Messaging")
        com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.ForwardMessage.PropInfo propInfo,
        @WebParam(name = "addrObjId", targetNamespace = "urn:Messaging")
        com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.ForwardMessage.AddrObjId addrObjId
    );

    // Sends MessageIds nested in DeleteMessage together with a DeleteType string. It returns the
    // MessageErr child of DeleteMessageResponse, which is a separate class from
    // SetMessagePropsResponse.MessageErr.
    @WebResult(name = "MessageErr", targetNamespace = "urn:Messaging")
    @RequestWrapper(localName = "DeleteMessage", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.DeleteMessage")
    @ResponseWrapper(localName = "DeleteMessageResponse", targetNamespace = "urn:Messaging", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.DeleteMessageResponse")
    @WebMethod(operationName = "DeleteMessage", action = "#DeleteMessage")
    public com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.DeleteMessageResponse.MessageErr deleteMessage(
        @WebParam(name = "SessionId", targetNamespace = "urn:Messaging")
        java.lang.String sessionId,
        @WebParam(name = "MessageIds", targetNamespace = "urn:Messaging")
        com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.DeleteMessage.MessageIds messageIds,
        @WebParam(name = "DeleteType", targetNamespace = "urn:Messaging")
        java.lang.String deleteType
    );
}
