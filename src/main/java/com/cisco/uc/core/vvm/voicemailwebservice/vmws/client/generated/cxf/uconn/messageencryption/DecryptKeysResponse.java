package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DecResult" nillable="true">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence maxOccurs="unbounded" minOccurs="0">
 *                   &lt;element ref="{urn:MessageEncryption}DecryptionResult"/>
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
    "decResult"
})
@XmlRootElement(name = "DecryptKeysResponse")
public class DecryptKeysResponse {

    // The element is nillable, so the service may send xsi:nil here. That unmarshals to a null
    // decResult, which callers must check before reading results.
    @XmlElement(name = "DecResult", required = true, nillable = true)
    protected DecryptKeysResponse.DecResult decResult;

    /**
     * Gets the value of the decResult property.
     * 
     * @return
     *     possible object is
     *     {@link DecryptKeysResponse.DecResult }
     *     
     */
    public DecryptKeysResponse.DecResult getDecResult() {
        // Null when the response carried a nil DecResult.
        return decResult;
    }

    /**
     * Sets the value of the decResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link DecryptKeysResponse.DecResult }
     *     
     */
    public void setDecResult(DecryptKeysResponse.DecResult value) {
        this.decResult = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence maxOccurs="unbounded" minOccurs="0">
     *         &lt;element ref="{urn:MessageEncryption}DecryptionResult"/>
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
        "decryptionResult"
    })
    public static class DecResult {

        // One DecryptionResult element per entry, with no inner wrapper. An empty DecResult
        // element yields an empty list once the getter runs.
        @XmlElement(name = "DecryptionResult")
        protected List<DecryptionResult> decryptionResult;

        /**
         * Gets the value of the decryptionResult property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a &lt;CODE&gt;set&lt;/CODE&gt; method for the decryptionResult property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getDecryptionResult().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link DecryptionResult }
         * 
         * 
         */
        public List<DecryptionResult> getDecryptionResult() {
            // A null field, as left when no entries were read, is replaced by an empty list, so
            // callers never see null.
            if (decryptionResult == null) {
                decryptionResult = new ArrayList<DecryptionResult>();
            }
            // Returns the live list, so edits through it change this object.
            return this.decryptionResult;
        }

    }

}
