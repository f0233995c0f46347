package com.cisco.uc.soap.v2.conversation.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ConversationConfigType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ConversationConfigType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="imConfig" type="{http://conversation.v2.soap.uc.cisco.com/types}IMConfigType"/>
 *         &lt;element name="groupChatPrivacyInfo" type="{http://conversation.v2.soap.uc.cisco.com/types}GroupChatPrivacyType"/>
 *         &lt;element name="conference" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationConfigType", propOrder = { "imConfig",
        "groupChatPrivacyInfo", "conference" })
public class ConversationConfigType {

    // JAXB creates this class through the implicit no-argument constructor. Any added constructor
    // with parameters needs a no-argument one kept beside it.
    @XmlElement(required = true)
    protected IMConfigType imConfig;
    // Required only in the schema. A null here is omitted on marshal, and an absent element
    // unmarshals as null.
    @XmlElement(required = true)
    protected GroupChatPrivacyType groupChatPrivacyInfo;
    // Conference is a primitive, so an absent element reads as false and cannot be told from an
    // explicit false. It is always written when marshalling.
    protected boolean conference;

    /**
     * Gets the value of the imConfig property.
     * 
     * @return possible object is {@link IMConfigType }
     * 
     */
    public IMConfigType getImConfig() {
        return imConfig;
    }

    /**
     * Sets the value of the imConfig property.
     * 
     * @param value
     *            allowed object is {@link IMConfigType }
     * 
     */
    public void setImConfig(IMConfigType value) {
        this.imConfig = value;
    }

    /**
     * Gets the value of the groupChatPrivacyInfo property.
     * 
     * @return possible object is {@link GroupChatPrivacyType }
     * 
     */
    public GroupChatPrivacyType getGroupChatPrivacyInfo() {
        return groupChatPrivacyInfo;
    }

    /**
     * Sets the value of the groupChatPrivacyInfo property.
     * 
     * @param value
     *            allowed object is {@link GroupChatPrivacyType }
     * 
     */
    public void setGroupChatPrivacyInfo(GroupChatPrivacyType value) {
        this.groupChatPrivacyInfo = value;
    }

    /**
     * Gets the value of the conference property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isConference() {
        return conference;
    }

    /**
     * Sets the value of the conference property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setConference(boolean value) {
        this.conference = value;
    }

}
