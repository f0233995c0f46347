package com.cisco.uc.soap.v2.communicationhistory.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Event complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Event", propOrder = {
    "eventId",
    "eventType",
    "eventActivity",
    "timestamp",
    "duration",
    "subject",
    "read",
    "deleted",
    "initiatorParticipantId",
    "localParticipant",
    "remoteParticipants",
    "conversationDetails",
    "voicemailDetails",
    "instantMessageDetails"
})
public class Event {

    // Fields are bound directly and written in propOrder order. A new field must also be added to
    // that list or building the JAXB context fails. Required fields left null are omitted when
    // marshalled, not rejected.
    @XmlElement(required = true)
    protected String eventId;
    @XmlElement(required = true)
    protected EventType eventType;
    @XmlElement(required = true)
    protected EventActivity eventActivity;
    // timestamp and duration are primitives, so a missing element unmarshals as 0 and cannot be
    // told apart from an explicit 0.
    protected long timestamp;
    protected long duration;
    @XmlElement(required = true)
    protected String subject;
    // read and deleted are primitives too: each is always written and reads as false when its
    // element is absent.
    protected boolean read;
    protected boolean deleted;
    // This holds an id string, not a Participant. Nothing here checks that it matches
    // localParticipant or any entry of remoteParticipants.
    @XmlElement(required = true)
    protected String initiatorParticipantId;
    @XmlElement(required = true)
    protected Participant localParticipant;
    // Each list item is written as its own remoteParticipants element. An empty list writes none,
    // even though the element is marked required.
    @XmlElement(required = true)
    protected List<Participant> remoteParticipants;
    // nillable means a null value is written as an element with xsi:nil="true" instead of being
    // dropped. So all three detail elements always appear, and readers must check for nil. Nothing
    // here ties which of the three is set to eventType.
    @XmlElement(required = true, nillable = true)
    protected ConversationDetails conversationDetails;
    @XmlElement(required = true, nillable = true)
    protected VoiceMailDetails voicemailDetails;
    @XmlElement(required = true, nillable = true)
    protected InstantMessageDetails instantMessageDetails;

    /**
     * Gets the value of the eventId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getEventId() {
        return eventId;
    }

    /**
     * Sets the value of the eventId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setEventId(String value) {
        this.eventId = value;
    }

    /**
     * Gets the value of the eventType property.
     *
     * @return
     *     possible object is
     *     {@link EventType }
     *
     */
    public EventType getEventType() {
        return eventType;
    }

    /**
     * Sets the value of the eventType property.
     *
     * @param value
     *     allowed object is
     *     {@link EventType }
     *
     */
    public void setEventType(EventType value) {
        this.eventType = value;
    }

    /**
     * Gets the value of the eventActivity property.
     *
     * @return
     *     possible object is
     *     {@link EventActivity }
     *
     */
    public EventActivity getEventActivity() {
        return eventActivity;
    }

    /**
     * Sets the value of the eventActivity property.
     *
     * @param value
     *     allowed object is
     *     {@link EventActivity }
     *
     */
    public void setEventActivity(EventActivity value) {
        this.eventActivity = value;
    }

    /**
     * Gets the value of the timestamp property.
     *
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     *
     */
    public void setTimestamp(long value) {
        this.timestamp = value;
    }

    /**
     * Gets the value of the duration property.
     *
     */
    public long getDuration() {
        return duration;
    }

    /**
     * Sets the value of the duration property.
     *
     */
    public void setDuration(long value) {
        this.duration = value;
    }

    /**
     * Gets the value of the subject property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Sets the value of the subject property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSubject(String value) {
        this.subject = value;
    }

    /**
     * Gets the value of the read property.
     *
     */
    public boolean isRead() {
        return read;
    }

    /**
     * Sets the value of the read property.
     *
     */
    public void setRead(boolean value) {
        this.read = value;
    }

    /**
     * Gets the value of the deleted property.
     *
     */
    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Sets the value of the deleted property.
     *
     */
    public void setDeleted(boolean value) {
        this.deleted = value;
    }

    /**
     * Gets the value of the initiatorParticipantId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInitiatorParticipantId() {
        return initiatorParticipantId;
    }

    /**
     * Sets the value of the initiatorParticipantId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInitiatorParticipantId(String value) {
        this.initiatorParticipantId = value;
    }

    /**
     * Gets the value of the localParticipant property.
     *
     * @return
     *     possible object is
     *     {@link Participant }
     *
     */
    public Participant getLocalParticipant() {
        return localParticipant;
    }

    /**
     * Sets the value of the localParticipant property.
     *
     * @param value
     *     allowed object is
     *     {@link Participant }
     *
     */
    public void setLocalParticipant(Participant value) {
        this.localParticipant = value;
    }

    /**
     * Gets the value of the remoteParticipants property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the remoteParticipants property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRemoteParticipants().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Participant }
     *
     *
     */
    public List<Participant> getRemoteParticipants() {
        // The list is created on first call, so callers never get null and can add to it at once.
        // An Event whose list is never touched keeps a null field and marshals no
        // remoteParticipants elements.
        if (remoteParticipants == null) {
            remoteParticipants = new ArrayList<Participant>();
        }
        return this.remoteParticipants;
    }

    /**
     * Gets the value of the conversationDetails property.
     *
     * @return
     *     possible object is
     *     {@link ConversationDetails }
     *
     */
    public ConversationDetails getConversationDetails() {
        return conversationDetails;
    }

    /**
     * Sets the value of the conversationDetails property.
     *
     * @param value
     *     allowed object is
     *     {@link ConversationDetails }
     *
     */
    public void setConversationDetails(ConversationDetails value) {
        this.conversationDetails = value;
    }

    /**
     * Gets the value of the voicemailDetails property.
     *
     * @return
     *     possible object is
     *     {@link VoiceMailDetails }
     *
     */
    public VoiceMailDetails getVoicemailDetails() {
        return voicemailDetails;
    }

    /**
     * Sets the value of the voicemailDetails property.
     *
     * @param value
     *     allowed object is
     *     {@link VoiceMailDetails }
     *
     */
    public void setVoicemailDetails(VoiceMailDetails value) {
        this.voicemailDetails = value;
    }

    /**
     * Gets the value of the instantMessageDetails property.
     *
     * @return
     *     possible object is
     *     {@link InstantMessageDetails }
     *
     */
    public InstantMessageDetails getInstantMessageDetails() {
        return instantMessageDetails;
    }

    /**
     * Sets the value of the instantMessageDetails property.
     *
     * @param value
     *     allowed object is
     *     {@link InstantMessageDetails }
     *
     */
    public void setInstantMessageDetails(InstantMessageDetails value) {
        this.instantMessageDetails = value;
    }

}
