package com.cisco.uc.soap.v2.config.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Config complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Config">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="configType" type="{http://config.v2.soap.uc.cisco.com/types}ConfigDataType"/>
 *         &lt;element name="config" type="{http://config.v2.soap.uc.cisco.com/types}ConfigElement" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Config", propOrder = {
    "configType",
    "config"
})
public class Config {

    // Both elements are required. config has maxOccurs unbounded, so an empty list does not meet
    // the schema's minimum of one entry.
    @XmlElement(required = true)
    protected ConfigDataType configType;
    @XmlElement(required = true)
    protected List<ConfigElement> config;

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
     * Gets the value of the config property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the config property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConfig().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ConfigElement }
     * 
     * 
     */
    public List<ConfigElement> getConfig() {
        // The list is created lazily so callers can add to it without a setter. A Config read from
        // XML with no config entries also gets an empty, non-null list here.
        if (config == null) {
            config = new ArrayList<ConfigElement>();
        }
        // Returns the same live list on each call, and changes made through it are what get
        // marshalled.
        return this.config;
    }

}
