/*
 * Holds one communication history entry in the version 7 data layout and converts it to the 8.1
 * event type. Field annotations decide which values are written to XML as attributes, which become
 * child elements, and which are left out; the class can also be Java-serialized. The no-argument
 * constructor gives every field a default, so the local participant is the only field a new event
 * leaves null. convertToVersion81 copies the values across, turns the three-value state into
 * separate read and deleted flags, and converts each participant through that participant's own
 * convertToVersion81.
 */
package com.cisco.uc.core.provider.common.communicationhistory.datatypes.version7;

import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.communicationhistory.CommunicationHistoryEventDisposition;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlTransient;

@XmlAccessorType(XmlAccessType.FIELD)
public class CommunicationHistoryEvent implements Serializable {

    /**
     * Fixed stream identifier for Java serialization. Changing it makes streams written under the
     * old value unreadable by this class.
     */
    private static final long serialVersionUID = -5550038149190915522L;
    @XmlAttribute(name = "id")
    private String eventID;
    @XmlAttribute(name = "state")
    private CommunicationHistoryEventState eventState;
    @XmlAttribute(name = "eType")
    private CommunicationHistoryEventType eventType;
    @XmlAttribute(name = "convId")
    private String conversationID;
    /**
     * This is the date of when the call started receiving/sending.
     */
    @XmlAttribute(name = "time")
    private long dateTime;
    /**
     * This is the total duration the call was active (talking).
     */
    @XmlAttribute(name = "duration")
    private long duration;
    @XmlAttribute(name = "cType")
    private CommunicationTypeCore contentType;
    @XmlAttribute(name = "sender")
    private String sender;
    private String initiatorParticipantID;
    /**
     * Transient fields (dialogUri, description, save, transcriptUri) are not in the XML. After
     * unmarshalling they keep the constructor defaults.
     */
    @XmlTransient
    private String dialogUri;
    @XmlTransient
    private String description;
    private CommunicationHistoryParticipant localParticipant;
    @XmlElement(name = "participant")
    @XmlElementWrapper(name = "participants")
    private List<CommunicationHistoryParticipant> participants;
    @XmlTransient
    private boolean save;
    /**
     * The Disposition.
     */
    @XmlAttribute(name = "disp")
    private CommunicationHistoryEventDisposition disposition;
    @XmlTransient
    private String transcriptUri;
    /**
     * The constructor does not touch this field. An event read from XML without a callbackNumber
     * attribute therefore keeps "Unknown".
     */
    @XmlAttribute(name = "callbackNumber")
    private String callbackNumber = "Unknown";

    /**
     * JAXB needs this no-argument constructor. It runs before any XML values are applied, so each
     * default below survives wherever the XML lacks that value.
     */
    public CommunicationHistoryEvent() {
        this.contentType = CommunicationTypeCore.UNKNOWN;
        this.conversationID = "Unknown";
        // Defaults to the moment of construction, in milliseconds since the epoch, through
        // Date.getTime(). A time attribute in the XML replaces it.
        this.dateTime = new Date().getTime();
        this.description = ""; //$NON-NLS-1$
        this.dialogUri = ""; //$NON-NLS-1$
        this.disposition = CommunicationHistoryEventDisposition.PLACED;
        this.duration = 0;
        this.eventID = ""; //$NON-NLS-1$
        // UNREAD is the default state. convertToVersion81 maps it to neither read nor deleted.
        this.eventState = CommunicationHistoryEventState.UNREAD;
        this.eventType = CommunicationHistoryEventType.CONVERSATION;
        this.localParticipant = null;
        // Starts as an empty list rather than null, because convertToVersion81 loops over it with
        // no null check.
        this.participants = new LinkedList<CommunicationHistoryParticipant>();
        this.save = true;
        this.sender = "Unknown";
        this.initiatorParticipantID = ""; //$NON-NLS-1$
        this.transcriptUri = ""; //$NON-NLS-1$
    }

    public String getEventID() {
        return this.eventID;
    }

    public void setEventID(final String eventID) {
        this.eventID = eventID;
    }

    public long getDateTime() {
        return this.dateTime;
    }

    public void setDateTime(final long dateTime) {
        this.dateTime = dateTime;
    }

    public CommunicationTypeCore getContentType() {
        return this.contentType;
    }

    public void setContentType(final CommunicationTypeCore contentType) {
        this.contentType = contentType;
    }

    public String getSender() {
        return this.sender;
    }

    public void setSender(final String sender) {
        this.sender = sender;
    }

    public String getInitiatorParticipantID() {
        return this.initiatorParticipantID;
    }

    public void setInitiatorParticipantID(final String initiatorParticipantID) {
        this.initiatorParticipantID = initiatorParticipantID;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it change this event.
     */
    public List<CommunicationHistoryParticipant> getParticipants() {
        return this.participants;
    }

    /**
     * Stores the caller's list as it is. A null list here makes a later convertToVersion81 call
     * throw NullPointerException when it loops over the participants.
     */
    public void setParticipants(final List<CommunicationHistoryParticipant> participants) {
        this.participants = participants;
    }

    public boolean isSave() {
        return this.save;
    }

    public void setSave(final boolean save) {
        this.save = save;
    }

    public CommunicationHistoryEventDisposition getDisposition() {
        return this.disposition;
    }

    public void setDisposition(final CommunicationHistoryEventDisposition disposition) {
        this.disposition = disposition;
    }

    public String getCallbackNumber() {
        return this.callbackNumber;
    }

    public void setCallbackNumber(final String callbackNumber) {
        this.callbackNumber = callbackNumber;
    }

    @Override
    public String toString() {
        // Builds one line of text from the fields in a fixed order. The disposition is skipped
        // when null, and each participant is added in its own bracket using the participant's
        // toString.
        final StringBuilder result = new StringBuilder();
        result.append("CHS Event");
        result.append(" Event ID: " + this.eventID);
        result.append("; Conversation ID: " + this.conversationID);
        result.append("; Sender: " + this.sender);
        result.append("; Initiator Participant ID" + this.initiatorParticipantID); //$NON-NLS-1$
        result.append("; Date: " + this.dateTime);
        result.append("; Duration: " + this.duration);
        result.append("; Content Type: " + this.contentType);
        result.append("; Dialog Uri: " + this.dialogUri);
        result.append("; Description: " + this.description);
        result.append("; Callback Number: " + this.callbackNumber);
        result.append("; Save?: " + this.save);
        if (this.disposition != null) {
            result.append("; Disposition: " + this.disposition.toString());
        }
        if (this.participants != null && this.participants.size() > 0) {
            for (final CommunicationHistoryParticipant participant : this.participants) {
                result.append("; [participant: " + participant + "]");
            }
        }
        // The transcript URI always comes last, after any participant entries.
        result.append(" Transcript Uri: " + this.transcriptUri);

        return result.toString();
    }

    public String getDialogUri() {
        return this.dialogUri;
    }

    public void setDialogUri(final String dialogUri) {
        this.dialogUri = dialogUri;
    }

    public String getTranscriptUri() {
        return this.transcriptUri;
    }

    public void setTranscriptUri(final String transcriptUri) {
        this.transcriptUri = transcriptUri;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(final long duration) {
        this.duration = duration;
    }

    public String getConversationID() {
        return this.conversationID;
    }

    public void setConversationID(final String conversationID) {
        this.conversationID = conversationID;
    }

    public CommunicationHistoryEventState getEventState() {
        return this.eventState;
    }

    public void setEventState(final CommunicationHistoryEventState eventState) {
        this.eventState = eventState;
    }

    public CommunicationHistoryParticipant getLocalParticipant() {
        return this.localParticipant;
    }

    public void setLocalParticipant(final CommunicationHistoryParticipant localParticipant) {
        this.localParticipant = localParticipant;
    }

    public CommunicationHistoryEventType getEventType() {
        return this.eventType;
    }

    public void setEventType(final CommunicationHistoryEventType eventType) {
        this.eventType = eventType;
    }

    /**
     * Map the event to a 8.1 one.
     * 
     * @return The new event
     */
    public com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent convertToVersion81() {
        // Creates a new 8.1 event and fills it setter by setter. Anything not set below keeps the
        // value the 8.1 constructor gives it.
        final com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent version81 = new com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent();
        version81.setCallbackNumber(this.callbackNumber);
        version81.setContentType(this.contentType);
        version81.setDateTime(this.dateTime);
        version81.setDescription(this.description);
        version81.setDisposition(this.disposition);
        version81.setDuration(this.duration);
        version81.setEventID(this.eventID);
        // The two versions use separate enum types, so the constants are matched one by one. A
        // null eventType matches no branch, and the 8.1 event then keeps its default type.
        if (this.eventType == CommunicationHistoryEventType.CONVERSATION) {
            version81.setEventType(com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEventType.CONVERSATION);
        } else if (this.eventType == CommunicationHistoryEventType.MEETING) {
            version81.setEventType(com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEventType.MEETING);
        } else if (this.eventType == CommunicationHistoryEventType.VOICEMAIL) {
            version81.setEventType(com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEventType.VOICEMAIL);
        }
        // The three-value state becomes two flags. DELETED gives read=false, deleted=true; READ
        // gives read=true, deleted=false.
        if (this.eventState == CommunicationHistoryEventState.DELETED) {
            version81.setRead(false);
            version81.setDeleted(true);
        } else if (this.eventState == CommunicationHistoryEventState.READ) {
            version81.setRead(true);
            version81.setDeleted(false);
        } else {
            // UNREAD, and also a null state, leave both flags false.
            version81.setRead(false);
            version81.setDeleted(false);
        }
        // A null local participant stays null; any other one is converted the same way as the
        // participants below.
        version81.setLocalParticipant(this.localParticipant == null ? null : this.localParticipant.convertToVersion81());
        final List<com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant> participantListVersion81 = new LinkedList<com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant>();
        // Converts each participant in list order into a new list, so the 8.1 event shares no list
        // with this one. A null element would throw NullPointerException at the convertToVersion81
        // call.
        for (final CommunicationHistoryParticipant p : this.participants) {
            final com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant pVersion81 = p.convertToVersion81();
            participantListVersion81.add(pVersion81);
        }
        version81.setParticipants(participantListVersion81);
        version81.setSender(this.sender);

        return version81;
    }
}
