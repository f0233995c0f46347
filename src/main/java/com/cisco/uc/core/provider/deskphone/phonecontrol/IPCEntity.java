/*
 * Adds state tracking to an observable phone-control entity: a current integer state, plus
 * blocking waits for a single state or for any of several states. The timed variants return a
 * boolean instead of waiting indefinitely.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

import javax.telephony.ResourceUnavailableException;

/** Phone Control Layer Entity Interface definition. */
public interface IPCEntity extends IPCObservableEntity
{
    int getState();

    void waitForState(int desiredState) throws InterruptedException, ResourceUnavailableException;

    boolean waitForState(int desiredState, long msTimeToWait) throws InterruptedException, ResourceUnavailableException;

    void waitForOneOfStates(int[] desiredStates) throws InterruptedException, ResourceUnavailableException;

    boolean waitForOneOfStates(int[] desiredStates, long msTimeToWait) throws InterruptedException, ResourceUnavailableException;
}
