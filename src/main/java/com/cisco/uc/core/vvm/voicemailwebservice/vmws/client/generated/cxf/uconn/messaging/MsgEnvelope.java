package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MsgEnvelope complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="MsgEnvelope">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MsgId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Subject" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="From" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="To" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Read" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="CallerId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="CallerName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ArrivalTime" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="LocalArrivalTime" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Priority" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Sensitivity" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Size" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Duration" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="IMAPUid" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="FromSub" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="FromVmIntSub" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MsgEnvelope", propOrder = {
        "msgId",
        "subject",
        "from",
        "to",
        "read",
        "callerId",
        "callerName",
        "arrivalTime",
        "localArrivalTime",
        "priority",
        "sensitivity",
        "size",
        "duration",
        "imapUid",
        "fromSub",
        "fromVmIntSub"
})
public class MsgEnvelope {

    // This type has no @XmlRootElement, so it can only be marshalled inside another element or
    // wrapped in a JAXBElement. Field access means JAXB reads and writes these fields directly and
    // never calls the setters below, so logic added to a setter will not run on unmarshal. Every
    // entry in propOrder must name one of these fields exactly. Renaming a field without updating
    // propOrder makes JAXBContext creation fail. Wire names come from the name attribute, so a
    // Java rename alone does not change the XML.
    @XmlElement(name = "MsgId", required = true)
    protected String msgId;
    @XmlElement(name = "Subject", required = true)
    protected String subject;
    @XmlElement(name = "From", required = true)
    protected String from;
    @XmlElement(name = "To", required = true)
    protected String to;
    // Read is kept as text rather than a boolean. Callers do the comparison themselves and must
    // cope with empty or unexpected values.
    @XmlElement(name = "Read", required = true)
    protected String read;
    @XmlElement(name = "CallerId", required = true)
    protected String callerId;
    @XmlElement(name = "CallerName", required = true)
    protected String callerName;
    // ArrivalTime and LocalArrivalTime are plain strings. No date parsing happens here, so their
    // format is whatever the service sends.
    @XmlElement(name = "ArrivalTime", required = true)
    protected String arrivalTime;
    @XmlElement(name = "LocalArrivalTime", required = true)
    protected String localArrivalTime;
    @XmlElement(name = "Priority", required = true)
    protected String priority;
    @XmlElement(name = "Sensitivity", required = true)
    protected String sensitivity;
    // Size and Duration are also strings. Converting them to numbers, and handling empty or
    // malformed text, is left to the caller.
    @XmlElement(name = "Size", required = true)
    protected String size;
    @XmlElement(name = "Duration", required = true)
    protected String duration;
    // The field is imapUid, the element is IMAPUid and the accessors are get/setIMAPUid. With
    // field access only the annotation name matters on the wire.
    @XmlElement(name = "IMAPUid", required = true)
    protected String imapUid;
    @XmlElement(name = "FromSub", required = true)
    protected String fromSub;
    @XmlElement(name = "FromVmIntSub", required = true)
    protected String fromVmIntSub;

    /**
     * Gets the value of the msgId property.
     *
     * @return possible object is {@link String }
     */
    public String getMsgId() {
        // These getters return null when the element was absent. required = true only shapes the
        // schema, and without a Schema set on the unmarshaller a missing element is not rejected.
        return msgId;
    }

    /**
     * Sets the value of the msgId property.
     *
     * @param value allowed object is {@link String }
     */
    public void setMsgId(String value) {
        // These fields are not nillable, so a null value is left out of the marshalled output
        // rather than written as an empty element.
        this.msgId = value;
    }

    /**
     * Gets the value of the subject property.
     *
     * @return possible object is {@link String }
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Sets the value of the subject property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSubject(String value) {
        this.subject = value;
    }

    /**
     * Gets the value of the from property.
     *
     * @return possible object is {@link String }
     */
    public String getFrom() {
        return from;
    }

    /**
     * Sets the value of the from property.
     *
     * @param value allowed object is {@link String }
     */
    public void setFrom(String value) {
        this.from = value;
    }

    /**
     * Gets the value of the to property.
     *
     * @return possible object is {@link String }
     */
    public String getTo() {
        return to;
    }

    /**
     * Sets the value of the to property.
     *
     * @param value allowed object is {@link String }
     */
    public void setTo(String value) {
        this.to = value;
    }

    /**
     * Gets the value of the read property.
     *
     * @return possible object is {@link String }
     */
    public String getRead() {
        return read;
    }

    /**
     * Sets the value of the read property.
     *
     * @param value allowed object is {@link String }
     */
    public void setRead(String value) {
        this.read = value;
    }

    /**
     * Gets the value of the callerId property.
     *
     * @return possible object is {@link String }
     */
    public String getCallerId() {
        return callerId;
    }

    /**
     * Sets the value of the callerId property.
     *
     * @param value allowed object is {@link String }
     */
    public void setCallerId(String value) {
        this.callerId = value;
    }

    /**
     * Gets the value of the callerName property.
     *
     * @return possible object is {@link String }
     */
    public String getCallerName() {
        return callerName;
    }

    /**
     * Sets the value of the callerName property.
     *
     * @param value allowed object is {@link String }
     */
    public void setCallerName(String value) {
        this.callerName = value;
    }

    /**
     * Gets the value of the arrivalTime property.
     *
     * @return possible object is {@link String }
     */
    public String getArrivalTime() {
        return arrivalTime;
    }

    /**
     * Sets the value of the arrivalTime property.
     *
     * @param value allowed object is {@link String }
     */
    public void setArrivalTime(String value) {
        this.arrivalTime = value;
    }

    /**
     * Gets the value of the localArrivalTime property.
     *
     * @return possible object is {@link String }
     */
    public String getLocalArrivalTime() {
        return localArrivalTime;
    }

    /**
     * Sets the value of the localArrivalTime property.
     *
     * @param value allowed object is {@link String }
     */
    public void setLocalArrivalTime(String value) {
        this.localArrivalTime = value;
    }

    /**
     * Gets the value of the priority property.
     *
     * @return possible object is {@link String }
     */
    public String getPriority() {
        return priority;
    }

    /**
     * Sets the value of the priority property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPriority(String value) {
        this.priority = value;
    }

    /**
     * Gets the value of the sensitivity property.
     *
     * @return possible object is {@link String }
     */
    public String getSensitivity() {
        return sensitivity;
    }

    /**
     * Sets the value of the sensitivity property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSensitivity(String value) {
        this.sensitivity = value;
    }

    /**
     * Gets the value of the size property.
     *
     * @return possible object is {@link String }
     */
    public String getSize() {
        return size;
    }

    /**
     * Sets the value of the size property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSize(String value) {
        this.size = value;
    }

    /**
     * Gets the value of the duration property.
     *
     * @return possible object is {@link String }
     */
    public String getDuration() {
        return duration;
    }

    /**
     * Sets the value of the duration property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDuration(String value) {
        this.duration = value;
    }

    /**
     * Gets the value of the imapUid property.
     *
     * @return possible object is {@link String }
     */
    public String getIMAPUid() {
        return imapUid;
    }

    /**
     * Sets the value of the imapUid property.
     *
     * @param value allowed object is {@link String }
     */
    public void setIMAPUid(String value) {
        this.imapUid = value;
    }

    /**
     * Gets the value of the fromSub property.
     *
     * @return possible object is {@link String }
     */
    public String getFromSub() {
        return fromSub;
    }

    /**
     * Sets the value of the fromSub property.
     *
     * @param value allowed object is {@link String }
     */
    public void setFromSub(String value) {
        this.fromSub = value;
    }

    /**
     * Gets the value of the fromVmIntSub property.
     *
     * @return possible object is {@link String }
     */
    public String getFromVmIntSub() {
        return fromVmIntSub;
    }

    /**
     * Sets the value of the fromVmIntSub property.
     *
     * @param value allowed object is {@link String }
     */
    public void setFromVmIntSub(String value) {
        this.fromVmIntSub = value;
    }

}
