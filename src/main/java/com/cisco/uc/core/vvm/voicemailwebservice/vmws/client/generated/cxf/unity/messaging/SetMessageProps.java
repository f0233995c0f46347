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
 *         &lt;element name="SessionId" type="{http://www.w3.org/2001/XMLSchema}string"/> 
 *         &lt;element name="MessageIds" nillable="true"/> 
 *         &lt;element name="PropInfo" nillable="true"/> 
 *       &lt;/sequence> 
 *     &lt;/restriction> 
 *   &lt;/complexContent> 
 * &lt;/complexType></pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sessionId",
    "messageIds",
    "propInfo"
})
@XmlRootElement(name = "SetMessageProps")
public class SetMessageProps {

    // Because access is FIELD, JAXB reads and writes these fields directly, so logic added to the
    // setters below never runs during unmarshalling. A null sessionId is left out of the XML
    // entirely, because required only shapes the generated schema and is not checked when
    // marshalling.
    @XmlElement(name = "SessionId", required = true)
    protected String sessionId;
    // Nillable means a null here is still sent, as an empty MessageIds element marked xsi:nil,
    // instead of being dropped.
    @XmlElement(name = "MessageIds", required = true, nillable = true)
    protected SetMessageProps.MessageIds messageIds;
    // The same nil rule applies as for messageIds. A PropInfo holding an empty list is a different
    // message: an element present with no Info children.
    @XmlElement(name = "PropInfo", required = true, nillable = true)
    protected SetMessageProps.PropInfo propInfo;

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
     * Gets the value of the messageIds property.
     * 
     * @return
     *     possible object is
     *     {@link SetMessageProps.MessageIds }
     *     
     */
    public SetMessageProps.MessageIds getMessageIds() {
        return messageIds;
    }

    /**
     * Sets the value of the messageIds property.
     * 
     * @param value
     *     allowed object is
     *     {@link SetMessageProps.MessageIds }
     *     
     */
    public void setMessageIds(SetMessageProps.MessageIds value) {
        this.messageIds = value;
    }

    /**
     * Gets the value of the propInfo property.
     * 
     * @return
     *     possible object is
     *     {@link SetMessageProps.PropInfo }
     *     
     */
    public SetMessageProps.PropInfo getPropInfo() {
        return propInfo;
    }

    /**
     * Sets the value of the propInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link SetMessageProps.PropInfo }
     *     
     */
    public void setPropInfo(SetMessageProps.PropInfo value) {
        this.propInfo = value;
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
     *         &lt;element name="string" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/> 
     *       &lt;/sequence> 
     *     &lt;/restriction> 
     *   &lt;/complexContent> 
     * &lt;/complexType></pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "string"
    })
    public static class MessageIds {

        // No element name is given, so each id is written as an element called "string", qualified
        // with the package namespace.
        protected List<String> string;

        /**
         * Gets the value of the string property.
         * 
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the string property.
         * 
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getString().add(newItem);
         * </pre>
         * 
         * 
         * <p>Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getString() {
            // The field stays null after unmarshalling a MessageIds with no children, so the
            // getter creates the list here. Callers never get null and add ids through the
            // returned list.
            if (string == null) {
                string = new ArrayList<String>();
            }
            return this.string;
        }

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
    public static class PropInfo {

        // Each entry becomes one Info element in list order. An empty list writes none.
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
            // This is the same lazy creation as in MessageIds. The list returned is the one that
            // gets marshalled.
            if (info == null) {
                info = new ArrayList<Info>();
            }
            return this.info;
        }

    }

}
