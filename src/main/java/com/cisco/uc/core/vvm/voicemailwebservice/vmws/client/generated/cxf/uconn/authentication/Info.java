package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.authentication;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Property info.
 *
 *             <p>Java class for Info complex type.
 *
 *             <p>The following schema fragment specifies the expected content contained within this class.
 *
 *             <pre>
 * &lt;complexType name="Info">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ValNum" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="Vals" type="{urn:Authentication}AuthenticationStrings"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 *             </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Info", propOrder = {
    "name",
    "valNum",
    "vals"
})
public class Info {

    // propOrder writes Name, ValNum, Vals in that order. The schema uses xs:all, so incoming order
    // may differ. Name is required by the schema, but nothing here rejects null.
    @XmlElement(name = "Name", required = true)
    protected String name;
    // A primitive int, so a missing ValNum reads as 0 and a value is always written out.
    @XmlElement(name = "ValNum")
    protected int valNum;
    // With nillable, a null vals is written as an element marked xsi:nil rather than left out.
    @XmlElement(name = "Vals", required = true, nillable = true)
    protected Vals vals;

    /**
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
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
     * @return
     *     possible object is
     *     {@link Vals }
     *
     */
    public Vals getVals() {
        return vals;
    }

    /**
     * Sets the value of the vals property.
     *
     * @param value
     *     allowed object is
     *     {@link Vals }
     *
     */
    public void setVals(Vals value) {
        this.vals = value;
    }


    /**
     * Array of strings.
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
     *         &lt;element name="string" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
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
        "string"
    })
    public static class Vals {

        // Has no XmlElement, so each entry is written as an element named "string" after the
        // field, in the package namespace.
        protected List<String> string;

        /**
         * Gets the value of the string property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the string property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getString().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         *
         *
         */
        public List<String> getString() {
            // Created on first access so callers never get null. An absent list and an empty one
            // look the same. Changes to the returned list change this object.
            if (string == null) {
                string = new ArrayList<String>();
            }
            return this.string;
        }

    }

}
