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

    // The wire order follows propOrder: SessionId, CallId, RecordMode, StartPosMs. Renaming a
    // field without updating propOrder makes context creation fail.
    @XmlElement(name = "SessionId", required = true)
    protected String sessionId;
    @XmlElement(name = "CallId", required = true)
    protected String callId;
    // RecordMode is a free string. No set of allowed values is checked here, so any text is sent
    // as given.
    @XmlElement(name = "RecordMode", required = true)
    protected String recordMode;
    // If never set, this goes out as 0, which cannot be told apart from an explicit start at 0.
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
        // Null is accepted, and the required RecordMode element is then left out on marshal.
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
        this.startPosMs = value;
    }

}
