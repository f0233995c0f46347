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
 *         &lt;element name="SessionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SessionKey" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/>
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
    "sessionKey"
})
@XmlRootElement(name = "EncryptKeys")
public class EncryptKeys {

    @XmlElement(name = "SessionId", required = true)
    protected String sessionId;
    // A byte[] field binds to base64Binary, so the key travels as base64 text inside the XML.
    @XmlElement(name = "SessionKey", required = true)
    protected byte[] sessionKey;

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
     * Gets the value of the sessionKey property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getSessionKey() {
        // Returns the stored array itself, not a copy. Changing it alters this request.
        return sessionKey;
    }

    /**
     * Sets the value of the sessionKey property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setSessionKey(byte[] value) {
        // Stores the caller's array without copying, so later changes to that array alter this
        // request. The cast has no effect.
        this.sessionKey = ((byte[]) value);
    }

}
