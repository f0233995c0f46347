package com.cisco.uc.soap.v2.instantmessage.service;

import com.cisco.uc.soap.v2.instantmessage.types.ChatRoomBookmark;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Add a new Chat Room Bookmark.
 * 
 * <p>Java class for addChatRoomBookmark complex type.
 * 
 * <p>The content is a required clientId string followed by a required
 * {@link ChatRoomBookmark} element named chatRoomBookmark.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "chatRoomBookmark"
})
@XmlRootElement(name = "addChatRoomBookmark")
public class AddChatRoomBookmark {

    // clientId is written before chatRoomBookmark, following propOrder. A field renamed here must
    // also be renamed in propOrder.
    @XmlElement(required = true)
    protected String clientId;
    // The setter stores the caller's object itself. Later changes the caller makes to that
    // bookmark appear in this request when it is marshalled. A null bookmark is dropped from the
    // XML despite being required.
    @XmlElement(required = true)
    protected ChatRoomBookmark chatRoomBookmark;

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
     * Gets the value of the chatRoomBookmark property.
     * 
     * @return
     *     possible object is
     *     {@link ChatRoomBookmark }
     *     
     */
    public ChatRoomBookmark getChatRoomBookmark() {
        return chatRoomBookmark;
    }

    /**
     * Sets the value of the chatRoomBookmark property.
     * 
     * @param value
     *     allowed object is
     *     {@link ChatRoomBookmark }
     *     
     */
    public void setChatRoomBookmark(ChatRoomBookmark value) {
        this.chatRoomBookmark = value;
    }

}
