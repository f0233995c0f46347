package com.cisco.uc.soap.v2.base;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 The Error is embedded in Response and Notification only to carry the Error code returned.
 *                 When the Error is missing (null) the Response of Notification is considered a success.
 *                 
 * 
 * <p>Java class for Error complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Error">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="code" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="details" type="{http://v2.soap.uc.cisco.com/Base}ErrorDetail" maxOccurs="unbounded" minOccurs="0"/>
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
    "code",
    "details"
})
@XmlRootElement(name = "Error")
public class Error {

    // Primitive, so an Error always carries a code; an unset one goes out as 0.
    protected int code;
    // Stays null until first needed; a null or empty list writes no details elements.
    protected List<ErrorDetail> details;

    /**
     * Gets the value of the code property.
     * 
     */
    public int getCode() {
        return code;
    }

    /**
     * Sets the value of the code property.
     * 
     */
    public void setCode(int value) {
        // No range is enforced on the code.
        this.code = value;
    }

    /**
     * Gets the value of the details property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the details property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDetails().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ErrorDetail }
     * 
     * 
     */
    public List<ErrorDetail> getDetails() {
        // Lazy creation means this getter never returns null, so callers can add entries without a
        // null check; repeated calls return the same list.
        if (details == null) {
            details = new ArrayList<ErrorDetail>();
        }
        return this.details;
    }

}
