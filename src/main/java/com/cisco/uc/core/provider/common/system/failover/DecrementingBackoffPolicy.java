package com.cisco.uc.core.provider.common.system.failover;

/**
 * This class implemented the Decrementing-BackoffPolicy.
 * <ol>
 * <li> Simple backoff policy</li>
 * <li> Retry connection 3 times, and failover
 * <li> Backoff 30, 20, 10 seconds accordingly before retrying
 * <li> After maximum retry exceeded, failover to the backup
 * <li> Backoff 30 seconds before failover to the primary server
 */

public class DecrementingBackoffPolicy implements FailoverPolicy {
    /** Maximum number of re-connection is 3 times. */
    public static final int MAX_RETRY = 3;

    /** Backoff delay time. */
    public static final int RETRY_TIMER_30_SEC = 30;
    public static final int RETRY_TIMER_20_SEC = 20;
    public static final int RETRY_TIMER_10_SEC = 10;
    /**
     * FailoverManager waits this many seconds before starting a failover whose target is the
     * primary server.
     */
    public static final int DELAYED_TIMER_BEFORE_FAILOVER_PRIMARY = 30;

    /**
     * {@inheritDoc}
     * <p>
     * For DecrementingBackoffPolicy:
     * <ol>
     * <li> First re-connection attempt is after 30 seconds
     * <li> Second re-connection attempt is after 20 seconds
     * <li> Third re-connection attempt is after 10 seconds
     */
    @Override
    public int getReconnectDelayTimerInSec(final int retryCount) {
        // -1 is returned for any retryCount outside 0..2, including the -1 that FailoverManager
        // reports when no server is down.
        int timerInSeconds = -1;

        switch (retryCount) {
            case 0:
                timerInSeconds = RETRY_TIMER_30_SEC;
                break;
            case 1:
                timerInSeconds = RETRY_TIMER_20_SEC;
                break;
            case 2:
                timerInSeconds = RETRY_TIMER_10_SEC;
                break;
            default:
                break;
        }

        return timerInSeconds;
    }

    /**
     * {@inheritDoc}
     * <p>
     * For DecrementingBackoffPolicy, maximum retry is 3 times
     */
    @Override
    public int getMaximumRetryConnection() {
        return MAX_RETRY;
    }

    /**
     * {@inheritDoc}
     * 
     * For this DecrementingBackoffPolicy.
     * After three times retry connections, failover needed
     */
    @Override
    public boolean isFailoverNeeded(final int retryCount) {
        // Together with isRetryNeeded this splits the counts exactly: 0..2 retry, 3 and above fail
        // over, and the two are never both true.
        return (retryCount >= MAX_RETRY);
    }

    /**
     * {@inheritDoc}
     * 
     * For this DecrementingBackoffPolicy.
     * Retry is needed until three retry connections have been made.
     */
    @Override
    public boolean isRetryNeeded(final int retryCount) {
        return (retryCount < MAX_RETRY);
    }

    /**
     * {@inheritDoc}
     * 
     * For this DecrementingBackoffPolicy:
     * getDelayedTimerBeforeFailoverToPrimary = 1 T30s interval.
     */
    @Override
    public int getDelayedTimerBeforeFailoverToPrimary() {
        return DELAYED_TIMER_BEFORE_FAILOVER_PRIMARY;
    }
}
