/*
 * Builds a TLS socket factory whose trust manager accepts any server or client certificate chain.
 * The factory is created on each call, so callers such as the lazy protocol factory cache it
 * themselves.
 */
package com.cisco.uc.core.provider.common.security;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Creates SSL socket factories for the "all certificates" level: the server's certificate chain is
 * accepted without any check.
 */
public final class AllCertSSLSocketFactoryFactory {

  /**
   * Static helper only; it is never instantiated.
   */
  private AllCertSSLSocketFactoryFactory() {
  }

  /**
   * @return a socket factory whose sockets trust every server certificate
   * @throws GeneralSecurityException if no TLS context can be set up
   */
  public static SSLSocketFactory create() throws GeneralSecurityException {
    SSLContext context = SSLContext.getInstance("TLS");
    // Null key managers mean the context has no client certificate to offer. A null SecureRandom
    // leaves the choice of random source to the platform.
    context.init(null, new TrustManager[] { new AllCertX509TrustManager() }, null);
    return context.getSocketFactory();
  }

  /**
   * Trust manager that accepts any certificate chain.
   */
  static class AllCertX509TrustManager implements X509TrustManager {

    /**
     * The empty body throws nothing, and returning normally is how a trust manager accepts a
     * chain.
     */
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    /**
     * Returning without an exception accepts any server chain, including null or empty ones.
     */
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    public X509Certificate[] getAcceptedIssuers() {
      // An empty array means no issuer names are offered to the peer when a client certificate is
      // requested.
      return new X509Certificate[0];
    }
  }
}
