package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption;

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
 *         &lt;element name="KeyPackage" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/>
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
    "keyPackage"
})
@XmlRootElement(name = "EncryptKeysResponse")
public class EncryptKeysResponse {

    // The base64 text of KeyPackage is decoded into these bytes on unmarshal.
    @XmlElement(name = "KeyPackage", required = true)
    protected byte[] keyPackage;

    /**
     * Gets the value of the keyPackage property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getKeyPackage() {
        return keyPackage;
    }

    /**
     * Sets the value of the keyPackage property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setKeyPackage(byte[] value) {
        // Keeps the given array reference rather than a copy; the cast changes nothing.
        this.keyPackage = ((byte[]) value);
    }

}
