/*
 * Capabilities a presence service reports through the PresenceServiceCallback snapshot and change
 * callbacks.
 */
package com.cisco.uc.core.broker.presence;

public enum PresenceServiceCapabilities
{
    BASIC_PRESENCE,
    ADVANCED_PRESENCE,
    PRESENCE_OPTIONS_CONFIG,
    SET_CALENDAR_INTEGRATION
}
