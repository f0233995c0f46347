package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Record a voice message.
 * 
 * This method records a voice message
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
 *         &lt;element name="RecordMode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="StartPosMs" type="{http://www.w3.org/2001/XMLSchema}int"/>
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
    "recordMode",
    "startPosMs"
})
@XmlRootElement(name = "Record")
public class Record {

    // Bound by field in propOrder order: SessionId, CallId, RecordMode, StartPosMs. The three
    // strings are required by the schema, yet a null one is silently omitted when marshalling.
    @XmlElement(name = "SessionId", required = true)
    protected String sessionId;
    @XmlElement(name = "CallId", required = true)
    protected String callId;
    // RecordMode is a free-form string, and no allowed values are checked here. Any value,
    // including a misspelt one, is sent unchanged.
    @XmlElement(name = "RecordMode", required = true)
    protected String recordMode;
    // Always emitted as an int, so an unset StartPosMs goes out as 0. setStartPosMs(2000) marshals
    // as <StartPosMs>2000</StartPosMs>.
    @XmlElement(name = "StartPosMs")
    protected int startPosMs;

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
     * Gets the value of the recordMode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRecordMode() {
        return recordMode;
    }

    /**
     * Sets the value of the recordMode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRecordMode(String value) {
        this.recordMode = value;
    }

    /**
     * Gets the value of the startPosMs property.
     * 
     */
    public int getStartPosMs() {
        return startPosMs;
    }

    /**
     * Sets the value of the startPosMs property.
     * 
     */
    public void setStartPosMs(int value) {
        // Negative values are accepted and sent unchanged.
        this.startPosMs = value;
    }

}
