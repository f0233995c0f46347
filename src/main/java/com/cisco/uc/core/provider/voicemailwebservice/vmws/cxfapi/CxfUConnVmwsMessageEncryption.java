/*
 * Wraps the generated MessageEncryption SOAP client so callers can decrypt key blobs for a
 * session. The constructor checks the URL, notes whether its protocol is HTTPS and calls init.
 * init builds the service from a WSDL on the classpath and wraps its handler resolver in a
 * VmwsHandlerResolver. decryptKeys copies the VmwsCryptData array into the request, calls the
 * port, and copies each DecryptionResult back into a VmwsCryptData list stored in the VmwsResult.
 * Bad arguments and a missing service or port are thrown, while any failure of the remote call is
 * returned as operationResult -1.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws.cxfapi;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsConstants;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsCryptData;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsResult;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.xml.ws.handler.VmwsHandlerResolver;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption.DecryptKeys;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption.DecryptKeysResponse;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption.DecryptionResult;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption.EncryptionInfo;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption.MessageEncryption;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption.MessageEncryptionSoap;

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
 * Facade class for proxy interaction with the MessageEncryptionSoap port 
 * associated with the MessageEncryption service.
 */
public class CxfUConnVmwsMessageEncryption {
    //
    // CONSTANTS
    //
    public static final QName SERVICE_MESSAGEENCRYPTION = 
            new QName("urn:MessageEncryption", "MessageEncryption");

    /**
     * The logger is named by the simple class name, so log4j configuration must use
     * CxfUConnVmwsMessageEncryption rather than the full package path.
     */
    private static final Logger _log = 
            Logger.getLogger(CxfUConnVmwsMessageEncryption.class.getSimpleName());

    //
    // INSTANCE MEMBERS
    //

    // The URL associated with this service
    URL _srvcURL;

    // If this WSDL is for a HTTPS service
    boolean _isSecure;

    // The CXF specific service API
    MessageEncryption _messageEncryption;

    //
    // CONSTRUCTORS
    //
    public CxfUConnVmwsMessageEncryption (URL srvcURL)
    {
        if (srvcURL == null) {
            throw new IllegalArgumentException
                    ("Missing Required value: srvcURL, value: " + srvcURL);
        }

        _srvcURL = srvcURL;

        // Extract the protocol information
        if ((_srvcURL.getProtocol () != null)
                && (_srvcURL.getProtocol ().equalsIgnoreCase ("HTTPS"))) {
            // The comparison ignores case, so "https" and "Https" both set the flag; any other
            // protocol, such as "http", leaves _isSecure at its default of false.
            _isSecure = true;
        }

        // init catches its own Exceptions, so the object is still built when service creation
        // fails; the failure only shows later, when decryptKeys finds _messageEncryption null and
        // throws IllegalStateException.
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

    /**
     * Decrypt keys.
     *
     * @param sessionId - id of session 
     * @param keysBlobs - keys to decrypt
     * @param results   - results of operation
     *
     * @return the operation result.
     */
    public VmwsResult decryptKeys (String sessionId, VmwsCryptData[] keysBlobs, 
            VmwsResult results)
    {
        // Argument and state problems are thrown to the caller, unlike remote failures, which come
        // back inside the result.
        if ((sessionId == null) || (sessionId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[sessionId] value: " + sessionId);
        }

        if (_messageEncryption == null) {
            throw new IllegalStateException
                    ("Invalid state - Missing MessageEncryption Service API");
        }

        // The port is requested from the service on every decryptKeys call rather than kept in a
        // field.
        MessageEncryptionSoap soapPort = _messageEncryption.getMessageEncryptionSoap ();
        if (soapPort == null) {
            throw new IllegalStateException
                    ("Invalid state - cannot obtain a MessageEncryption service port " 
                            + "instance for: " + _messageEncryption);
        }

        // A VmwsResult passed in by the caller keeps its own operationId and is the same object
        // that gets filled and returned.
        if (results == null) {
            // Create VmwsResult to return
            results = new VmwsResult ();
            results.operationId = VmwsConstants.VMWS_OPID_MESSAGEENCRYPTION_DECRYPTKEYS;
        }

        DecryptKeys.SessionKeys sessionKeys = new DecryptKeys.SessionKeys ();

        List<EncryptionInfo> retKeys = sessionKeys.getEncryptionInfo ();
        // keysBlobs and each of its elements must be non-null; an empty array sends an empty
        // SessionKeys list, and the order of the entries is kept.
        for (int i = 0; i < keysBlobs.length; i++) {
            EncryptionInfo keyInfo = new EncryptionInfo ();
            keyInfo.setRefName (keysBlobs [i].refName);
            keyInfo.setBlob (keysBlobs [i].blob);

            retKeys.add (keyInfo);
        }

        DecryptKeysResponse.DecResult response = null;
        try {
            // This call sits inside the try, so a failure here is reported as -1, just as a
            // failure of the remote call is.
            CxfUCVmwsUtil.updateBindingContextForSelfSignedCerts
                    (_isSecure, (BindingProvider) soapPort, _srvcURL);

            response = soapPort.decryptKeys (sessionId, sessionKeys);
        } catch (java.lang.Exception opEx) {
            _log.error ("decryptKeys failed due to exception: " + opEx, opEx);

            results.operationResult = -1;

            // Only the Exception path passes the exception to getDetailedFaultResult along with
            // results.
            CxfUCVmwsUtil.getDetailedFaultResult (opEx, results);

            return results;
        } catch (Throwable opEx) {
            // Throwables that are not Exceptions, such as Errors, only get -1, with no fault
            // detail added.
            _log.error ("decryptKeys failed due to unexpected exception: " + opEx, opEx);

            results.operationResult = -1;

            return results;
        }

        if (_log.isDebugEnabled ()) {
            _log.debug ("decryptKeys - response: " + response);
        }

        List<VmwsCryptData> decData = new ArrayList<VmwsCryptData> ();

        // One VmwsCryptData is added per DecryptionResult, in response order; when the result has
        // no EncryptionInfo, only resultId is set and refName and blob stay unset.
        List<DecryptionResult> decResults = response.getDecryptionResult ();        
        for (Iterator<DecryptionResult> lIt = decResults.iterator (); lIt.hasNext ();) {
            DecryptionResult decResult = lIt.next ();

            VmwsCryptData data = new VmwsCryptData ();
            data.resultId = decResult.getResultCode ();
            if (decResult.getInfo () != null) {
                data.refName = decResult.getInfo ().getRefName ();
                data.blob = decResult.getInfo ().getBlob ();
            } else {
                _log.error ("decryptKeys - DecryptionResult missing EncryptionInfo object: " 
                        + decResult + ", ReturnCode: " + decResult.getResultCode ());
            }

            decData.add (data);
        }

        // The value 1 means the call itself completed; the outcome for each key is in that entry's
        // resultId.
        results.operationResult = 1;
        results.data = decData;

        return results;
    }

    //
    // HELPERS
    //
    private void init ()
    {
        _messageEncryption = null;

        try {
            // Create the CXF Service API instance from the bundled WSDL
            URL staticURL = MessageEncryption.class.getResource
                    ("/CiscoUnityConnectionWSDL/MessageEncryption.wsdl");
            // The service is built from the WSDL bundled under /CiscoUnityConnectionWSDL, not from
            // _srvcURL, which is only passed to the binding helper and returned by getWsdlUrl.
            _messageEncryption = new MessageEncryption (staticURL, SERVICE_MESSAGEENCRYPTION);

            // Deploy the Message Encryption Service Handler Resolver
            if (_messageEncryption instanceof Service) {
                HandlerResolver baseResolver = 
                        ((Service)_messageEncryption).getHandlerResolver ();

                _log.info ("init() - Checking XML WS Service HandlerResolver: "
                                   + ((baseResolver == null) ? "-null-" : baseResolver.getClass ().getName ()));

                // Wrap the existing resolver with the VMWS decorator
                VmwsHandlerResolver resolver = 
                        new VmwsHandlerResolver (baseResolver);
                ((Service)_messageEncryption).setHandlerResolver (resolver);
            } else {
                _log.warn ("init() - Not XML WS Service instance");
            }
        } catch (Exception opEx) {
            // If the exception comes after the assignment above, such as while setting the
            // resolver, _messageEncryption stays set but without the VMWS resolver.
            _log.warn ("init() - Exception while creating MessageEncryption API: " + opEx, opEx);
        }
    }
}
