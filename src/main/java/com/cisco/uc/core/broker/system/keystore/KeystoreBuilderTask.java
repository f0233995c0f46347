package com.cisco.uc.core.broker.system.keystore;

import com.cisco.uc.core.common.config.CDSConfigData;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Builds a keystore given a specified path.
 */
public class KeystoreBuilderTask implements Runnable {

    private static final Logger LOG = Logger.getLogger("SystemService");
    private CDSConfigData configData;

    /**
     * Creates a task that builds the keystore using the given configuration.
     *
     * @param configData
     *            the CSF configuration data
     */
    public KeystoreBuilderTask(CDSConfigData configData) {
        this.configData = configData;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
        buildKeyStore();
    }

    /**
     * Creates the default certificate directory if absent, recreates the keystore directory and builds a new keystore from the
     * certificate directory.
     */
    private void buildKeyStore() {

        try {
            LOG.debug("Creating CSF Keystore. ");
            // The default directory is created even when an Admin path is configured, so the
            // fallback location always exists first.
            CertificateDirectoryManager.buildDefaultCertificateDirectory();
            File certificateDirectory = CertificateDirectoryManager.getCertificateDirectory(configData);

            KeystoreManager keystoreManager = new KeystoreManager();
            // Deleting the old keystore file first means every run starts empty. Previous aliases,
            // which carry random UUIDs, do not survive a rebuild.
            keystoreManager.refreshKeystoreDirectory();
            keystoreManager.buildKeystore(certificateDirectory);

            LOG.debug("CSF Keystore created. Aliases = " + keystoreManager.getAliases());
        } catch (Throwable t) {
            // Every Throwable is caught, so a failed build is only logged and never propagates out
            // of run().
            LOG.error("Problem creating CSF Keystore. ", t);
        }
    }
}
