package com.cisco.uc.core.broker.vmws;

/**
 * List of methods provides the information about the capabilities of VMWS Service.   
 * This is used to answer the question of whether VMWS supports the feature.
 */

public enum VmwsServiceCapabilities {

    /**
     * Constants are independent flags; makeVmwsServiceCapabilities adds them in its own order, and
     * never adds LAT_PLACE_HOLDER.
     */
    PROTOCOL_SOAP_OVER_HTTP,
	PROTOCOL_SOAP_OVER_HTTPS,
	PLAYBACK_DEVICE_TRAP,
	PLAYBACK_DEVICE_REVERSE_TRAP,
	RECORD_DEVICE_TRAP,
	RECORD_DEVICE_REVERSE_TRAP,
	SECURE_MESSAGE_ENCRYPTION,
	SECURE_MESSAGE_DECRYPTION,
	MESSAGING,
	LAT_PLACE_HOLDER;
	
}
