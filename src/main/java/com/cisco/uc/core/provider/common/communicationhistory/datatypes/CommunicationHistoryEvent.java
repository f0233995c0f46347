package com.cisco.uc.core.provider.common.communicationhistory.datatypes;

import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.communicationhistory.CommunicationHistoryEventDisposition;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Communication History event data structure. This represents a communication history event for outgoing, incoming, or missed call events as well
 * as meeting events as well. This can represent a persisted history event or one intended to be persisted to the backing store
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CommunicationHistoryEvent implements Serializable {

    /**
     * Kept fixed so events saved with Java serialization stay readable; changing it makes those
     * saved streams fail to deserialize.
     */
    private static final long serialVersionUID = -5550038149190915523L;

    /**
     * Unique identifier for this history event
     */
    @XmlAttribute(name = "id")
    private String eventID; // Event ID

    /**
     * Boolean flag to mark whether this history event has been marked as 'read' by the user.
     */
    @XmlAttribute(name = "isRead", required = false)
    private boolean isRead;

    /**
     * Boolean flag to mark whether this history event has been marked as 'deleted' by the user.
     */
    @XmlAttribute(name = "isDeleted", required = false)
    private boolean isDeleted;

    /**
     * Kind of event, written to XML by enum constant name. The constructor sets CONVERSATION.
     */
    @XmlAttribute(name = "eType")
    private CommunicationHistoryEventType eventType;

    /**
     * The originating Conversation-Id that identifies the Communication History event as part of a common conversation stream
     */
    @XmlTransient
    private String conversationID;

    /**
     * UTC date and time this history event was created/received
     */
    @XmlAttribute(name = "time")
    private long dateTime;

    /**
     * Length of time that this communication event lasted
     */
    @XmlAttribute(name = "duration")
    private long duration;

    /**
     * The type of content associated with this history event
     */

    @XmlAttribute(name = "cType")
    private CommunicationTypeCore contentType;

    /**
     * The URI of the user that generated this communication history event. This can the local user or a remote user
     */
    @XmlAttribute(name = "sender")
    private String sender;

    /**
     * The Participant ID of the (remote) user that initiated the conversation and generated this communication history event.
     */
    private String initiatorParticipantID;

    /**
     * If the communication history event originated from a SIP dialog, this will hold the SIP dialog ID.
     */
    @XmlTransient
    private String dialogUri;

    /**
     * A free form description of the communication event. This is typically set either by the (local) user for outgoing requests,
     * or received via an incoming invitation request from a remote user.
     */

    @XmlAttribute(name = "subject")
    private String description;

    /**
     * A reference to the local user's communication address as it relates to this particular event.
     */
    private CommunicationHistoryParticipant localParticipant;

    /**
     * List of human-readable names, address-strings, and call status
     */
    @XmlElement(name = "participant")
    @XmlElementWrapper(name = "participants")
    private List<CommunicationHistoryParticipant> participants;

    /**
     * Excluded from XML, so it is never written out or read back. The constructor defaults it to
     * true.
     */
    @XmlTransient
    private boolean save;

    /**
     * Has no annotation, but under field access JAXB still binds it as a child element. The same
     * holds for initiatorParticipantID and localParticipant.
     */
    private boolean containsEventTypeDetails;

    /**
     * Defaults to PLACED in the constructor. toString prints it only when it is not null.
     */
    @XmlAttribute(name = "disp")
    private CommunicationHistoryEventDisposition disposition;

    /**
     * Instant Message transcript - the URL of the chat room that this IM associates with, if there is one.
     */
    @XmlTransient
    private String transcriptUri;

    /**
     * Left null by the constructor, so JAXB omits the attribute until a room is set. roomName
     * behaves the same.
     */
    @XmlAttribute(name = "roomUri", required = false)
    private String roomUri;

    /**
     * Unlike roomUri and roomName, the constructor sets this to an empty string, so the attribute
     * is written even when no room is set.
     */
    @XmlAttribute(name = "roomPassword", required = false)
    private String roomPassword;

    @XmlAttribute(name = "roomName", required = false)
    private String roomName;

    public String getRoomPassword() {
        return roomPassword;
    }

    public void setRoomPassword(String roomPassword) {
        this.roomPassword = roomPassword;
    }

    /**
     * Primitive flags are always written, as false when never set.
     */
    @XmlAttribute(name = "persistentRoom", required = false)
    private boolean persistentRoom;

    @XmlAttribute(name = "nonCSFRoomConfig", required = false)
    private boolean nonCSFRoomConfig;

    @XmlAttribute(name = "externalRoomDomain", required = false)
    private boolean externalRoomDomain;

    /**
     * Whether the history event belongs to a multi-user chat.
     */
    @XmlAttribute(name = "isMultiUserChat", required = false)
    private boolean isMultiUserChat;

    /**
     * Priority of the instant message.
     */
    @XmlAttribute(name = "instantMessagePriority", required = false)
    private CommunicationHistoryInstantMessagePriority instantMessagePriority;

    /**
     * Callback number for call history events.
     */
    @XmlAttribute(name = "callbackNumber", required = false)
    private String callbackNumber = "Unknown";

    /**
     * Instant Message Transcript - UTC date and time, the user last read this conversation. This track for what has been read by the user
     * and what's not yet read.
     */
    @XmlAttribute(name = "lastReadTime", required = false)
    private long lastReadTime;

    /**
     * Sets every default except callbackNumber, which comes from its field initializer. roomUri,
     * roomName and the three room flags keep Java defaults (null and false).
     */
    public CommunicationHistoryEvent() {

        this.contentType = CommunicationTypeCore.UNKNOWN;
        this.conversationID = "Unknown";
        // Milliseconds since the Unix epoch at the moment of construction; setDateTime replaces
        // it.
        this.dateTime = new Date().getTime();
        this.description = "";
        this.dialogUri = "";
        this.disposition = CommunicationHistoryEventDisposition.PLACED;
        this.duration = 0;
        this.eventID = "";
        this.isRead = false;
        this.isDeleted = false;
        this.eventType = CommunicationHistoryEventType.CONVERSATION;
        this.localParticipant = null;
        // Starts empty so the participant methods can lock and search it without a null check.
        // setParticipants ignores null, which keeps it non-null.
        this.participants = new LinkedList<CommunicationHistoryParticipant>();
        this.save = true;
        this.containsEventTypeDetails = false;
        this.sender = "Unknown";
        this.initiatorParticipantID = "";
        this.isMultiUserChat = false;
        this.transcriptUri = "";
        this.roomPassword = "";
        this.lastReadTime = 0;
        this.instantMessagePriority = CommunicationHistoryInstantMessagePriority.NORMAL;
    }

    public String getEventID() {
        return this.eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public boolean isRead() {
        return this.isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean isDeleted() {
        return this.isDeleted;
    }

    public void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public boolean isMultiUserChat() {
        return isMultiUserChat;
    }

    public void setMultiUserChat(boolean isMultiUserChat) {
        this.isMultiUserChat = isMultiUserChat;
    }

    public long getDateTime() {
        return this.dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public CommunicationTypeCore getContentType() {
        return this.contentType;
    }

    public void setContentType(CommunicationTypeCore contentType) {
        this.contentType = contentType;
    }

    public String getSender() {
        return this.sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getInitiatorParticipantID() {
        return this.initiatorParticipantID;
    }

    public void setInitiatorParticipantID(String initiatorParticipantID) {
        this.initiatorParticipantID = initiatorParticipantID;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns a new synchronized copy. Edits to it never reach this event, and its lock is not the
     * one the add and remove methods hold, so change participants through those methods.
     */
    public List<CommunicationHistoryParticipant> getParticipants() {

        return Collections.synchronizedList(new LinkedList<CommunicationHistoryParticipant>(participants));
    }

    /**
     * A null list is ignored and the current one kept. A non-null list is stored itself, not
     * copied, so the caller's later changes to it show up in this event.
     */
    public void setParticipants(List<CommunicationHistoryParticipant> participants) {

        if (null != participants) {
            synchronized (participants) {
                this.participants = participants;
            }
        }
    }

    /**
     * Holds the list lock for the whole batch so other lock holders see all the additions
     * together. The nested lock in addParticipant is on the same object, and Java locks are
     * reentrant.
     */
    public void addParticipants(List<CommunicationHistoryParticipant> newParticipants) {

        if (null != newParticipants) {
            synchronized (participants) {
                for (CommunicationHistoryParticipant participant : newParticipants) {
                    addParticipant(participant);
                }
            }
        }
    }

    /**
     * Keeps at most one equal entry: an equal participant replaces the existing one at the same
     * position, otherwise it is appended. Equality is CommunicationHistoryParticipant.equals, the
     * search is linear, and null is ignored.
     */
    public void addParticipant(CommunicationHistoryParticipant participant) {
        if (null != participant) {
            synchronized (participants) {
                int i = this.participants.indexOf(participant);
                if (i >= 0) {
                    this.participants.set(i, participant);
                }
                else {
                    this.participants.add(participant);
                }
            }
        }
    }

    /**
     * A null list is ignored, and entries not present are skipped. The lock covers the whole
     * batch.
     */
    public void removeParticipants(List<CommunicationHistoryParticipant> newParticipants) {

        if (null != newParticipants) {
            synchronized (participants) {
                for (CommunicationHistoryParticipant userData : newParticipants) {
                    removeParticipant(userData);
                }
            }
        }
    }

    /**
     * Removes only the first equal entry. addParticipant keeps entries unique, but a list passed
     * to setParticipants may not be.
     */
    public void removeParticipant(CommunicationHistoryParticipant participant) {
        if (null != participant) {
            synchronized (participants) {
                if (participants.contains(participant)) {
                    participants.remove(participant);
                }
            }
        }
    }

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    public boolean containsEventTypeDetails() {
        return containsEventTypeDetails;
    }

    public void setContainsEventTypeDetails(boolean containsEventTypeDetails) {
        this.containsEventTypeDetails = containsEventTypeDetails;
    }

    public CommunicationHistoryEventDisposition getDisposition() {
        return disposition;
    }

    public void setDisposition(CommunicationHistoryEventDisposition disposition) {
        this.disposition = disposition;
    }

    public String getCallbackNumber() {
        return callbackNumber;
    }

    public void setCallbackNumber(String callbackNumber) {
        this.callbackNumber = callbackNumber;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    /**
     * Uses only eventID, matching equals. A null ID hashes to 31 * 1 + 0 = 31; otherwise the
     * result is 31 + eventID.hashCode().
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.eventID == null) ? 0 : this.eventID.hashCode());
        return result;
    }

    /**
     * Two events are equal exactly when their IDs are equal or both null. All other fields are
     * ignored, so sets and maps of events collapse entries by ID.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact class, so a subclass instance never equals a plain event, even with
        // the same ID.
        if (getClass() != obj.getClass()) {
            return false;
        }
        CommunicationHistoryEvent other = (CommunicationHistoryEvent) obj;
        if (this.eventID == null) {
            if (other.eventID != null) {
                return false;
            }
        }
        else if (!this.eventID.equals(other.eventID)) {
            return false;
        }

        return true;
    }

    /**
     * One-line summary for logs; the room fields are not included. Each participant prints through
     * its own toString.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("CHS Event");

        // Main event data
        result.append(" Event ID: " + this.eventID);
        result.append(" IsRead: " + this.isRead);
        result.append(" IsDeleted: " + this.isDeleted);
        result.append("; Conversation ID: " + this.conversationID);
        result.append("; Sender: " + this.sender);
        result.append("; Initiator Participant ID" + this.initiatorParticipantID);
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

        // Participants
        if (this.participants != null && this.participants.size() > 0) {
            for (CommunicationHistoryParticipant participant : this.participants) {
                result.append("; [participant: " + participant + "]");
            }
        }

        // Instant Message specific data
        result.append(" Transcript Uri: " + this.transcriptUri);
        result.append(" Last Read Time: " + this.lastReadTime);
        result.append(" Instant Message Priority: " + this.instantMessagePriority);
        return result.toString();
    }

    public String getDialogUri() {
        return dialogUri;
    }

    public void setDialogUri(String dialogUri) {
        this.dialogUri = dialogUri;
    }

    public String getRoomUri() {
        return roomUri;
    }

    public void setRoomUri(String roomUri) {
        this.roomUri = roomUri;
    }

    public String getTranscriptUri() {
        return transcriptUri;
    }

    public void setTranscriptUri(String transcriptUri) {
        this.transcriptUri = transcriptUri;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public CommunicationHistoryParticipant getLocalParticipant() {
        return localParticipant;
    }

    public void setLocalParticipant(CommunicationHistoryParticipant localParticipant) {
        this.localParticipant = localParticipant;
    }

    public CommunicationHistoryEventType getEventType() {
        return eventType;
    }

    public void setEventType(CommunicationHistoryEventType eventType) {
        this.eventType = eventType;
    }

    public CommunicationHistoryInstantMessagePriority getInstantMessagePriority() {
        return instantMessagePriority;
    }

    public void setInstantMessagePriority(CommunicationHistoryInstantMessagePriority instantMessagePriority) {
        this.instantMessagePriority = instantMessagePriority;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public boolean isPersistentRoom() {
        return persistentRoom;
    }

    public void setPersistentRoom(boolean persistentRoom) {
        this.persistentRoom = persistentRoom;
    }

    public boolean isNonCSFRoomConfig() {
        return nonCSFRoomConfig;
    }

    public void setNonCSFRoomConfig(boolean nonCSFRoomConfig) {
        this.nonCSFRoomConfig = nonCSFRoomConfig;
    }

    public boolean isExternalRoomDomain() {
        return externalRoomDomain;
    }

    public void setExternalRoomDomain(boolean externalRoomDomain) {
        this.externalRoomDomain = externalRoomDomain;
    }

    /**
     * Checks the local participant first, then the list in order, and returns the first match or
     * null if none matches. The local participant need not be in the list. Final, so subclasses
     * cannot change the lookup.
     */
    public final CommunicationHistoryParticipant getParticipant(String participantId) {
        CommunicationHistoryParticipant participantToReturn = null;
        if (null == localParticipant || !localParticipant.getParticipantId().equals(participantId)) {
            for (CommunicationHistoryParticipant participant : participants) {
                if (participant.getParticipantId().equals(participantId)) {
                    participantToReturn = participant;
                    break;
                }
            }
        }
        else {
            participantToReturn = localParticipant;
        }
        return participantToReturn;
    }
}
