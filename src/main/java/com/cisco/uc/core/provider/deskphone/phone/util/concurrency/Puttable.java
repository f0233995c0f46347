package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

/**
 * Interfaces for entities accepting both blocking
 * and timeout-based transfers.  Normally this means Channels and/or
 * nested structures, although this interface supports other forms
 * that programmers may define.
 */

public interface Puttable {

    /**
     *
     *<ul>
     * <li>Place an item, waiting if necessary until either space is available,
     * or the item is accepted, or some other party takes the item,
     * or the current thread is interrupted.
     * Each Puttable may be free to interpret
     * actions differently upon interruption.
     * Channels place the item (doing nothing upon interruption)
     * with this interruption checked prior to putting the item,
     * so always respond by throwing InterruptedException.
     * <li>Throw Interrupted exception  if interruption occurred before
     * or during execution of the put operation.
     * <li>If the put operation has
     * been started or completed, but the item is not taken,
     * <em>and</em> some other party currently committed to take the item does so,
     * return success, clearing any interruption status.
     * <li>
     * If the item is successfully accepted, then before returning,
     * the method must ensure that the current thread has not been interrupted.
    *</ul>
     * @param item the object to put.
     * @throws InterruptedException upon interruption
     */
    public void   put(Object item) throws InterruptedException;

    /**
     * Place an item, waiting but giving up if the item
     * is not accepted within the allotted waiting time.
     *
     * <ul>
     *<li> Place or attempt to place item
     * <li>Return false if give up prior to acceptance of item.
     * <li>If give up due to interruption, rethrow <code>InterruptedException</code>.
     * <li> If the put operation has been started or completed,
     * but the item is not taken,
     * <em>and</em> some other party currently committed to take the item does so,
     * return success, clearing any interruption status.
     * <li>
     * If the item is successfully accepted, then before returning,
     * the method must ensure that the current thread has not been interrupted.
     * If it has been, and the Puttable would normally throw
     * InterruptedException upon interruption, the method should
     * invoke &nbsp; <code>Thread.interrupt()</code> to mimic this effect,
     * even though InterruptedException did not actually occur.
     * </ul>
     *
     * @param item the object to put.
     * @param msecs the number of milleseconds to wait.
     *   If less than or equal to zero, the method does not perform any timed waits,
     *   but might still require access to a synchronization lock, which can
     *   impose unbounded delay if there is a lot of contention among threads.
     * @return true if accepted, false if timed out.
     * @throws InterruptedException upon interruption
     */
    public boolean  offer(Object item, long msecs) throws InterruptedException;
}
