/*
 * Converts communication history notifications from the Core broker into SOAP request objects and
 * pushes them to one client through the inherited invoke method. Every request is stamped with the
 * client ID string and a fresh sequence number from the base class. Added events are converted one
 * at a time and grouped into batches, limited both by event count and by the total of remote
 * participants. Transcript messages are grouped by an estimated byte size computed in
 * getInstantMessageSize, while capability lists and event counts are translated by separate
 * converter classes before sending. Only onEventsAdded catches conversion failures, skipping the
 * bad event; the other notifications let exceptions reach the caller.
 */
package com.cisco.uc.core.adapter.service.soap.v2.communicationhistory;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryDataCore;
import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryEventCounts;
import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryServiceCallback;
import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryServiceCapabilities;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.instantmessage.InstantMessageDataCore;
import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.communicationhistory.client.CommunicationHistoryCallbackListener;
import com.cisco.uc.soap.v2.communicationhistory.client.OnCapabilitiesUpdated;
import com.cisco.uc.soap.v2.communicationhistory.client.OnCommunicationEventsAdded;
import com.cisco.uc.soap.v2.communicationhistory.client.OnCommunicationEventsModified;
import com.cisco.uc.soap.v2.communicationhistory.client.OnCommunicationEventsPurged;
import com.cisco.uc.soap.v2.communicationhistory.client.OnCommunicationHistorySnapshot;
import com.cisco.uc.soap.v2.communicationhistory.client.OnInstantMessageTranscriptsRetrieved;
import com.cisco.uc.soap.v2.communicationhistory.types.ChatRoomSubjectUpdateCore;
import com.cisco.uc.soap.v2.communicationhistory.types.CommunicationHistoryCapability;
import com.cisco.uc.soap.v2.communicationhistory.types.Event;
import com.cisco.uc.soap.v2.communicationhistory.types.EventCounts;
import com.cisco.uc.soap.v2.communicationhistory.types.InstantMessageContentData;
import com.cisco.uc.soap.v2.communicationhistory.types.InstantMessageData;
import com.cisco.uc.soap.v2.communicationhistory.types.InstantMessageUpdateType;
import com.cisco.uc.soap.v2.communicationhistory.types.MessagePriorityData;
import com.cisco.uc.soap.v2.communicationhistory.types.MessageSourceType;
import com.cisco.uc.soap.v2.communicationhistory.types.PrivacyUpdateType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.oxm.Marshaller;

/**
 * Single-message callbacks build one request per call, while the two batching callbacks may send
 * zero or several requests, each batch taking its own sequence number.
 */
public class CommunicationHistoryCallback extends BaseCallback implements CommunicationHistoryServiceCallback {

    private static final Logger logger = Logger.getLogger("CommunicationHistoryService");

    /**
     * Threshold, in estimated bytes, for one transcript batch. The batch is sent only after the
     * running total exceeds it, so a sent batch includes the message that crossed the limit and
     * can be larger than this value.
     */
    private static final int MAX_SOAP_MESSAGE_SIZE = 10000;
    /**
     * Maximum number of events in one added-events request; a batch is flushed as soon as it holds
     * this many.
     */
    private static final int CHS_COMMUNICATION_EVENT_PER_ADDED_NOTIFICATION_LIMIT = 5;
    /**
     * An event with more than this many remote participants is sent on its own. Smaller events add
     * their counts to a running total, and the batch is flushed once that total exceeds this
     * value.
     */
    private static final int MAX_REMOTE_PARTICIPANTS_BEFORE_SENDING = 15;


    /**
     * @param marshaller - used to serialise and deserialise SOAP messages
     */
    public CommunicationHistoryCallback(final Marshaller marshaller) {
        super(marshaller);
    }

    /**
     * @return The class of the callback interface that this client wishes to be notified on
     */
    @Override
    public Class<?> getCallbackClass() {
        return CommunicationHistoryCallbackListener.class;
    }

    /**
     * @return The namespace to use for the method invocations to the SOAP client
     */
    @Override
    public String getNamespace() {
        return "http://client.communicationhistory.v2.soap.uc.cisco.com";
    }

    public String getPortName() {
        return "CommunicationHistoryCallbackListenerSOAP";
    }

    @Override
    public String getServiceName() {
        return "CommunicationHistoryCallbackListener";
    }

    @Override
    public void onError(CoreException coreError) {
        // Log the error
        logger.info("OnError asynchronous notification sent to the client", coreError);

        // The Core exception is turned into the SOAP Error type before being wrapped in the
        // OnError notification.
        com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(coreError);

        OnError asynchErrorNotification = new OnError();
        asynchErrorNotification.setSequenceNumber(getNextSequenceNumber());
        asynchErrorNotification.setClientId(getClientID().convertClientIDToString());
        asynchErrorNotification.setError(soapError);

        invoke(asynchErrorNotification, "onError");
    }

    @Override
    public void onEventAdded(String eventID, CommunicationHistoryDataCore eventData) {
        if (logger.isDebugEnabled()) {
            logger.debug("CommunicationHistoryCallback :Entering onEventAdded : " + eventData.toString());
        }

        // Wrapping the single event in a list routes it through the same conversion, error
        // handling and batching as a bulk add, so at most one request is sent for it.
        List<CommunicationHistoryDataCore> eventsAdded = new ArrayList<CommunicationHistoryDataCore>();
        eventsAdded.add(eventData);
        onEventsAdded(eventsAdded);
    }

    /**
     * Builds one OnCommunicationEventsAdded holding all given events; each call takes the next
     * sequence number, so every batch sent by onEventsAdded is numbered separately.
     */
    private void sendCommunicationHistoryMessage(List<Event> events) {
        final OnCommunicationEventsAdded request = new OnCommunicationEventsAdded();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());

        for (final Event event : events) {
            request.getEvents().add(event);
        }

        invoke(request, "onCommunicationEventsAdded");
    }

    /**
     * Send one or more communication events to the client.
     *
     * @param eventsAdded - one or more CommunicationHistoryDataCore objects
     */
    @Override
    public void onEventsAdded(List<CommunicationHistoryDataCore> eventsAdded) {
        // A null list is logged and ignored. An empty list sends nothing, because events is never
        // created and the final size check is skipped.
        if (eventsAdded == null) {
            logger.info("CommunicationHistoryCallback :Exiting onEventsAdded - Events list is missing");
            return;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("CommunicationHistoryCallback :Entering onEventsAdded : " + eventsAdded.size());
        }

        // events is created lazily and set back to null after each flush so the next event starts
        // a new batch; numberOfRemoteParticipants counts only events that stay in the current
        // batch.
        List<Event> events = null;
        int numberOfRemoteParticipants = 0;

        for (final CommunicationHistoryDataCore eventData : eventsAdded) {
            if (events == null) {
                events = new ArrayList<Event>();
            }
            try {
                Event event = CommunicationHistoryDataCoreConverter.convertCoreEvent(eventData);

                // Handle case if an event has a large number of participants :
                // if the number of participants is larger than a threshold, then create a single-event
                // array and send for processing.
                // if the number of participants has not been reached, but the number of events has,
                // then send for processing as well.
                if (event.getRemoteParticipants() != null) {
                    // Example: with a batch already holding two small events, an event with 20
                    // participants is sent at once in its own request, ahead of those two, so
                    // requests can go out in a different order than the input list.
                    if (event.getRemoteParticipants().size() > MAX_REMOTE_PARTICIPANTS_BEFORE_SENDING) {
                        List<Event> singleMessageRequest = new ArrayList<Event>();
                        singleMessageRequest.add(event);
                        sendCommunicationHistoryMessage(singleMessageRequest);
                        // Nulling the event keeps it out of the current batch so it is not sent a
                        // second time.
                        event = null;
                    } else {
                        // to prevent overflowing the list, the number of remote participants should be tracked
                        numberOfRemoteParticipants += event.getRemoteParticipants().size();
                    }
                }

                if (event != null) {
                    events.add(event);
                }

            } catch (Exception ex) {
                // Catch the exception, but allow an invalid event to be skipped in a list of events received in batch
                logger.error("Failed to convert CHDataCore for notification Id: " + eventData.getEventID() + " - Exception: " + ex, ex);
                // ignore invalid conversions
            }

            // This check also runs after a failed conversion. Example: events with 6, 6 and 5
            // participants give totals 6, 12 and 17, so all three go out together after the third;
            // five events with two participants each total only 10 and flush on the count limit at
            // the fifth. An event whose participant list is null adds nothing to the total.
            if (numberOfRemoteParticipants > MAX_REMOTE_PARTICIPANTS_BEFORE_SENDING || events.size() >= CHS_COMMUNICATION_EVENT_PER_ADDED_NOTIFICATION_LIMIT) {
                sendCommunicationHistoryMessage(events);
                numberOfRemoteParticipants = 0;
                events = null;
            }
        }

        // Sends whatever remains after the loop; the size check skips the empty list left when the
        // last flush or an oversized event consumed everything.
        if (events != null && events.size() > 0) {
            sendCommunicationHistoryMessage(events);
        }
    }

    @Override
    public void onEventModified(String eventID, CommunicationHistoryDataCore eventData) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering onEventModified" + eventData.toString());
        }
        // Unlike onEventsAdded there is no try/catch here, so a conversion failure propagates to
        // the caller and no request is sent.
        final Event event = CommunicationHistoryDataCoreConverter.convertCoreEvent(eventData);

        final OnCommunicationEventsModified request = new OnCommunicationEventsModified();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());

        request.getEvents().add(event);

        invoke(request, "onCommunicationEventsModified");
    }

    @Override
    public void onEventsPurged(List<String> eventIDs) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering onEventPurged eventIDs - " + eventIDs);
        }

        OnCommunicationEventsPurged request = new OnCommunicationEventsPurged();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());

        // All IDs go into one request regardless of how many there are; purges are not batched.
        request.getEventIds().addAll(eventIDs);

        invoke(request, "onCommunicationEventsPurged");
    }

    @Override
    public void onCommunicationHistoryServiceCapsChanged(
            List<CommunicationHistoryServiceCapabilities> communicationHistoryServiceCaps) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering onCommunicationHistoryServiceCapsChanged");
        }
        // The converter returns an empty list for null or empty input, so a request with no
        // capabilities is still sent in that case.
        List<CommunicationHistoryCapability> soapCapsList = CommunicationHistoryCapabilitiesConverter
                .convertCapabilities(communicationHistoryServiceCaps);

        OnCapabilitiesUpdated request = new OnCapabilitiesUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());

        request.getCapabilities().addAll(soapCapsList);

        invoke(request, "onCapabilitiesUpdated");
    }

    @Override
    public void onCommunicationHistoryServiceSnapshot(
            CommunicationHistoryEventCounts communicationHistoryServiceEventCounts,
            List<CommunicationHistoryServiceCapabilities> communicationHistoryServiceCaps) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering onCommunicationHistoryServiceSnapshot");
        }

        List<CommunicationHistoryCapability> soapCapsList = new ArrayList<CommunicationHistoryCapability>();
        EventCounts eventCounts = null;

        // Same capability conversion as onCommunicationHistoryServiceCapsChanged; the snapshot
        // carries the converted event counts in the same request.
        soapCapsList = CommunicationHistoryCapabilitiesConverter.convertCapabilities(communicationHistoryServiceCaps);

        eventCounts = CommunicationHistoryEventCountsConverter.convertEventCounts(communicationHistoryServiceEventCounts);

        OnCommunicationHistorySnapshot request = new OnCommunicationHistorySnapshot();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());

        request.setEventCounts(eventCounts);
        request.getCapabilities().addAll(soapCapsList);

        invoke(request, "onCommunicationHistorySnapshot");
    }

    @Override
    public void onInstantMessageTranscriptsRetrieved(String eventId, List<InstantMessageDataCore> listOfInstantMessageDataCore) {

        // Batch buffer reused across sends: it is cleared and the size counter reset after each
        // batch instead of allocating a new list.
        List<InstantMessageData> listMessages = new ArrayList<InstantMessageData>();
        long soapMessageSize = 0;

        // An empty transcript list sends no request, because the loop adds nothing and the final
        // isEmpty check fails.
        for (Iterator<InstantMessageDataCore> instantMessageDataCoreIterator = listOfInstantMessageDataCore.iterator(); instantMessageDataCoreIterator.hasNext();) {

            InstantMessageDataCore instantMessageDataCore = instantMessageDataCoreIterator.next();
            InstantMessageData instantMessageSOAP = new InstantMessageData();

            // Only IM fills message content. JOIN, LEAVE and REMOVED carry just the participant
            // ID, while SUBJECT_CHANGE and PRIVACY_CHANGE set no participant ID. Any other update
            // type falls to default and leaves the update type unset, though the common fields
            // below are still filled and the message is still sent.
            switch (instantMessageDataCore.getUpdateType()) {
                case IM:
                    InstantMessageContentData instantMessageContentSOAP = new InstantMessageContentData();

                    // LOW, HIGH and NORMAL map one-to-one; any other Core priority is sent as
                    // NORMAL.
                    switch (instantMessageDataCore.getImDataCore().getPriority()){
                        case LOW: instantMessageContentSOAP.setMessagePriority(MessagePriorityData.LOW);
                            break;
                        case HIGH: instantMessageContentSOAP.setMessagePriority(MessagePriorityData.HIGH);
                            break;
                        case NORMAL: instantMessageContentSOAP.setMessagePriority(MessagePriorityData.NORMAL);
                            break;
                        default: instantMessageContentSOAP.setMessagePriority(MessagePriorityData.NORMAL);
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

                    // The old and new subjects are copied into a new ChatRoomSubjectUpdateCore
                    // that is attached to the SOAP message.
                    ChatRoomSubjectUpdateCore subjectUpdateCore = new ChatRoomSubjectUpdateCore();
                    subjectUpdateCore.setNewSubject(instantMessageDataCore.getSubjectUpdateCore().getNewSubject());
                    subjectUpdateCore.setOldSubject(instantMessageDataCore.getSubjectUpdateCore().getOldSubject());

                    instantMessageSOAP.setSubjectUpdateCore(subjectUpdateCore);
                    break;
                case PRIVACY_CHANGE:
                    instantMessageSOAP.setUpdateType(InstantMessageUpdateType.PRIVACY_CHANGE);

                    // Privacy updates are converted by the shared event converter and appended to
                    // the message's privacy update list.
                    List<PrivacyUpdateType> privacyUpdates = CommunicationHistoryDataCoreConverter.convertPrivacyUpdateInstantMessage(instantMessageDataCore.getPrivacyUpdates());
                    instantMessageSOAP.getPrivacyUpdate().addAll(privacyUpdates);
                    break;
                case REMOVED:
                    instantMessageSOAP.setUpdateType(InstantMessageUpdateType.REMOVED);
                    instantMessageSOAP.setParticipantId(instantMessageDataCore.getParticipantId());
                    break;
                default:
                    break;
            }


            // Source is MOBILE only when IM data exists and reports mobile; any update whose IM
            // data is null is marked PC.
            if (instantMessageDataCore.getImDataCore() != null && instantMessageDataCore.getImDataCore().isMobile()) {
                instantMessageSOAP.setMessageSource(MessageSourceType.MOBILE);
            } else {
                instantMessageSOAP.setMessageSource(MessageSourceType.PC);
            }

            instantMessageSOAP.setDatetime(instantMessageDataCore.getDateTime());
            instantMessageSOAP.setSuccess(instantMessageDataCore.isSuccess());
            instantMessageSOAP.setIsHistorical(instantMessageDataCore.isHistorical());
            instantMessageSOAP.setIsRead(instantMessageDataCore.isRead());

            // The size is estimated after every field is set, so all populated fields count toward
            // the batch total.
            soapMessageSize += getInstantMessageSize(instantMessageSOAP);

            listMessages.add(instantMessageSOAP);

            // Example: with messages estimated at 3000 bytes each, totals run 3000, 6000, 9000 and
            // 12000, so the fourth message pushes past 10000 and all four go in one request; a
            // single message estimated above 10000 is sent alone.
            if (soapMessageSize > MAX_SOAP_MESSAGE_SIZE) {
                if (logger.isDebugEnabled()) {
                    logger.debug("sending batch, total size : " + soapMessageSize);
                }

                invokeInstantMessagesTranscriptRetrievedSOAPRequest(eventId, listMessages);
                listMessages.clear(); // clear the list for re-use
                soapMessageSize = 0; // reset the counter
            }
        }

        // There are some messages left - send the remaining ones
        if(!listMessages.isEmpty()) {
            invokeInstantMessagesTranscriptRetrievedSOAPRequest(eventId, listMessages);
        }
    }

    /**
     * Invokes onInstantMessageTranscriptRetrieved SOAP method on SOAP client
     *
     * @param listMessages
     */
    private void invokeInstantMessagesTranscriptRetrievedSOAPRequest(String eventId, List<InstantMessageData> listMessages) {
        // Every batch from one retrieval carries the same eventId, each with a new sequence
        // number.
        OnInstantMessageTranscriptsRetrieved request = new OnInstantMessageTranscriptsRetrieved();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());

        request.setEventId(eventId);
        request.getInstantMessageTranscripts().addAll(listMessages);

        invoke(request, "onInstantMessageTranscriptsRetrieved");
    }

    /**
     * Aproximates the size of a given SOAP-type stanza by adding values of every field
     * and adding extra 450 bytes for SOAP padding/overhead
     *
     * @param instantMessageSoap
     * @return long Bytes
     */
    private long getInstantMessageSize(InstantMessageData instantMessageSoap) {
        if (instantMessageSoap == null) {
            return 0;
        }

        // Example: a message whose participant ID and plain payload are 10 bytes each estimates at
        // 470 plus the text of its datetime, enum values and boolean flags.
        long size = 450; // 450 bytes for SOAP overhead
        // Byte counts use String.getBytes with the platform default charset, so a multibyte
        // character counts as more than one byte. Null fields are skipped, except the datetime and
        // the two flags, which always go through String.valueOf.
        size += String.valueOf(instantMessageSoap.getDatetime()).getBytes().length;

        if (instantMessageSoap.getParticipantId() != null) {
            size += instantMessageSoap.getParticipantId().getBytes().length;
        }

        if (instantMessageSoap.getMessageContent() != null) {

            if( instantMessageSoap.getMessageContent().getPlainTextPayload() != null) {
                size += instantMessageSoap.getMessageContent().getPlainTextPayload().getBytes().length;
            }

            if( instantMessageSoap.getMessageContent().getRichTextPayload() != null) {
                size += instantMessageSoap.getMessageContent().getRichTextPayload().getBytes().length;
            }

            if(instantMessageSoap.getMessageContent().getMessagePriority() != null) {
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

            if(instantMessageSoap.getSubjectUpdateCore().getNewSubject() != null) {
                size += instantMessageSoap.getSubjectUpdateCore().getNewSubject().getBytes().length;
            }

            if( instantMessageSoap.getSubjectUpdateCore().getOldSubject() != null) {
                size += instantMessageSoap.getSubjectUpdateCore().getOldSubject().getBytes().length;
            }
        }

        // Each privacy update adds the text of its setting, when present, and the text of its new
        // value.
        for (PrivacyUpdateType privacyUpdate : instantMessageSoap.getPrivacyUpdate()) {
            if(privacyUpdate.getPrivacySetting() != null) {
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
