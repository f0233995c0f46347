package com.cisco.uc.core.provider.common;

/**
 * Base of the server config data classes: the server's role (primary or backup), host, port and
 * transport protocol.
 */
public class BaseServerConfigData {

    /** Role of a server in a primary/backup pair. */
    public enum KeyID {
        NONE,
        PRIMARY,
        BACKUP
    }

    private KeyID keyId;
    private String host;
    /**
     * Kept as text, so a null or non-numeric port is stored as given and appears unchanged in
     * toString.
     */
    private String port;
    private String protocol;

    public BaseServerConfigData(KeyID keyId, String host, String port, String protocol) {
        this.keyId = keyId;
        this.host = host;
        this.port = port;
        this.protocol = protocol;
    }

    public KeyID getKeyId() {
        return keyId;
    }

    public void setKeyId(KeyID keyId) {
        this.keyId = keyId;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getProtocol() {
        return protocol;
    }

    @Override
    public String toString() {
        return keyId + ":" + protocol + "://" + host + ":" + port;
    }
}
