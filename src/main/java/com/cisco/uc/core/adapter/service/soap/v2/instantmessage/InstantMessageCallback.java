/*
 * Turns Core instant-message service notifications into SOAP request objects and sends each one
 * through the inherited invoke, naming the client operation as a string. Each request is stamped
 * with the client id string and the next sequence number from the base class. Incoming message
 * lists are converted entry by entry, their sizes are estimated, and they are flushed in batches
 * once the running estimate passes a threshold, so one Core notification can produce several
 * onInstantMessagesAdded requests. Snapshot and bookmark conversion is delegated to the sibling
 * converter class, and the single-message variant wraps its arguments into a one-element list and
 * reuses the batch path.
 */
package com.cisco.uc.core.adapter.service.soap.v2.instantmessage;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.instantmessage.InstantMessageServiceCallback;
import com.cisco.uc.core.broker.instantmessage.InstantMessageServiceCapabilities;
import com.cisco.uc.core.broker.instantmessage.InstantMessageServiceSnapshot;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.instantmessage.GroupChatBookmarkDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageContentDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageDataCore;
import com.cisco.uc.core.common.utils.URIUtils;
import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.instantmessage.client.InstantMessageCallbackListener;
import com.cisco.uc.soap.v2.instantmessage.client.OnCapabilitiesUpdated;
import com.cisco.uc.soap.v2.instantmessage.client.OnChatRoomBookmarkRemoved;
import com.cisco.uc.soap.v2.instantmessage.client.OnChatRoomBookmarksAdded;
import com.cisco.uc.soap.v2.instantmessage.client.OnDNDNoNotifyEnabledUpdated;
import com.cisco.uc.soap.v2.instantmessage.client.OnInstantMessageMaxMessageSizeUpdated;
import com.cisco.uc.soap.v2.instantmessage.client.OnInstantMessageSnapshot;
import com.cisco.uc.soap.v2.instantmessage.client.OnInstantMessagesAdded;
import com.cisco.uc.soap.v2.instantmessage.client.OnIsCopyPasteEnabledUpdated;
import com.cisco.uc.soap.v2.instantmessage.client.OnIsTypingIndicator;
import com.cisco.uc.soap.v2.instantmessage.types.ChatRoomBookmark;
import com.cisco.uc.soap.v2.instantmessage.types.ChatRoomSubjectUpdateCore;
import com.cisco.uc.soap.v2.instantmessage.types.ConnectionStatus;
import com.cisco.uc.soap.v2.instantmessage.types.InstantMessage;
import com.cisco.uc.soap.v2.instantmessage.types.InstantMessageCapability;
import com.cisco.uc.soap.v2.instantmessage.types.InstantMessageContent;
import com.cisco.uc.soap.v2.instantmessage.types.InstantMessageUpdateType;
import com.cisco.uc.soap.v2.instantmessage.types.MessagePriority;
import com.cisco.uc.soap.v2.instantmessage.types.MessageSourceType;
import com.cisco.uc.soap.v2.instantmessage.types.PrivacyUpdateType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.oxm.Marshaller;

/** The callback for the instant message service.
 *  It forwards the notifications from Core to the clients as SOAP requests.
 */
public class InstantMessageCallback extends BaseCallback implements InstantMessageServiceCallback {

	/** logger */
    Logger           logger = Logger.getLogger("InstantMessageAdapter");
    /** This is the max size of the SOAP message */
    private static final int MAX_SOAP_MESSAGE_SIZE = 10000;

    /** Constructor */
    public InstantMessageCallback(Marshaller marshaller) {
        super(marshaller);
    }

    /** Get callback class */
    @Override
    public Class<?> getCallbackClass() {
        // The listener interface returned here is in the same generated client package as every
        // request class built below (OnError, OnCapabilitiesUpdated, and so on).
        return InstantMessageCallbackListener.class;
    }

    /** Get namespace */
    @Override
    public String getNamespace() {
        // The namespace is the reversed form of the generated client package,
        // com.cisco.uc.soap.v2.instantmessage.client, whose request types this class sends.
        return "http://client.instantmessage.v2.soap.uc.cisco.com";
    }

    /** Get the service name (the local name) of the root element of the callback
     * @return the local name of the root element of whole callback tree
     * parent of all messages
    */
    @Override
    public String getServiceName() {
        // This is the same simple name as the listener interface returned by getCallbackClass.
        return "InstantMessageCallbackListener";
    }

    /** Sends the error to the client */
    public void onError(CoreException coreError) {

        // The Core exception is turned into the SOAP base Error by the shared BaseConversions
        // helper, so error mapping is not repeated per service.
        com.cisco.uc.soap.v2.base.Error error = BaseConversions.convertCoreFault(coreError);
        OnError asynchErrorNotification = new OnError();
        // Like every request here, this takes one sequence number. The order of setting the
        // sequence number and the client id does not matter, because the two fields are
        // independent.
        asynchErrorNotification.setSequenceNumber(getNextSequenceNumber());
        asynchErrorNotification.setClientId(getClientID().convertClientIDToString());
        asynchErrorNotification.setError(error);
        invoke(asynchErrorNotification, "onError");

    }

    /** Sends the capabilities to the client */
    public void onInstantMessageServiceCapsChanged(Collection<InstantMessageServiceCapabilities> instantMessageServiceCaps) {

        // A null or empty capability collection yields an empty list, so the update is still sent,
        // just with no capabilities.
        List<InstantMessageCapability> capabilities = convertInstantMessageServiceCaps(instantMessageServiceCaps);

        OnCapabilitiesUpdated request = new OnCapabilitiesUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.getCapabilities().addAll(capabilities);

        invoke(request, "onCapabilitiesUpdated");
    }
    
    
    /** Sends the instant message service snapshot and capabilities to the client */
    public void onInstantMessageServiceSnapshot(InstantMessageServiceSnapshot instantMessageSnapshot, Collection<InstantMessageServiceCapabilities> instantMessageServiceCaps) {

        List<InstantMessageCapability> capabilities = convertInstantMessageServiceCaps(instantMessageServiceCaps);

        OnInstantMessageSnapshot request = new OnInstantMessageSnapshot();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());

        // The snapshot data and the current capabilities go out together in one request under a
        // single sequence number, rather than as a snapshot followed by a separate capabilities
        // update.
        request.setInstantMessageData(InstantMessageServiceDataConverter.convertInstantMessageSnapshotData(instantMessageSnapshot));
        request.getCapabilities().addAll(capabilities);
        invoke(request, "onInstantMessageSnapshot");
    }

    /**
     * convert core instant message service capabilities to SOAP-based capabilities
     * @param coreInstantMessageServiceCaps List of InstantMessageServiceCapabilities Core enums
     * @return SOAP-based List of InstantMessageCapabilities
     */
    private List<InstantMessageCapability> convertInstantMessageServiceCaps(Collection<InstantMessageServiceCapabilities> coreInstantMessageServiceCaps) {

        // A fresh list is returned even on null or empty input, so callers can addAll the result
        // without a null check.
        List<InstantMessageCapability> soapCapsList = new ArrayList<InstantMessageCapability>();

        if (null == coreInstantMessageServiceCaps || coreInstantMessageServiceCaps.size() == 0) {
            logger.debug("Empty Instant Message Service caps list, nothing to convert");
            return soapCapsList;
        }
        for (InstantMessageServiceCapabilities coreInstantMessageCap : coreInstantMessageServiceCaps) {

            // Core and SOAP names mostly match one to one; SET_IS_TYPING is the exception and maps
            // to SEND_IS_TYPING. Unmatched values are logged and dropped, so the result can be
            // shorter than the input.
            switch (coreInstantMessageCap) {
            case P2P_INSTANT_MESSAGING:
                soapCapsList.add(InstantMessageCapability.P_2_P_INSTANT_MESSAGING);break;

            case AD_HOC_GROUP_CHAT: 
            	soapCapsList.add(InstantMessageCapability.AD_HOC_GROUP_CHAT);break;
            case PERSISTENT_GROUP_CHAT: 
            	soapCapsList.add(InstantMessageCapability.PERSISTENT_GROUP_CHAT);break;
            case PERSISTENT_GROUP_CHAT_HISTORY: 
            	soapCapsList.add(InstantMessageCapability.PERSISTENT_GROUP_CHAT_HISTORY);break;
            case SET_IS_TYPING:
                soapCapsList.add(InstantMessageCapability.SEND_IS_TYPING);break;

            default:
                logger.warn("Ignoring unexpected Core Instant Message Service capability: " + coreInstantMessageCap.name());

            }
        }

        return soapCapsList;
    }
    
    /** Sends the instant messages to the client */
    public void onInstantMessagesAdded(ConversationId conversationId, List<InstantMessageDataCore> instantMessageDataCoreList) {

        // The running byte estimate for the batch currently being built is reset to 0 after each
        // flush.
        List<InstantMessage> listMessages = new ArrayList<InstantMessage>();
        long soapMessageSize = 0;
        for(Iterator<InstantMessageDataCore> instantMessageDataCoreIterator = instantMessageDataCoreList.iterator();
                instantMessageDataCoreIterator.hasNext();) {
            InstantMessage instantMessageSOAP = new InstantMessage();
            InstantMessageDataCore instantMessageDataCore = instantMessageDataCoreIterator.next();
            // Each Core update type fills a different subset of fields. Only IM, JOIN, LEAVE and
            // REMOVED set a participant id. A type with no case here leaves the SOAP update type
            // as constructed.
            switch (instantMessageDataCore.getUpdateType()) {
            case IM:
                InstantMessageContent instantMessageContentSOAP = new InstantMessageContent();

                // Priorities outside LOW, HIGH and NORMAL fall back to NORMAL, matching the
                // inbound mapping in the converter.
                switch (instantMessageDataCore.getImDataCore().getPriority()) {
                case LOW:
                    instantMessageContentSOAP.setMessagePriority(MessagePriority.LOW);
                    break;
                case HIGH:
                    instantMessageContentSOAP.setMessagePriority(MessagePriority.HIGH);
                    break;
                case NORMAL:
                    instantMessageContentSOAP.setMessagePriority(MessagePriority.NORMAL);
                    break;
                default:
                    instantMessageContentSOAP.setMessagePriority(MessagePriority.NORMAL);
                    break;
                }
                instantMessageContentSOAP.setPlainTextPayload(instantMessageDataCore.getImDataCore().getPayload());
                instantMessageContentSOAP.setRichTextPayload(instantMessageDataCore.getImDataCore().getRichTextPayload());
                instantMessageSOAP.setMessageContent(instantMessageContentSOAP);
                instantMessageSOAP.setUpdateType(InstantMessageUpdateType.IM);
                instantMessageSOAP.setParticipantId(instantMessageDataCore.getParticipantId());
                break;
            
            case JOIN:
                instantMessageSOAP.setUpdateType(InstantMessageUpdateType.JOIN);
                instantMessageSOAP.setParticipantId(instantMessageDataCore.getParticipantId());
                break;
            
            case LEAVE:
                instantMessageSOAP.setUpdateType(InstantMessageUpdateType.LEAVE);
                instantMessageSOAP.setParticipantId(instantMessageDataCore.getParticipantId());
                break;
            case SUBJECT_CHANGE:
                instantMessageSOAP.setUpdateType(InstantMessageUpdateType.SUBJECT_CHANGE);
                ChatRoomSubjectUpdateCore subjectUpdateCore = new ChatRoomSubjectUpdateCore();
                subjectUpdateCore.setNewSubject(instantMessageDataCore.getSubjectUpdateCore().getNewSubject());
                subjectUpdateCore.setOldSubject(instantMessageDataCore.getSubjectUpdateCore().getOldSubject());
                instantMessageSOAP.setSubjectUpdateCore(subjectUpdateCore);
                break;
            case PRIVACY_CHANGE:
                instantMessageSOAP.setUpdateType(InstantMessageUpdateType.PRIVACY_CHANGE);
                // Each Core privacy update becomes one SOAP entry, and its setting may be null if
                // the converter does not recognise the Core type.
                List<PrivacyUpdateType> privacyUpdateList = InstantMessageServiceDataConverter.convertPrivacyUpdateInstantMessage(instantMessageDataCore.getPrivacyUpdates());
                instantMessageSOAP.getPrivacyUpdate().addAll(privacyUpdateList);
                break;
                
            case REMOVED:
                instantMessageSOAP.setUpdateType(InstantMessageUpdateType.REMOVED);
                instantMessageSOAP.setParticipantId(instantMessageDataCore.getParticipantId());
                break;
            case CONNECTION_STATUS_CHANGE:
                instantMessageSOAP.setUpdateType(InstantMessageUpdateType.CONNECTION_STATUS_CHANGE);
                // Connection statuses other than RECONNECTING and CONNECTED leave the SOAP status
                // unset. This case is the last in the switch, so reaching its end simply leaves
                // the switch.
                switch (instantMessageDataCore.getConnectionStatus()) {
                case RECONNECTING:
                    instantMessageSOAP.setConnectionStatus(ConnectionStatus.RECONNECTING);
                    break;
                case CONNECTED:
                    instantMessageSOAP.setConnectionStatus(ConnectionStatus.CONNECTED);
                    break;
                }
                
            }
            // These fields are filled for every entry, whatever its update type, after the
            // type-specific block.
            instantMessageSOAP.setDatetime(instantMessageDataCore.getDateTime());
            instantMessageSOAP.setSuccess(instantMessageDataCore.isSuccess());

            // Non-IM updates may carry no IM data, so the null check comes first and a missing
            // value counts as PC.
            if (instantMessageDataCore.getImDataCore() != null && instantMessageDataCore.getImDataCore().isMobile()) {
                instantMessageSOAP.setMessageSource(MessageSourceType.MOBILE);
            }
            else {
                instantMessageSOAP.setMessageSource(MessageSourceType.PC);
            }
            instantMessageSOAP.setIsHistorical(instantMessageDataCore.isHistorical());
            instantMessageSOAP.setIsRead(instantMessageDataCore.isRead());
            // The size is measured only after every field above is set, so the estimate includes
            // the type-specific content just added.
            soapMessageSize += getInstantMessageSize(instantMessageSOAP);
            listMessages.add(instantMessageSOAP);

            /**
             * SOAP message has to be limited to avoid Memory outages.
             */
            if (soapMessageSize > MAX_SOAP_MESSAGE_SIZE) {
                if (logger.isDebugEnabled()) {
                    logger.debug("sending batch, total size : " + soapMessageSize);
                }
                // The message that pushes the total past the limit is included in the batch it
                // closes. For example, at 500 estimated bytes each, twenty messages total exactly
                // 10000, which is not greater than the limit. The 21st brings the total to 10500
                // and flushes a batch of 21.
                invokeInstantMessagesAddedSOAPRequest(conversationId, listMessages);
                // Clearing is possible here because the send copies the elements into the
                // request's own list before invoking. The running size restarts at 0 for the next
                // batch.
                listMessages.clear();
                soapMessageSize = 0;
            }
        }

        // This flushes whatever is left under the threshold. An empty input list sends nothing at
        // all.
        if (!listMessages.isEmpty()) {
            invokeInstantMessagesAddedSOAPRequest(conversationId, listMessages);
        }
    }

    /**
     * Each batch is its own request and takes its own sequence number, so one Core notification
     * can use up several numbers in a row.
     */
    private void invokeInstantMessagesAddedSOAPRequest(ConversationId conversationId, List<InstantMessage> listMessages) {
        OnInstantMessagesAdded request = new OnInstantMessagesAdded();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        // The conversation id is dereferenced here, so it must not be null.
        request.setConversationId(conversationId.convertConversationIdToString());
        request.getInstantmessages().addAll(listMessages);
        invoke(request, "onInstantMessagesAdded");
    }
    
    /** Sends the typing indicator to the client */
    public void onIsTypingIndicator(ConversationId conversationId, String participantId, boolean isTyping) {
        
        OnIsTypingIndicator request = new OnIsTypingIndicator();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setConversationId(conversationId.convertConversationIdToString());
        request.setParticipantId(participantId);
        request.setIsTyping(isTyping);
        invoke(request, "onIsTypingIndicator");
    }
    
    /** Sends the Group Chat bookmarks to the client */
    public void onGroupChatBookmarksAdded(Set<GroupChatBookmarkDataCore> groupChatBookmarks) {
        
        // Bookmarks follow the set's iteration order. An empty set still sends a request with no
        // bookmarks.
        OnChatRoomBookmarksAdded request = new OnChatRoomBookmarksAdded();
        for (GroupChatBookmarkDataCore groupChatBookmark : groupChatBookmarks) {
            request.getChatRoomBookmarks().add(InstantMessageServiceDataConverter.convertGroupChatBookmark(groupChatBookmark));
        }
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        invoke(request, "onChatRoomBookmarksAdded");
    }

    /** Sends the Group Chat bookmark to the client */
    public void onGroupChatBookmarksAdded(GroupChatBookmarkDataCore groupChatBookmark) {

        // The single-bookmark overload reuses the same onChatRoomBookmarksAdded operation, with a
        // one-element list.
        OnChatRoomBookmarksAdded request = new OnChatRoomBookmarksAdded();
        request.getChatRoomBookmarks().add(InstantMessageServiceDataConverter.convertGroupChatBookmark(groupChatBookmark));
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        invoke(request, "onChatRoomBookmarksAdded");
    }

    /** Sends the removed Group Chat bookmark to the client */
    public void onGroupChatBookmarksRemoved(GroupChatBookmarkDataCore groupChatBookmark) {
        
        // The bookmark is built inline with the same nickname and unescaped-URI mapping as
        // convertGroupChatBookmark. Attaching it to the request before filling it in works because
        // the request holds a reference to the same object.
        OnChatRoomBookmarkRemoved request = new OnChatRoomBookmarkRemoved();
        ChatRoomBookmark chatRoom = new ChatRoomBookmark();
        request.setChatRoomBookmark(chatRoom);
        chatRoom.setNickname(groupChatBookmark.getRoomNickname());
        chatRoom.setUri(URIUtils.toUnescapedString(groupChatBookmark.getRoomUri()));
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        invoke(request, "onChatRoomBookmarkRemoved");
    }

    public void onInstantMessageAdded(ConversationId conversationId, String participantId, long dateTime,
            com.cisco.uc.core.common.instantmessage.InstantMessageUpdateType instantMessageUpdateType, InstantMessageContentDataCore instantMessage, boolean success) {
        // One message is wrapped into a one-element list so it goes through the same conversion,
        // sizing and sending path as a batch. It therefore produces exactly one request.
        List<InstantMessageDataCore> instantMessageList = new ArrayList<InstantMessageDataCore>();
        InstantMessageDataCore instantMessageCore = new InstantMessageDataCore(instantMessageUpdateType, participantId, dateTime, success, false, false, instantMessage);
        instantMessageList.add(instantMessageCore);
        onInstantMessagesAdded(conversationId, instantMessageList);
        
    }

    public void onIsCopyPasteEnabled(boolean isEnabled) {

        // This is a single flag update, sent as its own request with its own sequence number.
        OnIsCopyPasteEnabledUpdated request = new OnIsCopyPasteEnabledUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setIsEnabled(isEnabled);
        invoke(request, "onIsCopyPasteEnabledUpdated");
    }

    /**
     * Sends the instant message maximum size update to the client
     *
     * */
    public void onInstantMessageMaxMessageSizeUpdated(int maxMessageSize) {
        // The new limit is passed through to the client unchanged.
        OnInstantMessageMaxMessageSizeUpdated request = new OnInstantMessageMaxMessageSizeUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setMaxMessageSize(maxMessageSize);
        invoke(request,"onInstantMessageMaxMessageSizeUpdated");
        
    }

    public void onDNDNoNotifyEnabledUpdated(boolean enabled) {

        // This is a single flag update, sent as its own request with its own sequence number.
        OnDNDNoNotifyEnabledUpdated request = new OnDNDNoNotifyEnabledUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setEnabled(enabled);
        invoke(request,"onDNDNoNotifyEnabledUpdated");
        
    }

    /**
     * The size is an estimate, not the marshalled size. It starts from a fixed 450-byte allowance
     * and adds the byte length, in the platform default charset, of the string form of each
     * variable field. For example, a 13-digit datetime adds 13, and the historical and success
     * flags add 5 for "false" and 4 for "true".
     */
    private long getInstantMessageSize(InstantMessage instantMessageSoap) {
        long size = 0;
        // A null message counts as zero, so it never moves the batch total.
        if (instantMessageSoap == null)
            return 0;
        // add default size for other attributes in instant message class
        size = 450;
        size += String.valueOf(instantMessageSoap.getDatetime()).getBytes().length;
        if (instantMessageSoap.getParticipantId() != null) {
            size += instantMessageSoap.getParticipantId().getBytes().length;
        }
        if (instantMessageSoap.getMessageContent() != null) {
            if (instantMessageSoap.getMessageContent().getPlainTextPayload() != null) {
                size += instantMessageSoap.getMessageContent().getPlainTextPayload().getBytes().length;
            }
            if (instantMessageSoap.getMessageContent().getRichTextPayload() != null) {
                size += instantMessageSoap.getMessageContent().getRichTextPayload().getBytes().length;
            }
            if (instantMessageSoap.getMessageContent().getMessagePriority() != null) {
                size += instantMessageSoap.getMessageContent().getMessagePriority().toString().getBytes().length;
            }
        }

        
        if (instantMessageSoap.getMessageSource() != null) {
            size += instantMessageSoap.getMessageSource().toString().getBytes().length;
        }
        if (instantMessageSoap.getUpdateType() != null) {
            size += instantMessageSoap.getUpdateType().toString().getBytes().length;
        }
        if (instantMessageSoap.getSubjectUpdateCore() != null) {
            if (instantMessageSoap.getSubjectUpdateCore().getNewSubject() != null) {
                size += instantMessageSoap.getSubjectUpdateCore().getNewSubject().getBytes().length;
            }
            if (instantMessageSoap.getSubjectUpdateCore().getOldSubject() != null) {
                size += instantMessageSoap.getSubjectUpdateCore().getOldSubject().getBytes().length;
            }
        }
        // Each privacy entry adds its setting's string length (skipped when the setting is null)
        // plus 4 or 5 bytes for its boolean.
        for (PrivacyUpdateType privacyUpdate : instantMessageSoap.getPrivacyUpdate()) {
            if (privacyUpdate.getPrivacySetting() != null) {
                size += privacyUpdate.getPrivacySetting().toString().getBytes().length;
            }
            size += String.valueOf(privacyUpdate.isNewValue()).getBytes().length;  
        }
        
        size += String.valueOf(instantMessageSoap.isIsHistorical()).getBytes().length;
        size += String.valueOf(instantMessageSoap.isSuccess()).getBytes().length;
        if (logger.isDebugEnabled()) {
            logger.debug("size= " + size);
        }
        return size;
    }
}
