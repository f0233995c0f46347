/*
 * Wraps one JTAPI CiscoCall on a desk-phone line and turns the JTAPI observer events it receives
 * into call state changes and party added, removed and changed notifications for PCCallObserver
 * listeners. callChangedEvent is the entry point: the connection events record the local
 * connection, move remote parties from nascentParties into parties, push the new connection state
 * into the PCCallState held in state, and pass any changed call state to broadcastEvent.
 * broadcastEvent holds back events numbered 13 and up until the first lower-numbered event has
 * gone out, and notifications run on a per-call NamedQueuedExecutor named after the call ID.
 * Control operations such as hold, redirect, park, transfer and conference take the call lock and
 * delegate to the JTAPI connection, terminal connection or call. Park, transfer, hunt and
 * code-entry details span several events, so they are kept in fields and cleared when the matching
 * follow-up event arrives.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoCallChangedEv;
import com.cisco.jtapi.extensions.CiscoCallEv;
import com.cisco.jtapi.extensions.CiscoConferenceStartEv;
import com.cisco.jtapi.extensions.CiscoConnection;
import com.cisco.jtapi.extensions.CiscoHuntConnection;
import com.cisco.jtapi.extensions.CiscoPartyInfo;
import com.cisco.jtapi.extensions.CiscoTerminal;
import com.cisco.jtapi.extensions.CiscoTerminalConnection;
import com.cisco.jtapi.extensions.CiscoToneChangedEv;
import com.cisco.uc.core.provider.common.phone.FeatureReasonCode;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.Executor;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.Latch;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.NamedQueuedExecutor;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.ReentrantLock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PlatformException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ProviderUnavailableException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.CallControlCall;
import javax.telephony.callcontrol.CallControlCallObserver;
import javax.telephony.callcontrol.events.CallCtlEv;
import javax.telephony.events.CallEv;
import javax.telephony.events.ConnEv;
import javax.telephony.events.ConnFailedEv;
import javax.telephony.events.TermConnEv;
import javax.telephony.media.MediaTerminalConnection;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;

/**
 * Implements CallControlCallObserver so the JTAPI call can deliver events to callChangedEvent;
 * this object is registered on ciscoCall by listenToCallEvents and afterAddObserver, and removed
 * by afterRemoveObserver and afterRemoveAllObservers. Subclasses report through isOutgoingCall
 * whether the call was placed from this line, which changes how addPartyByConnection matches
 * parties and how the handler for event 203 reports alerting.
 */
public abstract class PCCall extends PCEntity implements CallControlCallObserver, PCCallStateConstants, PCEventConstants, IPCCall {
    /**
     * Prefix for the name of the per-call notification executor; getNotificationExecutor and
     * createCallForParkReminder append getName(), so a call whose JTAPI ID prints as 42 uses the
     * name PCCall-42, and two PCCall objects over the same JTAPI call look up the same name.
     */
    static final String PCCALL_THREADNAME = "PCCall-";

    /**
     * Serializes the control operations (redirect, disconnect, hold, resume, park, conference,
     * both transfers and the tone path of sendDTMF); callChangedEvent and its helpers do not take
     * it, so event handling can run while a control operation is in progress.
     */
    protected ReentrantLock lock = new ReentrantLock();

    protected CiscoCall ciscoCall;
    /**
     * Set once, by populateLocalConnection, to the first connection whose address equals the
     * line's address; later local connections never replace it. While it is null, redirect,
     * disconnect and park return false without touching JTAPI.
     */
    protected CiscoConnection localConnection;
    /**
     * Assigned by the handler for event 116 when the terminal connection belongs to
     * localConnection and its terminal name matches the line device's terminal.
     * updateTermConnState compares against this reference by identity, and hold and resume return
     * false while it is null.
     */
    protected CiscoTerminalConnection localTerminalConn;

    protected PCLine line;

    /**
     * Parties seen on a connection but not yet announced: createParty puts them here,
     * addPartyByConnection moves them into parties, and a connection that leaves while still
     * nascent is dropped without any party-removed notification.
     */
    protected HashMap<CiscoConnection, PCPartyInfo> nascentParties = new HashMap<CiscoConnection, PCPartyInfo>();
    /**
     * Announced parties keyed by their JTAPI connection. Its size drives isConference, and
     * together with numParkedParties it decides in removePartyByConnection whether a removal is
     * broadcast at once, deferred or suppressed.
     */
    protected HashMap<CiscoConnection, PCPartyInfo> parties = new HashMap<CiscoConnection, PCPartyInfo>();
    /**
     * Attached to party records by updateCalledPartyInfo, updateCallingPartyInfo and the
     * three-argument addPartyByConnection; the remote-connection branches of the handlers for
     * events 105 and 206 reset it to null, so a context set through setPartyContext applies to the
     * next party established there and not after.
     */
    protected PCPartyContext partyContext;

    /**
     * The original infos are filled once, the first time updateCalledPartyInfo or
     * updateCallingPartyInfo runs with a non-null current value, and are reused by
     * addPartyByConnection when a new connection's number matches them; the current infos follow
     * every later update.
     */
    protected PCPartyInfo origCallingPartyInfo;
    protected PCPartyInfo currCallingPartyInfo;
    protected PCPartyInfo origCalledPartyInfo;
    protected PCPartyInfo currCalledPartyInfo;
    /**
     * Address of the hunt connection from event 1073766402; it stays null until that event, and
     * getCurrentHuntPartyInfo wraps whatever value it holds.
     */
    protected String huntPilotNo;

    /**
     * Set by event 1073754118 and cleared by event 1073754117. While it is true, the removed and
     * newly established remote parties are captured in transferRemovedPartyInfo and
     * transferAddedPartyInfo instead of broadcasting the connection's state, and the pair is
     * announced as one CALL_PARTY_CHANGED when the window ends.
     */
    protected boolean isBeingRemotelyAttendedTransferred;
    protected PCPartyInfo transferRemovedPartyInfo;
    protected PCPartyInfo transferAddedPartyInfo;

    /**
     * Set from outside through setBeingConferenced; in this class it only feeds the notify flag
     * passed to addPartyByConnection when an established connection becomes a party.
     */
    protected boolean isBeingConferenced;

    /**
     * Park details kept across events: parkingPartyInfo is the party removed when the call is
     * parked (event 205 with call control cause 209), parkedAtPartyInfo is the record created for
     * the park connection in event 212, and unpark or park-reversal handling pairs them into
     * CALL_PARTY_CHANGED and then clears both.
     */
    protected PCPartyInfo parkingPartyInfo;
    protected PCPartyInfo parkedAtPartyInfo;
    /**
     * Raised in event 205 with call control cause 209 and lowered in event 206 with that cause or
     * on park reversal in event 211. removePartyByConnection adds it to parties.size(), so one
     * remaining party plus one parked party counts as 2 and removals are reported at once.
     */
    protected int numParkedParties;

    /**
     * A value of UNPARK stops the remote-connection branches of events 105 and 206 from adding a
     * party; event 206 then sets it back to NORMAL, as do cause 110 on event 106 and call control
     * cause 209 on event 205. createCallForParkReminder sets PARK_REMINDER on the call it builds.
     */
    protected PCCallCreationReasonCode creationReason = PCCallCreationReasonCode.NORMAL;

    protected boolean shutdownEventQueueAfterDisconnected = true;

    /**
     * Events held back by broadcastEvent until callAlreadyBroadcast becomes true; the list is also
     * the monitor that broadcastEvent synchronizes on.
     */
    private ArrayList<CallEventData> delayedEvents = new ArrayList<CallEventData>();
    /**
     * Becomes true after the first event numbered below 13 has been passed on, and from then on
     * broadcastEvent forwards everything immediately.
     */
    private boolean callAlreadyBroadcast = false;

    /**
     * One daemon Timer shared by all calls, used only for deferred party-removal notifications.
     */
    private static final Timer partyRemovalNotificationTimer = new Timer(true);
    /**
     * Delay in milliseconds before the first run of a PartyRemovalNotificationTask and between
     * later runs; each run adds it to the task's waitTime.
     */
    private static final long PARTY_REMOVAL_NOTIFICATION_POLLING_INTERVAL = 100;
    /**
     * True from event 1073754119 until sendDTMF passes exactly "#" to extendCall; while it is
     * true, sendDTMF appends digits to the dialed address instead of playing tones.
     */
    private boolean isCodeExpected = false;

    /**
     * Copies the line's call observers into this call's observer list so observers registered on
     * the line receive this call's events; the JTAPI observer is not added here but by
     * listenToCallEvents or afterAddObserver. The cast requires a CiscoCall.
     */
    PCCall(CallControlCall call, PCLine line) {
        this.ciscoCall = (CiscoCall) call;
        this.line = line;

        this.observers.addAll(line.callObservers);
    }

    @Override
    public void setPartyContext(PCPartyContext context) {
        // The context tags parties updated through updateCalledPartyInfo and
        // updateCallingPartyInfo and is consumed by the next remote party established in events
        // 105 or 206.
        partyContext = context;
    }

    @Override
    public PCPartyContext getPartyContext() {
        return partyContext;
    }

    @Override
    public Collection<PCPartyInfo> getParties() {
        // Returns the live values view of the HashMap, so it reflects later additions and
        // removals; it holds announced parties only, not nascent ones.
        return parties.values();
    }

    @Override
    public String getName() {
        if (ciscoCall == null) {
            return null;
        }
        // The JTAPI call ID as a string; it also forms the notification executor's name, so a
        // different value here would select a different queue.
        return ciscoCall.getCallID().toString();
    }

    public String getLocalConnectionId() {
        if (localConnection != null && localConnection.getConnectionID() != null) {
            return localConnection.getConnectionID().toString();
        }

        return null;
    }

    @Override
    public boolean isConference() {
        // Counts announced parties only, so a local party plus two remote parties (3) is a
        // conference while a two-party call (2) is not; nascent parties are ignored.
        return parties.size() > 2;
    }

    @Override
    public PCCallCreationReasonCode getCreationReasonCode() {
        return creationReason;
    }

    protected void setCreationReasonCode(PCCallCreationReasonCode reason) {
        this.creationReason = reason;
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Setting creation reason code to: " + reason);
        }
    }

    protected PCCall getControllerCall() {
        // conference() merges the controller of the other call, so an override here changes which
        // JTAPI call is passed to CiscoCall.conference.
        return this;                // by default, a call is its own controller
    }

    private void listenToCallEvents() throws ResourceUnavailableException {
        // Registers this object on the JTAPI call before a wait so that the awaited state change
        // can arrive through callChangedEvent; a MethodNotSupportedException is only logged and
        // the wait still proceeds.
        try {
            if (ciscoCall != null) {
                ciscoCall.addObserver(this);    // if we don't have callEvents before our state is idle, events
                    // get dropped
                                                // so we have to start listening for callEvents early
            }
        } catch (MethodNotSupportedException ex) {
            LOGGER.warn("Call.addObserver() not support.");
        }
    }

    @Override
    public void waitForState(int desired) throws InterruptedException, ResourceUnavailableException {
        // if already in desired state
        if (desired == getState()) {
            // The early return skips the JTAPI registration when the state already matches;
            // otherwise registration happens before delegating to the PCEntity wait.
            return;
        }

        listenToCallEvents();
        super.waitForState(desired);
    }

    @Override
    public boolean waitForState(int desired, long timeout) throws InterruptedException, ResourceUnavailableException {
        // if already in desired state
        if (desired == getState()) {
            // Reports success at once, without starting the timeout, when the state already
            // matches.
            return true;
        }

        listenToCallEvents();
        return super.waitForState(desired, timeout);
    }

    @Override
    public void waitForOneOfStates(int[] desired) throws InterruptedException, ResourceUnavailableException {
        // if already in desired state
        int current = getState();
        // A null or empty array matches nothing here, so in that case the method always registers
        // and delegates to the superclass wait.
        if ((desired != null) && (desired.length > 0)) {
            for (int i = 0; i < desired.length; i++) {
                if (current == desired[i]) {
                    return;
                }
            }
        }

        listenToCallEvents();
        super.waitForOneOfStates(desired);
    }

    @Override
    public boolean waitForOneOfStates(int[] desired, long timeout) throws InterruptedException, ResourceUnavailableException {
        // if already in desired state
        int current = getState();
        // Same early scan as the untimed version; a match returns true without using the timeout.
        if ((desired != null) && (desired.length > 0)) {
            for (int i = 0; i < desired.length; i++) {
                if (current == desired[i]) {
                    return true;
                }
            }
        }

        listenToCallEvents();
        return super.waitForOneOfStates(desired, timeout);
    }

    @Override
    public abstract boolean isOutgoingCall();

    @Override
    public boolean isHairpin() {
        // Non-hairpin by default; when a subclass returns true, updateConnState also records the
        // local connection's state as a remote state, called-party info is refreshed in events 203
        // and 211, and event 219 on a non-local terminal announces the called party.
        return false;
    }

    @Override
    public PCLine getLine() {
        return line;
    }

    @Override
    public PCPartyInfo getOriginalCallingPartyInfo() {
        return origCallingPartyInfo;
    }

    @Override
    public PCPartyInfo getCurrentCallingPartyInfo() {
        return currCallingPartyInfo;
    }

    @Override
    public PCPartyInfo getOriginalCalledPartyInfo() {
        // Unlike the cached origCalledPartyInfo field, this reads the JTAPI call's called party
        // every time and wraps it in a new PCPartyInfo, so the result is not the object stored in
        // parties.
        CiscoPartyInfo partyInfo = ciscoCall.getCalledPartyInfo();
        if (partyInfo != null) {
            return new PCPartyInfo(partyInfo);
        }
        return null;
    }

    @Override
    public PCPartyInfo getLastRedirectingPartyInfo() {
        // Read fresh from JTAPI on every call; null when JTAPI reports no redirecting party.
        CiscoPartyInfo partyInfo = ciscoCall.getLastRedirectingPartyInfo();
        if (partyInfo != null) {
            return new PCPartyInfo(partyInfo);
        }
        return null;
    }

    @Override
    public PCPartyInfo getCurrentCalledPartyInfo() {
        return currCalledPartyInfo;
    }

    @Override
    protected boolean beforeAddObserver(PCObserver observer) throws ResourceUnavailableException {
        // if both the call and its line have the same observer, don't add it here, otherwise it would
        // get duplicated callbacks
        return (observer instanceof PCCallObserver) && !line.hasCallObserver((PCCallObserver) observer);
    }

    @Override
    protected void afterAddObserver(PCObserver observer) throws ResourceUnavailableException {
        super.afterAddObserver(observer);

        // Only the change from zero to one observer registers this object on the JTAPI call; later
        // additions reuse that registration.
        if (observers.size() == 1) // add call observer to the JTAPI call
        {
            try {
                ciscoCall.addObserver(this); // at this point we might have already missed some events, so we
                // should ask for the curr call state to make sure we're caught up to speed
            } catch (MethodNotSupportedException ex) {
                LOGGER.warn("Method not supported.");
            }
        }
    }

    @Override
    protected boolean beforeRemoveObserver(PCObserver observer) {
        // Only PCCallObserver instances are accepted for removal.
        return observer instanceof PCCallObserver;
    }

    @Override
    protected void afterRemoveObserver(PCObserver observer) throws ResourceUnavailableException {
        // Once the last observer is gone the JTAPI registration is dropped, pairing with
        // afterAddObserver.
        if (observers.size() == 0) // remove call observer from the JTAPI call
        {
            ciscoCall.removeObserver(this);
        }
    }

    @Override
    protected void afterRemoveAllObservers() throws ResourceUnavailableException {
        ciscoCall.removeObserver(this); // remove call observer from the JTAPI call in cases where the 1st call stays
                                        // on hold after the 2nd call disconnects.
    }

    @Override
    public boolean redirect(String destNumber) throws InvalidStateException, InvalidPartyException, MethodNotSupportedException,
    PrivilegeViolationException, ResourceUnavailableException {
        try {
            // The lock is released in finally on every path, including the early false return when
            // no local connection has been seen yet.
            lock.acquire();
            if (localConnection == null) {
                return false;
            }
            // Redirects from this line's own connection; the declared JTAPI exceptions, including
            // MethodNotSupportedException, reach the caller after the lock is released.
            localConnection.redirect(destNumber);
            return true;
        } catch (InterruptedException ex) {
            LOGGER.warn("Thread for redirecting call is interrupted.");
            return false;
        } finally {
            lock.release();
        }
    }

    @Override
    public boolean disconnect() throws InvalidStateException, PrivilegeViolationException, ResourceUnavailableException {
        try {
            lock.acquire();

            if (LOGGER.isInfoEnabled()) {
                LOGGER.log(Level.INFO, "Trying to disconnect call: " + getName());
            }

            if (localConnection == null) {
                return false;
            }

            if (LOGGER.isInfoEnabled()) {
                LOGGER.log(Level.INFO, "Call being disconnected: " + getName());
            }

            // Disconnects the local connection rather than the whole call.
            // MethodNotSupportedException and PlatformException become a false return, while the
            // declared state, privilege and resource exceptions still propagate.
            localConnection.disconnect();

            return true;
        } catch (InterruptedException ex) {
            LOGGER.warn("Thread for disconnecting call is interrupted.");
            return false;
        } catch (MethodNotSupportedException ex) {
            LOGGER.warn("Method not supported");
            return false;
        } catch (PlatformException ex) {
            LOGGER.warn("PlatformException: " + ex.getMessage());
            return false;
        } finally {
            lock.release();
        }
    }

    @Override
    public boolean hold() throws InvalidStateException, PrivilegeViolationException, ResourceUnavailableException {
        try {
            lock.acquire();
            // Hold and resume act on the terminal connection, so they need event 116 to have set
            // localTerminalConn first; until then they return false.
            if (localTerminalConn == null) {
                return false;
            }
            localTerminalConn.hold();
            return true;
        } catch (InterruptedException ex) {
            LOGGER.warn("Thread for holding call is interrupted.");
            return false;
        } catch (MethodNotSupportedException ex) {
            LOGGER.warn("Method not supported");
            return false;
        } finally {
            lock.release();
        }
    }

    @Override
    public boolean resume() throws InvalidStateException, PrivilegeViolationException, ResourceUnavailableException {
        try {
            lock.acquire();
            if (localTerminalConn == null) {
                return false;
            }
            localTerminalConn.unhold();
            return true;
        } catch (InterruptedException ex) {
            LOGGER.warn("Thread for resuming call is interrupted.");
            return false;
        } catch (MethodNotSupportedException ex) {
            LOGGER.warn("Method not supported.");
            return false;
        } finally {
            lock.release();
        }
    }

    @Override
    public boolean park() throws InvalidStateException, PrivilegeViolationException, ResourceUnavailableException,
    InvalidArgumentException {
        try {
            lock.acquire();
            if (localConnection == null) {
                return false;
            }
            // park() returns the directory number the call was parked at; it is stored in the
            // provider under the local connection ID, so the handler for event 215 can look it up
            // with the same ID when feature reason 10 arrives and remove it when the call state
            // reaches 7.
            String parkDN = localConnection.park();

            // Register parking DN with parked call ID in provider
            Integer strCallID = new Integer(localConnection.getConnectionID().intValue());
            PCProvider.getProvider().setParkedDN(strCallID, parkDN);
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("Call w/ ID: " + strCallID + " parked at " + parkDN);
            }

            return true;
        } catch (InterruptedException ex) {
            LOGGER.warn("Thread for holding call is interrupted.");
            return false;
        } finally {
            lock.release();
        }
    }

    @Override
    public void conference(IPCCall iCall) throws InvalidStateException, InvalidArgumentException,
    PrivilegeViolationException, ResourceUnavailableException, ProviderUnavailableException {
        // A null call is ignored quietly instead of raising an exception.
        if (iCall == null) {
            return;
        }

        try {
            lock.acquire();

            PCCall cImpl = (PCCall) iCall;
            // The other call is replaced by its controller, so a subclass overriding
            // getControllerCall changes which JTAPI call is merged.
            PCCall call = cImpl.getControllerCall(); // get <call>'s topmost call
            if ((call == null) || (ciscoCall == null) || (call.ciscoCall == null)) {
                // Raised when either side lacks a JTAPI call; it carries the call passed in and
                // that call's current state.
                throw new InvalidStateException(iCall, 1, iCall.getState());
            }

            // Merging two plain outgoing calls that reached the same called number is refused. For
            // example, two calls both dialed to 5001, neither a conference, throw here, while the
            // same pair passes once one of them is already a conference.
            if (!isConference() && !call.isConference() && isOutgoingCall() && call.isOutgoingCall()) {
                if ((getCurrentCalledPartyInfo() != null) && (call.getCurrentCalledPartyInfo() != null)
                        && StringUtils.equals(getCurrentCalledPartyInfo().getPhoneNumber(), call.getCurrentCalledPartyInfo()
                                                  .getPhoneNumber())) {
                    throw new InvalidArgumentException("Both outgoing calls are the same called Party, not allowing merge");
                }
            }

            if (LOGGER.isInfoEnabled()) {
                LOGGER.log(Level.INFO, "Merging " + call.ciscoCall.toString() + " into " + ciscoCall.toString());
            }

            // This call survives as the conference and the other call is merged into it;
            // interruption and MethodNotSupportedException are only logged, and the method then
            // returns normally.
            ciscoCall.conference(call.ciscoCall);
        } catch (InterruptedException ex) {
            LOGGER.warn("Thread for conferencing calls is interrupted.");
        } catch (MethodNotSupportedException ex) {
            LOGGER.warn("Method not supported.");
        } finally {
            lock.release();
        }
    }

    @Override
    public void transfer(String destNumber) throws InvalidArgumentException, InvalidStateException, InvalidPartyException,
    PrivilegeViolationException, ResourceUnavailableException {
        try {
            lock.acquire();
            // Blind transfer of this call to a number; interruption and
            // MethodNotSupportedException are logged and the method returns normally.
            ciscoCall.transfer(destNumber);
        } catch (InterruptedException ex) {
            LOGGER.warn("Thread for transferring call is interrupted.");
        } catch (MethodNotSupportedException ex) {
            LOGGER.warn("Method not supported.");
        } finally {
            lock.release();
        }
    }

    @Override
    public void transfer(IPCCall call) throws InvalidArgumentException, InvalidStateException, InvalidPartyException,
    PrivilegeViolationException, ResourceUnavailableException {
        try {
            lock.acquire();
            PCCall cImpl = (PCCall) call;
            // Transfers by joining this call with the other call's JTAPI call; the argument is
            // cast directly, so it must be a PCCall.
            ciscoCall.transfer(cImpl.ciscoCall);
        } catch (InterruptedException ex) {
            LOGGER.warn("Thread for transferring call is interrupted.");
        } catch (MethodNotSupportedException ex) {
            LOGGER.warn("Method not supported.");
        } finally {
            lock.release();
        }
    }

    @Override
    public void sendDTMF(String dtmf) throws ResourceUnavailableException, InvalidStateException {
        if (dtmf == null) {
            return;
        }

        // While a code is expected after event 1073754119, the digits go to extendCall instead of
        // being played as tones, and that path does not take the lock.
        if (isCodeExpected()) {
            extendCall(dtmf);
            return;
        }

        try {
            lock.acquire();
            // Tones are generated only through a MediaTerminalConnection; any other kind is logged
            // and nothing is sent.
            if (localTerminalConn instanceof MediaTerminalConnection) {
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.log(Level.INFO, "Sending one DTMF tone on terminal " + localTerminalConn.getTerminal().getName());
                }
                MediaTerminalConnection mtc = (MediaTerminalConnection) localTerminalConn;
                mtc.generateDtmf(dtmf);
            } else {
                LOGGER.log(Level.WARN, "Local terminal connection type is not MediaTerminalConnection. It is "
                           + localTerminalConn.getClass().getName());
            }
        } catch (InterruptedException ex) {
            LOGGER.warn("Thread for sending DTMF tone is interrupted.");
        } catch (MethodNotSupportedException ex) {
            LOGGER.warn("Method not supported.");
        } finally {
            lock.release();
        }
    }

    /**
     * Appends the digits to the address being dialed on the local terminal connection's
     * connection, so they are collected as part of the dial string; any failure is logged and
     * swallowed. Code entry ends only when the whole string equals "#": sending "1234#" in one
     * call leaves isCodeExpected true, while a separate "#" clears it.
     */
    private void extendCall(String code) {
        if (code == null) {
            return;
        }

        try {
            if (localTerminalConn instanceof MediaTerminalConnection) {
                CiscoConnection connection = (CiscoConnection) localTerminalConn.getConnection();
                connection.addToAddress(code);
            } else {
                LOGGER.log(Level.WARN, "Local terminal connection type is not CiscoConnection. It is "
                           + localTerminalConn.getClass().getName());
            }
        } catch (MethodNotSupportedException e) {
            LOGGER.warn("Method not supported.");
        } catch (Exception e) {
            LOGGER.warn("Exception : " + e.getMessage());
        }
        if (code.equalsIgnoreCase("#")) {
            this.setCodeExpected(false);
        }
    }

    @Override
    public PCPartyInfo getCurrentHuntPartyInfo() {
        // A new object is built on every call; it wraps huntPilotNo, which is null until the hunt
        // connection event has arrived.
        PCPartyInfo hunt = new PCPartyInfo(huntPilotNo, "Hunt Pilot");
        return hunt;
    }

    @Override
    public void callChangedEvent(CallEv[] eventList) {
        // Events in a batch are handled one at a time in array order, so a later event sees the
        // party and state changes made by earlier ones.
        if (eventList != null) {
            for (int i = 0; i < eventList.length; i++) {
                callChangedEvent(eventList[i]);
            }
        } else {
            LOGGER.warn("callChangedEvent() was invoked with a null eventList");
        }
    }

    /**
     * Dispatches on the event ID. The connection events follow one pattern: log, remember the
     * local connection, create or refresh parties, push the new connection state into PCCallState,
     * and broadcast the resulting call state unless it is -1; the terminal connection events
     * change state only for this line's terminal on the local connection.
     */
    @Override
    public void callChangedEvent(CallEv ev) {
        if (ev != null) {
            // The logging block only reads the event; its casts are guarded by instanceof, so
            // events that are not CiscoCallEv or CallCtlEv still log.
            if (LOGGER.isInfoEnabled()) {
                CallCtlEv callCtlEv = null;
                CiscoCallEv ciscoCallEv = null;
                if (ev instanceof CallCtlEv) {
                    callCtlEv = (CallCtlEv) ev;
                }
                if (ev instanceof CiscoCallEv) {
                    ciscoCallEv = (CiscoCallEv) ev;
                }

                LOGGER.log(Level.INFO, "CALL EVENT (" + getName() + ") : " + ev.getClass().getName() + "; Cause: " + JTAPIDecoder.getCause(ev.getCause()) +
                           (callCtlEv == null ? "" : " callCtlCause: " + JTAPIDecoder.getCallCtlCause(callCtlEv.getCallControlCause())) +
                           (ciscoCallEv == null ? " not CiscoCall" : " ciscoCause: " + JTAPIDecoder.getCause(ciscoCallEv.getCiscoCause()) + " " +
                            ciscoCallEv.getCiscoCause() + " " + JTAPIDecoder.getCiscoFeatureReason(ciscoCallEv.getCiscoFeatureReason()) ));
            }

            int eventID = ev.getID();

            CiscoConnection connection;
            int callState;
            TerminalConnection termConn;

            switch (eventID) {

            // Cause 110 on this event sets the creation reason back to NORMAL, which lets events
            // 105 and 206 add remote parties again if it had been UNPARK.
            case 106:

                if (ev.getCause() == 110)
                {
                    this.setCreationReasonCode(PCCallCreationReasonCode.NORMAL);
                }

                connection = (CiscoConnection) ((ConnEv) ev).getConnection();
                if (connection != null) {
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "CALL CONNECTION (" + connection + ") ID: " +
                                   connection.getConnectionID().toString() + " STATE: " +
                                   JTAPIDecoder.getConnectionState(connection.getState()));
                    }

                    if (isLocalConnection(connection)) {
                        populateLocalConnection(connection);        // may be more than 1 conn, we only care about ours

                        createParty(connection);
                    } else {
                        if (LOGGER.isInfoEnabled()) {
                            LOGGER.log(Level.INFO, "Remote connection CALL CONNECTION (" + connection + ") ID: " +
                                       connection.getConnectionID().toString());
                        }

                        createParty(connection);         // may be a conference party

                        updatePartyInfo(connection);
                    }
                }

                // State value 0 is applied to whichever connection the event carries: the local
                // one updates the local state, a remote one its own remote state.
                callState = updateConnState(connection, 0); // update state before
                // broadcasting flurry of party
                // created events

                if (LOGGER.isInfoEnabled()) {
                    LOGGER.log(Level.INFO, "CALL STATE (" + getName() + ") : " + JTAPIDecoder.getCallState(callState));
                }

                if (callState != -1) {
                    broadcastEvent(callState, null);
                }

                break;

            // Only the state (8) is recorded here; no party is created or refreshed for this
            // connection.
            case 110:

                connection = (CiscoConnection) ((ConnEv) ev).getConnection();
                if (connection != null) {
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "CALL CONNECTION (" + connection + ") ID: " +
                                   connection.getConnectionID().toString() + " STATE: " +
                                   JTAPIDecoder.getConnectionState(connection.getState()));
                    }

                    populateLocalConnection(connection);

                    callState = updateConnState(connection, 8);
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "CALL STATE (" + getName() + ") : " + JTAPIDecoder.getCallState(callState));
                    }

                    if (callState != -1) {
                        broadcastEvent(callState, null);
                    }
                }
                break;

            // Failure cause 17 reaches observers as USER_BUSY and any other cause as OTHER, passed
            // as appData with the state event; the cause is read from the ConnFailedEv, not from
            // the Cisco-specific cause.
            case 108:

                ConnFailedEv failedEvent = (ConnFailedEv) ev;
                connection = (CiscoConnection) failedEvent.getConnection();
                if (connection != null) {
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "CALL CONNECTION (" + connection + ") ID: " +
                                   connection.getConnectionID().toString() + " STATE: " +
                                   JTAPIDecoder.getConnectionState(connection.getState()));
                    }

                    populateLocalConnection(connection);

                    callState = updateConnState(connection, 7);
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "CALL STATE (" + getName() + ") : " + JTAPIDecoder.getCallState(callState));
                    }

                    if (callState != -1) {
                        IPCCall.FailureCause cause;
                        switch (failedEvent.getCause()) {
                        case 17:
                            cause = IPCCall.FailureCause.USER_BUSY;
                            break;

                        default:
                            cause = IPCCall.FailureCause.OTHER;
                            break;
                        }

                        broadcastEvent(callState, cause);
                    }
                }
                break;

            // Meta code 130 also refreshes called-party info for the local connection;
            // updatePartyInfo just before changes a party record only when the JTAPI called or
            // calling address matches this connection's address.
            case 109:

                connection = (CiscoConnection) ((ConnEv) ev).getConnection();
                if (connection != null) {
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "CALL CONNECTION (" + connection + ") ID: " +
                                   connection.getConnectionID().toString() + " STATE: " +
                                   JTAPIDecoder.getConnectionState(connection.getState()));
                    }

                    populateLocalConnection(connection);

                    createParty(connection);

                    updatePartyInfo(connection);

                    if (ev.getMetaCode() == 130) {
                        if (isLocalConnection(connection)) {
                            updateCalledPartyInfo(connection);
                        }
                    }

                    callState = updateConnState(connection, 3);
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "CALL STATE (" + getName() + ") : " + JTAPIDecoder.getCallState(callState));
                    }

                    if (callState != -1) {
                        broadcastEvent(callState, null);
                    }
                }
                break;

            // Here the state (4) is pushed before the party is created. For an outgoing call, the
            // value 4 (logged as ALERTING) is broadcast whenever the call state already reads 4 or
            // the call is a hairpin, even when updateConnState returned -1; otherwise only a
            // changed state is broadcast.
            case 203:

                connection = (CiscoConnection) ((ConnEv) ev).getConnection();
                if (connection != null) {
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "CALL CONNECTION (" + connection + ") ID: " +
                                   connection.getConnectionID().toString() + " STATE: " +
                                   JTAPIDecoder.getConnectionState(connection.getState()));
                    }

                    populateLocalConnection(connection);

                    callState = updateConnState(connection, 4);

                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "CALL STATE (" + getName() + ") : " + JTAPIDecoder.getCallState(callState));
                    }

                    createParty(connection);

                    updatePartyInfo(connection);

                    if (isHairpin() == true) {
                        updateCalledPartyInfo(connection);
                    }

                    if (isOutgoingCall() && ((getState() == 4) || isHairpin())) {
                        // trigger the alerting event
                        if (LOGGER.isInfoEnabled()) {
                            LOGGER.log(Level.INFO, "About to broadcast ALERTING event ... ");
                        }
                        broadcastEvent(4, null);
                    } else if (callState != -1) {
                        if (LOGGER.isInfoEnabled()) {
                            LOGGER.log(Level.INFO, "Going to broadcast new state ... " + callState);
                        }
                        broadcastEvent(callState, null);
                    }
                }
                break;

            // The party is created and refreshed before the state (2) is pushed, so any state
            // broadcast here finds the party already recorded.
            case 204:

                connection = (CiscoConnection) ((ConnEv) ev).getConnection();
                if (connection != null) {
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "CALL CONNECTION (" + connection + ") ID: " +
                                   connection.getConnectionID().toString() + " STATE: " +
                                   JTAPIDecoder.getConnectionState(connection.getState()));
                    }

                    populateLocalConnection(connection);

                    createParty(connection);

                    updatePartyInfo(connection);

                    callState = updateConnState(connection, 2);
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "CALL STATE (" + getName() + ") : " + JTAPIDecoder.getCallState(callState));
                    }

                    if (callState != -1) {
                        broadcastEvent(callState, null);
                    }
                }
                break;

            // Only connections whose getState() is 88 or 51 are handled; any other connection is
            // ignored here, including its state.
            case 105:

                connection = (CiscoConnection) ((ConnEv) ev).getConnection();
                if ((connection != null) &&
                    ((connection.getState() == 88) || (connection.getState() == 51))) {
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "CALL CONNECTION (" + connection + ") ID: " +
                                   connection.getConnectionID().toString() + " STATE: " +
                                   JTAPIDecoder.getConnectionState(connection.getState()));
                    }

                    populateLocalConnection(connection);

                    createParty(connection);

                    updatePartyInfo(connection);

                    CiscoAddress addr = (CiscoAddress) connection.getAddress();
                    PCPartyInfo party = null;
                    // local connection
                    if (line.getAddress().equals(addr) && parties.size() != 1) {
                        party = getPartyByConnection(connection);
                        if (party == null) {
                            party = addPartyByConnection(connection,
                                                         !isBeingRemotelyAttendedTransferred || !isBeingConferenced );
                        }
                    } else {
                        // With feature reason 10, as the log messages state, the call is being
                        // unparked: if a parked-at party is known, the new party replaces it in
                        // one CALL_PARTY_CHANGED and is added without its own notification;
                        // otherwise it is added with a notification as a returning conference
                        // party. Both paths clear the park infos.
                        if (((CiscoCallEv) ev).getCiscoFeatureReason() == 10) {
                            if (parkedAtPartyInfo != null) {
                                party = getPartyByConnection(connection);
                                if (party == null) {
                                    party = addPartyByConnection(connection, partyContext,
                                                                 false);
                                }
                                broadcastEvent(CALL_PARTY_CHANGED, new PCPartyInfo[] {
                                                   parkedAtPartyInfo, party });
                                parkedAtPartyInfo = null;
                                parkingPartyInfo = null;
                                LOGGER.debug("2-party call unparked. Parking and parkedAt parties cleared");
                            } else { // conference party unparked
                                party = getPartyByConnection(connection);
                                if (party == null) {
                                    party = addPartyByConnection(connection, partyContext,
                                                                 true);
                                }
                                parkedAtPartyInfo = null;
                                parkingPartyInfo = null;
                                LOGGER.debug("Conference unparked. Parking and parkedAt parties cleared");
                            }
                        }
                        else if(getCreationReasonCode() != PCCallCreationReasonCode.UNPARK)
                        {
                            // When the call was created with reason UNPARK, no party is added for
                            // a remote connection and party stays null.
                            party = getPartyByConnection(connection);
                            if (party == null) {
                                party = addPartyByConnection(connection, partyContext,
                                                             !isBeingRemotelyAttendedTransferred || !isBeingConferenced );
                            }
                        }
                        // The context is single-use: it is cleared after any connection that takes
                        // this branch, whether or not a party was added with it.
                        partyContext = null;
                    }
                    callState = updateConnState(connection, 5);
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "CALL STATE (" + getName() + ") : " + JTAPIDecoder.getCallState(callState));
                    }

                    // During a remote attended transfer no state is broadcast; a remote party
                    // whose number differs from the removed party's, or any remote party before
                    // one was removed, becomes the added party. Without a transfer, only a changed
                    // state (not -1) is broadcast.
                    if (isBeingRemotelyAttendedTransferred) {
                        if (!isLocalConnection(connection) &&
                            ( transferRemovedPartyInfo == null ||
                              !transferRemovedPartyInfo.getPhoneNumber().equals(connection.getAddress().toString()) ) ) {
                            transferAddedPartyInfo = party; // get new party being transferred
                        }
                    }
                    else if (callState != -1) {
                        broadcastEvent(callState, null);
                    }
                    LOGGER.log(Level.INFO, "Original called party is " + origCalledPartyInfo );
                }
                break;

            // Cisco cause 507 is passed to observers as a true ccmFailure Boolean in appData with
            // the state event.
            case 205:

                connection = (CiscoConnection) ((ConnEv) ev).getConnection();
                if (connection != null) {
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "CALL CONNECTION (" + connection + ") ID: " +
                                   connection.getConnectionID().toString() + " STATE: " +
                                   JTAPIDecoder.getConnectionState(connection.getState()));
                    }

                    // determine if CCMFailure
                    Boolean ccmFailure = false;
                    if (ev instanceof CiscoCallEv) {
                        CiscoCallEv ciscoCallEv = (CiscoCallEv) ev;
                        if (ciscoCallEv.getCiscoCause() == 507) {
                            ccmFailure = true;
                        }
                    }

                    populateLocalConnection(connection);

                    // handling for disposing party from  nascentParties
                    PCPartyInfo pi = nascentParties.remove(connection);
                    if (pi != null) {
                        LOGGER.log(Level.INFO, "PARTY: " + pi + " REMOVED FROM NASCENT PARTIES. " +
                                   "CALL CONNECTION (" + connection + ") ID: " +
                                   connection.getConnectionID().toString());
                    }

                    else { // handling for disposing party from parties
                        // Call control cause 209 counts the announced party as parked and resets
                        // the creation reason before the removal, so removePartyByConnection
                        // already sees the raised count. Example: with two parties, one leaving
                        // with cause 209 leaves 1 party and 1 parked, a total of 2, so the removal
                        // is broadcast at once.
                        if (((CallCtlEv) ev).getCallControlCause() == 209)
                        {
                            this.creationReason = PCCallCreationReasonCode.NORMAL;
                            numParkedParties++;
                            if (LOGGER.isDebugEnabled()) {
                                LOGGER.debug("Number of parked parties: " + numParkedParties);
                            }
                        }
                        pi = removePartyByConnection(connection, ((CiscoCallEv) ev).getCiscoFeatureReason());
                    }
                    // The removed party becomes the parking party only when this is the first park
                    // and exactly one party remains; event 212 later pairs it with the parked-at
                    // party.
                    if (((CallCtlEv) ev).getCallControlCause() == 209 && numParkedParties == 1 && parties.size() == 1) {
                        // make sure party that is being "parked" from is still there.
                        parkingPartyInfo = pi;
                        if (LOGGER.isDebugEnabled()) {
                            LOGGER.debug("Parking party set to " + parkingPartyInfo);
                        }
                    }
                    callState = updateConnState(connection, 6);
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "CALL STATE (" + getName() + ") : " + JTAPIDecoder.getCallState(callState));
                    }

                    // While a remote attended transfer runs, the removed party is kept for pairing
                    // with the added party when the transfer ends, instead of broadcasting the
                    // state.
                    if (isBeingRemotelyAttendedTransferred) {
                        transferRemovedPartyInfo = pi; // get old party being transferred from
                        if (LOGGER.isDebugEnabled()) {
                            LOGGER.debug("Transfer Removed Party set to: " + transferRemovedPartyInfo);
                        }
                    } else if (callState != -1) {
                        broadcastEvent(callState, ccmFailure);
                    }
                    // When the resulting call state is 7 the line is asked to drop this JTAPI
                    // call.
                    if (callState == 7) {
                        line.removeCall(ciscoCall);
                    }
                }
                break;

            // Mirrors event 105 but selects the unpark handling on call control cause 209 instead
            // of feature reason 10, and first lowers numParkedParties when a parked party comes
            // back.
            case 206:

                connection = (CiscoConnection) ((ConnEv) ev).getConnection();
                if ((connection != null) &&
                    ((connection.getState() == 88) || (connection.getState() == 51))) {
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "CALL CONNECTION (" + connection + ") ID: " +
                                   connection.getConnectionID().toString() + " STATE: " +
                                   JTAPIDecoder.getConnectionState(connection.getState()));
                    }

                    CallCtlEv callCtlEv = (CallCtlEv) ev;
                    if (callCtlEv.getCallControlCause() == 209) {
                        // The count drops only when it is positive, the call was not created as
                        // UNPARK, and the local connection state currently reads 5 or 9, so it
                        // never goes below zero on this path.
                        if (numParkedParties > 0 &&
                            PCCallCreationReasonCode.UNPARK != creationReason &&
                            (((PCCallState) state).getLocalConnState().get() == 5 ||
                             ((PCCallState) state).getLocalConnState().get() == 9)) {
                            numParkedParties--;
                            if (LOGGER.isDebugEnabled())
                            {
                                LOGGER.debug("Number of parked parties: " + numParkedParties);
                            }
                        }
                    }

                    populateLocalConnection(connection);

                    createParty(connection);

                    updatePartyInfo(connection);

                    CiscoAddress addr = (CiscoAddress) connection.getAddress();
                    PCPartyInfo party = null;
                    // local connection
                    if (line.getAddress().equals(addr) && parties.size() != 1) {
                        party = getPartyByConnection(connection);
                        if (party == null) {
                            party = addPartyByConnection(connection,
                                                         !isBeingRemotelyAttendedTransferred || !isBeingConferenced );
                        }
                    } else {
                        if (((CallCtlEv) ev).getCallControlCause() == 209) {
                            if (parkedAtPartyInfo != null) {
                                party = getPartyByConnection(connection);
                                if (party == null) {
                                    party = addPartyByConnection(connection, partyContext,
                                                                 false);
                                }
                                broadcastEvent(CALL_PARTY_CHANGED, new PCPartyInfo[] {
                                                   parkedAtPartyInfo, party });
                                parkedAtPartyInfo = null;
                                parkingPartyInfo = null;
                                LOGGER.debug("2-party call unparked. Parking and parkedAt parties cleared");
                            } else { // conference party unparked
                                party = getPartyByConnection(connection);
                                if (party == null) {
                                    party = addPartyByConnection(connection, partyContext,
                                                                 true);
                                }
                                parkedAtPartyInfo = null;
                                parkingPartyInfo = null;
                                LOGGER.debug("Conference unparked. Parking and parkedAt parties cleared");
                            }
                        }
                        else if(getCreationReasonCode() != PCCallCreationReasonCode.UNPARK)
                        {
                            party = getPartyByConnection(connection);
                            if (party == null) {
                                party = addPartyByConnection(connection, partyContext,
                                                             !isBeingRemotelyAttendedTransferred || !isBeingConferenced );
                            }
                        }
                        else
                        {
                            // A remote connection on a call created with UNPARK adds no party, and
                            // the creation reason goes back to NORMAL so the next such connection
                            // is added as usual.
                            this.setCreationReasonCode(PCCallCreationReasonCode.NORMAL);
                        }
                        partyContext = null;
                    }
                    callState = updateConnState(connection, 5);
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "CALL STATE (" + getName() + ") : " + JTAPIDecoder.getCallState(callState));
                    }

                    if (isBeingRemotelyAttendedTransferred) {
                        if (!isLocalConnection(connection) &&
                            ( transferRemovedPartyInfo == null ||
                              !transferRemovedPartyInfo.getPhoneNumber().equals(connection.getAddress().toString()) ) ) {
                            transferAddedPartyInfo = party; // get new party being transferred
                        }
                    }
                    else if (callState != -1) {
                        broadcastEvent(callState, null);
                    }
                    LOGGER.log(Level.INFO, "Original called party is " + origCalledPartyInfo );
                }
                break;

            // The terminal connection must belong to localConnection, so this takes effect only
            // after a connection event has set localConnection.
            case 116:

                termConn = ((TermConnEv) ev).getTerminalConnection();
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.log(Level.INFO, "TERMINAL CONNECTION: " + termConn);
                }
                if (termConn != null && termConn.getConnection() == localConnection) {
                    if (isLocalTerminalConnection(termConn))
                    {
                        // Releases the Latch that getNotificationExecutor supplied to this call's
                        // named executor, then records the terminal connection; the assignment
                        // must come before updateTermConnState, which accepts only the reference
                        // equal to localTerminalConn and returns -1 otherwise. The resulting state
                        // is not broadcast here.
                        LOGGER.debug("Releasing lock for call event queue.");
                        ((NamedQueuedExecutor)getNotificationExecutor()).getSync().release();
                        localTerminalConn = (CiscoTerminalConnection) termConn;

                        updateTermConnState(((TermConnEv) ev).getTerminalConnection(), 0);
                    }
                }
                break;

            // Local terminal connection state 2; a resulting call state of 7 also drops the call
            // from the line.
            case 118:

                termConn = ((TermConnEv) ev).getTerminalConnection();
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.log(Level.INFO, "TERMINAL CONNECTION: " + termConn);
                }
                if (termConn != null && termConn.getConnection() == localConnection) {
                    if (isLocalTerminalConnection(termConn)) {
                        callState = updateTermConnState(((TermConnEv) ev).getTerminalConnection(), 2);
                        if (LOGGER.isInfoEnabled()) {
                            LOGGER.log(Level.INFO, "CALL STATE (" + getName() + ") : " + JTAPIDecoder.getCallState(callState));
                        }
                        if (callState != -1) {
                            broadcastEvent(callState, null);
                        }
                        if (callState == 7) {
                            line.removeCall(ciscoCall);
                        }
                    }
                }
                break;

            // On this line's terminal the local terminal connection state becomes 3. On another
            // terminal of a hairpin call, the current called party is announced as added and state
            // 5 is broadcast without going through PCCallState; the cast requires a hairpin call
            // to be a PCOutgoingCall.
            case 219:
                termConn = ((TermConnEv) ev).getTerminalConnection();
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.log(Level.INFO, "TERMINAL CONNECTION: " + termConn);
                }
                if (termConn != null && termConn.getConnection() == localConnection) {
                    if (isLocalTerminalConnection(termConn)) {
                        callState = updateTermConnState(((TermConnEv) ev).getTerminalConnection(), 3);
                        if (LOGGER.isInfoEnabled()) {
                            LOGGER.log(Level.INFO, "CALL STATE (" + getName() + ") : " + JTAPIDecoder.getCallState(callState));
                        }
                        if (callState != -1) {
                            broadcastEvent(callState, null);
                        }
                    } else if (isHairpin()) {
                        if (LOGGER.isInfoEnabled()) {
                            LOGGER.log(Level.INFO, "Hairpin ... ");
                        }
                        broadcastEvent(CALL_PARTY_ADDED, ((PCOutgoingCall) this).getCurrentCalledPartyInfo());
                        broadcastEvent(5, null);
                    }
                }
                break;

            case 216:
                // The local terminal connection is held: terminal connection state 4 gives call state 6.
                termConn = ((TermConnEv) ev).getTerminalConnection();
                if (termConn != null && termConn.getConnection() == localConnection && isLocalTerminalConnection(termConn)) {
                    callState = updateTermConnState(termConn, 4);
                    if (callState != -1) {
                        broadcastEvent(callState, null);
                    }
                }
                break;

            // The parked-at party is made a nascent record for the park connection and is not
            // moved into parties here. If the parking party from event 205 is known, the two are
            // announced as one CALL_PARTY_CHANGED and the parking party is cleared, while
            // parkedAtPartyInfo stays for the unpark or reversal events.
            case 212:

                connection = (CiscoConnection) ((ConnEv) ev).getConnection();
                if (connection != null) {
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "CALL CONNECTION (" + connection + ") ID: " +
                                   connection.getConnectionID().toString() + " STATE: " +
                                   JTAPIDecoder.getConnectionState(connection.getState()));
                    }

                    populateLocalConnection(connection);
                    parkedAtPartyInfo = createParty(connection);
                    if (parkingPartyInfo != null && parkedAtPartyInfo != null) {
                        broadcastEvent(CALL_PARTY_CHANGED, new PCPartyInfo[] {
                                           parkingPartyInfo, parkedAtPartyInfo });
                        if (LOGGER.isInfoEnabled()) {
                            LOGGER.info("CALL (" + getName() + ") has been parked by " + parkingPartyInfo + " at " + parkedAtPartyInfo);
                        }
                        parkingPartyInfo = null;
                        LOGGER.debug("Parking party cleared");
                    } else if (LOGGER.isInfoEnabled()) {
                        String msg = null;
                        if (parkingPartyInfo == null) {
                            msg = "Parking party is null.";
                        } else if (parkedAtPartyInfo == null) {
                            msg = "Parked-at party is null.";
                        }

                        LOGGER.info("CALL (" + getName() + ") parked. No callback invoked. " + msg);
                    }

                    callState = updateConnState(connection, 9);
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "CALL STATE (" + getName() + ") : " + JTAPIDecoder.getCallState(callState));
                    }

                    if (callState != -1) {
                        broadcastEvent(callState, null);
                    }
                }
                break;

            // With call control cause 209 and a known parked-at party, the call is taken as park
            // reversed: the parked-at party is swapped for this connection's party in
            // CALL_PARTY_CHANGED, numParkedParties drops by one, and both park infos are cleared.
            case 211:
                connection = (CiscoConnection) ((ConnEv) ev).getConnection();
                if (connection != null) {
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "CALL CONNECTION (" + connection + ") ID: " +
                                   connection.getConnectionID().toString() + " STATE: " +
                                   JTAPIDecoder.getConnectionState(connection.getState()));
                    }

                    PCPartyInfo party = createParty(connection);
                    updatePartyInfo(connection);  // createParty() doesn't copy over JTAPI partyinfo settings

                    if (isHairpin() == true) {
                        updateCalledPartyInfo(connection);
                    }

                    CallCtlEv callCtlEv = (CallCtlEv) ev;
                    if (callCtlEv.getCallControlCause() == 209) {
                        if (parkedAtPartyInfo != null && party != null) {
                            numParkedParties--;
                            if (LOGGER.isDebugEnabled())
                            {
                                LOGGER.debug("Number of parked parties: " + numParkedParties);
                            }
                            broadcastEvent(CALL_PARTY_CHANGED, new PCPartyInfo[] {
                                               parkedAtPartyInfo, party });
                            if (LOGGER.isInfoEnabled()) {
                                LOGGER.info("CALL (" + getName() + ") has been park reversed at " + party);
                            }
                            // An incoming call whose park is reversed also yields a new outgoing
                            // call object for the reminder, announced with CALL_CHANGED and
                            // appData of that call and TRUE.
                            if (!isOutgoingCall()) {
                                PCOutgoingCall outCall = this.createCallForParkReminder();
                                broadcastEvent(CALL_CHANGED, new Object[] {
                                                   outCall, Boolean.TRUE });
                            }
                            parkedAtPartyInfo = null;
                            parkingPartyInfo = null;
                            LOGGER.debug("Parking and parkedAt parties cleared");
                        }
                    }
                }
                break;

                // Local terminal connection state 5; the ccmFailure flag is true for Cisco cause
                // 507 or when the terminal's getState() is 0.
                case 215:
                    termConn = ((TermConnEv) ev).getTerminalConnection();
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "TERMINAL CONNECTION: " + termConn);
                    }
                    if (termConn != null && termConn.getConnection() == localConnection) {
                        if (isLocalTerminalConnection(termConn)) {
                            callState = updateTermConnState(((TermConnEv) ev).getTerminalConnection(), 5);
                            if (LOGGER.isInfoEnabled()) {
                                LOGGER.log(Level.INFO, "CALL STATE (" + getName() + ") : " + JTAPIDecoder.getCallState(callState));
                            }

                            // determine if CCMFailure
                            Boolean ccmFailure = false;
                            if (ev instanceof CiscoCallEv) {
                                CiscoCallEv ciscoCallEv = (CiscoCallEv) ev;
                                if (ciscoCallEv.getCiscoCause() == 507 ||
                                    ((CiscoTerminal) termConn.getTerminal()).getState() == 0) {
                                    ccmFailure = true;
                                }
                            }

                            Integer strCallID = null;
                            if (callState != -1) {
                                // With feature reason 10, CALL_PARKED goes out before the state
                                // event, carrying the DN that park() stored under this
                                // connection's ID, or null when none was stored.
                                if (((CiscoCallEv) ev).getCiscoFeatureReason() == 10)
                                {
                                    int callID = ((CiscoConnection) termConn.getConnection()).getConnectionID().intValue();
                                    strCallID = new Integer(callID);
                                    String parkDN = PCProvider.getProvider().getParkedDN(strCallID);
                                    if (LOGGER.isInfoEnabled()) {
                                        if (parkDN == null) {
                                            LOGGER.info("No parked call w/ ID: " + callID);
                                        } else {
                                            LOGGER.info("Found parked call w/ ID: " + callID + ", parked at " + parkDN);
                                        }
                                    }

                                    broadcastEvent(CALL_PARKED, parkDN);
                                }

                                broadcastEvent(callState, ccmFailure);
                            }
                            // At call state 7 the stored DN is removed and the call is dropped
                            // from the line; strCallID is set only when feature reason 10 was
                            // seen, otherwise null is passed to removeParkedDN.
                            if (callState == 7) {
                                PCProvider.getProvider().removeParkedDN(strCallID);
                                line.removeCall(ciscoCall);
                            }
                        }
                    }
                    break;

         // JTAPI event
            case 1073754118:
                isBeingRemotelyAttendedTransferred = true;

                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("CALL (" + getName() + ") is being transferred");
                }

                break;

            // Closes the window: when both a removed and an added party were captured they are
            // announced together and cleared, otherwise nothing is sent and any single captured
            // info is kept. The flag is reset in both cases.
            case 1073754117:
                if ((transferRemovedPartyInfo != null) && (transferAddedPartyInfo != null)) {
                    broadcastEvent(CALL_PARTY_CHANGED, new PCPartyInfo[] {
                                       transferRemovedPartyInfo, transferAddedPartyInfo });
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("CALL (" + getName() + ") has completed transfer. " +
                                     transferRemovedPartyInfo + " changed to " + transferAddedPartyInfo);
                    }
                    transferAddedPartyInfo = null;
                    transferRemovedPartyInfo = null;
                } else if (LOGGER.isInfoEnabled()) {
                    String msg = null;
                    if (transferRemovedPartyInfo == null) {
                        msg = "Removed party is null.";
                    } else if (transferAddedPartyInfo == null) {
                        msg = "Added party is null.";
                    }

                    LOGGER.debug("CALL (" + getName() + ") has completed transfer. " +
                                 "No callback invoked. " + msg);
                }

                isBeingRemotelyAttendedTransferred = false;
                break;

            // Hands the calls listed in the CiscoConferenceStartEv to the line; this call's own
            // state is not changed.
            case 1073754115:
                getLine().setCallsBeingConferenced(((CiscoConferenceStartEv) ev).getConferencedCalls());
                break;

            // Marks the call as waiting for a code and raises CODE_REQUESTED for the PCCall the
            // line holds for the event's call, with appData of that call, FALSE and
            // FeatureReasonCode.FAC. It uses super.broadcastEvent, so it bypasses the hold-back in
            // this class's broadcastEvent even before the first state event.
            case 1073754119:
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.log(Level.INFO, "FAC/CMC required");
                }
                CiscoToneChangedEv tcEv = (CiscoToneChangedEv) ev;
                this.setCodeExpected(true);
                PCCall pcCall = (PCCall) line.findCall((CallControlCall) tcEv.getCall());
                if (pcCall != null) {
                    Object appData[] = new Object[] {pcCall, Boolean.FALSE, FeatureReasonCode.FAC};
                    super.broadcastEvent(CODE_REQUESTED, appData);
                }
                break;

            // Both calls are looked up on the line. With the original known, the task runs at once
            // if the surviving call is known too and is queued on the line otherwise; with the
            // original unknown the event is only logged and dropped.
            case 1073754120:

                CiscoCallChangedEv cccEv = (CiscoCallChangedEv) ev;
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("CALL CHANGED FROM (" + cccEv.getOriginalCall() + ") TO (" + cccEv.getSurvivingCall() + ")");
                }

                // we might not get this event when two new calls are in the process of being added
                PCCall originalCall = (PCCall) line.findCall(cccEv.getOriginalCall());
                PCCall survivingCall = (PCCall) line.findCall(cccEv.getSurvivingCall()); // and we may not
                // have received
                // the new surviving call
                // yet

                // create a task for broadcasting call chagned event
                CallChangedEventBroadcastTask task = new CallChangedEventBroadcastTask(this, cccEv);

                // we are assuming that state blank/idle to conn blank/unknown transition happens before we get
                // the ciscomigratecall event, so at this point we should know of the call
                if (originalCall != null) {
                    // If original and surviving calls are known, execute the task right away.
                    // Otherwise queue it on the line.
                    if (cccEv.getSurvivingCall() == null || survivingCall == null) {
                        LOGGER.debug("Queuing task of broadcasting CallChanged event.");
                        getLine().addCallChangedEventBroadcastTask(task);
                    } else {
                        LOGGER.debug("Broadcasting CallChanged event right away.");
                        task.execute();
                    }
                } else {
                    LOGGER.debug("Original call is null");
                }

                break;

            // Records the hunt connection's address as huntPilotNo for getCurrentHuntPartyInfo.
            case 1073766402:
                CiscoHuntConnection huntConnection = (CiscoHuntConnection) ((ConnEv) ev).getConnection();
                if (huntConnection != null) {
                    LOGGER.info("HUNT CALL CONNECTION (" + huntConnection + ") ID: " +
                                huntConnection.getConnectionID().toString());
                    huntPilotNo = huntConnection.getAddress().toString();
                }
                break;

            default:
                break;
            }
        }
    }

    /**
     * Builds a separate outgoing call object over the same JTAPI call for the park reminder. It
     * shares this call's connections and both party maps by reference, so party changes through
     * either object show in both, but it gets its own PCOutgoingCallState seeded with this call's
     * current local connection and terminal connection states.
     */
    private PCOutgoingCall createCallForParkReminder() {
        PCOutgoingCall outCall = new PCOutgoingCall(ciscoCall, line);
        outCall.setCreationReasonCode(PCCallCreationReasonCode.PARK_REMINDER);
        outCall.ciscoCall = ciscoCall;
        outCall.localConnection = localConnection;
        outCall.localTerminalConn = localTerminalConn;
        outCall.line = line;
        outCall.nascentParties = nascentParties;
        outCall.parties = parties;

        // A fresh state object is needed before updateConnState and updateTermConnState, which
        // cast state to PCCallState; the terminal update takes effect because localTerminalConn
        // was copied above and so matches by identity.
        outCall.state = new PCOutgoingCallState();
        //Setting the connection state and terminal connection state for the outgoing call.
        outCall.updateConnState(localConnection,
        ((PCCallState) state).getLocalConnState().
        get());
        outCall.updateTermConnState(localTerminalConn,
        ((PCCallState) state).getLocalTermConnState().
        get());

        CiscoPartyInfo calledPI = ciscoCall.getCurrentCalledPartyInfo();
        if (LOGGER.isInfoEnabled() && calledPI != null) {
            LOGGER.log(Level.INFO, "Current JTAPI Called PartyInfo= " +
                       "Addr=" + calledPI.getAddress() +
                       " AddrPI=" + calledPI.getAddressPI() +
                       " DispName=" + calledPI.getDisplayName() +
                       " DispNamePI=" + calledPI.getDisplayNamePI() +
                       " Unicode=" + calledPI.getUnicodeDisplayName() +
                       " locale=" + calledPI.getlocale() + "\n"
                      );
        }
        // Original and current called infos point to one new object built from JTAPI's current
        // called party; the calling side below is filled the same way.
        if (calledPI != null) {
            outCall.origCalledPartyInfo = outCall.currCalledPartyInfo = new PCPartyInfo(calledPI);
        }

        CiscoPartyInfo callingPI = ciscoCall.getCurrentCallingPartyInfo();
        if (LOGGER.isInfoEnabled() && callingPI != null) {
            LOGGER.log(Level.INFO, "Current JTAPI Calling PartyInfo= "
                       + "Addr=" + callingPI.getAddress() +
                       " AddrPI=" + callingPI.getAddressPI() +
                       " DispName=" + callingPI.getDisplayName() +
                       " DispNamePI=" + callingPI.getDisplayNamePI() +
                       " Unicode=" + callingPI.getUnicodeDisplayName() +
                       " locale=" + callingPI.getlocale() + "\n"
                      );
        }
        if (callingPI != null) {
            outCall.origCallingPartyInfo = outCall.currCallingPartyInfo = new PCPartyInfo(callingPI);
        }

        // The new call starts with no park infos, and its executor is looked up by the same name
        // as this call's queue.
        outCall.parkingPartyInfo = null;
        outCall.parkedAtPartyInfo = null;
        NamedQueuedExecutor.setExecutor(outCall, NamedQueuedExecutor.getExecutor(PCCall.PCCALL_THREADNAME +
        this.getName(), this));
        return outCall;
    }

    private boolean isLocalConnection(CiscoConnection connection) {
        // Compares addresses only, so it cannot tell two terminals on the same address apart;
        // terminal-level checks use isLocalTerminalConnection.
        return getLine().getAddress().equals(connection.getAddress());
    }

    private void populateLocalConnection(CiscoConnection conn) {
        // Only the first matching connection is kept; later local connections leave
        // localConnection unchanged.
        if (isLocalConnection(conn) && localConnection == null) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.log(Level.INFO, "Local connection set to CALL CONNECTION (" + conn + ") ID: " +
                           conn.getConnectionID().toString());
            }
            localConnection = conn;
        }
    }

    private boolean isLocalTerminalConnection(TerminalConnection tc) {
        // Matches by terminal name against the line device's terminal.
        return tc.getTerminal().getName().equals(line.getDevice().getTerminal().getName());
    }

    /**
     * Returns the existing record from parties, then from nascentParties, and only otherwise makes
     * a new nascent record holding the connection's address string, so repeated calls for one
     * connection return the same object.
     */
    private PCPartyInfo createParty(CiscoConnection connection) {
        PCPartyInfo pi = parties.get(connection);
        if (pi != null) {
            return pi;
        } else {
            pi = nascentParties.get(connection);
            if (pi != null) {
                return pi;
            } else {
                pi = new PCPartyInfo(connection.getAddress().toString(), null);
                nascentParties.put(connection, pi);
                if(LOGGER.isInfoEnabled()) {
                    LOGGER.log(Level.INFO, "PARTY: " + pi + " ADDED TO NASCENT PARTIES. " +
                                           "CALL CONNECTION (" + connection + ") ID: " +
                                           connection.getConnectionID().toString());
                }
                return pi;
            }
        }
    }

    /**
     * Same lookup order as createParty without creating anything; null when the connection has no
     * record.
     */
    private PCPartyInfo findParty(CiscoConnection connection) {
        PCPartyInfo pi = parties.get(connection);
        if (pi != null) {
            return pi;
        }
        return nascentParties.get(connection);
    }

    /** Update local party information with information from the JTAPI CiscoPartyInfo */
    private void updatePartyInfo(CiscoConnection connection) {
        updateCalledPartyInfo(connection);
        updateCallingPartyInfo(connection);

    }

    /**
     * A party record is overwritten from JTAPI's current called party only when that party's
     * address name equals this connection's, and it then becomes currCalledPartyInfo; otherwise a
     * currCalledPartyInfo with the same number is refreshed in place. Example: connection 5001
     * with JTAPI called 5001 updates and promotes the 5001 record, while connection 5002 with
     * JTAPI called 5001 only refreshes the current 5001 record.
     */
    private void updateCalledPartyInfo(CiscoConnection connection) {

        CiscoPartyInfo cpi = ciscoCall.getCurrentCalledPartyInfo();
        if (LOGGER.isInfoEnabled() && cpi != null) {
            LOGGER.log(Level.INFO, "Current JTAPI Called PartyInfo= " +
                       "Addr=" + cpi.getAddress() +
                       " AddrPI=" + cpi.getAddressPI() +
                       " DispName=" + cpi.getDisplayName() +
                       " DispNamePI=" + cpi.getDisplayNamePI() +
                       " Unicode=" + cpi.getUnicodeDisplayName() +
                       " locale=" + cpi.getlocale() + "\n"
                      );
        }

        PCPartyInfo pi = findParty(connection);
        if (pi != null && cpi != null &&
            cpi.getAddress().getName().equals(connection.getAddress().getName()) ) {
            pi.update(cpi);
            pi.setContext(partyContext);
            if (LOGGER.isInfoEnabled()) {
                LOGGER.log(Level.INFO, "Current called party info set to " + pi);
            }
            currCalledPartyInfo = pi;
        } else if ( currCalledPartyInfo != null && cpi != null &&
            currCalledPartyInfo.getPhoneNumber().equals(cpi.getAddress().getName()) ) {
            LOGGER.info("Updating current called party display name");
            currCalledPartyInfo.update(cpi);
        }

        // The original is fixed on the first run that has a current value; while
        // currCalledPartyInfo is null this copies null and tries again next time.
        if (origCalledPartyInfo == null) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.log(Level.INFO, "Original called party info set to " + currCalledPartyInfo);
            }
            origCalledPartyInfo = currCalledPartyInfo;
        }
    }

    /**
     * Same matching rules as updateCalledPartyInfo, applied to JTAPI's current calling party and
     * the calling fields.
     */
    private void updateCallingPartyInfo(CiscoConnection connection) {
        CiscoPartyInfo cpi = ciscoCall.getCurrentCallingPartyInfo();
        if (LOGGER.isInfoEnabled() && cpi != null) {
            LOGGER.log(Level.INFO, "Current JTAPI Calling PartyInfo= "
                       + "Addr=" + cpi.getAddress().getName() +
                       " AddrPI=" + cpi.getAddressPI() +
                       " DispName=" + cpi.getDisplayName() +
                       " DispNamePI=" + cpi.getDisplayNamePI() +
                       " Unicode=" + cpi.getUnicodeDisplayName() +
                       " locale=" + cpi.getlocale() + "\n"
                      );
        }

        PCPartyInfo pi = findParty(connection);
        if (pi != null && cpi != null &&
            cpi.getAddress().getName().equals(connection.getAddress().getName()) ) {
            pi.update(cpi);
            pi.setContext(partyContext);
            if (LOGGER.isInfoEnabled()) {
                LOGGER.log(Level.INFO, "Current calling party info set to " + pi);
            }
            currCallingPartyInfo = pi;
        } else if ( currCallingPartyInfo != null && cpi != null &&
            currCallingPartyInfo.getPhoneNumber().equals(cpi.getAddress().getName()) ) {
            LOGGER.info("Updating current calling party display name");
            currCallingPartyInfo.update(cpi);
        }

        if (origCallingPartyInfo == null) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.log(Level.INFO, "Original calling party info set to " + currCallingPartyInfo);
            }
            origCallingPartyInfo = currCallingPartyInfo;
        }
    }

    /**
     * Looks only at announced parties; a nascent or unknown connection gives null, and callers
     * then use addPartyByConnection.
     */
    PCPartyInfo getPartyByConnection(CiscoConnection connection) {
        return parties.get(connection);
    }

    /**
     * Adds with a null context.
     */
    PCPartyInfo addPartyByConnection(CiscoConnection connection, boolean notify) {
        return addPartyByConnection(connection, null, notify);
    }

    /**
     * Finds the record to announce in this order: the nascent record, an existing announced
     * record, then for an outgoing call the original calling party if its number matches, or for
     * an incoming call the original called and then original calling party, and finally a new
     * record with null fields and the given context. Example: an incoming call's connection whose
     * number equals origCalledPartyInfo's reuses that object and keeps its earlier display data.
     */
    PCPartyInfo addPartyByConnection(CiscoConnection connection, PCPartyContext context, boolean notify) {
        PCPartyInfo party = nascentParties.remove(connection);
        if (party == null) {
            party = parties.get(connection);
        }
        if (party == null) {
            // determine party name
            String phoneNumber = connection.getAddress().getName();
            if (isOutgoingCall()) {
                if (origCallingPartyInfo != null && phoneNumber.equals(origCallingPartyInfo.getPhoneNumber())) {
                    party = origCallingPartyInfo;
                }
            } else {
                if (origCalledPartyInfo != null &&
                    phoneNumber.equals(origCalledPartyInfo.getPhoneNumber())) {
                    party = origCalledPartyInfo;
                } else if (origCallingPartyInfo != null &&
                           phoneNumber.equals(origCallingPartyInfo.getPhoneNumber())) {
                    party = origCallingPartyInfo;
                }
            }
        }
        if (party == null) {
            party = new PCPartyInfo((String) null, (String) null, context);
        }

        if (LOGGER.isInfoEnabled()) {
            LOGGER.log(Level.INFO, "Adding Party " + party + " from Connection " + connection);
        }

        // The record is stored before notifying, so observers reacting to CALL_PARTY_ADDED already
        // see it in getParties and isConference.
        parties.put(connection, party);
        nascentParties.remove(connection);

        if (notify) {
            broadcastEvent(CALL_PARTY_ADDED, party);
        }

        LOGGER.info(dumpAllPartyInfo());
        if (LOGGER.isInfoEnabled()) {
            LOGGER.log(Level.INFO, "Call " + getName() + " is conference??? " + isConference());
        }

        return party;
    }

    /**
     * Removes an announced party and picks the notification from the remaining parties plus
     * numParkedParties: a total of 2 or more, or feature reason 3, 4, 5, 6 or 21, broadcasts at
     * once; a total of 1 defers to a timer task; 0 suppresses it. Example: parties dropping from 3
     * to 2 with none parked broadcasts, from 2 to 1 defers. A connection with no announced party
     * returns null and changes nothing.
     */
    PCPartyInfo removePartyByConnection(CiscoConnection connection, int featureReason) {
        PCPartyInfo party = null;
        party = parties.remove(connection);
        if (party != null) {
            if (LOGGER.isInfoEnabled())
            {
                LOGGER.log(Level.INFO, "Removing Party " + party + " from Connection " + connection + ". Feature reason: " + featureReason + ". Number of parties: " + parties.size() + " Number of parked parties: " + numParkedParties);
            }
            if (!(parties.size() + numParkedParties < 2) || featureReason == 6 ||
                featureReason == 5 ||
                featureReason == 4 ||
                featureReason == 3 ||
                featureReason == 21) {
                LOGGER.debug("Broadcasting party removal");
                broadcastEvent(CALL_PARTY_REMOVED, party);
            } else if(parties.size() + numParkedParties == 1){
                LOGGER.debug("Scheduled timer for party removal notification");
                // Each deferred removal gets its own task on the shared timer, since a TimerTask
                // instance can be scheduled only once.
                partyRemovalNotificationTimer.scheduleAtFixedRate(new PartyRemovalNotificationTask(party), PARTY_REMOVAL_NOTIFICATION_POLLING_INTERVAL, PARTY_REMOVAL_NOTIFICATION_POLLING_INTERVAL);
            }
            else
            {
                LOGGER.debug("Suppressing party removal notification");
            }

            LOGGER.info(dumpAllPartyInfo());

            // if party that got removed was the current party
            if (isOutgoingCall() && party.equals(currCalledPartyInfo)) {
                currCalledPartyInfo = getNextParty(); // change contextual party to the next possible party
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Setting current called party to: " + currCalledPartyInfo);
                }
            }
        }

        if (LOGGER.isInfoEnabled()) {
            LOGGER.log(Level.INFO, "Call " + getName() + " is conference??? " + isConference());
        }

        return party;

    }

    /**
     * Returns whichever party the HashMap iterator yields first, which does not follow the order
     * parties joined, or null when parties is empty.
     */
    protected PCPartyInfo getNextParty() {
        Iterator<PCPartyInfo> it = parties.values().iterator();
        if (it.hasNext()) {
            return it.next();
        }

        return null;
    }

    /**
     * One line per announced party; nascent parties are not listed.
     */
    protected String dumpAllPartyInfo() {
        StringBuffer buf = new StringBuffer("All parties for call " + getName() + ":\n");

        Iterator<PCPartyInfo> it = parties.values().iterator();
        while (it.hasNext()) {
            buf.append(it.next().toString());
            buf.append("\n");
        }

        return buf.toString();
    }

    @Override
    public void setBeingConferenced(boolean isBeingConferenced) {
        this.isBeingConferenced = isBeingConferenced;
    }

    @Override
    public boolean isBeingConferenced() {
        return isBeingConferenced;
    }

    /**
     * The local connection updates the local state and returns that result, and a hairpin call
     * also records the same value as that connection's remote state, discarding its result; any
     * other connection updates its own remote state. Callers treat -1 as nothing to broadcast.
     */
    int updateConnState(CiscoConnection conn, int connState) {
        if (isLocalConnection(conn)) {
            int newLocalState = ((PCCallState) state).updateLocalConnState(connState);

            if (isHairpin() == true) {
                ((PCCallState) state).updateRemoteConnState(conn, connState);
            }

            return newLocalState;
        } else {
            return ((PCCallState) state).updateRemoteConnState(conn, connState);
        }
    }

    /**
     * Identity comparison against localTerminalConn, so any call made before localTerminalConn is
     * set, or with another terminal connection object, gives -1.
     */
    int updateTermConnState(TerminalConnection termConn, int termConnState) {
        if (termConn == this.localTerminalConn) {
            return ((PCCallState) state).updateLocalTermConnState(termConnState);
        } else {
            // otherwise the state is considered unchanged
            return -1;
        }
    }

    @Override
    public PCEventNotifier createEventNotifier(PCObserver observer, int state, Object appData) {
        // Observers of any other type get a null notifier.
        if (observer instanceof PCCallObserver) {
            return new PCCallEventNotifier(this, (PCCallObserver) observer, state, appData);
        }
        return null;
    }

    /**
     * Looks up the executor by PCCall- plus the call ID, passing a new Latch; the handler for
     * event 116 releases the sync of the executor returned here once the local terminal connection
     * is known.
     */
    @Override
    public Executor getNotificationExecutor() {
        // Make sure each Call starts its own event Queue
        return NamedQueuedExecutor.getExecutor(PCCALL_THREADNAME + getName(), this, new Latch());
    }

    /**
     * Brings every connection the JTAPI call has right now into parties: each gets a record, has
     * its info refreshed from JTAPI and is promoted without notification, so the caller receives
     * the full list without CALL_PARTY_ADDED events. A second run reuses the same records, because
     * createParty and addPartyByConnection find the existing ones.
     */
    @Override
    public Collection<PCPartyInfo> realizeParties() {
        // Add all current connections of the call to the parties
        Connection[] conns = ciscoCall.getConnections();
        for (int i = 0; i < conns.length; i++) {
            CiscoConnection ciscoCon = (CiscoConnection) conns[i];
            createParty(ciscoCon);
            updatePartyInfo(ciscoCon);
            addPartyByConnection(ciscoCon, false);
        }
        return getParties();
    }

    /**
     * Example: if events numbered 15 and 20 arrive first they are stored; when an event numbered 3
     * comes next, it is sent first, then 15 and 20 in arrival order, and the flag is set so every
     * later event passes straight through. Dispatch happens while the delayedEvents monitor is
     * held.
     */
    @Override
    public void broadcastEvent(int eventID, Object appData) {
        // events from 13 on are held back until the first call state event has been broadcast
        synchronized (delayedEvents) {
            if (callAlreadyBroadcast) {
                super.broadcastEvent(eventID, appData);
            } else if (eventID >= 13) {
                delayedEvents.add(new CallEventData(eventID, appData));
            } else {
                super.broadcastEvent(eventID, appData);
                if (delayedEvents.size() > 0)
                {
                    for(CallEventData event : delayedEvents)
                    {
                        super.broadcastEvent(event.eventID, event.appData);
                    }
                }
                callAlreadyBroadcast = true;
            }
        }
    }

    /**
     * Pairs an event ID with its appData while broadcastEvent holds the event back.
     */
    private class CallEventData {
        public int eventID;
        public Object appData;

        public CallEventData(int eventID, Object appData) {
            this.eventID = eventID;
            this.appData = appData;
        }
    }

    /**
     * Runs every PARTY_REMOVAL_NOTIFICATION_POLLING_INTERVAL on the shared timer thread. While
     * parties plus parked parties stay below 2 and waitTime is under MAX_WAIT_TIME it keeps
     * waiting, cancelling without notifying if the call becomes DISCONNECTED or FAILED; otherwise
     * it broadcasts CALL_PARTY_REMOVED and cancels. Traced: waitTime reaches 3000 on the 30th run,
     * 3000 ms after scheduling (a 100 ms first delay plus 29 periods), unless a joining party
     * raises the total to 2 sooner.
     */
    private class PartyRemovalNotificationTask extends TimerTask{
        /**
         * Milliseconds of accumulated waitTime after which the removal is broadcast whatever the
         * party count.
         */
        public static final long MAX_WAIT_TIME = 3000;
        public long waitTime = 0;
        public PCPartyInfo party;
        public PartyRemovalNotificationTask(PCPartyInfo party){
            this.party = party;
        }

        @Override
        public void run() {
            waitTime += PARTY_REMOVAL_NOTIFICATION_POLLING_INTERVAL;
            if( parties.size() + numParkedParties < 2 && waitTime < MAX_WAIT_TIME){
                if(getState() == DISCONNECTED || getState() == FAILED)
                {
                    LOGGER.debug("Call is terimnated/failed, canceling party remove timer");
                    cancel();
                }
            }
            else{
                LOGGER.debug("Broadcasting party removal notification and canceling timer");
                broadcastEvent(CALL_PARTY_REMOVED, party);
                cancel();
            }
        }
    }

    private boolean isCodeExpected() {
        return isCodeExpected;
    }

    private void setCodeExpected(boolean codeExpected) {
        this.isCodeExpected = codeExpected;
    }
}
