/*
 * Stand-in for com.btr.proxy.search.ProxySearch (the proxy-vole library): not the real library.
 * It does its work with the JDK's own proxy selection: the JDK's default ProxySelector (the
 * http.proxyHost / https.proxyHost properties, and the operating system's settings when
 * java.net.useSystemProxies is set), then the http_proxy / https_proxy environment variables.
 * The strategies are recorded but all lead to that same lookup.
 */
package com.btr.proxy.search;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProxySearch {

    public enum Strategy {
        OS_DEFAULT, BROWSER, FIREFOX, IE, ENV_VAR, WIN, KDE, GNOME, JAVA
    }

    private final List<Strategy> strategies = new ArrayList<Strategy>();

    public static ProxySearch getDefaultProxySearch() {
        return new ProxySearch();
    }

    public void addStrategy(Strategy strategy) {
        strategies.add(strategy);
    }

    public ProxySelector getProxySelector() {
        final ProxySelector jdkSelector = ProxySelector.getDefault();
        return new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                List<Proxy> proxies = (jdkSelector == null) ? null : jdkSelector.select(uri);
                if (proxies != null) {
                    for (Proxy proxy : proxies) {
                        if (proxy.type() != Proxy.Type.DIRECT) {
                            return proxies;
                        }
                    }
                }
                Proxy envProxy = fromEnvironment(uri);
                if (envProxy != null) {
                    return Collections.singletonList(envProxy);
                }
                return (proxies == null || proxies.isEmpty()) ? Collections.singletonList(Proxy.NO_PROXY) : proxies;
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                if (jdkSelector != null) {
                    jdkSelector.connectFailed(uri, sa, ioe);
                }
            }
        };
    }

    /**
     * Reads https_proxy (for https URIs) or http_proxy, in lower or upper case, as
     * [scheme://]host[:port]; the port defaults to 80.
     */
    private static Proxy fromEnvironment(URI uri) {
        String name = "https".equalsIgnoreCase(uri.getScheme()) ? "https_proxy" : "http_proxy";
        String value = System.getenv(name);
        if (value == null || value.trim().isEmpty()) {
            value = System.getenv(name.toUpperCase());
        }
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        value = value.trim();
        URI proxyUri = URI.create(value.contains("://") ? value : "http://" + value);
        if (proxyUri.getHost() == null) {
            return null;
        }
        int port = (proxyUri.getPort() > 0) ? proxyUri.getPort() : 80;
        return new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(proxyUri.getHost(), port));
    }
}
