package com.cisco.uc.core.broker.phone.stats;

/**
 * Interface that defines the methods debugging stats objects
 */
public interface StatsDebug
{
    /**
     * @return string with all stats values on a single line
     */
    public String abbreviatedDump();
    
    /**
     * @return a formatted multi-line string of stats values
     */
    public String fullFormattedDump();
}
