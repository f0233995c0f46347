package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Info complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Info">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ValNum" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="Vals" type="{urn:Messaging}ArrayOfString" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Info", propOrder = { "name", "valNum", "vals" })
public class Info {

    // Elements are written in the order name, valNum, vals, as set by propOrder. A null name is
    // left out on marshal because required is not enforced.
    @XmlElement(name = "Name", required = true)
    protected String name;
    // This primitive int is always written and defaults to 0. Nothing here keeps it equal to the
    // number of entries in vals. For example, an Info with three strings in vals and valNum never
    // set still sends ValNum 0.
    @XmlElement(name = "ValNum")
    protected int valNum;
    // Nillable means a null vals is sent as an xsi:nil element, while an empty Vals is sent as an
    // element with no children.
    @XmlElement(name = "Vals", required = true, nillable = true)
    protected Info.Vals vals;

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the valNum property.
     * 
     */
    public int getValNum() {
        return valNum;
    }

    /**
     * Sets the value of the valNum property.
     * 
     */
    public void setValNum(int value) {
        this.valNum = value;
    }

    /**
     * Gets the value of the vals property.
     * 
     * @return possible object is {@link Info.Vals }
     * 
     */
    public Info.Vals getVals() {
        return vals;
    }

    /**
     * Sets the value of the vals property.
     * 
     * @param value allowed object is {@link Info.Vals }
     * 
     */
    public void setVals(Info.Vals value) {
        this.vals = value;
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
     *         &lt;element name="string" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "string" })
    public static class Vals {

        // Entries are written as elements named "string", taken from the field name because there
        // is no @XmlElement.
        protected List<String> string;

        /**
         * Gets the value of the string property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the string
         * property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         *    getString().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list {@link String }
         * 
         * 
         */
        public List<String> getString() {
            // Created on first use so the getter never returns null; the list returned is the one
            // that is marshalled.
            if (string == null) {
                string = new ArrayList<String>();
            }
            return this.string;
        }

    }

}
