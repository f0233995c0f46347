/*
 * Drives desk phone calls through DeskphoneProviderImpl and its PhoneSubProviderImpl against a
 * telephony server configured by system properties. The far-end phones 2000 and 3000 are answered,
 * rung and hung up through a text control socket. signIn connects once for the whole class, and
 * every call and line event the listeners receive is logged as text in events, which the tests
 * poll through await. Because the phone and the far ends are shared, each test hangs up the far
 * phones it left in calls.
 */
package com.cisco.uc.core.provider.deskphone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.common.phone.CallCapabilities;
import com.cisco.uc.core.common.phone.CallState;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.phone.LineInfo;
import com.cisco.uc.core.provider.common.CUCMCredentials;
import com.cisco.uc.core.provider.common.phone.Call;
import com.cisco.uc.core.provider.common.phone.CallEventsListener;
import com.cisco.uc.core.provider.common.phone.LineEventsListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Desk phone calls as the phone service runs them (PhoneSubProviderImpl, DeskphoneCallImpl) over
 * the JTAPI stand-in, with the far-end phones 2000 and 3000 driven through its control port.
 */
class DeskphoneCallsTest {

    private static final LineIdCore LINE = LineIdCore.createLineIdForDeskphone("1001", "");
    /**
     * Listener threads fill this list while the test thread polls it, hence the synchronized list.
     * Entries read as the method name and call id, plus the second argument when there is one,
     * such as onParticipantAdded with the id and 3000.
     */
    private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Holds the calls reported through received, in arrival order; incomingCall clears it before
     * each ring.
     */
    private static final List<Call> received = Collections.synchronizedList(new ArrayList<Call>());
    private static DeskphoneProviderImpl provider;
    private static PhoneSubProviderImpl phone;
    /**
     * The far-end control port, which far connects to.
     */
    private static int port;

    @BeforeAll
    static void signIn() throws Exception {
        // Binding port 0 and closing the socket again yields a port number that is free at that
        // moment, handed on through the system property.
        ServerSocket free = new ServerSocket(0);
        port = free.getLocalPort();
        free.close();
        // Device names are mapped to numbers: 1001 is the user's own phone, and 2000 and 3000 are
        // the far ends.
        System.setProperty("jtapi.standin.devices", "SEP0000000A1001=1001;SEP0000000B2000=2000;SEP0000000C3000=3000");
        // Gives the user a password and the 1001 device to control.
        System.setProperty("jtapi.standin.users", "alice=pw:SEP0000000A1001");
        System.setProperty("jtapi.standin.farend.address", "127.0.0.1");
        System.setProperty("jtapi.standin.farend.port", String.valueOf(port));
        provider = new DeskphoneProviderImpl();
        phone = (PhoneSubProviderImpl) provider.getPhoneSubProvider();
        // A dynamic proxy answers every CallEventsListener method the same way, logging the method
        // name, the call id and any second argument, so no method has to be listed by hand.
        phone.addCallEventsListener((CallEventsListener) Proxy.newProxyInstance(DeskphoneCallsTest.class.getClassLoader(),
                new Class<?>[] {CallEventsListener.class}, (proxy, method, args) -> {
                    Call call = (Call) args[0];
                    events.add(method.getName() + " " + call.getCallId() + (args.length > 1 ? " " + args[1] : ""));
                    // Calls from received are kept so that incomingCall can return the Call object
                    // of a ringing call.
                    if (method.getName().equals("received")) {
                        received.add(call);
                    }
                    // Returning null suits every void listener method.
                    return null;
                }));
        // Line events log only the method name and the first argument.
        phone.addLineEventsListener((LineEventsListener) Proxy.newProxyInstance(DeskphoneCallsTest.class.getClassLoader(),
                new Class<?>[] {LineEventsListener.class}, (proxy, method, args) -> {
                    events.add(method.getName() + " " + args[0]);
                    return null;
                }));
        // Connects with the device SEP0000000A1001 and the number 8000, which the divert test
        // later finds ringing after iDivert.
        phone.connect("cucm.example", new CUCMCredentials("alice", "pw"), "SEP0000000A1001", "8000", LINE);
        // the default line is followed once the line status with its forward capabilities is out
        await(() -> events.toString().contains("onLineStatusUpdate"));
        // The extra half second lets the line finish being taken into use, because await returns
        // as soon as the status event is logged.
        Thread.sleep(500);
    }

    @AfterAll
    static void signOut() {
        // Ends the connection that the whole class shares.
        provider.destroy();
    }

    @Test
    void answeredCallIsHeldAndResumed() throws Exception {
        // The far end has answered, so the call is CONNECTED before it is held.
        Call call = answeredCall("2000");
        call.getCallFeatureFactory().getHoldFeature().hold();
        await(() -> call.getCallInfo().getCallState() == CallState.HELD);
        call.getCallFeatureFactory().getHoldFeature().resume();
        await(() -> call.getCallInfo().getCallState() == CallState.CONNECTED);
        // The far end hangs up, and the call must then end on this phone as well.
        far("hangup 2000");
        await(() -> events.contains("terminated " + call.getCallId()));
    }

    @Test
    void consultCallCompletesAnAttendedTransfer() throws Exception {
        Call main = answeredCall("2000");
        // The main call is held before the consult call is placed.
        main.getCallFeatureFactory().getHoldFeature().hold();
        await(() -> main.getCallInfo().getCallState() == CallState.HELD);
        DeskphoneCallImpl consult = (DeskphoneCallImpl) phone.createCall(new LineInfo(LINE));
        // The consult call is linked to the held call before dialling, and the test waits for
        // COMPLETE_ATTENDED_TRANSFER together with CONNECTED before completing.
        consult.setMainCallForConsult(main);
        consult.originate("3000");
        far("answer 3000");
        await(() -> consult.getCallInfo().getCapabilities().contains(CallCapabilities.COMPLETE_ATTENDED_TRANSFER)
                && consult.getCallInfo().getCallState() == CallState.CONNECTED);

        // Both of this phone's calls must end, while the listing shows 2000 and 3000 still
        // connected.
        consult.completeAttendedTransfer();
        await(() -> events.contains("terminated " + main.getCallId()) && events.contains("terminated " + consult.getCallId()));
        assertTrue(far("list").contains(" 2000=CONNECTED 3000=CONNECTED"));
        // Clears the remaining far-end call before the next test.
        far("hangup 2000");
    }

    @Test
    void secondCallIsMergedIntoTheHeldOne() throws Exception {
        Call first = answeredCall("2000");
        first.getCallFeatureFactory().getHoldFeature().hold();
        await(() -> first.getCallInfo().getCallState() == CallState.HELD);
        Call second = answeredCall("3000");

        // second is merged into the held first: second ends, first gains participant 3000, and
        // first returns to CONNECTED.
        second.merge(first);
        await(() -> events.contains("terminated " + second.getCallId())
                && events.contains("onParticipantAdded " + first.getCallId() + " 3000")
                && first.getCallInfo().getCallState() == CallState.CONNECTED);
        // All three phones are connected in a single call.
        assertTrue(far("list").contains(" 1001=CONNECTED 2000=CONNECTED 3000=CONNECTED"));
        // This phone leaves the call, and then 2000 is hung up at the far end.
        first.terminate();
        far("hangup 2000");
    }

    @Test
    void parkedCallIsTakenBackByCallingTheParkNumber() throws Exception {
        Call call = answeredCall("2000");
        // Parking reports the park number 7001 and ends the call on this phone.
        call.getCallFeatureFactory().getCallParkFeature().park();
        await(() -> events.contains("onCallParked " + call.getCallId() + " 7001")
                && events.contains("terminated " + call.getCallId()));

        // 3000 calls the park number, and the listing shows it connected with the parked 2000.
        far("ring 7001 3000");
        assertTrue(far("list").contains(" 3000=CONNECTED 2000=CONNECTED"));
        far("hangup 3000");
    }

    @Test
    void incomingCallsAreAcceptedOrDivertedToVoicemail() throws Exception {
        // The call rings in from 2000 and is accepted here rather than dialled from here.
        Call first = incomingCall("2000");
        first.accept();
        await(() -> first.getCallInfo().getCallState() == CallState.CONNECTED);
        far("hangup 2000");
        await(() -> events.contains("terminated " + first.getCallId()));

        Call second = incomingCall("3000");
        // Diverting ends the call here, while 3000 stays connected and 8000, the number given to
        // connect, starts ringing.
        second.iDivert();
        await(() -> events.contains("terminated " + second.getCallId()));
        assertTrue(far("list").contains(" 3000=CONNECTED 8000=ALERTING"));
        far("hangup 3000");
    }

    /**
     * Places a call to the given far phone and returns it once the far end has answered and the
     * call is CONNECTED.
     */
    private static Call answeredCall(String number) throws Exception {
        Call call = phone.createCall(new LineInfo(LINE));
        call.originate(number);
        // The answer command is sent only once the far phone rings, and its reply must begin with
        // OK.
        await(() -> call.getCallInfo().getCallState() == CallState.REMOTEPARTY_ALERTING);
        assertEquals("OK", far("answer " + number).substring(0, 2));
        await(() -> call.getCallInfo().getCallState() == CallState.CONNECTED);
        return call;
    }

    private static Call incomingCall(String from) throws Exception {
        // The list is cleared first, so size 1 can only mean the call raised by this ring.
        received.clear();
        far("ring 1001 " + from);
        await(() -> received.size() == 1 && received.get(0).getCallInfo().getCallState() == CallState.ALERTING);
        // The calling number must be the far phone that rang.
        assertEquals(from, received.get(0).getCallInfo().getCallingPartyNumber());
        return received.get(0);
    }

    /** One command to the stand-in's far end; its answer, lines joined by '|'. */
    private static String far(String command) throws Exception {
        // Each command uses a new connection. The reply ends at the first line starting with OK or
        // ERROR, so far returns without waiting for the server to close the socket.
        Socket socket = new Socket("127.0.0.1", port);
        try {
            // Autoflush is on, so println sends the command before the reply is read.
            new PrintWriter(socket.getOutputStream(), true).println(command);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            StringBuilder answer = new StringBuilder();
            // The loop also stops if the server closes the connection before an OK or ERROR line
            // arrives.
            for (String line; (line = in.readLine()) != null;) {
                answer.append(line).append('|');
                if (line.startsWith("OK") || line.startsWith("ERROR")) {
                    break;
                }
            }
            return answer.toString();
        } finally {
            socket.close();
        }
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds in all, and then asserts once more with
     * the whole event log in the failure message.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean(), "condition not met; events: " + events);
    }
}
