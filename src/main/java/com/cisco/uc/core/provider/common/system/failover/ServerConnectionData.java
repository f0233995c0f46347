/*
 * Per-server record that FailoverManager keeps for the primary and the backup: the server's
 * configuration, its connection status and a count of failed reconnection attempts. The manager
 * sets the status on connect and disconnect events, and moves the counter with increment and reset
 * as retries and failovers happen. Equality and hash code use only configuration and status, so
 * the retry count never affects them.
 */
package com.cisco.uc.core.provider.common.system.failover;

import com.cisco.uc.core.provider.common.BaseServerConfigData;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;

public class ServerConnectionData
{
    // Server configuration and status.
    private BaseServerConfigData serverConfig;
    private ServerConnectionStatusCore serverStatus = ServerConnectionStatusCore.NotConfigured;
    private int retryCount = -1;    // -1 is invalid; once constructed, the retry count is 0 or above.

    public ServerConnectionData(final ServerConnectionStatusCore status, final BaseServerConfigData serverData)
    {
        // Both arguments are required and a null throws, so a built record always starts with a
        // config, a status and a retry count of 0.
        if (status == null || serverData == null)
        {
            throw new IllegalArgumentException("NULL config data.");
        }

        serverStatus = status;
        serverConfig = serverData;
        retryCount = 0;
    }

    public BaseServerConfigData getServerConfig()
    {
        return serverConfig;
    }

    public void setServerConfig(final BaseServerConfigData serverConfig)
    {
        this.serverConfig = serverConfig;
    }

    public ServerConnectionStatusCore getServerStatus()
    {
        return serverStatus;
    }

    public void setServerStatus(final ServerConnectionStatusCore status)
    {
        this.serverStatus = status;
    }

    public int getRetryCount()
    {
        return retryCount;
    }

    public void incrementRetryCount()
    {
        // No upper bound here; the policy decides when counting stops mattering.
        retryCount++;
    }

    public void resetRetryCount()
    {
        retryCount = 0;
    }

    /**
     * Matches by exact, case-sensitive string equality with the configured host. A null configured
     * host never matches, and a null argument returns false.
     */
    public boolean isSelf(final String server)
    {
        String self = serverConfig.getHost();

        if (self != null && self.equals(server))
        {
            return true;
        }

        return false;
    }

    @Override
    public String toString()
    {
        return "Server[" + serverConfig + "]; Status[" + serverStatus + "]";
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (obj == null)
        {
            return false;
        }

        if (getClass() != obj.getClass())
        {
            return false;
        }

        ServerConnectionData other = (ServerConnectionData) obj;

        if (serverStatus != other.serverStatus)
        {
            return false;
        }

        if (serverConfig == null ? other.serverConfig != null : !serverConfig.equals(other.serverConfig))
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;

        // Combines the same two fields that equals compares, so equal records hash alike; the
        // retry count is left out of both.
        result = (prime * result) + ((serverConfig == null) ? 0 : serverConfig.hashCode());
        result = (prime * result) + ((serverStatus == null) ? 0 : serverStatus.hashCode());
        return result;
    }
}
