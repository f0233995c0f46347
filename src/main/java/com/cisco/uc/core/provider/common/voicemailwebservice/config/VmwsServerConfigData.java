package com.cisco.uc.core.provider.common.voicemailwebservice.config;

import com.cisco.uc.core.provider.common.BaseServerConfigData;

/**
 * The string id of each server, "primary" or "backupN", decides the property index it is written
 * under.
 */
public class VmwsServerConfigData extends BaseServerConfigData {
	
	String _keyId = null;
	
	String _type = null;

	// This may belong on base classes
	String _protocol = null;

	String _host = null;

	String _port = null;

	
	/**
	 * Create instance 
	 * 
	 * @param keyId
	 * @param type
	 * @param protocol
	 * @param host
	 * @param port
	 */
	public VmwsServerConfigData(String keyId, String type, String protocol, String host, String port) {
		// The base class gets KeyID.NONE; callers assign the role afterwards with setKeyId.
		super(KeyID.NONE, host, port, protocol);
		
		_keyId = keyId;
		_type = type;
		_protocol = protocol;
		_host = host;
		_port = port;
	}


	@Override
	public void finalize() throws Exception {
    	_keyId = null;	
    	_type = null;	
    	_protocol = null;
    	_host = null;
    	_port = null;
	}


	/**
	 * Gets the key id.
	 * @return the _keyId
	 */
	public String getId() {
		return _keyId;
	}


	/**
	 * Gets the VMS type; @see VMS_TYPES.
	 * @return the _type
	 */
	public String getType() {
		return _type;
	}

}
