/*
 * Plugs the self-signed-tolerant SSL socket factory into the lazy HttpClient protocol factory.
 */
package com.cisco.uc.core.provider.common.security;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLSocketFactory;

/**
 * HttpClient socket factory for https whose SSL sockets also accepts a valid self-signed server certificate (the "self-signed certificates" level).
 */
public class EasySSLProtocolSocketFactory extends LazySSLProtocolSocketFactory {

  /**
   * The base class calls this only once, on first use. Any GeneralSecurityException comes back to
   * the caller as an IOException.
   */
  protected SSLSocketFactory createSSLSocketFactory() throws GeneralSecurityException {
    return EasySSLSocketFactoryFactory.create();
  }
}
