package com.cisco.uc.soap.v2.instantmessage.client;

import com.cisco.uc.soap.v2.instantmessage.types.ChatRoomBookmark;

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
 *         &lt;element name="chatRoomBookmark" type="ChatRoomBookmark"/>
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
    "chatRoomBookmark"
})
@XmlRootElement(name = "onChatRoomBookmarkRemoved")
public class OnChatRoomBookmarkRemoved {

    // Plain int: a sender incrementing past 2147483647 would wrap to -2147483648.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // Holds a single bookmark, unlike the list in OnChatRoomBookmarksAdded. A null value writes no
    // element despite the required flag.
    @XmlElement(required = true)
    protected ChatRoomBookmark chatRoomBookmark;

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
        // Stores the reference as given, so later changes to that bookmark show in this message.
        this.chatRoomBookmark = value;
    }

}
