package com.cisco.uc.soap.v2.communicationhistory.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VoiceMailDetails complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VoiceMailDetails"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="messageId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="downloadStatus" type="{http://communicationhistory.v2.soap.uc.cisco.com/types}VoiceMailDownloadState"/&gt;
 *         &lt;element name="importance" type="{http://communicationhistory.v2.soap.uc.cisco.com/types}VoiceMailMessageImportance"/&gt;
 *         &lt;element name="sensitivity" type="{http://communicationhistory.v2.soap.uc.cisco.com/types}VoiceMailMessageSensitivity"/&gt;
 *         &lt;element name="secure" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="encrypted" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VoiceMailDetails", propOrder = {
    "messageId",
    "downloadStatus",
    "importance",
    "sensitivity",
    "secure",
    "encrypted"
})
public class VoiceMailDetails {

    // The schema requires all four object fields, yet each starts out null on a new instance. Each
    // must be set before marshalling for the output to match the schema.
    @XmlElement(required = true)
    protected String messageId;
    // The enum fields convert by constant name. The XML text must match a constant exactly, for
    // example DOWNLOADED; any other text does not map to a value.
    @XmlElement(required = true)
    protected VoiceMailDownloadState downloadStatus;
    @XmlElement(required = true)
    protected VoiceMailMessageImportance importance;
    // Both importance and sensitivity have a constant spelled NORMAL, but they are different enum
    // types. The same text maps to whichever type the element declares.
    @XmlElement(required = true)
    protected VoiceMailMessageSensitivity sensitivity;
    // secure and encrypted are primitives, so they default to false and are always written. They
    // cannot express an absent value, and a missing element reads back as false.
    protected boolean secure;
    protected boolean encrypted;

    /**
     * Gets the value of the messageId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessageId() {
        return messageId;
    }

    /**
     * Sets the value of the messageId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessageId(String value) {
        this.messageId = value;
    }

    /**
     * Gets the value of the downloadStatus property.
     * 
     * @return
     *     possible object is
     *     {@link VoiceMailDownloadState }
     *     
     */
    public VoiceMailDownloadState getDownloadStatus() {
        // This returns null for an instance whose downloadStatus has not been set or unmarshalled.
        return downloadStatus;
    }

    /**
     * Sets the value of the downloadStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link VoiceMailDownloadState }
     *     
     */
    public void setDownloadStatus(VoiceMailDownloadState value) {
        this.downloadStatus = value;
    }

    /**
     * Gets the value of the importance property.
     * 
     * @return
     *     possible object is
     *     {@link VoiceMailMessageImportance }
     *     
     */
    public VoiceMailMessageImportance getImportance() {
        return importance;
    }

    /**
     * Sets the value of the importance property.
     * 
     * @param value
     *     allowed object is
     *     {@link VoiceMailMessageImportance }
     *     
     */
    public void setImportance(VoiceMailMessageImportance value) {
        this.importance = value;
    }

    /**
     * Gets the value of the sensitivity property.
     * 
     * @return
     *     possible object is
     *     {@link VoiceMailMessageSensitivity }
     *     
     */
    public VoiceMailMessageSensitivity getSensitivity() {
        return sensitivity;
    }

    /**
     * Sets the value of the sensitivity property.
     * 
     * @param value
     *     allowed object is
     *     {@link VoiceMailMessageSensitivity }
     *     
     */
    public void setSensitivity(VoiceMailMessageSensitivity value) {
        this.sensitivity = value;
    }

    /**
     * Gets the value of the secure property.
     * 
     */
    public boolean isSecure() {
        return secure;
    }

    /**
     * Sets the value of the secure property.
     * 
     */
    public void setSecure(boolean value) {
        this.secure = value;
    }

    /**
     * Gets the value of the encrypted property.
     * 
     */
    public boolean isEncrypted() {
        return encrypted;
    }

    /**
     * Sets the value of the encrypted property.
     * 
     */
    public void setEncrypted(boolean value) {
        this.encrypted = value;
    }

}
