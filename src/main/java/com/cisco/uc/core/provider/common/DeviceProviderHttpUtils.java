/*
 * Shares one HttpClient across all callers, backed by a connection manager that closes each
 * connection as it is released. doHttpRequest sets a per-request retry handler and the client-wide
 * connect timeout. It then builds an HTTPS host configuration whose socket factory depends on the
 * certificate level, executes the method and returns the status code. setMockHttpClient swaps the
 * shared client for every later call.
 */
package com.cisco.uc.core.provider.common;

import com.cisco.uc.core.common.phone.CertificateInfo;
import com.cisco.uc.core.provider.common.security.AllCertSSLProtocolSocketFactory;
import com.cisco.uc.core.provider.common.security.EasySSLProtocolSocketFactory;

import java.io.IOException;

import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpConnection;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpMethodRetryHandler;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.NoHttpResponseException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.SSLProtocolSocketFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DeviceProviderHTTPUtils provides a single static HttpClient to all providers
 * needing to communicate through HTTP to the system. This also allows support
 * for multithreaded HTTP communication using the
 * MultiThreadedHttpConnectionManager.
 */
public class DeviceProviderHttpUtils {
  private static final int DEFAULT_HTTPS_PORT = 443;
  /**
   * In milliseconds. DeviceProvider also reads this value to size its failover wait, so changing
   * it changes both.
   */
  static final int CONNECTION_TIMEOUT = 9000;
  private static Log logger = LogFactory.getLog("DeviceProvider");
  private static HttpClient httpClient;
  
  /**
   * Each request's connection is closed when it is released, rather than left open in the pool.
   */
  private static class CustomMultiThreadedConnectionMgr extends MultiThreadedHttpConnectionManager {
    @Override
    public void releaseConnection(HttpConnection conn) {
      super.releaseConnection(conn);
      logger.debug("closing connection");
      if (conn != null) {
        conn.close();
      } else {
        logger.debug("connection was null");
      }
    }
  }
  
  static {
    CustomMultiThreadedConnectionMgr connectionManager = new CustomMultiThreadedConnectionMgr();
    httpClient = new HttpClient(connectionManager);
  }
  
  public static HttpClient getHttpClient() {
    return httpClient;
  }
  
  public static int doHttpRequest(HttpMethod httpMethod,
      String host,
      int port,
      String certLevel,
      final int retries) throws HttpException, IOException {
    // With retries = 3, executions 1 and 2 may be retried and the third failure ends the request;
    // retries of 0 or 1 mean no retry. Only a dropped response, or a request that was not fully
    // sent, is retried, so a request the server may already have handled is not repeated.
    HttpMethodRetryHandler myRetryHandler = new HttpMethodRetryHandler() {
      @Override
      public boolean retryMethod(HttpMethod method, IOException exception, int executionCount) {
        /*
         * If HttpClient purposely closed a stale connection, a
         * NoHttpResponseException will be thrown. Retrying with a
         * fresh connection assuming that the server is still accessible
         */
        if (executionCount >= retries) {
          // Do not retry if over max retry count
          return false;
        }
        if (exception instanceof NoHttpResponseException) {
          // Retry if the server dropped connection on us
          return true;
        }
        if (!method.isRequestSent()) {
          // Retry if the request has not been sent fully
          return true;
        }
        // otherwise do not retry
        return false;
      }
    };
    
    httpMethod.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
        myRetryHandler);
    
    // Set max timeout for overall device request
    httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT,
        CONNECTION_TIMEOUT);
    Protocol protocol;
    // Any other level, including null, falls back to the self-signed factory. A warning is logged
    // only when the value is not the self-signed constant.
    if (CertificateInfo.ALL_CERTS.equals(certLevel)) {
      logger.info("Setting certification level to '" + CertificateInfo.ALL_CERTS + "' (ALL_CERTS)");
      protocol = new Protocol("https",
          new AllCertSSLProtocolSocketFactory(),
          DEFAULT_HTTPS_PORT);
    } else if (CertificateInfo.SIGNED_CERTS.equals(certLevel)) {
      logger.info("Setting certification level to '" + CertificateInfo.SIGNED_CERTS + "' (SIGNED_CERTS)");
      protocol = new Protocol("https",
          new SSLProtocolSocketFactory(),
          DEFAULT_HTTPS_PORT);
    } else {
      if (!CertificateInfo.SELF_SIGNED_CERTS.equals(certLevel)) {
        logger.warn("Unknown certification level, setting it to SELF_SIGNED_CERTS.  Unknown level value: " + certLevel);
      }
      logger.info("Setting certification level to '" + CertificateInfo.SELF_SIGNED_CERTS + "' (SELF_SIGNED_CERTS)");
      protocol = new Protocol("https",
          new EasySSLProtocolSocketFactory(),
          DEFAULT_HTTPS_PORT);
    }
    HostConfiguration hostConfig = new HostConfiguration();
    // The port argument is the one used for the request; the 443 in the Protocol is only its
    // default.
    hostConfig.setHost(host, port, protocol);
    
    logger.debug("URL is : " + hostConfig.getProtocol().getScheme() + "://"
        + hostConfig.getHost() + ":"
        + hostConfig.getPort()
        + httpMethod.getURI());
    // The status code is returned unchecked, so callers decide what counts as success. I/O errors
    // propagate once the retries run out.
    int respCode = httpClient.executeMethod(hostConfig, httpMethod);
    logger.debug("response code is : " + respCode);
    return (respCode);
  }
  
  /*
   * Replaces the shared HttpClient, for testing purposes.
   */
  public static void setMockHttpClient(HttpClient mockHttpClient) {
    DeviceProviderHttpUtils.httpClient = mockHttpClient;
  }
}
