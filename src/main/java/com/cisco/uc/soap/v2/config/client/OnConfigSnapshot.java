package com.cisco.uc.soap.v2.config.client;

import com.cisco.uc.soap.v2.config.types.Config;
import com.cisco.uc.soap.v2.config.types.ConfigCapability;

import java.util.ArrayList;
import java.util.List;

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
 *         &lt;element name="configs" type="{http://config.types.v2.soap.uc.cisco.com}Config" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="capabilities" type="{http://config.types.v2.soap.uc.cisco.com}ConfigCapability" maxOccurs="unbounded"/>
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
    "configs",
    "capabilities"
})
@XmlRootElement(name = "onConfigSnapshot")
public class OnConfigSnapshot {

    // sequenceNumber is a primitive int, so it is always present on output and is 0 when never
    // set.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // configs has no required flag, matching minOccurs="0". A null or empty list writes no configs
    // element at all.
    protected List<Config> configs;
    // Marked required, and the schema gives no minOccurs, so at least one capabilities entry is
    // expected. An empty list still marshals with none, and nothing here prevents that.
    @XmlElement(required = true)
    protected List<ConfigCapability> capabilities;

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
     * Gets the value of the configs property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the configs property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConfigs().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Config }
     *
     *
     */
    public List<Config> getConfigs() {
        // A null list, on a new object or when no element was read, becomes an empty ArrayList on
        // first access. Callers never get null, and items are added through the returned
        // reference.
        if (configs == null) {
            configs = new ArrayList<Config>();
        }
        return this.configs;
    }

    /**
     * Gets the value of the capabilities property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the capabilities property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCapabilities().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ConfigCapability }
     *
     *
     */
    public List<ConfigCapability> getCapabilities() {
        // Same lazy creation as getConfigs: the first call replaces null with an empty list that
        // the object keeps.
        if (capabilities == null) {
            capabilities = new ArrayList<ConfigCapability>();
        }
        return this.capabilities;
    }

}
