package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.authentication;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Generate a new user session.
 *
 *             <p>Java class for anonymous complex type.
 *
 *             <p>The following schema fragment specifies the expected content contained within this class.
 *
 *             <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="SessionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="PropInfo">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Info" type="{urn:Authentication}Info" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 *             </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sessionId",
    "propInfo"
})
@XmlRootElement(name = "LoginResponse")
public class LoginResponse {

    // Becomes the value of login's SessionId Holder, and is the id logout and renewLogin take.
    @XmlElement(name = "SessionId", required = true)
    protected String sessionId;
    // Nillable: a null propInfo is written as an element marked xsi:nil. On reading, a nil
    // PropInfo leaves this field null. The object is handed to login's PropInfo Holder as is.
    @XmlElement(name = "PropInfo", required = true, nillable = true)
    protected LoginResponse.PropInfo propInfo;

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
     * Gets the value of the propInfo property.
     *
     * @return
     *     possible object is
     *     {@link LoginResponse.PropInfo }
     *
     */
    public LoginResponse.PropInfo getPropInfo() {
        // Can be null after a nil PropInfo, so check it before calling getInfo.
        return propInfo;
    }

    /**
     * Sets the value of the propInfo property.
     *
     * @param value
     *     allowed object is
     *     {@link LoginResponse.PropInfo }
     *
     */
    public void setPropInfo(LoginResponse.PropInfo value) {
        // Replaces the whole wrapper, including every Info entry it holds.
        this.propInfo = value;
    }


    /**
     *
     *             <p>Java class for anonymous complex type.
     *
     *             <p>The following schema fragment specifies the expected content contained within this class.
     *
     *             <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="Info" type="{urn:Authentication}Info" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     *             </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "info"
    })
    public static class PropInfo {

        // minOccurs is 0, so a PropInfo with no Info elements is valid. Each entry maps to one
        // Info element in document order.
        @XmlElement(name = "Info")
        protected List<Info> info;

        /**
         * Gets the value of the info property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the info property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getInfo().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Info }
         *
         *
         */
        public List<Info> getInfo() {
            // Created on first access so it is never null. Zero entries and a missing list cannot
            // be told apart. The list is live, so adding to it changes what is marshalled.
            if (info == null) {
                info = new ArrayList<Info>();
            }
            return this.info;
        }

    }

}
