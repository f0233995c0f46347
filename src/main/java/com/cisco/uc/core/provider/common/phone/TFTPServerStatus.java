package com.cisco.uc.core.provider.common.phone;

/**
 * TFTP server connection status
 * 
 * @ingroup phone
 */
public enum TFTPServerStatus {
    /**
     * Reordering these constants changes their ordinal() and compareTo results.
     */
    CONNECTED, 
    DISCONNECTED,
    CONNECTING
}
