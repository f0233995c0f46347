package com.cisco.uc.soap.v2.conversation.client;

import com.cisco.uc.soap.v2.conversation.types.ConversationConfigType;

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
 *         &lt;element name="sequenceNumber" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="conversationId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="conversationConfig" type="{http://cisco.com/v2/conversationservice/types}ConversationConfigType" nillable="true"/>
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
    "sequenceNumber",
    "clientId",
    "conversationId",
    "conversationConfig"
})
@XmlRootElement(name = "onConversationConfigUpdated")
public class OnConversationConfigUpdated {

    // Defaults to 0 when the element is absent from the received XML.
    protected int sequenceNumber;
    // Null is only caught by schema validation, not by this class.
    @XmlElement(required = true)
    protected String clientId;
    // The element order in propOrder must follow the schema sequence; changing it changes the wire
    // format.
    @XmlElement(required = true)
    protected String conversationId;
    // Nillable, so null marshals as an element marked xsi:nil rather than being left out, and such
    // an element unmarshals back to null.
    @XmlElement(required = true, nillable = true)
    protected ConversationConfigType conversationConfig;

    /**
     * Gets the value of the sequenceNumber property.
     * 
     */
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Sets the value of the sequenceNumber property.
     * 
     */
    public void setSequenceNumber(int value) {
        this.sequenceNumber = value;
    }

    /**
     * Gets the value of the clientId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientId() {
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
     * Gets the value of the conversationId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConversationId() {
        return conversationId;
    }

    /**
     * Sets the value of the conversationId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConversationId(String value) {
        this.conversationId = value;
    }

    /**
     * Gets the value of the conversationConfig property.
     * 
     * @return
     *     possible object is
     *     {@link ConversationConfigType }
     *     
     */
    public ConversationConfigType getConversationConfig() {
        // Can return null even for a well-formed event, since nil is allowed here.
        return conversationConfig;
    }

    /**
     * Sets the value of the conversationConfig property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConversationConfigType }
     *     
     */
    public void setConversationConfig(ConversationConfigType value) {
        // Passing null is allowed and produces a nil element on output.
        this.conversationConfig = value;
    }

}
