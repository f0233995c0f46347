package com.cisco.uc.core.provider.common.system.failover;

import com.cisco.uc.core.provider.common.ServerHealthInfoCore;

/**
 * Listener for server connection events: receives connected and disconnected notifications.
 */

public interface ServerConnectionStatusListener {
    void onConnected(ServerHealthInfoCore serverHealth) throws IllegalArgumentException;

    /**
     * FailoverManager throws IllegalArgumentException here when serverHealth is null.
     */
    void onDisconnected(ServerHealthInfoCore serverHealth) throws IllegalArgumentException;

}
