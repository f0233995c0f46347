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
 *         &lt;element name="CountInfo" type="{urn:Messaging}Infos" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "countInfo" })
@XmlRootElement(name = "GetMessageCountsResponse")
public class GetMessageCountsResponse {

    // A nil CountInfo in the response reads back as null, so getCountInfo() can return null and
    // callers must check it before calling getInfo().
    @XmlElement(name = "CountInfo", required = true, nillable = true)
    protected GetMessageCountsResponse.CountInfo countInfo;

    /**
     * Gets the value of the countInfo property.
     * 
     * @return possible object is {@link GetMessageCountsResponse.CountInfo }
     * 
     */
    public GetMessageCountsResponse.CountInfo getCountInfo() {
        return countInfo;
    }

    /**
     * Sets the value of the countInfo property.
     * 
     * @param value allowed object is {@link GetMessageCountsResponse.CountInfo }
     * 
     */
    public void setCountInfo(GetMessageCountsResponse.CountInfo value) {
        this.countInfo = value;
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
    public static class CountInfo {

        // Info elements are read into this list in document order. Zero occurrences are allowed,
        // so the field stays null until getInfo() is first called.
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
            // Never returns null. The list is live, so entries added here go straight into the
            // object that is marshalled.
            if (info == null) {
                info = new ArrayList<Info>();
            }
            return this.info;
        }

    }

}
