package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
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
 *                   &lt;element name="VerifiedAddressObject" type="VerifiedAddressObject" maxOccurs="unbounded" minOccurs="0"/>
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
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "verifiedAddrObj"
})
@XmlRootElement(name = "SearchRecipientResponse")
public class SearchRecipientResponse {

    // A nillable element: when it arrives as xsi:nil="true" this field is null. Callers must check
    // for null before calling getVerifiedAddressObject. A present but empty element gives a
    // non-null object whose list is empty.
    @XmlElement(name = "VerifiedAddrObj", required = true, nillable = true)
    protected VerifiedAddrObj verifiedAddrObj;

    /**
     * Gets the value of the verifiedAddrObj property.
     *
     * @return possible object is {@link VerifiedAddrObj }
     */
    public VerifiedAddrObj getVerifiedAddrObj() {
        return verifiedAddrObj;
    }

    /**
     * Sets the value of the verifiedAddrObj property.
     *
     * @param value allowed object is {@link VerifiedAddrObj }
     */
    public void setVerifiedAddrObj(VerifiedAddrObj value) {
        this.verifiedAddrObj = value;
    }

    /**
     * <p>Java class for anonymous complex type.
     * <p>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p>
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="VerifiedAddressObject" type="VerifiedAddressObject" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "verifiedAddressObject"
    })
    public static class VerifiedAddrObj {

        // Each match arrives as its own VerifiedAddressObject element, in the order the service
        // sent them.
        @XmlElement(name = "VerifiedAddressObject")
        protected List<VerifiedAddressObject> verifiedAddressObject;

        /**
         * Gets the value of the verifiedAddressObject property.
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the verifiedAddressObject property.
         * <p>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getVerifiedAddressObject().add(newItem);
         * </pre>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link VerifiedAddressObject }
         */
        public List<VerifiedAddressObject> getVerifiedAddressObject() {
            // The list is created on first access, so a response with no matches gives an empty
            // list here rather than null.
            if (verifiedAddressObject == null) {
                verifiedAddressObject = new ArrayList<>();
            }
            return this.verifiedAddressObject;
        }

    }

}
