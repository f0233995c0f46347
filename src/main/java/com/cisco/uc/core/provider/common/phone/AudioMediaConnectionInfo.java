/*
 * Plain mutable holder for the two ends of an audio connection. Addresses start null and ports
 * start at 0, and no setter checks its value, so a port outside 0 to 65535 is kept as given.
 * toString joins each address and its port with a colon, e.g. a local address A and port 5000 show
 * as "local=A:5000".
 */
package com.cisco.uc.core.provider.common.phone;

/**
 * Local and remote address and port of a call's audio media connection.
 */
public class AudioMediaConnectionInfo {

    private String localIpAddress;
    private int localPort;
    private String remoteIpAddress;
    private int remotePort;

    public String getLocalIpAddress() {
        return localIpAddress;
    }

    public void setLocalIpAddress(String localIpAddress) {
        this.localIpAddress = localIpAddress;
    }

    public int getLocalPort() {
        return localPort;
    }

    public void setLocalPort(int localPort) {
        this.localPort = localPort;
    }

    public String getRemoteIpAddress() {
        return remoteIpAddress;
    }

    public void setRemoteIpAddress(String remoteIpAddress) {
        this.remoteIpAddress = remoteIpAddress;
    }

    public int getRemotePort() {
        return remotePort;
    }

    public void setRemotePort(int remotePort) {
        this.remotePort = remotePort;
    }

    @Override
    public String toString() {
        return "AudioMediaConnectionInfo[local=" + localIpAddress + ":" + localPort + ", remote=" + remoteIpAddress
                + ":" + remotePort + "]";
    }
}
