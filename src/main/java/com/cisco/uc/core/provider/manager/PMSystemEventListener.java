package com.cisco.uc.core.provider.manager;

import com.cisco.uc.core.provider.common.SystemEvent;

/**
 * Interface to be implemented by classes that handle system state changes
 */
public interface PMSystemEventListener {
    /**
     * Called when there is a change to the system state
     * 
     * @param newState the new state
     */
    public void onSystemStateChange(SystemEvent newState);
}
