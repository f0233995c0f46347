/*
 * Declares the client-side contract for the three SOAP operations of urn:Authentication, which the
 * Authentication service turns into a proxy. Login sends a user name, password, auth type and an
 * optional list of requested property ids. Its results come back through two Holder out-parameters
 * rather than a return value: the session id string and the PropInfo list of Info entries, both
 * unwrapped from LoginResponse. Logout and RenewLogin each take a session id string, the same
 * SessionId element that login fills. RenewLogin returns the Status element of RenewLoginResponse
 * as a plain string. The request and response wrapper classes named in the annotations must exist
 * with those exact names, or the runtime cannot marshal the calls.
 */
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.authentication;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The namespace and name must match the port QName that Authentication uses in getPort, so that
 * the proxy binds to the right port type.
 */
@WebService(targetNamespace = "urn:Authentication", name = "AuthenticationSoap")
@XmlSeeAlso({
    // Registers every wrapper and nested type in the package with JAXB, including Info and
    // Info.Vals, which appear only inside LoginResponse.
    ObjectFactory.class
})
public interface AuthenticationSoap {


    /**
     *
     * @param userName
     * @param authType
     * @param password
     * @param propIds
     * @param sessionId
     * @param propInfo
     */
    @WebMethod(operationName = "Login", action = "#Login")
    @RequestWrapper(localName = "Login", targetNamespace = "urn:Authentication", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.authentication.Login")
    @ResponseWrapper(localName = "LoginResponse", targetNamespace = "urn:Authentication", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.authentication.LoginResponse")
    public void login(
        @WebParam(name = "UserName", targetNamespace = "urn:Authentication")
        String userName,
        @WebParam(name = "Password", targetNamespace = "urn:Authentication")
        String password,
        @WebParam(name = "AuthType", targetNamespace = "urn:Authentication")
        String authType,
        @WebParam(name = "PropIds", targetNamespace = "urn:Authentication")
        Login.PropIds propIds,
        @WebParam(name = "SessionId", targetNamespace = "urn:Authentication", mode = WebParam.Mode.OUT)
        Holder<String> sessionId,
        @WebParam(name = "PropInfo", targetNamespace = "urn:Authentication", mode = WebParam.Mode.OUT)
        Holder<LoginResponse.PropInfo> propInfo);

    /**
     *
     * @param sessionId
     */
    @WebMethod(operationName = "Logout", action = "#Logout")
    @RequestWrapper(localName = "Logout", targetNamespace = "urn:Authentication", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.authentication.Logout")
    @ResponseWrapper(localName = "LogoutResponse", targetNamespace = "urn:Authentication", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.authentication.LogoutResponse")
    public void logout(
        @WebParam(name = "SessionId", targetNamespace = "urn:Authentication")
        String sessionId);

    /**
     *
     * @param sessionId
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "RenewLogin", action = "#RenewLogin")
    @WebResult(name = "Status", targetNamespace = "urn:Authentication")
    @RequestWrapper(localName = "RenewLogin", targetNamespace = "urn:Authentication", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.authentication.RenewLogin")
    @ResponseWrapper(localName = "RenewLoginResponse", targetNamespace = "urn:Authentication", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.authentication.RenewLoginResponse")
    public String renewLogin(
        @WebParam(name = "SessionId", targetNamespace = "urn:Authentication")
        String sessionId);

}
