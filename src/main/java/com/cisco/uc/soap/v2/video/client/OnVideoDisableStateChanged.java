package com.cisco.uc.soap.v2.video.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * <p/>
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *  &lt;sequence>
 *    &lt;element name="sequenceNumber" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *    &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *    &lt;element name="disabled" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *  &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "sequenceNumber",
        "clientId",
        "disabled"
})
@XmlRootElement(name = "onVideoDisableStateChanged")
public class OnVideoDisableStateChanged {

    // JAXB fills this field directly. A missing sequenceNumber element leaves it at 0.
    protected int sequenceNumber;
    // clientId is mandatory in the schema, but the setter accepts null without any check.
    @XmlElement(required = true)
    protected String clientId;
    // This field is a primitive boolean. It is always marshalled, and a missing element reads back
    // as false, meaning not disabled.
    protected boolean disabled;

    /**
     * Gets the value of the sequenceNumber property.
     */
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Sets the value of the sequenceNumber property.
     */
    public void setSequenceNumber(int value) {
        this.sequenceNumber = value;
    }

    /**
     * Gets the value of the clientId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the disabled property.
     */
    public boolean isDisabled() {
        return disabled;
    }

    /**
     * Sets the value of the disabled property.
     */
    public void setDisabled(boolean value) {
        this.disabled = value;
    }

}
