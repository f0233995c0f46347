package com.cisco.uc.core.provider.voicemailwebservice.vmws.cxfapi;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsConstants;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsResult;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.xml.ws.handler.VmwsHandlerResolver;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.CallControl;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol.CallControlSoap;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.handler.HandlerResolver;

import org.apache.log4j.Logger;

/**
 * Facade class for proxy interaction with the CallControlSoap port 
 * associated with the CallControl service.
 */
public class CxfUnityVmwsCallControl {
    //
    // CONSTANTS
    //
    public static final QName SERVICE_CALLCONTROL = 
            new QName("urn:CallControl", "CallControl");

    /**
     * The logger is named by the simple class name, so log configuration must use
     * "CxfUnityVmwsCallControl".
     */
    private static final Logger _log = 
            Logger.getLogger(CxfUnityVmwsCallControl.class.getSimpleName());

    //
    // INSTANCE MEMBERS
    //

    // The URL associated with this service
    URL _srvcURL;

    // The CXF specific service API
    CallControl _callControl;

    //
    // CONSTRUCTORS
    //
    public CxfUnityVmwsCallControl (URL srvcURL)
    {
        // A null URL throws IllegalArgumentException before init() runs.
        if (srvcURL == null) {
            throw new IllegalArgumentException
                    ("Missing Required value: srvcURL, value: " + srvcURL);
        }

        _srvcURL = srvcURL;

        // init() logs and swallows its own exceptions. Only getCallId checks for the resulting
        // null _callControl.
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
     * Hangup the specified call. Only the arguments are validated.
     *
     * @param sessionId - id of session 
     * @param callId    - id of call
     * @param results   - results of operation
     *
     * @return always null.
     */
    public VmwsResult hangup (String sessionId, String callId, VmwsResult results)
    {
        // A null or empty id throws IllegalArgumentException. These checks never depend on init()
        // having succeeded.
        if ((sessionId == null) || (sessionId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[sessionId] value: " + sessionId);
        }

        if ((callId == null) || (callId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[callId] value: " + callId);
        }

        return null;
    }

    /**
     * Record on the specified call. Only the arguments are validated.
     *
     * @param sessionId  - id of session 
     * @param callId     - id of call
     * @param recordMode - record mode
     * @param startPosMs - starting position in ms
     *
     * @return always null.
     */
    public VmwsResult record (String sessionId, String callId, String recordMode, int startPosMs)
    {
        // recordMode is not checked, and startPosMs is not range-checked, so null or negative
        // values pass.
        if ((sessionId == null) || (sessionId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[sessionId] value: " + sessionId);
        }

        if ((callId == null) || (callId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[callId] value: " + callId);
        }

        return null;
    }

    /**
     * Set the speed of playback for the call. Only the arguments are validated.
     *
     * @param sessionId - id of session 
     * @param callId    - id of call
     * @param speed     - playback speed
     * @param results   - results of operation
     *
     * @return always null.
     */
    public VmwsResult setSpeed (String sessionId, String callId, int speed, VmwsResult results)
    {
        // speed is not range-checked, so any int passes once both ids are present.
        if ((sessionId == null) || (sessionId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[sessionId] value: " + sessionId);
        }

        if ((callId == null) || (callId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[callId] value: " + callId);
        }

        return null;
    }

    /**
     * Play audio into the specified call. Only the arguments are validated.
     *
     * @param sessionId  - id of session 
     * @param callId     - id of call
     * @param startPosMs - starting position in ms
     * @param audioId    - id of the audio to play
     * @param volume     - playback volume
     * @param speed      - playback speed
     *
     * @return always null.
     */
    public VmwsResult play (String sessionId, String callId, int startPosMs, String audioId, 
            int volume, int speed)
    {
        // audioId is not checked, and startPosMs, volume and speed are not range-checked. Only the
        // two ids can cause a throw.
        if ((sessionId == null) || (sessionId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[sessionId] value: " + sessionId);
        }

        if ((callId == null) || (callId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[callId] value: " + callId);
        }

        return null;
    }

    /**
     * Return the speed of playback for the call. Only the arguments are validated.
     *
     * @param sessionId - id of session 
     * @param callId    - id of call
     * @param results   - results of operation
     *
     * @return always null.
     */
    public VmwsResult getSpeed (String sessionId, String callId, VmwsResult results)
    {
        // A null or empty id throws IllegalArgumentException, and results is not touched.
        if ((sessionId == null) || (sessionId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[sessionId] value: " + sessionId);
        }

        if ((callId == null) || (callId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[callId] value: " + callId);
        }

        return null;
    }

    /**
     * Return the volume of playback for the call. Only the arguments are validated.
     *
     * @param sessionId - id of session 
     * @param callId    - id of call
     * @param result    - output var reflecting state at end of call operation
     *
     * @return always null.
     */
    public VmwsResult getVolume (String sessionId, String callId, VmwsResult result)
    {
        // Here the output parameter is named result, not results. Only the ids are checked.
        if ((sessionId == null) || (sessionId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[sessionId] value: " + sessionId);
        }

        if ((callId == null) || (callId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[callId] value: " + callId);
        }

        return null;
    }

    /**
     * Set the volume of playback for the call. Only the arguments are validated.
     *
     * @param sessionId - id of session 
     * @param callId    - id of call
     * @param volume    - playback volume
     * @param results   - results of operation
     *
     * @return always null.
     */
    public VmwsResult setVolume (String sessionId, String callId, int volume, VmwsResult results)
    {
        // volume is not range-checked, so negative or large values pass once both ids are present.
        if ((sessionId == null) || (sessionId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[sessionId] value: " + sessionId);
        }

        if ((callId == null) || (callId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[callId] value: " + callId);
        }

        return null;
    }

    /**
     * Place a call to the specified destination. Only the session id is validated.
     *
     * @param sessionId   - id of session 
     * @param destAddress - destination address
     * @param maxRings    - maximum number of phone rings
     * @param results     - results of operation
     *
     * @return always null.
     */
    public VmwsResult placeCall (String sessionId, String destAddress, int maxRings, 
            VmwsResult results)
    {
        // Only sessionId is required. A null or empty destAddress and any maxRings value are
        // accepted.
        if ((sessionId == null) || (sessionId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[sessionId] value: " + sessionId);
        }

        return null;
    }

    /**
     * Check whether the specified call is connected. Only the arguments are validated.
     *
     * @param sessionId - id of session 
     * @param callId    - id of call
     * @param timeoutMs - time in milliseconds to wait
     * @param results   - results of operation
     *
     * @return always null.
     */
    public VmwsResult isConnected (String sessionId, String callId, int timeoutMs, VmwsResult results)
    {
        // timeoutMs is not range-checked, so zero or negative values pass.
        if ((sessionId == null) || (sessionId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[sessionId] value: " + sessionId);
        }

        if ((callId == null) || (callId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[callId] value: " + callId);
        }

        return null;
    }

    /**
     * Stop media on the specified call. Only the arguments are validated.
     *
     * @param sessionId - id of session 
     * @param callId    - id of call
     * @param results   - results of operation
     *
     * @return always null.
     */
    public VmwsResult stop (String sessionId, String callId, VmwsResult results)
    {
        // A null or empty id throws IllegalArgumentException, and results is not touched.
        if ((sessionId == null) || (sessionId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[sessionId] value: " + sessionId);
        }

        if ((callId == null) || (callId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[callId] value: " + callId);
        }

        return null;
    }

    /**
     * Get the call ID of the current active call. Only the arguments and
     * service state are validated.
     *
     * @param sessionId - id of session 
     * @param results   - results of operation
     *
     * @return always null.
     */
    public VmwsResult getCallId (String sessionId, VmwsResult results)
    {
        if ((sessionId == null) || (sessionId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[sessionId] value: " + sessionId);
        }

        // This is the only CallControl operation that checks service state, so a failed init()
        // makes it throw IllegalStateException after the argument check.
        if (_callControl == null) {
            throw new IllegalStateException
                    ("Invalid state - Missing CallControl Service API");
        }

        CallControlSoap soapPort = _callControl.getCallControlSoap ();
        if (soapPort == null) {
            throw new IllegalStateException
                    ("Invalid state - cannot obtain a CallControl service port instance for: " 
                            + _callControl);
        }

        if (results == null) {
            // Create VmwsResult to return
            results = new VmwsResult ();
            // A caller-supplied results object keeps its own operationId. Only a new one gets 801.
            results.operationId = VmwsConstants.VMWS_OPID_CALLCONTROL_GETCALLID;
        }

        return null;
    }

    //
    // HELPERS
    //
    private void init ()
    {
        _callControl = null;

        try {
            // Create the CXF Service API instance from the bundled WSDL
            URL staticURL = CallControl.class.getResource
                    ("/CiscoUnityWSDL/CallControl.wsdl");
            // The WSDL comes from the bundled CiscoUnityWSDL classpath resource. _srvcURL only
            // feeds getWsdlUrl().
            _callControl = new CallControl (staticURL, SERVICE_CALLCONTROL);

            // Deploy the CallControl Service Handler Resolver
            if (_callControl instanceof Service) {
                // The resolver is replaced before any port is fetched, so getCallControlSoap()
                // ports carry the VMWS handlers.
                HandlerResolver baseResolver = 
                        ((Service)_callControl).getHandlerResolver ();

                _log.info ("init() - Checking XML WS Service HandlerResolver: "
                                   + ((baseResolver == null) ? "-null-" : baseResolver.getClass ().getName ()));

                // Wrap the existing resolver with the VMWS decorator
                VmwsHandlerResolver resolver = 
                        new VmwsHandlerResolver (baseResolver);
                ((Service)_callControl).setHandlerResolver (resolver);
            } else {
                _log.warn ("init() - Not XML WS Service instance");
            }
        } catch (Exception opEx) {
            _log.warn ("init() - Exception while creating CallControl API: " + opEx, opEx);
        }
    }
}
