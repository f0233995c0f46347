/*
 * Builds JAX-WS client proxies for the ConversationCallbackListener SOAP endpoint. A static
 * initializer builds the default WSDL URL once. If that URL is malformed, it prints to standard
 * error and leaves WSDL_LOCATION null. The no-argument constructor then passes that null on to
 * Service. Each constructor hands a WSDL location and service QName to Service. Both getters then
 * ask Service for a ConversationCallbackListener proxy bound to the
 * ConversationCallbackListenerSOAP port, one of them also taking features.
 */
package com.cisco.uc.soap.v2.conversation.client;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ConversationCallbackListener", 
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/ConversationCallbackListener.wsdl",
                  targetNamespace = "http://client.conversation.v2.soap.uc.cisco.com") 
public class ConversationCallbackListener_Service extends Service {

    /**
     * Final but assigned in the static block, so it is set once per class load and is null when
     * the URL cannot be built.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://client.conversation.v2.soap.uc.cisco.com", "ConversationCallbackListener");
    public final static QName ConversationCallbackListenerSOAP = new QName("http://client.conversation.v2.soap.uc.cisco.com", "ConversationCallbackListenerSOAP");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/ConversationCallbackListener.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/ConversationCallbackListener.wsdl");
        }
        // Assigned after the try so the final field gets a value on both paths, including after
        // the catch.
        WSDL_LOCATION = url;
    }

    public ConversationCallbackListener_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    /**
     * Lets the caller choose a service QName other than SERVICE.
     */
    public ConversationCallbackListener_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ConversationCallbackListener_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    

    /**
     *
     * @return
     *     returns ConversationCallbackListener
     */
    @WebEndpoint(name = "ConversationCallbackListenerSOAP")
    public ConversationCallbackListener getConversationCallbackListenerSOAP() {
        return super.getPort(ConversationCallbackListenerSOAP, ConversationCallbackListener.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ConversationCallbackListener
     */
    @WebEndpoint(name = "ConversationCallbackListenerSOAP")
    public ConversationCallbackListener getConversationCallbackListenerSOAP(WebServiceFeature... features) {
        return super.getPort(ConversationCallbackListenerSOAP, ConversationCallbackListener.class, features);
    }

}
