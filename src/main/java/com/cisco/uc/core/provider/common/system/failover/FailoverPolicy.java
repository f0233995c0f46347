package com.cisco.uc.core.provider.common.system.failover;

/**
 * This is the interface for a reconnection scheme.
 * There are three parts to this failover scheme:
 * <ol>
 * <li>Get the delayed timer between retry connections (getReconnectDelayTimerInSec)
 * <li>Get the maximum number of retry connections allowed
 * <li>Get the delayed timer before failing over to the primary server after the backup is connected
 * 
 */
public interface FailoverPolicy
{
    /**
     * The retry count is incremented after every failed attempt, starting at zero.
     * @param retryCount is the current # of retry connection already completed. 
     * @return DelayedTimer in seconds given the current retry count
     */
    int getReconnectDelayTimerInSec(int retryCount);

    /**
     * @return the maximum retry connection attempts.
     */
    int getMaximumRetryConnection();

    /**
     * @param retryCount is the current retry count and the last retry connection was not successful.
     * @return true when retry is needed; otherwise, false.
     */
    boolean isRetryNeeded(final int retryCount);

    /**
     * @param retryCount is the current retry count and the last retry connection was not successful.
     * @return true when the max retry has been reached and there is a failover needed; otherwise, false.
     */
    boolean isFailoverNeeded(final int retryCount);

    /**
     * After failover to backup, a timer starts to wait before failing back to the primary.
     * @return the delayed timer before failing back to the primary.
     */
    int getDelayedTimerBeforeFailoverToPrimary();
}
