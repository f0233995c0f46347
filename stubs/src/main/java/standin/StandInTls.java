/*
 * Shared TLS set-up of the stand-in servers in stubs/ (not part of the program): one self-signed
 * certificate for all of them, valid for localhost and the loopback addresses 127.0.0.1 to
 * 127.0.0.99. The key store and the trust store that the program is started with are made once by
 * the JDK's keytool, in the folder of the system property standin.tls.dir (default target/standin):
 *
 *   standin.p12        the servers' key and certificate (password changeit)
 *   standin.cer        the certificate, which the program imports into its own trust store at
 *                      start with the admin setting SECURITY_CertificateDirectory=target/standin
 *   standin-trust.p12  the certificate alone, as a trust store for other clients
 */
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Builds, on first use, a PKCS12 key store and a trust store in dir() by running the keytool of
 * the running JDK three times: it generates the key pair, exports its certificate and imports that
 * certificate into the trust store. A run that exits non-zero throws IOException carrying
 * keytool's output. Later calls reuse the files once both stores exist. httpsServer loads the key
 * store into a TLS context and returns an HTTPS server that is not yet started.
 */
public final class StandInTls {

    public static final String PASSWORD = "changeit";

    private StandInTls() {
    }

    public static File dir() {
        return new File(System.getProperty("standin.tls.dir", "target/standin"));
    }

    /** Makes the key store and trust store when they are not there yet. */
    public static synchronized File keyStore() throws IOException {
        File dir = dir();
        File keys = new File(dir, "standin.p12");
        File trust = new File(dir, "standin-trust.p12");
        if (keys.isFile() && trust.isFile()) {
            return keys;
        }
        dir.mkdirs();
        StringBuilder san = new StringBuilder("san=dns:localhost");
        for (int i = 1; i < 100; i++) {
            san.append(",ip:127.0.0.").append(i);
        }
        File cert = new File(dir, "standin.cer");
        keytool("-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=localhost, O=Stand-in servers", "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool("-exportcert", "-alias", "standin", "-keystore", keys.getPath(), "-storepass", PASSWORD,
                "-file", cert.getPath());
        keytool("-importcert", "-noprompt", "-alias", "standin", "-file", cert.getPath(), "-storetype", "PKCS12",
                "-keystore", trust.getPath(), "-storepass", PASSWORD);
        return keys;
    }

    /** An HTTPS server on the address, using the stand-ins' certificate. */
    public static HttpsServer httpsServer(InetSocketAddress address) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(keyStore());
        try {
            ks.load(in, PASSWORD.toCharArray());
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(address, 50);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        return server;
    }

    private static void keytool(String... args) throws IOException {
        String[] cmd = new String[args.length + 1];
        cmd[0] = new File(new File(System.getProperty("java.home"), "bin"), "keytool").getPath();
        System.arraycopy(args, 0, cmd, 1, args.length);
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            byte[] out = readAll(p.getInputStream());
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed: " + new String(out, "UTF-8"));
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
