/*
 * Supplies plain TCP sockets that ignore any configured proxy. Every connecting createSocket
 * variant goes through connect, which resolves, optionally binds, and connects within the given
 * timeout, and closes the socket on failure.
 */
package com.cisco.uc.core.provider.cup.connection;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.SocketFactory;

/**
 * Socket factory for the XMPP connection that opens plain, direct (no proxy) sockets and gives up
 * connecting after the given number of milliseconds instead of waiting for the system default.
 */
public class DirectSocketFactoryWithTimeout extends SocketFactory {

    /**
     * Passed to Socket.connect; 0 means wait without a limit, and a negative value makes connect
     * throw IllegalArgumentException.
     */
    private final int connectTimeoutMs;

    public DirectSocketFactoryWithTimeout(int connectTimeoutMs) {
        this.connectTimeoutMs = connectTimeoutMs;
    }

    @Override
    public Socket createSocket() throws IOException {
        // Proxy.NO_PROXY makes the socket connect directly, bypassing any system SOCKS proxy
        // settings.
        return new Socket(java.net.Proxy.NO_PROXY);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        // Building the address resolves the host name right away; a failed lookup leaves it
        // unresolved and is reported in connect.
        return connect(new InetSocketAddress(host, port), null);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return connect(new InetSocketAddress(host, port), new InetSocketAddress(localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return connect(new InetSocketAddress(host, port), null);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return connect(new InetSocketAddress(address, port), new InetSocketAddress(localAddress, localPort));
    }

    private Socket connect(InetSocketAddress remote, InetSocketAddress local) throws IOException {
        // An unresolved address could not be connected, so it is reported the way the platform
        // factories report an unknown host.
        if (remote.isUnresolved()) {
            throw new UnknownHostException(remote.getHostName());
        }
        Socket socket = createSocket();
        try {
            if (local != null) {
                // Binding must happen before connect; a null local address means the system picks
                // one.
                socket.bind(local);
            }
            // A connect that takes longer than connectTimeoutMs throws SocketTimeoutException,
            // which the catch below handles like any other IOException.
            socket.connect(remote, connectTimeoutMs);
        }
        catch (IOException e) {
            // Closes the socket on any failed bind or connect, so no unconnected socket is left
            // open, and rethrows the original error.
            socket.close();
            throw e;
        }
        return socket;
    }
}
