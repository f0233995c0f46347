/*
 * Shares one HttpClient across every instance, built once in the static block over a connection
 * manager that closes each connection on release, so requests never reuse a connection. Each
 * constructor call puts a retry handler on the shared client's parameters, and setHostAddress
 * points the shared host configuration at a server on port 8443, so the latest call applies to all
 * instances.
 */
package com.cisco.uc.core.provider.cup.soap.connection;



import java.io.IOException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpConnection;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpMethodRetryHandler;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.NoHttpResponseException;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.SSLProtocolSocketFactory;
import org.apache.log4j.Logger;

public class HttpClientUtilMethods {

	protected final static Logger LOGGER = Logger.getLogger("CUPSoapProvider");
	private static final int PORT = 8443;
	// shared client backed by a MultiThreadedHttpConnectionManager
	private static HttpClient client;
	protected final static Logger logger = Logger.getLogger("CUPSoapProvider");
	// Connection manager that closes each connection when it is released
	private static class CustomMultiThreadedConnectionMgr extends MultiThreadedHttpConnectionManager {

		/**
		 * The connection is closed before being returned to the pool, so each request opens a new
		 * connection.
		 */
		@Override
		public void releaseConnection(HttpConnection conn) {
			logger.debug("closing connection");
			if(conn != null) {
				// Closing before handing the connection back to the pool means the pool only ever
				// gets closed connections, and the next request opens a new one.
				conn.close();
			} else {
				logger.debug("connection was null");
			}
			super.releaseConnection(conn);
		}

	}
	// Static Initialization done for creating single instance of HttpClient for all the instances HttpClientUtil
	static {
		CustomMultiThreadedConnectionMgr connectionManager = new CustomMultiThreadedConnectionMgr();
		client = new HttpClient(connectionManager);
	}

	public HttpClientUtilMethods() {
		LOGGER.debug("Entering HttpClientUtilMethods");

		HttpMethodRetryHandler myRetryHandler = new HttpMethodRetryHandler() {
			public boolean retryMethod(HttpMethod method, IOException exception, int executionCount) {
				logger.warn("Retrying " + method + " for the " + executionCount + " time.");
				// Calls with counts 1 and 2 may retry, so a method runs at most three times.
				if(executionCount >= 3) {
					return false;
				}
				// No response is retried even after the request was sent.
				if(exception instanceof NoHttpResponseException) {
					return true;
				}
				// Any other I/O failure is retried only if nothing was sent, so a request the
				// server may have received is not sent twice.
				if(method.isRequestSent() == true) {
					return false;
				}
				return true;
			}
		};

		client.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, myRetryHandler);
		LOGGER.debug("Exiting HttpClientUtilMethods");

	}
	
	public void setHostAddress(String serverName) {
		// Register Custom Protocol.
		Protocol protocol = new Protocol("https", new SSLProtocolSocketFactory(), PORT);
		// Registration is JVM-wide and replaces the "https" handler for every client that looks it
		// up.
		Protocol.registerProtocol("https", protocol);
		client.getHostConfiguration().setHost(serverName, PORT, protocol);

	}
	public HttpClient getClient() {
		return client;
	}
}
