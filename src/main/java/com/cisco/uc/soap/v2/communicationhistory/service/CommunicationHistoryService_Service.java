/*
 * JAX-WS client factory for the CommunicationHistoryService WSDL service. A static initializer
 * resolves a fixed WSDL URL once. The constructors pass either that URL or one supplied by the
 * caller, plus a service QName, to javax.xml.ws.Service. getCommunicationHistoryServiceSOAP then
 * asks that Service for a typed proxy bound to the CommunicationHistoryServiceSOAP port.
 */
package com.cisco.uc.soap.v2.communicationhistory.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "CommunicationHistoryService", 
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/CommunicationHistoryService.wsdl",
                  targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") 
public class CommunicationHistoryService_Service
  extends Service
{

  /**
   * Default WSDL location, assigned exactly once by the static block below. It is null when the
   * URL string cannot be parsed.
   */
  public final static URL WSDL_LOCATION;
  /**
   * These QNames must match the service and port names in the WSDL, because Service looks up its
   * definitions by them.
   */
  public final static QName SERVICE = new QName("http://service.communicationhistory.v2.soap.uc.cisco.com", "CommunicationHistoryService");
  public final static QName CommunicationHistoryServiceSOAP = new QName("http://service.communicationhistory.v2.soap.uc.cisco.com", "CommunicationHistoryServiceSOAP");

  static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/CommunicationHistoryService.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/CommunicationHistoryService.wsdl");
        }
        WSDL_LOCATION = url;
    }

  public CommunicationHistoryService_Service(URL wsdlLocation) {
      super(wsdlLocation, SERVICE);
  }
  
  public CommunicationHistoryService_Service(URL wsdlLocation, QName serviceName) {
      super(wsdlLocation, serviceName);
  }

  public CommunicationHistoryService_Service() {
      super(WSDL_LOCATION, SERVICE);
  }

  /**
   *
   * @return
   *     returns CommunicationHistoryService
   */
  @WebEndpoint(name = "CommunicationHistoryServiceSOAP")
  public CommunicationHistoryService getCommunicationHistoryServiceSOAP() {
      // Each call asks the Service for a proxy that implements CommunicationHistoryService on the
      // named port. Methods called on that proxy are sent as SOAP requests.
      return super.getPort(CommunicationHistoryServiceSOAP, CommunicationHistoryService.class);
  }
 
    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CommunicationHistoryService
     */
    @WebEndpoint(name = "CommunicationHistoryServiceSOAP")
    public CommunicationHistoryService getCommunicationHistoryServiceSOAP(WebServiceFeature... features) {
        return super.getPort(CommunicationHistoryServiceSOAP, CommunicationHistoryService.class, features);
    }
}
