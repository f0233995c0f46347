package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * in this package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link RejectDispatchMessageResponse }
     */
    public RejectDispatchMessageResponse createRejectDispatchMessageResponse() {
        // A JAXBContext built on this package or on this class finds the bound types through the
        // return types of these create methods. A type dropped from here is only known if another
        // bound class still references it. Each method returns a new instance whose fields are
        // null and whose lists are not yet created. No state is shared between calls.
        return new RejectDispatchMessageResponse();
    }

    /**
     * Create an instance of {@link GetBroadcastMessagesResponse.Messages }
     */
    public GetBroadcastMessagesResponse.Messages createGetBroadcastMessagesResponseMessages() {
        // Nested static classes are named by joining the outer and inner names. For example,
        // GetBroadcastMessagesResponse.Messages gives createGetBroadcastMessagesResponseMessages.
        return new GetBroadcastMessagesResponse.Messages();
    }

    /**
     * Create an instance of {@link DeleteMessage.MessageIds }
     */
    public DeleteMessage.MessageIds createDeleteMessageMessageIds() {
        return new DeleteMessage.MessageIds();
    }

    /**
     * Create an instance of {@link GetMessageCountsResponse.CountInfo }
     */
    public GetMessageCountsResponse.CountInfo createGetMessageCountsResponseCountInfo() {
        return new GetMessageCountsResponse.CountInfo();
    }

    /**
     * Create an instance of {@link GetMessageCounts.Filters }
     */
    public GetMessageCounts.Filters createGetMessageCountsFilters() {
        return new GetMessageCounts.Filters();
    }

    /**
     * Create an instance of {@link DeleteMessageResponse }
     */
    public DeleteMessageResponse createDeleteMessageResponse() {
        return new DeleteMessageResponse();
    }

    /**
     * Create an instance of {@link UserInfo }
     */
    public UserInfo createUserInfo() {
        return new UserInfo();
    }

    /**
     * Create an instance of {@link AddressSearchObject }
     */
    public AddressSearchObject createAddressSearchObject() {
        return new AddressSearchObject();
    }

    /**
     * Create an instance of {@link DeleteMessageResponse.MessageErr }
     */
    public DeleteMessageResponse.MessageErr createDeleteMessageResponseMessageErr() {
        // DeleteMessageResponse.MessageErr and SetMessagePropsResponse.MessageErr are separate
        // classes with the same simple name. Imports and casts must use the outer-qualified name.
        return new DeleteMessageResponse.MessageErr();
    }

    /**
     * Create an instance of {@link SendMessageResponse }
     */
    public SendMessageResponse createSendMessageResponse() {
        return new SendMessageResponse();
    }

    /**
     * Create an instance of {@link SetMessagePropsResponse }
     */
    public SetMessagePropsResponse createSetMessagePropsResponse() {
        return new SetMessagePropsResponse();
    }

    /**
     * Create an instance of {@link ForwardMessage.AddrObjId }
     */
    public ForwardMessage.AddrObjId createForwardMessageAddrObjId() {
        return new ForwardMessage.AddrObjId();
    }

    /**
     * Create an instance of {@link AcceptDispatchMessage }
     */
    public AcceptDispatchMessage createAcceptDispatchMessage() {
        return new AcceptDispatchMessage();
    }

    /**
     * Create an instance of {@link GetMessageAddressInfoResponse.RecipientInfo }
     */
    public GetMessageAddressInfoResponse.RecipientInfo createGetMessageAddressInfoResponseRecipientInfo() {
        return new GetMessageAddressInfoResponse.RecipientInfo();
    }

    /**
     * Create an instance of {@link SetMessageProps }
     */
    public SetMessageProps createSetMessageProps() {
        return new SetMessageProps();
    }

    /**
     * Create an instance of {@link SearchRecipientResponse }
     */
    public SearchRecipientResponse createSearchRecipientResponse() {
        return new SearchRecipientResponse();
    }

    /**
     * Create an instance of {@link SearchRecipient }
     */
    public SearchRecipient createSearchRecipient() {
        return new SearchRecipient();
    }

    /**
     * Create an instance of {@link GetMessagesResponse }
     */
    public GetMessagesResponse createGetMessagesResponse() {
        return new GetMessagesResponse();
    }

    /**
     * Create an instance of {@link SetMessagePropsResponse.MessageErr }
     */
    public SetMessagePropsResponse.MessageErr createSetMessagePropsResponseMessageErr() {
        return new SetMessagePropsResponse.MessageErr();
    }

    /**
     * Create an instance of {@link SetBroadcastMessageRead }
     */
    public SetBroadcastMessageRead createSetBroadcastMessageRead() {
        return new SetBroadcastMessageRead();
    }

    /**
     * Create an instance of {@link SendMessage }
     */
    public SendMessage createSendMessage() {
        return new SendMessage();
    }

    /**
     * Create an instance of {@link VerifiedAddressObject }
     */
    public VerifiedAddressObject createVerifiedAddressObject() {
        return new VerifiedAddressObject();
    }

    /**
     * Create an instance of {@link Info }
     */
    public Info createInfo() {
        return new Info();
    }

    /**
     * Create an instance of {@link GetMessageCountsResponse }
     */
    public GetMessageCountsResponse createGetMessageCountsResponse() {
        return new GetMessageCountsResponse();
    }

    /**
     * Create an instance of {@link GetMessageAddressInfo }
     */
    public GetMessageAddressInfo createGetMessageAddressInfo() {
        return new GetMessageAddressInfo();
    }

    /**
     * Create an instance of {@link GetBroadcastMessages }
     */
    public GetBroadcastMessages createGetBroadcastMessages() {
        return new GetBroadcastMessages();
    }

    /**
     * Create an instance of {@link GetMessageProps }
     */
    public GetMessageProps createGetMessageProps() {
        return new GetMessageProps();
    }

    /**
     * Create an instance of {@link ForwardMessage.PropInfo }
     */
    public ForwardMessage.PropInfo createForwardMessagePropInfo() {
        // ForwardMessage, SendMessage, ReplyMessage, SetMessageProps and GetMessagePropsResponse
        // each have their own PropInfo class. An instance made for one cannot be set on another,
        // even where two have the same shape, as SendMessage.PropInfo and ReplyMessage.PropInfo
        // do.
        return new ForwardMessage.PropInfo();
    }

    /**
     * Create an instance of {@link GetMessageAddressInfoResponse }
     */
    public GetMessageAddressInfoResponse createGetMessageAddressInfoResponse() {
        return new GetMessageAddressInfoResponse();
    }

    /**
     * Create an instance of {@link ForwardMessage }
     */
    public ForwardMessage createForwardMessage() {
        return new ForwardMessage();
    }

    /**
     * Create an instance of {@link GetBroadcastMessagesResponse }
     */
    public GetBroadcastMessagesResponse createGetBroadcastMessagesResponse() {
        return new GetBroadcastMessagesResponse();
    }

    /**
     * Create an instance of {@link RejectDispatchMessage }
     */
    public RejectDispatchMessage createRejectDispatchMessage() {
        return new RejectDispatchMessage();
    }

    /**
     * Create an instance of {@link Info.Vals }
     */
    public Info.Vals createInfoVals() {
        return new Info.Vals();
    }

    /**
     * Create an instance of {@link GetMessageAddressInfoResponse.SenderInfo }
     */
    public GetMessageAddressInfoResponse.SenderInfo createGetMessageAddressInfoResponseSenderInfo() {
        return new GetMessageAddressInfoResponse.SenderInfo();
    }

    /**
     * Create an instance of {@link SetMessageProps.PropInfo }
     */
    public SetMessageProps.PropInfo createSetMessagePropsPropInfo() {
        return new SetMessageProps.PropInfo();
    }

    /**
     * Create an instance of {@link ForwardMessageResponse }
     */
    public ForwardMessageResponse createForwardMessageResponse() {
        return new ForwardMessageResponse();
    }

    /**
     * Create an instance of {@link MsgEnvelope }
     */
    public MsgEnvelope createMsgEnvelope() {
        // MsgEnvelope has a named type and no root element annotation. This factory has no
        // JAXBElement method for it, so marshalling one on its own needs a JAXBElement built by
        // the caller.
        return new MsgEnvelope();
    }

    /**
     * Create an instance of {@link SetBroadcastMessageReadResponse }
     */
    public SetBroadcastMessageReadResponse createSetBroadcastMessageReadResponse() {
        return new SetBroadcastMessageReadResponse();
    }

    /**
     * Create an instance of {@link SendMessage.PropInfo }
     */
    public SendMessage.PropInfo createSendMessagePropInfo() {
        return new SendMessage.PropInfo();
    }

    /**
     * Create an instance of {@link SendMessage.AddrObjId }
     */
    public SendMessage.AddrObjId createSendMessageAddrObjId() {
        // SendMessage.AddrObjId and ReplyMessage.AddrObjId are distinct types with identical
        // content. Build the one that matches the request being filled.
        return new SendMessage.AddrObjId();
    }

    /**
     * Create an instance of {@link ReplyMessage.PropInfo }
     */
    public ReplyMessage.PropInfo createReplyMessagePropInfo() {
        return new ReplyMessage.PropInfo();
    }

    /**
     * Create an instance of {@link SetMessageProps.MessageIds }
     */
    public SetMessageProps.MessageIds createSetMessagePropsMessageIds() {
        return new SetMessageProps.MessageIds();
    }

    /**
     * Create an instance of {@link AcceptDispatchMessageResponse }
     */
    public AcceptDispatchMessageResponse createAcceptDispatchMessageResponse() {
        return new AcceptDispatchMessageResponse();
    }

    /**
     * Create an instance of {@link GetMessagePropsResponse }
     */
    public GetMessagePropsResponse createGetMessagePropsResponse() {
        return new GetMessagePropsResponse();
    }

    /**
     * Create an instance of {@link GetMessagesResponse.MessageEnvelopes }
     */
    public GetMessagesResponse.MessageEnvelopes createGetMessagesResponseMessageEnvelopes() {
        return new GetMessagesResponse.MessageEnvelopes();
    }

    /**
     * Create an instance of {@link ReplyMessage.AddrObjId }
     */
    public ReplyMessage.AddrObjId createReplyMessageAddrObjId() {
        return new ReplyMessage.AddrObjId();
    }

    /**
     * Create an instance of {@link ReplyMessage }
     */
    public ReplyMessage createReplyMessage() {
        return new ReplyMessage();
    }

    /**
     * Create an instance of {@link GetMessages }
     */
    public GetMessages createGetMessages() {
        return new GetMessages();
    }

    /**
     * Create an instance of {@link ReplyMessageResponse }
     */
    public ReplyMessageResponse createReplyMessageResponse() {
        return new ReplyMessageResponse();
    }

    /**
     * Create an instance of {@link GetMessageProps.PropIds }
     */
    public GetMessageProps.PropIds createGetMessagePropsPropIds() {
        return new GetMessageProps.PropIds();
    }

    /**
     * Create an instance of {@link SearchRecipientResponse.VerifiedAddrObj }
     */
    public SearchRecipientResponse.VerifiedAddrObj createSearchRecipientResponseVerifiedAddrObj() {
        return new SearchRecipientResponse.VerifiedAddrObj();
    }

    /**
     * Create an instance of {@link GetMessagePropsResponse.PropInfo }
     */
    public GetMessagePropsResponse.PropInfo createGetMessagePropsResponsePropInfo() {
        return new GetMessagePropsResponse.PropInfo();
    }

    /**
     * Create an instance of {@link GetMessageCounts }
     */
    public GetMessageCounts createGetMessageCounts() {
        return new GetMessageCounts();
    }

    /**
     * Create an instance of {@link DeleteMessage }
     */
    public DeleteMessage createDeleteMessage() {
        return new DeleteMessage();
    }

}
