package com.cisco.uc.soap.v2.communicationhistory.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InstantMessageContentData complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstantMessageContentData", propOrder = {
    "plainTextPayload",
    "richTextPayload",
    "messagePriority"
})
public class InstantMessageContentData {

    // Both payloads are required and carried side by side, and nothing here keeps them in step, so
    // the plain and rich text may differ. A null payload is omitted when marshalled, not rejected.
    @XmlElement(required = true)
    protected String plainTextPayload;
    @XmlElement(required = true)
    protected String richTextPayload;
    // This uses the same MessagePriorityData enum as InstantMessageDetails.priority, limited to
    // LOW, NORMAL and HIGH. The two fields are set independently.
    @XmlElement(required = true)
    protected MessagePriorityData messagePriority;

    /**
     * Gets the value of the plainTextPayload property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPlainTextPayload() {
        return plainTextPayload;
    }

    /**
     * Sets the value of the plainTextPayload property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPlainTextPayload(String value) {
        this.plainTextPayload = value;
    }

    /**
     * Gets the value of the richTextPayload property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRichTextPayload() {
        return richTextPayload;
    }

    /**
     * Sets the value of the richTextPayload property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRichTextPayload(String value) {
        this.richTextPayload = value;
    }

    /**
     * Gets the value of the messagePriority property.
     *
     * @return
     *     possible object is
     *     {@link MessagePriorityData }
     *
     */
    public MessagePriorityData getMessagePriority() {
        return messagePriority;
    }

    /**
     * Sets the value of the messagePriority property.
     *
     * @param value
     *     allowed object is
     *     {@link MessagePriorityData }
     *
     */
    public void setMessagePriority(MessagePriorityData value) {
        this.messagePriority = value;
    }

}
