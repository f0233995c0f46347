/*
 * Wraps the generated JAX-WS CallControl service behind session-based methods for hanging up,
 * recording, playing, speed and volume, placing a call, testing a connection, stopping, and
 * reading the active call id. The constructor stores the URL and runs init, which builds the
 * service from a classpath WSDL and installs a VmwsHandlerResolver around the existing resolver.
 * Each method first checks that sessionId, and callId where it takes one, are non-null and
 * non-empty, and throws IllegalArgumentException if not. Only getCallId also checks for the
 * service and its port. Unlike the authentication wrapper, this class derives no TLS flag from the
 * URL.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws.cxfapi;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsConstants;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsResult;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.xml.ws.handler.VmwsHandlerResolver;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.CallControl;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol.CallControlSoap;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.handler.HandlerResolver;

import org.apache.log4j.Logger;

/**
 * Small Business CallControl CXF better WSDL provider
 * <p>
 * Java Pojo partial proxy
 */
public class CxfUConnVmwsCallControl {

	/**
	 * If this name does not match a service in the bundled WSDL, init logs the failure and leaves
	 * _callControl null. getCallId then throws IllegalStateException.
	 */
	public static final QName SERVICE_CALLCONTROL = new QName("urn:CallControl", "CallControl"); //$NON-NLS-1$

	/**
	 * Concrete Logger
	 */
	private static final Logger _log = Logger.getLogger(CxfUConnVmwsCallControl.class.getSimpleName());

	/**
	 * WSDL URI, URL
	 */
	URL _srvcURL;

	/**
	 * CallControl service API
	 */
	CallControl _callControl;

	/**
	 * Parameterized constructor
	 *
	 * @param srvcURL Service URL e.g. http://vmws.example:80/CiscoUnityConnectionWSDL/CallControl.wsdl
	 */
	public CxfUConnVmwsCallControl(URL srvcURL) {
		// Only null is rejected; the URL's protocol and form are not examined here.
		if (srvcURL == null) {
			throw new IllegalArgumentException("Missing Required value: srvcURL, value: " + srvcURL); //$NON-NLS-1$
		}
		_srvcURL = srvcURL;
		// init catches any Exception, so construction completes even when the service cannot be
		// built.
		init();
	}

	/**
	 * Get the WSDL URI, URL
	 */
	public URL getWsdlUrl() {
		return _srvcURL;
	}

    /**
     * Hang up the call specified by callId.
     * @param  sessionId  result of a login operation
     * @param  callId     ID of the call to hang up
     * @return null, not implemented yet
     **/
	public VmwsResult hangup(String sessionId, String callId, VmwsResult results) {
		// Null and "" are rejected the same way. A blank id such as " " passes, since only the
		// length is tested.
		if (sessionId == null || sessionId.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[sessionId] value: " + sessionId); //$NON-NLS-1$
		}

		if (callId == null || callId.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[callId] value: " + callId); //$NON-NLS-1$
		}

		// TODO: Implem
		return null;
	}

    /**
     * Start the recording of a call.
     * @param sessionId  			Result of a login operation.
     * @param callId 				ID of the call to record.
     * @param recordMode 			Recording mode.
     * @param startPosMs 			Start position in milliseconds.
     * @return null, not implemented yet
     */
	public VmwsResult record(String sessionId, String callId, String recordMode, int startPosMs) {
		// Only the two ids are checked; recordMode may be null, and startPosMs may be any value,
		// including a negative one.
		if (sessionId == null || sessionId.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[sessionId] value: " + sessionId); //$NON-NLS-1$
		}

		if (callId == null || callId.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[callId] value: " + callId); //$NON-NLS-1$
		}

		return null;
	}

    /**
     * Set the playback speed of a call.
     * @param sessionId            : result of a login operation
     * @param callId               : Value of the first party call id parameter in the invocation
     * @param speed                : -10 to 10 where 0 is natural speed.
     * @return null, not implemented yet
     */
	public VmwsResult setSpeed(
		String sessionId,
		String callId,
		int speed, VmwsResult results) {

		// Only the ids are checked; speed is accepted as given, and results is not read.
		if (sessionId == null || sessionId.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[sessionId] value: " + sessionId); //$NON-NLS-1$
		}

		if (callId == null || callId.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[callId] value: " + callId); //$NON-NLS-1$
		}

		return null;
	}

    /**
     * Play audio on a call.
     * @param sessionId  			Result of a login operation.
     * @param callId 				ID of the call to play on.
     * @param startPosMs			Start position in milliseconds.
     * @param audioId				ID of the audio to play.
     * @param volume				Playback volume.
     * @param speed					Playback speed.
     * @return null, not implemented yet
     */
    public VmwsResult play(
		String sessionId,
		String callId,
		int startPosMs,
		String audioId,
		int volume,
		int speed
    ) {
		// None of startPosMs, audioId, volume or speed is checked, so a null audioId passes these
		// checks.
		if (sessionId == null || sessionId.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[sessionId] value: " + sessionId); //$NON-NLS-1$
		}

		if (callId == null || callId.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[callId] value: " + callId); //$NON-NLS-1$
		}

		return null;
	}

    public VmwsResult getSpeed(
		String sessionId,
		String callId,
		VmwsResult results) {

		// Applies the same two id checks as the setters; results is neither read nor filled.
		if (sessionId == null || sessionId.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[sessionId] value: " + sessionId); //$NON-NLS-1$
		}

		if (callId == null || callId.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[callId] value: " + callId); //$NON-NLS-1$
		}

		return null;
	}

	public VmwsResult getVolume(
		String sessionId,
		String callId,
		VmwsResult result) {

		// The results argument here is named result but is likewise not read.
		if (sessionId == null || sessionId.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[sessionId] value: " + sessionId); //$NON-NLS-1$
		}

		if (callId == null || callId.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[callId] value: " + callId); //$NON-NLS-1$
		}

		return null;
	}

	public VmwsResult setVolume(
		String sessionId,
		String callId,
		int volume,
		VmwsResult results) {

		// Only the ids are checked; volume is accepted as given.
		if (sessionId == null || sessionId.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[sessionId] value: " + sessionId); //$NON-NLS-1$
		}

		if (callId == null || callId.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[callId] value: " + callId); //$NON-NLS-1$
		}

		return null;
	}

    /**
     * Make an outbound call.
     * @param sessionId            					: result of a login operation
     * @param destAddress               			: Destination phone number.
     * @param maxRings            					: Maximum number of rings
     * @return null, not implemented yet
     */
    public VmwsResult placeCall(
		String sessionId,
		String destAddress,
		int maxRings,
		VmwsResult results
    ) {
		// Only sessionId is checked. destAddress may be null or empty, and maxRings may be any
		// int, including 0.
		if (sessionId == null || sessionId.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[sessionId] value: " + sessionId); //$NON-NLS-1$
		}

		return null;
	}

	/**
	 * Test for call connection
     * @param  sessionId              result of a login operation
     * @param  callId                 ID of the call to test its connection state
     * @return null, not implemented yet
	 */
	public VmwsResult isConnected(
		String sessionId,
		String callId,
		int timeoutMs,
		VmwsResult results
    ) {
		// timeoutMs is accepted as given; only the two ids are checked.
		if (sessionId == null || sessionId.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[sessionId] value: " + sessionId); //$NON-NLS-1$
		}

		if (callId == null || callId.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[callId] value: " + callId); //$NON-NLS-1$
		}

		return null;
	}

	/**
	 * Stop recording, or playing.
     * @param  sessionId   result of a login operation
     * @param  callId      ID of the call
     * @return null, not implemented yet
	 */
	public VmwsResult stop(String sessionId, String callId, VmwsResult results)  {
		// Applies the same two id checks as hangup, and results is not read.
		if (sessionId == null || sessionId.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[sessionId] value: " + sessionId); //$NON-NLS-1$
		}

		if (callId == null || callId.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[callId] value: " + callId); //$NON-NLS-1$
		}

		return null;
	}

	/**
	 * Get the ID of the active call.
     * @param  sessionId  result of a login operation.
     * @return null, not implemented yet
	 */
	public VmwsResult getCallId(String sessionId, VmwsResult results)  {
		// The only method here that checks for the service and its port, so it can throw
		// IllegalStateException after a failed init, while the others validate arguments only.
		if (sessionId == null || sessionId.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[sessionId] value: " + sessionId); //$NON-NLS-1$
		}

		if (_callControl == null) {
			throw new IllegalStateException("Invalid state - Missing CallControl Service API"); //$NON-NLS-1$
		}

		CallControlSoap soapPort =  _callControl.getCallControlSoap();
		if (soapPort == null){
			throw new IllegalStateException("Invalid state - cannot obtain a CallControl service port instance for: " + _callControl); //$NON-NLS-1$
		}

		// A newly created results is tagged with the get-call-id operation id; a supplied one
		// keeps its own.
		if (results == null) {
			results = new VmwsResult();
			results.operationId = VmwsConstants.VMWS_OPID_CALLCONTROL_GETCALLID;
		}

		// TODO: Implem

		return null;
	}

	/**
	 * Initializer: creates the service API from the bundled WSDL and installs the VMWS handler resolver
	 */
	private void init() {
		// Cleared first, so a failure below leaves the field null.
		_callControl = null;
		try {
			// The WSDL is read from the classpath, not from _srvcURL.
			URL staticURL = CallControl.class.getResource("/CiscoUnityConnectionWSDL/CallControl.wsdl");
			_callControl = new CallControl(staticURL, SERVICE_CALLCONTROL);
			// The service instance is checked against javax.xml.ws.Service before its handler
			// resolver is replaced.
			if (_callControl instanceof Service)
			{
				HandlerResolver resolver = _callControl.getHandlerResolver();
				_log.info("init() - Checking XML WS Service HandlerResolver: " + ((resolver == null ? "-null-" : resolver.getClass().getName()))); //$NON-NLS-1$
				// The existing resolver, which may be null, is wrapped. Ports created after
				// setHandlerResolver use the wrapper.
				VmwsHandlerResolver vmwsResolver = new VmwsHandlerResolver(resolver);
				_callControl.setHandlerResolver(vmwsResolver);
			}
			else
			{
				_log.warn("init() - Not XML WS Service instance"); //$NON-NLS-1$
			}
		} catch (Exception portEx) {
			// Failures are only logged, so the constructor still returns.
			_log.warn("init() - Exception while creating CallControl API: " + portEx, portEx); //$NON-NLS-1$
		}
	}
}
