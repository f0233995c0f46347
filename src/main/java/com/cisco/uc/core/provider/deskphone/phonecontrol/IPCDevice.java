package com.cisco.uc.core.provider.deskphone.phonecontrol;

import com.cisco.jtapi.extensions.CiscoTerminal;

import javax.telephony.InvalidStateException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.events.TermEv;

/** Phone Control Layer Device object interface definition. */
public interface IPCDevice extends IPCEntity
{
    /**
     * Blocks with no time limit. The timed overload returns false when the device is not in
     * service once the wait ends.
     */
    void waitForInService() throws InterruptedException, ResourceUnavailableException;

    // returns true if the device is in service, else false
    boolean waitForInService(long msTimeToWait) throws InterruptedException, ResourceUnavailableException;

    /**
     * Should agree with the length of the array from getLines.
     */
    int getNumberOfLines(); // Returns number of lines on the phone

    IPCLine[] getLines();

    String[] getDirectoryNumbers();

    boolean hasDirectoryNumber(String s);

    void terminalChangedEvent(TermEv evlist[]);

    CiscoTerminal getTerminal();

    void setDeviceStateObserver(PCDeviceStateObserver pcDeviceStateObserver) throws ResourceUnavailableException;

    /**
     * Both DND accessors throw InvalidStateException, so reading the status can fail just as
     * setting it can.
     */
    void setDNDStatus(boolean dndMode) throws InvalidStateException;

    boolean getDNDStatus() throws InvalidStateException;

    /**
     * Access method for the variable that denotes if the device is a CTI-controllable device or not
     * 
     * @return true if this device supports CTI, false otherwise
     */
    boolean isCTIControllable();

    /**
     * Returns the registration state of the device.
     */
    JTAPIVersionHelper.SupportedBoolean isRegistered();

}
