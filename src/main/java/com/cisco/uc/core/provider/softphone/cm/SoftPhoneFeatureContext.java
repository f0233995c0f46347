/*
 * Runs the call-forward-all feature for one line through a call that it allocates itself, and
 * listens for that call's status events. callForwardAll stores the destination, asks call control
 * to start forwarding, and blocks until an ONHOOK state event releases its latch. Meanwhile
 * newCallCreated dials the stored destination, and a zip tone reported to mediaToneStart sets the
 * flag that callForwardAll reads to decide success. The destination, latch and zip-tone flag are
 * shared between the calling thread and the event callbacks.
 */
package com.cisco.uc.core.provider.softphone.cm;

import cip.mmgr.ToneType;
import cip.sipcc.EscapeCode;
import cip.sipcc.FsmCallSecurity;
import cip.sipcc.LsmCallState;

import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.exceptions.phone.CallForwardCoreException;
import com.cisco.uc.core.provider.softphone.connection.SoftPhoneLineInfo;
import com.cisco.uc.core.provider.softphone.sipcc.SipCallControlAdaptor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SoftPhoneFeatureContext implements CallStatusListener {

	private static final Logger logger = Logger.getLogger("SoftPhoneProvider");
	private SoftPhoneCallInfo callInfo;
	private String callForwardDestination;
	private boolean gotZipTone = false;
	private CountDownLatch latch = null;
	private int _receivePort = 0;

	/**
	 * A fresh call id is allocated from call control for the line's index, and the line id is
	 * copied onto the call info as well.
	 */
	public SoftPhoneFeatureContext(SoftPhoneLineInfo lineInfo) {
		int lineIndex = lineInfo.getIndex();
		int callId = SipCallControlAdaptor.allocateCallId(lineIndex);
		this.callInfo = new SoftPhoneCallInfo(callId, lineIndex);
		this.callInfo.setLineId(lineInfo.getLineId());
	}

	/**
	 * After this call, getCallId throws, so any later forward request on this context fails.
	 */
	public void invalidate() {
		callInfo.setInvalid(true);
	}

	public SoftPhoneCallInfo getCallInfo() {
		return callInfo;
	}

	/**
	 * Waits up to 3000 ms for ONHOOK. If the wait times out, it ends the call and waits up to
	 * another 3000 ms, so it can block for about 6 s.
	 */
	public void callForwardAll(String number) {
		this.callForwardDestination = number;
		SipCallControlAdaptor.callForwardAll(callInfo.getCallId(),
				callInfo.getLineIndex());
		latch = new CountDownLatch(1);
		try {
			if (!latch.await(3000, TimeUnit.MILLISECONDS)) {
				SipCallControlAdaptor.endCall(callInfo.getCallId(),
						callInfo.getLineIndex());
				// The result of this second wait is ignored. Success below depends only on the zip
				// tone.
				latch.await(3000, TimeUnit.MILLISECONDS);
			}
		} catch (InterruptedException e) {
			throw new ServiceInternalErrorCoreException(e);
		}
		// gotZipTone is never reset here, so once a zip tone has arrived, later forwards on the
		// same context pass this check.
		if (!gotZipTone) {
			throw new CallForwardCoreException("Probable invalid destination");
		}
	}

	@Override
	public void newCallCreated(SoftPhoneCallInfo eventInfo) {
		logger.info("newCallCreated invoked, callid:" + eventInfo.getCallId()
				+ ", lineIndex:" + eventInfo.getLineIndex() + ", state:"
				+ eventInfo.getLsmCallState());
		// A null, empty or whitespace-only destination dials nothing. Dialing always uses this
		// context's own call and line, not the ids carried by eventInfo.
		if (StringUtils.isNotBlank(callForwardDestination)) {
			SipCallControlAdaptor.dialString(callInfo.getCallId(),
					callInfo.getLineIndex(), callForwardDestination);
		}
	}

	@Override
	public void updateCallInfo(SoftPhoneCallInfo eventInfo) {
	}

	@Override
	public void updateCallState(SoftPhoneCallInfo eventInfo) {
		// latch stays null until callForwardAll creates it, so ONHOOK events before that are
		// ignored.
		if (eventInfo.getLsmCallState() == LsmCallState.ONHOOK && latch != null) {
			latch.countDown();
		}
	}

	@Override
	public void updateCalledParty(SoftPhoneCallInfo eventInfo) {
	}

	@Override
	public void uiInfoReceived(int callId, int lineId, byte[] payload) {
	}

	@Override
	public void uiControlFeaturekeyBksp(int callId, int lineId, boolean enable) {
		// Only enable=true sends the END_KPML_AND_DIAL key, on the call and line named by the
		// event.
		if (enable) {
			final char END_KPML_AND_DIAL = '\u0082';
			SipCallControlAdaptor.keyPress(callId, lineId, END_KPML_AND_DIAL);
		}
		
	}

	@Override
	public void uiSetNotification(EscapeCode esc, String text) {
	}

	public void mediaToneStart(int callId, ToneType toneType) {
		// Any other tone type is ignored.
		if (toneType == ToneType.ZIP_TONE) {
			logger.debug("Operation confirmed");
			gotZipTone = true;
		}
	}

	@Override
	public void updateCallSecurity(int callId, int lineId,
			FsmCallSecurity security) {

	}

	@Override
	public void updateCallSelected(SoftPhoneCallInfo callInfo) {

	}

	@Override
	public void updateConfRosterCapability(int callId, int lineId,
			boolean confRosterCapable) {

	}

	int getReceivePort() {
		return _receivePort;
	}

	void setReceivePort(int availablePort) {
		_receivePort = availablePort;
	}

	@Override
	public void callPreservationActive(int callId, int lineId) {

	}

	@Override
	public void uiSetCallStatus(int callId, int lineId, EscapeCode escape,
			String text) {
		 if (logger.isDebugEnabled()) {
		 logger.debug("Received uiSetCallStatus; callid = " + callId
		 + ", lineid = " + lineId + ", code = " + escape
		 + ", text = " + text);
		 }
	}

	/**
	 * Unlike callForwardAll, this returns at once, without waiting for ONHOOK or checking for the
	 * zip tone. The destination is still dialed when newCallCreated fires.
	 */
	public void callForwardAllSRST(String number) {
		this.callForwardDestination = number;
		SipCallControlAdaptor.callForwardAllSRST(callInfo.getCallId(),
				callInfo.getLineIndex());
		
	}

}
