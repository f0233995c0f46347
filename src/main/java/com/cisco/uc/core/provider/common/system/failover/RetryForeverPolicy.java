package com.cisco.uc.core.provider.common.system.failover;

/**
 * This class implemented the Simple-RetryForever-BackoffPolicy.
 * <ol>
 * <li> Simple backoff policy
 * <li> Backoff time grows by 10 seconds per retry, up to 120 seconds, before retrying
 * <li> Retry connection infinitely
 * 
 */
public class RetryForeverPolicy implements FailoverPolicy
{
    /** Backoff delay time. */
    public static final int RETRY_TIMER_10_SEC = 10;
    public static final int MAX_RETRY_TIMER_120_SEC = 120;

    /**
     * For RetryForever policy, this method is irrelevant.
     */
    @Override
    public int getMaximumRetryConnection()
    {
       // FailoverManager never calls this; retries are unbounded through isRetryNeeded.
       return -1;
    }

    /**
     * For RetryForever policy, the delay is 10 seconds per retry, capped at 120 seconds.
     */
    @Override
    public int getReconnectDelayTimerInSec(final int retryCount)
    {
        // Count 0 gives 0 s, so the first reconnect is immediate; count 5 gives 50 s, and count 12
        // and above give 120 s.
        int delTime = (retryCount * RETRY_TIMER_10_SEC);

        if (delTime > MAX_RETRY_TIMER_120_SEC)
        {
            delTime = MAX_RETRY_TIMER_120_SEC;
        }

        return delTime;
    }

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

    @Override
    public int getDelayedTimerBeforeFailoverToPrimary()
    {
        // FailoverManager never reads this, because isFailoverNeeded is always false.
        return -1;  // No delay. Normal behavior.
    }
}
