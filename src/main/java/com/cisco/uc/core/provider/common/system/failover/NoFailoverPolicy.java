package com.cisco.uc.core.provider.common.system.failover;

/**
 * This class implemented the No-Failover policy.
 * <ol>
 * <li> Simple backoff policy
 * <li> Backoff time is 60 seconds.
 * <li> Retry connection infinitely
 */
public class NoFailoverPolicy implements FailoverPolicy
{
    /** Maximum number of re-connection is infinite. */
    public static final int MAX_RETRY = -1;

    /** Backoff delay time. */
    public static final int RETRY_TIMER_60_SEC = 60;

    /** Delay timer before failing back to the primary. */
    private static final int DELAYED_TIMER_BEFORE_FAILOVER_PRIMARY = 0;

    @Override
    public int getDelayedTimerBeforeFailoverToPrimary()
    {
        // FailoverManager never uses this value, since no failover happens under this policy.
        return DELAYED_TIMER_BEFORE_FAILOVER_PRIMARY;
    }

    /**
     * For NoFailover policy, this method is irrelevant.
     */
    @Override
    public int getMaximumRetryConnection()
    {
       return MAX_RETRY;
    }

    /**
     * For NoFailover policy, the reconnect delay is always 60 seconds.
     */
    @Override
    public int getReconnectDelayTimerInSec(final int retryCount)
    {
        // The delay is the same for every count, so reconnects come every 60 seconds with no
        // growth.
        return RETRY_TIMER_60_SEC;
    }

    /**
     * Because isRetryNeeded is always true, FailoverManager never reaches this check.
     */
    @Override
    public boolean isFailoverNeeded(final int retryCount)
    {
        // There is no failover needed.
        return false;
    }

    @Override
    public boolean isRetryNeeded(final int retryCount)
    {
        // Always retry infinitely.
        return true;
    }
}
