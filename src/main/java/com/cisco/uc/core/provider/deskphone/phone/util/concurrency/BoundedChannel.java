package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

/**
 * Channels that bound buffer their contents, and thus
 * signify contention interplay by blocking puts when full.
 * Implementations should clearly document whether they use writer-side
 * blocking (wait for a put until there is space available)
 * vs writer-side recovery (let the writer retry or take other action upon failure),
 * although, as a general convention, <code>put</code> should always block,
 * and <code>offer</code> should never block.
**/
  
public interface BoundedChannel extends Channel {
    /** 
     * Return the maximum number of elements that can be buffered.
     * For example, this might be the maximum number of elements before
     * blocking in <code>put</code>
     * @return the number of elements possible before blocking.
     **/
    int capacity();
}
