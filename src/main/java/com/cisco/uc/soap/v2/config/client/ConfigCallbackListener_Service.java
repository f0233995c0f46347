/*
 * A JAX-WS Service subclass that resolves the callback WSDL and hands out typed
 * ConfigCallbackListener proxies for its single SOAP port. The constructors choose the WSDL URL
 * and service QName. The getters look up the port by the ConfigCallbackListenerSOAP QName.
 */
package com.cisco.uc.soap.v2.config.client;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ConfigCallbackListener", 
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/ConfigCallbackListener.wsdl",
                  targetNamespace = "http://client.config.v2.soap.uc.cisco.com") 
public class ConfigCallbackListener_Service extends Service {

    /**
     * The default WSDL URL is set once in the static block. It is null if that URL could not be
     * parsed.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://client.config.v2.soap.uc.cisco.com", "ConfigCallbackListener");
    /**
     * This port QName selects which WSDL port getPort binds to. It must match the port name in the
     * WSDL.
     */
    public final static QName ConfigCallbackListenerSOAP = new QName("http://client.config.v2.soap.uc.cisco.com", "ConfigCallbackListenerSOAP");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/ConfigCallbackListener.wsdl");
        } catch (MalformedURLException e) {
            // The error is reported on stderr and not rethrown, so class loading still succeeds
            // with a null default.
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/ConfigCallbackListener.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public ConfigCallbackListener_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public ConfigCallbackListener_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * The no-argument constructor depends on WSDL_LOCATION, so it receives null if the static
     * block failed.
     */
    public ConfigCallbackListener_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    


    /**
     *
     * @return
     *     returns ConfigCallbackListener
     */
    @WebEndpoint(name = "ConfigCallbackListenerSOAP")
    public ConfigCallbackListener getConfigCallbackListenerSOAP() {
        // Returns a dynamic proxy whose calls are sent as SOAP messages to the address given in
        // the WSDL port.
        return super.getPort(ConfigCallbackListenerSOAP, ConfigCallbackListener.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ConfigCallbackListener
     */
    @WebEndpoint(name = "ConfigCallbackListenerSOAP")
    public ConfigCallbackListener getConfigCallbackListenerSOAP(WebServiceFeature... features) {
        // Features passed here configure only this proxy. Any feature not passed keeps its
        // default.
        return super.getPort(ConfigCallbackListenerSOAP, ConfigCallbackListener.class, features);
    }

}
