package com.cisco.uc.soap.v2.phone.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DoNotDisturbFeatureInformation complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DoNotDisturbFeatureInformation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="initiator" type="{http://v2.soap.uc.cisco.com/Types/Phone}DoNotDisturbInitiator"/>
 *         &lt;element name="state" type="{http://v2.soap.uc.cisco.com/Types/Phone}DoNotDisturbState"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DoNotDisturbFeatureInformation", propOrder = {
    "initiator",
    "state"
})
public class DoNotDisturbFeatureInformation {

    // initiator and state are independent fields. Nothing here rules out a combination such as
    // REMOTELY_INITIATED with DISABLED.
    @XmlElement(required = true)
    protected DoNotDisturbInitiator initiator;
    // A null state differs from UNKNOWN: null omits the element on marshal, while UNKNOWN is sent.
    @XmlElement(required = true)
    protected DoNotDisturbState state;

    /**
     * Gets the value of the initiator property.
     * 
     * @return
     *     possible object is
     *     {@link DoNotDisturbInitiator }
     *     
     */
    public DoNotDisturbInitiator getInitiator() {
        // Null when absent from the input or never set.
        return initiator;
    }

    /**
     * Sets the value of the initiator property.
     * 
     * @param value
     *     allowed object is
     *     {@link DoNotDisturbInitiator }
     *     
     */
    public void setInitiator(DoNotDisturbInitiator value) {
        // Unchecked assignment. JAXB sets the field directly and does not call this setter.
        this.initiator = value;
    }

    /**
     * Gets the value of the state property.
     * 
     * @return
     *     possible object is
     *     {@link DoNotDisturbState }
     *     
     */
    public DoNotDisturbState getState() {
        return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value
     *     allowed object is
     *     {@link DoNotDisturbState }
     *     
     */
    public void setState(DoNotDisturbState value) {
        this.state = value;
    }

}
