package com.cisco.uc.soap.v2.conversation.service;

import com.cisco.uc.soap.v2.conversation.types.MediaType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB reads and writes the fields directly, not through the getters and setters. propOrder fixes
 * the element order on the wire, so reordering these names changes the XML sequence that is
 * produced and expected.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "conversationId",
    "mediaTypes"
})
@XmlRootElement(name = "acceptIncomingConversation")
public class AcceptIncomingConversation {

    // required = true marks the element as mandatory in the derived schema. Java does not enforce
    // it, so setClientId(null) is still accepted.
    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected String conversationId;
    @XmlElement(required = true)
    protected List<MediaType> mediaTypes;

    /**
     * Gets the value of the clientId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setClientId(String value) {
        this.clientId = value;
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
     * @param value allowed object is {@link String }
     *
     */
    public void setConversationId(String value) {
        this.conversationId = value;
    }

    /**
     * Gets the value of the mediaTypes property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the mediaTypes property.
     *
     * <p>
     * For example, to add a new item, do as follows.
     * <pre>
     * getMediaTypes().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MediaType }
     *
     *
     */
    public List<MediaType> getMediaTypes() {
        // The list is created on first access, so this never returns null. If a request arrives
        // with no mediaTypes elements, the field stays null until this call returns an empty list.
        if (mediaTypes == null) {
            mediaTypes = new ArrayList<MediaType>();
        }
        return this.mediaTypes;
    }
}
