package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging;

import java.util.ArrayList;
import java.util.List;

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
 * <pre>&lt;complexType> 
 *   &lt;complexContent> 
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"> 
 *       &lt;sequence> 
 *         &lt;element name="MessageErr" nillable="true"/> 
 *       &lt;/sequence> 
 *     &lt;/restriction> 
 *   &lt;/complexContent> 
 * &lt;/complexType></pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "messageErr"
})
@XmlRootElement(name = "SetMessagePropsResponse")
public class SetMessagePropsResponse {

    // A nil MessageErr element unmarshals to null, so test for null before reading it. A
    // MessageErr present with no Info children gives an empty list instead.
    @XmlElement(name = "MessageErr", required = true, nillable = true)
    protected SetMessagePropsResponse.MessageErr messageErr;

    /**
     * Gets the value of the messageErr property.
     * 
     * @return
     *     possible object is
     *     {@link SetMessagePropsResponse.MessageErr }
     *     
     */
    public SetMessagePropsResponse.MessageErr getMessageErr() {
        return messageErr;
    }

    /**
     * Sets the value of the messageErr property.
     * 
     * @param value
     *     allowed object is
     *     {@link SetMessagePropsResponse.MessageErr }
     *     
     */
    public void setMessageErr(SetMessagePropsResponse.MessageErr value) {
        this.messageErr = value;
    }


    /**
     * <p>Java class for anonymous complex type. 
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>&lt;complexType> 
     *   &lt;complexContent> 
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"> 
     *       &lt;sequence> 
     *         &lt;element name="Info" maxOccurs="unbounded" minOccurs="0"/> 
     *       &lt;/sequence> 
     *     &lt;/restriction> 
     *   &lt;/complexContent> 
     * &lt;/complexType></pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "info"
    })
    public static class MessageErr {

        // The element name Info is explicit and lives in the urn:Messaging namespace set in
        // package-info.
        @XmlElement(name = "Info")
        protected List<Info> info;

        /**
         * Gets the value of the info property.
         * 
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the info property.
         * 
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getInfo().add(newItem);
         * </pre>
         * 
         * 
         * <p>Objects of the following type(s) are allowed in the list
         * {@link Info }
         * 
         * 
         */
        public List<Info> getInfo() {
            // Created on first access, so callers iterating a response without Info entries get an
            // empty list, not null. Adding to it changes what this object would marshal.
            if (info == null) {
                info = new ArrayList<Info>();
            }
            return this.info;
        }

    }

}
