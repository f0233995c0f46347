package com.cisco.uc.soap.v2.phone.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PhoneData complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * <complexType name="PhoneData">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="phoneParticipants" type="{http://phone.v2.soap.uc.cisco.com/types}PhoneParticipant" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="deviceName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="lines" type="{http://phone.v2.soap.uc.cisco.com/types}LineState" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="defaultLineId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="doNotDisturbFeatureInformation" type="{http://phone.v2.soap.uc.cisco.com/types}DoNotDisturbFeatureInformation"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneData", propOrder = { "phoneParticipants", "deviceName", "lines", "defaultLineId",
        "doNotDisturbFeatureInformation" })
public class PhoneData {

    // With field access, JAXB reads and writes these fields directly and ignores the getters and
    // setters. Each field name must match an entry in propOrder, and propOrder, not declaration
    // order, fixes the element order in the XML.
    protected List<PhoneParticipant> phoneParticipants;
    // required = true marks the element as mandatory in the schema. The setter still accepts null
    // and does not check it.
    @XmlElement(required = true)
    protected String deviceName;
    protected List<LineState> lines;
    @XmlElement(required = true)
    protected String defaultLineId;
    @XmlElement(required = true)
    protected DoNotDisturbFeatureInformation doNotDisturbFeatureInformation;

    /**
     * Gets the value of the phoneParticipants property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     * 
     * <p>
     * represents the list of {@link PhoneParticipant}
     */
    public List<PhoneParticipant> getPhoneParticipants() {
        // The list is created on first access, so this getter never returns null. There is no
        // setter; callers fill the returned list directly. A null or empty list writes no
        // phoneParticipants elements.
        if (phoneParticipants == null) {
            phoneParticipants = new ArrayList<PhoneParticipant>();
        }
        return this.phoneParticipants;
    }

    /**
     * Gets the value of the deviceName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Sets the value of the deviceName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDeviceName(String value) {
        this.deviceName = value;
    }

    /**
     * Gets the value of the lines property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     * 
     * <p>
     * represents the list of {@link LineState}
     */
    public List<LineState> getLines() {
        // Lazily created in the same way. Duplicate LineState entries are kept, because ArrayList
        // does not reject them.
        if (lines == null) {
            lines = new ArrayList<LineState>();
        }
        return this.lines;
    }

    /**
     * Gets the value of the defaultLineId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDefaultLineId() {
        return defaultLineId;
    }

    /**
     * Sets the value of the defaultLineId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDefaultLineId(String value) {
        // Nothing here checks that the value names one of the entries in lines.
        this.defaultLineId = value;
    }

    /**
     * Gets the value of the doNotDisturbFeatureInformation property.
     * 
     * @return possible object is {@link DoNotDisturbFeatureInformation }
     * 
     */
    public DoNotDisturbFeatureInformation getDoNotDisturbFeatureInformation() {
        return doNotDisturbFeatureInformation;
    }

    /**
     * Sets the value of the doNotDisturbFeatureInformation property.
     * 
     * @param value
     *            allowed object is {@link DoNotDisturbFeatureInformation }
     * 
     */
    public void setDoNotDisturbFeatureInformation(DoNotDisturbFeatureInformation value) {
        this.doNotDisturbFeatureInformation = value;
    }

}
