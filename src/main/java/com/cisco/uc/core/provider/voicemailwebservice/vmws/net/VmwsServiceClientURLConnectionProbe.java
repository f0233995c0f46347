/*
 * Probes whether a server answers at a URL assembled from protocol, host, optional port and path,
 * and keeps one shared SSLContext for HTTPS. The static initializer runs once at class load: it
 * looks up URLConnection's connect-timeout getter and setter by reflection, then builds the
 * SSLContext with a trust manager chosen by __useAcceptAllTrustManager. probeUrl checks its
 * arguments, builds the URL and returns early for file or test protocols. Otherwise it applies the
 * shared socket factory to HTTPS connections, picks GET or HEAD, caps the connect timeout and maps
 * the response code onto the result. getSSLContext returns the same context.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws.net;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsConstants;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.cxfapi.CxfUCVmwsUtil;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsResult;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.logging.Log;

//
// Collection of Static methods to support URLConnection related
// operations.
//
public final class VmwsServiceClientURLConnectionProbe
{
    static final Log       _LOG  =  LoggingMgr.getLogger( VmwsServiceClientURLConnectionProbe.class.getName() );

    /**
     * Read only by the static initializer, so it is still false when that block runs; assigning it
     * later never changes __sslContext.
     */
    static boolean         __useAcceptAllTrustManager  = false;

    /**
     * True only when both reflective lookups below succeed; probeUrl skips all timeout handling
     * while it is false.
     */
    static boolean         __CAN_USE_URLCONNECTION_CONNECT_TIMEOUT             = false;
    static Method          __URLCONNECTION_GET_CONNECT_TIMEOUT_METHOD          = null;
    static Method          __URLCONNECTION_SET_CONNECT_TIMEOUT_METHOD          = null;

    /**
     * Assigned only after SSLContext.init succeeds, so it stays null if initialization failed.
     */
    private static SSLContext __sslContext  = null;

    static
    {
        // Prepare for the URLConnection.getter/setConnectTimeout() operations
        Class clazz  = URLConnection.class;
        try
        {
            // A null parameter-type array selects the no-argument overload.
            __URLCONNECTION_GET_CONNECT_TIMEOUT_METHOD = clazz.getMethod( "getConnectTimeout", (Class[]) null );
            Class[] args = new Class[ 1 ];
            args[ 0 ]    = int.class;
            __URLCONNECTION_SET_CONNECT_TIMEOUT_METHOD = clazz.getMethod( "setConnectTimeout", args );

            // getMethod throws rather than returning null when a method is absent, so a missing
            // method reaches the catch below instead.
            if ( ( __URLCONNECTION_GET_CONNECT_TIMEOUT_METHOD != null ) &&
                 ( __URLCONNECTION_SET_CONNECT_TIMEOUT_METHOD != null ) )
            {
                __CAN_USE_URLCONNECTION_CONNECT_TIMEOUT = true;
            }
        }
        catch ( Throwable t )
        {
            // Catching Throwable covers NoSuchMethodException and SecurityException, leaving
            // probeUrl without timeout control.
            __CAN_USE_URLCONNECTION_CONNECT_TIMEOUT = false;
        }

        // Initialize SSLContext
        X509TrustManager  xtm = null;
        if ( __useAcceptAllTrustManager )
        {
            xtm = new AcceptAllX509TrustManager();
        }
        else
        {
            try
            {
                xtm = new SelfSignedCertX509TrustManager( false /* allowSelfSignedCertificate */,
                                                          false /* allow expired Self sign cert */ );
            }
            catch ( KeyStoreException kEx )
            {
                _LOG.error( "VmwsServiceClientURLConnectionProbe<static> - Exception while creating TrustManager: " + kEx,
                            kEx );
            }
            catch ( NoSuchAlgorithmException nSAEx )
            {
                _LOG.error( "VmwsServiceClientURLConnectionProbe<static> - Exception while creating TrustManager: " + nSAEx,
                            nSAEx );
            }
            catch ( Exception ex )
            {
                _LOG.error( "VmwsServiceClientURLConnectionProbe<static> - Exception while creating TrustManager: " + ex,
                            ex );
            }
            // Without a trust manager (xtm null) the SSLContext trusts no server certificate.
        }
        // A one-element array whose element is null when trust manager construction threw above.
        TrustManager[] tms = { xtm };

        SSLContext ctx = null;
        try
        {
            // The null key managers mean no client certificate is offered, and the null Random
            // lets the context use its default source.
            ctx = SSLContext.getInstance( "SSL" );
            ctx.init( null, tms, null /* Random */ );
            __sslContext = ctx;
        }
        catch ( KeyManagementException kMEx )
        {
            _LOG.error( "VmwsServiceClientURLConnectionProbe<static> - Failed to init SSLContext with TrustManager: " +
                        xtm.getClass().getName() + ", Exception: " + kMEx, kMEx );
        }
        catch ( Exception ex )
        {
            _LOG.error( "VmwsServiceClientURLConnectionProbe<static> - Failed to init SSLContext with TrustManager: " +
                        xtm.getClass().getName() + ", Exception: " + ex, ex );
        }
    }

    /**
     * Returns null when the static initializer could not build the context.
     */
    public static SSLContext getSSLContext()
    {
        return __sslContext;
    }

    /**
     * Returns null when protocol, host or pathQuery is empty or the URL is malformed; otherwise a
     * VmwsResult with operationResult 1 (reachable), 0 (other response) or -1 (failure),
     * soapResult holding the HTTP status when one was read.
     */
    public static VmwsResult probeUrl( String protocol, String host, String port, String pathQuery )
    {
        if ( ( protocol == null ) || ( protocol.length() == 0 ) )
        {
            _LOG.warn( "probeUrl() - out - Missing protocol argument value: " + protocol );
            return null;
        }
        if ( ( host == null ) || ( host.length() == 0 ) )
        {
            _LOG.warn( "probeUrl() - out - Missing host argument value: " + host );
            return null;
        }

        String fixPort = "";
        if ( ( port != null ) && ( port.length() > 0 ) )
            fixPort = ":" + port;
        if ( _LOG.isInfoEnabled() )
        {
            _LOG.info( "probeUrl() - - fixed port: " + fixPort );
        }

        if ( ( pathQuery == null ) || ( pathQuery.length() == 0 ) )
        {
            _LOG.warn( "probeUrl() - out - Missing pathQuery argument value: " + pathQuery );
            return null;
        }

        String urlString = new String ( protocol + "://" +
                                        host + fixPort +
                                        pathQuery );
        URL url = null;
        try
        {
            url = new URL( urlString );
        }
        catch( Exception ex )
        {
            _LOG.warn( "probeUrl() - out - Malformed Url: " + urlString );
            return null;
        }

        VmwsResult  result = new VmwsResult();
        result.operationId = VmwsConstants.VMWS_OPID_PROBE_PROBE;
        result.data        = url;

        // For file and test no connection is opened; the result reports success with status 200.
        if ( ( protocol.equalsIgnoreCase( "file" ) ) ||
             ( protocol.equalsIgnoreCase( "test" ) ) )
        {
            // If the protocol is file or test.. assume everything is OK..
            result.operationResult = 1;
            result.soapResult      = 200;
            return result;
        }

        URLConnection urlConnection = null;
        try
        {
            // openConnection only creates the connection object; no network traffic happens until
            // connect() below.
            urlConnection = url.openConnection();
        }
        catch ( Exception openEx )
        {
            _LOG.warn( "probeUrl() - out - Failed to open connection for url: " + url, openEx );
            result.operationResult = -1;
            CxfUCVmwsUtil.getDetailedFaultResult( openEx, result );
            return result;
        }

        try
        {
            // HttpsURLConnection extends HttpURLConnection, so an HTTPS connection gets the shared
            // socket factory and also passes the HTTP check that follows.
            if ( urlConnection instanceof HttpsURLConnection )
            {
                ( (HttpsURLConnection) urlConnection ).setSSLSocketFactory( __sslContext.getSocketFactory() );
            }

            if ( urlConnection instanceof HttpURLConnection )
            {
                HttpURLConnection conn = (HttpURLConnection) urlConnection;

                // The test is > 0, so "Handler=" at index 0 does not count; "/vmws/x?Handler=a"
                // uses GET so the body can be read, anything else uses HEAD.
                if ( pathQuery.indexOf( "Handler=" ) > 0 )
                {
                    // VoicemailWebservice handler request, use GET and read the response
                    conn.setRequestMethod( "GET" );
                }
                else
                {
                    conn.setRequestMethod( "HEAD" );
                }
                conn.setDoOutput( false );
            }

            // A timeout of 0 means wait forever; 0 or 30000 becomes 10000, while 5000 is kept.
            if ( VmwsServiceClientURLConnectionProbe.__CAN_USE_URLCONNECTION_CONNECT_TIMEOUT )
            {
                Integer toMillisLong = (Integer)
                    VmwsServiceClientURLConnectionProbe.__URLCONNECTION_GET_CONNECT_TIMEOUT_METHOD.invoke( urlConnection,
                                                                                                           (Object[]) null );
                if ( ( toMillisLong.longValue() == 0 ) || ( toMillisLong.longValue() > 10000 ) )
                {
                    Object[] args = new Object[ 1 ];
                    args[ 0 ] = new Integer( 10000 );

                    VmwsServiceClientURLConnectionProbe.__URLCONNECTION_SET_CONNECT_TIMEOUT_METHOD.invoke( urlConnection, args );
                }
            }
        }
        catch ( Exception propsEx )
        {
            _LOG.warn( "probeUrl - - Failed to set connection property(ies) for url: " + url, propsEx );
        }

        try
        {
            // Success is recorded once the connection opens, then refined by the response code for
            // HTTP connections.
            urlConnection.connect();
            result.operationResult = 1;

            if ( urlConnection instanceof HttpURLConnection )
            {
                HttpURLConnection conn = (HttpURLConnection) urlConnection;
                int responseCode = conn.getResponseCode();
                result.soapResult = responseCode;

                // 200 and 202 keep operationResult 1, any 4xx or 5xx sets -1, and anything else,
                // such as 204 or 301, sets 0.
                if ( responseCode == 200 || responseCode == 202 )
                {
                    // Getting response code 200 only validates that the Connection was valid to an HTTP server,
                    // but doesn't validate WebServer is the actual VoicemailWebservice.
                    if ( conn.getRequestMethod().equalsIgnoreCase( "GET" ) )
                    {
                        // The whole GET body is read line by line; lines are logged only when
                        // trace logging is on.
                        BufferedReader reader = new BufferedReader( new InputStreamReader( urlConnection.getInputStream() ) );
                        String readLine = reader.readLine();
                        while ( readLine != null )
                        {
                            if ( _LOG.isTraceEnabled() )
                            {
                                _LOG.debug( "probeUrl() - - ReadLine: "  + readLine );
                            }
                            readLine = reader.readLine();
                        }
                        if ( _LOG.isDebugEnabled() )
                        {
                            _LOG.debug( "probeUrl() - - Last ReadLine: "  + readLine );
                        }
                        reader.close();
                    }
                }
                else if ( responseCode >= 400 && responseCode < 600 )
                {
                    result.operationResult = -1;
                }
                else
                {
                    result.operationResult = 0;
                }

                if ( _LOG.isInfoEnabled() )
                {
                    _LOG.info( "probeUrl() - - HTTP response code: " + responseCode  + " " + conn.getResponseMessage() );
                }
                // Releases the connection after the status and any body have been read.
                conn.disconnect();
            }
            else
            {
                // Other connection types keep operationResult 1 and never assign soapResult.
                _LOG.warn( "probeUrl() - - Unknown Protocol handler type: " +  urlConnection );
            }
        }
        catch ( Exception opEx )
        {
            // Any exception from connect, getResponseCode or reading the body turns the result
            // into a failure, and the exception is handed to getDetailedFaultResult together with
            // the result.
            _LOG.warn( "probeUrl() - - Failed to connect to url: " + url, opEx );
            result.operationResult = -1;
            CxfUCVmwsUtil.getDetailedFaultResult( opEx, result );
        }

        if ( _LOG.isDebugEnabled() )
        {
            _LOG.debug( "probeUrl() - out - Result: " + result );
        }
        return result;
    }
}
