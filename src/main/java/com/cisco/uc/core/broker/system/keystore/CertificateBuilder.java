package com.cisco.uc.core.broker.system.keystore;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * Builds self-signed certificates.
 */
public class CertificateBuilder {

    /**
     * Builds a new self-signed X509 certificate with a 2048-bit RSA key, valid for ten years. <br>
     * <br>
     * <b>NOTE</b>: this uses the JDK-internal classes of <b>sun.security.x509</b>, so it requires a JVM that provides them.
     *
     * @param commonName
     *            CN (e.g. CUCSF)
     * @param organizationUnit
     *            OU (e.g. UCBU)
     * @param organizationName
     *            O
     * @param localityName
     *            L
     * @param stateName
     *            S (e.g. CA)
     * @param country
     *            C (e.g. US)
     * @return the X509 certificate
     * @throws NoSuchAlgorithmException
     *             thrown if RSA algorithm is not available
     * @throws InvalidKeyException
     *             thrown if private key is invalid
     * @throws IOException
     *             thrown for IOExceptions
     * @throws CertificateException
     *             thrown if there is problem creating a self-signed certificate
     * @throws SignatureException
     *             thrown if there is signature problem creating a self-signed certificate
     * @throws NoSuchProviderException
     *             thrown if no provider found for creating self-signed certificate
     * @throws ReflectiveOperationException
     *             thrown if the JDK's CertAndKeyGen can't be reached, or fails (the cause is then wrapped)
     */
    @SuppressWarnings("restriction")
    public static X509Certificate createCertificate(final String commonName, final String organizationUnit, final String organizationName,
            final String localityName, final String stateName, final String country) throws NoSuchAlgorithmException, InvalidKeyException,
            IOException, CertificateException, SignatureException, NoSuchProviderException, ReflectiveOperationException {
        // Key pair algorithm is RSA and the certificate is signed with SHA256withRSA. Either name
        // must resolve through an installed provider, otherwise NoSuchAlgorithmException is
        // thrown (wrapped in an InvocationTargetException).
        // The JDK keeps CertAndKeyGen in sun.security.tools.keytool, a package java.base does not
        // export, so it is reached by reflection (at run time: --add-exports
        // java.base/sun.security.tools.keytool=ALL-UNNAMED).
        Class<?> generatorClass = Class.forName("sun.security.tools.keytool.CertAndKeyGen");
        Object certificateGenerator = generatorClass.getConstructor(String.class, String.class).newInstance("RSA", "SHA256withRSA");
        // A fresh 2048-bit key pair is made on every call. Only the certificate is returned, so
        // the private key is never handed to callers.
        generatorClass.getMethod("generate", int.class).invoke(certificateGenerator, 2048);

        // The argument order follows the X500Name constructor: CN, OU, O, L, S, C.
        sun.security.x509.X500Name name = new sun.security.x509.X500Name(commonName, organizationUnit, organizationName, localityName, stateName,
                country);
        // Duration in seconds: 86400 per day × 365 × 10 = 315,360,000, which fits in an int. Leap
        // days are ignored. Spans beyond 68 years would overflow int before the cast to long.
        int certificationDuration = 86400 * 365 * 10;
        // Validity starts at the current time and lasts the given number of seconds. Subject and
        // issuer are both the given name.
        X509Certificate certificate = (X509Certificate) generatorClass.getMethod("getSelfCertificate", sun.security.x509.X500Name.class, long.class)
                .invoke(certificateGenerator, name, (long) certificationDuration);
        return certificate;
    }
}
