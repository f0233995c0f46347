package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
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
 *                   &lt;element ref="{http://cisco.com/unity/messaging}Info" maxOccurs="unbounded"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="AddrObjId" nillable="true">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="string" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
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
 *
 *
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

    // propOrder fixes the element order to match the schema sequence: SessionId, MessageId,
    // RecordId, PropInfo, addrObjId. Reordering the fields alone has no effect on the output.
    @XmlElement(name = "SessionId", required = true)
    protected String sessionId;
    @XmlElement(name = "MessageId", required = true)
    protected String messageId;
    @XmlElement(name = "RecordId", required = true)
    protected String recordId;
    // Nillable, so a null propInfo is written as an element with xsi:nil="true" rather than
    // omitted. An empty PropInfo instance is written as an element with no Info children.
    @XmlElement(name = "PropInfo", required = true, nillable = true)
    protected PropInfo propInfo;
    // Nillable like propInfo. A null value is written with xsi:nil="true" instead of being
    // dropped.
    @XmlElement(required = true, nillable = true)
    protected AddrObjId addrObjId;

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
     * Gets the value of the messageId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMessageId() {
        return messageId;
    }

    /**
     * Sets the value of the messageId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMessageId(String value) {
        this.messageId = value;
    }

    /**
     * Gets the value of the recordId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRecordId() {
        return recordId;
    }

    /**
     * Sets the value of the recordId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRecordId(String value) {
        this.recordId = value;
    }

    /**
     * Gets the value of the propInfo property.
     *
     * @return
     *     possible object is
     *     {@link PropInfo }
     *
     */
    public PropInfo getPropInfo() {
        // May return null, either never set or received as xsi:nil, so callers check before
        // calling getInfo().
        return propInfo;
    }

    /**
     * Sets the value of the propInfo property.
     *
     * @param value
     *     allowed object is
     *     {@link PropInfo }
     *
     */
    public void setPropInfo(PropInfo value) {
        this.propInfo = value;
    }

    /**
     * Gets the value of the addrObjId property.
     *
     * @return
     *     possible object is
     *     {@link AddrObjId }
     *
     */
    public AddrObjId getAddrObjId() {
        // May return null for the same reasons as getPropInfo.
        return addrObjId;
    }

    /**
     * Sets the value of the addrObjId property.
     *
     * @param value
     *     allowed object is
     *     {@link AddrObjId }
     *
     */
    public void setAddrObjId(AddrObjId value) {
        this.addrObjId = value;
    }


    /**
     * <p>
     * Java class for anonymous complex type.
     *
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="string" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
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
                                        "string"
                                    })
    public static class AddrObjId {

        // With no @XmlElement, the element name is taken from the field name. Renaming this field
        // changes the wire name from "string".
        protected List<String> string;

        /**
         * Gets the value of the string property.
         *
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
         * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the string property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         *
         * <pre>
         * getString().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list {@link String }
         *
         *
         */
        public List<String> getString() {
            // The list is created on first read, so this getter never returns null. During
            // unmarshalling, JAXB fills the field directly because of FIELD access.
            if (string == null) {
                string = new ArrayList<>();
            }
            // A null field and an empty list both marshal to no string elements, even though the
            // schema asks for at least one.
            return this.string;
        }

    }


    /**
     * <p>
     * Java class for anonymous complex type.
     *
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{http://cisco.com/unity/messaging}Info" maxOccurs="unbounded"/>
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
                                        "info"
                                    })
    public static class PropInfo {

        // The element name is fixed to "Info" here, so renaming the field does not change the XML.
        @XmlElement(name = "Info")
        protected List<Info> info;

        /**
         * Gets the value of the info property.
         *
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
         * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the info property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         *
         * <pre>
         * getInfo().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list {@link Info }
         *
         *
         */
        public List<Info> getInfo() {
            // Created on first read, so this never returns null. An empty list writes no Info
            // elements at all.
            if (info == null) {
                info = new ArrayList<>();
            }
            return this.info;
        }

    }

}
