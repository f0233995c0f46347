/*
 * Stand-in for the call manager's JTAPI extensions (com.cisco.jtapi): not the real library. Only
 * the members the desk phone provider calls.
 */
package com.cisco.jtapi.extensions;

/** Which terminal events a terminal delivers to its observers. */
public class CiscoTermEvFilter {
    private boolean deviceStateActive;
    private boolean deviceStateAlerting;
    private boolean deviceStateHeld;
    private boolean deviceStateIdle;
    private boolean snapshot;
    private boolean rtpKeyEvents;
    private boolean rtpEvents;
    private boolean buttonPressed;
    private boolean deviceData;
    private boolean dndChanged;

    public void setDeviceStateActiveEvFilter(boolean enabled) { deviceStateActive = enabled; }
    public boolean getDeviceStateActiveEvFilter() { return deviceStateActive; }
    public void setDeviceStateAlertingEvFilter(boolean enabled) { deviceStateAlerting = enabled; }
    public boolean getDeviceStateAlertingEvFilter() { return deviceStateAlerting; }
    public void setDeviceStateHeldEvFilter(boolean enabled) { deviceStateHeld = enabled; }
    public boolean getDeviceStateHeldEvFilter() { return deviceStateHeld; }
    public void setDeviceStateIdleEvFilter(boolean enabled) { deviceStateIdle = enabled; }
    public boolean getDeviceStateIdleEvFilter() { return deviceStateIdle; }
    public void setSnapshotEnabled(boolean enabled) { snapshot = enabled; }
    public void setRTPKeyEventsEnabled(boolean enabled) { rtpKeyEvents = enabled; }
    public void setRTPEventsEnabled(boolean enabled) { rtpEvents = enabled; }
    public void setButtonPressedEnabled(boolean enabled) { buttonPressed = enabled; }
    public void setDeviceDataEnabled(boolean enabled) { deviceData = enabled; }
    public void setDNDChangedEvFilter(boolean enabled) { dndChanged = enabled; }
    public boolean getDNDChangedEvFilter() { return dndChanged; }
}
