package com.cisco.uc.soap.v2.conversation.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Participant complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Participant">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="participantId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="contactId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="conversationId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="mediaData" type="{http://conversation.v2.soap.uc.cisco.com/types}Media" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Participant", propOrder = { "participantId", "contactId",
        "conversationId", "mediaData" })
public class Participant {

    // JAXB binds these fields directly in propOrder. The three strings are required by the schema,
    // but nulls are omitted on marshal instead of rejected.
    @XmlElement(required = true)
    protected String participantId;
    @XmlElement(required = true)
    protected String contactId;
    // This repeats the conversation id. Nothing here checks that it matches the enclosing
    // Conversation.
    @XmlElement(required = true)
    protected String conversationId;
    // Optional in the schema, the field stays null until getMediaData first runs.
    protected List<Media> mediaData;

    /**
     * Gets the value of the participantId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getParticipantId() {
        return participantId;
    }

    /**
     * Sets the value of the participantId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setParticipantId(String value) {
        this.participantId = value;
    }

    /**
     * Gets the value of the contactId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getContactId() {
        return contactId;
    }

    /**
     * Sets the value of the contactId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setContactId(String value) {
        this.contactId = value;
    }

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
     * Gets the value of the mediaData property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the mediaData property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getMediaData().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Media }
     * 
     * 
     */
    public List<Media> getMediaData() {
        // Creating the list here means callers never see null, so an absent mediaData and an empty
        // one look the same. The list is an ArrayList, so duplicates are kept as given.
        if (mediaData == null) {
            mediaData = new ArrayList<Media>();
        }
        return mediaData;
    }

}
