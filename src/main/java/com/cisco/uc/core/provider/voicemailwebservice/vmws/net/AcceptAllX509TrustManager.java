package com.cisco.uc.core.provider.voicemailwebservice.vmws.net;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trust manager that accepts every client and server certificate chain, used when all
 * certificates are to be accepted.
 */
public class AcceptAllX509TrustManager implements X509TrustManager
{
    public void checkClientTrusted( X509Certificate[] certificates, String authType )
    {
    }

    public void checkServerTrusted( X509Certificate[] certificates, String authType )
    {
    }

    public X509Certificate[] getAcceptedIssuers()
    {
        return new X509Certificate[ 0 ];
    }
}
