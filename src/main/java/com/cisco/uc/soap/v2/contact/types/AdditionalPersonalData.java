package com.cisco.uc.soap.v2.contact.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AdditionalPersonalData complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AdditionalPersonalData">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="photoUri" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="phones" type="{http://contact.v2.soap.uc.cisco.com/types}PhoneInfo" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdditionalPersonalData", propOrder = {"photoUri", "phones"})
public class AdditionalPersonalData {

    // JAXB reads and writes these fields directly because of FIELD access, so any logic added to
    // the setters is skipped on unmarshalling. photoUri is mandatory in the schema, but the Java
    // field can still be null.
    @XmlElement(required = true)
    protected String photoUri;
    // Stays null until getPhones runs or unmarshalling fills it. Callers of the getter cannot tell
    // an absent list from an empty one.
    protected List<PhoneInfo> phones;

    /**
     * Gets the value of the photoUri property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPhotoUri() {
        return photoUri;
    }

    /**
     * Sets the value of the photoUri property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPhotoUri(String value) {
        photoUri = value;
    }

    /**
     * Gets the value of the phones property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the phones property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPhones().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link PhoneInfo }
     * 
     * 
     */
    public List<PhoneInfo> getPhones() {
        // The first call creates the list, so the getter never returns null. Later calls return
        // that same list, and callers change it in place.
        if (phones == null) {
            phones = new ArrayList<PhoneInfo>();
        }
        return this.phones;
    }

}
