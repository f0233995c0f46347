/*
 * PCLine adapts one CiscoAddress on one device into the line object used by the rest of the
 * package. It tracks the line's service state, keeps a map from each JTAPI call on the address to
 * its PCCall wrapper, and relays call and address events. JTAPI calls callChangedEvent and
 * addressChangedEvent. The first builds an outgoing or incoming wrapper when a call becomes active
 * and otherwise hands each event to the wrapper found in the call map; the second updates the line
 * state, reports forwarding changes and broadcasts line events. While calls exist, a shared timer
 * runs a task that drops calls whose JTAPI state is invalid. Call-changed broadcast tasks are
 * cached until the call they belong to gets a wrapper, then run.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

import com.cisco.jtapi.extensions.CiscoAddrInServiceEv;
import com.cisco.jtapi.extensions.CiscoAddrOutOfServiceEv;
import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoAddressCallInfo;
import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoCallChangedEv;
import com.cisco.jtapi.extensions.CiscoCallEv;
import com.cisco.jtapi.extensions.CiscoConferenceStartEv;
import com.cisco.jtapi.extensions.CiscoConsultCallActiveEv;
import com.cisco.jtapi.extensions.CiscoPartyInfo;
import com.cisco.jtapi.extensions.CiscoTerminal;
import com.cisco.jtapi.extensions.CiscoToneChangedEv;
import com.cisco.jtapi.extensions.CiscoTransferEndEv;
import com.cisco.jtapi.extensions.CiscoTransferStartEv;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.Executor;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.NamedQueuedExecutor;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.SyncMap;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.SyncSet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import javax.telephony.AddressObserver;
import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ProviderUnavailableException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.callcontrol.CallControlAddress;
import javax.telephony.callcontrol.CallControlAddressObserver;
import javax.telephony.callcontrol.CallControlCall;
import javax.telephony.callcontrol.CallControlCallObserver;
import javax.telephony.callcontrol.CallControlForwarding;
import javax.telephony.callcontrol.events.CallCtlAddrForwardEv;
import javax.telephony.events.AddrEv;
import javax.telephony.events.CallActiveEv;
import javax.telephony.events.CallEv;
import javax.telephony.events.ConnEv;
import javax.telephony.events.TermConnEv;

import org.apache.log4j.Level;

// <p/>
// <p> class: PCLine
// <p/>
// <p> Description: PCLine is a wrapper class around JTAPI's Address interface.</p>
// <p/>
public class PCLine extends PCEntity implements CallControlCallObserver,
        AddressObserver, CallControlAddressObserver, PCEventConstants,
        PhoneLineInfo, IPCLine {
    /**
     * Prefix for the executor names built in getNotificationExecutor and removeCall; both append
     * getName(), so a line and its calls share one name and are told apart by the second argument.
     */
    private static String PCLINE_THREADNAME = "PCLine-";

    /**
     * The JTAPI address this line wraps; getDirectoryNumber and getPartition return null when it
     * is null.
     */
    private CiscoAddress address;
    
    /**
     * Records whether this object is registered as an observer on the address, so
     * listenToAddressEvents registers at most once however many waits or observers ask for it.
     */
    private Boolean addressObserved = false;
    
    private IPCDevice device;

    /**
     * Call observers of this line. Add and remove run under its writer lock, so the check for an
     * empty set and the register or unregister on the address happen as one step.
     */
    protected SyncSet callObservers = new SyncSet(new HashSet(),
            new com.cisco.uc.core.provider.deskphone.phone.util.concurrency
                    .ReentrantLock());

    /**
     * Maps each JTAPI CallControlCall to its PCCall wrapper. Every read and write goes through its
     * writer lock, including the cleanup task, which runs on the timer thread.
     */
    private SyncMap callMap = new SyncMap(new HashMap(),
            new com.cisco.uc.core.provider.deskphone.phone.util.concurrency
                    .ReentrantLock());

    /**
     * One daemon timer is shared by every PCLine, so a single background thread runs all lines'
     * cleanup tasks and does not keep the JVM alive.
     */
    private static final Timer cleanupTimer = new Timer(true);

    /**
     * The task scheduled on the shared timer. A TimerTask that has been cancelled cannot be
     * scheduled again, so every place that cancels it also replaces it with a new CallCleanUpTask.
     */
    private TimerTask cleanupTask = new CallCleanUpTask();

    /**
     * Cleanup period in milliseconds: 10 * 1000 = 10000, so once scheduled the task runs at once
     * and then every 10 seconds.
     */
    private long cleanupPeriod = 10 * 1000;

    /**
     * Receives call-forwarding changes from addressChangedEvent; when null, those changes are not
     * reported.
     */
    private PCLineStateObserver lineStateObserver;

    /**
     * Cached CallChangedEventBroadcastTask objects keyed by their CiscoCallChangedEv, waiting for
     * callChangedEvent to create the wrapper of the surviving call.
     */
    private SyncMap callChangedTasks = new SyncMap(new HashMap(),
            new com.cisco.uc.core.provider.deskphone.phone.util.concurrency
                    .ReentrantLock());

    /**
     * Package-private constructor; the line starts with a new PCLineState and does not observe the
     * address until an observer is added or a wait begins.
     */
    PCLine(CiscoAddress addr, IPCDevice dev) {
        address = addr;
        device = dev;
        state = new PCLineState();
    }

    /**
     * Builds "device name/directory number". With no device the first part is the string "null",
     * because Java concatenation turns a null reference into that text.
     */
    public String getName() {
        String devName = null;

        if (device != null) {
            devName = device.getName();
        }

        return devName + "/" + this.getDirectoryNumber();
    }

    /**
     * Registers this object as an address observer unless it is already registered. If the address
     * does not support observers, only a warning is logged and callers go on without address
     * events.
     */
    private void listenToAddressEvents()
            throws ResourceUnavailableException {
        try {
          synchronized (addressObserved) {
            if (!addressObserved) {
              address.addObserver(this);
              addressObserved = true;
            }
          }
        }
        catch (MethodNotSupportedException e) {
            LOGGER.warn("Terminal.addObserver() or Address.addObserver() not support.");
        }
    }

    /**
     * Undoes listenToAddressEvents under the same flag, so a second call does nothing.
     */
    private void unlistenToAddressEvents() {
        synchronized (addressObserved) {
            if (addressObserved) {
                address.removeObserver(this);
                addressObserved = false;
            }
        }
    }

    /**
     * Clearing an existing line-state observer (passing null while one is set) also stops address
     * observation; setting a new observer does not start it.
     */
    public void setLineStateObserver(PCLineStateObserver obs) {
        if (lineStateObserver != null && obs == null) {
            unlistenToAddressEvents();
        }
        lineStateObserver = obs;
    }

    /**
     * Returns at once if the line is already in the wanted state. Otherwise address observation
     * must start first, since only the in-service and out-of-service address events update the
     * state that whenEqual blocks on.
     */
    public void waitForState(int desiredState) throws InterruptedException,
            ResourceUnavailableException {
        if (desiredState == getState()) {
            return;
        }

        listenToAddressEvents();
        state.whenEqual(desiredState, null);
    }

    /**
     * Timed form of waitForState. It returns true at once when the state already matches, or else
     * whatever whenEqual reports after the wait.
     */
    public boolean waitForState(int desiredState, long maxWaitTime)
            throws InterruptedException, ResourceUnavailableException {
        if (desiredState == getState()) {
            return true;
        }

        listenToAddressEvents();
        return state.whenEqual(desiredState, maxWaitTime, null);
    }

    public void waitForInService() throws InterruptedException,
            ResourceUnavailableException {
        // 0 is the in-service line state
        waitForState(0);
    }

    /**
     * Timed wait for state 0, the in-service state; returns the result of the timed waitForState.
     */
    public boolean waitForInService(long maxWaitTime)
            throws InterruptedException, ResourceUnavailableException {
        return waitForState(0, maxWaitTime);
    }

    /**
     * Only PCLineObserver instances are accepted; anything else makes the add a no-op.
     */
    protected boolean beforeAddObserver(PCObserver obs)
            throws ResourceUnavailableException {
        return (obs instanceof PCLineObserver);
    }

    /**
     * Address observation starts when the observer set first holds one entry; later observers
     * reuse that registration.
     */
    protected void afterAddObserver(PCObserver obs)
            throws ResourceUnavailableException {
        super.afterAddObserver(obs);
        if (observers.size() == 1) {
            listenToAddressEvents();
        }
    }

    /**
     * Same type rule as beforeAddObserver, applied on removal.
     */
    protected boolean beforeRemoveObserver(PCObserver obs) {
        return (obs instanceof PCLineObserver);
    }

    /**
     * When the last line observer is gone, this object stops observing the address.
     */
    protected void afterRemoveObserver(PCObserver obs)
            throws ResourceUnavailableException {
        if (observers.size() == 0) {
            address.removeObserver(this);
        }
    }

    /**
     * Once every line observer is removed, address observation ends.
     */
    protected void afterRemoveAllObservers()
            throws ResourceUnavailableException {
        address.removeObserver(this);
    }

    /**
     * Returns false for a null observer, for an interrupted lock wait, or when the address does
     * not support call observers. Otherwise it returns true. This object registers itself on the
     * address only when the set was empty, so JTAPI sees one call observer per line however many
     * PCCallObservers exist.
     */
    public boolean addCallObserver(PCCallObserver obs)
            throws ResourceUnavailableException {
        if (obs != null) {
            try {
                callObservers.writerSync().acquire();
                if (callObservers.size() == 0) {
                    address.addCallObserver(this);
                }
                callObservers.add(obs);
            } catch (InterruptedException e) {
                LOGGER.warn("Thread for adding call observer is interrupted.");
                return false;
            } catch (MethodNotSupportedException e) {
                LOGGER.warn("Method not supported.");
                return false;
            } finally {
                callObservers.writerSync().release();
            }
            return true;
        }

        return false;
    }

    /**
     * Returns false for null or an interrupted lock wait, and true otherwise, even when the
     * observer was not in the set.
     */
    public boolean removeCallObserver(PCCallObserver obs)
            throws ResourceUnavailableException {
        if (obs != null) {
            try {
                callObservers.writerSync().acquire();
                callObservers.remove(obs);
                // When the last call observer goes, the cleanup task is cancelled and this object
                // stops observing calls on the address. A fresh task is made for the next addCall.
                if (callObservers.size() == 0) {
                    cleanupTask.cancel();
                    cleanupTask = new CallCleanUpTask();
                    if (address != null) {
                        address.removeCallObserver(this);
                    } else {
                        LOGGER.info("Address was null.");
                    }
                }
                return true;
            } catch (InterruptedException e) {
                LOGGER.warn("Thread for removing call observer is interrupted.");
                return false;
            } finally {
                callObservers.writerSync().release();
            }
        }
        return false;
    }

    /**
     * Membership check on the call-observer set.
     */
    public boolean hasCallObserver(PCCallObserver obs) {
        return callObservers.contains(obs);
    }

    /**
     * The directory number is the address name. It is compared with the calling and called party
     * addresses in callChangedEvent to tell outgoing from incoming calls.
     */
    public String getDirectoryNumber() {
        if (address == null) {
            return null;
        }
        return address.getName();
    }

     /**
      * Partition of the address, or null with no address.
      */
     public String getPartition() {
        if (address == null) {
            return null;
        }
        return address.getPartition();
     }

    public IPCDevice getDevice() {
        return device;
    }

    /**
     * Creates a plain (non-conference) outgoing call through the provider singleton without
     * dialing it.
     */
    public PCOutgoingCall createOutgoingCall()
            throws ResourceUnavailableException, InvalidStateException,
            PrivilegeViolationException, ProviderUnavailableException {
        return createOutgoingCall(false);
    }

    /**
     * Package form that lets callers in this package mark the new call as part of a conference.
     */
    PCOutgoingCall createOutgoingCall(boolean isConf)
            throws ResourceUnavailableException, InvalidStateException,
            PrivilegeViolationException, ProviderUnavailableException {
        return PCProvider.getProvider().createOutgoingCall(this, isConf);
    }

    /**
     * Dials with no party context and not as a conference.
     */
    public PCOutgoingCall call(String destination)
            throws ResourceUnavailableException, InvalidStateException,
            PrivilegeViolationException, InvalidPartyException,
            InvalidArgumentException, ProviderUnavailableException {
        return call(destination, null);
    }

    /**
     * Dials as a normal call with the given party context.
     */
    public PCOutgoingCall call(String destination, PCPartyContext context)
            throws ResourceUnavailableException, InvalidStateException,
            PrivilegeViolationException, InvalidPartyException,
            InvalidArgumentException, ProviderUnavailableException {
        return call(destination, context, false);
    }

    /**
     * Creates the outgoing call and connects it to the destination. A MethodNotSupportedException
     * gives null; the declared exceptions from creation or connect reach the caller.
     */
    PCOutgoingCall call(String destination, PCPartyContext context,
            boolean isConf) throws ResourceUnavailableException,
            InvalidStateException, PrivilegeViolationException,
            InvalidPartyException, InvalidArgumentException,
            ProviderUnavailableException {
        try {
            PCOutgoingCall out = PCProvider.getProvider().createOutgoingCall(
                    this, isConf);

            out.connect(destination, context);

            return out;
        } catch (MethodNotSupportedException e) {
            LOGGER.warn("Method not supported.");
            return null;
        }
    }

    /**
     * Snapshot of the wrappers; toArray gives Object[], so the values are copied into an IPCCall[]
     * of the same length. An empty map gives an empty array.
     */
    public IPCCall[] getCalls() {
        Object[] vals = callMap.values().toArray();
        IPCCall[] calls = new IPCCall[vals.length];
        System.arraycopy(vals, 0, calls, 0, vals.length);
        return calls;
    }

    /**
     * Maximum number of calls that can be on hold for this address on the device's terminal, taken
     * from the address call info; 200 is returned when no info is available.
     */
    public int getMaxCalls() {
        CiscoAddressCallInfo info = address.getAddressCallInfo(device.getTerminal());
        return (info != null) ? info.getMaxCallsOnHold() : 200;
    }

    /**
     * Returns -1 when the line is not in service (state 0) or the lock wait is interrupted.
     * Otherwise it counts wrappers whose state is neither 10 nor 7. For example, calls in states
     * 6, 10 and 3 give 2.
     */
    public int getNumActiveCalls() {
        try {
            callMap.writerSync().acquire();
            if (getState() != 0) {
                return -1;
            }

            int retVal = 0;

            Iterator itr = callMap.values().iterator();
            while (itr.hasNext()) {
                PCCall call = (PCCall) itr.next();
                if (call.getState() != 10
                        && call.getState() != 7) {
                    retVal++;
                }
            }

            return retVal;
        } catch (InterruptedException e) {
            LOGGER.warn("Thread for is interrupted.");
            return -1;
        } finally {
            callMap.writerSync().release();
        }
    }

    /**
     * Returns -1 under the same conditions as getNumActiveCalls, else the number of wrappers in
     * state 6. With calls in states 6, 10 and 3 this gives 1.
     */
    public int getNumHeldCalls() {
        try {
            callMap.writerSync().acquire();
            if (getState() != 0) {
                return -1;
            }

            int retVal = 0;

            Iterator itr = callMap.values().iterator();
            while (itr.hasNext()) {
                PCCall call = (PCCall) itr.next();
                if (call.getState() == 6) {
                    retVal++;
                }
            }

            return retVal;
        } catch (InterruptedException e) {
            LOGGER.warn("Thread for is interrupted.");
            return -1;
        } finally {
            callMap.writerSync().release();
        }
    }

    /**
     * Package access to the raw JTAPI address, used by code in this package that needs the address
     * itself.
     */
    CiscoAddress getAddress() {
        return address;
    }

    /**
     * Stores the wrapper and makes sure the cleanup task is running. Putting an existing key
     * replaces its wrapper.
     */
    void addCall(CallControlCall javaxCall, PCCall call)
    {
        try {
            callMap.writerSync().acquire();

            callMap.put(javaxCall, call);

            if (LOGGER.isInfoEnabled()) {
                LOGGER.log(Level.INFO, "Adding call: " + call.getName() + "\n"
                        + "All calls: \n" + dumpCallMap());

                LOGGER.log(Level.INFO,
                        "Starting cleanup timer task for line: " + getName());
            }

            // Timer.schedule throws IllegalStateException when the task is already scheduled or
            // was cancelled. Swallowing it lets every addCall try to schedule while only the first
            // call since the last cancel actually starts the task.
            try {
                cleanupTimer.schedule(cleanupTask, 0, cleanupPeriod);
            } catch (Throwable t) {
            }
        } catch (InterruptedException e) {
            LOGGER.warn("Thread for addCall is interrupted.");
            return;
        } finally {
            callMap.writerSync().release();
        }

    }

    /**
     * Removes and returns the wrapper for the JTAPI call, or null if it was not mapped or the wait
     * was interrupted.
     */
    IPCCall removeCall(CallControlCall call) {
        try {
            callMap.writerSync().acquire();

            PCCall callToRemove = (PCCall) callMap.remove(call);

            if (callToRemove != null) {
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.log(Level.INFO, "Removed call: "
                            + callToRemove.getName() + "\n" + "All calls: \n"
                            + dumpCallMap());
                }
                // A removed call flagged shutdownEventQueueAfterDisconnected gets its named
                // executor shut down. Tasks already queued still run, so pending notifications for
                // the call are delivered first.
                if (callToRemove.shutdownEventQueueAfterDisconnected) {
                    NamedQueuedExecutor.getExecutor(
                            PCLINE_THREADNAME + this.getName(), callToRemove)
                            .shutdownAfterProcessingCurrentlyQueuedTasks();
                }
            }

            // An empty map means nothing is left to clean up. The running task is cancelled and
            // replaced so the next addCall can schedule it again.
            if (callMap.size() == 0) {
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.log(Level.INFO, "Cancelling cleanup timer task for line: "
                            + getName());
                }
                try {
                    cleanupTask.cancel();
                    cleanupTask = new CallCleanUpTask();
                } catch (Throwable t) {
                }
            }
            return callToRemove;
        } catch (InterruptedException e) {
            LOGGER.warn("Thread for removeCall is interrupted.");
            return null;
        } finally {
            callMap.writerSync().release();
        }
    }

    /**
     * Returns the mapped wrapper or, if none, a new PCIncomingCall. This method itself does not
     * put the new wrapper into callMap. A null call or an interrupted wait gives null.
     */
    IPCCall findOrCreateCall(CallControlCall txCall) {
        if (txCall == null) {
            return null;
        }

        try {
            callMap.writerSync().acquire();

            if (callMap.containsKey(txCall)) {
                return (IPCCall) callMap.get(txCall);
            }

            return new PCIncomingCall(txCall, this);
        } catch (InterruptedException e) {
            LOGGER.warn("Thread for findOrCreateCall is interrupted.");
            return null;
        } finally {
            callMap.writerSync().release();
        }
    }

    /**
     * Lookup only; gives null for a null call, an unmapped call or an interrupted wait. Every
     * branch of callChangedEvent except the one for new active calls uses it to route events.
     */
    IPCCall findCall(CallControlCall call) {
        if (call == null) {
            return null;
        }

        try {
            callMap.writerSync().acquire();
            return (IPCCall) callMap.get(call);
        } catch (InterruptedException e) {
            LOGGER.warn("Thread for findCall is interrupted.");
            return null;
        } finally {
            callMap.writerSync().release();
        }
    }

    /**
     * One line per mapped JTAPI call, built from its toString. addCall, removeCall and the cleanup
     * task call this while already holding the callMap lock, so that lock must be reentrant.
     */
    String dumpCallMap() {
        try {
            callMap.writerSync().acquire();

            Iterator itr = callMap.keySet().iterator();
            StringBuffer buff = new StringBuffer();
            while (itr.hasNext()) {
                buff.append(itr.next().toString() + "\n");
            }

            return buff.toString();
        } catch (InterruptedException e) {
            LOGGER.warn("Thread for dumping call map is interrupted.");
            return null;
        } finally {
            callMap.writerSync().release();
        }
    }

    /**
     * Each event goes to the first branch of the instanceof chain it matches, so at most one
     * branch handles it. An active-call event (normal or consult) may create a wrapper.
     * Call-changed events are routed by their original call; transfer and conference events by
     * their final call; connection, terminal-connection and tone events by their call. Events
     * whose call has no wrapper are dropped.
     */
    public void callChangedEvent(CallEv[] eventList) {
        if (eventList != null) {
            for (int i = 0; i < eventList.length; i++) {
                CallEv ev = eventList[i];

                if (ev.isNewMetaEvent() && LOGGER.isDebugEnabled()) {
                    LOGGER.debug("New meta event: "
                            + JTAPIDecoder.getMetaCode(ev.getMetaCode()));
                }
                if (ev instanceof CallActiveEv
                        || ev instanceof CiscoConsultCallActiveEv) {
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "New call: " + ev.getCall());
                    }

                    // The current called and calling party info are read from the Cisco call here.
                    // They are logged, decide the call's direction below and are copied into the
                    // new wrapper.
                    CallControlCall jcall = (CallControlCall) ev.getCall();

                    CiscoPartyInfo calledPI = ((CiscoCall) jcall)
                            .getCurrentCalledPartyInfo();
                    if (LOGGER.isInfoEnabled() && calledPI != null) {
                        LOGGER.log(Level.INFO, "Current JTAPI Called PartyInfo= "
                                + "Addr=" + calledPI.getAddress()
                                + " AddrPI=" + calledPI.getAddressPI()
                                + " DispName=" + calledPI.getDisplayName()
                                + " DispNamePI=" + calledPI.getDisplayNamePI()
                                + " Unicode=" + calledPI.getUnicodeDisplayName()
                                + " locale=" + calledPI.getlocale()
                                + "\n");
                    }
                    CiscoPartyInfo callingPI = ((CiscoCall) jcall)
                            .getCurrentCallingPartyInfo();
                    if (LOGGER.isInfoEnabled() && callingPI != null) {
                        LOGGER.log(Level.INFO, "Current JTAPI Calling PartyInfo= "
                                + "Addr=" + callingPI.getAddress()
                                + " AddrPI=" + callingPI.getAddressPI()
                                + " DispName=" + callingPI.getDisplayName()
                                + " DispNamePI=" + callingPI.getDisplayNamePI()
                                + " Unicode=" + callingPI.getUnicodeDisplayName()
                                + " locale=" + callingPI.getlocale()
                                + "\n");
                    }

                    // The feature reason decides whether a wrapper is created at all (33 skips it)
                    // and which creation reason code the wrapper gets.
                    int featureReason = ((CiscoCallEv) ev)
                            .getCiscoFeatureReason();
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("Call feature reason: "
                                + JTAPIDecoder
                                .getCiscoFeatureReason(featureReason));
                    }

                    // A wrapper is made only when the call has none yet, so a repeated active
                    // event for a known call creates nothing.
                    if (findCall(jcall) == null && featureReason != 33) {
                        Connection[] conns = jcall.getConnections();

                        String direction = "NORMAL";

                        String callingId = null;
                        String calledId = null;
                        if (callingPI != null && callingPI.getAddress() != null) {
                            callingId = callingPI.getAddress().toString();
                        }
                        if (calledPI != null && calledPI.getAddress() != null) {
                            calledId = calledPI.getAddress().toString();
                        }

                        // Treated as outgoing when this line is the calling party, or when the
                        // call has exactly one connection and this line is not the called party.
                        // With directory number 1001: calling 1001 gives outgoing; calling 2002
                        // and called 1001 gives incoming; one connection with both party addresses
                        // unknown gives outgoing.
                        if (getDirectoryNumber().equals(callingId)
                                || (conns.length == 1 && !getDirectoryNumber()
                                .equals(calledId))) {
                            PCOutgoingCall call = new PCOutgoingCall(jcall, this);

                            // Reasons 2, 9 and 16 set TRANSFER, CONFERENCE and UNPARK and also
                            // change the logged direction. Reason 12 sets NORMAL and keeps the
                            // direction "NORMAL". Any other reason leaves the wrapper's reason
                            // code as it was built.
                            switch (featureReason) {
                                case 2:
                                    call.setCreationReasonCode(PCCallCreationReasonCode.TRANSFER);
                                    direction = "TRANSFER";
                                    break;
                                case 9:
                                    call.setCreationReasonCode(PCCallCreationReasonCode.CONFERENCE);
                                    direction = "CONFERENCE";
                                    break;
                                case 12:
                                    call
                                            .setCreationReasonCode(PCCallCreationReasonCode.NORMAL);
                                    break;
                                case 16:
                                    call
                                            .setCreationReasonCode(PCCallCreationReasonCode.UNPARK);
                                    direction = "UNPARK";
                                    break;
                                default:
                                    break;
                            }

                            // Add party info for outgoing call
                            if (callingPI != null) {
                                PCPartyInfo currCallingPartyInfo = new PCPartyInfo(
                                        callingPI);
                                // The original and current party fields share one PCPartyInfo
                                // object until a later event replaces the current one.
                                call.origCallingPartyInfo = currCallingPartyInfo;
                                call.currCallingPartyInfo = currCallingPartyInfo;
                            }

                            if (calledPI != null) {
                                PCPartyInfo currCalledPartyInfo = new PCPartyInfo(
                                        calledPI);
                                call.origCalledPartyInfo = currCalledPartyInfo;
                                call.currCalledPartyInfo = currCalledPartyInfo;
                            }

                            // The wrapper gets the active event only after its reason code and
                            // party info are set, so it handles the event with that data in place.
                            call.callChangedEvent(ev);
                        }
                        else {
                            PCIncomingCall call = new PCIncomingCall(jcall, this);
                            // Incoming calls use the same mapping as outgoing calls but have no
                            // UNPARK case, so reason 16 falls through to the default here.
                            switch (featureReason) {
                                case 2:
                                    call.setCreationReasonCode(PCCallCreationReasonCode.TRANSFER);
                                    direction = "TRANSFER";
                                    break;
                                case 9:
                                    call.setCreationReasonCode(PCCallCreationReasonCode.CONFERENCE);
                                    direction = "CONFERENCE";
                                    break;
                                case 12:
                                    call
                                            .setCreationReasonCode(PCCallCreationReasonCode.NORMAL);
                                    break;
                                default:
                                    break;
                            }

                            // Add party info for incoming call
                            if (callingPI != null) {
                                PCPartyInfo currCallingPartyInfo = new PCPartyInfo(
                                        callingPI);
                                call.origCallingPartyInfo = currCallingPartyInfo;
                                call.currCallingPartyInfo = currCallingPartyInfo;
                            }

                            if (calledPI != null) {
                                PCPartyInfo currCalledPartyInfo = new PCPartyInfo(
                                        calledPI);
                                call.origCalledPartyInfo = currCalledPartyInfo;
                                call.currCalledPartyInfo = currCalledPartyInfo;
                            }

                            // As for outgoing calls, the event is forwarded after the party info
                            // is filled in.
                            call.callChangedEvent(ev);
                        }

                        if (LOGGER.isInfoEnabled()) {
                            LOGGER.info("New call created, reason=" + direction);
                        }

                        // Run cached broadcast tasks
                        CallChangedEventBroadcastTask task = removeCallChangedEventBroadcastTask((CiscoCall) jcall);
                        if (task != null) {
                            task.execute();
                        }
                    } else {
                        LOGGER.debug("No new PCCall instance is created");
                    }
                } else if (ev instanceof CiscoCallChangedEv) {
                    // Call-changed events belong to the wrapper of their original call.
                    IPCCall call = findCall(((CiscoCallChangedEv) ev)
                            .getOriginalCall());

                    if (call != null) {
                        call.callChangedEvent(ev);
                    }
                } else if (ev instanceof CiscoTransferStartEv) {
                    // Transfer start is routed to the wrapper of the transfer's final call.
                    IPCCall call = findCall((CallControlCall) ((CiscoTransferStartEv) ev)
                            .getFinalCall());

                    if (call != null) {
                        call.callChangedEvent(ev);
                    }
                } else if (ev instanceof CiscoTransferEndEv) {
                    // Transfer end is routed by the final call, the same as transfer start.
                    IPCCall call = findCall((CallControlCall) ((CiscoTransferEndEv) ev)
                            .getFinalCall());

                    if (call != null) {
                        call.callChangedEvent(ev);
                    }
                } else if (ev instanceof CiscoConferenceStartEv) {
                    // Conference start is also routed to the wrapper of its final call.
                    IPCCall call = findCall((CallControlCall) ((CiscoConferenceStartEv) ev)
                            .getFinalCall());

                    if (call != null) {
                        call.callChangedEvent(ev);
                    }
                } else if (ev instanceof ConnEv) {
                    // Connection events go to the wrapper of the call they belong to.
                    IPCCall call = findCall((CallControlCall) ((ConnEv) ev)
                            .getCall());

                    if (call != null) {
                        call.callChangedEvent(ev);
                    }
                } else if (ev instanceof TermConnEv) {
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "TERMINAL CONNECTION: "
                                + ((TermConnEv) ev).getTerminalConnection());
                    }

                    // Terminal-connection events go to the wrapper of their call once logged.
                    IPCCall call = findCall((CallControlCall) ((TermConnEv) ev)
                            .getCall());

                    if (call != null) {
                        call.callChangedEvent(ev);
                    }
                } else if (ev instanceof CiscoToneChangedEv) {
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.log(Level.INFO, "CiscoToneChangedEv recieved ");
                    }

                    // Only required-code values 0, 1 and 2 are forwarded to the call's wrapper;
                    // other tone changes are ignored.
                    int featureReason = ((CiscoToneChangedEv) ev)
                            .getWhichCodeRequired();
                    if (featureReason == 0
                            || featureReason == 1
                            || featureReason == 2)
                    {
                        Call csoCall = ev.getCall();
                        if (csoCall != null) {
                            IPCCall call = findCall((CallControlCall) ((CiscoToneChangedEv) ev)
                                    .getCall());
                            if (call != null) {
                                call.callChangedEvent(ev);
                            }
                        }
                    }
                }
            }
        }
        else {
            LOGGER.warn("terminalChangedEvent() was invoked with a null eventList");
        }
    }

    /**
     * Each event is dispatched on its numeric ID. IDs with no case here are ignored after the
     * debug log.
     */
    public void addressChangedEvent(AddrEv[] eventList) {
        if (eventList != null) {
            for (int i = 0; i < eventList.length; i++) {
                AddrEv ev = eventList[i];

                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("ADDRESS EVENT " + ev.getClass().getName() + " "
                            + ev.getAddress() + "; Cause: "
                            + JTAPIDecoder.getCause(ev.getCause()));
                }

                switch (ev.getID()) {
                    // ID 100 makes every line observer get LINE_OBSERVATION_ENDED.
                    case 100:
                        broadcastEvent(LINE_OBSERVATION_ENDED, null);
                        break;
                    // The event is cast to a forwarding event. The first non-null forwarding entry
                    // is reported as enabled with its destination, and the loop then stops. A null
                    // or empty array is reported as disabled. An array holding only null entries
                    // reports nothing.
                    case 201:
                        CallCtlAddrForwardEv cfwEvent = (CallCtlAddrForwardEv) ev;
                        CallControlForwarding cfwData[] = cfwEvent
                                .getForwarding();
                        CiscoAddress addr = (CiscoAddress) (cfwEvent.getAddress());
                        if ((cfwData != null) && (cfwData.length != 0)) {
                            for (int k = 0; k < cfwData.length; k++) {
                                if (cfwData[k] != null) {
                                    if (lineStateObserver != null) {
                                        lineStateObserver.cfwEnabled(
                                                addr.getName(), addr.getPartition(), cfwData[k]
                                                        .getDestinationAddress());
                                    }
                                    break;
                                }
                            }
                        } else {
                            if (lineStateObserver != null) {
                                lineStateObserver.cfwDisabled(addr.getName(),addr.getPartition());
                            }
                        }
                        break;
                    // The in-service event is cast to CiscoAddrInServiceEv. It counts only when it
                    // comes from this line's own device terminal, so the same address going in
                    // service on another terminal does not change this line.
                    case 1073750018:
                        CiscoAddrInServiceEv addrInService = (CiscoAddrInServiceEv) ev;
                        CiscoTerminal term = addrInService.getTerminal();
                        if (LOGGER.isTraceEnabled()) {
                            LOGGER.log(Level.TRACE, "LINE IN SERVICE "
                                    + term.getName() + "/"
                                    + addrInService.getAddress().getName());
                        }
                        if (term.equals(getDevice().getTerminal())) {
                            LOGGER
                                    .trace("Updating line state to IN_SERVICE.");
                            // update(0) gives -1 when no event should be sent; any other value is
                            // broadcast to the line observers and wakes waitForState callers
                            // waiting for 0.
                            int localEventID = state
                                    .update(0);
                            if (localEventID != -1) {
                                broadcastEvent(localEventID, null);
                            }
                        }
                        break;
                    // Out-of-service event, handled like the in-service case but moving the state
                    // to 1.
                    case 1073750019:
                        CiscoAddrOutOfServiceEv addrOutOfService = (CiscoAddrOutOfServiceEv) ev;
                        term = addrOutOfService.getTerminal();
                        if (LOGGER.isTraceEnabled()) {
                            LOGGER.log(Level.TRACE, "LINE OUT OF SERVICE "
                                    + term.getName() + "/"
                                    + addrOutOfService.getAddress().getName());
                        }
                        if (term.equals(getDevice().getTerminal())) {
                            LOGGER
                                    .trace("Updating line state to OUT_OF_SERVICE.");
                            int localEventID = state
                                    .update(1);
                            if (localEventID != -1) {
                                broadcastEvent(localEventID, null);
                            }
                        }
                        break;
                }
            }
        }
        else {
            LOGGER.warn("addressChangedEvent() was invoked with a null eventList");
        }
    }

    /**
     * Marks each given call that has a wrapper on this line as being conferenced. A null array is
     * ignored, and calls from other lines are skipped.
     */
    void setCallsBeingConferenced(Call[] calls) {
        if (calls != null) {
            for (int k = 0; k < calls.length; k++) {
                IPCCall call = findCall((CallControlCall) calls[k]);
                if (call != null) {
                    call.setBeingConferenced(true);
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.info("CALL (" + call.getName()
                                + ") is being conferened.");
                    }
                }
            }
        }
    }

    /**
     * Only PCLineObserver instances get a notifier; any other observer gets null.
     */
    public PCEventNotifier createEventNotifier(PCObserver observer,
                                                  int eventID, Object data) {
        PCEventNotifier n = null;

        if (observer instanceof PCLineObserver) {
            n = new PCLineEventNotifier(this, (PCLineObserver) observer,
                    eventID, data);
        }

        return n;
    }

    /**
     * Line notifications run on the named queued executor "PCLine-" plus getName(), with this line
     * as the owner argument.
     */
    public Executor getNotificationExecutor() {
        return NamedQueuedExecutor.getExecutor(
                PCLINE_THREADNAME + this.getName(), this);
    }

    /**
     * Unlike getName, this needs a device; it reads the device's name directly.
     */
    public String getDeviceName() {
        return getDevice().getName();
    }

    /**
     * Runs on the shared timer thread. Under the callMap lock it removes each entry whose JTAPI
     * call state is Call.INVALID and sends event 7 to that wrapper's observers first. Removing
     * through the iterator is what keeps the ongoing key iteration valid.
     */
    class CallCleanUpTask extends TimerTask {
        public void run() {
            try {
                callMap.writerSync().acquire();

                Iterator itr = callMap.keySet().iterator();

                while (itr.hasNext()) {
                    CiscoCall call = (CiscoCall) itr.next();
                    if (call.getState() == Call.INVALID) {
                        if (LOGGER.isInfoEnabled()) {
                            LOGGER.log(Level.INFO, "Removing invalid call: "
                                    + call);
                        }
                        PCCall cCall = (PCCall) callMap.get(call);
                        cCall.broadcastEvent(7, null);
                        itr.remove();
                    }
                }

                // Once the map is empty this task is cancelled and a fresh one is made for the
                // next addCall.
                if (callMap.size() == 0) {
                    LOGGER.info("No valid calls.  Cancelling timer."
                            + getName());
                    // The task cancels itself and replaces cleanupTask, because a cancelled
                    // TimerTask cannot be scheduled again by the next addCall.
                    cancel();
                    cleanupTask = new CallCleanUpTask();
                }
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.log(Level.INFO, "All calls:\n" + dumpCallMap());
                }
            } catch (InterruptedException e) {
                LOGGER.warn("Thread for cleaning up calls is interrupted.");
                return;
            } finally {
                callMap.writerSync().release();
            }
        }
    }

    /**
     * Sets one unconditional forwarding entry to forwardNumber on the address. Any failure from
     * the JTAPI call, and an address that is not a CallControlAddress, raise
     * FailedJTAPIOperationException.
     */
    public void setCFW_ALL(String forwardNumber)
            throws FailedJTAPIOperationException {
        if (address instanceof CallControlAddress) {
            CallControlForwarding ccf[] = new CallControlForwarding[1];
            ccf[0] = new CallControlForwarding(forwardNumber);
            try {
                LOGGER.debug("Fowarding " + address.getName() + " to "
                        + forwardNumber);
                ((CallControlAddress) address).setForwarding(ccf);
                LOGGER.debug("Forwarding successful");
            } catch (Exception ex) {
                throw new FailedJTAPIOperationException(
                        "Failed to enable CFW", ex);
            }
        } else {
            throw new FailedJTAPIOperationException(
                    "Failed to enable CFW.  Address not instance of CallControlAddress");
        }

    }

    /**
     * Returns the destination of the first non-null forwarding entry. It returns null when
     * forwarding cannot be read, is empty or has only null entries, or when the address is not a
     * CallControlAddress.
     */
    public String getCFW_ALL() {
        if (address instanceof CallControlAddress) {
            CallControlForwarding[] ccf = null;
            try {
                ccf = ((CallControlAddress) address).getForwarding();
            } catch (MethodNotSupportedException ex) {
                LOGGER.warn("Failed to determine CFW available");
                return null;
            }
            if ((ccf != null) && (ccf.length > 0)) {
                for (int k = 0; k < ccf.length; k++) {
                    if (ccf[k] != null) {
                        return (ccf[k].getDestinationAddress());
                    }
                }
            }
        }
        return null;
    }

    /**
     * Cancels all forwarding on the address; any JTAPI failure is wrapped in
     * FailedJTAPIOperationException.
     */
    public void cancelCFW_ALL() throws FailedJTAPIOperationException {
        if (address instanceof CallControlAddress) {
            try {
                ((CallControlAddress) address).cancelForwarding();
            } catch (Exception ex) {
                throw new FailedJTAPIOperationException(
                        "Failed to disable CFW", ex);
            }
        } else {
            throw new FailedJTAPIOperationException(
                    "Failed to enable CFW.  Address not instance of CallControlAddress");
        }
    }

    /**
     * The line-state observer is cleared before the superclass removes the others, so forwarding
     * changes are no longer reported.
     */
    public boolean removeAllObservers() throws ResourceUnavailableException {
        lineStateObserver = null;
        return super.removeAllObservers();
    }

    /**
     * Because there is no way to know whether or not the party information is
     * updated prior to the Outgoing Call event and the Party Information event coming
     * across, we cache these events and run all the callbacks AFTER we see the
     * OutgoingCall event.  This way all the information is available via the call to
     * run and we don't have to wait for the party info to be updated.
     */
    void addCallChangedEventBroadcastTask(CallChangedEventBroadcastTask task) {
        // Tasks with no event are ignored, because the event is the cache key. A second task for
        // the same event replaces the first.
        if (task != null && task.event != null) {
            try {
                callChangedTasks.writerSync().acquire();
                callChangedTasks.put(task.event, task);

                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Added CallChanged task for: " + task.original
                            + "\n");
                }
            } catch (InterruptedException e) {
                LOGGER.warn("Thread for addCallChangedEventBroadcastTask is interrupted.");
                return;
            } finally {
                callChangedTasks.writerSync().release();
            }
        }
    }

    /**
     * Finds the cached task whose event names this call as the surviving call and removes it from
     * the cache. It returns the task, or null if none matches or the wait was interrupted.
     */
    CallChangedEventBroadcastTask removeCallChangedEventBroadcastTask(
            CiscoCall call) {
        CallChangedEventBroadcastTask retVal = null;

        try {
            callChangedTasks.writerSync().acquire();

            // getCallChangedEventBroadcastTask takes the same lock again while this method holds
            // it, which relies on the lock being reentrant.
            retVal = getCallChangedEventBroadcastTask(call);

            if (retVal != null) {
                callChangedTasks.remove(retVal.event);

                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Removed CallChanged task for: "
                            + retVal.original + "\n");
                }
            }

            return retVal;
        } catch (InterruptedException e) {
            LOGGER.warn("Thread for removeCallChangedEventBroadcastTask is interrupted.");
            return retVal;
        } finally {
            callChangedTasks.writerSync().release();
        }
    }

    /**
     * Scans the cached events in map order and returns the task of the first event whose surviving
     * call equals this call. A null call gives null.
     */
    CallChangedEventBroadcastTask getCallChangedEventBroadcastTask(
            CiscoCall call) {
        if (call == null) {
            return null;
        }

        try {
            callChangedTasks.writerSync().acquire();
            Iterator itr = callChangedTasks.keySet().iterator();
            while (itr.hasNext()) {
                CiscoCallChangedEv ev = (CiscoCallChangedEv) itr.next();
                if (call.equals(ev.getSurvivingCall())) {
                    return (CallChangedEventBroadcastTask) callChangedTasks
                            .get(ev);
                }
            }

            return null;
        } catch (InterruptedException e) {
            LOGGER.warn("Thread for getCallChangedEventBroadcastTask is interrupted.");
            return null;
        } finally {
            callChangedTasks.writerSync().release();
        }
    }

    /**
     * Returns the button position.
     *
     * @return the button position.
     */
    public int getButtonPosition() {
        // Asks the JTAPI version helper for this address's button position on the device's
        // terminal.
        return JTAPIVersionHelperFactory.getInstance().getButtonPosition(address, device.getTerminal());
    }

    /**
     * Returns the line label for the line.
     *
     * @return the line label.
     */
    public String getLineLabel() {
        // The label is read from the version helper for this address on the device's terminal, in
        // the same way as the button position.
        return JTAPIVersionHelperFactory.getInstance().getLineLabel(address, device.getTerminal());
    }
}
