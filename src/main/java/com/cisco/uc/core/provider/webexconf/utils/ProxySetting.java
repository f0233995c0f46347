/*
 * Looks up the operating system's proxy for a URI with the ProxySearch library, and offers helpers
 * to read a proxy's host and port. getSystemProxy builds a ProxySearch with one platform strategy,
 * asks its ProxySelector for the proxies of the URI, and returns the last one. Any exception along
 * the way is logged and Proxy.NO_PROXY is returned instead.
 */
package com.cisco.uc.core.provider.webexconf.utils;

import com.btr.proxy.search.ProxySearch;
import com.btr.proxy.util.PlatformUtil;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProxySetting 
{
	/** Log field */
	private static final Log logger = LogFactory.getLog( "WebConfProvider" );

	/**
	* This method obtains the proxy setting from the operating system for the given URI
	* 
	* @param webConfHostURI the URI for which the proxy is looked up
	* @return Proxy the proxy is NO_PROXY then no proxy is set
	*/
	public static Proxy getSystemProxy(String webConfHostURI) 
	{
		logger.debug("  Getting proxy setting  ");
					
		// This stays NO_PROXY if no selector is found, the list is empty, or an exception is
		// caught.
		Proxy proxy = Proxy.NO_PROXY;
		try {
			// Get OS proxy settings for WebEx AO server
			logger.debug(" ***** webConfHostURI value is  ****"+ webConfHostURI );
			// A malformed string throws URISyntaxException here, which the catch below turns into
			// NO_PROXY.
			URI uri = new URI(webConfHostURI);
			ProxySearch proxySearch = ProxySearch.getDefaultProxySearch();
	
			// Java's ProxySelector requires different ProxySearch Strategy.
			if (PlatformUtil.getCurrentPlattform() == PlatformUtil.Platform.WIN)
				proxySearch.addStrategy(ProxySearch.Strategy.IE);
			else
				proxySearch.addStrategy(ProxySearch.Strategy.OS_DEFAULT);
	
			ProxySelector myProxySelector = proxySearch.getProxySelector();
			if ( myProxySelector != null )
			{

				// The last proxy in the list is used
				List<Proxy> l = myProxySelector.select(uri);
				// A null list makes this call throw, which also ends in the catch and yields
				// NO_PROXY.
				showAllProxySetting( l );
				if (l != null) 
				{
					logger.debug(" ***** Number of proxies is  ****"+ l.size() );
				} 
				// The loop keeps overwriting proxy, so the last entry wins. For a list holding a
				// proxy followed by DIRECT, the result is a direct connection.
				for (Iterator<Proxy> iter = l.iterator(); iter.hasNext(); ) 
				{
					proxy = iter.next();

				}

				if ( logger.isDebugEnabled() )
				{
					logger.debug("Selected WebEx: proxy type  " + proxy.type());
					
					// Proxy.address returns null for a DIRECT proxy, so host and port are logged
					// only for real proxies.
					InetSocketAddress proxyAddress = ( InetSocketAddress ) proxy.address();
					if ( proxyAddress != null )
					{
						logger.debug("Selected WebEx: proxy hostname  " + proxyAddress.getHostName());
						logger.debug("Selected WebEx: proxy port  " + proxyAddress.getPort());
					}
				}
			}
			else
			{
				logger.debug("WebEx: No proxy selected. Returning Proxy.NO_PROXY ");
			}
			
		} 
		catch (Exception e) 
		{
			if ( logger.isErrorEnabled() )
			{
				logger.error("WebEx: Problem trying to get Internet Proxy for " + webConfHostURI + " " + e.toString() );
			}
		}
		return proxy;
	}
	
	/**
	* This methods logs the type, host name and port of each proxy
 	* 
	* @param l the list of proxy
	* 
	*/
	private static void showAllProxySetting(List<Proxy> l) 
	{
		for (Iterator<Proxy> iter = l.iterator(); iter.hasNext(); ) 
		{
			Proxy proxy = iter.next();

			if ( logger.isDebugEnabled() && proxy != null)
			{
				logger.debug("showAllProxySetting WebEx: proxy type  " + proxy.type());
				
				InetSocketAddress proxyAddress = ( InetSocketAddress ) proxy.address();
				if ( proxyAddress != null )
				{
					logger.debug("showAllProxySetting WebEx: proxy hostname  " + proxyAddress.getHostName());
					logger.debug("showAllProxySetting WebEx: proxy port  " + proxyAddress.getPort());
				}
			}

		}
	}
	
	/**
	 * 
	 * This method returns a host name for a given proxy
	 * 
	 * @param proxy
	 *           the proxy which host name needs to be obtained
	 * @return String the hostname for a given proxy
	 */
	public static String getHostName( Proxy proxy )
	{
		// A DIRECT proxy such as Proxy.NO_PROXY has no address, so the empty string is returned. A
		// null proxy throws NullPointerException here.
		InetSocketAddress proxyAddress = ( InetSocketAddress ) proxy.address();
		if ( proxyAddress != null )
		{
			return proxyAddress.getHostName();
		}
		return "";
	}
	
	/**
	 * 
	 * This method returns the port number for a given proxy
	 * 
	 * @param proxy
	 *           the proxy which port needs to be obtained
	 * @return int the port name for a given proxy
	 */
	public static int getPortName( Proxy proxy )
	{
		InetSocketAddress proxyAddress = ( InetSocketAddress ) proxy.address();
		if ( proxyAddress != null )
		{
			return proxyAddress.getPort();
		}
		logger.error( "Could not get port name for proxy");
		// Without an address, the port falls back to 80 after an error is logged.
		return 80;
	}
}
