/*
 * Client-side JAX-WS service that loads the contact service description and hands out typed
 * ContactService proxies bound to the ContactServiceSOAP port. A static initializer resolves the
 * default description URL once, and the no-argument constructor uses it. The other constructors
 * take a location supplied by the caller and, optionally, a different service name. Each
 * getContactServiceSOAP call asks the Service base class for a port proxy identified by the port
 * QName.
 */
package com.cisco.uc.soap.v2.contact.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ContactService", 
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/ContactService.wsdl",
                  targetNamespace = "http://service.contact.v2.soap.uc.cisco.com") 
public class ContactService_Service extends Service {

    /**
     * Stays null when the URL literal cannot be parsed, because the catch only prints the error;
     * the no-argument constructor then hands that null to Service.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://service.contact.v2.soap.uc.cisco.com", "ContactService");
    /**
     * Identifies the port that both getContactServiceSOAP overloads request from the base class.
     */
    public final static QName ContactServiceSOAP = new QName("http://service.contact.v2.soap.uc.cisco.com", "ContactServiceSOAP");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/ContactService.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/ContactService.wsdl");
        }
        WSDL_LOCATION = url;
    }

    /**
     * Uses the fixed SERVICE name with the given description location.
     */
    public ContactService_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public ContactService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ContactService_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    


    /**
     *
     * @return
     *     returns ContactService
     */
    @WebEndpoint(name = "ContactServiceSOAP")
    public ContactService getContactServiceSOAP() {
        return super.getPort(ContactServiceSOAP, ContactService.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ContactService
     */
    @WebEndpoint(name = "ContactServiceSOAP")
    public ContactService getContactServiceSOAP(WebServiceFeature... features) {
        return super.getPort(ContactServiceSOAP, ContactService.class, features);
    }

}
