/*
 * Builds the JAX-WS Service for the urn:CallControl service and hands out proxies that implement
 * CallControlSoap. A static initializer parses a fixed file URL once, at class load, into
 * WSDL_LOCATION. The no-argument constructor uses that location. The other constructors take the
 * caller's WSDL URL and, optionally, a service QName. Callers then call getCallControlSoap to get
 * a port bound to the CallControlSoap port QName.
 */
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 *
 * Service client for the CallControl web service.
 *
 */
@WebServiceClient(name = "CallControl",
                  wsdlLocation = "file:/C:/proteus-trunk/vvm-vmws-client-generated/target/checkout/src/main/resources/CiscoUnityConnectionWSDL/CallControl.wsdl",
                  targetNamespace = "urn:CallControl")
public class CallControl extends Service {

    /**
     * Null when the fixed URL fails to parse, and the no-argument constructor then passes that
     * null on.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("urn:CallControl", "CallControl");
    /**
     * Port QName. Inside getCallControlSoap, the bare name CallControlSoap refers to this field,
     * while CallControlSoap.class refers to the interface type.
     */
    public final static QName CallControlSoap = new QName("urn:CallControl", "CallControlSoap");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus-trunk/vvm-vmws-client-generated/target/checkout/src/main/resources/CiscoUnityConnectionWSDL/CallControl.wsdl");
        } catch (MalformedURLException e) {
            // A parse failure is only printed, so class loading still succeeds.
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus-trunk/vvm-vmws-client-generated/target/checkout/src/main/resources/CiscoUnityConnectionWSDL/CallControl.wsdl");
        }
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
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CallControlSoap
     */
    @WebEndpoint(name = "CallControlSoap")
    public CallControlSoap getCallControlSoap(WebServiceFeature... features) {
        // Features not passed here keep their default values on the returned proxy.
        return super.getPort(CallControlSoap, CallControlSoap.class, features);
    }

}
