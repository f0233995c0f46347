package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SessionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="RecordId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="PropInfo" nillable="true">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Info" type="Info" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="addrObjId" nillable="true">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="string" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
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
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "sessionId",
        "recordId",
        "propInfo",
        "addrObjId"
})
@XmlRootElement(name = "SendMessage")
public class SendMessage {

    // This is a root element with an anonymous type, marshalled as the SendMessage request. The
    // element order is SessionId, RecordId, PropInfo, addrObjId, and propOrder must keep naming
    // these fields exactly. Unlike ReplyMessage there is no MessageId.
    @XmlElement(name = "SessionId", required = true)
    protected String sessionId;
    @XmlElement(name = "RecordId", required = true)
    protected String recordId;
    // Because this is nillable, null is written as PropInfo with xsi:nil="true" instead of being
    // left out. An empty PropInfo object writes the element with no Info children.
    @XmlElement(name = "PropInfo", required = true, nillable = true)
    protected PropInfo propInfo;
    // The element name is taken from the field, addrObjId, so renaming the field changes the XML.
    // Null is sent as xsi:nil.
    @XmlElement(required = true, nillable = true)
    protected AddrObjId addrObjId;

    /**
     * Gets the value of the sessionId property.
     *
     * @return possible object is {@link String }
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Sets the value of the sessionId property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSessionId(String value) {
        this.sessionId = value;
    }

    /**
     * Gets the value of the recordId property.
     *
     * @return possible object is {@link String }
     */
    public String getRecordId() {
        return recordId;
    }

    /**
     * Sets the value of the recordId property.
     *
     * @param value allowed object is {@link String }
     */
    public void setRecordId(String value) {
        this.recordId = value;
    }

    /**
     * Gets the value of the propInfo property.
     *
     * @return possible object is {@link PropInfo }
     */
    public PropInfo getPropInfo() {
        return propInfo;
    }

    /**
     * Sets the value of the propInfo property.
     *
     * @param value allowed object is {@link PropInfo }
     */
    public void setPropInfo(PropInfo value) {
        this.propInfo = value;
    }

    /**
     * Gets the value of the addrObjId property.
     *
     * @return possible object is {@link AddrObjId }
     */
    public AddrObjId getAddrObjId() {
        return addrObjId;
    }

    /**
     * Sets the value of the addrObjId property.
     *
     * @param value allowed object is {@link AddrObjId }
     */
    public void setAddrObjId(AddrObjId value) {
        this.addrObjId = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * <p>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p>
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="string" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "string"
    })
    public static class AddrObjId {

        // Each entry is written as a separate element named string, after the field. Order and
        // duplicates are kept as given.
        protected List<String> string;

        /**
         * Gets the value of the string property.
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the string property.
         * <p>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getString().add(newItem);
         * </pre>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         */
        public List<String> getString() {
            // The getter never returns null, and there is no setter, so recipients are added to
            // the returned live list.
            if (string == null) {
                string = new ArrayList<>();
            }
            return this.string;
        }

    }



    /**
     * <p>Java class for anonymous complex type.
     * <p>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p>
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="Info" type="Info" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "info"
    })
    public static class PropInfo {

        // Each entry becomes one Info element. An empty list writes none.
        @XmlElement(name = "Info")
        protected List<Info> info;

        /**
         * Gets the value of the info property.
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the info property.
         * <p>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getInfo().add(newItem);
         * </pre>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Info }
         */
        public List<Info> getInfo() {
            // The list is lazily created here. Unmarshalled input with no Info children leaves the
            // field null until this is called.
            if (info == null) {
                info = new ArrayList<>();
            }
            return this.info;
        }

    }

}
