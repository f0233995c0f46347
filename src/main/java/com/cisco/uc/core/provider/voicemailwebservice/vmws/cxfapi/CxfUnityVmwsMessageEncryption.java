/*
 * Wraps the CXF-generated JAX-WS client for the MessageEncryption SOAP service behind one method,
 * decryptKeys, which takes and returns VmwsCryptData and VmwsResult. The constructor stores the
 * service URL, sets an HTTPS flag from its protocol and calls init. init builds the generated
 * service from a WSDL bundled on the classpath and replaces its handler resolver with a
 * VmwsHandlerResolver. Each decryptKeys call asks the service for a port, prepares the binding
 * with the URL and HTTPS flag, sends the session id and key blobs, and maps the per-key results
 * into a list on the VmwsResult. A failure in init is only logged and leaves the service null,
 * which makes decryptKeys throw IllegalStateException.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws.cxfapi;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsConstants;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsCryptData;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsResult;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.xml.ws.handler.VmwsHandlerResolver;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messageencryption.DecryptKeys;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messageencryption.DecryptKeysResponse;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messageencryption.DecryptionResult;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messageencryption.EncryptionInfo;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messageencryption.MessageEncryption;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messageencryption.MessageEncryptionSoap;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.handler.HandlerResolver;

import org.apache.log4j.Logger;

/**
 * A thin layer above the CXF generated classes to make it transparent for client if CXF or
 * any other kind of client implementation is used
 */
public class CxfUnityVmwsMessageEncryption
{
    // Meta-data about the generated-by-CXF-wsdl2java web service client classes
    public static final QName SERVICE_MESSAGEENCRYPTION = new QName("urn:MessageEncryption", "MessageEncryption");

    private final static Logger _log = Logger.getLogger(CxfUnityVmwsMessageEncryption.class.getSimpleName());

    /**
     * Service location passed to the constructor; never null after construction, and handed to
     * CxfUCVmwsUtil on every decryptKeys call.
     */
    URL _srvcURL;
    /**
     * True when the URL protocol is HTTPS in any letter case, e.g. "https" or "HTTPS"; false for
     * "http".
     */
    boolean _isSecure;

    /**
     * Generated service built by init; stays null if building it threw, which decryptKeys checks
     * before use.
     */
    MessageEncryption _messageEncryption;

    //
    // Service API
    //
    public CxfUnityVmwsMessageEncryption(final URL srvcURL)
    {
        super();

        if (srvcURL == null)
        {
            throw new IllegalArgumentException("Missing Required value: srvcURL, value: " + srvcURL);
        }

        _srvcURL = srvcURL;
        _isSecure = false;
        // The match ignores case, so both "https" and "HTTPS" mark the connection as secure; any
        // other protocol leaves _isSecure false.
        if (_srvcURL.getProtocol() != null && _srvcURL.getProtocol().equalsIgnoreCase("HTTPS"))
        {
            _isSecure = true;
        }

        // Runs last so the fields above are already set; it does not throw on failure but leaves
        // _messageEncryption null.
        init();
    }

    /**
     * Returns the service location URL given to the constructor, not the classpath WSDL that init
     * loads.
     */
    public URL getWsdlUrl()
    {
        return _srvcURL;
    }

    /**
     * Sends every blob in keysBlobs to the service in one DecryptKeys request. On success it
     * returns results with operationResult 1 and data holding one VmwsCryptData per returned
     * DecryptionResult, in response order. A results object from the caller is filled in and
     * returned. A failed request gives operationResult -1 rather than an exception, while the
     * argument and state checks do throw.
     */
    public VmwsResult decryptKeys (final String sessionId, final VmwsCryptData[] keysBlobs, VmwsResult results)
    {
        if (sessionId == null || sessionId.length() == 0)
        {
            throw new IllegalArgumentException("Missing required argument[sessionId] value: " + sessionId);
        }

        if (_messageEncryption == null)
        {
            throw new IllegalStateException("Invalid state - Missing MessageEncryption Service API");
        }

        // A port is requested on every call rather than cached, and a null port is treated as an
        // unusable service.
        final MessageEncryptionSoap soapPort = _messageEncryption.getMessageEncryptionSoap();
        if (soapPort == null)
        {
            throw new IllegalStateException("Invalid state - cannot obtain a MessageEncryption service port instance for: " + _messageEncryption);
        }

        // Callers such as the proxies pass a result that already carries an operation id; only a
        // missing one gets a new object tagged here.
        if (results == null)
        {
            results = new VmwsResult();
            results.operationId = VmwsConstants.VMWS_OPID_MESSAGEENCRYPTION_DECRYPTKEYS;
        }

        // Preprocessing request parameters
        DecryptKeys.SessionKeys sessionKeys = new DecryptKeys.SessionKeys();
        // The list from getEncryptionInfo is filled in place, and sessionKeys itself is what gets
        // sent, so the loop relies on this being the list sessionKeys holds; an empty keysBlobs
        // array sends a request with no keys.
        List<EncryptionInfo> encKeys = sessionKeys.getEncryptionInfo();
        for (int i = 0; i < keysBlobs.length; ++i)
        {
            EncryptionInfo info = new EncryptionInfo();
            info.setRefName(keysBlobs[i].refName);
            info.setBlob(keysBlobs[i].blob);
            encKeys.add(info);
        }

        DecryptKeysResponse.DecResult decResult = null;
        try
        {
            // The binding is prepared with the HTTPS flag and service URL before each request.
            // This happens inside the try, so a failure there is reported the same way as a failed
            // call.
            CxfUCVmwsUtil.updateBindingContextForSelfSignedCerts(_isSecure, (BindingProvider) soapPort, _srvcURL);

            decResult = soapPort.decryptKeys(sessionId, sessionKeys);
        }
        catch (final Exception opEx)
        {
            _log.error("decryptKeys failed due to exception: " + opEx, opEx);
            results.operationResult = -1;
            // The exception goes to CxfUCVmwsUtil together with results, so any fault details it
            // extracts end up on the object returned below.
            CxfUCVmwsUtil.getDetailedFaultResult(opEx, results);

            return results;
        }
        catch (final Throwable opEx)
        {
            // Catching Throwable also turns Errors into a -1 result, but without the fault-detail
            // step used for Exceptions.
            _log.error("decryptKeys failed due to unexpected exception: " + opEx, opEx);
            results.operationResult = -1;

            return results;
        }

        // The guard skips building the response string when debug logging is off.
        if (_log.isDebugEnabled())
        {
            _log.debug("decryptKeys - response: " + decResult);
        }

        // Postprocessing response results
        final List<VmwsCryptData> decData = new ArrayList<VmwsCryptData>();
        // Each DecryptionResult becomes one VmwsCryptData that carries its result code. refName
        // and blob are copied only when the result includes its EncryptionInfo; otherwise they
        // stay as a new VmwsCryptData leaves them and the gap is logged. For example, three
        // results where the second lacks info give three entries, and the middle one has only
        // resultId set.
        final List<DecryptionResult> decResults = decResult.getDecryptionResult();
        final Iterator<DecryptionResult> lIt = decResults.iterator();
        while (lIt.hasNext())
        {
            final DecryptionResult decResult2 = lIt.next();
            final VmwsCryptData data = new VmwsCryptData();
            data.resultId = decResult2.getResultCode();
            if (decResult2.getInfo() != null)
            {
                data.refName = decResult2.getInfo().getRefName();
                data.blob = decResult2.getInfo().getBlob();
            }
            else
            {
                _log.error("decryptKeys - DecryptionResult missing EncryptionInfo object: " + decResult2
                        + ", ReturnCode: " + decResult2.getResultCode());
            }
            decData.add(data);
        }

        // Success is reported as 1 once the response is mapped, even if some entries carry error
        // result codes, so callers must inspect each resultId.
        results.operationResult = 1;
        results.data = decData;

        return results;
    }

    /**
     * Builds the generated service from the WSDL resource bundled next to the generated class,
     * using the SERVICE_MESSAGEENCRYPTION name.
     */
    private void init()
    {
        // Cleared first so that an exception while constructing the service leaves the field null.
        // An exception during the later resolver setup keeps the service without the wrapper
        // resolver.
        _messageEncryption = null;
        try
        {
            final URL staticURL = MessageEncryption.class.getResource("/CiscoUnityWSDL/MessageEncryption.wsdl");

            _messageEncryption = new MessageEncryption(staticURL, SERVICE_MESSAGEENCRYPTION);

            if (_messageEncryption instanceof Service)
            {
                final HandlerResolver resolver = _messageEncryption.getHandlerResolver();
                _log.info("init() - Checking XML WS Service HandlerResolver: " + ((resolver == null) ? "-null-" : resolver.getClass().getName()));

                // The current resolver, possibly null, is passed to the VmwsHandlerResolver that
                // replaces it, so ports obtained afterwards by decryptKeys use the wrapper.
                final VmwsHandlerResolver vmwsResolver = new VmwsHandlerResolver(resolver);
                _messageEncryption.setHandlerResolver(vmwsResolver);
            }
            else
            {
                _log.warn("init() - Not XML WS Service instance");
            }
        }
        catch (final Exception portEx)
        {
            // Failures are only logged; decryptKeys detects them through the null service.
            _log.warn("init() - Exception while creating MessageEncryption API: " + portEx, portEx);
        }
    }
}
