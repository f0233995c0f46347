/*
 * Drives the SOAP presence provider end to end against a local HTTPS server that runs the
 * PresenceServer handler. The handler is seeded from a temporary file holding one user account and
 * a domain setting. A single static server is started for the whole class, and startServer also
 * replaces the JVM-wide default SSL context so the client accepts that server's certificate. Every
 * test except the pool test signs in through signedIn(), which needs both of those steps done
 * first. The tests cover login acceptance and refusal, server configuration, user settings,
 * personal contact groups, and the HTTP connection pool's handling of a connection whose socket is
 * closed on release.
 */
package com.cisco.uc.core.provider.cup.soap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.ContactGroupCore;
import com.cisco.uc.core.common.contact.ContactListCore;
import com.cisco.uc.core.common.exceptions.system.InvalidCredentialsCoreException;
import com.cisco.uc.core.common.presence.PhonePresenceOptionCore;
import com.cisco.uc.core.common.presence.ServerConfig;
import com.cisco.uc.core.provider.cup.soap.connection.HttpClientUtilMethods;

import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Collections;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpConnection;
import org.apache.commons.httpclient.HttpConnectionManager;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.DefaultProtocolSocketFactory;
import org.apache.commons.httpclient.protocol.Protocol;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.PresenceServer;
import standin.StandInTls;

/** The presence server's SOAP path (provider.cup.soap) against the presence server stand-in. */
class CUPSoapProviderImplTest {

    /**
     * Loopback address used for the server bind, for every login and for the pool test; the config
     * test expects it back as the server address.
     */
    private static final String HOST = "127.0.0.59";
    private static HttpsServer server;

    @BeforeAll
    static void startServer() throws Exception {
        File data = File.createTempFile("presence", ".txt");
        data.deleteOnExit();
        // Pipe-separated seed lines: a user record with name and password, and a system setting
        // that supplies the domain the config test reads back as csf.test.
        Files.write(data.toPath(), Arrays.asList("user|alice|alice-pw", "system|Presence.Domain|csf.test"));
        // Fixed port 8443, which the pool test also connects to directly.
        server = StandInTls.httpsServer(new InetSocketAddress(HOST, 8443));
        server.createContext("/EPASSoap/service", new PresenceServer(HOST, data));
        server.start();
        // The client uses the JVM's default SSL context: let it trust the stand-ins' certificate.
        KeyStore trust = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(new File(StandInTls.dir(), "standin-trust.p12"));
        try {
            trust.load(in, StandInTls.PASSWORD.toCharArray());
        } finally {
            in.close();
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        // This changes the default for every later TLS client in the same JVM, not only for this
        // provider.
        SSLContext.setDefault(context);
    }

    @AfterAll
    static void stopServer() {
        // Stops at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    /**
     * Returns a provider logged in as alice; the assertion requires login's result to be
     * non-empty.
     */
    private static CUPSoapProviderImpl signedIn() throws Exception {
        CUPSoapProviderImpl provider = new CUPSoapProviderImpl();
        provider.init();
        assertFalse(provider.login(HOST, 0, "alice", "alice-pw", "8", "1.0.0").isEmpty());
        return provider;
    }

    @Test
    void signsInWithTheRightPasswordOnlyAndReadsTheServersConfig() throws Exception {
        // A wrong password must raise InvalidCredentialsCoreException rather than return an empty
        // result.
        CUPSoapProviderImpl refused = new CUPSoapProviderImpl();
        refused.init();
        assertThrows(InvalidCredentialsCoreException.class, () -> refused.login(HOST, 0, "alice", "wrong", "8", "1.0.0"));

        // Both values match what the server was built with: the domain from the seed file's system
        // line, and HOST.
        ServerConfig config = signedIn().getServerConfiguration();
        assertEquals("csf.test", config.getServerDomain());
        assertEquals(HOST, config.getServerAddress());
    }

    @Test
    void keepsCalendaringPhonePreferenceAndUserSettings() throws Exception {
        CUPSoapProviderImpl provider = signedIn();
        // Each setter is read straight back on the same signed-in provider.
        provider.setCalendarIntegration(true);
        assertTrue(provider.getCalendarIntegration());
        provider.setPhonePresenceOption(PhonePresenceOptionCore.WHEN_LOGGED_IN);
        assertEquals(PhonePresenceOptionCore.WHEN_LOGGED_IN, provider.getPhonePresenceOption());
        // The custom setting is read back through the user configuration's map under the same key.
        provider.saveCustomUserConfigSetting("OUT_OF_OFFICE", "On holiday");
        assertEquals("On holiday", provider.getUserConfiguration().getCustomUserConfigSettings().get("OUT_OF_OFFICE"));
    }

    @Test
    void personalContactsFollowTheirGroup() throws Exception {
        CUPSoapProviderImpl provider = signedIn();
        ContactDataCore carol = new ContactDataCore();
        carol.setType(ContactDataCore.ContactType.PERSONAL);
        carol.setNickname("Carol");
        // The contact is added under a new group that is then renamed; the checks show that the
        // contact's id and nickname move with the group.
        provider.addContactToGroup(carol, Collections.singleton(new ContactGroupCore("Family")));
        provider.renameGroup("Family", "Kin");

        ContactListCore list = provider.getContacts();
        assertEquals(1, list.getGroups().size());
        ContactGroupCore kin = list.getGroups().iterator().next();
        assertEquals("Kin", kin.getName());
        assertEquals(Collections.singleton(carol.getContactID()), kin.getContactIds());
        assertEquals("Carol", list.getContacts().iterator().next().getNickname());

        // Removing the only member leaves no groups at all, so an emptied group is dropped.
        provider.removeContactFromGroup(carol, "Kin");
        assertTrue(provider.getContacts().getGroups().isEmpty());
    }

    @Test
    void closesAReleasedConnectionBeforeThePoolHandsItOut() throws Exception {
        // The connection manager of the HTTP client that HttpClientUtilMethods provides.
        final HttpConnectionManager pool = new HttpClientUtilMethods().getClient().getHttpConnectionManager();
        final HostConfiguration host = new HostConfiguration();
        // A one-slot array, so the socket's close override in the inner class can record the
        // connection it obtains.
        final HttpConnection[] taken = new HttpConnection[1];
        // The socket factory returns sockets whose close asks the pool for a second connection to
        // the same host, like a concurrent request arriving mid-close.
        host.setHost(HOST, 8443, new Protocol("http", new DefaultProtocolSocketFactory() {
            @Override
            public Socket createSocket(String name, int port, InetAddress local, int localPort, HttpConnectionParams params) throws IOException {
                Socket socket = new Socket() {
                    @Override
                    public synchronized void close() throws IOException {
                        // Only the first close does this, so closing a later socket does not
                        // request yet another connection.
                        if (taken[0] == null) {
                            // another request asks for a connection to the same host while this one closes
                            taken[0] = pool.getConnection(host);
                        }
                        super.close();
                    }
                };
                socket.connect(new InetSocketAddress(name, port));
                return socket;
            }
        }, 8443));
        // Opens a real TCP socket to the server on port 8443; no HTTP exchange is sent.
        HttpConnection connection = pool.getConnection(host);
        connection.open();
        // The connection's params object serves as its identity in the final check.
        HttpConnectionParams params = connection.getParams();

        // Release must close the socket, because taken[0] is set only inside close; if the socket
        // stayed open, taken[0] would be null and the assertion would throw.
        connection.releaseConnection();

        // the request got a connection of its own, not the one being closed
        assertNotSame(params, taken[0].getParams());
    }
}
