/*
 * Translates communication history records from the core broker into the SOAP v2 response types.
 * convertCoreEvents passes each record to convertCoreEvent, which fills an Event in stages: plain
 * fields first, then an event type derived from the media type, then details and activity, then
 * participants, then the core event type, and finally instant-message details. Participants are
 * built by populateParticipantData, with one Media item per entry in the participant's media map.
 * Besides a logger the class holds no state, so every result depends only on the objects passed
 * in; the privacy-update helpers are separate conversions for chat-room privacy changes.
 */
package com.cisco.uc.core.adapter.service.soap.v2.communicationhistory;

import com.cisco.uc.core.adapter.service.soap.v2.communicationhistory.voicemail.VoiceMailMessageConverter;
import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryDataCore;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.InvitationStatusCore;
import com.cisco.uc.core.common.communicationhistory.CommunicationHistoryEventDisposition;
import com.cisco.uc.core.common.instantmessage.ChatRoomPrivacyUpdateCore;
import com.cisco.uc.core.common.instantmessage.ChatRoomPrivacyUpdateType;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEventType;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryInstantMessagePriority;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryMediaData;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant;
import com.cisco.uc.soap.v2.communicationhistory.types.ConversationDetails;
import com.cisco.uc.soap.v2.communicationhistory.types.Event;
import com.cisco.uc.soap.v2.communicationhistory.types.EventActivity;
import com.cisco.uc.soap.v2.communicationhistory.types.EventType;
import com.cisco.uc.soap.v2.communicationhistory.types.IMMediaInfoType;
import com.cisco.uc.soap.v2.communicationhistory.types.InstantMessageDetails;
import com.cisco.uc.soap.v2.communicationhistory.types.InvitationStatusType;
import com.cisco.uc.soap.v2.communicationhistory.types.Media;
import com.cisco.uc.soap.v2.communicationhistory.types.MediaType;
import com.cisco.uc.soap.v2.communicationhistory.types.MessagePriorityData;
import com.cisco.uc.soap.v2.communicationhistory.types.Participant;
import com.cisco.uc.soap.v2.communicationhistory.types.PrivacySettingType;
import com.cisco.uc.soap.v2.communicationhistory.types.PrivacyUpdateType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class CommunicationHistoryDataCoreConverter {
    /**
     * Logger looked up by name, so output goes under the category named here rather than under
     * this class name.
     */
    private static final Logger logger = Logger.getLogger("CommunicationHistoryService");

    /**
     * Convert CommunicationHistoryDataCore collection to Event collection.
     *
     * @param eventsFromCore  to be converted to event
     * @return a list of events
     */
    public static List<Event> convertCoreEvents(List<CommunicationHistoryDataCore> eventsFromCore) {
        // The input list must be non-null; null entries convert to null and are skipped, so the
        // result can be shorter than the input while keeping its order.
        List<Event> events = new LinkedList<Event>();
        Event event = null;
        for (CommunicationHistoryDataCore e : eventsFromCore) {
            event = convertCoreEvent(e);
            if (event != null) {
                events.add(event);
            }
       }
        return events;
    }

    /**
     * Convert CommunicationHistoryDataCore entry to Event.
     *
     * @param eventFromCore  to be converted to event
     * @return event
     */
    public static Event convertCoreEvent(CommunicationHistoryDataCore eventFromCore) {
        Event event = new Event();
        // A null record yields null after a warning, so direct callers of this method must handle
        // a null result.
        if (eventFromCore == null) {
            logger.warn("eventFromCore is null");
            return null;
        }
        // The event ID must be non-null, since its string form is taken directly.
        event.setEventId(eventFromCore.getEventID().toString());
        event.setTimestamp(getTimestamp(eventFromCore));
        event.setDuration(eventFromCore.getDuration());
        event.setSubject(eventFromCore.getSubject());
        // Sets an initial activity from the disposition name; setEventDisposition below overwrites
        // it whenever the disposition is one of its five known values.
        event.setEventActivity(getMediaSubtype(eventFromCore));
        event.setInitiatorParticipantId(eventFromCore.getInitiatorParticipantId());
        event.setRead(eventFromCore.isRead());
        event.setDeleted(eventFromCore.isDeleted());
        // Order matters: setEventDetails reads the event type written by setEventMediaType, and
        // with no type set it would always attach conversation details.
        setEventMediaType(eventFromCore, event);
        setEventDetails(eventFromCore, event);
        setEventDisposition(eventFromCore, event);

        Participant localParticipant = new Participant();
        // The local participant must be non-null, because populateParticipantData reads its fields
        // without a check.
        localParticipant = populateParticipantData(eventFromCore.getLocalParticipant());
        event.setLocalParticipant(localParticipant);

        List<Participant> participants = new ArrayList<Participant>();
        List<CommunicationHistoryParticipant> remoteParties = eventFromCore.getRemoteParties();
        Participant remoteParticipant = new Participant();
        // A null remote party list leaves the event with no remote participants; otherwise each
        // entry, which must be non-null, becomes one Participant in the same order.
        if (remoteParties != null) {
            for (CommunicationHistoryParticipant party : remoteParties) {
                remoteParticipant = new Participant();
                remoteParticipant = populateParticipantData(party);
                participants.add(remoteParticipant);
            }
        }
        event.getRemoteParticipants().addAll(participants);
        // Runs after the details were chosen and overwrites the media-based type with the core
        // event type, so an AUDIO record whose core type is MEETING ends as MEETING while still
        // carrying conversation details.
        setEventType(eventFromCore, event);

        // Only instant-message records get InstantMessageDetails; the priority falls back to
        // NORMAL when the core priority is neither HIGH nor LOW, including when it is null.
        if (eventFromCore.getMediaType() == CommunicationTypeCore.INSTANT_MESSAGE) {
            InstantMessageDetails imDetails = new InstantMessageDetails();
            imDetails.setGroupChat(eventFromCore.isMultiUserChat());
            if (eventFromCore.getInstantMessagePriority() == CommunicationHistoryInstantMessagePriority.HIGH)
            {
                imDetails.setPriority(MessagePriorityData.HIGH);
            }
            else if (eventFromCore.getInstantMessagePriority() == CommunicationHistoryInstantMessagePriority.LOW)
            {
                imDetails.setPriority(MessagePriorityData.LOW);
            }
            else
            {
                imDetails.setPriority(MessagePriorityData.NORMAL);
            }
            // Room fields are copied only for multi-user chats; one-to-one chats leave them unset.
            if (eventFromCore.isMultiUserChat())
            {
                imDetails.setRoomUri(eventFromCore.getRoomUri());
                imDetails.setRoomName(eventFromCore.getRoomName());
                imDetails.setPersistentRoom(eventFromCore.isPersistentRoom());
                imDetails.setNonCSFRoomConfig(eventFromCore.isNonCSFRoomConfig());
                imDetails.setExternalRoomDomain(eventFromCore.isExternalRoomDomain());

            }

            event.setInstantMessageDetails(imDetails);
        }
        return event;
    }

    /**
     * Audio, video, instant message and UNKNOWN all become CONVERSATION. A null media type leaves
     * the event type unset, which setEventDetails then treats as a conversation; a value not
     * listed falls through to setEventType, which uses the core event type instead.
     */
    public static void setEventMediaType(CommunicationHistoryDataCore eventFromCore, Event event) {
        if (eventFromCore.getMediaType() != null) {
            switch (eventFromCore.getMediaType()) {
            case AUDIO:
                event.setEventType(EventType.CONVERSATION);
                break;
            case VOICE_MAIL:
                event.setEventType(EventType.VOICEMAIL);
                break;
            case VIDEO:
                event.setEventType(EventType.CONVERSATION);
                break;
            case INSTANT_MESSAGE:
                event.setEventType(EventType.CONVERSATION);
                break;
            case PRESENCE_SUBSCRIPTION_REQUEST:
                event.setEventType(EventType.INCOMING_PRESENCE_SUBSCRIPTION);
                break;
            case WEB_CONFERENCE:
                event.setEventType(EventType.MEETING);
                break;
            case UNKNOWN:
                event.setEventType(EventType.CONVERSATION);
                break;

            default:
                logger.debug("CommunicationHistoryDataCore has no recognized media type set");
                setEventType(eventFromCore, event);
                break;
            }
        }
    }

    /**
     * The core event type must be non-null, because a switch on a null enum throws
     * NullPointerException; an unmapped value keeps the event's existing type and only logs an
     * error.
     */
    public static void setEventType(CommunicationHistoryDataCore eventFromCore, Event event) {
        CommunicationHistoryEventType eventType = eventFromCore.getEventType();
        switch (eventType) {
        case CONVERSATION:
            event.setEventType(EventType.CONVERSATION);
            break;
        case PRESENCE_SUBSCRIPTION_REQUEST:
            event.setEventType(EventType.INCOMING_PRESENCE_SUBSCRIPTION);
            break;
        case MEETING:
            event.setEventType(EventType.MEETING);
            break;
        case VOICEMAIL:
            event.setEventType(EventType.VOICEMAIL);
            break;
        default:
            logger.error("An event type mapping for a local CHS event could not be found");
            break;
        }
    }

    /**
     * A null disposition, or any value besides the five listed, keeps whatever activity
     * getMediaSubtype set.
     */
    public static void setEventDisposition(CommunicationHistoryDataCore eventFromCore, Event event) {
        CommunicationHistoryEventDisposition communicationHistoryEventDisposition = eventFromCore.getDisposition();
        if (communicationHistoryEventDisposition != null) {
            switch (communicationHistoryEventDisposition) {
            case MISSED:
                event.setEventActivity(EventActivity.MISSED);
                break;
            case PLACED:
                event.setEventActivity(EventActivity.PLACED);
                break;
            case RECEIVED:
                event.setEventActivity(EventActivity.RECEIVED);
                break;
            case ACTIVE:
                event.setEventActivity(EventActivity.ACTIVE);
                break;
            case INACTIVE:
                event.setEventActivity(EventActivity.INACTIVE);
                break;
            default:
                logger.warn("Local chs event disposition field is uninitialized or unknown");
                break;
            }
        }
    }

    /**
     * Details depend on the type already on the event: conversation details with passive false for
     * CONVERSATION or for no type at all, voicemail data from VoiceMailMessageConverter for
     * VOICEMAIL, and nothing for other types.
     */
    public static void setEventDetails(CommunicationHistoryDataCore eventFromCore, Event event) {
        EventType evtType = event.getEventType();
        if (evtType != null) {

            if (event.getEventType().equals(EventType.CONVERSATION)) {
                ConversationDetails convDets = new ConversationDetails();
                convDets.setPassive(false);
                event.setConversationDetails(convDets);
            }
            else if (event.getEventType().equals(EventType.VOICEMAIL)) {
                event = VoiceMailMessageConverter.convert(event, eventFromCore);
            }

        } else {
            ConversationDetails convDets = new ConversationDetails();
            convDets.setPassive(false);
            event.setConversationDetails(convDets);
        }
    }

    /**
     * The party and its media map must be non-null, as must each key, which is switched on, and
     * each value, whose fields are read; media items follow the map's iteration order.
     */
    private static Participant populateParticipantData(CommunicationHistoryParticipant party) {
        Participant participant = new Participant();
        participant.setContactId(party.getContactId());
        participant.setParticipantId(party.getParticipantId());

        Iterator<Map.Entry<CommunicationTypeCore, CommunicationHistoryMediaData>> iterator =
            party.getMediaData().entrySet().iterator();
        while (iterator.hasNext()) {
            Media media = new Media();
            Map.Entry<CommunicationTypeCore, CommunicationHistoryMediaData> entry = iterator.next();
            CommunicationTypeCore mediaType = entry.getKey();

            switch(mediaType) {
            // AUDIO and VOICE_MAIL both become VOICE, so a party with entries for both gets two
            // VOICE media items.
            case AUDIO:
                media.setType(MediaType.VOICE);
                break;
            case VOICE_MAIL:
                media.setType(MediaType.VOICE);
                break;
            case VIDEO:
                media.setType(MediaType.VIDEO);
                break;
            case INSTANT_MESSAGE:
                media.setType(MediaType.IM);
                break;
            case WEB_CONFERENCE:
                media.setType(MediaType.WEB);
                break;
            // An unmapped media type still produces a Media item, just with no type set.
            default:
                logger.debug("No mapping for media type could be found.");
                break;
            }

            CommunicationHistoryMediaData communicationHistoryMediaData = entry.getValue();
            media.setAddress(communicationHistoryMediaData.getAddress());
            media.setDisplayName(communicationHistoryMediaData.getDisplayName());

            // IM info is attached whenever an invitation status exists, whatever the entry's key;
            // the rejected reason and removed flag are copied unchanged.
            if (communicationHistoryMediaData.getInvitationStatus() != null) { // if media type is IM
                IMMediaInfoType imMediaInfo = new IMMediaInfoType();
                imMediaInfo.setInvitationStatus(convertInvitationStatus(communicationHistoryMediaData.getInvitationStatus()));
                imMediaInfo.setRejectedReason(communicationHistoryMediaData.getRejectedReason());
                imMediaInfo.setRemoved(communicationHistoryMediaData.getRemoved());
                media.setImMediaInfo(imMediaInfo);
            }
            participant.getMediaData().add(media);
        }
        return participant;
    }

    /**
     * The four known statuses map one-to-one and any other value returns null, leaving the IM info
     * without a status; populateParticipantData checks for null before calling, so no null reaches
     * the switch.
     */
    private static InvitationStatusType convertInvitationStatus(InvitationStatusCore invitationStatusCore) {
        switch (invitationStatusCore) {
        case ACCEPTED:
            return InvitationStatusType.ACCEPTED;
        case REJECTED:
            return InvitationStatusType.REJECTED;
        case PENDING:
            return InvitationStatusType.PENDING;
        case UNKNOWN:
            return InvitationStatusType.UNKNOWN;
        default:
            return null;
        }
    }

    /**
     * Returns 0 when reading the datetime throws, so a failed read gives a zero timestamp instead
     * of aborting the whole conversion.
     */
    private static long getTimestamp(CommunicationHistoryDataCore eventFromCore) {
        long timestamp = 0L;
        try {
            timestamp = eventFromCore.getDatetime();
        } catch (Exception e) {
            logger.error("Cannot convert datetime string to long: " + eventFromCore.getDatetime() + ". " + e.getMessage());
        }
        return timestamp;
    }

    /**
     * Looks up an EventActivity by the disposition's string form, so a disposition whose text is
     * MISSED gives EventActivity.MISSED. It returns null when the media type or disposition is
     * null, or when no constant has that name, in which case an error is logged.
     */
    private static EventActivity getMediaSubtype(CommunicationHistoryDataCore eventFromCore) {
        EventActivity mediaSubType = null;
        String mediaSubTypeName = null;
        if (eventFromCore.getMediaType() != null && eventFromCore.getDisposition() != null) {
            mediaSubTypeName = eventFromCore.getDisposition().toString();
        }

        if (StringUtils.isNotBlank(mediaSubTypeName)) {
            try {
                mediaSubType = EventActivity.valueOf(mediaSubTypeName);
            } catch (IllegalArgumentException e) {
                logger.error("Cannot convert value to MediaSubType: " + mediaSubTypeName + ". " + e.getMessage());
            }
        }
        return mediaSubType;
    }

    /**
     * Convert ChatRoomPrivacyUpdateCore entry to PrivacyUpdate.
     *
     * @param privacyUpdatesCore list of privacy updates
     *
     * @return PrivacyUpdate list
     */
    static List<PrivacyUpdateType> convertPrivacyUpdateInstantMessage(List<ChatRoomPrivacyUpdateCore> privacyUpdatesCore) {
        // One result per input entry in the same order; the input list must be non-null, and an
        // update type with no mapping gives a null privacy setting.
        List<PrivacyUpdateType> result = new ArrayList<PrivacyUpdateType>();
        for (ChatRoomPrivacyUpdateCore privacyUpdateCore : privacyUpdatesCore) {

                PrivacyUpdateType privacyUpdateSoap = new PrivacyUpdateType();
                privacyUpdateSoap.setNewValue(privacyUpdateCore.getNewValue());
                privacyUpdateSoap.setPrivacySetting(convertPrivacySettingType(privacyUpdateCore.getUpdateType()));
                result.add(privacyUpdateSoap);
        }
        return result;
    }

    /**
     * Convert ChatRoomPrivacyUpdateType to PrivacySettingType.
     *
     * @param privacyUpdateType core privacy update type
     *
     * @return PrivacySettingType, or null if there is no mapping
     */
    static PrivacySettingType convertPrivacySettingType (ChatRoomPrivacyUpdateType privacyUpdateType)
    {
        // A null type never reaches the default branch: switching on it throws
        // NullPointerException.
        switch (privacyUpdateType) {
        case ANONYMOUS_USERS_ALLOWED:
            return PrivacySettingType.ANONYMOUS_USERS_ALLOWED;
        case INVITATION_REQUIRED:
            return PrivacySettingType.INVITATION_REQUIRED;
        case NON_CSF_CONFIG:
            return PrivacySettingType.NON_CSF_CONFIG;
        default:
            return null;
        }
    }
}
