package com.cisco.uc.core.provider.webexconf.utils;

import com.cisco.uc.core.provider.common.security.AllCertSSLSocketFactoryFactory;
import com.cisco.uc.core.provider.common.security.EasySSLSocketFactoryFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.GeneralSecurityException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class that can be used to send HTTP request
 * 
 */
public class HttpRequestUtil{
	/** constant for the level where only officially signed certificates are accepted */
	private static String SIGNED_CERTS = "2";
	/** constant for the level where self-signed certificates are accepted */
	private static String SELF_SIGNED_CERTS = "1";
	/** constant for the level where all certificates are accepted */
	private static String ALL_CERTS = "0";
	/** field to hold the certificate level */
	private String certLevel = "";
	/** Log field */
	private static final Log logger = LogFactory.getLog( "WebConfProvider" );

	public HttpRequestUtil( String certLevel )
	{
		this.certLevel = certLevel;
	}
	/**
	 * Method used to send a message to a URL
	 * 
	 * @param message the message to send
	 * @param webConfHost the URL representing the WebEx server
	 * @return String a XML representation of the results 
	 * @throws IOException
	 * @throws GeneralSecurityException
	 */
	public String  sendMessge( String message, String webConfHost) throws IOException, GeneralSecurityException 
	{
		URL url = new URL(webConfHost);
		Proxy proxy = ProxySetting.getSystemProxy( webConfHost );
		HttpURLConnection urlConnectionXMLServer = openConnection( url, proxy);
		urlConnectionXMLServer.setDoOutput( true );
		PrintWriter out = new PrintWriter( urlConnectionXMLServer.getOutputStream() );
		out.println( message );
		out.close();

		BufferedReader inline = new BufferedReader( new InputStreamReader( urlConnectionXMLServer.getInputStream() ) );
		String line;
		StringBuilder respXML = new StringBuilder( "" );
		while ( (line = inline.readLine()) != null ) 
		{
			respXML.append( line );
		}
		inline.close();
		return respXML.toString();
	}

	/**
	 * Method used to open a HTTP connection to a specific URL
	 * 
	 * @param url the specific url to connection too
	 * @param proxy the proxy to connect through, Proxy.NO_PROXY for a direct connection
	 * @return HttpURLConnection the http representation of a connection
	 * @throws IOException
	 * @throws GeneralSecurityException
	 */
	private HttpURLConnection openConnection( URL url, Proxy proxy )
	throws IOException, GeneralSecurityException 
	{
		HttpURLConnection conn = (HttpURLConnection) url.openConnection( proxy );

		if (conn instanceof HttpsURLConnection) 
		{
			HttpsURLConnection sconn = (HttpsURLConnection) conn;

			// Only the "all" and "self-signed" levels relax the checks; any other level verifies as "signed".
			if ( ALL_CERTS.equals( certLevel )) 
			{
				// Accept all certificates
				SSLSocketFactory sslFactory = AllCertSSLSocketFactoryFactory.create();
				sconn.setSSLSocketFactory(sslFactory);
			}
			else if ( SIGNED_CERTS.equals( certLevel ))
			{
				// Verify only official certificates

			}
			else if ( SELF_SIGNED_CERTS.equals( certLevel ) )
			{
				// Accept only self-signed certificates
				sconn.setSSLSocketFactory( EasySSLSocketFactoryFactory.create());

			}

			// At the "all" level, verify() always returns true so any host name is accepted.
			if ( ALL_CERTS.equals( certLevel ) )
			{
				sconn.setHostnameVerifier(new HostnameVerifier() {
					public boolean verify(String urlHostName, SSLSession session) {
						return true;
					}
				});
			}

		}
		return conn;
	}
}
