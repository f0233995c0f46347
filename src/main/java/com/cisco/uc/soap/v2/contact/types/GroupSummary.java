/*
 * Holds one group's summary as JAXB binds it: its id, its name and whether it is the default
 * group. Access is by field, so marshalling reads and writes the three fields directly, in the
 * propOrder sequence. The getters and setters serve Java callers only.
 */
package com.cisco.uc.soap.v2.contact.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *             GroupSummary
 *             
 *             		groupId
 *             		name
 *             		isDefault
 *         
 * 
 * <p>
 * Java class for GroupSummary complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="GroupSummary">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="groupId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="isDefault" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GroupSummary", propOrder = {"groupId", "name", "isDefault"})
public class GroupSummary {

    // Marked required for the schema, yet the setter accepts null without any check.
    @XmlElement(required = true)
    protected String groupId;
    // Required like groupId; the setter stores any value exactly as given, null included.
    @XmlElement(required = true)
    protected String name;
    // A primitive, so it starts as false, and an unmarshalled message that omits the element
    // leaves it false.
    protected boolean isDefault;

    /**
     * Gets the value of the groupId property.
     * 
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * Sets the value of the groupId property.
     * 
     */
    public void setGroupId(String value) {
        groupId = value;
    }

    /**
     * Gets the value of the name property.
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     */
    public void setName(String value) {
        name = value;
    }

    /**
     * Gets the value of the isDefault property.
     * 
     */
    public boolean isIsDefault() {
        // The getter's name doubles the prefix because the property itself is named isDefault.
        return isDefault;
    }

    /**
     * Sets the value of the isDefault property.
     * 
     */
    public void setIsDefault(boolean value) {
        isDefault = value;
    }

}
