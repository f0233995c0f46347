package com.cisco.uc.soap.v2.instantmessage.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ChatRoomSubjectUpdateCore complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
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

    // Bound by field name and written in propOrder order, oldSubject before newSubject; swapping
    // the list swaps the elements on the wire.
    @XmlElement(required = true)
    protected String oldSubject;
    // Marked required for the schema only; no check runs here, so a null newSubject is omitted on
    // marshal and stays null if absent on unmarshal.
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
