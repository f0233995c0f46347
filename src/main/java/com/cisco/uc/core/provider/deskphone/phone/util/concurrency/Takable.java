package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

/**
 * The taking side of a Channel: entities from which items can be taken, either waiting as long
 * as needed or up to a given time.
 */
public interface Takable {

    /**
     * Returns and removes an item, waiting until one is there.
     * @throws InterruptedException upon interruption
     */
    public Object take() throws InterruptedException;

    /**
     * Returns and removes an item, waiting at most msecs milliseconds. Returns null when none
     * came in time. A value of zero or less does no timed wait.
     * @throws InterruptedException upon interruption
     */
    public Object poll(long msecs) throws InterruptedException;
}
