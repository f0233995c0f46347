package com.cisco.uc.soap.v2.instantmessage.service;

import com.cisco.uc.soap.v2.instantmessage.types.ChatRoomBookmark;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "clientId", "chatRoomBookmark" })
@XmlRootElement(name = "removeChatRoomBookmark")
public class RemoveChatRoomBookmark {

    // Setters are bypassed during marshalling and unmarshalling because fields are bound directly.
    // A null clientId is omitted, not rejected, despite required.
    @XmlElement(required = true)
    protected String clientId;
    // The setter keeps a reference to the caller's object without copying it. Later changes to
    // that bookmark show up in this request.
    @XmlElement(required = true)
    protected ChatRoomBookmark chatRoomBookmark;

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
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the chatRoomBookmark property.
     * 
     * @return possible object is {@link ChatRoomBookmark }
     * 
     */
    public ChatRoomBookmark getChatRoomBookmark() {
        return chatRoomBookmark;
    }

    /**
     * Sets the value of the chatRoomBookmark property.
     * 
     * @param value
     *            allowed object is {@link ChatRoomBookmark }
     * 
     */
    public void setChatRoomBookmark(ChatRoomBookmark value) {
        this.chatRoomBookmark = value;
    }

}
