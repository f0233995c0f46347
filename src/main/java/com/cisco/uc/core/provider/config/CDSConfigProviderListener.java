/*
 * Callback contract for receiving a changed CDS configuration data object.
 */
package com.cisco.uc.core.provider.config;

import com.cisco.uc.core.common.config.CDSConfigData;

public interface CDSConfigProviderListener {

    public void onCDSConfigChange(CDSConfigData data);
}
