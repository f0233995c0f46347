/*
 * Runs the TFTP config provider against a temporary directory and a TFTPClient whose receiveFile
 * either writes serverContent or throws serverError. Each test sets one of them before starting a
 * fetch. Results reach the Listener from the provider, so every test waits up to ten seconds on
 * its latch, which counts down on a delivered document or on a fetch error. The cases are a
 * download that is saved and parsed, a timed-out download that falls back to a copy already in the
 * directory, and a file-not-found reply reported as an error with a disconnected server.
 */
package com.cisco.uc.core.provider.tftp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.tftp.TFTPMode;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.phone.TFTPServerStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.net.tftp.TFTPClient;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

class TFTPConfigProviderImplTest {

    @TempDir
    File dir;

    /** What the TFTP server answers: the file's content, or an IOException. */
    private byte[] serverContent;
    private IOException serverError;

    private TFTPConfigProviderImpl provider;
    private final Listener listener = new Listener();

    @BeforeEach
    void setUp() {
        // The subclass points storage at the JUnit temporary directory. It keeps the reader the
        // base class builds and only swaps in the scripted client, so saving and parsing stay the
        // provider's own.
        provider = new TFTPConfigProviderImpl(new ProviderID(ProviderType.TFTPConfigProviderType)) {
            @Override
            public File getTftpPath() {
                return dir;
            }

            @Override
            protected TFTPConfigReader createReader() {
                TFTPConfigReader reader = super.createReader();
                reader.setTftpClient(new TFTPClient() {
                    @Override
                    public int receiveFile(String filename, int mode, OutputStream output, String hostname)
                            throws IOException {
                        // An error takes precedence over content; each test sets exactly one of
                        // the two fields.
                        if (serverError != null) {
                            throw serverError;
                        }
                        output.write(serverContent);
                        // Reports the whole array as received, so the byte count matches what was
                        // written.
                        return serverContent.length;
                    }
                });
                return reader;
            }
        };
        CDSConfigData admin = new CDSConfigData();
        // The host name is handed to receiveFile but never resolved, since the override ignores
        // it.
        admin.setAdminValue(AdminDataKeys.TFTP_ADDRESS_KEY, "tftp.example.invalid");
        provider.setAdminConfigData(admin);
        provider.init();
        // The listener is registered after init and before any fetch starts, so it sees every
        // callback of the fetch.
        provider.registerListener(listener);
    }

    @AfterEach
    void tearDown() {
        provider.destroy();
    }

    @Test
    void fetchedFileIsStoredParsedAndHandedToListeners() throws Exception {
        serverContent = "<DialRules><Rule/></DialRules>".getBytes("UTF-8");

        // The first argument is the path on the server and the second the local name, which the
        // last assertion looks for in the temporary directory.
        provider.fetchApplicationDialRules("CUPC/AppDialRules.xml", "AppDialRules.xml");

        assertTrue(listener.done.await(10, TimeUnit.SECONDS));
        assertEquals(TFTPMode.APPLICATION_DIALRULES, listener.mode);
        assertEquals("DialRules", listener.doc.getDocumentElement().getNodeName());
        assertTrue(new File(dir, "AppDialRules.xml").isFile());
    }

    @Test
    void failedFetchFromLastServerFallsBackToCachedCopy() throws Exception {
        // Seeds the directory with an earlier copy named SEP001.cnf.xml, the file the SEP001 fetch
        // falls back to once the download times out.
        FileOutputStream cached = new FileOutputStream(new File(dir, "SEP001.cnf.xml"));
        cached.write("<device><fullConfig>true</fullConfig></device>".getBytes("UTF-8"));
        cached.close();
        serverError = new IOException("Connection timed out.");

        provider.fetchHardPhoneConfig("SEP001");

        assertTrue(listener.done.await(10, TimeUnit.SECONDS));
        assertEquals(TFTPMode.HARDPHONE, listener.mode);
        assertEquals("device", listener.doc.getDocumentElement().getNodeName());
    }

    @Test
    void fileNotFoundOnServerIsReportedAsFetchError() throws Exception {
        // Unlike the timeout case, this reply must end in a fetch error with no document and a
        // DISCONNECTED server status, not a cached copy.
        serverError = new IOException("Error code 1 received: File not found.");

        provider.fetchDirectoryLookupDialRules("CUPC/DirLookupDialRules.xml", "DirLookupDialRules.xml");

        assertTrue(listener.done.await(10, TimeUnit.SECONDS));
        assertEquals(TFTPMode.DIRECTORY_LOOKUP_DIALRULES, listener.mode);
        assertNull(listener.doc);
        assertEquals(TFTPServerStatus.DISCONNECTED, listener.status);
    }

    /**
     * Keeps the last mode, document and server status reported; the fields are volatile because
     * callbacks write them and the test thread reads them.
     */
    private static class Listener implements TFTPConfigListener {
        final CountDownLatch done = new CountDownLatch(1);
        volatile TFTPMode mode;
        volatile Document doc;
        volatile TFTPServerStatus status;

        @Override
        public void onTFTPConfigAvailable(TFTPMode mode, Document tftpXmlConfig) {
            this.mode = mode;
            this.doc = tftpXmlConfig;
            done.countDown();
        }

        @Override
        public void onServerStatusChanged(TFTPMode mode, TFTPServerStatus status, String statusMessage) {
            // Status changes do not count down the latch, so the DISCONNECTED check holds only if
            // the status arrives before the fetch error.
            this.status = status;
        }

        @Override
        public void onTFTPFetchError(TFTPMode mode, String errorText) {
            // Sets the mode but leaves doc as it was, null in a fresh Listener, which the
            // file-not-found test asserts.
            this.mode = mode;
            done.countDown();
        }
    }
}
