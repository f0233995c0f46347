package com.cisco.uc.core.broker.video;

public interface CastEventsListener extends VideoEventsListener {
    
    //
    // Public methods
    //
    
    public void onCastDeviceDiscovered(final String deviceName);
    
    /**
     * Reports the new cast target by name. Disconnection has its own callback, which carries no
     * name.
     */
    public void onCastDeviceChanged(final String deviceName);
    
    /**
     * Notifies that the cast device has been disconnected.
     */
    public void onCastDeviceDisconnected();
    
}
