package com.cisco.uc.soap.v2.voicemail.client;

import com.cisco.uc.soap.v2.voicemail.types.MessagePlayerCapability;
import com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEvent;
import com.cisco.uc.soap.v2.voicemail.types.MessagePlayerSession;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Provided by the VoiceMailService. Sent to the registered callback
 *         listener when a change occurs that requires attention from the voice
 *         mail client
 * 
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
 *         &lt;element name="event" type="{http://voicemail.v2.soap.uc.cisco.com/types}MessagePlayerEvent"/>
 *         &lt;element name="session" type="{http://voicemail.v2.soap.uc.cisco.com/types}MessagePlayerSession"/>
 *         &lt;element name="capabilities" type="{http://voicemail.v2.soap.uc.cisco.com/types}MessagePlayerCapability" maxOccurs="unbounded" minOccurs="0"/>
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
    "event",
    "session",
    "capabilities"
})
@XmlRootElement(name = "onMessagePlayerEvent")
public class OnMessagePlayerEvent {

    // sequenceNumber is a primitive, so an absent element reads as 0. Field order matches
    // propOrder and the parameter order of onMessagePlayerEvent.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected MessagePlayerEvent event;
    // event and session are required by the schema, but nothing here rejects null. A null value is
    // simply left out when marshalling.
    @XmlElement(required = true)
    protected MessagePlayerSession session;
    // Unlike OnCapabilitiesUpdated and OnVoiceMailSnapshot, capabilities here has minOccurs="0"
    // and no required flag. An empty list or no elements at all is valid for this message.
    protected List<MessagePlayerCapability> capabilities;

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
     * Gets the value of the event property.
     * 
     * @return
     *     possible object is
     *     {@link MessagePlayerEvent }
     *     
     */
    public MessagePlayerEvent getEvent() {
        // This can be null if the event element was missing from the received XML.
        return event;
    }

    /**
     * Sets the value of the event property.
     * 
     * @param value
     *     allowed object is
     *     {@link MessagePlayerEvent }
     *     
     */
    public void setEvent(MessagePlayerEvent value) {
        this.event = value;
    }

    /**
     * Gets the value of the session property.
     * 
     * @return
     *     possible object is
     *     {@link MessagePlayerSession }
     *     
     */
    public MessagePlayerSession getSession() {
        // This can be null if the session element was missing from the received XML.
        return session;
    }

    /**
     * Sets the value of the session property.
     * 
     * @param value
     *     allowed object is
     *     {@link MessagePlayerSession }
     *     
     */
    public void setSession(MessagePlayerSession value) {
        this.session = value;
    }

    /**
     * Gets the value of the capabilities property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the capabilities property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCapabilities().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MessagePlayerCapability }
     * 
     * 
     */
    public List<MessagePlayerCapability> getCapabilities() {
        // The list is created on first access, so this never returns null. An empty list and a
        // null field marshal the same way, as no capabilities elements.
        if (capabilities == null) {
            capabilities = new ArrayList<MessagePlayerCapability>();
        }
        return this.capabilities;
    }

}
