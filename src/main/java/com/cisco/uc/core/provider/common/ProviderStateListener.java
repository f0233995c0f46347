/*
 * Receives provider start and stop results directly from Provider.notifyProviderStateListener.
 */
package com.cisco.uc.core.provider.common;

public interface ProviderStateListener {
    public void onProviderStatusChange(ProviderStateCore providerState);
}
