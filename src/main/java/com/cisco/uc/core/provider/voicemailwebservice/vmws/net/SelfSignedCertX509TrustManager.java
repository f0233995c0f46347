/*
 * Wraps the platform's X.509 trust manager and, for server certificate chains only, can accept a
 * chain the platform rejects. All constructors go through init, which picks the algorithm, builds
 * a TrustManagerFactory from the given or default key store, and keeps one X509TrustManager as the
 * delegate. checkClientTrusted and getAcceptedIssuers simply delegate. checkServerTrusted asks the
 * delegate first; on failure, when self-signed certificates are allowed, it accepts the chain only
 * if every certificate is in its validity period (or expired with expiry allowed) and each
 * certificate is issued and signed by the next, the last by itself. The two flags can be changed
 * through setters at any time and are read on every check.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SelfSignedCertX509TrustManager implements X509TrustManager
{
    /** Logging handler. */
    private static final Log           LOG                         = LogFactory.getLog( SelfSignedCertX509TrustManager.class );

    /**
     * Algorithm names for TrustManagerFactory.getInstance; SunX509 is the fallback whenever no
     * usable algorithm is found, and the key-store constructor uses it.
     */
    public static final String         TRUST_ALGORITHM_SUNX509     = "SunX509";
    public static final String         TRUST_ALGORITHM_IBMX509     = "IbmX509";
    public static final String         TRUST_ALGORITHM_IBMJ9X509   = "IBMJ9X509";

    /**
     * Every check goes to this delegate first; it is assigned only in init.
     */
    private X509TrustManager           _defaultTrustManager        = null;
    private String                     _algorithm                  = TRUST_ALGORITHM_SUNX509;
    /**
     * Both flags are read on each checkServerTrusted call, so a setter call changes how later
     * handshakes are judged.
     */
    private boolean                    _allowSelfSignedCert        = true;
    private boolean                    _allowExpiredCert           = false;

    /**
     * Uses the platform default algorithm and default key store, allows self-signed chains and
     * rejects expired ones.
     */
    public SelfSignedCertX509TrustManager( )
        throws NoSuchAlgorithmException, KeyStoreException
    {
        this( null, null /* autoselect */, true /* allow self signed */, false /* expired */ );
    }

    public SelfSignedCertX509TrustManager( boolean allowSelfSignCerts, boolean allowExpiredCerts )
        throws NoSuchAlgorithmException, KeyStoreException
    {
        this( null, null /* autoselect */, allowSelfSignCerts, allowExpiredCerts );
    }

    /**
     * Pins SunX509 instead of the platform default, so construction throws
     * NoSuchAlgorithmException on a runtime without that algorithm.
     */
    public SelfSignedCertX509TrustManager( KeyStore keyStore )
        throws NoSuchAlgorithmException, KeyStoreException
    {
        this( keyStore, TRUST_ALGORITHM_SUNX509, true /* allow self signed */, false /* expired */);
    }

    /**
     * A null or empty algorithm makes init choose the platform default.
     */
    public SelfSignedCertX509TrustManager( KeyStore keyStore,
                                           String   algorithm,
                                           boolean  allowSelfSignedCert,
                                           boolean  allowExpiredCert )
        throws NoSuchAlgorithmException, KeyStoreException
    {
        init( keyStore, algorithm, allowSelfSignedCert, allowExpiredCert );
    }

    private void init( KeyStore keyStore,
                       String   algorithm,
                       boolean  allowSelfSignedCert,
                       boolean  allowExpiredCert )
        throws NoSuchAlgorithmException, KeyStoreException
    {
        // Only a null or empty argument triggers auto-selection; any other string is passed to the
        // factory as given, even if unsupported.
        if ( ( algorithm == null ) || ( algorithm.length() <= 0 ) )
        {
            algorithm = selectDefaultAlgorithm();
            if ( ( algorithm == null ) || ( algorithm.length() <= 0 ) )
            {
                LOG.warn( "SelfSignedCertX509TrustManager.init() - Default Trust Algorithm selection failed: " + algorithm );
                algorithm = TRUST_ALGORITHM_SUNX509;
            }
        }
        _algorithm = algorithm;

        _allowSelfSignedCert  = allowSelfSignedCert;
        _allowExpiredCert     = allowExpiredCert;

        // Throws NoSuchAlgorithmException when no provider implements the algorithm; this
        // propagates out of the constructor.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance( _algorithm );

        // Null keyStore means: Try to use a default (cacerts) keystore
        tmf.init( keyStore );
        // Log the Provider information.
        Provider provider = tmf.getProvider();
        if ( ( provider != null ) && ( LOG.isInfoEnabled() ) )
        {
            LOG.info( "SelfSignedCertX509TrustManager.init() - Provider: " + provider.getName() +
                      ", Info: " +  provider.getInfo() );
        }

        // A null or empty array is turned into an exception so construction fails instead of
        // leaving the delegate unset.
        TrustManager[] trustManagers = tmf.getTrustManagers();
        if ( trustManagers == null )
        {
            throw new NoSuchAlgorithmException( "Missing Trust manager - "
                                              + _algorithm
                                              + " algorithm is not supported" );
        }
        if ( trustManagers.length == 0 )
        {
            throw new NoSuchAlgorithmException( "No Trust Manager - "
                                              + _algorithm
                                              + " algorithm is not supported" );
        }
        // The loop does not stop at the first match, so the last X509TrustManager wins; for [X509
        // A, other B, X509 C] the delegate becomes C.
        if ( trustManagers.length > 1 )
        {
            if ( LOG.isInfoEnabled() )
                LOG.info( "SelfSignedCertX509TrustManager.init() - Multiple Trust Manager, looking for X.509" );

            _defaultTrustManager = null;
            for( int i = 0;  i < trustManagers.length; i++ )
            {
                if ( ( trustManagers[ i ] instanceof X509TrustManager ) )
                {
                    _defaultTrustManager = (X509TrustManager) trustManagers[ i ];
                }
                if ( LOG.isInfoEnabled() )
                    LOG.info( "SelfSignedCertX509TrustManager.init() - I: " + i + " - " + trustManagers.getClass().getName() );
            }
        }
        else
            _defaultTrustManager = (X509TrustManager) trustManagers[ 0 ];

        if ( LOG.isInfoEnabled() )
        {
            LOG.info( "SelfSignedCertX509TrustManager.init( ) - AllowSelfSigned: " + _allowSelfSignedCert +
                      ", Algorithm: " + _algorithm +
                      ", DefaultTrustmanager: " + ( ( _defaultTrustManager == null ) ?
                                                                "-NA-" :
                                                                _defaultTrustManager.getClass().getName() ) );
        }
        return;
    }

    /**
     * Reads the platform's configured default algorithm and substitutes SunX509 when it is null or
     * empty, so the result is never empty.
     */
    private String selectDefaultAlgorithm( )
    {
        String algorithm = TrustManagerFactory.getDefaultAlgorithm();

        if ( ( algorithm == null ) || ( algorithm.length() <= 0 ) )
        {
            LOG.warn( "SelfSignedCertX509TrustManager.selectDefaultAlgorithm() - Platform TrustManagerFactory has no default Algorithm configured: " + algorithm );
            algorithm =  TRUST_ALGORITHM_SUNX509;
        }

        if ( LOG.isInfoEnabled() )
            LOG.info( "SelfSignedCertX509TrustManager.selectDefaultAlgorithm() - Platform TrustManagerFactory default algorithm: " + algorithm );

        return algorithm;
    }

    public void setAllowSelfSignedCert( boolean allowSelfSignedCert )
    {
        _allowSelfSignedCert = allowSelfSignedCert;
    }

    /**
     * This flag decides both whether the delegate's expiry failure may fall through to the
     * self-signed check and whether an expired certificate passes that check.
     */
    public void setAllowExpiredSelfSignedCert( boolean allowExpiredCert )
    {
        _allowExpiredCert = allowExpiredCert;
    }

    /**
     * No self-signed relaxation applies on the client side; the delegate's decision and exceptions
     * pass through unchanged.
     */
    public void checkClientTrusted( X509Certificate[] certificates,
                                    String            authType)
        throws CertificateException
    {
        if ( LOG.isDebugEnabled() )
            LOG.debug( "SelfSignedCertX509TrustManager.checkClientTrusted() - Calling default/parent Trust manager" );

        _defaultTrustManager.checkClientTrusted( certificates, authType );

        return;
    }

    /**
     * Returns normally when the chain is trusted; otherwise throws the delegate's original
     * CertificateException.
     */
    public void checkServerTrusted( X509Certificate[] certificates,
                                    String            authType )
        throws CertificateException
    {
        // Debug level logs every certificate in full, info level only the auth type and chain
        // length.
        if ( LOG.isInfoEnabled() )
        {
            if ( LOG.isDebugEnabled() )
                LOG.debug( "SelfSignedCertX509TrustManager.checkServerTrusted - in - " + printCertificateChain( certificates, authType ) );
            else
                LOG.info( "SelfSignedCertX509TrustManager.checkServerTrusted - in - Authentication Type: " + authType +
                          ", Certificate Chain: " + ( certificates == null ? "missing chain" : Integer.toString( certificates.length ) ) );
        }
        try
        {
            _defaultTrustManager.checkServerTrusted( certificates, authType );

            if ( LOG.isDebugEnabled() )
            {
                LOG.debug( "SelfSignedCertX509TrustManager.checkServerTrusted - out - Accepted - " +
                           "Authentication Type: " + authType +
                           ", Certificate Chain: " + ( ( certificates == null ) ?
                                                                "missing chain" :
                                                                Integer.toString( certificates.length ) ) );
            }
            return;
        }
        catch ( CertificateException cEx )
        {
            // Self-signed fallback disabled: the delegate's verdict is final.
            if ( !( _allowSelfSignedCert ) )
            {
                // No self signed certificate allowed, re-throw..
                if ( LOG.isDebugEnabled() )
                    LOG.debug( "SelfSignedCertX509TrustManager.checkServerTrusted - out - Rejected - Exception while checking Server Trusted: " +
                               cEx.getMessage() );
                throw cEx;
            }

            // These failures are rejected even for a self-signed chain; expiry is let through only
            // when _allowExpiredCert is set, e.g. a CertificateExpiredException with expiry
            // allowed goes on to the self-signed checks.
            if ( ( cEx instanceof CertificateEncodingException ) ||
                 ( cEx instanceof CertificateParsingException ) ||
                 ( ( cEx instanceof CertificateExpiredException ) && !( _allowExpiredCert ) ) ||
                 ( cEx instanceof CertificateNotYetValidException ) )
            {
                // It does not matter if the self sign or not, there is a problem
                // with the Certificate, re-throw..
                if ( LOG.isDebugEnabled() )
                    LOG.debug( "SelfSignedCertX509TrustManager.checkServerTrusted - out - Rejected - Exception while checking Server Trusted: " +
                               cEx.getMessage(), cEx );
                throw cEx;
            }

            if ( LOG.isDebugEnabled() )
                LOG.debug( "SelfSignedCertX509TrustManager.checkServerTrusted - Generic Exception while checking Server Trusted: " +
                           cEx.getMessage() );

            // The order matters: isSelfSignedServerTrusted rejects a null or empty chain first, so
            // isChainSigned, which indexes the array, is never reached with one.
            boolean accept = isSelfSignedServerTrusted( certificates ) && isChainSigned( certificates );
            if ( !( accept ) )
            {
                if ( LOG.isDebugEnabled() )
                    LOG.debug( "SelfSignedCertX509TrustManager.checkServerTrusted - out - Rejected - Exception while checking Self Signed Server Trusted: " +
                               cEx.getMessage() );
                // Still not good, re-throw the original exception
                throw cEx;
            }
            if ( LOG.isDebugEnabled() )
                LOG.debug( "SelfSignedCertX509TrustManager.checkServerTrusted - out - " +
                           "Authentication Type: " + authType +
                           ", Certificate Chain: " + ( ( certificates == null ) ?
                                                                "missing chain" :
                                                                Integer.toString( certificates.length ) ) );
            return;
        }
    }

    /**
     * Only the key store's issuers are reported, never the self-signed certificates this class may
     * accept.
     */
    public X509Certificate[] getAcceptedIssuers()
    {
        if ( LOG.isDebugEnabled() )
            LOG.debug( "SelfSignedCertX509TrustManager.getAcceptedIssuers() - Calling default/parent Trust manager" );

       return _defaultTrustManager.getAcceptedIssuers();
    }

    /**
     * Returns true only if the self-signed flag is on and every certificate in a non-empty chain
     * is non-null and within its validity period, or expired while expiry is allowed.
     */
    private boolean isSelfSignedServerTrusted( X509Certificate[] certificates )
    {
        if ( LOG.isInfoEnabled() )
            LOG.info( "SelfSignedCertX509TrustManager.isSelfSignedServerTrusted - in - Certificate Chain: " +
                      ( ( certificates == null ) ?
                                  "missing chain" :
                                  Integer.toString( certificates.length ) ) );

        // Re-read here because a setter may have cleared the flag after the caller's check.
        if ( !( _allowSelfSignedCert ) )
        {
            if ( LOG.isInfoEnabled() )
                LOG.info( "SelfSignedCertX509TrustManager.isSelfSignedServerTrusted - out - Rejected - SelfSigned Certs not allowed" );
            return false;
        }
        if ( certificates == null )
        {
            if ( LOG.isInfoEnabled() )
                LOG.info( "SelfSignedCertX509TrustManager.isSelfSignedServerTrusted - out - Rejected - Certificate Chain: missing chain" );
            return false;
        }
        if ( certificates.length <= 0  )
        {
            if ( LOG.isInfoEnabled() )
                LOG.info( "SelfSignedCertX509TrustManager.isSelfSignedServerTrusted - out - Rejected - Certificate Chain: empty chain[" +
                          certificates.length + "]" );
            return false;
        }
        // Each certificate is checked by re-entering this method with a one-element array, which
        // takes the single-certificate path below; all are checked with no early exit so the log
        // shows each node, e.g. three certificates with the middle one expired and expiry
        // disallowed give [true, false, true] and false.
        if ( certificates.length > 1  )
        {
            boolean   accept = true;
            boolean[] checked = new boolean[ certificates.length ];

            Arrays.fill( checked, false );

            // One reusable array holds the current certificate for the recursive call.
            X509Certificate[] certificate = new X509Certificate[ 1 ];
            for ( int i = 0; i < certificates.length; i++ )
            {
                certificate[ 0 ] = certificates[ i ];
                if ( LOG.isInfoEnabled() )
                    LOG.info( "SelfSignedCertX509TrustManager.isSelfSignedServerTrusted - - Checking Certificate [" +
                              i + "/" + certificates.length + "]" );

                checked[ i ] = this.isSelfSignedServerTrusted( certificate );

                if ( !( checked[ i ] ) )
                {
                    accept = false;
                }
            }
            if ( !( accept ) )
            {
                if ( LOG.isInfoEnabled() )
                    LOG.info( "SelfSignedCertX509TrustManager.isSelfSignedServerTrusted - out - Rejected - A Certificate in the chain is invalid" +
                              " - Certificate Chain: Length[" + certificates.length + "], Nodes Validity: " + Arrays.toString( checked ) );
                return false;
            }
            return true;
        }

        X509Certificate certificate = certificates[ 0 ];
        if ( certificate == null )
        {
            if ( LOG.isInfoEnabled() )
                LOG.info( "SelfSignedCertX509TrustManager.isSelfSignedServerTrusted - out - Rejected - Certificate missing" );
            return false;
        }

        boolean accept = false;
        try
        {
            // Checks against the current time; throws CertificateExpiredException or
            // CertificateNotYetValidException.
            certificate.checkValidity();
            accept = true;
        }
        catch ( CertificateException cEx )
        {
            // Only expiry can be overridden; a not-yet-valid certificate is always rejected.
            if ( cEx instanceof CertificateExpiredException )
            {
                if ( _allowExpiredCert )
                {
                    if ( LOG.isInfoEnabled() )
                        LOG.info( "SelfSignedCertX509TrustManager.isSelfSignedServerTrusted - Certificate is expired, override to accept" );
                    accept = true;
                }
            }
            if ( !( accept ) )
            {
                LOG.error( "SelfSignedCertX509TrustManager.isSelfSignedServerTrusted - Exception while checking certificate validity: " +
                           certificate + ", Exception: " + cEx.getMessage() );
            }
        }
        if ( LOG.isInfoEnabled() )
            LOG.info( "SelfSignedCertX509TrustManager.isSelfSignedServerTrusted - out - " +
                      ( ( accept ) ? "Accepted" : "Rejected" ) +
                      ", Certificate Chain: " + ( ( certificates == null ) ?
                                                              "missing chain" :
                                                              Integer.toString( certificates.length ) ) );
        return accept;
    }

    /**
     * Pairs each certificate with the next one as its issuer, and the last with itself, so the
     * chain must end in a self-signed root; for [leaf, intermediate, root] it checks leaf against
     * intermediate, intermediate against root, and root against root. Expects a non-null,
     * non-empty array of non-null elements.
     */
    private boolean isChainSigned( X509Certificate[] certificates )
    {
        for ( int i = 0; i < certificates.length; i++ )
        {
            X509Certificate issuer = certificates[ Math.min( i + 1, certificates.length - 1 ) ];
            try
            {
                // An issuer name that does not match the next subject rejects the chain without
                // logging.
                if ( !( certificates[ i ].getIssuerX500Principal().equals( issuer.getSubjectX500Principal() ) ) )
                    return false;
                // verify throws on a bad signature or unusable key; any exception rejects the
                // chain.
                certificates[ i ].verify( issuer.getPublicKey() );
            }
            catch ( Exception ex )
            {
                if ( LOG.isInfoEnabled() )
                    LOG.info( "SelfSignedCertX509TrustManager.isChainSigned - Rejected - Certificate [" + i + "] signature check failed: " +
                              ex.getMessage() );
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the debug text, one line per certificate using its toString, and tells an empty chain
     * from a null one.
     */
    private String printCertificateChain( X509Certificate[] certificates, String authType )
    {
        StringBuffer strBuf = new StringBuffer();

        strBuf.append( "Authentication Type: " + authType );
        strBuf.append( ", Certificate Chain: " );

        if ( ( certificates != null ) && ( certificates.length > 0 ) )
        {
            final int length = certificates.length;
            for ( int i = 0; i < length; i++ )
                strBuf.append( "X509Certificate[" + i + "]=" + certificates[ i ] + "\n" );
        }
        else
        {
            if ( certificates != null )
                strBuf.append( "empty chain" );
            else
                strBuf.append( "missing chain" );
        }
        return strBuf.toString();
    }
}
