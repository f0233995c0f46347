/*
 * Kept in server health data. Provider reports Unknown when no health data has been set, and
 * setServerStatus writes one of these values into the data before notifying listeners.
 */
package com.cisco.uc.core.provider.common;

/**
 * Enum values used to represent current connection status and Capcomm actions
 * with the server
 */
public enum ServerConnectionStatusCore {
    NotConfigured,
    Started,
    Stopped,
    Connecting,
    Connected,
    Disconnecting,
    Disconnected,
    ConnectingPrimary,
    ConnectedPrimary,
    ConnectingBackup,
    ConnectedBackup,
    ConnectedVideoDisabled,
    Disconnected_WaitingToRetry,
    LastConnectSucceeded,
    LastConnectFailed,
    Unknown;
}
