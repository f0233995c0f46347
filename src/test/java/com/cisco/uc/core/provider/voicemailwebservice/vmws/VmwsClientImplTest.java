/*
 * Runs a VmwsClientImpl against a local VmwsServer on a free port. Each test builds a client with
 * probedClient, which points it at the server, sets credentials and probes. The test then signs
 * in. The tests expect the probe to fill in the service type and the list of supported APIs before
 * login is called.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsCredentials;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.VmwsServer;

/** Probe and sign-in of a VMWS client against the voice message web service stand-in. */
class VmwsClientImplTest {

    private HttpServer server;

    @BeforeEach
    void start() throws Exception {
        // Port 0 lets the system pick a free port, and probedClient reads the real port back from
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only one account is registered, so any other password is refused.
        new VmwsServer(30, Arrays.asList("alice:secret")).register(server);
        server.start();
    }

    @AfterEach
    void stop() {
        server.stop(0);
    }

    private VmwsClientImpl probedClient(String password) {
        VmwsClientImpl client = new VmwsClientImpl(new Object());
        client.setServiceLocation("http", "127.0.0.1", Integer.toString(server.getAddress().getPort()));
        client.setServiceCredentials(new VmwsCredentials("alice", password, null));
        client.probe();
        return client;
    }

    @Test
    void signsInAfterTheProbeAndOut() {
        VmwsClientImpl client = probedClient("secret");
        assertEquals("CiscoUnityConnection", client.getServiceType());
        assertTrue(client.isVmwsApiSupported("Authentication"));

        assertEquals(0, client.login());
        assertNotNull(client.getContext().getAuthenticatedSessionId());
        assertTrue(client.logout());
        assertNull(client.getContext().getAuthenticatedSessionId());
    }

    @Test
    void aWrongPasswordIsRefused() {
        VmwsClientImpl client = probedClient("wrong");

        // login returns 0 on success and an error code otherwise, and a refused login leaves no
        // session id behind.
        assertEquals(VmwsCodes.E_VMWS_AUTH_INVALID_USER_OR_PASSWORD, client.login());
        assertNull(client.getContext().getAuthenticatedSessionId());
    }
}
