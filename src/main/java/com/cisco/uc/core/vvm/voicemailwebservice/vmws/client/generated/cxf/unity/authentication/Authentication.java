/*
 * A JAX-WS Service for urn:Authentication whose getters return AuthenticationSoap proxies. At
 * class load, a default WSDL URL is parsed into WSDL_LOCATION for the no-argument constructor; the
 * other constructors take the caller's WSDL URL and, optionally, a service QName.
 */
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.authentication;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "Authentication",
  wsdlLocation = "file:/C:/proteus-trunk/vvm-vmws-client-generated/target/checkout/src/main/resources/CiscoUnityWSDL/Authentication.wsdl",
  targetNamespace = "urn:Authentication")
public class Authentication extends Service {

  public final static URL         WSDL_LOCATION;

  public final static QName       SERVICE               = new QName("urn:Authentication", "Authentication");
  public final static QName       AuthenticationSoap    = new QName("urn:Authentication", "AuthenticationSoap");
  static {
    URL url = null;
    try {
      url = new URL(
          "file:/C:/proteus-trunk/vvm-vmws-client-generated/target/checkout/src/main/resources/CiscoUnityWSDL/Authentication.wsdl");
    } catch (MalformedURLException e) {
      // A parse failure is only printed to stderr; class loading goes on with url still null.
      System.err
          .println("Can not initialize the default wsdl from file:/C:/proteus-trunk/vvm-vmws-client-generated/target/checkout/src/main/resources/CiscoUnityWSDL/Authentication.wsdl");
    }
    // Assigned after the try so the final static field is definitely assigned exactly once on both
    // the success and failure paths.
    WSDL_LOCATION = url;
  }

  public Authentication(URL wsdlLocation) {
    super(wsdlLocation, SERVICE);
  }

  public Authentication(URL wsdlLocation, QName serviceName) {
    super(wsdlLocation, serviceName);
  }

  /**
   * WSDL_LOCATION is null here if the default URL failed to parse at class load.
   */
  public Authentication() {
    super(WSDL_LOCATION, SERVICE);
  }

  /**
   *
   * @return
   *         returns AuthenticationSoap
   */
  @WebEndpoint(name = "AuthenticationSoap")
  public AuthenticationSoap getAuthenticationSoap() {
    // The first argument is the port QName field that shares the interface's name; the second is
    // the interface class the proxy implements.
    return super.getPort(AuthenticationSoap, AuthenticationSoap.class);
  }

  /**
   *
   * @param features
   *          A list of {@link javax.xml.ws.WebServiceFeature} to configure on
   *          the proxy.  Supported features not in the
   *          <code>features</code> parameter will have their default values.
   * @return
   *         returns AuthenticationSoap
   */
  @WebEndpoint(name = "AuthenticationSoap")
  public AuthenticationSoap getAuthenticationSoap(WebServiceFeature... features) {
    return super.getPort(AuthenticationSoap, AuthenticationSoap.class, features);
  }

}
