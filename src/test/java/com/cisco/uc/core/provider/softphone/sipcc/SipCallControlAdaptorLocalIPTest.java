/*
 * Sets the local IP for the loopback destination and expects the loopback interface's own address
 * to be chosen. A second call with the same destination must return false, which tells callers
 * nothing changed. This depends on the native library being loadable in the test run.
 */
package com.cisco.uc.core.provider.softphone.sipcc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/**
 * setLocalIP takes the interface that routes to the destination and the IPv4 address of that
 * interface (IPHelper, native system library on java.library.path).
 */
class SipCallControlAdaptorLocalIPTest {

    @Test
    void localIPIsTheAddressOfTheInterfaceRoutingToTheDestination() {
        SipCallControlAdaptor.setLocalIP("127.0.0.1");
        assertEquals("127.0.0.1", SipCallControlAdaptor.getLocalIpAddress());

        // The same address again is reported as unchanged.
        assertFalse(SipCallControlAdaptor.setLocalIP("127.0.0.1"));
    }
}
