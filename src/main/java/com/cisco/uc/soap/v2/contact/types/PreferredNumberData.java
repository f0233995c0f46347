package com.cisco.uc.soap.v2.contact.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *             PreferredNumberData
 *             
 *             		number - Actual phone number.
 * 					type - Type of the phone number
 *         
 * 
 * <p>
 * Java class for PreferredNumberData complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PreferredNumberData">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="number" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="type" type="{http://contact.v2.soap.uc.cisco.com/types}PreferredNumberType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PreferredNumberData", propOrder = {"number", "type"})
public class PreferredNumberData {

    // Both elements are mandatory in the schema, and number comes before type on the wire.
    @XmlElement(required = true)
    protected String number;
    // Holds a PreferredNumberType constant or null. Nothing here checks that number matches the
    // phone field of the Contact that the type points to.
    @XmlElement(required = true)
    protected PreferredNumberType type;

    /**
     * Gets the value of the number property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNumber() {
        return number;
    }

    /**
     * Sets the value of the number property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setNumber(String value) {
        number = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link PreferredNumberType }
     * 
     */
    public PreferredNumberType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value allowed object is {@link PreferredNumberType }
     * 
     */
    public void setType(PreferredNumberType value) {
        // Setting the type does not change number, so the two must be kept consistent by hand.
        type = value;
    }

}
