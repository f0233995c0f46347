package com.cisco.uc.soap.v2.instantmessage.client;

import com.cisco.uc.soap.v2.instantmessage.types.ChatRoomBookmark;

import java.util.ArrayList;
import java.util.List;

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
 *         &lt;element name="chatRoomBookmarks" type="ChatRoomBookmark" maxOccurs="unbounded"/>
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
    "chatRoomBookmarks"
})
@XmlRootElement(name = "onChatRoomBookmarksAdded")
public class OnChatRoomBookmarksAdded {

    // Absent sequenceNumber elements unmarshal as 0.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // The schema has maxOccurs unbounded with the default minOccurs of 1, so at least one bookmark
    // is expected. Each entry marshals as its own chatRoomBookmarks element.
    @XmlElement(required = true)
    protected List<ChatRoomBookmark> chatRoomBookmarks;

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
     * Gets the value of the chatRoomBookmarks property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the chatRoomBookmarks property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getChatRoomBookmarks().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ChatRoomBookmark }
     * 
     * 
     */
    public List<ChatRoomBookmark> getChatRoomBookmarks() {
        // Never returns null. An empty list and a null field both marshal as no chatRoomBookmarks
        // elements.
        if (chatRoomBookmarks == null) {
            chatRoomBookmarks = new ArrayList<ChatRoomBookmark>();
        }
        return this.chatRoomBookmarks;
    }

}
