/*
 * Carries the directory server's connection state from the native provider as read-only fields,
 * for conversion elsewhere.
 */
package com.cisco.uc.core.provider.contact.activedirectory;

/**
 * Connection state of the directory server as the native provider reports it: status 0 is
 * connected, error code 1 an invalid configuration (see ServerHealthConverter).
 */
public class ADServerInformation {

    /**
     * A primitive int, so an entry that was never filled reads as 0.
     */
    private int status;
    /**
     * Also defaults to 0 when never filled.
     */
    private int errorCode;
    private String server;
    /**
     * The port is kept as text, not as a number.
     */
    private String port;
    private String protocol;

    public ADServerInformation() {
    }

    public int getStatus() {
        return status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getServer() {
        return server;
    }

    public String getPort() {
        return port;
    }

    public String getProtocol() {
        return protocol;
    }

    @Override
    public String toString() {
        return "ADServerInformation: "
            + "status=" + status
            + ", errorCode=" + errorCode
            + ", server=" + server
            + ", port=" + port
            + ", protocol=" + protocol;
    }
}
