package com.cisco.uc.core.broker.system.keystore;

import com.cisco.uc.core.broker.system.keystore.constants.CertificateType;
import com.cisco.uc.core.broker.system.keystore.constants.KeystoreAlias;
import com.cisco.uc.core.broker.system.keystore.constants.KeystoreMessage;
import com.cisco.uc.core.common.FileUtilities;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Tool to assist in the configuration of certificates in the CSF keystore.
 */
public class KeystoreManager {

    /** Keystore system path. */
    private static final String CSF_KEYSTORE_PATH = FileUtilities.csfKeystoreBaseDirectory + File.separator + "cacerts";

    /** Default keystore password. */
    private static final String CSF_KEYSTORE_PASSWORD = "changeit";

    private static final Logger LOGGER = Logger.getLogger("SystemService");

    /**
     * 1,024,000 bytes. Larger files are skipped as unlikely to be certificates.
     */
    private static final long MAX_ALLOWABLE_FILE_SIZE_FOR_CERTIFICATES = 1024000;

    /**
     * The keystore is written as JKS, but the readers below load it with
     * KeyStore.getDefaultType(). That type must be able to read this file.
     */
    private static final String KEYSTORE_TYPE = "JKS";

    /**
     * Builds a new keystore holding a default self-signed certificate and the certificates found in the given directory, and saves it to
     * the keystore file.
     *
     * @param certificateDirectory
     *            the certificate directory
     * @throws Exception
     *             generic failure
     */
    public void buildKeystore(final File certificateDirectory) throws Exception {

        LOGGER.debug("Creating CSF Keystore");

        KeyStore keyStore = KeyStore.getInstance(KEYSTORE_TYPE);

        // load(null, null) initializes an empty keystore. Calling setCertificateEntry or store on
        // an unloaded keystore throws KeyStoreException.
        loadKeystore(keyStore);
        try {
            // A failure here is only logged, so the directory import still runs without the
            // default certificate.
            addDefaultSelfSignedCertificateToKeyStore(keyStore);
        } catch (Throwable t) {
            LOGGER.warn("Problem adding default self-signed certificate to keystore. ", t);
        }
        // The keystore file is written after the default certificate and again after the import.
        // The second store overwrites the file with the full set.
        saveCertificatesToKeystoreFile(keyStore);

        try {
            addCertificatesFromDirectoryToKeystore(certificateDirectory, keyStore);
        } catch (Throwable t) {
            LOGGER.warn("Problem adding certificates from certificate directory to keystore. ", t);
        }

        saveCertificatesToKeystoreFile(keyStore);
    }

    /**
     * Adds all certificates, if any, in the given certificate directory to keystore. Checks if the certificate already exists in the keystore
     * because each certificate entry must have a unique alias.
     *
     * @param certificateDirectory
     *            the certificate directory from which certificates are to be retrieved.
     * @param keyStore
     *            the key store to which certificate entries are to be added.
     * @throws NoSuchDirectoryException
     *             thrown if no such directory
     * @throws CertificateException
     *             thrown if certificate problem
     * @throws IOException
     *             thrown for IOExceptions
     * @throws KeyStoreException
     *             thrown for keystore issues
     */
    private void addCertificatesFromDirectoryToKeystore(File certificateDirectory, final KeyStore keyStore) throws NoSuchDirectoryException,
            FileNotFoundException, CertificateException, IOException, KeyStoreException {

        if (certificateDirectory == null || StringUtils.isBlank(certificateDirectory.getPath()) == true) {
            // A null File or a blank path is rejected before any lookup.
            throw new NoSuchDirectoryException(KeystoreMessage.ERROR_MESSAGE_DIRECTORY_NAME_CANNOT_BE_BLANK.getMessage());
        } else if (certificateDirectory.exists() == false) {
            // Try using the directory as a path relative to the app data directory.
            String relativePath = FileUtilities.getCscAppDataBaseDirectory() + certificateDirectory;

            // The app data base directory and the given path are joined as plain strings, with no
            // separator added between them.
            if (StringUtils.isBlank(relativePath)) {
                throw new NoSuchDirectoryException(KeystoreMessage.ERROR_MESSAGE_DIRECTORY_DOES_NOT_EXIST.getMessage());
            } else {
                File relativeCertDirectory = new File(relativePath);
                if (relativeCertDirectory.exists() == false) {
                    throw new NoSuchDirectoryException(KeystoreMessage.ERROR_MESSAGE_DIRECTORY_DOES_NOT_EXIST.getMessage());
                } else {
                    certificateDirectory = relativeCertDirectory;
                }
            }
        }

        // A path that exists but is a regular file is rejected here.
        if (certificateDirectory.isDirectory() == false) {
            throw new NoSuchDirectoryException(KeystoreMessage.ERROR_MESSAGE_KEYSTORE_DIRECTORY_MUST_BE_A_DIRECTORY.getMessage());
        }

        addCertificatesToKeystore(certificateDirectory, keyStore);

    }

    /**
     * Initializes the keystore as an empty keystore.
     *
     * @param keyStore
     *            the keystore
     * @throws IOException
     *             thrown for IOExceptions
     * @throws NoSuchAlgorithmException
     *             thrown if no algorithm factory
     * @throws CertificateException
     *             thrown if certificate issues
     */
    private void loadKeystore(final KeyStore keyStore) throws IOException, NoSuchAlgorithmException, CertificateException {
        // Load  keystore
        if (keyStore == null) {
            LOGGER.error("Keystore is null");
            return;
        }

        LOGGER.debug("Loading Keystore of type " + keyStore.getType());

        keyStore.load(null, null);
    }

    /**
     * Writes the keystore to the keystore file.
     *
     * @param keyStore
     *            the keystore
     * @throws KeyStoreException
     *             thrown if keystore issues
     * @throws IOException
     *             thrown for IOExceptions
     * @throws NoSuchAlgorithmException
     *             thrown if no algorithm
     * @throws CertificateException
     *             thrown if certificate problem
     * @throws FileNotFoundException
     *             thrown if file not found
     */
    private void saveCertificatesToKeystoreFile(final KeyStore keyStore) throws KeyStoreException, IOException, NoSuchAlgorithmException,
            CertificateException, FileNotFoundException {
        // Save the keystore
        if (keyStore == null) {
            LOGGER.error("Keystore is null");
            return;
        }

        // Creates or truncates the keystore file. The keystore directory must already exist,
        // otherwise FileNotFoundException is thrown; refreshKeystoreDirectory creates it
        // beforehand.
        FileOutputStream stream = new FileOutputStream(CSF_KEYSTORE_PATH);

        if (stream == null) {
            LOGGER.error("Keystore file stream is null");
        }

        LOGGER.debug("Saving certificate to keystore file : " + CSF_KEYSTORE_PATH);

        // The same password is used by getCertificate, getCertificateAlias and getAliases to
        // reload the file.
        keyStore.store(stream, CSF_KEYSTORE_PASSWORD.toCharArray());

        // Close file
        LOGGER.debug("Closing stream.");

        stream.close();
    }

    /**
     * Imports the certificates of every readable, non-hidden file of acceptable size in the directory into the keystore.
     *
     * @param certificateDirectory
     *            the certificate directory from which certificates are to be retrieved.
     * @param keyStore
     *            the key store to which certificate entries are to be added.
     * @throws CertificateException
     *             thrown if certificate problem
     * @throws IOException
     *             thrown for IOExceptions
     * @throws KeyStoreException
     *             thrown for keystore issues
     * @throws FileNotFoundException
     *             thrown if file not found
     */
    @SuppressWarnings("unchecked")
    private void addCertificatesToKeystore(final File certificateDirectory, final KeyStore keyStore) throws FileNotFoundException,
            CertificateException, IOException, KeyStoreException {
        LOGGER.debug("Adding certificates from " + certificateDirectory + " to keystore file.");

        if (certificateDirectory.isDirectory() == false) {
            LOGGER.error("Not a directory : " + certificateDirectory);
            return;
        }

        // Get certificate file stream
        Set<File> files = getFilesInDirectory(certificateDirectory);

        for (File file : files) {
            // Checks run in order size, hidden, readable, and each failure only skips that file. A
            // subdirectory passes these checks; opening it then throws FileNotFoundException,
            // which is logged below.
            if (file.length() > MAX_ALLOWABLE_FILE_SIZE_FOR_CERTIFICATES) {
                LOGGER.warn("File size of " + file.getName() + " is " + file.length() + " bytes" + ". This exceeds the max allowed file size for certificates of "
                        + MAX_ALLOWABLE_FILE_SIZE_FOR_CERTIFICATES + " bytes and is likely NOT a certificate. We will not attempt to import this file. ");
                continue;
            }
            if (file.isHidden()) {
                LOGGER.warn("Ignoring hidden file " + file.getName());
                continue;
            }
            if (file.canRead() == false) {
                LOGGER.warn("Cannot read file " + file.getName());
                continue;
            }
            LOGGER.debug("Attempting to import " + file.getName() + " as a certificate.");
            try {
                FileInputStream fis = new FileInputStream(file);
                BufferedInputStream bis = new BufferedInputStream(fis);
                try {
                    // Get certificate factory
                    CertificateFactory certFactory = CertificateFactory.getInstance(CertificateType.X509.getValue());

                    String keystoreAliasBase = KeystoreAlias.CERTIFICATE_ALIAS.getValue();

                    // For each certificate in the stream
                    while (bis.available() > 0) {
                        Collection<Certificate> certs = (Collection<Certificate>) certFactory.generateCertificates(bis);
                        LOGGER.debug(file.getName() + " contains " + certs.size() + " certificates");

                        for (Certificate cert : certs) {
                            // The alias is the base prefix plus a random UUID, so a new entry
                            // never replaces an existing alias. Duplicates are detected by
                            // certificate content instead.
                            String newCertificateAlias = keystoreAliasBase + UUID.randomUUID().toString(); // assume unique alias
                            // Look to see if the certificate is already in the trust store
                            String existingCertificateAlias = "";
                            try {
                                // Returns the alias of an entry holding an equal certificate, or
                                // null. isNotBlank treats null as not present.
                                existingCertificateAlias = keyStore.getCertificateAlias(cert);

                                // Add certificate to key store if it does not exist
                                if (StringUtils.isNotBlank(existingCertificateAlias)) {
                                    LOGGER.debug("Certificate already exists in keystore with alias " + existingCertificateAlias);
                                    logCertificateDetails(cert, existingCertificateAlias);
                                } else {
                                    addNewCertificateToKeyStore(keyStore, cert, newCertificateAlias);
                                    logCertificateDetails(cert, newCertificateAlias);
                                }
                            } catch (Throwable t) {
                                // A failure for one certificate is only logged; the loop moves on
                                // to the next certificate.
                                LOGGER.debug("Keystore is not initialized yet. ", t);
                            }
                        }
                    }
                } catch (CertificateException e) {
                    // A parse failure stops this file only; the remaining files are still
                    // processed.
                    LOGGER.error("Problem parsing certificate. Is this File a valid certificate? " + file.getName(), e);
                } finally {
                    bis.close();
                }

            } catch (FileNotFoundException e) {
                LOGGER.error("File not found ", e);
            }

        }

    }

    /**
     * Adds a certificate to the keystore.
     *
     * @param keyStore
     *            the keystore
     * @param cert
     *            the certificate
     * @param alias
     *            the certificate alias in the keystore
     * @throws KeyStoreException
     *             thrown if keystore issues
     */
    private void addNewCertificateToKeyStore(final KeyStore keyStore, final Certificate cert, final String alias) throws KeyStoreException {
        LOGGER.debug("Adding new certificate to keystore with alias " + alias);
        keyStore.setCertificateEntry(alias, cert);
    }

    /**
     * Gets all files in a directory.
     *
     * @param certificateDirectory
     *            the directory
     * @return the files in the directory
     */
    private Set<File> getFilesInDirectory(final File certificateDirectory) {
        // listFiles returns null when the path is not a directory or cannot be listed. Callers
        // check isDirectory first.
        File[] certs = certificateDirectory.listFiles();
        Set<File> certificateFiles = new LinkedHashSet<File>();
        for (File certificate : certs) {
            certificateFiles.add(certificate);
        }

        LOGGER
                .debug("There are " + certificateFiles.size() + " files in the directory " + certificateDirectory + ". They are: "
                        + certificateFiles.toString());

        return certificateFiles;
    }

    /**
     * Logs details of a certificate.
     *
     * @param certificate
     *            the certificate
     * @param alias
     *            the certificate alias
     */
    private void logCertificateDetails(final Certificate certificate, final String alias) {

        try {

            // A non-X.509 certificate fails this cast. The catch below then only logs a warning.
            X509Certificate x509Certificate = (X509Certificate) certificate;

            LOGGER.debug("CERTIFICATE Details:\nCertificate Alias: " + alias + "\nCertificate Type: " + x509Certificate.getType()
                    + "\nX.509 Certificate Version: " + x509Certificate.getVersion() + "\nCertificate Serial Number: "
                    + x509Certificate.getSerialNumber().toString(16) + "\nSubject name: " + x509Certificate.getSubjectX500Principal().getName()
                    + "\nIssuer name: " + x509Certificate.getIssuerX500Principal().getName()
                    + "\nSignature algorithm name for the certificate: " + x509Certificate.getSigAlgName() + "\nValid from: "
                    + x509Certificate.getNotBefore() + "\nValid to: " + x509Certificate.getNotAfter());

            // Expired or not-yet-valid certificates are still imported; this method only warns
            // about them.
            if (x509Certificate.getNotAfter().getTime() < new Date().getTime()) {
                LOGGER.warn("THIS CERTIFICATE HAS EXPIRED SINCE " + x509Certificate.getNotAfter());
            }
            if (x509Certificate.getNotBefore().getTime() > new Date().getTime()) {
                LOGGER.warn("THIS CERTIFICATE IS NOT VALID YET UNTIL " + x509Certificate.getNotBefore());
            }

        } catch (Throwable t) {
            LOGGER.warn("Problem logging certificate details for " + certificate.toString() + ". Perhaps this is not a valid X509 certificate. "
                    + t.getMessage());
        }

    }

    /**
     * Gets a certificate from the keystore by certificate alias.
     *
     * @param certificateAlias
     *            the certificate alias
     * @return the corresponding certificate
     */
    public X509Certificate getCertificate(final String certificateAlias) {

        X509Certificate cert = null;
        try {
            // Each call reloads the saved file, so the result reflects the last store. It returns
            // null on any failure or for an unknown alias. A null alias fails at trim() and is
            // caught below.
            File file = new File(CSF_KEYSTORE_PATH);
            FileInputStream is = new FileInputStream(file);
            KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());

            keystore.load(is, CSF_KEYSTORE_PASSWORD.toCharArray());

            cert = (X509Certificate) keystore.getCertificate(certificateAlias.trim());

            is.close();

        } catch (KeyStoreException e) {
            LOGGER.error("Problem getting certificate alias from keystore: ", e);
        } catch (Exception e) {
            LOGGER.error(e);
        }

        return cert;
    }

    /**
     * Gets a certificate alias from the keystore by certificate.
     *
     * @param certificate
     *            the certificate
     * @return the corresponding certificate alias
     */
    public String getCertificateAlias(final Certificate certificate) {

        // Returns "" if loading fails, and null if the file loads but no entry matches.
        String alias = "";
        try {
            File file = new File(CSF_KEYSTORE_PATH);
            FileInputStream is = new FileInputStream(file);
            KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());

            keystore.load(is, CSF_KEYSTORE_PASSWORD.toCharArray());

            alias = keystore.getCertificateAlias(certificate);

            is.close();

        } catch (KeyStoreException e) {
            LOGGER.error("Problem getting certificate alias from keystore: ", e);
        } catch (Exception e) {
            LOGGER.error(e);
        }

        return alias;
    }

    /**
     * Return a set of certificate aliases in the keystore.
     *
     * @return the aliases in the keystore
     */
    public Set<String> getAliases() {
        // Returns an empty set if the file is missing or cannot be loaded.
        Set<String> aliases = new LinkedHashSet<String>();

        try {
            File file = new File(CSF_KEYSTORE_PATH);
            FileInputStream is = new FileInputStream(file);
            KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());

            keystore.load(is, CSF_KEYSTORE_PASSWORD.toCharArray());

            aliases.addAll(Collections.list(keystore.aliases()));

            is.close();
        } catch (Exception e) {
            LOGGER.error(e);
        }

        return aliases;
    }

    /**
     * Deletes the keystore file and recreates the keystore directory.
     */
    public void refreshKeystoreDirectory() {
        LOGGER.debug("Deleting keystore file");
        File keystoreFile = new File(CSF_KEYSTORE_PATH);
        // The delete result is ignored, so a missing file is not an error.
        keystoreFile.delete();

        File keystoreDirectory = new File(FileUtilities.csfKeystoreBaseDirectory);

        // File.delete removes only an empty directory. The keystore file is deleted first, so this
        // succeeds only if nothing else is left in the directory.
        if (keystoreDirectory.delete() == true) {
            LOGGER.debug("Successfully deleted keystore directory");
        } else {
            LOGGER.error("Failed to delete keystore directory.");
        }

        // mkdir fails if the directory still exists or its parent is missing. Either case is only
        // logged.
        if (keystoreDirectory.mkdir() == true) {
            LOGGER.debug("Successfully created new keystore directory.");
        } else {
            LOGGER.error("Failed to create new keystore directory.");
        }
    }

    /**
     * Generates a default self-signed certificate and adds it to the key store as a fallback for encrypted communications.
     *
     */
    private void addDefaultSelfSignedCertificateToKeyStore(final KeyStore keyStore) {
        LOGGER.debug("Adding default CUCSF certificate to keystore");

        // -- CN Substitute for this certificate --
        String commonName = CertificateProperties.getCommonName();

        // -- OU Organization Unit --
        String organizationUnit = CertificateProperties.getOrganizationUnit();

        // -- O Organization
        String organizationName = CertificateProperties.getOrganizationName();

        // -- L Locality --
        String localityName = CertificateProperties.getLocalityName();

        // -- S State --
        String stateName = CertificateProperties.getStateName();

        // -- C Country --
        String country = CertificateProperties.getCountry();

        try {
            // A new key pair and certificate are made on each build. Only the certificate is
            // stored, as a trusted certificate entry.
            X509Certificate certificate = CertificateBuilder.createCertificate(commonName, organizationUnit, organizationName, localityName,
                    stateName, country);

            // The random UUID suffix means each rebuild gives the default certificate a different
            // alias.
            String alias = KeystoreAlias.DEFAULT_SELF_SIGNED_CERTIFICATE_ALIAS.getValue() + UUID.randomUUID().toString(); // assume unique alias
            logCertificateDetails(certificate, alias);
            addNewCertificateToKeyStore(keyStore, certificate, alias);

        } catch (Exception e) {
            LOGGER
                    .error(
                            "Problem adding default CSF certificate to keystore. Some services, such as CCMCIP, if configured to use self-signed certificates, may not work. A work-around is to add a certificate to the certificate directory.",
                            e);
        }

    }

}
