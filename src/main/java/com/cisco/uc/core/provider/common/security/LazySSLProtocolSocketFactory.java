/*
 * Adapts a JSSE SSLSocketFactory to HttpClient's secure protocol socket factory. The SSL factory
 * is created by the subclass on the first socket request and then cached for the life of this
 * object. Every createSocket variant goes through getSSLSocketFactory, so a setup failure shows up
 * as an IOException on connect.
 */
package com.cisco.uc.core.provider.common.security;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

/**
 * HttpClient socket factory for https over an SSL socket factory that a subclass creates on first use.
 */
public abstract class LazySSLProtocolSocketFactory implements SecureProtocolSocketFactory {

  /**
   * Guarded by this object's monitor; it stays null until the first successful creation.
   */
  private SSLSocketFactory sslSocketFactory = null;

  protected abstract SSLSocketFactory createSSLSocketFactory() throws GeneralSecurityException;

  /**
   * Synchronized so concurrent first requests create only one factory. A failed creation leaves
   * the field null, so the next request tries again.
   */
  private synchronized SSLSocketFactory getSSLSocketFactory() throws IOException {
    if (sslSocketFactory == null) {
      try {
        sslSocketFactory = createSSLSocketFactory();
      } catch (GeneralSecurityException e) {
        // The socket methods may only throw IOException, so the security error is wrapped, with
        // the original kept as its cause.
        IOException ioe = new IOException("Cannot create SSL socket factory: " + e.getMessage());
        ioe.initCause(e);
        throw ioe;
      }
    }
    return sslSocketFactory;
  }

  public Socket createSocket(String host, int port, InetAddress localAddress, int localPort)
      throws IOException, UnknownHostException {
    return getSSLSocketFactory().createSocket(host, port, localAddress, localPort);
  }

  public Socket createSocket(String host, int port, InetAddress localAddress, int localPort,
      HttpConnectionParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
    // The timeout-aware variant needs params to read the timeout from.
    if (params == null) {
      throw new IllegalArgumentException("Parameters may not be null");
    }
    int timeout = params.getConnectionTimeout();
    // A timeout of 0 means no connect limit, so this falls back to the factory's own host-and-port
    // connect.
    if (timeout == 0) {
      return createSocket(host, port, localAddress, localPort);
    }
    // Starts from an unconnected SSL socket, so the connect call below can take a timeout.
    Socket socket = getSSLSocketFactory().createSocket();
    // Binds the local address and port before connecting, as the arguments ask.
    socket.bind(new InetSocketAddress(localAddress, localPort));
    try {
      socket.connect(new InetSocketAddress(host, port), timeout);
    } catch (java.net.SocketTimeoutException e) {
      // On timeout the socket is closed and the error is rethrown as HttpClient's
      // ConnectTimeoutException. For example, with a 5000 ms timeout the message ends "timed out
      // after 5000 ms".
      socket.close();
      throw new ConnectTimeoutException("Connect to " + host + ":" + port + " timed out after " + timeout + " ms");
    }
    return socket;
  }

  public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
    return getSSLSocketFactory().createSocket(host, port);
  }

  /**
   * Layers SSL over an already connected socket. autoClose decides whether closing the SSL socket
   * also closes the one underneath.
   */
  public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
      throws IOException, UnknownHostException {
    return getSSLSocketFactory().createSocket(socket, host, port, autoClose);
  }

  /**
   * Every instance of the same concrete class counts as equal, whether or not its SSL factory was
   * created yet. This matches hashCode below.
   */
  public boolean equals(Object obj) {
    return obj != null && obj.getClass() == getClass();
  }

  public int hashCode() {
    return getClass().hashCode();
  }
}
