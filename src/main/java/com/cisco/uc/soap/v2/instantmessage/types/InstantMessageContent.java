package com.cisco.uc.soap.v2.instantmessage.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InstantMessageContent complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="InstantMessageContent">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="plainTextPayload" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="richTextPayload" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="messagePriority" type="MessagePriority"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstantMessageContent", propOrder = {
    "plainTextPayload",
    "richTextPayload",
    "messagePriority"
})
public class InstantMessageContent {

    // Bound by field in propOrder order: plain text, rich text, then priority. Both payloads are
    // required, so the schema expects both elements on every message.
    @XmlElement(required = true)
    protected String plainTextPayload;
    // Stored as an ordinary string; JAXB escapes any markup in it as text when marshalling, so it
    // is not embedded as XML elements.
    @XmlElement(required = true)
    protected String richTextPayload;
    // Written as the constant name LOW, NORMAL or HIGH; a null priority is left out on marshal
    // despite required.
    @XmlElement(required = true)
    protected MessagePriority messagePriority;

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
     *     {@link MessagePriority }
     *     
     */
    public MessagePriority getMessagePriority() {
        return messagePriority;
    }

    /**
     * Sets the value of the messagePriority property.
     * 
     * @param value
     *     allowed object is
     *     {@link MessagePriority }
     *     
     */
    public void setMessagePriority(MessagePriority value) {
        this.messagePriority = value;
    }

}
