/*
 * Builds the JAX-WS Service from which callers obtain a CallControlSoap proxy. A static block
 * fixes the default WSDL URL once, when the class loads. The constructors hand either that default
 * or a caller's URL and service QName to Service. The getters ask Service for a port bound to the
 * CallControlSoap port QName.
 */
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "CallControl", 
                  wsdlLocation = "file:/C:/proteus-trunk/vvm-vmws-client-generated/target/checkout/src/main/resources/CiscoUnityWSDL/CallControl.wsdl",
                  targetNamespace = "urn:CallControl") 
public class CallControl extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("urn:CallControl", "CallControl");
    /**
     * Port QName given to getPort. In an expression the bare name CallControlSoap means this
     * field, while CallControlSoap.class names the interface.
     */
    public final static QName CallControlSoap = new QName("urn:CallControl", "CallControlSoap");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus-trunk/vvm-vmws-client-generated/target/checkout/src/main/resources/CiscoUnityWSDL/CallControl.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus-trunk/vvm-vmws-client-generated/target/checkout/src/main/resources/CiscoUnityWSDL/CallControl.wsdl");
        }
        // If the URL does not parse, only a message is printed and WSDL_LOCATION stays null, and
        // the no-argument constructor passes that null on.
        WSDL_LOCATION = url;
    }

    public CallControl(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public CallControl(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public CallControl() {
        super(WSDL_LOCATION, SERVICE);
    }
    

    /**
     * 
     * @return
     *     returns CallControlSoap
     */
    @WebEndpoint(name = "CallControlSoap")
    public CallControlSoap getCallControlSoap() {
        return super.getPort(CallControlSoap, CallControlSoap.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CallControlSoap
     */
    @WebEndpoint(name = "CallControlSoap")
    public CallControlSoap getCallControlSoap(WebServiceFeature... features) {
        // The features given here configure this proxy only. Each call to either getter returns
        // its own proxy.
        return super.getPort(CallControlSoap, CallControlSoap.class, features);
    }

}
