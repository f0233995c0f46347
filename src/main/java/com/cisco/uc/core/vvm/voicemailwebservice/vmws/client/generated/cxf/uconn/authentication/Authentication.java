/*
 * Provides the JAX-WS service object for the urn:Authentication service and hands out typed
 * proxies for its AuthenticationSoap port. A static block builds the default service description
 * URL once, at class load. The no-argument constructor pairs that URL with the fixed service
 * QName, while the other constructors let callers supply their own location or service name. Each
 * getAuthenticationSoap call asks the Service superclass for a proxy bound to the port QName,
 * optionally with extra WebServiceFeatures.
 */
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.authentication;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "Authentication",
                  wsdlLocation = "file:/C:/proteus-trunk/vvm-vmws-client-generated/target/checkout/src/main/resources/CiscoUnityConnectionWSDL/Authentication.wsdl",
                  targetNamespace = "urn:Authentication")
public class Authentication
    extends Service
{

    /**
     * Holds null if the URL literal fails to parse, and the no-argument constructor passes that
     * null straight to Service.
     */
    public final static URL WSDL_LOCATION;
    public final static QName SERVICE = new QName("urn:Authentication", "Authentication");
    /**
     * The port QName field has the same name as the AuthenticationSoap interface; in getPort calls
     * the bare name is this field and the .class form is the interface.
     */
    public final static QName AuthenticationSoap = new QName("urn:Authentication", "AuthenticationSoap");

    static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus-trunk/vvm-vmws-client-generated/target/checkout/src/main/resources/CiscoUnityConnectionWSDL/Authentication.wsdl");
        } catch (MalformedURLException e) {
            // The error is only printed, not thrown, so class loading still succeeds with a null
            // default location.
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus-trunk/vvm-vmws-client-generated/target/checkout/src/main/resources/CiscoUnityConnectionWSDL/Authentication.wsdl");
        }
        // Assigned after the try so the final field gets exactly one value on both the success and
        // the failure path.
        WSDL_LOCATION = url;
    }

    public Authentication(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public Authentication(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public Authentication() {
        super(WSDL_LOCATION, SERVICE);
    }

    /**
     * 
     * @return
     *     returns AuthenticationSoap
     */
    @WebEndpoint(name = "AuthenticationSoap")
    public AuthenticationSoap getAuthenticationSoap() {
        return super.getPort(AuthenticationSoap, AuthenticationSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns AuthenticationSoap
     */
    @WebEndpoint(name = "AuthenticationSoap")
    public AuthenticationSoap getAuthenticationSoap(WebServiceFeature... features) {
        return super.getPort(AuthenticationSoap, AuthenticationSoap.class, features);
    }

}
