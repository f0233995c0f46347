package com.cisco.uc.core.provider.voicemailwebservice.vmws.client.soapxml;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.client.soapxml.soap.Envelope;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.client.soapxml.soap.EnvelopeImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.logging.Log;

/**
 * Simple SOAP XML connector for VMWS end points. Provides the basic API allowing the stub API logic to interact with the
 * SOAP XML interface.
 */
public class HttpSoapConnector {
    /** Logging */
    private static Log _log = LoggingMgr.getLogger(HttpSoapConnector.class.getName());

    /**
     * Flag to determine whether URLConnection::getConnectTimeout() is available. It will be used to determine whether
     * the timeout can be set via property or not
     */
    static boolean __CAN_USE_URLCONNECTION_CONNECT_TIMEOUT = false;

    /** Initialize the timeout flag */
    static {
        // The method is looked up reflectively so this class still loads on runtimes whose
        // URLConnection lacks getConnectTimeout. Any failure leaves the flag false.
        final Class clazz = URLConnection.class;
        try {
            final Method getConnectTimeout = clazz.getMethod("getConnectTimeout", new Class[]{});
            if (getConnectTimeout != null) {
                // We have the method
                __CAN_USE_URLCONNECTION_CONNECT_TIMEOUT = true;
            }
        } catch (final Throwable t) {
            // Failed to even get the method, assume it does not exist
            __CAN_USE_URLCONNECTION_CONNECT_TIMEOUT = false;
        }
    } // static section

    /**
     * Base URL end point for the SOAP calls. Provides the protcol://host:port to be used with calls. Every call
     * includes a 'servlet'/file specified in the request. For example: Authentication, WebMessages, CallControl, etc
     */
    URL _urlEndPoint;

    /**
     * Constructor. Receives a base end point for the target URL using the VM System address on it
     */
    public HttpSoapConnector(URL urlEndPoint) {
        if (urlEndPoint == null) {
            throw new IllegalArgumentException("Missing required parameter: urlEndPoint");
        }

        // Copy the URL basics... Can't simply copy it, just in case it is
        // an URL that has too much info [ie 'file:///some/thing//' ...]

        String protocol = urlEndPoint.getProtocol();
        // Only http and https endpoints are accepted, compared case-insensitively.
        if ((protocol == null)
                || (!("http".equalsIgnoreCase(protocol) || "https".equalsIgnoreCase(protocol)))) {
            throw new IllegalArgumentException("Invalid URL protocol: " + urlEndPoint.getProtocol()
                    + ", expects: " + "http" + ", " + "https");
        }

        String host = urlEndPoint.getHost();
        if (host == null) {
            throw new IllegalArgumentException("Invalid URL host: " + urlEndPoint.getHost()
                    + ", expects a value");
        }

        int port = urlEndPoint.getPort();
        if (port < 1) {
            port = urlEndPoint.getDefaultPort();
        }

        try {
            // Only protocol, host and port are kept; path, query and user info are dropped. Each
            // request then supplies its own path.
            _urlEndPoint = new URL(new String(protocol + "://" + host + ":" + port));
        } catch (MalformedURLException muEx) {
            throw new IllegalArgumentException("Invalid URL end point: " + urlEndPoint
                    + ", causing Exception: " + muEx);
        }

    } // HttpSoapConnector()

    /**
     * Sends an Evenlope to the end point defined during initialization
     * 
     * @param toSend Envelope to be sent. Must provide the file/servlet path to be used with the call
     * 
     * @return Returns the Envelope containing the result. If it occurs an error during call, null is returned.
     * 
     */
    public synchronized Envelope send(Envelope toSend) {
        // Do some extra verification
        if (_log.isInfoEnabled()) {
            // The full envelope, which may carry credentials, is logged only when debug is
            // enabled; at info level only its presence is logged.
            if (_log.isDebugEnabled()) {
                _log.info("send() - in - Envelope: " + ((toSend == null) ? "Missing" : toSend.toString()));
            } else {
                _log.info("send() - in - Envelope: " + ((toSend == null) ? "Missing" : "Present"));
            }
        }

        // A null envelope is a caller error and throws instead of returning null.
        if (toSend == null) {
            _log.warn("send() message passed in is null");
            throw new IllegalArgumentException("Missing Envelope to send");
        }

        if (_urlEndPoint == null) {
            _log.error("send() active URL is null");
            throw new IllegalStateException("Missing End point url to perform send");
        }

        URL apiCallUrl = null;

        try {
            // A relative urlFile is resolved against the endpoint. An absolute URL in urlFile
            // would replace the endpoint entirely.
            apiCallUrl = new URL(_urlEndPoint, toSend.getUrlFile());

            if (_log.isInfoEnabled()) {
                _log.info("send() - - Target URL: " + apiCallUrl);
            }

        } catch (MalformedURLException muEx) {
            _log.error("send() - out - Failed to create target URL" + muEx, muEx);
            return null;
        }

        // Do the connection...
        URLConnection urlConnection = null;

        try {
            urlConnection = apiCallUrl.openConnection();

            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);

            if (__CAN_USE_URLCONNECTION_CONNECT_TIMEOUT) {
            }

            // HttpsURLConnection extends HttpURLConnection, so the first test already covers both.
            if ((urlConnection instanceof HttpURLConnection)
                    || (urlConnection instanceof HttpsURLConnection)) {

                final HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;

                httpConnection.setRequestMethod(toSend.getUrlMethod());

                httpConnection.setRequestProperty("SOAPAction", toSend.getSoapAction());

                httpConnection.setRequestProperty("Content-Type", toSend.getContentType());

                // The Host header carries only the host name, without the port.
                httpConnection.setRequestProperty("Host", apiCallUrl.getHost());
            } else {
                _log.error("send() - out - Unknown/Unexpected URLConnection implementation: "
                        + urlConnection.getClass().getName());
                throw new IllegalStateException("Unknown/Unexpected URLConnection implementation: "
                        + urlConnection.getClass().getName());
            }
        } catch (IllegalStateException iSEx) {
            // Rethrown so that an unexpected connection type reaches the caller, while every other
            // setup failure becomes a null result.
            throw iSEx;
        } catch (Exception urlConEx) {
            _log.error("send() - out - Failed to create target URL - Exception: " + urlConEx,
                    urlConEx);
            return null;
        }

        // Do the actual request...
        try {
            // The request body must be fully written and its stream closed before the response is
            // read below.
            doHttpOutput(urlConnection, toSend);
        } catch (UnknownHostException uhe) {
            _log.error(
                    "send() - out - Request Content preparation - Exception: UnknownHostException: "
                            + uhe.getMessage(), uhe);
            return null;
        } catch (IOException ioe) {
            _log.error("send() - out - Request Content preparation - Exception: IOException: "
                    + ioe.getMessage(), ioe);
            return null;
        } catch (IllegalStateException ise) {
            _log.error(
                    "send() - out - Request Content preparation - Exception: IllegalStateException: "
                            + ise.getMessage(), ise);
            return null;
        } catch (Exception ex) {
            _log.error("send() - out - Request Content preparation - Exception: Generic?: "
                    + ex.getMessage(), ex);
            return null;
        }

        if (_log.isInfoEnabled()) {
            _log.info("send() - - Request ready to send");
        }

        // Do the response...
        // Process whatever was returned from the web service request
        Envelope result = null;
        try {
            result = doHttpInput(urlConnection);
            if (result == null) {
                _log.warn("send() - - Response envelope missing");
            } else if (_log.isDebugEnabled()) {
                _log.debug("send() - - Response: " + result.toString());
            }
        } catch (IllegalStateException ise) {
            _log.error(
                    "send() - out - Request Send - Exception: IllegalStateException: "
                            + ise.getMessage(), ise);
            return null;
        } catch (Exception ex) {
            _log.error("send() - out - Request Send - Exception: Generic?: " + ex.getMessage(),
                    ex);
            return null;
        }

        // Simple result return...
        if (_log.isInfoEnabled()) {
            _log.info("send() - out - Result: " + ((result == null) ? "null" : result.toString()));
        }

        return result;
    } // send()

    /**
     * Helper to write content to the HTTP/HTTPS connection. An Evenlope object is written to actual HTTP/HTTPS connector
     * 
     * @param urlConnection Connection to write
     * @param toSend Envelope to write
     */
    private void doHttpOutput(URLConnection urlConnection, Envelope toSend) throws Exception {
        if (urlConnection == null) {
            throw new IllegalArgumentException("Missing required argument: urlConnection");
        }

        // An unsupported charset name throws here, and send() turns that into a null result.
        // PrintStream does not throw IOException on write, so checkError below is the only
        // write-error signal.
        PrintStream ps = new PrintStream(urlConnection.getOutputStream(), false, toSend
                .getEncodingCharset());

        String contentStr = toSend.getContent();

        if (_log.isDebugEnabled()) {
            // Content may carry credentials, so only its size is logged
            _log.debug("doHttpOutput() - - Content length: " + ((contentStr == null) ? 0 : contentStr.length()));
        }

        // println appends the platform line separator after the content.
        ps.println(contentStr);

        // Verify if print stream encountered errors
        if (ps.checkError()) {
            _log
                    .error("doHttpOutput() - out - Request Content Preparation report error in the content conversion");
        }

        ps.flush();

        if (_log.isDebugEnabled()) {
            _log.debug("doHttpOutput() - - Closing output stream");
        }

        ps.close();

    } // doHttpOutput()

    /**
     * Helper to read message from the HTTP/HTTPS connection. Response is converted to an Envelope object.
     * 
     * @param urlConnection Connection to read from
     */
    private Envelope doHttpInput(URLConnection urlConnection) throws Exception {
        if (urlConnection == null) {
            throw new IllegalArgumentException("Missing required argument: urlConnection");
        }

        // The cast holds because send() already rejected any connection that is not an
        // HttpURLConnection.
        HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;

        Envelope response = null;
        // The response is decoded with the platform default charset. For HTTP error statuses,
        // getInputStream throws, and send() then returns null.
        BufferedReader iStream = new BufferedReader(new InputStreamReader(httpConnection
                .getInputStream()));

        if (iStream == null) {
            _log.error("doHttpInput() - out - Failed: no input stream");
            return null;
        }

        StringBuffer strBuf = new StringBuffer();

        // Loop for all data to process
        for (String readLine = iStream.readLine(); readLine != null; readLine = iStream.readLine()) {
            // Add the line to string buffer
            strBuf.append(readLine);
            if (_log.isDebugEnabled()) {
                _log.debug("doHttpInput() - - Read Line: " + readLine);
            }
        }

        if (_log.isDebugEnabled()) {
            _log.debug("doHttpOutput() - - Closing output stream");
        }

        iStream.close();

        // Verify the returned code
        if (_log.isInfoEnabled()) {
            _log.info("doHttpInput() -  - code[" + httpConnection.getResponseCode() + "] message["
                    + httpConnection.getResponseMessage() + "]");
        }

        String contentStr = strBuf.toString();

        if (_log.isDebugEnabled()) {
            _log.debug("doHttpInput() - - Content: " + contentStr);
        }

        response = new EnvelopeImpl();

        // Prepare the response message from the wire
        response.setContent(contentStr);
        response.setContentType(httpConnection.getContentType());
        // This is the Content-Encoding header value, which is null when the server sends none.
        response.setEncodingCharset(httpConnection.getContentEncoding());

        if (_log.isInfoEnabled()) {
            _log.info("doHttpInput() - out - Response: "
                    + ((response == null) ? "null" : "Present"));
        }

        return response;
    } // doHttpInput()
}
