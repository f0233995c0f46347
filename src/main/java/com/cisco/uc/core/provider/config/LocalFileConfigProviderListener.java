/*
 * Callback contract through which config providers report a successful change request or a read,
 * write or directory error.
 */
package com.cisco.uc.core.provider.config;

import com.cisco.uc.core.common.config.ConfigCRUDDataCore;
import com.cisco.uc.core.common.config.LocalFileConfigError;

public interface LocalFileConfigProviderListener {
    public void onLocalFileConfigChange(ConfigCRUDDataCore data);
    public void onLocalFileConfigError(LocalFileConfigError error);
}
