/*
 * Builds TLS socket factories whose trust manager first asks the platform's default trust manager.
 * When that refuses a server chain, it accepts the chain only if it holds exactly one certificate
 * that is currently valid, names itself as issuer and verifies with its own public key. A new
 * trust manager, and so a fresh look-up of the default trust store, is made on every create call.
 */
package com.cisco.uc.core.provider.common.security;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Creates SSL socket factories for the "self-signed certificates" level: a chain the platform trust
 * store accepts is trusted, and so is a chain of one certificate (a self-signed server certificate)
 * that is within its validity period.
 */
public final class EasySSLSocketFactoryFactory {

  private static final Log logger = LogFactory.getLog(EasySSLSocketFactoryFactory.class);

  private EasySSLSocketFactoryFactory() {
  }

  /**
   * @return a socket factory whose sockets also trust valid self-signed server certificates
   * @throws GeneralSecurityException if the default trust store or a TLS context cannot be set up
   */
  public static SSLSocketFactory create() throws GeneralSecurityException {
    SSLContext context = SSLContext.getInstance("TLS");
    // The EasyX509TrustManager constructor can throw here if no default trust manager exists, so
    // create fails before any socket is made.
    context.init(null, new TrustManager[] { new EasyX509TrustManager() }, null);
    return context.getSocketFactory();
  }

  /**
   * Trust manager that falls back from the platform trust manager to accepting a valid self-signed
   * certificate.
   */
  static class EasyX509TrustManager implements X509TrustManager {

    private final X509TrustManager standardTrustManager;

    EasyX509TrustManager() throws GeneralSecurityException {
      // A null KeyStore makes the factory load the platform's default trust store.
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      factory.init((KeyStore) null);
      X509TrustManager found = null;
      // Takes the first X509 trust manager the factory returns; any other kinds are skipped.
      for (TrustManager tm : factory.getTrustManagers()) {
        if (tm instanceof X509TrustManager) {
          found = (X509TrustManager) tm;
          break;
        }
      }
      if (found == null) {
        throw new GeneralSecurityException("No X509 trust manager available");
      }
      standardTrustManager = found;
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      // Client chains get no self-signed fallback; they are judged only by the default trust
      // manager.
      standardTrustManager.checkClientTrusted(chain, authType);
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      try {
        standardTrustManager.checkServerTrusted(chain, authType);
      } catch (CertificateException e) {
        // Only a single-certificate chain can be self-signed. For example, a two-certificate chain
        // the store rejects is refused with the store's original error.
        if (chain == null || chain.length != 1) {
          throw e;
        }
        logger.debug("Server certificate not trusted by the default trust store, checking it as self-signed: "
            + e.getMessage());
        // An expired or not-yet-valid certificate throws its own CertificateException here, not
        // the trust store's error.
        chain[0].checkValidity();
        // The issuer must equal the subject. Otherwise the certificate was issued by some other
        // authority, and the store's refusal stands.
        if (!chain[0].getIssuerX500Principal().equals(chain[0].getSubjectX500Principal())) {
          throw e;
        }
        try {
          // Checks that the certificate's signature was made by its own key. Any failure rethrows
          // the trust store's error, so the caller sees one consistent reason.
          chain[0].verify(chain[0].getPublicKey());
        } catch (GeneralSecurityException verifyError) {
          throw e;
        }
      }
    }

    public X509Certificate[] getAcceptedIssuers() {
      // Only the default store's issuers are advertised; self-signed certificates accepted above
      // are not listed.
      return standardTrustManager.getAcceptedIssuers();
    }
  }
}
