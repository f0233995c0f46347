package com.cisco.uc.soap.v2.system.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response includes the versions of both the Unified CM IME server and top-level releases.
 * 
 *  <p>Java class for ProductInformation complex type.
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * <complexType name="ProductInformation">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="version" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="copyrightNotice" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="helpUrl" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="licenseUrl" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProductInformation", propOrder = {
    "version",
    "copyrightNotice",
    "helpUrl",
    "licenseUrl"
})
public class ProductInformation {

    // required = true marks the element mandatory in the schema, but nothing in this class rejects
    // null, and a null field is left out when marshalled.
    @XmlElement(required = true)
    protected String version;
    // propOrder names these fields, so renaming a field means updating propOrder as well, or JAXB
    // cannot build its context.
    @XmlElement(required = true)
    protected String copyrightNotice;
    @XmlElement(required = true)
    protected String helpUrl;
    @XmlElement(required = true)
    protected String licenseUrl;

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        // Stored as given; no format check is made on the version text.
        this.version = value;
    }

    /**
     * Gets the value of the copyrightNotice property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCopyrightNotice() {
        return copyrightNotice;
    }

    /**
     * Sets the value of the copyrightNotice property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCopyrightNotice(String value) {
        this.copyrightNotice = value;
    }

    /**
     * Gets the value of the helpUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHelpUrl() {
        // Null until set or unmarshalled; there is no default value.
        return helpUrl;
    }

    /**
     * Sets the value of the helpUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHelpUrl(String value) {
        // A plain String, so nothing checks that the value is a well-formed URL.
        this.helpUrl = value;
    }

    /**
     * Gets the value of the licenseUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLicenseUrl() {
        return licenseUrl;
    }

    /**
     * Sets the value of the licenseUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLicenseUrl(String value) {
        this.licenseUrl = value;
    }

}
