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
 *         &lt;element name="PropInfo" type="{urn:Messaging}Infos" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "propInfo" })
@XmlRootElement(name = "GetMessagePropsResponse")
public class GetMessagePropsResponse {

    // A nil PropInfo in the response reads back as null, so getPropInfo() can return null and
    // callers must check it before calling getInfo().
    @XmlElement(name = "PropInfo", required = true, nillable = true)
    protected GetMessagePropsResponse.PropInfo propInfo;

    /**
     * Gets the value of the propInfo property.
     * 
     * @return possible object is {@link GetMessagePropsResponse.PropInfo }
     * 
     */
    public GetMessagePropsResponse.PropInfo getPropInfo() {
        return propInfo;
    }

    /**
     * Sets the value of the propInfo property.
     * 
     * @param value allowed object is {@link GetMessagePropsResponse.PropInfo }
     * 
     */
    public void setPropInfo(GetMessagePropsResponse.PropInfo value) {
        this.propInfo = value;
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
     *         &lt;element name="Info" type="{urn:Messaging}Info" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "info" })
    public static class PropInfo {

        // Info elements are read in document order. Zero occurrences leave the field null until
        // getInfo() creates it.
        @XmlElement(name = "Info")
        protected List<Info> info;

        /**
         * Gets the value of the info property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the info
         * property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         *    getInfo().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list {@link Info }
         * 
         * 
         */
        public List<Info> getInfo() {
            // Always returns the same live list, never null; changes made through it are part of
            // the object.
            if (info == null) {
                info = new ArrayList<Info>();
            }
            return this.info;
        }

    }

}
