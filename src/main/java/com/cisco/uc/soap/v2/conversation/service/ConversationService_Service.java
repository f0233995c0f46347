/*
 * Client-side JAX-WS service that finds the ConversationService WSDL and hands out typed proxies
 * for its ConversationServiceSOAP port. A static block builds the default WSDL URL once, when the
 * class loads. The no-argument constructor uses that URL with SERVICE, while the other
 * constructors take a caller-supplied WSDL and, optionally, a service name. Both port getters pass
 * the port QName and the ConversationService interface to Service.getPort, which builds the proxy.
 */
package com.cisco.uc.soap.v2.conversation.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ConversationService",
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/ConversationService.wsdl",
                  targetNamespace = "http://service.conversation.v2.soap.uc.cisco.com")
public class ConversationService_Service extends Service {

    /**
     * Stays null if the URL constructor throws, because the error is only printed; the no-argument
     * constructor then passes null to Service.
     */
    public final static URL WSDL_LOCATION;

    /**
     * These qualified names must match the service and port names in the WSDL, or neither super
     * nor getPort can find them.
     */
    public final static QName SERVICE = new QName("http://service.conversation.v2.soap.uc.cisco.com", "ConversationService");
    public final static QName ConversationServiceSOAP = new QName("http://service.conversation.v2.soap.uc.cisco.com", "ConversationServiceSOAP");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/ConversationService.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/ConversationService.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public ConversationService_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public ConversationService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ConversationService_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    

    /**
     *
     * @return
     *     returns ConversationService
     */
    @WebEndpoint(name = "ConversationServiceSOAP")
    public ConversationService getConversationServiceSOAP() {
        return super.getPort(ConversationServiceSOAP, ConversationService.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ConversationService
     */
    @WebEndpoint(name = "ConversationServiceSOAP")
    public ConversationService getConversationServiceSOAP(WebServiceFeature... features) {
        return super.getPort(ConversationServiceSOAP, ConversationService.class, features);
    }

}
