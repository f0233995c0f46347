package com.cisco.uc.soap.v2.config.client;

import com.cisco.uc.soap.v2.config.types.ConfigDataType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sequenceNumber" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="configType" type="{http://config.types.v2.soap.uc.cisco.com}ConfigDataType"/>
 *         &lt;element name="key" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sequenceNumber",
    "clientId",
    "configType",
    "key",
    "value"
})
@XmlRootElement(name = "onConfigDataCreated")
public class OnConfigDataCreated {

    // propOrder, not field order, sets the element order on the wire. sequenceNumber is a
    // primitive int, so it has no null state and goes out as 0 when never set.
    protected int sequenceNumber;
    // required = true only shapes the schema derived from this class. Java does not enforce it,
    // and a null clientId is left out of the XML rather than rejected.
    @XmlElement(required = true)
    protected String clientId;
    // configType is written through ConfigDataType's own XML binding. A null here is omitted like
    // the other required fields.
    @XmlElement(required = true)
    protected ConfigDataType configType;
    // An empty key is still written as an empty element; only null drops it.
    @XmlElement(required = true)
    protected String key;
    // value carries the created entry's content and follows key in the sequence.
    @XmlElement(required = true)
    protected String value;

    /**
     * Gets the value of the sequenceNumber property.
     *
     */
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Sets the value of the sequenceNumber property.
     *
     */
    public void setSequenceNumber(int value) {
        this.sequenceNumber = value;
    }

    /**
     * Gets the value of the clientId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the configType property.
     *
     * @return
     *     possible object is
     *     {@link ConfigDataType }
     *
     */
    public ConfigDataType getConfigType() {
        return configType;
    }

    /**
     * Sets the value of the configType property.
     *
     * @param value
     *     allowed object is
     *     {@link ConfigDataType }
     *
     */
    public void setConfigType(ConfigDataType value) {
        this.configType = value;
    }

    /**
     * Gets the value of the key property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setKey(String value) {
        this.key = value;
    }

    /**
     * Gets the value of the value property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setValue(String value) {
        this.value = value;
    }

}
