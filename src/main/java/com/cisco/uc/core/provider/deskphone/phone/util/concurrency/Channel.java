package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

/** 
 * A channel serves as a transport mechanism for passing Object elements
 * from thread to thread, ensuring that exactly one thread
 * receives any given element sent. Producers and consumers 
 * need not know who each other are, just the Channel. Channels
 * act as generic versions of producer-consumer queues, blocking
 * queues, pipes, ports, and similar designs.
 * <p>
 * Channels may vary along the usual dimensions including persistence,
 * reliability, buffering, blocking, ordering, sizing, and access control.
 * To allow support of different forms of these traits, interfaces vary
 * slightly but consistently across different scenarios.
 * <p>
 * Channels do not support any notion of transactional processing
 * across multiple channels, but sub-interfaces of them can be used
 * in C.A.Hoare Communicating Sequential process-style designs, or in other
 * executable processing models.
 * <p>
 * Channels allow thread-operations to be decoupled
 * through additional coordination and protocols. For example
 * it is typical to use "reply" channels utilizing single-slot
 * "Slot" objects to return values to threads, including acknowledgements
 * for successful operations.
**/


public interface Channel extends Puttable, Takable {
    
    /** 
     * Place item in the channel, possibly waiting indefinitely until
     * it can be accepted. Channels imply a FIFO ordering policy, but
     * implementations may use other policies as well.
     * @param item the element to be inserted. Should be non-null.
     * @exception InterruptedException if the thread was interrupted while waiting to put.
     * In this case, the element is guaranteed not to be entered into the channel.
     **/
    @Override
    public void   put(Object item) throws InterruptedException;

    /**
     * Follows the Puttable contract. It returns false if the item is not accepted within
     * maxWaitTime milliseconds. A value of zero or less does no timed wait but may still block on
     * a lock.
     */
    @Override
    public boolean offer(Object item, long maxWaitTime) throws InterruptedException;
    
    /**
     * Each element sent is received by exactly one taking thread.
     */
    @Override
    public Object take() throws InterruptedException;
        
    /**
     * This is the timed form of take. Items should be non-null, as put requires, so that a null
     * from peek can only mean the channel is empty.
     */
    @Override
    public Object poll(long maxWaitTime) throws InterruptedException;

    /** 
     * Return, but do not remove, the next object that would be
     * returned by <code>poll</code> or <code>take</code>.
     * Returns null if the channel is empty.
     * This operation may be useful in schedulers and related
     * constructs that rely on advance knowledge of "packets" that
     * will be handled by the consumer thread. Note
     * that this operation is at best a hint, and is available only if the
     * Channel supports the FIFO policy, and the channel is not, for example,
     * bounded to zero length, so can only succeed when some other thread also
     * happens to be in the&nbsp; act of placing it for consumption.
     * @return the next item, or null if none.
     **/
    Object   peek();
}
