/*
 * Drives the CXF authentication client's login against an in-process HTTP server whose handler
 * records the raw SOAP request and replies with a fixed LoginResponse. Each test gets a new plain
 * server on an ephemeral port. One test also builds an HTTPS server with a freshly generated
 * self-signed certificate, which the client must refuse. The request field is written by the
 * server thread and read by the test thread, so tests can check what was sent; it stays null when
 * no request arrives.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws.cxfapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsResult;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Login through the CXF authentication client against a local SOAP endpoint. */
class CxfUConnVmwsAuthenticationTest {

  private HttpServer server;
  private HttpsServer tlsServer;
  private HttpHandler handler;
  /**
   * Volatile because the handler thread writes it and the test thread reads it; null means no
   * request body was received.
   */
  private volatile String request;

  @BeforeEach
  void start() throws Exception {
    // Port 0 lets the operating system pick a free port, which is read back through getAddress
    // when the URLs are built.
    server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    handler = exchange -> {
      InputStream in = exchange.getRequestBody();
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      byte[] b = new byte[4096];
      // Reads until read returns 0 or -1, so the whole envelope is captured before the reply is
      // sent.
      for (int n; (n = in.read(b)) > 0;) {
        buf.write(b, 0, n);
      }
      request = new String(buf.toByteArray(), StandardCharsets.UTF_8);
      // Fixed reply: session id S-42, a SessionTimeoutMin property with one value 30, and a
      // ProductVersion property with no values, which the first test expects the client to leave
      // out.
      byte[] reply = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
          + "<LoginResponse xmlns=\"urn:Authentication\"><SessionId>S-42</SessionId><PropInfo>"
          + "<Info><Name>SessionTimeoutMin</Name><ValNum>1</ValNum><Vals><string>30</string></Vals></Info>"
          + "<Info><Name>ProductVersion</Name><ValNum>0</ValNum><Vals/></Info>"
          + "</PropInfo></LoginResponse></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
      // Sending the exact length lets the client read the body without chunked encoding.
      exchange.sendResponseHeaders(200, reply.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(reply);
      }
    };
    server.createContext("/vmws/services/Authentication", handler);
    server.start();
  }

  /** Serves the same endpoint over https with a freshly made self-signed certificate. */
  private URL startSelfSignedHttps() throws Exception {
    File ks = new File(Files.createTempDirectory("vmws").toFile(), "ks.p12");
    // Runs the JDK's keytool to make an RSA key pair, with a certificate for CN and SAN localhost
    // valid for two days, in a new PKCS12 keystore.
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "vm",
        "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-validity", "2",
        "-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", "changeit", "-keypass", "changeit")
        .redirectErrorStream(true).start();
    // A non-zero exit code means keytool failed, and the test stops here.
    assertEquals(0, p.waitFor());
    KeyStore store = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(ks)) {
      store.load(in, "changeit".toCharArray());
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(store, "changeit".toCharArray());
    SSLContext ctx = SSLContext.getInstance("TLS");
    // Only key managers are supplied, so the server can present the new certificate.
    ctx.init(kmf.getKeyManagers(), null, null);
    tlsServer = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
    tlsServer.setHttpsConfigurator(new HttpsConfigurator(ctx));
    tlsServer.createContext("/vmws/services/Authentication", handler);
    // The server is returned unstarted; the calling test starts it.
    return new URL("https://localhost:" + tlsServer.getAddress().getPort() + "/vmws/services/Authentication");
  }

  @AfterEach
  void stop() {
    server.stop(0);
    // The HTTPS server exists only when a test has called startSelfSignedHttps.
    if (tlsServer != null) {
      tlsServer.stop(0);
    }
  }

  @Test
  void loginSendsCredentialsAndMapsTheReply() throws Exception {
    URL url = new URL("http://localhost:" + server.getAddress().getPort() + "/vmws/services/Authentication");

    // The null third and fourth arguments leave the auth type at its default, which the request
    // check below expects to be Password.
    VmwsResult result = new CxfUConnVmwsAuthentication(url).login("alice", "secret", null, null);

    // operationResult 1 marks success here; the other test expects -1 for failure.
    assertEquals(1, result.operationResult);
    Map<?, ?> data = (Map<?, ?>) result.data;
    assertEquals("S-42", data.get("SessionId"));
    // Property values come back as a list, and a property with zero values is left out of the map.
    assertEquals(Arrays.asList("30"), data.get("SessionTimeoutMin"));
    assertTrue(!data.containsKey("ProductVersion"));
    // The user name element may be written with or without a namespace prefix, so both forms are
    // accepted.
    assertTrue(request.contains("<UserName>alice</UserName>") || request.contains(":UserName>alice<"), request);
    assertTrue(request.contains(">Password</"), request); // default auth type
    assertTrue(request.contains(">VMWSVersion</"), request);
  }

  @Test
  void loginOverHttpsRefusesAnUntrustedSelfSignedServerCertificate() throws Exception {
    URL url = startSelfSignedHttps();
    // Started here because the helper only creates the server.
    tlsServer.start();

    VmwsResult result = new CxfUConnVmwsAuthentication(url).login("alice", "secret", null, null);

    assertEquals(-1, result.operationResult);
    // A null request shows the handler never received a body, so the client stopped before sending
    // the SOAP login.
    assertNull(request);
  }
}
