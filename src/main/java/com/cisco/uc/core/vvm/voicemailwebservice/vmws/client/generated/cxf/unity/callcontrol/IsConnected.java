package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol;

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
 *         &lt;element name="CallId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="TimeoutMs" type="{http://www.w3.org/2001/XMLSchema}int"/>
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
    "callId",
    "timeoutMs"
})
@XmlRootElement(name = "IsConnected")
public class IsConnected {

    // Field access binds JAXB to these fields directly, not to the getters and setters. Renaming a
    // field without making the same change in propOrder makes creating the context fail.
    @XmlElement(name = "SessionId", required = true)
    protected String sessionId;
    @XmlElement(name = "CallId", required = true)
    protected String callId;
    // A primitive int is never null. An unset value is written as 0, and an absent element on
    // unmarshal also leaves 0, so the two cases cannot be told apart.
    @XmlElement(name = "TimeoutMs")
    protected int timeoutMs;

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
        // No check is made here. Null is accepted, and the required SessionId element is then left
        // out when marshalling.
        this.sessionId = value;
    }

    /**
     * Gets the value of the callId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCallId() {
        return callId;
    }

    /**
     * Sets the value of the callId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCallId(String value) {
        this.callId = value;
    }

    /**
     * Gets the value of the timeoutMs property.
     * 
     */
    public int getTimeoutMs() {
        return timeoutMs;
    }

    /**
     * Sets the value of the timeoutMs property.
     * 
     */
    public void setTimeoutMs(int value) {
        this.timeoutMs = value;
    }

}
