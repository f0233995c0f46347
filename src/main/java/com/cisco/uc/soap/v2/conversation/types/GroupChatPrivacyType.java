package com.cisco.uc.soap.v2.conversation.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for GroupChatPrivacyType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="GroupChatPrivacyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="externalDomain" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="nonCSFConfig" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="anonymousUsersAllowed" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="invitationRequired" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GroupChatPrivacyType", propOrder = { "externalDomain",
        "nonCSFConfig", "anonymousUsersAllowed", "invitationRequired" })
public class GroupChatPrivacyType {

    // All four flags are primitives with no optional marker in the schema. Each is always written
    // on marshal, an absent element reads as false, and "unset" cannot be represented. Element
    // order follows propOrder.
    protected boolean externalDomain;
    // The element name and getter keep this exact capitalization. The propOrder entry must match
    // the field name character for character.
    protected boolean nonCSFConfig;
    protected boolean anonymousUsersAllowed;
    protected boolean invitationRequired;

    /**
     * Gets the value of the externalDomain property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isExternalDomain() {
        // Returns false both when false was sent and when the element was missing, and also on a
        // fresh instance.
        return externalDomain;
    }

    /**
     * Sets the value of the externalDomain property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setExternalDomain(boolean value) {
        this.externalDomain = value;
    }

    /**
     * Gets the value of the nonCSFConfig property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isNonCSFConfig() {
        return nonCSFConfig;
    }

    /**
     * Sets the value of the nonCSFConfig property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setNonCSFConfig(boolean value) {
        this.nonCSFConfig = value;
    }

    /**
     * Gets the value of the anonymousUsersAllowed property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isAnonymousUsersAllowed() {
        return anonymousUsersAllowed;
    }

    /**
     * Sets the value of the anonymousUsersAllowed property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setAnonymousUsersAllowed(boolean value) {
        this.anonymousUsersAllowed = value;
    }

    /**
     * Gets the value of the invitationRequired property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isInvitationRequired() {
        return invitationRequired;
    }

    /**
     * Sets the value of the invitationRequired property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setInvitationRequired(boolean value) {
        this.invitationRequired = value;
    }

}
