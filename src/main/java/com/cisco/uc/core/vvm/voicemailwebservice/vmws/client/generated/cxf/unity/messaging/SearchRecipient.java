package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SessionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="AddrObject" type="{http://cisco.com/unity/messaging}AddressSearchObject"/>
 *         &lt;element name="Max" type="{http://www.w3.org/2001/XMLSchema}int"/>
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
    "sessionId",
    "addrObject",
    "max"
})
@XmlRootElement(name = "SearchRecipient")
public class SearchRecipient {

    // SessionId and AddrObject are required by the schema. A null value is left out of the output
    // unless the marshaller validates.
    @XmlElement(name = "SessionId", required = true)
    protected String sessionId;
    @XmlElement(name = "AddrObject", required = true)
    protected AddressSearchObject addrObject;
    // A primitive int cannot be null, so Max is always written, with 0 if never set. An absent Max
    // in parsed XML also leaves 0.
    @XmlElement(name = "Max")
    protected int max;

    /**
     * Gets the value of the sessionId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Sets the value of the sessionId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSessionId(String value) {
        this.sessionId = value;
    }

    /**
     * Gets the value of the addrObject property.
     *
     * @return
     *     possible object is
     *     {@link AddressSearchObject }
     *
     */
    public AddressSearchObject getAddrObject() {
        return addrObject;
    }

    /**
     * Sets the value of the addrObject property.
     *
     * @param value
     *     allowed object is
     *     {@link AddressSearchObject }
     *
     */
    public void setAddrObject(AddressSearchObject value) {
        this.addrObject = value;
    }

    /**
     * Gets the value of the max property.
     *
     */
    public int getMax() {
        // A result of 0 does not tell "unset" apart from an explicit zero.
        return max;
    }

    /**
     * Sets the value of the max property.
     *
     */
    public void setMax(int value) {
        this.max = value;
    }

}
