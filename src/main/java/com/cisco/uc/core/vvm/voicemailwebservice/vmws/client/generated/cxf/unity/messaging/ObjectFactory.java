package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in this package.
 * <p>
 * An ObjectFactory allows you to programmatically construct new instances of the Java
 * representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes
 * representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these
 * are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetMessageAddressInfo }
     *
     */
    public GetMessageAddressInfo createGetMessageAddressInfo() {
        // This @XmlRegistry class is what a JAXBContext built from this package name reads to find
        // its bound classes. A class added to the package needs a create method here to be picked
        // up that way. Each method returns a fresh empty instance with null fields and lists
        // created only on first get.
        return new GetMessageAddressInfo();
    }

    /**
     * Create an instance of {@link ForwardMessage }
     *
     */
    public ForwardMessage createForwardMessage() {
        return new ForwardMessage();
    }

    /**
     * Create an instance of {@link AcceptDispatchMessageResponse }
     *
     */
    public AcceptDispatchMessageResponse createAcceptDispatchMessageResponse() {
        return new AcceptDispatchMessageResponse();
    }

    /**
     * Create an instance of {@link RejectDispatchMessageResponse }
     *
     */
    public RejectDispatchMessageResponse createRejectDispatchMessageResponse() {
        return new RejectDispatchMessageResponse();
    }

    /**
     * Create an instance of {@link GetBroadcastMessages }
     *
     */
    public GetBroadcastMessages createGetBroadcastMessages() {
        return new GetBroadcastMessages();
    }

    /**
     * Create an instance of {@link ReplyMessageResponse }
     *
     */
    public ReplyMessageResponse createReplyMessageResponse() {
        return new ReplyMessageResponse();
    }

    /**
     * Create an instance of {@link SendMessageResponse }
     *
     */
    public SendMessageResponse createSendMessageResponse() {
        return new SendMessageResponse();
    }

    /**
     * Create an instance of {@link DeleteMessageResponse }
     *
     */
    public DeleteMessageResponse createDeleteMessageResponse() {
        return new DeleteMessageResponse();
    }

    /**
     * Create an instance of {@link SetMessagePropsResponse.MessageErr }
     *
     */
    public SetMessagePropsResponse.MessageErr createSetMessagePropsResponseMessageErr() {
        // Nested classes get the outer class name as a prefix so method names stay unique. For
        // example, SetMessagePropsResponse.MessageErr and DeleteMessageResponse.MessageErr are
        // different types with separate methods.
        return new SetMessagePropsResponse.MessageErr();
    }

    /**
     * Create an instance of {@link SearchRecipient }
     *
     */
    public SearchRecipient createSearchRecipient() {
        return new SearchRecipient();
    }

    /**
     * Create an instance of {@link SetBroadcastMessageReadResponse }
     *
     */
    public SetBroadcastMessageReadResponse createSetBroadcastMessageReadResponse() {
        return new SetBroadcastMessageReadResponse();
    }

    /**
     * Create an instance of {@link GetMessagesResponse }
     *
     */
    public GetMessagesResponse createGetMessagesResponse() {
        return new GetMessagesResponse();
    }

    /**
     * Create an instance of {@link GetBroadcastMessagesResponse.Messages }
     *
     */
    public GetBroadcastMessagesResponse.Messages createGetBroadcastMessagesResponseMessages() {
        return new GetBroadcastMessagesResponse.Messages();
    }

    /**
     * Create an instance of {@link AddressSearchObject }
     *
     */
    public AddressSearchObject createAddressSearchObject() {
        return new AddressSearchObject();
    }

    /**
     * Create an instance of {@link SetMessageProps.MessageIds }
     *
     */
    public SetMessageProps.MessageIds createSetMessagePropsMessageIds() {
        return new SetMessageProps.MessageIds();
    }

    /**
     * Create an instance of {@link SearchRecipientResponse }
     *
     */
    public SearchRecipientResponse createSearchRecipientResponse() {
        return new SearchRecipientResponse();
    }

    /**
     * Create an instance of {@link SendMessage }
     *
     */
    public SendMessage createSendMessage() {
        return new SendMessage();
    }

    /**
     * Create an instance of {@link SetBroadcastMessageRead }
     *
     */
    public SetBroadcastMessageRead createSetBroadcastMessageRead() {
        return new SetBroadcastMessageRead();
    }

    /**
     * Create an instance of {@link ForwardMessage.PropInfo }
     *
     */
    public ForwardMessage.PropInfo createForwardMessagePropInfo() {
        // Each request has its own PropInfo class, and these types are not interchangeable. A
        // ForwardMessage.PropInfo cannot be passed to ReplyMessage.setPropInfo, even though the
        // shape is the same.
        return new ForwardMessage.PropInfo();
    }

    /**
     * Create an instance of {@link GetMessagePropsResponse }
     *
     */
    public GetMessagePropsResponse createGetMessagePropsResponse() {
        return new GetMessagePropsResponse();
    }

    /**
     * Create an instance of {@link GetMessageCountsResponse.CountInfo }
     *
     */
    public GetMessageCountsResponse.CountInfo createGetMessageCountsResponseCountInfo() {
        return new GetMessageCountsResponse.CountInfo();
    }

    /**
     * Create an instance of {@link SendMessage.AddrObjId }
     *
     */
    public SendMessage.AddrObjId createSendMessageAddrObjId() {
        // The same rule applies to AddrObjId. SendMessage, ReplyMessage and ForwardMessage each
        // declare their own nested class.
        return new SendMessage.AddrObjId();
    }

    /**
     * Create an instance of {@link GetMessageAddressInfoResponse.RecipientInfo }
     *
     */
    public GetMessageAddressInfoResponse.RecipientInfo createGetMessageAddressInfoResponseRecipientInfo() {
        return new GetMessageAddressInfoResponse.RecipientInfo();
    }

    /**
     * Create an instance of {@link MsgEnvelope }
     *
     */
    public MsgEnvelope createMsgEnvelope() {
        // MsgEnvelope is a named schema type, unlike the anonymous request and response types,
        // which use XmlType name "".
        return new MsgEnvelope();
    }

    /**
     * Create an instance of {@link GetMessageCounts.Filters }
     *
     */
    public GetMessageCounts.Filters createGetMessageCountsFilters() {
        return new GetMessageCounts.Filters();
    }

    /**
     * Create an instance of {@link GetMessageCountsResponse }
     *
     */
    public GetMessageCountsResponse createGetMessageCountsResponse() {
        return new GetMessageCountsResponse();
    }

    /**
     * Create an instance of {@link GetMessageProps }
     *
     */
    public GetMessageProps createGetMessageProps() {
        return new GetMessageProps();
    }

    /**
     * Create an instance of {@link Info }
     *
     */
    public Info createInfo() {
        // Info is a top-level class, shared by every PropInfo list rather than nested per request.
        return new Info();
    }

    /**
     * Create an instance of {@link GetMessageAddressInfoResponse.SenderInfo }
     *
     */
    public GetMessageAddressInfoResponse.SenderInfo createGetMessageAddressInfoResponseSenderInfo() {
        return new GetMessageAddressInfoResponse.SenderInfo();
    }

    /**
     * Create an instance of {@link VerifiedAddressObject }
     *
     */
    public VerifiedAddressObject createVerifiedAddressObject() {
        return new VerifiedAddressObject();
    }

    /**
     * Create an instance of {@link AcceptDispatchMessage }
     *
     */
    public AcceptDispatchMessage createAcceptDispatchMessage() {
        return new AcceptDispatchMessage();
    }

    /**
     * Create an instance of {@link SearchRecipientResponse.VerifiedAddrObj }
     *
     */
    public SearchRecipientResponse.VerifiedAddrObj createSearchRecipientResponseVerifiedAddrObj() {
        return new SearchRecipientResponse.VerifiedAddrObj();
    }

    /**
     * Create an instance of {@link DeleteMessageResponse.MessageErr }
     *
     */
    public DeleteMessageResponse.MessageErr createDeleteMessageResponseMessageErr() {
        return new DeleteMessageResponse.MessageErr();
    }

    /**
     * Create an instance of {@link ReplyMessage.PropInfo }
     *
     */
    public ReplyMessage.PropInfo createReplyMessagePropInfo() {
        return new ReplyMessage.PropInfo();
    }

    /**
     * Create an instance of {@link GetMessagePropsResponse.PropInfo }
     *
     */
    public GetMessagePropsResponse.PropInfo createGetMessagePropsResponsePropInfo() {
        return new GetMessagePropsResponse.PropInfo();
    }

    /**
     * Create an instance of {@link ReplyMessage.AddrObjId }
     *
     */
    public ReplyMessage.AddrObjId createReplyMessageAddrObjId() {
        return new ReplyMessage.AddrObjId();
    }

    /**
     * Create an instance of {@link GetBroadcastMessagesResponse }
     *
     */
    public GetBroadcastMessagesResponse createGetBroadcastMessagesResponse() {
        // Top-level elements come from @XmlRootElement on the request and response classes. This
        // factory declares no JAXBElement methods.
        return new GetBroadcastMessagesResponse();
    }

    /**
     * Create an instance of {@link DeleteMessage }
     *
     */
    public DeleteMessage createDeleteMessage() {
        return new DeleteMessage();
    }

    /**
     * Create an instance of {@link SetMessageProps }
     *
     */
    public SetMessageProps createSetMessageProps() {
        return new SetMessageProps();
    }

    /**
     * Create an instance of {@link GetMessagesResponse.MessageEnvelopes }
     *
     */
    public GetMessagesResponse.MessageEnvelopes createGetMessagesResponseMessageEnvelopes() {
        return new GetMessagesResponse.MessageEnvelopes();
    }

    /**
     * Create an instance of {@link GetMessageCounts }
     *
     */
    public GetMessageCounts createGetMessageCounts() {
        return new GetMessageCounts();
    }

    /**
     * Create an instance of {@link DeleteMessage.MessageIds }
     *
     */
    public DeleteMessage.MessageIds createDeleteMessageMessageIds() {
        return new DeleteMessage.MessageIds();
    }

    /**
     * Create an instance of {@link ReplyMessage }
     *
     */
    public ReplyMessage createReplyMessage() {
        return new ReplyMessage();
    }

    /**
     * Create an instance of {@link SetMessageProps.PropInfo }
     *
     */
    public SetMessageProps.PropInfo createSetMessagePropsPropInfo() {
        return new SetMessageProps.PropInfo();
    }

    /**
     * Create an instance of {@link SendMessage.PropInfo }
     *
     */
    public SendMessage.PropInfo createSendMessagePropInfo() {
        return new SendMessage.PropInfo();
    }

    /**
     * Create an instance of {@link ForwardMessageResponse }
     *
     */
    public ForwardMessageResponse createForwardMessageResponse() {
        return new ForwardMessageResponse();
    }

    /**
     * Create an instance of {@link GetMessageProps.PropIds }
     *
     */
    public GetMessageProps.PropIds createGetMessagePropsPropIds() {
        return new GetMessageProps.PropIds();
    }

    /**
     * Create an instance of {@link GetMessageAddressInfoResponse }
     *
     */
    public GetMessageAddressInfoResponse createGetMessageAddressInfoResponse() {
        return new GetMessageAddressInfoResponse();
    }

    /**
     * Create an instance of {@link GetMessages }
     *
     */
    public GetMessages createGetMessages() {
        return new GetMessages();
    }

    /**
     * Create an instance of {@link RejectDispatchMessage }
     *
     */
    public RejectDispatchMessage createRejectDispatchMessage() {
        return new RejectDispatchMessage();
    }

    /**
     * Create an instance of {@link Info.Vals }
     *
     */
    public Info.Vals createInfoVals() {
        return new Info.Vals();
    }

    /**
     * Create an instance of {@link UserInfo }
     *
     */
    public UserInfo createUserInfo() {
        return new UserInfo();
    }

    /**
     * Create an instance of {@link ForwardMessage.AddrObjId }
     *
     */
    public ForwardMessage.AddrObjId createForwardMessageAddrObjId() {
        return new ForwardMessage.AddrObjId();
    }

    /**
     * Create an instance of {@link SetMessagePropsResponse }
     *
     */
    public SetMessagePropsResponse createSetMessagePropsResponse() {
        return new SetMessagePropsResponse();
    }

}
