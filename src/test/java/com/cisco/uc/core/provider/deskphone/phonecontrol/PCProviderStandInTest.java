/*
 * Everything the provider knows comes from system properties set before getProvider:
 * semicolon-separated device=line pairs and user=password pairs. Every step waits on an
 * asynchronous change with a five second limit. Where no wait method exists, a loop polls at 100
 * ms for up to 50 tries. The first test follows the call on both ends through alerting, talking,
 * held, talking again and disconnected, and then shuts the provider down. The second needs no
 * devices, only the user entry.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.common.exceptions.system.InvalidCredentialsCoreException;
import com.cisco.uc.core.provider.common.CUCMCredentials;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

/**
 * Drives the phone control provider against the in-memory JTAPI stand-in: two phones, one call
 * from line 1000 to line 2000 that is answered, held, resumed and dropped; a wrong password is refused.
 */
class PCProviderStandInTest {

    @Test
    void callBetweenTwoLinesMovesThroughItsStates() throws Exception {
        // Each entry maps a device name to its line number; getLine below asks for exactly these
        // pairs.
        System.setProperty("jtapi.standin.devices", "SEP000000000001=1000;SEP000000000002=2000");
        System.setProperty("jtapi.standin.users", "user=secret");
        PCProvider provider = PCProvider.getProvider();
        provider.reconnect("cucm.example", new CUCMCredentials("user", "secret"));
        assertTrue(provider.waitForInService(5000));

        IPCLine a = provider.getLine("1000", "SEP000000000001");
        IPCLine b = provider.getLine("2000", "SEP000000000002");
        assertTrue(a.waitForInService(5000));
        assertTrue(b.waitForInService(5000));

        // calls are followed only while the line has a call observer
        a.addCallObserver(observer());
        b.addCallObserver(observer());

        // Dialling 2000 from line a makes the outgoing side reach ALERTING once the far end is
        // ringing.
        IPCCall outgoing = a.call("2000");
        assertTrue(outgoing.waitForState(PCCallStateConstants.ALERTING, 5000));

        IPCCall incoming = null;
        // The incoming call object only shows up on line b after its events are delivered, so this
        // polls getCalls for up to five seconds and takes the first call.
        for (int i = 0; i < 50 && incoming == null; i++) {
            IPCCall[] calls = b.getCalls();
            if (calls.length > 0) {
                incoming = calls[0];
            } else {
                Thread.sleep(100);
            }
        }
        assertTrue(incoming != null && !incoming.isOutgoingCall());
        // The caller seen by b must carry line a's directory number.
        assertEquals("1000", incoming.getCurrentCallingPartyInfo().getPhoneNumber());
        assertTrue(incoming.waitForState(PCCallStateConstants.ALERTING, 5000));
        // the call is alerting before its terminal connection event, which answer acts on
        for (int i = 0; i < 50 && ((PCCall) incoming).localTerminalConn == null; i++) {
            Thread.sleep(100);
        }

        incoming.answer();
        assertTrue(outgoing.waitForState(PCCallStateConstants.TALKING, 5000));
        assertTrue(incoming.waitForState(PCCallStateConstants.TALKING, 5000));

        // Hold and resume are checked only on the outgoing side; the far end's state is not
        // asserted during them.
        outgoing.hold();
        assertTrue(outgoing.waitForState(PCCallStateConstants.HELD, 5000));
        outgoing.resume();
        assertTrue(outgoing.waitForState(PCCallStateConstants.TALKING, 5000));

        outgoing.disconnect();
        assertTrue(outgoing.waitForState(PCCallStateConstants.DISCONNECTED, 5000));
        // Dropping the call from one side must bring both ends to DISCONNECTED.
        assertTrue(incoming.waitForState(PCCallStateConstants.DISCONNECTED, 5000));

        provider.shutdown();
        assertTrue(provider.waitForShutdown(5000));
    }

    @Test
    void wrongPasswordIsRefusedAsInvalidCredentials() {
        System.setProperty("jtapi.standin.users", "user=secret");
        // The configured password is secret, so reconnecting with any other value must throw
        // InvalidCredentialsCoreException instead of connecting.
        assertThrows(InvalidCredentialsCoreException.class,
                () -> PCProvider.getProvider().reconnect("cucm.example", new CUCMCredentials("user", "wrong")));
    }

    /**
     * Builds a PCCallObserver that answers every callback with null, while equals, hashCode and
     * toString are based on proxy identity so it behaves consistently when kept in a set or map.
     */
    private static PCCallObserver observer() {
        return (PCCallObserver) Proxy.newProxyInstance(PCCallObserver.class.getClassLoader(),
                new Class<?>[] {PCCallObserver.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if ("equals".equals(method.getName())) {
                            return proxy == args[0];
                        }
                        if ("hashCode".equals(method.getName())) {
                            return System.identityHashCode(proxy);
                        }
                        return "toString".equals(method.getName()) ? "observer" : null;
                    }
                });
    }
}
