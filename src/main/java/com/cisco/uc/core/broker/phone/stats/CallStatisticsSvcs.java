package com.cisco.uc.core.broker.phone.stats;

import com.cisco.uc.core.common.exceptions.CoreException;

/**
 * Interface for call stats report
 */
public interface CallStatisticsSvcs
{

    /**
     * Starts call statistics reporting.
     */
    void enableStatsReporting();

    /**
     * Stops call statistics reporting.
     */
    void disableStatsReporting();

    /**
     * Gets the call stats for the given call
     * 
     * @return Call Statistics Core
     * @throws CoreException
     */
    public CallStatisticsCore getCallStats(String callId) throws CoreException;

}
