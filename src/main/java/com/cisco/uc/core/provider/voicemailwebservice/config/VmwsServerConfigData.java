/*
 * Holds one voicemail server entry as strings fixed by the constructor: an id key, voicemail
 * system type, protocol, host and port, any of which may be null. Getters return them unchanged,
 * and equality depends only on protocol, host and port.
 */
package com.cisco.uc.core.provider.voicemailwebservice.config;

public class VmwsServerConfigData
{

    /**
     * Id such as "primary" or "backup2"; the config class parses the digits after "backup" to find
     * the highest backup index and prefixes the id with the voicemail base key to build property
     * keys.
     */
    String _keyId;
    String _type;
    String _protocol;
    String _host;
    String _port;

    public VmwsServerConfigData(
        String keyId,
        String type,
        String protocol,
        String host,
        String port)
    {
        _keyId = keyId;
        _type = type;
        _protocol = protocol;
        _host = host;
        _port = port;
    }
    
    @Override
    public void finalize() throws Exception
    {
        _keyId = null;
        _type = null;
        _protocol = null;
        _host = null;
        _port = null;
    }

    public String getProtocol()
    {
        return _protocol;
    }

    public String getHost()
    {
        return _host;
    }

    public String getPort()
    {
        return _port;
    }
    
    public String getId()
    {
        return _keyId;
    }
    
    public String getType()
    {
        return _type;
    }

    /*
     * Two VmwsServerConfigData instances are equal if their protocol,
     * host and port are non-null and equal.
     */
    @Override
    public boolean equals(Object other)
    {
        if( other == null ) {
            return false;
        }
        if( !(other instanceof VmwsServerConfigData) ) {
            return false;
        }
        VmwsServerConfigData data = (VmwsServerConfigData)other;

        // Id and type are ignored, so entries with different ids but the same endpoint are equal;
        // a null protocol, host or port makes the result false, even when an object is compared
        // with itself.
        if( (_protocol != null) &&
             (data._protocol != null) &&
             (_protocol.equals(data._protocol)) &&
             (_host != null) &&
             (data._host != null) &&
             (_host.equals(data._host)) &&
             (_port != null) &&
             (data._port != null) &&
             (_port.equals(data._port)) ) {
            return true;
        }
        
        return false;
    }
}
