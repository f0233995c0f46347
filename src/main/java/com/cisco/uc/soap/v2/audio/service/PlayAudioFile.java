package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The Play Audio File service request.
 *
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="absolutePathToAudioFile" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"clientId", "absolutePathToAudioFile"})
@XmlRootElement(name = "playAudioFile")
public class PlayAudioFile {
    // With field access, JAXB reads and writes these fields directly, so the setters never run
    // during unmarshalling. The propOrder list names each field and fixes the element order on the
    // wire. Renaming a field therefore means updating that list as well.
    @XmlElement(required = true)
    protected String clientId;
    // Required only marks the element as mandatory in the schema. Without schema validation, a
    // request that omits it unmarshals with the path left null.
    @XmlElement(required = true)
    protected String absolutePathToAudioFile;

    /**
     * Gets the value of the clientId property.
     *
     * @return possible object is
     *     {@link String }
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     *
     * @param value allowed object is
     *     {@link String }
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the absolutePathToAudioFile property.
     *
     * @return possible object is
     *     {@link String }
     */
    public String getAbsolutePathToAudioFile() {
        return absolutePathToAudioFile;
    }

    /**
     * Sets the value of the absolutePathToAudioFile property.
     *
     * @param value allowed object is
     *     {@link String }
     */
    public void setAbsolutePathToAudioFile(String value) {
        this.absolutePathToAudioFile = value;
    }

}
