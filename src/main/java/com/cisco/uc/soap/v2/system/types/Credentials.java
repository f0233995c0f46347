/*
 * Carries one sign-in as three elements in propOrder: the authenticating service, the username and
 * the password. Access is by field, so JAXB reads and writes the fields directly, and the
 * accessors serve Java callers only. No method checks or changes a value; each setter stores what
 * it is given and each getter returns it.
 */
package com.cisco.uc.soap.v2.system.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * The username and password a client sets for one authenticating service.
 * 
 *  <p>Java class for Credentials complex type.
 * 
 * 
 * <pre>
 * &lt;complexType name="Credentials">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="authenticatingService" type="{http://system.v2.soap.uc.cisco.com/types}AuthenticatingService"/>
 *         &lt;element name="username" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="password" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Credentials", propOrder = {
    "authenticatingService",
    "username",
    "password"
})
public class Credentials {

    // Picks the service these credentials belong to; all three fields are marked required for the
    // schema, but none of the setters checks for null.
    @XmlElement(required = true)
    protected AuthenticatingService authenticatingService;
    // Stored unchanged, with no trimming or case folding.
    @XmlElement(required = true)
    protected String username;
    @XmlElement(required = true)
    protected String password;

    /**
     * Gets the value of the authenticatingService property.
     * 
     * @return
     *     possible object is
     *     {@link AuthenticatingService }
     *     
     */
    public AuthenticatingService getAuthenticatingService() {
        return authenticatingService;
    }

    /**
     * Sets the value of the authenticatingService property.
     * 
     * @param value
     *     allowed object is
     *     {@link AuthenticatingService }
     *     
     */
    public void setAuthenticatingService(AuthenticatingService value) {
        // Replaces only the service reference; the username and password stay as they were unless
        // they are set too.
        this.authenticatingService = value;
    }

    /**
     * Gets the value of the username property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsername() {
        return username;
    }

    /**
     * Sets the value of the username property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUsername(String value) {
        this.username = value;
    }

    /**
     * Gets the value of the password property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPassword(String value) {
        // Stores the reference as given; getPassword returns the same String.
        this.password = value;
    }

}
