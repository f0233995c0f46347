package com.cisco.uc.soap.v2.communicationhistory.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConversationDetails complex type.
 *
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ConversationDetails">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="passive" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationDetails", propOrder = {
    "passive"
})
public class ConversationDetails {

    // This is a primitive boolean, so it is always written. When the element is absent on
    // unmarshal it stays false, so absent and false cannot be told apart.
    protected boolean passive;

    /**
     * Gets the value of the passive property.
     *
     */
    public boolean isPassive() {
        return passive;
    }

    /**
     * Sets the value of the passive property.
     *
     */
    public void setPassive(boolean value) {
        this.passive = value;
    }

}
