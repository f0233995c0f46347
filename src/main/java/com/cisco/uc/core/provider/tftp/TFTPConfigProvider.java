package com.cisco.uc.core.provider.tftp;

import java.io.File;

/**
 * Fetches configuration files from the call manager's TFTP servers. The fetches run in the
 * background; the results reach the registered TFTPConfigListeners.
 */
public interface TFTPConfigProvider {

    void registerListener(TFTPConfigListener listener);

    void unRegisterListener(TFTPConfigListener listener);

    void fetchSoftPhoneConfig(String username);

    void fetchHardPhoneConfig(String devicename);

    void fetchApplicationDialRules(String filename, String localfilename);

    void fetchDirectoryLookupDialRules(String filename, String localfilename);

    /** @return the timeout of one TFTP attempt, in milliseconds */
    int getTimer();

    /** @return the local directory the fetched files are stored in */
    File getTftpPath();

    /** @return the number of timeouts allowed per file and server */
    int getNumAttempts();
}
