package com.cisco.uc.soap.v2.communicationhistory.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InstantMessageData complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstantMessageData", propOrder = {
    "updateType",
    "datetime",
    "participantId",
    "messageContent",
    "subjectUpdateCore",
    "success",
    "isHistorical",
    "isRead",
    "messageSource",
    "privacyUpdate"
})
public class InstantMessageData {

    // Every required field belongs to the schema whatever updateType is, and the code ties none of
    // them to a particular update type. Objects left null are omitted when marshalled.
    @XmlElement(required = true)
    protected InstantMessageUpdateType updateType;
    // This is a primitive long, so a missing datetime unmarshals as 0.
    protected long datetime;
    @XmlElement(required = true)
    protected String participantId;
    @XmlElement(required = true)
    protected InstantMessageContentData messageContent;
    // The schema requires this even for updates that are not SUBJECT_CHANGE. A null value is left
    // out when marshalled.
    @XmlElement(required = true)
    protected ChatRoomSubjectUpdateCore subjectUpdateCore;
    // success, isHistorical and isRead are primitives: each is always written and reads as false
    // when its element is missing.
    protected boolean success;
    // These field names start with "is", so the elements are isHistorical and isRead while the
    // getters become isIsHistorical and isIsRead. Renaming the fields changes the element names.
    // Renaming the getters does not, because binding is by field.
    protected boolean isHistorical;
    protected boolean isRead;
    @XmlElement(required = true)
    protected MessageSourceType messageSource;
    // This is not marked required, so it maps to zero or more privacyUpdate elements, one per list
    // item, and none when the list is empty.
    protected List<PrivacyUpdateType> privacyUpdate;

    /**
     * Gets the value of the updateType property.
     *
     * @return
     *     possible object is
     *     {@link InstantMessageUpdateType }
     *
     */
    public InstantMessageUpdateType getUpdateType() {
        return updateType;
    }

    /**
     * Sets the value of the updateType property.
     *
     * @param value
     *     allowed object is
     *     {@link InstantMessageUpdateType }
     *
     */
    public void setUpdateType(InstantMessageUpdateType value) {
        this.updateType = value;
    }

    /**
     * Gets the value of the datetime property.
     *
     */
    public long getDatetime() {
        return datetime;
    }

    /**
     * Sets the value of the datetime property.
     *
     */
    public void setDatetime(long value) {
        this.datetime = value;
    }

    /**
     * Gets the value of the participantId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getParticipantId() {
        return participantId;
    }

    /**
     * Sets the value of the participantId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setParticipantId(String value) {
        this.participantId = value;
    }

    /**
     * Gets the value of the messageContent property.
     *
     * @return
     *     possible object is
     *     {@link InstantMessageContentData }
     *
     */
    public InstantMessageContentData getMessageContent() {
        return messageContent;
    }

    /**
     * Sets the value of the messageContent property.
     *
     * @param value
     *     allowed object is
     *     {@link InstantMessageContentData }
     *
     */
    public void setMessageContent(InstantMessageContentData value) {
        this.messageContent = value;
    }

    /**
     * Gets the value of the subjectUpdateCore property.
     *
     * @return
     *     possible object is
     *     {@link ChatRoomSubjectUpdateCore }
     *
     */
    public ChatRoomSubjectUpdateCore getSubjectUpdateCore() {
        return subjectUpdateCore;
    }

    /**
     * Sets the value of the subjectUpdateCore property.
     *
     * @param value
     *     allowed object is
     *     {@link ChatRoomSubjectUpdateCore }
     *
     */
    public void setSubjectUpdateCore(ChatRoomSubjectUpdateCore value) {
        this.subjectUpdateCore = value;
    }

    /**
     * Gets the value of the success property.
     *
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Sets the value of the success property.
     *
     */
    public void setSuccess(boolean value) {
        this.success = value;
    }

    /**
     * Gets the value of the isHistorical property.
     *
     */
    public boolean isIsHistorical() {
        return isHistorical;
    }

    /**
     * Sets the value of the isHistorical property.
     *
     */
    public void setIsHistorical(boolean value) {
        this.isHistorical = value;
    }

    /**
     * Gets the value of the isRead property.
     *
     */
    public boolean isIsRead() {
        return isRead;
    }

    /**
     * Sets the value of the isRead property.
     *
     */
    public void setIsRead(boolean value) {
        this.isRead = value;
    }

    /**
     * Gets the value of the messageSource property.
     *
     * @return
     *     possible object is
     *     {@link MessageSourceType }
     *
     */
    public MessageSourceType getMessageSource() {
        return messageSource;
    }

    /**
     * Sets the value of the messageSource property.
     *
     * @param value
     *     allowed object is
     *     {@link MessageSourceType }
     *
     */
    public void setMessageSource(MessageSourceType value) {
        this.messageSource = value;
    }

    /**
     * Gets the value of the privacyUpdate property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the privacyUpdate property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPrivacyUpdate().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PrivacyUpdateType }
     *
     *
     */
    public List<PrivacyUpdateType> getPrivacyUpdate() {
        // The list is created on first call, so the getter never returns null. If the getter is
        // never called, the field stays null and nothing is marshalled for it.
        if (privacyUpdate == null) {
            privacyUpdate = new ArrayList<PrivacyUpdateType>();
        }
        return this.privacyUpdate;
    }

}
