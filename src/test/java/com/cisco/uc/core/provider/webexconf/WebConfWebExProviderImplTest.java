package com.cisco.uc.core.provider.webexconf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.webconf.MeetingDetailsCore;
import com.cisco.uc.core.common.webconf.MeetingInfoCore;
import com.cisco.uc.core.common.webconf.MeetingSummaryCore;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.webconf.WebConfListener;
import com.cisco.uc.core.provider.webexconf.utils.HttpRequestUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import standin.WebConfServer;

/** The XML API provider against the conferencing stand-in, as the WebConf broker drives it. */
public class WebConfWebExProviderImplTest {

    public static final String[] USERS = { "alice:secret1:alice@example.com", "bob:pass22:bob@example.com" };

    /** Records the provider's events in order. */
    public static class Events implements WebConfListener {
        /**
         * Unbounded and thread-safe, so a callback from any thread adds without blocking while the
         * test thread polls.
         */
        final LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<Object>();

        public void onWebConferenceCreated(String webConfId, MeetingInfoCore params) {
            queue.add(params);
        }

        public void onError(CoreException error) {
            queue.add(error);
        }

        public void onConnectedAndReady() {
            // The literal string marks readiness, which is why tests wait for it with
            // next(String.class).
            queue.add("ready");
        }

        public void onMeetingAlert(MeetingDetailsCore meetingDetails) {
            queue.add(meetingDetails);
        }

        /** The next event of the type, skipping others. */
        public <T> T next(Class<T> type) throws Exception {
            // Each poll waits up to 20 seconds, and the loop ends when a wait times out and
            // returns null. Events of other types are removed for good, so an event skipped here
            // cannot be read by a later next call.
            for (Object o; (o = queue.poll(20, TimeUnit.SECONDS)) != null;) {
                if (type.isInstance(o)) {
                    return type.cast(o);
                }
            }
            throw new AssertionError("no " + type.getSimpleName());
        }
    }

    static int start(int port) throws Exception {
        // With port 0 the OS picks a free port, which is read back from the bound address. A known
        // port rebinds there instead, as the ticket test does to restart a server.
        HttpServer server = new WebConfServer("http", 10, USERS).start(new InetSocketAddress("127.0.0.71", port));
        return server.getAddress().getPort();
    }

    static WebConfWebExProviderImpl provider(Events events, int port, String user, String password, String sso) {
        CDSConfigData config = new CDSConfigData();
        config.setAdminValue(AdminDataKeys.WEBCONF_SERVER_KEY, "127.0.0.71");
        config.setAdminValue(AdminDataKeys.WEBCONF_PORT_KEY, "" + port);
        config.setAdminValue(AdminDataKeys.WEBCONF_PROTOCOL_KEY, "http");
        config.setAdminValue(AdminDataKeys.WEBCONF_CERT_LEVEL, "2");
        config.setAdminValue(AdminDataKeys.WEBCONF_SSO_IDENTITY_PROVIDER, sso);
        WebConfWebExProviderImpl provider = new WebConfWebExProviderImpl(new ProviderID(ProviderType.WebExConfProviderType));
        // The listener, configuration and credentials are all set before initialize, which comes
        // last. Tests then wait on the queue for its outcome, either the ready string or a
        // CoreException.
        provider.init();
        provider.registerListener(events);
        provider.setAdminConfigData(config);
        provider.setCredentials(user, password);
        provider.initialize();
        return provider;
    }

    static void open(String url) throws Exception {
        // Opening and closing the stream is enough to send the GET request; the body is never
        // read.
        new URL(url).openStream().close();
    }

    @Test
    void createsAConferenceAndReadsItBack() throws Exception {
        Events events = new Events();
        WebConfWebExProviderImpl provider = provider(events, start(0), "alice", "secret1", null);
        // Waits for the ready signal so the calls below run on a signed-in provider.
        events.next(String.class);

        provider.createWebConference(3, 45, "abc123", "", "Design review");
        MeetingInfoCore info = events.next(MeetingInfoCore.class);
        assertEquals("Design review", info.getMeetingTitle());
        String key = info.getMeetingId();

        long now = System.currentTimeMillis();
        // A window of one hour either side of now covers the meeting just created, so exactly one
        // summary is expected.
        List<MeetingSummaryCore> list = provider.getMeetingList(now - 3600000, now + 3600000);
        assertEquals(1, list.size());
        assertEquals(key, list.get(0).getMeetingKey());
        assertEquals(45, list.get(0).getDuration());
        assertTrue(list.get(0).isHost());

        // The attend URL already carries a query string, so the attendee email is appended with &
        // rather than ?.
        open(info.getAttendURL() + "&AE=bob@example.com");
        MeetingDetailsCore details = provider.getMeetingDetails(key);
        assertEquals(Arrays.asList("bob@example.com"), details.getAttendeeNames());
        assertTrue(details.isHost());
        assertEquals("alice@example.com", details.getHostEmail());
        assertEquals("abc123", details.getMeetingPassword());

        // Opening the host URL (true) is expected to make the meeting show up as the current
        // hosted meeting.
        open(provider.getMeetingURL(key, true));
        assertEquals(key, provider.getCurrentHostedMeeting().get(0).getMeetingId());
    }

    @Test
    void reportsTheServersRefusals() throws Exception {
        int port = start(0);
        Events wrong = new Events();
        // With a wrong password the refusal arrives as a CoreException event, not as an exception
        // thrown from provider.
        provider(wrong, port, "alice", "nope", null);
        assertEquals(CoreExceptionErrorCode.InvalidCredentials, wrong.next(CoreException.class).getCode());

        Events events = new Events();
        WebConfWebExProviderImpl provider = provider(events, port, "alice", "secret1", null);
        events.next(String.class);
        // abcdefg has seven characters, yet it is refused with a minimum length of 6 in the
        // details, so length alone does not decide the refusal.
        provider.createWebConference(3, 30, "abcdefg", "", "Weak");
        CoreException weak = events.next(CoreException.class);
        assertEquals(CoreExceptionErrorCode.WebConferenceInvalidMtgPassword, weak.getCode());
        assertEquals("6", weak.getDetails().get(CoreExceptionDetailKey.WebConfPasswordMinLength));
    }

    @Test
    void signsInAgainWhenTheSessionTicketIsRefused() throws Exception {
        HttpServer first = new WebConfServer("http", 10, USERS).start(new InetSocketAddress("127.0.0.71", 0));
        int port = first.getAddress().getPort();
        Events events = new Events();
        WebConfWebExProviderImpl provider = provider(events, port, "alice", "secret1", "MeetingPlace");
        events.next(String.class);

        // A new server knows no ticket: the first request is refused and the provider signs in again.
        first.stop(0);
        // Rebinding the same port keeps the provider's configured address valid for the new
        // server.
        start(port);
        assertNotNull(provider.getMeetingList(0, System.currentTimeMillis()));
    }

    @Test
    void anUnknownCertificateLevelChecksCertificatesAsSigned() throws Exception {
        // The stand-in gets a self-signed certificate of its own, which no trust store of the test holds.
        System.setProperty("standin.tls.dir", Files.createTempDirectory("tls").toString());
        int port;
        try {
            port = new WebConfServer("https", 10, USERS).start(new InetSocketAddress("127.0.0.71", 0)).getAddress().getPort();
        } finally {
            System.clearProperty("standin.tls.dir");
        }
        // The request is expected to fail with IOException, because the server's self-signed
        // certificate is in no trust store of the test.
        assertThrows(IOException.class, () -> new HttpRequestUtil("3").sendMessge("", "https://127.0.0.71:" + port + "/info/"));
    }
}
