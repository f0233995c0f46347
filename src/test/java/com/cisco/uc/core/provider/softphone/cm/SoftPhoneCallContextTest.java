/*
 * Feeds a SoftPhoneCallContext for directory number 1001 with state updates and conference UI
 * payloads and records what it reports. A proxy CallEventsListener appends each callback's method
 * name to events and keeps every list passed to onParticipantList. The tests can therefore count
 * callbacks and inspect rosters. JUnit makes a new test instance per test method, so both lists
 * start empty each time.
 */
package com.cisco.uc.core.provider.softphone.cm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cip.sipcc.LsmCallState;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.phone.CallState;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.provider.common.phone.CallEventsListener;
import com.cisco.uc.core.provider.common.phone.CallParticipant;
import com.cisco.uc.core.provider.softphone.connection.SoftPhoneConnectionContext;
import com.cisco.uc.core.provider.softphone.connection.SoftPhoneLineInfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SoftPhoneCallContextTest {

    private final List<String> events = new ArrayList<String>();
    private final List<List<CallParticipant>> rosters = new ArrayList<List<CallParticipant>>();

    @SuppressWarnings("unchecked")
    private SoftPhoneCallContext newCall() {
        SoftPhoneLineInfo line = new SoftPhoneLineInfo(1, LineIdCore.createLineIdForSoftphone("1001"));
        line.setDirectoryNumber("1001");
        // The numbers 7 and 1 used here are passed again in event() and uiInfoReceived, so every
        // update names the same call and line.
        SoftPhoneCallContext call = new SoftPhoneCallContext(new SoftPhoneConnectionContext(), null, 7, line);
        call.addCallEventListener((CallEventsListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { CallEventsListener.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        events.add(m.getName());
                        // Only onParticipantList has a roster to keep, in its second argument;
                        // returning null suits the void callbacks.
                        if (m.getName().equals("onParticipantList"))
                            rosters.add((List<CallParticipant>) args[1]);
                        return null;
                    }
                }));
        return call;
    }

    /**
     * Builds an update for the same 7 and 1 that carries nothing but the given LSM state.
     */
    private static SoftPhoneCallInfo event(LsmCallState state) {
        SoftPhoneCallInfo info = new SoftPhoneCallInfo(7, 1);
        info.setLsmCallState(state);
        return info;
    }

    @Test
    void busyStateFailsTheCallWithReasonAndErrorCode() {
        SoftPhoneCallContext call = newCall();
        // A single BUSY update must turn the call into FAILED with BusyCall and Reason.BUSY, and
        // fire failed exactly once.
        call.updateCallState(event(LsmCallState.BUSY));

        assertEquals(CallState.FAILED, call.getCallInfo().getCallState());
        assertEquals(CoreExceptionErrorCode.BusyCall, call.getCallInfo().getErrorCode());
        assertEquals(Reason.BUSY, call.getCallInfo().getReason());
        assertEquals(1, events.stream().filter("failed"::equals).count());
    }

    @Test
    void resumeFromHoldIsReportedAsFeatureSucceededNotConnected() {
        SoftPhoneCallContext call = newCall();
        // CONNECTED fires connected once; HOLD and RESUME each count as featureSucceeded, two in
        // all, and RESUME must not fire a second connected even though the state ends as CONNECTED
        // again.
        call.updateCallState(event(LsmCallState.CONNECTED));
        call.updateCallState(event(LsmCallState.HOLD));
        call.updateCallState(event(LsmCallState.RESUME));

        assertEquals(1, events.stream().filter("connected"::equals).count());
        assertEquals(2, events.stream().filter("featureSucceeded"::equals).count());
        assertEquals(CallState.CONNECTED, call.getCallInfo().getCallState());
    }

    @Test
    void conferenceRosterListsOtherPartiesAndMarksDisconnected() {
        SoftPhoneCallContext call = newCall();
        // The roster holds the local user 1001, which matches the line's directory number and is
        // expected to be left out, and 2002 with status disconnecting, expected as the only
        // participant, numbered by the user part of its SIP address and marked disconnected.
        String xml = "<conference-info xmlns=\"urn:ietf:params:xml:ns:conference-info\"><users>"
                + "<user entity=\"sip:1001@cm\"><endpoint entity=\"sip:1001@cm\"><status>connected</status></endpoint></user>"
                + "<user entity=\"sip:2002@cm\"><endpoint entity=\"sip:2002@cm\"><display-text>Bob</display-text>"
                + "<status>disconnecting</status></endpoint></user>"
                + "</users></conference-info>";
        call.uiInfoReceived(7, 1, xml.getBytes(StandardCharsets.UTF_8));

        assertEquals(1, rosters.size());
        List<CallParticipant> roster = rosters.get(0);
        assertEquals(1, roster.size());
        assertEquals("2002", roster.get(0).getPartyNumber());
        assertTrue(roster.get(0).hasDisconnected());

        // A payload that is not XML must produce no new roster callback, so the count stays at
        // one.
        call.uiInfoReceived(7, 1, "not xml".getBytes(StandardCharsets.UTF_8));
        assertEquals(1, rosters.size());
    }
}
