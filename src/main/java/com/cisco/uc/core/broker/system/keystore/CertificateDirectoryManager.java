package com.cisco.uc.core.broker.system.keystore;

import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.common.config.CDSConfigData;

import java.io.File;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Manages the CSF certificate directory.
 *
 */
public class CertificateDirectoryManager {

    private static final Logger LOGGER = Logger.getLogger("SystemService");

    /**
     * Tries to get the certificate directory path from {@link CDSConfigData}. If it is blank or otherwise unavailable, then
     * it will load the default certificate directory, creating it if it does not exist.
     *
     * @param configData
     *            the CSF configuration data.
     * @return the certificate directory base
     */
    public static File getCertificateDirectory(final CDSConfigData configData) {
        LOGGER.debug("Determining certificate location");

        File certificateBaseDirectory = null;
        // Uses the default location when there is no config or the configured path is null, empty
        // or whitespace only.
        if (configData == null || StringUtils.isNotBlank(configData.getSecurityCertificateDirectory()) == false) {
            certificateBaseDirectory = new File(FileUtilities.csfCertificateBaseDirectory);
            if (certificateBaseDirectory.exists() == true) {
                LOGGER.info("Loading security certificates from default location at '" + certificateBaseDirectory + "'");
            } else {
                try {
                    LOGGER
                            .info("There is no Admin-specified certificate directory, and the default certificate directory does not exist. Creating default certificate directory at "
                                    + certificateBaseDirectory.getAbsolutePath());
                    // The mkdir result is not checked and parent directories are not created. The
                    // File is returned either way, so later steps must check that it exists.
                    certificateBaseDirectory.mkdir();
                } catch (Throwable t) {
                    LOGGER.error("Error creating certificate directory. ", t);
                }
            }
        } else {
            // The Admin path is trimmed but not created or checked here. KeystoreManager resolves
            // and validates it when importing.
            certificateBaseDirectory = new File(configData.getSecurityCertificateDirectory().trim());
            LOGGER.info("Loading security certificates from Admin-specified location at '" + certificateBaseDirectory + "'");
        }
        return certificateBaseDirectory;
    }

    /**
     * Creates the default security certificate directory unless it already exists.
     */
    public static void buildDefaultCertificateDirectory() {
        File certificateDirectory = new File(FileUtilities.csfCertificateBaseDirectory);
        if (certificateDirectory.exists() == false) {
            LOGGER.debug("Creating default certificate directory at " + certificateDirectory.getPath());
            // Creates only the last path element; this fails quietly if the parent is missing.
            certificateDirectory.mkdir();
        } else {
            LOGGER.debug("Default certificate directory exists at " + certificateDirectory.getPath());
        }
    }
}
