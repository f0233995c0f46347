package com.cisco.uc.soap.v2.instantmessage.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InstantMessageData complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="InstantMessageData">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="maxMessageSize" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="isCopyPasteEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="DNDNoNotifyEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="chatRoomBookmarks" type="ChatRoomBookmark" maxOccurs="unbounded"/>
 *         &lt;element name="isInstantMessageRecordAvoidanceEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstantMessageData", propOrder = {
    "maxMessageSize",
    "isCopyPasteEnabled",
    "dndNoNotifyEnabled",
    "chatRoomBookmarks",
    "isInstantMessageRecordAvoidanceEnabled"
})
public class InstantMessageData {

    // A primitive int with no bounds enforced here; an absent element reads back as 0, which
    // cannot be told from an explicit zero.
    protected int maxMessageSize;
    protected boolean isCopyPasteEnabled;
    // The field name differs from the element name DNDNoNotifyEnabled, so the name attribute is
    // needed; propOrder must still list the field name dndNoNotifyEnabled, not the element name.
    @XmlElement(name = "DNDNoNotifyEnabled")
    protected boolean dndNoNotifyEnabled;
    // Required with unbounded occurrences, so the schema expects at least one bookmark; nothing
    // here enforces that, and an empty list marshals no chatRoomBookmarks elements.
    @XmlElement(required = true)
    protected List<ChatRoomBookmark> chatRoomBookmarks;
    // Like the other booleans, false after unmarshalling if the element is missing.
    protected boolean isInstantMessageRecordAvoidanceEnabled;

    /**
     * Gets the value of the maxMessageSize property.
     * 
     */
    public int getMaxMessageSize() {
        return maxMessageSize;
    }

    /**
     * Sets the value of the maxMessageSize property.
     * 
     */
    public void setMaxMessageSize(int value) {
        this.maxMessageSize = value;
    }

    /**
     * Gets the value of the isCopyPasteEnabled property.
     * 
     */
    public boolean isIsCopyPasteEnabled() {
        return isCopyPasteEnabled;
    }

    /**
     * Sets the value of the isCopyPasteEnabled property.
     * 
     */
    public void setIsCopyPasteEnabled(boolean value) {
        this.isCopyPasteEnabled = value;
    }

    /**
     * Gets the value of the dndNoNotifyEnabled property.
     * 
     */
    public boolean isDNDNoNotifyEnabled() {
        return dndNoNotifyEnabled;
    }

    /**
     * Sets the value of the dndNoNotifyEnabled property.
     * 
     */
    public void setDNDNoNotifyEnabled(boolean value) {
        this.dndNoNotifyEnabled = value;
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
        // Lazily created so the getter never returns null; callers fill it through the returned
        // list because there is no setter.
        if (chatRoomBookmarks == null) {
            chatRoomBookmarks = new ArrayList<ChatRoomBookmark>();
        }
        return this.chatRoomBookmarks;
    }

    /**
     * Gets the value of the isInstantMessageRecordAvoidanceEnabled property.
     * 
     */
    public boolean isIsInstantMessageRecordAvoidanceEnabled() {
        return isInstantMessageRecordAvoidanceEnabled;
    }

    /**
     * Sets the value of the isInstantMessageRecordAvoidanceEnabled property.
     * 
     */
    public void setIsInstantMessageRecordAvoidanceEnabled(boolean value) {
        this.isInstantMessageRecordAvoidanceEnabled = value;
    }

}
