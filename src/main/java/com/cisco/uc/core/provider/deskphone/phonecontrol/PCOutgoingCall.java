/*
 * Represents a call placed from a line. The constructor installs a PCOutgoingCallState and
 * registers the call with its line. connect normalizes and dials a destination, then records the
 * local connection and the local terminal connection. It holds the call's lock while doing so, so
 * those fields change atomically with respect to other holders of that lock. answer is refused.
 * isHairpin compares the current called party's number with the line's own address name.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

import com.cisco.jtapi.extensions.CiscoConnection;
import com.cisco.jtapi.extensions.CiscoTerminalConnection;
import com.cisco.uc.core.provider.deskphone.phone.util.PhoneFormatter;

import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.CallControlCall;

import org.apache.log4j.Level;

public class PCOutgoingCall extends PCCall {
    /**
     * True when the call was created for a conference. It is set only by the constructor.
     */
    protected boolean initiatedByConf;

    PCOutgoingCall(CallControlCall call, PCLine line) {
        this(call, line, false);
    }

    PCOutgoingCall(CallControlCall call, PCLine line, boolean isInitiatedByConf) {
        super(call, line);
        initiatedByConf = isInitiatedByConf;
        // Replaces the state object set up by super, so this call's state comes from the
        // outgoing-call rules.
        this.state = new PCOutgoingCallState();
        if (LOGGER.isInfoEnabled()) {
            LOGGER.log(Level.INFO, "Outgoing call created: " + getName());
        }
        // Registers the call with the line as the last step, after initiatedByConf and state are
        // set.
        line.addCall(call, this);
    }

    public boolean initiatedByConference() {
        return initiatedByConf;
    }

    public boolean isOutgoingCall() {
        return true;
    }

    /**
     * Returns false when there is no called party info. Otherwise it uses exact string equality,
     * so called number "1001" on a line whose address name is "1001" gives true.
     */
    public boolean isHairpin() {
        boolean ret = false;

        if (this.currCalledPartyInfo == null) {
            LOGGER.info("Current called party info is null");
        } else {
            ret = this.currCalledPartyInfo.getPhoneNumber().equals(getLine()
                    .getAddress().getName());
        }
        if (LOGGER.isInfoEnabled()) {
            LOGGER.log(Level.INFO, "Is Hairpin ?? " + ret);
        }
        return ret;
    }

    public void connect(String destNumber) throws ResourceUnavailableException,
            PrivilegeViolationException, InvalidPartyException, InvalidArgumentException,
            InvalidStateException, MethodNotSupportedException {
        this.connect(destNumber, null);
    }

    public void connect(String destNumber, PCPartyContext context)
            throws ResourceUnavailableException, PrivilegeViolationException,
            InvalidPartyException, InvalidArgumentException, InvalidStateException,
            MethodNotSupportedException {
        // Tracks whether acquire succeeded, so the lock is released only if it is held.
        boolean acquired = false;
        try {
            lock.acquire();
            acquired = true;
            destNumber = PhoneFormatter.normalizeNumber(destNumber);
            if (LOGGER.isInfoEnabled()) {
                LOGGER.log(Level.INFO, "Outgoing call: " + destNumber);
            }
            // The check runs after normalization, so it tests the normalized value, including a
            // null result.
            if ((destNumber == null) || (destNumber.length() == 0))
                throw new InvalidArgumentException("Destination number is null or empty.");

            // Stores the context before dialing, so it is in place when connection events start to
            // arrive.
            this.setPartyContext(context);

            Connection[] conns =
                    ciscoCall.connect(line.getDevice().getTerminal(), line.getAddress(),
                            destNumber);
            // JTAPI's Call.connect returns the originating connection first, and that one is taken
            // as the local side.
            localConnection = (CiscoConnection) conns[0];
            TerminalConnection[] termConns = localConnection.getTerminalConnections();

            if (termConns.length > 0) {
                for (int i = 0; i < termConns.length; i++) {
                    // Matches the line's device terminal by reference. If no terminal connection
                    // matches, localTerminalConn keeps its previous value.
                    if (termConns[i].getTerminal() == getLine().getDevice().getTerminal()) {
                        localTerminalConn = (CiscoTerminalConnection) termConns[i];
                        break;
                    }
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns without dialing. The caller gets no
            // exception.
            Thread.currentThread().interrupt();
            LOGGER.warn("Thread for connecting call is interrupted.");
        } finally {
            if (acquired) {
                lock.release();
            }
        }
    }

    @Override
    public boolean answer() throws InvalidStateException, MethodNotSupportedException,
            PrivilegeViolationException, ResourceUnavailableException {
        // Always throws, and with an unchecked exception rather than one of the declared checked
        // ones.
        throw new IllegalStateException("Failed to answer call.  "
                + "Call is an outgoing call " + getName());
    }

}
