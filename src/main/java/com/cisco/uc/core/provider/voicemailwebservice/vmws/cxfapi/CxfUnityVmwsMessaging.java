/*
 * Builds the CXF-generated Messaging service from a WSDL bundled on the classpath and replaces its
 * handler resolver with a VmwsHandlerResolver that receives the existing one. The constructor
 * rejects a null service URL, stores it and runs init. init logs any failure and leaves _messaging
 * null rather than throwing. The class exposes no SOAP operations of its own, only the stored URL
 * through getWsdlUrl.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws.cxfapi;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.xml.ws.handler.VmwsHandlerResolver;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging.Messaging;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.handler.HandlerResolver;

import org.apache.log4j.Logger;

/**
 * A thin layer above the CXF generated classes to make it transparent for client if CXF or
 * any other kind of client implementation is used
 */
public class CxfUnityVmwsMessaging
{
    // Meta-data about the generated-by-CXF-wsdl2java web service client classes
    public static final QName SERVICE_MESSAGING = new QName("urn:Messaging", "Messaging");

    private final static Logger _log = Logger.getLogger(CxfUnityVmwsMessaging.class.getSimpleName());

    URL _srvcURL;

    /**
     * Null when init failed to create the service; otherwise it carries the replaced handler
     * resolver.
     */
    Messaging _messaging;

    //
    // Service API
    //
    public CxfUnityVmwsMessaging(final URL srvcURL)
    {
        super();

        if (srvcURL == null)
        {
            throw new IllegalArgumentException("Missing Required value: srvcURL, value: " + srvcURL);
        }

        _srvcURL = srvcURL;

        init();
    }

    public URL getWsdlUrl()
    {
        return _srvcURL;
    }

    private void init()
    {
        _messaging = null;
        try
        {
            final URL staticURL = Messaging.class.getResource("/CiscoUnityWSDL/Messaging.wsdl");

            _messaging = new Messaging(staticURL, SERVICE_MESSAGING);

            if (_messaging instanceof Service)
            {
                final HandlerResolver resolver = _messaging.getHandlerResolver();
                _log.info("init() - Checking XML WS Service HandlerResolver: " + ((resolver == null) ? "-null-" : resolver.getClass().getName()));

                // Installed before any port is requested, so ports later created from _messaging
                // use the wrapper.
                final VmwsHandlerResolver vmwsResolver = new VmwsHandlerResolver(resolver);
                _messaging.setHandlerResolver(vmwsResolver);
            }
            else
            {
                _log.warn("init() - Not XML WS Service instance");
            }
        }
        catch (final Exception portEx)
        {
            _log.warn("init() - Exception while creating Messaging API: " + portEx, portEx);
        }
    }
}
