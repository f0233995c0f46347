/*
 * Runs CUCMConfigSubService.fetchPhoneConfig against a small TFTP server on a loopback address,
 * covering the secure download, certificate enrollment and the plain fallback. A daemon thread
 * serves files from one temporary folder while the service downloads into another. Each step
 * rewrites the device config and then checks what fetchPhoneConfig throws or returns. The system
 * properties and the certificate state reached through SoftPhoneSecurity's static methods outlive
 * the test, so the finally block resets them whatever the outcome.
 */
package com.cisco.uc.core.broker.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cip.sec.SoftPhoneSecurity;

import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.exceptions.phone.AdministratorActionRequiredCoreException;
import com.cisco.uc.core.common.exceptions.phone.AuthenticationRequiredCoreException;
import com.cisco.uc.core.common.exceptions.phone.CertificateEnrollmentFailedCoreException;
import com.cisco.uc.core.provider.common.phone.PhoneConfig;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The secure branch of fetchPhoneConfig against a TFTP server (port 69, so root) that the CTL lists. */
class CUCMConfigSubServiceSecurityTest {

    /**
     * The server socket and every transfer socket bind here, and the service gets the same value
     * as its TFTP address and in the ctl property, so all downloads reach this server.
     */
    private static final String HOST = "127.0.0.84";
    /**
     * The %d fills capfAuthMode and the %s fills certHash. The rest is fixed, so a successful
     * fetch always parses to one SIP line named 1001.
     */
    private static final String CONFIG = "<device><deviceSecurityMode>2</deviceSecurityMode><capfAuthMode>%d</capfAuthMode>"
            + "<certHash>%s</certHash><fullConfig>true</fullConfig><sipProfile><sipLines><line><name>1001</name></line>"
            + "</sipLines></sipProfile></device>";

    /**
     * config() writes CSFTEST.cnf.xml here before each fetch.
     */
    @TempDir
    Path served;

    /**
     * Handed to the service through setTftpPath as its download folder.
     */
    @TempDir
    Path downloads;

    /** Read requests only: answers each with the file from the served folder, or error 1. */
    private void serveTftp(final DatagramSocket socket) {
        Thread t = new Thread() {
            public void run() {
                // 516 is a 4-byte TFTP header plus a full 512-byte block; the buffer is reused for
                // every request.
                byte[] buf = new byte[516];
                while (!socket.isClosed()) {
                    try {
                        DatagramPacket rrq = new DatagramPacket(buf, buf.length);
                        socket.receive(rrq);
                        // Skips the 2-byte opcode and keeps the text before the first NUL, which
                        // is the file name; the mode string after it is ignored.
                        String name = new String(buf, 2, rrq.getLength() - 2, StandardCharsets.US_ASCII).split("\0")[0];
                        // Each transfer answers from a new socket on an ephemeral port, as TFTP
                        // expects, which leaves port 69 free for the next request.
                        DatagramSocket s = new DatagramSocket(new InetSocketAddress(HOST, 0));
                        File f = served.resolve(name).toFile();
                        if (!f.isFile()) {
                            // TFTP ERROR packet: opcode 5, error code 1, then a NUL-terminated
                            // message.
                            byte[] err = "\0\5\0\1File not found\0".getBytes(StandardCharsets.US_ASCII);
                            s.send(new DatagramPacket(err, err.length, rrq.getSocketAddress()));
                        } else {
                            byte[] data = Files.readAllBytes(f.toPath());
                            // Blocks are numbered from 1. The loop runs while off <= length, so
                            // the last packet is always shorter than 512 bytes and ends the
                            // transfer. For example, 1030 bytes go out as two 512-byte blocks and
                            // a 6-byte block 3, while exactly 1024 bytes end with an empty block
                            // 3.
                            for (int block = 1, off = 0; off <= data.length; block++, off += 512) {
                                byte[] chunk = Arrays.copyOfRange(data, off, Math.min(off + 512, data.length));
                                // DATA packet: opcode 3, block number, payload.
                                byte[] pkt = ByteBuffer.allocate(4 + chunk.length).putShort((short) 3)
                                        .putShort((short) block).put(chunk).array();
                                s.send(new DatagramPacket(pkt, pkt.length, rrq.getSocketAddress()));
                                // Waits for the client's 4-byte acknowledgement before sending the
                                // next block, so blocks go out strictly one at a time.
                                s.receive(new DatagramPacket(new byte[4], 4));
                            }
                        }
                        s.close();
                    } catch (Exception e) {
                        // socket closed or transfer broken: the client times out
                    }
                }
            }
        };
        // A daemon thread cannot keep the JVM alive. Closing the socket in finally makes receive
        // throw, the catch absorbs it, and the isClosed check ends the loop.
        t.setDaemon(true);
        t.start();
    }

    private void config(int capfAuthMode, String certHash) throws Exception {
        // Overwrites the served config, so the next fetch sees the new capfAuthMode and certHash.
        Files.write(served.resolve("CSFTEST.cnf.xml"), String.format(CONFIG, capfAuthMode, certHash).getBytes("UTF-8"));
    }

    @Test
    void enrollsWithTheRightAuthStringOnlyAndErasingTheCtlDropsTheCertificate() throws Exception {
        DatagramSocket socket;
        try {
            socket = new DatagramSocket(new InetSocketAddress(HOST, 69));
        } catch (Exception e) {
            // If the bind fails for any reason, the test is reported as skipped, not failed.
            // assumeTrue(false) always throws; the return only satisfies definite assignment of
            // socket.
            Assumptions.assumeTrue(false, "TFTP port not available: " + e);
            return;
        }
        serveTftp(socket);
        // Both properties are set before the service is created, and cleared in finally because
        // system properties stay set for the whole JVM.
        System.setProperty("security.standin.ctl", HOST);
        // Pairs device CSFTEST with 4711, which is the only auth string that later enrolls.
        System.setProperty("security.standin.capf", "CSFTEST=4711");
        try {
            CUCMConfigSubService sub = new CUCMConfigSubService();
            sub.setTftpPath(downloads.toFile());
            CDSConfigData admin = new CDSConfigData();
            admin.setAdminValue(AdminDataKeys.TFTP_ADDRESS_KEY, HOST);
            // The TFTP address reaches the service through onCallback, in the same form as admin
            // config data.
            sub.onCallback(admin);
            // Starts with no CTL, so no certificate left by an earlier run affects the first
            // fetch.
            SoftPhoneSecurity.eraseCTL();

            config(1, "");
            // capfAuthMode 1, no certHash and false as the second argument: the service asks for
            // authentication instead of enrolling.
            assertThrows(AuthenticationRequiredCoreException.class, () -> sub.fetchPhoneConfig("CSFTEST", false));
            sub.setAuthString("1234");
            // With true but the wrong auth string, enrollment fails and must leave no certificate,
            // as the null hash check confirms.
            assertThrows(CertificateEnrollmentFailedCoreException.class, () -> sub.fetchPhoneConfig("CSFTEST", true));
            assertNull(SoftPhoneSecurity.getCertHash());
            sub.setAuthString("4711");
            // The right auth string enrolls: this call returns null, not a config, and a
            // certificate hash is now stored.
            assertNull(sub.fetchPhoneConfig("CSFTEST", true));
            String hash = SoftPhoneSecurity.getCertHash();
            assertNotNull(hash);

            // The call manager's config now names the certificate: the device is let in.
            config(0, hash);
            PhoneConfig phone = sub.fetchPhoneConfig("CSFTEST", false);
            assertEquals("1001", phone.getSipProfile().getSipLines().get(0).getName());

            SoftPhoneSecurity.eraseCTL();
            assertNull(SoftPhoneSecurity.getCertHash());
            // Erasing the CTL also drops the certificate, and a secure config then needs
            // administrator action rather than a new enrollment.
            assertThrows(AdministratorActionRequiredCoreException.class, () -> sub.fetchPhoneConfig("CSFTEST", false));

            // No secure server: the plain download still gives the config.
            SoftPhoneSecurity.eraseCTL();
            // An empty ctl property means there is no secure server, so the plain download is used
            // and still returns the config.
            System.setProperty("security.standin.ctl", "");
            assertEquals(0, sub.fetchPhoneConfig("CSFTEST", false).getCapfAuthMode());
        } finally {
            // Runs even after a failed assertion, so later tests do not inherit the certificate or
            // the properties. Closing the socket stops the server thread.
            SoftPhoneSecurity.eraseCTL();
            System.clearProperty("security.standin.ctl");
            System.clearProperty("security.standin.capf");
            socket.close();
        }
    }
}
