/*
 * Carries one set of login credentials (user name, password, credential type and a remember-me
 * flag) as a serializable value that JAXB can write to and read from a credentials XML element.
 * With field access, JAXB binds the private fields directly under the element names given and uses
 * the no-argument constructor when reading. After construction, only setRememberMe changes an
 * object.
 */
package com.cisco.uc.core.common.system;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "credentials" )
@XmlAccessorType(XmlAccessType.FIELD)
public final class CredentialsDataCore implements Serializable {
    static final long serialVersionUID = 1206882801434453468L;

    @XmlElement(name = "username")
    private String username = "";

    @XmlElement(name = "password")
    private String password = "";

    @XmlElement(name = "credentialsType")
    private CredentialsType credentialsType;

    /**
     * Defaults to true for objects made by the no-argument constructor; the three-argument
     * constructor sets it to false instead.
     */
    @XmlElement(name = "rememberMe")
    private Boolean rememberMe = true;                                // saves the credentials for future use

    /**
     * Default constructor
     */
    public CredentialsDataCore(){
    }

    /**
     * Constructor
     * @param credentialsType
     * @param userName
     * @param password
     */
    public CredentialsDataCore(final CredentialsType credentialsType, final String userName, final String password) {
        // Delegates with rememberMe false, so isRememberMeEnabled() on new
        // CredentialsDataCore(type, "u", "p") returns false until setRememberMe(true) is called.
        this(credentialsType, userName, password, false);
    }

    /**
     * Constructor
     * @param credentialsType
     * @param userName
     * @param password
     * @param rememberMe
     */
    public CredentialsDataCore(final CredentialsType credentialsType, final String userName, final String password, final boolean rememberMe) {
        this.credentialsType = credentialsType;
        this.username = userName;
        this.password = password;
        this.rememberMe = rememberMe;
    }

    public CredentialsType getCredentialsType() {
        return credentialsType;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public Boolean isRememberMeEnabled() {
        return rememberMe;
    }

    /**
     * To enable / disable rememberMe
     * @param rememberMe
     */
    public void setRememberMe(final boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    /**
     * Returns String representation of  Credentials
     */
    @Override
    public String toString() {
        // Only the type and the flag are printed, and username and password are left out, e.g.
        // "CredentialsType: PHONE_SERVICE, Remember: false".
        String retValue = "CredentialsType: "+ credentialsType + ", Remember: " + rememberMe;
        return retValue;
    }
}
