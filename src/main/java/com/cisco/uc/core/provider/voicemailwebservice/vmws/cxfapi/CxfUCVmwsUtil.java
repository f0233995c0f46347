package com.cisco.uc.core.provider.voicemailwebservice.vmws.cxfapi;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsCodes;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.net.VmwsServiceClientURLConnectionProbe;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsResult;

import java.net.ConnectException;
import java.net.URL;

import javax.xml.ws.BindingProvider;

import org.apache.cxf.configuration.jsse.TLSClientParameters;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.log4j.Logger;

public class CxfUCVmwsUtil {

    private static final Logger _log = Logger.getLogger(CxfUCVmwsUtil.class.getName());


  /**
 * EBI with content "No namespace on "html" element." like HTML page, usually login page.
 */
public static final String ERROR_1 = "No namespace on \"html\" element.";


/**
 * Undetermined reason: (1) Server not running, (2) Server is login page, (3) Server redirecting to web app error page.
 */
public static final String ERROR_2 = "Response was of unexpected text/html ContentType";

/**
 * <p>
 * EBI with content of unsupported content type i.e. not XML for SOAP request/response.
 * Seen when API call targeted at root of virtual dir instead of the service endpoint itself.
 *
 */
public static final String ERROR_3 = "Unsupported Content-Type: text/html Supported ones are: [text/xml]";

    public static void getDetailedFaultResult(Exception opEx, VmwsResult results) {

        if (opEx != null) {
                String detailMessage = opEx.getLocalizedMessage();

                if (_log.isDebugEnabled()) {
                    _log.debug("Detail message: " + detailMessage);
                }

                if (detailMessage != null) {
                    // See if the message has an VMWS code
                    int soapFault = VmwsCodes.intValue(detailMessage);
                    if (soapFault != -1) {
                        results.resultCode = detailMessage;
                        results.soapFault = VmwsCodes
                            .intValue(results.resultCode);

                        if (_log.isDebugEnabled()) {
                            _log.debug(" - result code = " + results.resultCode
                                + " - soap fault = " + results.soapFault);
                        }

                        return;
                    }

                    // Look for html exception
                    else if ((detailMessage.compareTo(ERROR_1) == 0)
                        || (detailMessage.compareTo(ERROR_2) == 0)
                        || (detailMessage.compareTo(ERROR_3) == 0)) {

                        results.soapResult = -1;
                        results.soapFault = 603;
                        results.resultCode = "E_VMWS_GEN_SERVER_NOT_RUNNING";

                        if (_log.isDebugEnabled()) {
                            _log.debug(" - result code = " + results.resultCode
                                + " - soap fault = " + results.soapFault);
                        }

                        return;
                    }
                }

                Throwable t = opEx.getCause();
                Throwable originalCause = opEx;

                // Retrieve the original cause for this exception
                while (t != null) {
                    originalCause = t;
                    t = t.getCause();
                }

                if (originalCause != null) {
                    if (originalCause instanceof ConnectException) {
                        if (_log.isDebugEnabled()) {
                            _log.info("This is the ConnectException: "
                                + originalCause.getMessage());
                        }

                        results.soapResult = -1;
                        results.soapFault = 603;
                        results.resultCode = "E_VMWS_GEN_SERVER_NOT_RUNNING";
                    } else {
                        _log.info("The exception is: "
                            + originalCause.getClass().getName()
                            + " - The cause message is: "
                            + originalCause.getMessage());

                        results.soapResult = -1;
                        results.soapFault = -1;
                        results.resultCode = null;
                    }
                } else {
                    _log.info("Could not get the cause from the Exception.");

                    results.soapResult = -1;
                    results.soapFault = -1;
                    results.resultCode = null;
                }
            }
    }

/**
 * Update WS context of binding provider with the endpoint address and the probe's TLS context
 * @param isSecure whether the endpoint uses HTTPS
 * @param bindingProvider e.g. authentication, call control API
 * @param svcEndpoint URL spec of endpoint with host address
 */
public static void updateBindingContextForSelfSignedCerts(boolean isSecure,
		BindingProvider bindingProvider, URL svcEndpoint) {
	if (bindingProvider == null) {
		return;
	}

    // The address is set first, so that the conduit given the TLS settings is the one used for it.
    bindingProvider.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, svcEndpoint.toString());
    if (isSecure) {
        bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.transport.https.client.SSLSocketFactory",
        		VmwsServiceClientURLConnectionProbe.getSSLContext().getSocketFactory());
        // The CXF runtime reads its TLS settings from the conduit, not from the property above.
        TLSClientParameters tlsParams = new TLSClientParameters();
        tlsParams.setSslContext(VmwsServiceClientURLConnectionProbe.getSSLContext());
        ((HTTPConduit) ClientProxy.getClient(bindingProvider).getConduit()).setTlsClientParameters(tlsParams);
    }
}
}
