package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Place a call.
 * 
 * This method places a call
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
 *         &lt;element name="DestAddress" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="MaxRings" type="{http://www.w3.org/2001/XMLSchema}int"/>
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
    "destAddress",
    "maxRings"
})
@XmlRootElement(name = "PlaceCall")
public class PlaceCall {

    // Bound by field in propOrder order: SessionId, DestAddress, MaxRings. SessionId and
    // DestAddress are required by the schema, but null is not rejected here; a null one is omitted
    // from the request.
    @XmlElement(name = "SessionId", required = true)
    protected String sessionId;
    // DestAddress is passed through unchanged, and no format check happens here.
    @XmlElement(name = "DestAddress", required = true)
    protected String destAddress;
    // Always sent, because an int cannot be null, so an unset MaxRings goes out as 0. For example,
    // setMaxRings(4) produces <MaxRings>4</MaxRings>.
    @XmlElement(name = "MaxRings")
    protected int maxRings;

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
     * Gets the value of the destAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDestAddress() {
        return destAddress;
    }

    /**
     * Sets the value of the destAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDestAddress(String value) {
        this.destAddress = value;
    }

    /**
     * Gets the value of the maxRings property.
     * 
     */
    public int getMaxRings() {
        return maxRings;
    }

    /**
     * Sets the value of the maxRings property.
     * 
     */
    public void setMaxRings(int value) {
        // No lower or upper bound is enforced; negative values are sent as given.
        this.maxRings = value;
    }

}
