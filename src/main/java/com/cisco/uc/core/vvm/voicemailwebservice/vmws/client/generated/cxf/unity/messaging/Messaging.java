/*
 * Holds the JAX-WS service for the urn:Messaging SOAP service and hands out client proxies for it.
 * A static block parses one fixed WSDL file URL when the class loads, and the no-argument
 * constructor uses it; the other constructors take a WSDL location from the caller.
 * getMessagingSoap returns a typed MessagingSoap port, with or without WebServiceFeature settings.
 */
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "Messaging",
                  wsdlLocation = "file:/C:/proteus-trunk/vvm-vmws-client-generated/target/checkout/src/main/resources/CiscoUnityWSDL/Messaging.wsdl",
                  targetNamespace = "urn:Messaging")
public class Messaging extends Service {

    /**
     * Stays null if the fixed URL string fails to parse.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("urn:Messaging", "Messaging");
    public final static QName MessagingSoap = new QName("urn:Messaging", "MessagingSoap");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus-trunk/vvm-vmws-client-generated/target/checkout/src/main/resources/CiscoUnityWSDL/Messaging.wsdl");
        } catch (MalformedURLException e) {
            // A parse failure is only printed to standard error, not thrown, so the class still
            // loads.
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus-trunk/vvm-vmws-client-generated/target/checkout/src/main/resources/CiscoUnityWSDL/Messaging.wsdl");
        }
        // The assignment sits after the try block so the final field is set exactly once on both
        // paths.
        WSDL_LOCATION = url;
    }

    public Messaging(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public Messaging(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Depends on WSDL_LOCATION, so it inherits a null location if parsing failed.
     */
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
        // The MessagingSoap QName names the WSDL port whose proxy implements the MessagingSoap
        // interface.
        return super.getPort(MessagingSoap, MessagingSoap.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the
     *            <code>features</code> parameter will have their default values.
     * @return
     *     returns MessagingSoap
     */
    @WebEndpoint(name = "MessagingSoap")
    public MessagingSoap getMessagingSoap(WebServiceFeature... features) {
        return super.getPort(MessagingSoap, MessagingSoap.class, features);
    }

}
