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
 *         &lt;element name="MessageId" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
        "messageId",
        "recordId",
        "propInfo",
        "addrObjId"
})
@XmlRootElement(name = "ReplyMessage")
public class ReplyMessage {

    // propOrder fixes the element order as SessionId, MessageId, RecordId, PropInfo, addrObjId.
    // This differs from SendMessage only by the MessageId element. Renaming a field requires
    // updating propOrder to match.
    @XmlElement(name = "SessionId", required = true)
    protected String sessionId;
    @XmlElement(name = "MessageId", required = true)
    protected String messageId;
    @XmlElement(name = "RecordId", required = true)
    protected String recordId;
    // Because this is nillable, a null propInfo is written as a PropInfo element with
    // xsi:nil="true" rather than being omitted, so the element is always present. A non-null
    // PropInfo with an empty list writes an empty PropInfo element with no Info children.
    @XmlElement(name = "PropInfo", required = true, nillable = true)
    protected PropInfo propInfo;
    // No name is given, so the element name comes from the field: addrObjId, with a lowercase
    // first letter unlike its siblings. Renaming this field changes the wire name. As with
    // PropInfo, null is sent as xsi:nil.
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
     * Gets the value of the messageId property.
     *
     * @return possible object is {@link String }
     */
    public String getMessageId() {
        return messageId;
    }

    /**
     * Sets the value of the messageId property.
     *
     * @param value allowed object is {@link String }
     */
    public void setMessageId(String value) {
        this.messageId = value;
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

        // With no @XmlElement, each entry becomes its own element named after the field, string.
        // List order is kept, and duplicates are sent as separate elements.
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
            // The list is created lazily, so this getter never returns null. There is no setter:
            // callers add to the returned live list. Unmarshalling fills the field directly, and
            // with no children present the field stays null until this getter is called.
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

        // Each entry is written as an Info element in list order. An empty list writes no Info
        // elements at all.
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
            // The getter creates the list on first use, so it never returns null. Changes made
            // through the returned list are what gets marshalled.
            if (info == null) {
                info = new ArrayList<>();
            }
            return this.info;
        }

    }

}
