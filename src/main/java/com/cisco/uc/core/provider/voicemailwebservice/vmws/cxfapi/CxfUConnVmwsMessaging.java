package com.cisco.uc.core.provider.voicemailwebservice.vmws.cxfapi;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.xml.ws.handler.VmwsHandlerResolver;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging.Messaging;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.handler.HandlerResolver;

import org.apache.log4j.Logger;

/**
 * Facade class for proxy interaction with the Messaging service.
 */
public class CxfUConnVmwsMessaging {
    //
    // CONSTANTS
    //
    public static final QName SERVICE_MESSAGING = 
            new QName("urn:Messaging", "Messaging");

    /**
     * The logger is named by the simple class name, so log configuration must use
     * "CxfUConnVmwsMessaging".
     */
    private static final Logger _log = 
            Logger.getLogger(CxfUConnVmwsMessaging.class.getSimpleName());

    //
    // INSTANCE MEMBERS
    //

    // The URL associated with this service (WSDL url)
    URL _srvcURL;

    // The CXF specific service API
    Messaging _messaging;

    //
    // CONSTRUCTORS
    //
    public CxfUConnVmwsMessaging (URL srvcURL)
    {
        if (srvcURL == null) {
            throw new IllegalArgumentException
                    ("Missing Required value: srvcURL, value: " + srvcURL);
        }

        // Only the URL is kept for this service. No secure flag is derived, unlike the other
        // facades.
        _srvcURL = srvcURL;

        // Any exception in init() is logged and swallowed, so _messaging may be null after
        // construction.
        init ();
    }

    //
    // IMPLEMENTATION
    //

    /**
     * Return the URL of the WSDL this service is associated with.
     *
     * @return the wsdl url
     */
    public URL getWsdlUrl ()
    {
        return _srvcURL;
    }

    //
    // HELPERS
    //
    private void init ()
    {
        _messaging = null;

        try {
            // Create the CXF Service API instance from the bundled WSDL
            URL staticURL = Messaging.class.getResource
                    ("/CiscoUnityConnectionWSDL/Messaging.wsdl");
            // The WSDL comes from the bundled classpath resource. _srvcURL only feeds
            // getWsdlUrl().
            _messaging = new Messaging (staticURL, SERVICE_MESSAGING);

            // Deploy the Messaging Service Handler Resolver
            if (_messaging instanceof Service) {
                // The resolver is replaced before any port is created, so ports built from
                // _messaging carry the VMWS handlers.
                HandlerResolver baseResolver = 
                        ((Service)_messaging).getHandlerResolver ();

                _log.info ("init() - Checking XML WS Service HandlerResolver: "
                                   + ((baseResolver == null) ? "-null-" : baseResolver.getClass ().getName ()));

                // Wrap the existing resolver with the VMWS decorator
                VmwsHandlerResolver resolver = 
                        new VmwsHandlerResolver (baseResolver);
                ((Service)_messaging).setHandlerResolver (resolver);
            } else {
                _log.warn ("init() - Not XML WS Service instance");
            }
        } catch (Exception opEx) {
            _log.warn ("init() - Exception while creating Messaging API: " + opEx, opEx);
        }
    }
}
