package com.cisco.uc.core.provider.deskphone.phonecontrol;

import java.util.Collection;

import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ProviderUnavailableException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.events.CallEv;

/** Phone Control Layer Interface definition for a Phone Control Call. */

public interface IPCCall extends IPCEntity
{
    /** Values for phone failure cause codes. */
    public enum FailureCause
    {
        /**
         * Only a busy callee is told apart; every other failure is reported as OTHER.
         */
        USER_BUSY, OTHER
    };

    /**
     * The party context can also be supplied when dialing, through the connect overload that takes
     * a PCPartyContext.
     */
    void setPartyContext(PCPartyContext p);

    PCPartyContext getPartyContext();

    /*
     * Returns the parties of this call.
     */
    Collection getParties();

    /**
     * Return true if this call is a result of a conference being completed.
     * 
     * @return
     */
    boolean isConference();

    /**
     * Mark as being used in a conference operation
     */
    void setBeingConferenced(boolean beingConfernced);

    /**
     * Test to see if call is flagged as being used in a conference operation
     * 
     * @return
     */
    boolean isBeingConferenced();

    /**
     * Return true if this call is an outgoing call.
     * 
     * @return
     */
    boolean isOutgoingCall();

    /**
     * Return true if this call is a hairpin, which is an outgoing call which dialed the default line of the current
     * device
     * 
     * @return
     */
    boolean isHairpin();

    /**
     * Returns the PCCallCreationReasonCode for this call
     * 
     * @return
     */
    PCCallCreationReasonCode getCreationReasonCode();

    /**
     * Get the line that this call is associated with.
     * 
     * @return
     */
    IPCLine getLine();

    /**
     * Returns the original calling party info.
     * 
     * @return
     */
    PCPartyInfo getOriginalCallingPartyInfo();

    /**
     * Returns the current calling party info.
     * 
     * @return
     */
    PCPartyInfo getCurrentCallingPartyInfo();

    /**
     * Returns the original called party info.
     * 
     * @return
     */
    PCPartyInfo getOriginalCalledPartyInfo();

    /**
     * Returns the last redirecting party info.
     * 
     * @return
     */
    PCPartyInfo getLastRedirectingPartyInfo();

    /**
     * Returns the current called party info.
     * 
     * @return
     */
    PCPartyInfo getCurrentCalledPartyInfo();

    /**
     * Returns the current hunt party info.
     * 
     * @return
     */
    PCPartyInfo getCurrentHuntPartyInfo();

    /**
     * Redirects the incoming call.
     * 
     * @return boolean if the redirect was allowed through to JTAPI.
     */
    boolean redirect(String directoryNumberToDial) throws InvalidStateException, InvalidPartyException, MethodNotSupportedException,
            PrivilegeViolationException, ResourceUnavailableException;

    /**
     * Disconnects the call.
     */
    boolean disconnect() throws InvalidStateException, PrivilegeViolationException, ResourceUnavailableException;

    /**
     * Performs a jtapi hold on the call.
     * 
     * @return true if able to hold
     */
    boolean hold() throws InvalidStateException, PrivilegeViolationException, ResourceUnavailableException;

    /**
     * Performs a jtapi resume on the call.
     * 
     * @return true if able to resume
     */
    boolean resume() throws InvalidStateException, PrivilegeViolationException, ResourceUnavailableException;

    /**
     * Returns true on successful park
     */
    boolean park() throws InvalidStateException, PrivilegeViolationException, ResourceUnavailableException, InvalidArgumentException;

    /**
     * Performs a jtapi conference on the call
     * 
     * @param call
     */
    void conference(IPCCall call) throws InvalidStateException, InvalidArgumentException, PrivilegeViolationException, ResourceUnavailableException,
            ProviderUnavailableException;

    /**
     * Sends the string of DTMF symbols on this call.
     * 
     * @param dtmfStr
     * @throws ResourceUnavailableException
     * @throws InvalidStateException
     */
    void sendDTMF(String dtmfStr) throws ResourceUnavailableException, InvalidStateException;

    // Event handling:

    void callChangedEvent(CallEv[] eventList);

    /**
     * Single-event form of the array overload above. Both deliver call-changed events to this
     * call.
     */
    void callChangedEvent(CallEv callEvent);

    /**
     * Returns a boolean like hold, resume and park, instead of void. Failures arrive as the
     * checked javax.telephony exceptions listed.
     */
    boolean answer() throws InvalidStateException, MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException;

    /**
     * @param stringNumberToDial - string representing the number to dial.
     */
    void connect(String stringNumberToDial) throws ResourceUnavailableException, PrivilegeViolationException, InvalidPartyException, InvalidArgumentException, InvalidStateException, MethodNotSupportedException;

    /**
     * Same as connect(String), but also carries a party context for the dialed call.
     */
    void connect(String stringNumberToDial, PCPartyContext partyContext) throws ResourceUnavailableException, PrivilegeViolationException, InvalidPartyException,
            InvalidArgumentException, InvalidStateException, MethodNotSupportedException;

    /**
     * Transfers to a directory number. The overload below transfers onto another call of this
     * layer, and both declare the same checked exceptions.
     */
    void transfer(String directoryNumberToTransferTo) throws InvalidArgumentException, InvalidStateException, InvalidPartyException, PrivilegeViolationException,
            ResourceUnavailableException;

    /**
     * The target is an IPCCall, so implementations receive the interface type rather than a JTAPI
     * call.
     */
    void transfer(IPCCall call) throws InvalidArgumentException, InvalidStateException, InvalidPartyException, PrivilegeViolationException, ResourceUnavailableException;

    /**
     * Returns the parties participating in this call.
     * 
     * @return The parties that are associated with this call.
     */
    Collection realizeParties();
}
