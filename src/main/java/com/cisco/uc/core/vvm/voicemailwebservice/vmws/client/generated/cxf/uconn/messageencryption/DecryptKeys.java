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
 *         &lt;element name="SessionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SessionKeys" nillable="true">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence maxOccurs="unbounded" minOccurs="0">
 *                   &lt;element ref="{urn:MessageEncryption}EncryptionInfo"/>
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
    "sessionId",
    "sessionKeys"
})
@XmlRootElement(name = "DecryptKeys")
public class DecryptKeys {

    // propOrder fixes SessionId before SessionKeys to match the schema sequence. required=true
    // only marks the element as minOccurs=1.
    @XmlElement(name = "SessionId", required = true)
    protected String sessionId;
    // The element is nillable, so a null sessionKeys is written as an empty element marked
    // xsi:nil="true" rather than left out.
    @XmlElement(name = "SessionKeys", required = true, nillable = true)
    protected DecryptKeys.SessionKeys sessionKeys;

    /**
     * Gets the value of the sessionId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Sets the value of the sessionId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSessionId(String value) {
        this.sessionId = value;
    }

    /**
     * Gets the value of the sessionKeys property.
     * 
     * @return
     *     possible object is
     *     {@link DecryptKeys.SessionKeys }
     *     
     */
    public DecryptKeys.SessionKeys getSessionKeys() {
        return sessionKeys;
    }

    /**
     * Sets the value of the sessionKeys property.
     * 
     * @param value
     *     allowed object is
     *     {@link DecryptKeys.SessionKeys }
     *     
     */
    public void setSessionKeys(DecryptKeys.SessionKeys value) {
        this.sessionKeys = value;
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
     *         &lt;element ref="{urn:MessageEncryption}EncryptionInfo"/>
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
        "encryptionInfo"
    })
    public static class SessionKeys {

        // Each list entry becomes one EncryptionInfo element directly inside SessionKeys, with no
        // extra wrapper. Zero entries give an empty SessionKeys element.
        @XmlElement(name = "EncryptionInfo")
        protected List<EncryptionInfo> encryptionInfo;

        /**
         * Gets the value of the encryptionInfo property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a &lt;CODE&gt;set&lt;/CODE&gt; method for the encryptionInfo property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getEncryptionInfo().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link EncryptionInfo }
         * 
         * 
         */
        public List<EncryptionInfo> getEncryptionInfo() {
            // Created on first access, so this getter never returns null. With field access JAXB
            // sets the field itself, so the field can still be null until this runs.
            if (encryptionInfo == null) {
                encryptionInfo = new ArrayList<EncryptionInfo>();
            }
            // This is the live list: keys are added through it, since there is no setter.
            return this.encryptionInfo;
        }

    }

}
