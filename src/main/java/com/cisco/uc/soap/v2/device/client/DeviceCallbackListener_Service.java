/*
 * Provides the client-side JAX-WS service for the listener. It resolves a default WSDL location
 * once, at class load, and returns DeviceCallbackListener proxies for the
 * DeviceCallbackListenerSOAP port. Callers can override the WSDL location and the service QName
 * through the constructors.
 */
package com.cisco.uc.soap.v2.device.client;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "DeviceCallbackListener",
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/DeviceCallbackListener.wsdl",
                  targetNamespace = "http://client.device.v2.soap.uc.cisco.com")
public class DeviceCallbackListener_Service extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://client.device.v2.soap.uc.cisco.com", "DeviceCallbackListener");
    public final static QName DeviceCallbackListenerSOAP = new QName("http://client.device.v2.soap.uc.cisco.com", "DeviceCallbackListenerSOAP");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/DeviceCallbackListener.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/DeviceCallbackListener.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public DeviceCallbackListener_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public DeviceCallbackListener_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * This constructor uses the built-in location, so it depends on the static initializer having
     * set WSDL_LOCATION successfully.
     */
    public DeviceCallbackListener_Service() {
        super(WSDL_LOCATION, SERVICE);
    }




    /**
     *
     * @return
     *     returns DeviceCallbackListener
     */
    @WebEndpoint(name = "DeviceCallbackListenerSOAP")
    public DeviceCallbackListener getDeviceCallbackListenerSOAP() {
        // The port QName selects the endpoint in the WSDL, and the annotations on
        // DeviceCallbackListener define how each call is serialized.
        return super.getPort(DeviceCallbackListenerSOAP, DeviceCallbackListener.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns DeviceCallbackListener
     */
    @WebEndpoint(name = "DeviceCallbackListenerSOAP")
    public DeviceCallbackListener getDeviceCallbackListenerSOAP(WebServiceFeature... features) {
        // Returns the same port as the overload without arguments; the given features are applied
        // only to the proxy returned here.
        return super.getPort(DeviceCallbackListenerSOAP, DeviceCallbackListener.class, features);
    }

}
