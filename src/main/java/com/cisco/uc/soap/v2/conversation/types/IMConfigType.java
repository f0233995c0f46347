package com.cisco.uc.soap.v2.conversation.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for IMConfigType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="IMConfigType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="roomName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="roomUri" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="autoCreateRoom" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="allowParticipantsToInviteOthers" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="persistRoom" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="subject" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="inviteMessage" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="groupChat" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IMConfigType", propOrder = { "roomName", "roomUri",
                                              "autoCreateRoom",
                                              "allowParticipantsToInviteOthers",
                                              "persistRoom", "subject",
                                              "inviteMessage", "groupChat" })
public class IMConfigType {

    // JAXB binds the eight fields directly and writes them in propOrder, which interleaves strings
    // and booleans. A renamed field without the matching propOrder change makes JAXB context
    // creation fail.
    @XmlElement(required = true)
    protected String roomName;
    // A plain string. Nothing here checks that roomUri is a well-formed URI or matches roomName.
    @XmlElement(required = true)
    protected String roomUri;
    // These three flags are primitives. An omitted element reads as false, so an instance from
    // ObjectFactory starts with autoCreateRoom, allowParticipantsToInviteOthers and persistRoom
    // all false.
    protected boolean autoCreateRoom;
    protected boolean allowParticipantsToInviteOthers;
    protected boolean persistRoom;
    // Subject and inviteMessage are required by the schema. A null is omitted on marshal and the
    // output then does not match the schema, while an empty string is written as an empty element.
    @XmlElement(required = true)
    protected String subject;
    @XmlElement(required = true)
    protected String inviteMessage;
    // Like the other flags, groupChat defaults to false and is always written.
    protected boolean groupChat;

    /**
     * Gets the value of the roomName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getRoomName() {
        // Returns the stored reference, which is null until set or unmarshalled.
        return roomName;
    }

    /**
     * Sets the value of the roomName property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setRoomName(String value) {
        this.roomName = value;
    }

    /**
     * Gets the value of the roomUri property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getRoomUri() {
        return roomUri;
    }

    /**
     * Sets the value of the roomUri property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setRoomUri(String value) {
        this.roomUri = value;
    }

    /**
     * Gets the value of the autoCreateRoom property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public boolean isAutoCreateRoom() {
        return autoCreateRoom;
    }

    /**
     * Sets the value of the autoCreateRoom property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setAutoCreateRoom(boolean value) {
        this.autoCreateRoom = value;
    }

    /**
     * Gets the value of the allowParticipantsToInviteOthers property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public boolean isAllowParticipantsToInviteOthers() {
        return allowParticipantsToInviteOthers;
    }

    /**
     * Sets the value of the allowParticipantsToInviteOthers property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setAllowParticipantsToInviteOthers(boolean value) {
        this.allowParticipantsToInviteOthers = value;
    }

    /**
     * Gets the value of the persistRoom property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public boolean isPersistRoom() {
        return persistRoom;
    }

    /**
     * Sets the value of the persistRoom property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setPersistRoom(boolean value) {
        this.persistRoom = value;
    }

    /**
     * Gets the value of the subject property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Sets the value of the subject property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSubject(String value) {
        this.subject = value;
    }

    /**
     * Gets the value of the inviteMessage property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getInviteMessage() {
        return inviteMessage;
    }

    /**
     * Sets the value of the inviteMessage property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setInviteMessage(String value) {
        this.inviteMessage = value;
    }

    /**
     * Gets the value of the groupChat property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public boolean isGroupChat() {
        return groupChat;
    }

    /**
     * Sets the value of the groupChat property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setGroupChat(boolean value) {
        this.groupChat = value;
    }

}
