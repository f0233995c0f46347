package com.cisco.uc.soap.v2.conversation.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Conversation complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Conversation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="conversationId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="association" type="{http://conversation.v2.soap.uc.cisco.com/types}Association"/>
 *         &lt;element name="initiatorParticipantId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="localParticipant" type="{http://conversation.v2.soap.uc.cisco.com/types}Participant"/>
 *         &lt;element name="remoteParticipants" type="{http://conversation.v2.soap.uc.cisco.com/types}Participant" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="capabilities" type="{http://conversation.v2.soap.uc.cisco.com/types}ConversationCapability" maxOccurs="unbounded"/>
 *         &lt;element name="config" type="{http://conversation.v2.soap.uc.cisco.com/types}ConversationConfigType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Conversation", propOrder = { "conversationId", "association",
        "initiatorParticipantId", "localParticipant", "remoteParticipants",
        "capabilities", "config" })
public class Conversation {

    // JAXB fills these fields directly and writes elements in propOrder, not declaration order.
    // Every field must appear in propOrder exactly once, or creating the JAXB context fails.
    @XmlElement(required = true)
    protected String conversationId;
    // The schema requires association, but nothing here fills it, and a null is silently omitted
    // on marshal. Association and Participant also carry a conversationId. Nothing in this class
    // keeps them equal to this one.
    @XmlElement(required = true)
    protected Association association;
    @XmlElement(required = true)
    protected String initiatorParticipantId;
    @XmlElement(required = true)
    protected Participant localParticipant;
    // The schema lets remoteParticipants be absent. The field stays null until the getter creates
    // an empty list, so callers cannot tell an absent element from an empty one.
    protected List<Participant> remoteParticipants;
    // The schema demands at least one capabilities element, but the Java list may be empty. An
    // empty list marshals as no elements, which does not match the schema.
    @XmlElement(required = true)
    protected List<ConversationCapability> capabilities;
    // Optional in the schema. Null means no config element is written.
    protected ConversationConfigType config;

    /**
     * Gets the value of the conversationId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getConversationId() {
        return conversationId;
    }

    /**
     * Sets the value of the conversationId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setConversationId(String value) {
        this.conversationId = value;
    }

    /**
     * Gets the value of the association property.
     * 
     * @return possible object is {@link Association }
     * 
     */
    public Association getAssociation() {
        return association;
    }

    /**
     * Sets the value of the association property.
     * 
     * @param value
     *            allowed object is {@link Association }
     * 
     */
    public void setAssociation(Association value) {
        this.association = value;
    }

    /**
     * Gets the value of the initiatorParticipantId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getInitiatorParticipantId() {
        return initiatorParticipantId;
    }

    /**
     * Sets the value of the initiatorParticipantId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setInitiatorParticipantId(String value) {
        this.initiatorParticipantId = value;
    }

    /**
     * Gets the value of the localParticipant property.
     * 
     * @return possible object is {@link Participant }
     * 
     */
    public Participant getLocalParticipant() {
        return localParticipant;
    }

    /**
     * Sets the value of the localParticipant property.
     * 
     * @param value
     *            allowed object is {@link Participant }
     * 
     */
    public void setLocalParticipant(Participant value) {
        this.localParticipant = value;
    }

    /**
     * Gets the value of the remoteParticipants property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the remoteParticipants property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getRemoteParticipants().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Participant }
     * 
     * 
     */
    public List<Participant> getRemoteParticipants() {
        // The list is created on first call and the same instance is returned afterwards. A getter
        // call on an unset object therefore changes its state from null to empty.
        if (remoteParticipants == null) {
            remoteParticipants = new ArrayList<Participant>();
        }
        return remoteParticipants;
    }

    /**
     * Gets the value of the capabilities property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the capabilities property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getCapabilities().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ConversationCapability }
     * 
     * 
     */
    public List<ConversationCapability> getCapabilities() {
        // The same lazy creation applies here. Contents can only be replaced through clear and
        // addAll on the returned list.
        if (capabilities == null) {
            capabilities = new ArrayList<ConversationCapability>();
        }
        return this.capabilities;
    }

    /**
     * Gets the value of the config property.
     * 
     * @return possible object is {@link ConversationConfigType }
     * 
     */
    public ConversationConfigType getConfig() {
        return config;
    }

    /**
     * Sets the value of the config property.
     * 
     * @param value
     *            allowed object is {@link ConversationConfigType }
     * 
     */
    public void setConfig(ConversationConfigType value) {
        this.config = value;
    }

}
