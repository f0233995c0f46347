/*
 * Callback contract for provider-level events. PCProviderEventNotifier.run picks exactly one of
 * these methods from its event ID and passes the provider. For line, device and address events it
 * also passes the object it carried as application data.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

import com.cisco.uc.core.common.phone.LineAppearanceCore;

public interface PCProviderObserver extends PCObserver {

    void inService(IPCProvider provider_);

    void outOfService(IPCProvider provider_);

    void shutdown(IPCProvider provider_);

    void observationEnded(IPCProvider provider_);

    void lineAdded(IPCProvider provider_,
                   IPCLine line_);

    void lineRemoved(IPCProvider provider_,
        IPCLine line_);

    void deviceAdded(IPCProvider provider_,
                     IPCDevice device_);

    void deviceRemoved(IPCProvider provider_,
                       IPCDevice device_);

    void deviceActivated(IPCProvider provider_,
        IPCDevice device_);

    void deviceRestricted(IPCProvider provider_,
        IPCDevice device_);

    /**
     * Unlike the line and device callbacks, this receives a LineAppearanceCore, which the notifier
     * casts from its application data.
     */
    void addressRemoved(IPCProvider provider_, LineAppearanceCore lineAppearance_);
    
    void deviceRegistered(IPCProvider provider_,
        IPCDevice device_);
    
    void deviceUnregisetered(IPCProvider provider_,
        IPCDevice device_);
}
