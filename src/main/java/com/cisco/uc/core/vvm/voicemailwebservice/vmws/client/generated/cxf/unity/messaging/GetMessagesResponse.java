package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MessageEnvelopes" type="{urn:Messaging}MsgEnvelopes" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "messageEnvelopes" })
@XmlRootElement(name = "GetMessagesResponse")
public class GetMessagesResponse {

    // A nil MessageEnvelopes in the response reads back as null, so getMessageEnvelopes() can
    // return null and callers must check it before calling getMsgEnvelope().
    @XmlElement(name = "MessageEnvelopes", required = true, nillable = true)
    protected GetMessagesResponse.MessageEnvelopes messageEnvelopes;

    /**
     * Gets the value of the messageEnvelopes property.
     * 
     * @return possible object is {@link GetMessagesResponse.MessageEnvelopes }
     * 
     */
    public GetMessagesResponse.MessageEnvelopes getMessageEnvelopes() {
        return messageEnvelopes;
    }

    /**
     * Sets the value of the messageEnvelopes property.
     * 
     * @param value allowed object is {@link GetMessagesResponse.MessageEnvelopes }
     * 
     */
    public void setMessageEnvelopes(GetMessagesResponse.MessageEnvelopes value) {
        this.messageEnvelopes = value;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="MsgEnvelope" type="{urn:Messaging}MsgEnvelope" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "msgEnvelope" })
    public static class MessageEnvelopes {

        // Each MsgEnvelope element is read into this list in document order. Zero occurrences are
        // allowed, so the field can stay null until the getter runs.
        @XmlElement(name = "MsgEnvelope")
        protected List<MsgEnvelope> msgEnvelope;

        /**
         * Gets the value of the msgEnvelope property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
         * msgEnvelope property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         *    getMsgEnvelope().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list {@link MsgEnvelope }
         * 
         * 
         */
        public List<MsgEnvelope> getMsgEnvelope() {
            // Created on first use, so callers never see null. The list is live: adding or
            // removing entries changes what is marshalled.
            if (msgEnvelope == null) {
                msgEnvelope = new ArrayList<MsgEnvelope>();
            }
            return this.msgEnvelope;
        }

    }

}
