/*
 * The client-side contract of the urn:Authentication SOAP port, from which JAX-WS builds proxies.
 * Each operation is sent as a wrapped document: its parameters become children of a request
 * wrapper element (Login, Logout, RenewLogin), and the reply is read through the matching Response
 * wrapper class. login returns nothing directly; it fills its two OUT Holders with the SessionId
 * and PropInfo from LoginResponse. logout and renewLogin each take a SessionId string, and
 * renewLogin returns the Status element of RenewLoginResponse.
 */
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.authentication;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "urn:Authentication", name = "AuthenticationSoap")
@XmlSeeAlso({ ObjectFactory.class })
public interface AuthenticationSoap {

  /**
   *
   * @param sessionId
   */
  @WebMethod(operationName = "Logout", action = "#Logout")
  @RequestWrapper(localName = "Logout", targetNamespace = "urn:Authentication", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.authentication.Logout")
  @ResponseWrapper(localName = "LogoutResponse", targetNamespace = "urn:Authentication", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.authentication.LogoutResponse")
  public void logout(@WebParam(name = "SessionId", targetNamespace = "urn:Authentication") String sessionId);

  /**
   *
   * @param sessionId
   * @return
   *         returns java.lang.String
   */
  @WebMethod(operationName = "RenewLogin", action = "#RenewLogin")
  @WebResult(name = "Status", targetNamespace = "urn:Authentication")
  @RequestWrapper(localName = "RenewLogin", targetNamespace = "urn:Authentication", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.authentication.RenewLogin")
  @ResponseWrapper(localName = "RenewLoginResponse", targetNamespace = "urn:Authentication", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.authentication.RenewLoginResponse")
  public String renewLogin(@WebParam(name = "SessionId", targetNamespace = "urn:Authentication") String sessionId);

  /**
   *
   * @param authType
   * @param userName
   * @param password
   * @param propIds
   * @param propInfo
   * @param sessionId
   */
  @WebMethod(operationName = "Login", action = "#Login")
  @RequestWrapper(localName = "Login", targetNamespace = "urn:Authentication", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.authentication.Login")
  @ResponseWrapper(localName = "LoginResponse", targetNamespace = "urn:Authentication", className = "com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.authentication.LoginResponse")
  public void login(
      @WebParam(name = "UserName", targetNamespace = "urn:Authentication") java.lang.String userName,
      @WebParam(name = "Password", targetNamespace = "urn:Authentication") java.lang.String password,
      @WebParam(name = "AuthType", targetNamespace = "urn:Authentication") java.lang.String authType,
      @WebParam(name = "PropIds", targetNamespace = "urn:Authentication") Login.PropIds propIds,
      @WebParam(name = "SessionId", targetNamespace = "urn:Authentication", mode = WebParam.Mode.OUT) javax.xml.ws.Holder<java.lang.String> sessionId,
      @WebParam(name = "PropInfo", targetNamespace = "urn:Authentication", mode = WebParam.Mode.OUT) javax.xml.ws.Holder<LoginResponse.PropInfo> propInfo);
}
