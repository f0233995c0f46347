/*
 * Plugs the accept-everything SSL socket factory into the lazy HttpClient protocol factory.
 */
package com.cisco.uc.core.provider.common.security;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLSocketFactory;

/**
 * HttpClient socket factory for https whose SSL sockets accepts every server certificate (the "all certificates" level).
 */
public class AllCertSSLProtocolSocketFactory extends LazySSLProtocolSocketFactory {

  /**
   * The base class calls this only on the first socket request and caches the result after that.
   */
  protected SSLSocketFactory createSSLSocketFactory() throws GeneralSecurityException {
    return AllCertSSLSocketFactoryFactory.create();
  }
}
