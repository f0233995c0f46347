package com.cisco.uc.soap.v2.instantmessage.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InstantMessage complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="InstantMessage">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="updateType" type="InstantMessageUpdateType"/>
 *         &lt;element name="datetime" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="participantId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="messageContent" type="InstantMessageContent"/>
 *         &lt;element name="subjectUpdateCore" type="ChatRoomSubjectUpdateCore"/>
 *         &lt;element name="success" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="isHistorical" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="isRead" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="messageSource" type="MessageSourceType"/>
 *         &lt;element name="privacyUpdate" type="PrivacyUpdateType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="connectionStatus" type="ConnectionStatus"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstantMessage", propOrder = {
    "updateType",
    "datetime",
    "participantId",
    "messageContent",
    "subjectUpdateCore",
    "success",
    "isHistorical",
    "isRead",
    "messageSource",
    "privacyUpdate",
    "connectionStatus"
})
public class InstantMessage {

    // Bound by field, so getter names such as isIsHistorical do not affect the XML; element names
    // come from these fields and propOrder fixes their order.
    @XmlElement(required = true)
    protected InstantMessageUpdateType updateType;
    // A primitive, so it is always written and reads back as 0 when the element is absent; absence
    // cannot be told apart from a real zero.
    protected long datetime;
    @XmlElement(required = true)
    protected String participantId;
    // A nested object; no check here ensures it is set, and a null value writes no messageContent
    // element.
    @XmlElement(required = true)
    protected InstantMessageContent messageContent;
    // Required in the schema whatever the update type, yet nothing here enforces it; a null value
    // is omitted when marshalled.
    @XmlElement(required = true)
    protected ChatRoomSubjectUpdateCore subjectUpdateCore;
    // Like isHistorical and isRead, a primitive boolean defaults to false, so a missing element
    // and an explicit false look the same after unmarshalling.
    protected boolean success;
    protected boolean isHistorical;
    protected boolean isRead;
    // Written as the enum constant name, for example PC.
    @XmlElement(required = true)
    protected MessageSourceType messageSource;
    // The only reference field without @XmlElement: the schema allows zero or more entries, and it
    // stays null until getPrivacyUpdate is first called.
    protected List<PrivacyUpdateType> privacyUpdate;
    // Last in propOrder, after any privacyUpdate entries; moving it in the list moves it in the
    // XML sequence.
    @XmlElement(required = true)
    protected ConnectionStatus connectionStatus;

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
     *     {@link InstantMessageContent }
     *     
     */
    public InstantMessageContent getMessageContent() {
        return messageContent;
    }

    /**
     * Sets the value of the messageContent property.
     * 
     * @param value
     *     allowed object is
     *     {@link InstantMessageContent }
     *     
     */
    public void setMessageContent(InstantMessageContent value) {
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
        // Created lazily so callers never get null; the returned list is the stored one, so adding
        // to it changes what is marshalled. An empty list writes no privacyUpdate elements.
        if (privacyUpdate == null) {
            privacyUpdate = new ArrayList<PrivacyUpdateType>();
        }
        return this.privacyUpdate;
    }

    /**
     * Gets the value of the connectionStatus property.
     * 
     * @return
     *     possible object is
     *     {@link ConnectionStatus }
     *     
     */
    public ConnectionStatus getConnectionStatus() {
        return connectionStatus;
    }

    /**
     * Sets the value of the connectionStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConnectionStatus }
     *     
     */
    public void setConnectionStatus(ConnectionStatus value) {
        this.connectionStatus = value;
    }

}
