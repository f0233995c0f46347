package com.cisco.uc.core.provider.tftp;

import com.cisco.uc.core.common.tftp.TFTPMode;
import com.cisco.uc.core.provider.common.phone.TFTPServerStatus;

import org.w3c.dom.Document;

/**
 * Callbacks of the TFTP config provider: a fetched configuration file, a change of the TFTP
 * server's status and a failed fetch.
 */
public interface TFTPConfigListener {

    /**
     * @param mode kind of file fetched
     * @param tftpXmlConfig the fetched file, parsed
     */
    void onTFTPConfigAvailable(TFTPMode mode, Document tftpXmlConfig);

    void onServerStatusChanged(TFTPMode mode, TFTPServerStatus status, String statusMessage);

    /**
     * @param mode kind of file whose fetch failed
     * @param errorText why it failed
     */
    void onTFTPFetchError(TFTPMode mode, String errorText);
}
