package com.cisco.uc.core.provider.common.system.failover;

/**
 * This interface is used in the failover design to call back into the
 * connection owner to complete the failover procedure.
 */
public interface FailoverCallbackHandler
{
    /**
     * This method is initiated by the <code>FailoverManager</code> to notify
     * that re-connection is needed.
     * @param delayInSec indicates the number of seconds to wait
     *                  before re-establishing the connection.
     * @param host is the host to reconnect to.
     */
    void onConnectionRetry(int delayInSec, String host);

    /**
     * This method is initiated by the <code>FailoverManager</code> to notify
     * that failover is needed.
     * @param newHost is the new host to failover to.
     */
    void onConnectionFailover(String newHost);
}
