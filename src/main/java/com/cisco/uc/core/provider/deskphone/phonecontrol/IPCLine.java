/*
 * Contract for a single directory-number line on a phone-control device. A line exposes its
 * identity (directory number, partition, device, button position, label), creates and lists its
 * calls, and reports call counts and limits. It also manages call-forward-all and receives batches
 * of JTAPI call and address events. Call observers are registered separately from the generic
 * observers inherited from IPCObservableEntity, and a line state observer can be attached as well.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ProviderUnavailableException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.events.AddrEv;
import javax.telephony.events.CallEv;

public interface IPCLine extends IPCEntity
{
    void waitForInService() throws InterruptedException, ResourceUnavailableException;

    // returns true if the line is in service, else false
    boolean waitForInService(long msTimeToWait) throws InterruptedException, ResourceUnavailableException;

    boolean addCallObserver(PCCallObserver o) throws ResourceUnavailableException;

    boolean removeCallObserver(PCCallObserver o) throws ResourceUnavailableException;

    boolean hasCallObserver(PCCallObserver o);

    String getDirectoryNumber();

    String getPartition();

    IPCDevice getDevice();

    IPCCall createOutgoingCall() throws ResourceUnavailableException, InvalidStateException, PrivilegeViolationException, ProviderUnavailableException;

    /**
     * The variant taking a PCPartyContext also carries party context for the new call.
     */
    IPCCall call(String dialString) throws ResourceUnavailableException, InvalidStateException, PrivilegeViolationException, InvalidPartyException,
            InvalidArgumentException, ProviderUnavailableException;

    IPCCall call(String dialString, PCPartyContext partyContext) throws ResourceUnavailableException, InvalidStateException, PrivilegeViolationException, InvalidPartyException,
            InvalidArgumentException, ProviderUnavailableException;

    IPCCall[] getCalls();

    public int getMaxCalls();

    int getNumActiveCalls();

    int getNumHeldCalls();

    /**
     * The forward-all destination is set here, cleared by cancelCFW_ALL and read back with
     * getCFW_ALL. Failures surface as FailedJTAPIOperationException.
     */
    void setCFW_ALL(String fwdNumber) throws FailedJTAPIOperationException;

    void cancelCFW_ALL() throws FailedJTAPIOperationException;

    String getCFW_ALL();

    /**
     * Receives the same array form of JTAPI call events that IPCCall accepts.
     */
    void callChangedEvent(CallEv eventList[]);

    void addressChangedEvent(AddrEv eventList[]);

    String getDeviceName();

    int getButtonPosition();

    String getLineLabel();

    void setLineStateObserver(PCLineStateObserver lineStateObserver);
}
