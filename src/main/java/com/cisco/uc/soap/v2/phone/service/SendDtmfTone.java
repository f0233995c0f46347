package com.cisco.uc.soap.v2.phone.service;

import com.cisco.uc.soap.v2.phone.types.DtmfCharacter;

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
 *         &lt;element name="conversationId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="dtmfCharacter" type="{http://v2.soap.uc.cisco.com/Types/Phone}DtmfCharacter"/>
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
    "conversationId",
    "dtmfCharacter"
})
@XmlRootElement(name = "sendDtmfTone")
public class SendDtmfTone {

    // Elements are written in propOrder: clientId, conversationId, dtmfCharacter. This order must
    // match the schema sequence. required = true affects only the schema, so a request that lacks
    // one of these unmarshals with the field null.
    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected String conversationId;
    // dtmfCharacter is typed by DtmfCharacter from the Types/Phone namespace, not by a plain
    // string. The setter stores any value it is given, null included.
    @XmlElement(required = true)
    protected DtmfCharacter dtmfCharacter;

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
     * Gets the value of the dtmfCharacter property.
     * 
     * @return
     *     possible object is
     *     {@link DtmfCharacter }
     *     
     */
    public DtmfCharacter getDtmfCharacter() {
        return dtmfCharacter;
    }

    /**
     * Sets the value of the dtmfCharacter property.
     * 
     * @param value
     *     allowed object is
     *     {@link DtmfCharacter }
     *     
     */
    public void setDtmfCharacter(DtmfCharacter value) {
        this.dtmfCharacter = value;
    }

}
