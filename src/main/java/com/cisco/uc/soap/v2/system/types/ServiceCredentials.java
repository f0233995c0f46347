package com.cisco.uc.soap.v2.system.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *  <p>Java class for ServiceCredentials complex type.
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * <complexType name="ServiceCredentials">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="authenticatingService" type="{http://system.v2.soap.uc.cisco.com/types}AuthenticatingService"/>
 *         <element name="useCredentialsFrom" type="{http://system.v2.soap.uc.cisco.com/types}AuthenticatingService"/>
 *         <element name="usernameData" type="{http://system.v2.soap.uc.cisco.com/types}UsernameData"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceCredentials", propOrder = {
    "authenticatingService",
    "useCredentialsFrom",
    "usernameData"
})
public class ServiceCredentials 
{
    // authenticatingService and useCredentialsFrom share a type but are independent; both start
    // null, not NOT_SET.
    @XmlElement(required = true)
    protected AuthenticatingService authenticatingService;
    @XmlElement(required = true)
    protected AuthenticatingService useCredentialsFrom;
    // Held by reference; later changes to the UsernameData passed to setUsernameData show through
    // this object.
    @XmlElement(required = true)
    protected UsernameData usernameData;

    /**
     * Specifies the service that authenticates the user. 
     * Valid values: <ul>
     * <li>CUCM Indicates that Unified CM services authenticate the user.</li>
     * <li>LDAP Indicates that the LDAP server authenticates the user.</li>
     * <li>CUP Indicates that CUP authenticates the user.</li>
     * <li>WEBCONF Indicates that the WebExConference server authenticates the user.</li>
     * </ul>
     */
    
    public AuthenticatingService getAuthenticatingService() 
    {
        return authenticatingService;
    }

    
    /**
     * Specifies the service that authenticates the user.
     * Valid values: <ul>
     * <li>CUCM service indicates that Unified CM services authenticate the user.</li>
     * <li>LDAP indicates that the LDAP server authenticates the user.</li>
     * <li>CUP indicates that CUP authenticates the user.</li>
     * <li>WEBCONF indicates that the WebEx conference server authenticates the user.</li>
     * </ul>
     * 
     */
    public void setAuthenticatingService(AuthenticatingService value) 
    {
        // Any constant is stored as given, including NOT_SET and VOICEMAIL; no check runs here.
        this.authenticatingService = value;
    }

    /**
     *<p>Specifies the service whose credentials are used to authenticate the user.
     * 
     * <p>Valid Values:<ul>
     * <li>CUCM - Use Unified CM services.</li>
     * <li>LDAP - Use the LDAP server.</li>
     * <li>CUP - Use CUP.</li>
     * <li>WEBCONF - Use the WebEx conference server.</li>
     * </ul>
     * 
     * @return
     *     possible object is
     *     {@link AuthenticatingService }
     *     
     */
    public AuthenticatingService getUseCredentialsFrom() 
    {
        return useCredentialsFrom;
    }

    /**
     * <p>Specifies the service whose credentials are used to authenticate the user.
     * 
     * <p>Valid Values:<ul>
     * <li>CUCM - Use Unified CM services.</li>
     * <li>LDAP - Use the LDAP server.</li>
     * <li>CUP - Use CUP.</li>
     * <li>WEBCONF - Use the WebEx conferencing server.</li>
     * </ul>
     * 
     * @param value
     *     allowed object is
     *     {@link AuthenticatingService }
     *     
     */
    public void setUseCredentialsFrom(AuthenticatingService value) 
    {
        // Nothing ties this to authenticatingService; the two may match or differ.
        this.useCredentialsFrom = value;
    }

    /**
     *<p>Provides access to the following elements:
     *<ul> 
     * <li><p>username<p>Username with which to authenticate
     * <li><p>cached <p> Indicates whether the username is cached
     *</ul>
     * @return
     *     possible object is
     *     {@link UsernameData }
     *     
     */
    public UsernameData getUsernameData() 
    {
        // Returns the held instance itself, not a copy; null until set or unmarshalled.
        return usernameData;
    }

    /**
     *<p>Contains fields for username credentials data.
     * 
     * @param value
     *     allowed object is
     *     {@link UsernameData }
     *     
     */
    public void setUsernameData(UsernameData value) 
    {
        this.usernameData = value;
    }

}
