package com.cisco.uc.soap.v2.communicationhistory.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Participant complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Participant"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="participantId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="contactId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="mediaData" type="{http://communicationhistory.v2.soap.uc.cisco.com/types}Media" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Participant", propOrder = {
    "participantId",
    "contactId",
    "mediaData"
})
public class Participant {

    // required = true only records that the schema demands this element. With FIELD access, JAXB
    // reads and writes the field directly and never goes through the setter, so logic added to
    // setParticipantId would not run during unmarshalling.
    @XmlElement(required = true)
    protected String participantId;
    @XmlElement(required = true)
    protected String contactId;
    // This field carries no required flag because the schema allows zero or more mediaData
    // elements. It stays null until getMediaData is called or the unmarshaller finds at least one
    // element.
    protected List<Media> mediaData;

    /**
     * Gets the value of the participantId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParticipantId() {
        return participantId;
    }

    /**
     * Sets the value of the participantId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParticipantId(String value) {
        this.participantId = value;
    }

    /**
     * Gets the value of the contactId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContactId() {
        return contactId;
    }

    /**
     * Sets the value of the contactId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContactId(String value) {
        this.contactId = value;
    }

    /**
     * Gets the value of the mediaData property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mediaData property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMediaData().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Media }
     * 
     * 
     */
    public List<Media> getMediaData() {
        // The list is created on first read, so callers never get null. A null list and an empty
        // list both marshal as zero mediaData elements.
        if (mediaData == null) {
            mediaData = new ArrayList<Media>();
        }
        return this.mediaData;
    }

}
