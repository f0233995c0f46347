package com.cisco.uc.core.provider.deskphone.phonecontrol;

import com.cisco.uc.core.provider.deskphone.phone.util.LoggingMgr;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.WaitableInt;

import org.apache.log4j.Logger;

/**
 * Class PCSyncEntityState. Is an abstract class and it needs to be extended
 * by derived classes. PCEntity classes use this class to manage states.
 *
 */
abstract class PCSyncEntityState extends WaitableInt implements PCEntityStateInterface {
	
	public static final Logger LOGGER = LoggingMgr.getLogger(PCSyncEntityState.class.getPackage().getName());    
	
    public PCSyncEntityState(int val) {
        super(val);
    }

    public PCSyncEntityState(int val, Object mtx) {
        super(val,
            mtx);
    }

    /**
     * By default a state can transition to any other state.
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.PCEntityStateInterface#canTransitionTo(int)
     */
    @Override
    public boolean canTransitionTo(int newState) {
        // This default does no range check; update still rejects -1 before calling transitionTo.
        return true;
    }

    /**
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.PCEntityStateInterface#transitionTo(int)
     */
    @Override
    public int transitionTo(int newState) {
        // The check and the set run under one lock, so another thread cannot change the value
        // between canTransitionTo and set.
        synchronized (this.lock_) {
            if (this.canTransitionTo(newState)) {
                return super.set(newState);
            }
            return -1;
        }
    }

    /**
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.PCEntityStateInterface#update(int)
     */
    @Override
    public int update(int newState_) {
        synchronized (this.lock_) {
            // -1 is the failure sentinel. It is refused before transitionTo is tried, and a -1
            // result from transitionTo also counts as failure.
            if ((newState_ == -1) || (-1 == this.transitionTo(newState_))) {
                return -1;
            }
            // Returns the requested state, not the value that transitionTo returned.
            return newState_;
        }
    }

    /**
     * This method computes the state of the passed entity and transitions
     * to it if allowed.
     * 
     * @return The new state or -1 if the state could not be computed or the transition is not allowed.
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.PCEntityStateInterface#update(com.cisco.uc.core.provider.deskphone.phonecontrol.IPCEntity)
     */
    @Override
    public int update(IPCEntity entity_) {
        // Computing and applying the state under one lock keeps a concurrent update from landing
        // in between. The nested synchronized blocks in update and transitionTo re-enter the same
        // monitor and do not deadlock.
        synchronized (this.lock_) {
            final int newState = this.computeState(entity_);
            return this.update(newState);
        }

    }

    /*=====================================================================
    Protected methods. 
                   
    ========================================================================
    */
    /**
     * The derived class needs to implement this method
     */
    protected abstract int computeState(IPCEntity entity_);
}
