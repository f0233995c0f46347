package com.cisco.uc.soap.v2.conversation.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="firstConversationId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="secondConversationId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "firstConversationId",
    "secondConversationId"
})
@XmlRootElement(name = "merge")
public class Merge {

    // All three elements are required. The wire order comes from propOrder, not from field order.
    // Swapping firstConversationId and secondConversationId in propOrder would change the sequence
    // the schema expects.
    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected String firstConversationId;
    @XmlElement(required = true)
    protected String secondConversationId;

    /**
     * Gets the value of the clientId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientId() {
        // Null until set or unmarshalled.
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the firstConversationId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFirstConversationId() {
        // The conversation listed first in the merge request. Null until set.
        return firstConversationId;
    }

    /**
     * Sets the value of the firstConversationId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFirstConversationId(String value) {
        // Accepts null or a value equal to secondConversationId; nothing here compares the two.
        this.firstConversationId = value;
    }

    /**
     * Gets the value of the secondConversationId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSecondConversationId() {
        // The conversation listed second in the merge request. Null until set.
        return secondConversationId;
    }

    /**
     * Sets the value of the secondConversationId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSecondConversationId(String value) {
        // No null check here; the required rule is only enforced at validation or marshalling.
        this.secondConversationId = value;
    }

}
