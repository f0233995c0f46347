/*
 * Runs the web conferencing provider against a local WebConfServer over HTTP and over HTTPS,
 * reusing the user table and event collector from the other conferencing provider's test. Results
 * arrive as events on the registered listener: a CoreException for a refusal, a String once
 * credentials are accepted, and a MeetingInfoCore for a scheduled meeting. The first test walks
 * through a login refusal, a successful schedule, a duplicate id and a request that is too large.
 * The second test checks that an HTTPS connection fails when the server's certificate does not
 * name the host.
 */
package com.cisco.uc.core.provider.webconf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.webconf.MeetingInfoCore;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.webexconf.WebConfWebExProviderImplTest;
import com.cisco.uc.core.provider.webexconf.WebConfWebExProviderImplTest.Events;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;

import org.junit.jupiter.api.Test;

import standin.WebConfServer;

/** The meeting-place provider against the conferencing stand-in's web forms. */
class WebConfMPProviderImplTest {

    @Test
    void schedulesAConferenceAndReportsRefusals() throws Exception {
        // With 10 given here and 4 taken by the first meeting, 6 remain, which is the
        // WebConfPortsAvail value reported when 9 are requested.
        int port = new WebConfServer("http", 10, WebConfWebExProviderImplTest.USERS)
                .start(new InetSocketAddress("127.0.0.71", 0)).getAddress().getPort();
        CDSConfigData config = new CDSConfigData();
        config.setAdminValue(AdminDataKeys.WEBCONF_SERVER_KEY, "127.0.0.71");
        config.setAdminValue(AdminDataKeys.WEBCONF_PORT_KEY, "" + port);
        // The provider finds the server through these three admin values.
        config.setAdminValue(AdminDataKeys.WEBCONF_PROTOCOL_KEY, "http");
        Events events = new Events();
        WebConfMPProviderImpl provider = new WebConfMPProviderImpl(new ProviderID(ProviderType.WebConfProviderType));
        provider.init();
        // The listener is registered before initialize, so the first credential result is
        // captured.
        provider.registerListener(events);
        provider.setAdminConfigData(config);
        provider.setCredentials("alice", "wrong1");
        // Initializing with the wrong password must produce an InvalidCredentials CoreException
        // event.
        provider.initialize();
        assertEquals(CoreExceptionErrorCode.InvalidCredentials, events.next(CoreException.class).getCode());
        // Correct credentials then produce a String event, which is consumed here but not
        // inspected.
        provider.setCredentials("alice", "secret1");
        events.next(String.class);

        // The meeting id 7001 and the title come back in MeetingInfoCore, and the attend URL
        // points at the server's own address and port.
        provider.createWebConference(4, 30, "team42", "7001", "Weekly sync");
        MeetingInfoCore info = events.next(MeetingInfoCore.class);
        assertEquals("7001", info.getMeetingId());
        assertEquals("Weekly sync", info.getMeetingTitle());
        assertTrue(info.getInitiatorAttendURL().startsWith("http://127.0.0.71:" + port + "/attend/"), info.getInitiatorAttendURL());

        // Reusing id 7001 is refused as a duplicate even with a different title and size.
        provider.createWebConference(2, 30, "team42", "7001", "Again");
        assertEquals(CoreExceptionErrorCode.WebConferenceMtgIdAlreadyExists, events.next(CoreException.class).getCode());
        // An empty meeting id cannot clash with 7001, so this refusal comes from the resource
        // check alone.
        provider.createWebConference(9, 30, "team42", "", "Too big");
        CoreException full = events.next(CoreException.class);
        assertEquals(CoreExceptionErrorCode.WebConferenceNoResources, full.getCode());
        assertEquals("6", full.getDetails().get(CoreExceptionDetailKey.WebConfPortsAvail));
    }

    @Test
    void checksTheHostNameAtTheDefaultCertificateLevel() throws Exception {
        // The same server over https, on an address the certificate does not cover.
        int port = new WebConfServer("https", 10, WebConfWebExProviderImplTest.USERS)
                .start(new InetSocketAddress("127.0.0.171", 0)).getAddress().getPort();
        WebConfMPProviderImpl provider = new WebConfMPProviderImpl(new ProviderID(ProviderType.WebConfProviderType));
        // No certificate setting is changed before the connection is opened, so the check below
        // runs at the default level.
        provider.init();
        // the stand-in's self-signed certificate names 127.0.0.1-99 but not 127.0.0.171
        assertThrows(IOException.class, () -> provider.openConnection(new URL("https://127.0.0.171:" + port + "/info/")).getResponseCode());
    }
}
