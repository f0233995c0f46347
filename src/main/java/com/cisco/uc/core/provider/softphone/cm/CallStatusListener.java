/*
 * Declares the per-call callbacks. Most carry a SoftPhoneCallInfo, and the others name the call by
 * callId and lineId; uiSetNotification alone carries no call or line id.
 */
package com.cisco.uc.core.provider.softphone.cm;

import cip.sipcc.EscapeCode;
import cip.sipcc.FsmCallSecurity;

/**
 * Call events from the SIP call-control stack for one call. JPlatUi delivers them to the
 * NativeStackListener, which hands each one to the call or feature call whose id it carries.
 */
public interface CallStatusListener {

	void newCallCreated(SoftPhoneCallInfo eventInfo);

	void updateCallInfo(SoftPhoneCallInfo eventInfo);

	void updateCallState(SoftPhoneCallInfo eventInfo);

	void updateCalledParty(SoftPhoneCallInfo eventInfo);

	void updateCallSelected(SoftPhoneCallInfo callInfo);

	void updateCallSecurity(int callId, int lineId, FsmCallSecurity security);

	void updateConfRosterCapability(int callId, int lineId, boolean hasRoster);

	void uiInfoReceived(int callId, int lineId, byte[] payload);

	void uiControlFeaturekeyBksp(int callId, int lineId, boolean enable);

	void uiSetNotification(EscapeCode code, String text);

	void uiSetCallStatus(int callId, int lineId, EscapeCode code, String text);

	void callPreservationActive(int callId, int lineId);
}
