package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="VerifiedAddrObj" nillable="true">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="VerifiedAddressObject" maxOccurs="unbounded" minOccurs="0">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;extension base="{http://cisco.com/unity/messaging}VerifiedAddressObject">
 *                         &lt;/extension>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "verifiedAddrObj"
})
@XmlRootElement(name = "SearchRecipientResponse")
public class SearchRecipientResponse {

    // Nillable, so a response may carry VerifiedAddrObj as xsi:nil. Unmarshalling then leaves this
    // field null.
    @XmlElement(name = "VerifiedAddrObj", required = true, nillable = true)
    protected VerifiedAddrObj verifiedAddrObj;

    /**
     * Gets the value of the verifiedAddrObj property.
     *
     * @return
     *     possible object is
     *     {@link VerifiedAddrObj }
     *
     */
    public VerifiedAddrObj getVerifiedAddrObj() {
        // Can return null, either from xsi:nil or a missing element, so check before calling
        // getVerifiedAddressObject().
        return verifiedAddrObj;
    }

    /**
     * Sets the value of the verifiedAddrObj property.
     *
     * @param value
     *     allowed object is
     *     {@link VerifiedAddrObj }
     *
     */
    public void setVerifiedAddrObj(VerifiedAddrObj value) {
        this.verifiedAddrObj = value;
    }


    /**
     * <p>
     * Java class for anonymous complex type.
     *
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="VerifiedAddressObject" maxOccurs="unbounded" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;extension base="{http://cisco.com/unity/messaging}VerifiedAddressObject">
     *               &lt;/extension>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
                                        "verifiedAddressObject"
                                    })
    public static class VerifiedAddrObj {

        // minOccurs 0, so an empty list is a valid result and means no matches, not an error.
        @XmlElement(name = "VerifiedAddressObject")
        protected List<VerifiedAddressObject> verifiedAddressObject;

        /**
         * Gets the value of the verifiedAddressObject property.
         *
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
         * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the verifiedAddressObject
         * property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         *
         * <pre>
         * getVerifiedAddressObject().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list {@link VerifiedAddressObject }
         *
         *
         */
        public List<VerifiedAddressObject> getVerifiedAddressObject() {
            // Created on first read, so this getter never returns null even when the response held
            // no VerifiedAddressObject elements.
            if (verifiedAddressObject == null) {
                verifiedAddressObject = new ArrayList<>();
            }
            // The live list is returned. Sorting or removing entries changes this response object.
            return this.verifiedAddressObject;
        }

    }

}
