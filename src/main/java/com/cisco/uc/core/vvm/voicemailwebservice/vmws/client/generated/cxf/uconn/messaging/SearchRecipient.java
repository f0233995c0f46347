package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SessionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="AddrObject" type="AddressSearchObject"/>
 *         &lt;element name="Max" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "sessionId",
        "addrObject",
        "max"
})
@XmlRootElement(name = "SearchRecipient")
public class SearchRecipient {

    // This is a root element with an anonymous type. The element order is SessionId, AddrObject,
    // Max. A null sessionId or addrObject is left out on marshal rather than rejected.
    @XmlElement(name = "SessionId", required = true)
    protected String sessionId;
    @XmlElement(name = "AddrObject", required = true)
    protected AddressSearchObject addrObject;
    // Max is optional in the schema, but a primitive int is always written. An unset value goes
    // out as 0, and a Max missing from input also reads as 0, so 0 and "not sent" cannot be told
    // apart.
    @XmlElement(name = "Max")
    protected int max;

    /**
     * Gets the value of the sessionId property.
     *
     * @return possible object is {@link String }
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Sets the value of the sessionId property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSessionId(String value) {
        this.sessionId = value;
    }

    /**
     * Gets the value of the addrObject property.
     *
     * @return possible object is {@link AddressSearchObject }
     */
    public AddressSearchObject getAddrObject() {
        return addrObject;
    }

    /**
     * Sets the value of the addrObject property.
     *
     * @param value allowed object is {@link AddressSearchObject }
     */
    public void setAddrObject(AddressSearchObject value) {
        this.addrObject = value;
    }

    /**
     * Gets the value of the max property.
     */
    public int getMax() {
        return max;
    }

    /**
     * Sets the value of the max property.
     */
    public void setMax(int value) {
        this.max = value;
    }

}
