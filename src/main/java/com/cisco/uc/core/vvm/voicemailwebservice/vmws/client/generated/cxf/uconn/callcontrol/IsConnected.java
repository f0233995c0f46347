package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Check call connectivity.
 * 
 * This method checks if a call is connected
 * 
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

    // Fields are bound directly (FIELD access) in propOrder order. A field renamed without a
    // matching change to propOrder makes JAXBContext creation fail.
    @XmlElement(name = "SessionId", required = true)
    protected String sessionId;
    @XmlElement(name = "CallId", required = true)
    protected String callId;
    // There is no required flag, but as a primitive int TimeoutMs is always written, as 0 if never
    // set. On unmarshalling, a missing TimeoutMs element leaves it at 0, which cannot be told
    // apart from an explicit 0.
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
        // The value is stored as given, with no range check or unit conversion. setTimeoutMs(5000)
        // marshals as <TimeoutMs>5000</TimeoutMs>.
        this.timeoutMs = value;
    }

}
