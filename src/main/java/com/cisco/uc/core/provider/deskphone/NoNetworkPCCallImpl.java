/*
 * Provides an IPCCall for when no network is connected, in which every method, including call
 * control, party queries, event callbacks, observer management and state waits, throws
 * FailedToConnectCoreException with the message "Network Disconnected". The class has no fields,
 * so no call reaches the instance's state and repeated calls fail the same way. Because
 * callChangedEvent and other methods with no throws clause raise it, that exception is unchecked.
 * Callers that catch only the declared telephony exceptions will not stop it and must handle it
 * separately.
 */
package com.cisco.uc.core.provider.deskphone;

import com.cisco.uc.core.common.exceptions.FailedToConnectCoreException;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.Executor;
import com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall;
import com.cisco.uc.core.provider.deskphone.phonecontrol.IPCLine;
import com.cisco.uc.core.provider.deskphone.phonecontrol.PCCallCreationReasonCode;
import com.cisco.uc.core.provider.deskphone.phonecontrol.PCEventNotifier;
import com.cisco.uc.core.provider.deskphone.phonecontrol.PCObserver;
import com.cisco.uc.core.provider.deskphone.phonecontrol.PCPartyContext;
import com.cisco.uc.core.provider.deskphone.phonecontrol.PCPartyInfo;

import java.util.Collection;

import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ProviderUnavailableException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.events.CallEv;

/**
 * NO Network implementation of {@link IPCCall}
 */
public class NoNetworkPCCallImpl implements IPCCall{

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#answer()
     */
    @Override
    public boolean answer() throws InvalidStateException, MethodNotSupportedException, PrivilegeViolationException,
            ResourceUnavailableException {
        // None of the declared checked exceptions is ever raised here, and no boolean result is
        // produced, so callers cannot tell success from failure by the return value.
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /**
     * Event delivery fails as well, so whatever pushes call events into this object gets the
     * exception on its own thread; eventList is never read, so null or empty arrays fail
     * identically.
     */
    @Override
    public void callChangedEvent( CallEv[] eventList) {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /**
     * The single-event overload does not delegate to the array form; ev is never inspected.
     */
    @Override
    public void callChangedEvent( CallEv ev) {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#conference(com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall)
     */
    @Override
    public void conference(IPCCall callToConference) throws InvalidStateException, InvalidArgumentException,
            PrivilegeViolationException, ResourceUnavailableException, ProviderUnavailableException {
        // callToConference is not examined, so a null or a live call produces this exception
        // rather than InvalidArgumentException.
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /**
     * destNumber is not validated, so a null or empty number fails with this exception, not with
     * InvalidPartyException.
     */
    @Override
    public void connect(String destNumber) throws ResourceUnavailableException, PrivilegeViolationException,
            InvalidPartyException, InvalidArgumentException, InvalidStateException, MethodNotSupportedException {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#connect(java.lang.String,
     * com.cisco.uc.core.provider.deskphone.phonecontrol.PCPartyContext)
     */
    @Override
    public void connect(String destNumber, PCPartyContext partyContext) throws ResourceUnavailableException,
            PrivilegeViolationException, InvalidPartyException, InvalidArgumentException, InvalidStateException,
            MethodNotSupportedException {
        // This overload does not call the one-argument connect, so changing either one leaves the
        // other throwing.
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#disconnect()
     */
    @Override
    public boolean disconnect() throws InvalidStateException, PrivilegeViolationException, ResourceUnavailableException {
        // Teardown code cannot confirm disconnection through the return value and must catch the
        // exception instead.
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#getCurrentCalledPartyInfo()
     */
    @Override
    public PCPartyInfo getCurrentCalledPartyInfo() {
        // Like the other party-info getters here, this never returns null, so a caller's null
        // check does not cover this case.
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#getCurrentCallingPartyInfo()
     */
    @Override
    public PCPartyInfo getCurrentCallingPartyInfo() {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#getCreationReasonCode()
     */
    @Override
    public PCCallCreationReasonCode getCreationReasonCode() {
        // No default reason code is supplied; callers that switch on the result reach this
        // exception first.
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#getLastRedirectingPartyInfo()
     */
    @Override
    public PCPartyInfo getLastRedirectingPartyInfo() {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#getLine()
     */
    @Override
    public IPCLine getLine() {
        // No IPCLine is available, so code that navigates from a call to its line fails at this
        // step.
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#getOriginalCalledPartyInfo()
     */
    @Override
    public PCPartyInfo getOriginalCalledPartyInfo() {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#getOriginalCallingPartyInfo()
     */
    @Override
    public PCPartyInfo getOriginalCallingPartyInfo() {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#getCurrentHuntPartyInfo()
     */
    @Override
    public PCPartyInfo getCurrentHuntPartyInfo() {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /**
     * No empty collection is returned; iteration over the parties must be guarded by a catch.
     */
    @Override
    public Collection getParties() {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#getPartyContext()
     */
    @Override
    public PCPartyContext getPartyContext() {
        // A context can never be read back, because setPartyContext throws as well and nothing is
        // stored.
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#hold()
     */
    @Override
    public boolean hold() throws InvalidStateException, PrivilegeViolationException, ResourceUnavailableException {
        // No hold takes effect, and resume fails the same way, so hold/resume sequences stop at
        // the first step.
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#isBeingConferenced()
     */
    @Override
    public boolean isBeingConferenced() {
        // It throws rather than reporting false, and setBeingConferenced stores nothing that it
        // could return.
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#isConference()
     */
    @Override
    public boolean isConference() {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#isHairpin()
     */
    @Override
    public boolean isHairpin() {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#isOutgoingCall()
     */
    @Override
    public boolean isOutgoingCall() {
        // Direction cannot be queried, so logic that branches on incoming or outgoing must catch
        // this first.
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#park()
     */
    @Override
    public boolean park() throws InvalidStateException, PrivilegeViolationException, ResourceUnavailableException,
            InvalidArgumentException {
        // Parking fails before any argument or state check could raise InvalidArgumentException or
        // InvalidStateException.
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#redirect(java.lang.String)
     */
    @Override
    public boolean redirect(String destNumber) throws InvalidStateException, InvalidPartyException,
            MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException {
        // destNumber is not examined; redirect fails regardless of its value.
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#realizeParties()
     */
    @Override
    public Collection realizeParties() {
        // It throws like getParties instead of realizing or returning any parties.
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#resume()
     */
    @Override
    public boolean resume() throws InvalidStateException, PrivilegeViolationException, ResourceUnavailableException {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#sendDTMF(java.lang.String)
     */
    @Override
    public void sendDTMF(String character) throws ResourceUnavailableException, InvalidStateException {
        // No digit is sent, and character is not checked for length or validity.
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#setBeingConferenced(boolean)
     */
    @Override
    public void setBeingConferenced(boolean isBeingConferenced) {
        // The flag is discarded by the throw, so isBeingConferenced has no value to report.
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#setPartyContext(com.cisco.uc.core.provider.deskphone.phonecontrol.PCPartyContext)
     */
    @Override
    public void setPartyContext(PCPartyContext partyContext) {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#transfer(java.lang.String)
     */
    @Override
    public void transfer(String sendToNumber) throws InvalidArgumentException, InvalidStateException,
            InvalidPartyException, PrivilegeViolationException, ResourceUnavailableException {
        // sendToNumber is not examined; a blind transfer fails before any party lookup.
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall#transfer(com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall)
     */
    @Override
    public void transfer(IPCCall call) throws InvalidArgumentException, InvalidStateException, InvalidPartyException,
            PrivilegeViolationException, ResourceUnavailableException {
        // The target call is never inspected, so transferring to another instance of this class
        // fails the same way.
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /**
     * No state value exists, so callers comparing against state constants get the exception
     * instead of an int.
     */
    @Override
    public int getState() {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /**
     * It never blocks, because it throws immediately; hence InterruptedException cannot arise, and
     * desired is not read.
     */
    @Override
    public void waitForOneOfStates(int[] desired) throws InterruptedException, ResourceUnavailableException {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /**
     * The timeout is ignored, so values of 0, negative or very large all fail at once rather than
     * returning false.
     */
    @Override
    public boolean waitForOneOfStates(int[] desired, long timeout) throws InterruptedException, ResourceUnavailableException {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /**
     * Like waitForOneOfStates, it throws immediately without waiting for desired.
     */
    @Override
    public void waitForState(int desired) throws InterruptedException, ResourceUnavailableException {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /**
     * The timeout is not used, so the boolean result that would signal expiry is never returned.
     */
    @Override
    public boolean waitForState(int desired, long timeout) throws InterruptedException, ResourceUnavailableException {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /**
     * The observer is never registered, so it receives no notifications and hasObserver cannot
     * later confirm it.
     */
    @Override
    public boolean addObserver(PCObserver observer) throws ResourceUnavailableException {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /**
     * No observer is notified, and eventID and appData are not read.
     */
    @Override
    public void broadcastEvent(int eventID, Object appData) {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$

    }

    /**
     * No notifier is built; any code that queues notifiers for an executor fails here.
     */
    @Override
    public PCEventNotifier createEventNotifier(PCObserver observer, int eventID, Object appData) {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /**
     * Even diagnostic code that only logs the call's name gets this exception.
     */
    @Override
    public String getName() {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /**
     * No executor exists, so work meant for the notification thread cannot be scheduled through
     * this call.
     */
    @Override
    public Executor getNotificationExecutor() {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /**
     * It throws rather than answering false, even for a null observer.
     */
    @Override
    public boolean hasObserver(PCObserver observer) {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /**
     * Cleanup paths that clear observers must also catch this exception, or teardown stops here.
     */
    @Override
    public boolean removeAllObservers() throws ResourceUnavailableException {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

    /**
     * No observer list exists to remove from, so it cannot report whether the observer was
     * present.
     */
    @Override
    public boolean removeObserver(PCObserver observer) throws ResourceUnavailableException {
        throw new FailedToConnectCoreException("Network Disconnected"); //$NON-NLS-1$
    }

}
