package com.cisco.uc.soap.v2.communicationhistory.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InstantMessageDetails complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstantMessageDetails", propOrder = {
    "groupChat",
    "roomUri",
    "roomName",
    "persistentRoom",
    "nonCSFRoomConfig",
    "externalRoomDomain",
    "priority"
})
public class InstantMessageDetails {

    // Fields are bound directly and written in propOrder order, and any new field must be listed
    // there as well. groupChat is primitive, so it reads as false when absent.
    protected boolean groupChat;
    // roomUri and roomName are required even when groupChat is false. Nothing here relates them to
    // that flag, and a null is omitted when marshalled.
    @XmlElement(required = true)
    protected String roomUri;
    @XmlElement(required = true)
    protected String roomName;
    // persistentRoom, nonCSFRoomConfig and externalRoomDomain are primitives, so each is always
    // written and reads as false when absent.
    protected boolean persistentRoom;
    // The element name comes from the field, so the XML spelling is nonCSFRoomConfig with these
    // exact capitals. Renaming the field changes the wire format.
    protected boolean nonCSFRoomConfig;
    protected boolean externalRoomDomain;
    // A priority is also carried per message in InstantMessageContentData.messagePriority. The two
    // are separate fields, and nothing here keeps them equal.
    @XmlElement(required = true)
    protected MessagePriorityData priority;

    /**
     * Gets the value of the groupChat property.
     *
     */
    public boolean isGroupChat() {
        return groupChat;
    }

    /**
     * Sets the value of the groupChat property.
     *
     */
    public void setGroupChat(boolean value) {
        this.groupChat = value;
    }

    /**
     * Gets the value of the roomUri property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRoomUri() {
        return roomUri;
    }

    /**
     * Sets the value of the roomUri property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRoomUri(String value) {
        this.roomUri = value;
    }

    /**
     * Gets the value of the roomName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRoomName() {
        return roomName;
    }

    /**
     * Sets the value of the roomName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRoomName(String value) {
        this.roomName = value;
    }

    /**
     * Gets the value of the persistentRoom property.
     *
     */
    public boolean isPersistentRoom() {
        return persistentRoom;
    }

    /**
     * Sets the value of the persistentRoom property.
     *
     */
    public void setPersistentRoom(boolean value) {
        this.persistentRoom = value;
    }

    /**
     * Gets the value of the nonCSFRoomConfig property.
     *
     */
    public boolean isNonCSFRoomConfig() {
        return nonCSFRoomConfig;
    }

    /**
     * Sets the value of the nonCSFRoomConfig property.
     *
     */
    public void setNonCSFRoomConfig(boolean value) {
        this.nonCSFRoomConfig = value;
    }

    /**
     * Gets the value of the externalRoomDomain property.
     *
     */
    public boolean isExternalRoomDomain() {
        return externalRoomDomain;
    }

    /**
     * Sets the value of the externalRoomDomain property.
     *
     */
    public void setExternalRoomDomain(boolean value) {
        this.externalRoomDomain = value;
    }

    /**
     * Gets the value of the priority property.
     *
     * @return
     *     possible object is
     *     {@link MessagePriorityData }
     *
     */
    public MessagePriorityData getPriority() {
        return priority;
    }

    /**
     * Sets the value of the priority property.
     *
     * @param value
     *     allowed object is
     *     {@link MessagePriorityData }
     *
     */
    public void setPriority(MessagePriorityData value) {
        this.priority = value;
    }

}
