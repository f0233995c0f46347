/*
 * Checks how PortManager chooses a port. It moves on to the next port when the default is taken,
 * and it fails when the csf.bind.numports property allows only one port and that one is busy.
 */
package com.cisco.uc.core.adapter.service.soap.v2.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

class PortManagerTest {

    private static ServerSocket occupyLoopbackPort() throws Exception {
        ServerSocket busy = new ServerSocket();
        // Port 0 lets the operating system pick a free port, which stays held so that PortManager
        // finds it in use.
        busy.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0));
        return busy;
    }

    @Test
    void movesPastABusyDefaultPort() throws Exception {
        try (ServerSocket busy = occupyLoopbackPort()) {
            PortManager manager = new PortManager();
            manager.setDefaultPort(busy.getLocalPort());
            manager.init();
            assertEquals(busy.getLocalPort() + 1, manager.getPort());
        }
    }

    @Test
    void failsWhenTheOnlyPortInRangeIsBusy() throws Exception {
        try (ServerSocket busy = occupyLoopbackPort()) {
            System.setProperty("csf.bind.numports", "1");
            try {
                PortManager manager = new PortManager();
                manager.setDefaultPort(busy.getLocalPort());
                assertThrows(RuntimeException.class, manager::init);
            } finally {
                // Cleared in finally so the one-port limit cannot leak into other tests in the
                // same JVM.
                System.clearProperty("csf.bind.numports");
            }
        }
    }
}
