package com.cisco.uc.core.provider.common.system.failover;

/**
 * This class implemented the Fast-Paced FailoverPolicy.
 * <ol>
 * <li> Retry connection only one time, and then failover
 * <li> There is a predefine backoff timer of 10 seconds
 * <li> After the retry times exceeded, failover to the backup
 * <li> There is no wait before moving back to the primary (registrar) server.
 */
public class FastPacedFailoverPolicy implements FailoverPolicy
{
    /** Back delay time for re-connection is 10 seconds. */
    public static final int RETRY_TIMER_10_SEC = 10;

    /** Delay timer before failing back to the primary. */
    public static final int DELAYED_TIMER_BEFORE_FAILOVER_PRIMARY = 0;

    @Override
    public int getDelayedTimerBeforeFailoverToPrimary()
    {
        // A zero delay makes FailoverManager start the failback to the primary without waiting.
        return DELAYED_TIMER_BEFORE_FAILOVER_PRIMARY;
    }

    /**
     * Not limited by this method; always returns -1.
     */
    @Override
    public int getMaximumRetryConnection()
    {
        // FailoverManager never calls this; the limit comes from isRetryNeeded and
        // isFailoverNeeded.
        return -1;
    }

    /**
     * For FastPaced policy, the reconnect delay is always 10 seconds.
     */
    @Override
    public int getReconnectDelayTimerInSec(final int retryCount)
    {
        return RETRY_TIMER_10_SEC;
    }

    /**
     * Count 0 retries, count 1 fails over, and any other count does neither, so onDisconnected
     * only logs.
     */
    @Override
    public boolean isFailoverNeeded(final int retryCount)
    {
        // Failover right after the single retry.
        return (retryCount == 1);
    }

    @Override
    public boolean isRetryNeeded(final int retryCount)
    {
        // Only one retry is needed.
        return (retryCount == 0);
    }
}
