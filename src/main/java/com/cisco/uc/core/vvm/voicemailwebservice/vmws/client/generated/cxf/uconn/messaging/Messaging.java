/*
 * Exposes the urn:Messaging SOAP service as a JAX-WS Service. A static initializer resolves a
 * fixed default WSDL URL once, when the class loads. The constructors hand a WSDL URL and a
 * service QName to Service. getMessagingSoap then asks Service for a proxy that implements
 * MessagingSoap on the MessagingSoap port.
 */
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "Messaging", targetNamespace = "urn:Messaging", wsdlLocation = "file:/C:/proteus-trunk/vvm-vmws-client-generated/target/checkout/src/main/resources/CiscoUnityConnectionWSDL/Messaging.wsdl")
public class Messaging extends Service {

    /**
     * Null when the fixed URL string cannot be parsed; the no-argument constructor then passes
     * that null on to Service.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("urn:Messaging", "Messaging");
    public final static QName MessagingSoap = new QName("urn:Messaging", "MessagingSoap");
    static {
        // Starting from null lets the final field be assigned exactly once, on both the success
        // path and the failure path.
        URL url = null;
        try {
            url = new URL("file:/C:/proteus-trunk/vvm-vmws-client-generated/target/checkout/src/main/resources/CiscoUnityConnectionWSDL/Messaging.wsdl");
        } catch (MalformedURLException e) {
            // The failure is only printed, so class loading still succeeds and WSDL_LOCATION is
            // left null.
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus-trunk/vvm-vmws-client-generated/target/checkout/src/main/resources/CiscoUnityConnectionWSDL/Messaging.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public Messaging(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public Messaging(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public Messaging() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    /**
     * 
     * @return
     *     returns MessagingSoap
     */
    @WebEndpoint(name = "MessagingSoap")
    public MessagingSoap getMessagingSoap() {
        // The first MessagingSoap resolves to the static QName field and the second, through
        // .class, to the interface, so the same identifier names both the port and its Java type.
        return super.getPort(MessagingSoap, MessagingSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns MessagingSoap
     */
    @WebEndpoint(name = "MessagingSoap")
    public MessagingSoap getMessagingSoap(WebServiceFeature... features) {
        return super.getPort(MessagingSoap, MessagingSoap.class, features);
    }

}
