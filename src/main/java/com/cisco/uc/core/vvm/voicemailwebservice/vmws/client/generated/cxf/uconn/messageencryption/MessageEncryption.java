/*
 * Builds the JAX-WS service object for the urn:MessageEncryption namespace and hands out
 * MessageEncryptionSoap proxies. A static block fixes a default WSDL URL once, at class load. The
 * constructors use either that default or a WSDL location and service name given by the caller.
 * Each getMessageEncryptionSoap call asks the Service base class for a new port proxy.
 */
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "MessageEncryption", 
                  wsdlLocation = "file:/C:/proteus-trunk/vvm-vmws-client-generated/target/checkout/src/main/resources/CiscoUnityConnectionWSDL/MessageEncryption.wsdl",
                  targetNamespace = "urn:MessageEncryption") 
public class MessageEncryption extends Service {

    /**
     * Set once in the static block below. It is null if the URL constructor threw, and the
     * no-argument constructor then passes that null to Service.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("urn:MessageEncryption", "MessageEncryption");
    public final static QName MessageEncryptionSoap = new QName("urn:MessageEncryption", "MessageEncryptionSoap");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus-trunk/vvm-vmws-client-generated/target/checkout/src/main/resources/CiscoUnityConnectionWSDL/MessageEncryption.wsdl");
        } catch (MalformedURLException e) {
            // A failure is only reported on standard error, so the class still loads with
            // WSDL_LOCATION left null.
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus-trunk/vvm-vmws-client-generated/target/checkout/src/main/resources/CiscoUnityConnectionWSDL/MessageEncryption.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public MessageEncryption(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    /**
     * Lets a caller bind to a WSDL whose service element has a different name.
     */
    public MessageEncryption(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public MessageEncryption() {
        super(WSDL_LOCATION, SERVICE);
    }
    

    /**
     * 
     * @return
     *     returns MessageEncryptionSoap
     */
    @WebEndpoint(name = "MessageEncryptionSoap")
    public MessageEncryptionSoap getMessageEncryptionSoap() {
        // Passing the port QName as well as the interface selects the endpoint named
        // MessageEncryptionSoap in the WSDL.
        return super.getPort(MessageEncryptionSoap, MessageEncryptionSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns MessageEncryptionSoap
     */
    @WebEndpoint(name = "MessageEncryptionSoap")
    public MessageEncryptionSoap getMessageEncryptionSoap(WebServiceFeature... features) {
        // Same lookup as above, with the given features applied to the returned proxy.
        return super.getPort(MessageEncryptionSoap, MessageEncryptionSoap.class, features);
    }

}
