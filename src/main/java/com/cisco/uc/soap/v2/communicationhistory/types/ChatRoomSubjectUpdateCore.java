package com.cisco.uc.soap.v2.communicationhistory.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ChatRoomSubjectUpdateCore complex type.
 *
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ChatRoomSubjectUpdateCore">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="oldSubject" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="newSubject" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChatRoomSubjectUpdateCore", propOrder = {
    "oldSubject",
    "newSubject"
})
public class ChatRoomSubjectUpdateCore {

    // Fields are bound directly, so the field names are the XML element names and propOrder must
    // list both, in this order. required only marks the schema; a null subject is left out when
    // marshalled, not rejected.
    @XmlElement(required = true)
    protected String oldSubject;
    // newSubject always follows oldSubject in the XML, so readers get the old value before the new
    // one.
    @XmlElement(required = true)
    protected String newSubject;

    /**
     * Gets the value of the oldSubject property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getOldSubject() {
        return oldSubject;
    }

    /**
     * Sets the value of the oldSubject property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setOldSubject(String value) {
        // There is no check here: null or empty text is stored as given.
        this.oldSubject = value;
    }

    /**
     * Gets the value of the newSubject property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getNewSubject() {
        return newSubject;
    }

    /**
     * Sets the value of the newSubject property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setNewSubject(String value) {
        this.newSubject = value;
    }

}
