/*
 * Stand-in for the call manager's JTAPI extensions (com.cisco.jtapi): not the real library. Only
 * the members the desk phone provider calls.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.*;
import javax.telephony.callcontrol.*;
import javax.telephony.events.*;

public interface CiscoConnection extends Connection {
    CiscoConnectionID getConnectionID();
    Connection redirect(String destAddress) throws InvalidStateException, InvalidPartyException,
            MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException;
    void addToAddress(String additionalAddress) throws InvalidStateException, MethodNotSupportedException,
            PrivilegeViolationException, ResourceUnavailableException;
    String park() throws InvalidStateException, PrivilegeViolationException, ResourceUnavailableException,
            InvalidArgumentException;
}
