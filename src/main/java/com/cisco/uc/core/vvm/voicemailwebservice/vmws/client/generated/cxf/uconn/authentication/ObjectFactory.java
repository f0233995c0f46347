package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.authentication;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.authentication package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.authentication
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Login.PropIds }
     *
     */
    public Login.PropIds createLoginPropIds() {
        // Each method returns a new, empty instance. Nested types such as Login.PropIds are named
        // after their outer class.
        return new Login.PropIds();
    }

    /**
     * Create an instance of {@link RenewLogin }
     *
     */
    public RenewLogin createRenewLogin() {
        return new RenewLogin();
    }

    /**
     * Create an instance of {@link LoginResponse }
     *
     */
    public LoginResponse createLoginResponse() {
        return new LoginResponse();
    }

    /**
     * Create an instance of {@link Login }
     *
     */
    public Login createLogin() {
        return new Login();
    }

    /**
     * Create an instance of {@link LoginResponse.PropInfo }
     *
     */
    public LoginResponse.PropInfo createLoginResponsePropInfo() {
        // A new PropInfo holds no Info entries until getInfo is called and filled.
        return new LoginResponse.PropInfo();
    }

    /**
     * Create an instance of {@link Info.Vals }
     *
     */
    public Info.Vals createInfoVals() {
        return new Info.Vals();
    }

    /**
     * Create an instance of {@link Logout }
     *
     */
    public Logout createLogout() {
        return new Logout();
    }

    /**
     * Create an instance of {@link RenewLoginResponse }
     *
     */
    public RenewLoginResponse createRenewLoginResponse() {
        return new RenewLoginResponse();
    }

    /**
     * Create an instance of {@link LogoutResponse }
     *
     */
    public LogoutResponse createLogoutResponse() {
        // LogoutResponse has no fields. It only matches the empty response element.
        return new LogoutResponse();
    }

    /**
     * Create an instance of {@link Info }
     *
     */
    public Info createInfo() {
        return new Info();
    }

}
