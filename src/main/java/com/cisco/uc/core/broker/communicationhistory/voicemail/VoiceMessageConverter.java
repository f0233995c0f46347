package com.cisco.uc.core.broker.communicationhistory.voicemail;

import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryDataCore;
import com.cisco.uc.core.broker.contact.ContactServiceCore;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.communicationhistory.CommunicationHistoryEventDisposition;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.voicemail.VoiceMessageCore;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEventType;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.apache.log4j.Logger;

/**
 * VoiceMessageConverter
 */
public class VoiceMessageConverter {

    /** Logger to record debug/warning/error messages for this class. */
    protected static final Logger LOG = Logger.getLogger("CommunicationHistoryService");

    /** Contact Core */
    private ContactServiceCore contactService;

    /** Cache local CHS Participant Id and Contact Id */
    private String localParticipantId = null;
    /**
     * This field and localParticipantId are read and written only inside the synchronized block in
     * getChsLocalParticipant, which keeps them consistent as a pair across threads.
     */
    private String localContactId = null;


    /**
     * VoiceMessageConverter Constructor
     *
     * @param contactService the contact service used to look up contacts
     */
    public VoiceMessageConverter(ContactServiceCore contactService) {
        this.contactService = contactService;
    }

    /**
     * Converts a list of Voice Messages (VoiceMessageCore) to communication history data.
     *
     * @param voiceMessageCoreList the voice messages to convert
     * @return communicationHistoryDataList
     */
    public List<CommunicationHistoryDataCore> getMessageList(List<VoiceMessageCore> voiceMessageCoreList) {

        List<CommunicationHistoryDataCore> communicationHistoryDataList = new LinkedList<CommunicationHistoryDataCore>();

        // A null input list yields an empty list, never null.
        if (voiceMessageCoreList != null) {

            for (VoiceMessageCore coreMessage : voiceMessageCoreList) {
                VoiceMailDataCore communicationHistoryData = getVoiceMailDataCore(coreMessage);
                if (communicationHistoryData != null) {
                    communicationHistoryDataList.add(communicationHistoryData);
                }
            }
        }
        return communicationHistoryDataList;
    }

    /**
     * Hook required for Voice Event Handling
     * Receipt of a VM Core Event - Convert to a CH Event
     * @param voiceMessageCore the Core VM Data Event
     * @return CommunicationHistoryEvent (VoiceMailHistoryEvent)
     */
    public  VoiceMailHistoryEvent getCommunicationHistoryEvent(com.cisco.uc.core.common.voicemail.VoiceMessageCore voiceMessageCore) {

        // Each conversion asks the contact service for the local contact and the sender again.
        // Nothing is cached except the local participant ID.
        CommunicationHistoryParticipant chsLocalParticipant = getChsLocalParticipant();
        List<CommunicationHistoryParticipant> chsRemoteParticipants = getChsRemoteParticipants(voiceMessageCore);
        VoiceMailHistoryEvent voiceMailHistoryEvent = new VoiceMailHistoryEvent(voiceMessageCore, chsLocalParticipant, chsRemoteParticipants);
        return voiceMailHistoryEvent;
    }

    /**
     * Converts a Core VM message to VoiceMailDataCore
     * @param voiceMessageCore the Core VM Data Event
     * @return VoiceMailDataCore
     */
    public VoiceMailDataCore getVoiceMailDataCore(com.cisco.uc.core.common.voicemail.VoiceMessageCore voiceMessageCore) {

        CommunicationHistoryParticipant chsLocalParticipant = getChsLocalParticipant();
        List<CommunicationHistoryParticipant> chsRemoteParticipants = getChsRemoteParticipants(voiceMessageCore);

        // Disposition is always ACTIVE here, whatever isDeleted says. The read and deleted state
        // travels in the last two arguments instead.
        VoiceMailDataCore voiceMailDataCore =  new VoiceMailDataCore(voiceMessageCore.getMessageId(),
                CommunicationHistoryEventType.VOICEMAIL,
                voiceMessageCore.getReceivedDate(), //Date DateTime
                voiceMessageCore.getDuration(), //int Duration
                voiceMessageCore.getSubject(),  //String Description
                voiceMessageCore.getInitiatorParticipantId(),  // String InitiatorParticipantID
                chsLocalParticipant,  //CommunicationHistoryParticipant LocalParticipant
                chsRemoteParticipants,  //  CommunicationHistoryParticipant> RemoteParticipants
                CommunicationTypeCore.VOICE_MAIL, //CommunicationTypeCore ContentType
                CommunicationHistoryEventDisposition.ACTIVE,   //CommunicationHistoryEventDisposition dispositionState
                voiceMessageCore.isRead(), //isRead
                voiceMessageCore.isDeleted()); //isDeleted

        // The source message stays attached so later conversions from the event can recover it.
        voiceMailDataCore.setVoiceMessageCore(voiceMessageCore);
        return voiceMailDataCore;
    }

    /**
     * Hook for other lifecycle state handling
     *
     * @param communicationHistoryEvent the event to convert
     * @return CommunicationHistoryDataCore
     */
    public CommunicationHistoryDataCore getCommunicationHistoryDataCore(CommunicationHistoryEvent communicationHistoryEvent) {

        // An event without type details (such as one read back from the local history file) becomes
        // a VoiceMailDataCore with no voice message. Any event that has them must be a
        // VoiceMailHistoryEvent, or the cast below throws ClassCastException.
        if (!communicationHistoryEvent.containsEventTypeDetails()) {
            return  new VoiceMailDataCore(communicationHistoryEvent.getEventID().toString(),
                    communicationHistoryEvent.getEventType(),
                    communicationHistoryEvent.getDateTime(), //Date DateTime
                    communicationHistoryEvent.getDuration(), //int Duration
                    communicationHistoryEvent.getDescription(),  //String Description
                    communicationHistoryEvent.getInitiatorParticipantID(),  // String InitiatorParticipantID
                    communicationHistoryEvent.getLocalParticipant(),  //CommunicationHistoryParticipant LocalParticipant
                    communicationHistoryEvent.getParticipants(),  //CommunicationHistoryParticipant> RemoteParticipants
                    communicationHistoryEvent.getContentType(), //CommunicationTypeCore ContentType
                    communicationHistoryEvent.getDisposition(),   //CommunicationHistoryEventDisposition dispositionState
                    communicationHistoryEvent.isRead(), //isRead
                    communicationHistoryEvent.isDeleted());  //isDeleted
        }

        VoiceMailHistoryEvent voiceMailHistoryEvent = (VoiceMailHistoryEvent)communicationHistoryEvent;

        VoiceMailDataCore voiceMailDataCore =  new VoiceMailDataCore(communicationHistoryEvent.getEventID().toString(),
                communicationHistoryEvent.getEventType(),
                communicationHistoryEvent.getDateTime(), //Date DateTime
                communicationHistoryEvent.getDuration(), //int Duration
                communicationHistoryEvent.getDescription(),  //String Description
                communicationHistoryEvent.getInitiatorParticipantID(),  // String InitiatorParticipantID
                communicationHistoryEvent.getLocalParticipant(),  //CommunicationHistoryParticipant LocalParticipant
                communicationHistoryEvent.getParticipants(),  //CommunicationHistoryParticipant> RemoteParticipants
                communicationHistoryEvent.getContentType(), //CommunicationTypeCore ContentType
                communicationHistoryEvent.getDisposition(),   //CommunicationHistoryEventDisposition dispositionState
                communicationHistoryEvent.isRead(), //isRead
                communicationHistoryEvent.isDeleted());  //isDeleted

        voiceMailDataCore.setVoiceMessageCore(voiceMailHistoryEvent.getVoiceMessageCore());

        return (CommunicationHistoryDataCore)voiceMailDataCore;
    }

    /**
     * Get the local CH Participant
     * @return CH Participant
     */
    private CommunicationHistoryParticipant getChsLocalParticipant() {

        // If the contact service returns no local contact, this empty participant is returned,
        // with no contact ID, participant ID or address.
        CommunicationHistoryParticipant chsLocalParticipant = new CommunicationHistoryParticipant();
        ContactDataCore localContact = contactService.getMyContactDetails();
        if (localContact != null) {

            //We generate a unique participant id for each different contact id
            String contactId = localContact.getContactID();
            synchronized (this) {
                // A new random participant ID is generated on first use or when the local contact
                // ID differs from the last one seen. The same contact therefore keeps one
                // participant ID across all converted messages. A last-seen contact ID of null
                // does not count as a change.
                if (localParticipantId == null || (localContactId != null && !localContactId.equals(contactId))) {
                    localParticipantId = UUID.randomUUID().toString();
                }
                // The latest contact ID is always recorded, so the next call compares against it.
                localContactId = contactId;
            }

            chsLocalParticipant.setContactId(contactId);
            chsLocalParticipant.setParticipantId(localParticipantId);

            // Media data is added only when the contact has a non-blank phone or email; see
            // getAddressFromContactData for the order.
            String localAddress = getAddressFromContactData(localContact);
            if (localAddress != null) {
                chsLocalParticipant.addMediaData(CommunicationTypeCore.VOICE_MAIL, localAddress, localContact.getDisplayName());
            }

            URI localContactUri = localContact.getUri();
            if (localContactUri != null) {
                chsLocalParticipant.setSipUri(localContactUri);
            }

            chsLocalParticipant.setDisplayName(localContact.getDisplayName());
        }
        return chsLocalParticipant;
    }

    /**
     * Get the remote VM Participants
     * @param voiceMessageCore the Core VM Data
     * @return The List of CH Participants
     */
    private List<CommunicationHistoryParticipant> getChsRemoteParticipants(com.cisco.uc.core.common.voicemail.VoiceMessageCore voiceMessageCore) {

        List<CommunicationHistoryParticipant> chsRemoteParticipants = new ArrayList<>(); //Instantiation of remote participants.
        // Exactly one remote participant is built per message, identified by the message's
        // initiator participant ID.
        CommunicationHistoryParticipant chsRemoteParticipant = new CommunicationHistoryParticipant(voiceMessageCore.getInitiatorParticipantId());
        ContactDataCore senderContact = null;
        String senderContactId = voiceMessageCore.getContactId();
        // The contact ID is set from the message even if the lookup finds no contact. The SIP URI
        // is set only when a contact was found and has a URI.
        if (senderContactId != null) {
            senderContact = contactService.getContactById(senderContactId);
            chsRemoteParticipant.setContactId(senderContactId);
        }
        // Sender phone and display name always come from the message, not from the looked-up
        // contact.
        chsRemoteParticipant.addMediaData(CommunicationTypeCore.VOICE_MAIL, voiceMessageCore.getSenderPhone(), voiceMessageCore.getSenderDisplayName());

        if (senderContact != null) {
            URI remoteContactUri = senderContact.getUri();
            if (remoteContactUri != null) {
                chsRemoteParticipant.setSipUri(remoteContactUri);
            }
        }

        if (chsRemoteParticipants != null && chsRemoteParticipant != null) {
            chsRemoteParticipants.add(chsRemoteParticipant);
        }
        return chsRemoteParticipants;
    }

    /**
     * Get the primary address for a contact
     * @param contactDataCore The Contact Object
     * @return The Address
     */
    private static String getAddressFromContactData(com.cisco.uc.core.common.contact.ContactDataCore contactDataCore) {
        // Order of preference is business, home, mobile, other phone, then email, and the first
        // non-blank value wins, trimmed. For example, business "  " and home " 1234 " give "1234".
        // The result is null if all five are blank.
        String contactAddress = null;
        if (contactAddress == null) {
            contactAddress = fieldPresent(contactDataCore.getBusinessPhone());
        }
        if (contactAddress == null) {
            contactAddress = fieldPresent(contactDataCore.getHomePhone());
        }
        if (contactAddress == null) {
            contactAddress = fieldPresent(contactDataCore.getMobilePhone());
        }
        if (contactAddress == null) {
            contactAddress = fieldPresent(contactDataCore.getOtherPhone());
        }
        if (contactAddress == null) {
            contactAddress = fieldPresent(contactDataCore.getEmailAddress());
        }
        return contactAddress;
    }

    /**
     * For usage with {@link #getAddressFromContactData}, only returns field if there
     * is something there.
     */
    private static String fieldPresent(String field) {
        String result = null;
        // Whitespace-only counts as absent, so the caller moves on to the next field. A present
        // value is returned trimmed.
        if (field != null && !field.trim().isEmpty()) {
            result = field.trim();
        }
        return result;
    }
}
