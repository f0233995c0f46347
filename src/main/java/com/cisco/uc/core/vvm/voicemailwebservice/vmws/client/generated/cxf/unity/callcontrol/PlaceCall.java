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

    // propOrder fixes the wire order as SessionId, DestAddress, MaxRings, matching the schema
    // sequence. Reordering these declarations does not change the output, but renaming a field
    // without updating propOrder does break it.
    @XmlElement(name = "SessionId", required = true)
    protected String sessionId;
    @XmlElement(name = "DestAddress", required = true)
    protected String destAddress;
    // MaxRings is an int, so it is always sent. Leaving it unset sends 0 rather than omitting the
    // element.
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
        // The address is stored as given, with no format check. A null address is omitted on
        // marshal even though the schema requires it.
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
        this.maxRings = value;
    }

}
