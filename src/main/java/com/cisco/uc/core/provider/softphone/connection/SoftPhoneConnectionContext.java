/*
 * Drives the softphone's SIP call-control connection through a state machine and relays stack
 * callbacks to one ConnectionStatusListener and to any registered line-event listeners. connect
 * builds per-line records from the configured SIP profile, starts a Runner thread that takes
 * queued events and feeds them to the shared StateMachine, then posts the start event. disconnect
 * posts the disconnect event and blocks on a latch until shutdown is acknowledged or 50 seconds
 * pass. Native stack callbacks for registration, failover, fallback, config version and forwarding
 * update the line map and connection status, and post restart or line-status events back onto the
 * queue. After all registrations fail, the machine shuts the stack down and a Timer retries every
 * three seconds until an interface to one of the CUCM addresses is found.
 */
package com.cisco.uc.core.provider.softphone.connection;

import cip.sipcc.CcmFailoverIndicator;
import cip.sipcc.CcmRegMode;
import cip.sipcc.CcmStatus;
import cip.sipcc.DeviceResetType;
import cip.sipcc.NativeCC;

import com.cisco.uc.core.common.phone.CallForwardCoreData;
import com.cisco.uc.core.common.phone.CallForwardCoreState;
import com.cisco.uc.core.common.phone.LineCapabilities;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.provider.common.ServerTypeCore;
import com.cisco.uc.core.provider.common.phone.LineEventsListener;
import com.cisco.uc.core.provider.common.phone.PhoneConfig;
import com.cisco.uc.core.provider.common.phone.SipLine;
import com.cisco.uc.core.provider.common.phone.SipProfile;
import com.cisco.uc.core.provider.network.IPHelper;
import com.cisco.uc.core.provider.softphone.config.SoftPhoneConfiguration;
import com.cisco.uc.core.provider.softphone.sipcc.SipCallControlAdaptor;
import com.cisco.uc.core.sm.DefaultEventHandler;
import com.cisco.uc.core.sm.SmContext;
import com.cisco.uc.core.sm.SmEvent;
import com.cisco.uc.core.sm.SmState;
import com.cisco.uc.core.sm.StateMachine;
import com.cisco.uc.core.sm.StateMachineTuple;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Manages the SoftPhone connection
 */
public class SoftPhoneConnectionContext implements SmContext,
        ConnectionManagement {
    private static final Logger logger = Logger
            .getLogger("SoftPhoneProvider");

    /**
     * Static, so it is shared by every instance. It allows one resetDND per registration cycle and
     * is cleared by connect, failover, fallback and each stack restart so the next registration
     * resets DND again.
     */
    private static boolean firstLineRegistered = false;
    
    /**
     * Gives each Runner a distinct thread name. For example, the second connect produces
     * "SoftPhoneConnection-Runner-2".
     */
    private static int runnerNameCounter = 0;

    /**
     * Current state, read and written by the StateMachine through getState and setState while it
     * runs events on the Runner thread.
     */
    private SmState state;

    /**
     * Static, so one transition table built in the static block serves every instance. Each Runner
     * passes its own context to runEvent.
     */
    private static StateMachine sm = new StateMachine();

    /**
     * Static, so each connect replaces the runner that addEvent posts to and that disconnect
     * stops.
     */
    private static Runner runner;

    /**
     * Created fresh by each connect and cancelled by disconnect. It runs the restart retry tasks.
     */
    private Timer scheduler;

    /**
     * Holds the single pending retry, so that a new schedule can cancel the old one.
     */
    private RetryStackRestartTask retryStackRestartTask;

    private static final int RETRY_STACKRESTART_MILLIS = 3000; // 3seconds

    /** Class that runs the SM */
    private class Runner extends Thread {
        /**
         * LinkedBlockingQueue with no capacity given, so callers posting events never block; take
         * blocks the runner until an event arrives.
         */
        private BlockingQueue<SmEvent> _queue; // the queue containing events

        /**
         * Volatile because quit writes it on the caller's thread while the loop reads it on the
         * runner thread.
         */
        private volatile boolean _done = false; // indicates that the thread is done

        private SmContext context; // context for SM

        /** Constructor - creates runner with the provided context */
        Runner(SmContext context) {
            super();
            _queue = new LinkedBlockingQueue<SmEvent>();
            this.context = context;
        }

        /** Adds an event to the queue */
        public void addEvent(SmEvent event) {
            // add only fails if the queue already holds Integer.MAX_VALUE events. That failure is
            // logged and the event dropped instead of being thrown to the stack callback that
            // posted it.
            try {
                _queue.add(event);
            } catch (Exception ex) {
                logger.error("QueueException:" + ex.getMessage() + ex);
            }
        }

        /** Request the thread to quit */
        public synchronized void quit() {
            // Setting the flag alone would not stop a runner parked in take(). The interrupt below
            // wakes it, and the loop then sees the flag and exits without running any events still
            // queued.
            _done = true;
            // make sure thread is interrupted in case its blocked
            interrupt();
        }

        @Override
        public void run() {
            SmEvent event;
            // Events are run one at a time in queue order, so all handlers execute on this single
            // thread.
            while (!_done) {
                try {
                    // wait for an event
                    event = _queue.take();

                    // then run that event in the state machine
                    sm.runEvent(event, context);
                } catch (InterruptedException iEx) {
                    // this may be caught, but we should have exited so no need
                    // to
                    // display an annoying error message
                    logger.info("Caught InterruptedException in Runner - "
                            + iEx);
                } catch (Throwable t) {
                    // Catching Throwable keeps the runner alive after a handler fails, so later
                    // events such as disconnect are still processed.
                    logger.error("Caught exception in Runner", t);
                }
            }
            if(logger.isDebugEnabled()) {
                logger.debug("Runner complete: done=" + _done);
            }
        }
    }

    /**
     * Timer task that calls back into retryStackRestart on the scheduler's thread. setContext must
     * be called before it is scheduled, because run uses the context directly.
     */
    public final class RetryStackRestartTask extends TimerTask {
        private SoftPhoneConnectionContext context;

        public void setContext(SoftPhoneConnectionContext context) {
            this.context = context;
        }

        @Override
        public void run() {
            try {
                context.retryStackRestart();
            } catch (Throwable t) {
                logger.warn("Failed to restart retryStack", t);
            }
        }
    }

    /**
     * Synchronized list; code that iterates it holds its lock, as Collections.synchronizedList
     * requires for iteration.
     */
    private List<LineEventsListener> lineEventListeners = Collections
            .synchronizedList(new ArrayList<LineEventsListener>());

    /**
     * Keyed by the SIP line index; lineNotify, updateCfwdStatus and callPreservation look lines up
     * by the instance number the stack reports.
     */
    private Map<Integer, SoftPhoneLineInfo> lineInfoMap = Collections
            .synchronizedMap(new HashMap<Integer, SoftPhoneLineInfo>());

    /** Constant - idle state. */
    private static final SmState idleState;

    /** Constant - starting state. */
    private static final SmState startingState;

    /** Constant - stack ready state. */
    private static final SmState stackReadyState;

    /** Constant - shutting down to unload state. */
    private static final SmState shuttingDownToUnloadState;

    /** Constant - unloading state. */
    private static final SmState unloadingState;

    /** Constant - shutting down to restart state. */
    private static final SmState shuttingDownToRestartState;

    /** Constant - waiting state. */
    private static final SmState waitingState;

    /** Constant - start phone event. */
    static final SmEvent startEvent;

    /** Constant - stack ready event. */
    static final SmEvent stackReadyEvent;

    /** Constant - line status change event */
    static final SmEvent lineStatusEvent;
    
    /** Constant - shutdown complete event */
    static final SmEvent shutdownCompleteEvent;

    /** Constant - the unload completed */
    static final SmEvent unloadCompleteEvent;

    /** Constant - start failed event. */
    static final SmEvent startFailEvent;

    /** Constant - connect event. */
    static final SmEvent connectEvent;

    /** disconnect event from the client */
    static final SmEvent disconnectEvent;

    static final SmEvent restartEvent;

    static final SmEvent interfaceReadyEvent;

    /** Constant Handlers */
    private static final StartHandler startHandler = new StartHandler();

    private static final LineStatusHandler lineStatusHandler = new LineStatusHandler();

    private static final StartFailedHandler startFailedHandler = new StartFailedHandler();

    private static final DisconnectHandler disconnectHandler = new DisconnectHandler();

    private static final UnloadHandler unloadHandler = new UnloadHandler();

    private static final ShutdownCompleteHandler shutdownCompleteHandler = new ShutdownCompleteHandler();

    private static final InterfaceReadyHandler interfaceReadyHandler = new InterfaceReadyHandler();

    /** default handler - does nothing. */
    private static final DefaultEventHandler doNothingHandler = DefaultEventHandler.handler;

    // Creates the states and events and wires up the state machine transitions
    static {
        // State names are only labels inside the machine; transitions between them are defined by
        // the tuples below.
        idleState = sm.createState("IDLE");
        startingState = sm.createState("STARTING");
        stackReadyState = sm.createState("STACK_READY");
        unloadingState = sm.createState("UNLOADING");
        shuttingDownToUnloadState = sm.createState("SHUTTING_DOWN_TO_UNLOAD");
        shuttingDownToRestartState = sm.createState("SHUTTING_DOWN_TO_RESTART");
        waitingState = sm.createState("WAITING");

        startEvent = sm.createEvent("START_EVENT");
        stackReadyEvent = sm.createEvent("STACK_READY_EVENT");
        connectEvent = sm.createEvent("CONNECT_EVENT");
        lineStatusEvent = sm.createEvent("LINE_STATUS_EVENT");
        disconnectEvent = sm.createEvent("DISCONNECT_EVENT");
        shutdownCompleteEvent = sm.createEvent("SHUTDOWN_COMPLETE_EVENT");
        // The startFailEvent constant is created under the name LISTEN_FAIL_EVENT. Only the
        // STARTING to IDLE tuple consumes it.
        startFailEvent = sm.createEvent("LISTEN_FAIL_EVENT");
        unloadCompleteEvent = sm.createEvent("UNLOAD_COMPLETE_EVENT");
        restartEvent = sm.createEvent("RESTART_EVENT");
        interfaceReadyEvent = sm.createEvent("INTERFACE_READY_EVENT");

        // Normal start: IDLE takes START and moves to STARTING, running startHandler. STARTING
        // then takes STACK_READY, posted by ccReady, and moves to STACK_READY with no handler
        // work.
        sm.addTuple(new StateMachineTuple(idleState, startEvent, startingState, startHandler));
        // A failed start in STARTING returns to IDLE through startFailedHandler, so connect can be
        // tried again.
        sm.addTuple(new StateMachineTuple(startingState, startFailEvent, idleState, startFailedHandler));
        sm.addTuple(new StateMachineTuple(startingState, stackReadyEvent, stackReadyState, doNothingHandler));
        // Line status is handled in every state without a transition; the handler receives the
        // line attached to the event, if any.
        sm.addTuple(new StateMachineTuple(SmState.ANY_STATE, lineStatusEvent, SmState.SAME_STATE, lineStatusHandler));
        // Disconnect while IDLE goes straight to UNLOADING, since no stack is running to shut
        // down.
        sm.addTuple(new StateMachineTuple(idleState, disconnectEvent, unloadingState, unloadHandler));
        // Repeated disconnects while already shutting down to unload, or while unloading, are
        // absorbed without any work.
        sm.addTuple(new StateMachineTuple(shuttingDownToUnloadState, disconnectEvent, SmState.SAME_STATE,
                doNothingHandler));
        sm.addTuple(new StateMachineTuple(unloadingState, disconnectEvent, SmState.SAME_STATE, doNothingHandler));
        // A disconnect during a restart shutdown redirects its end state: when SHUTDOWN_COMPLETE
        // arrives, the machine unloads instead of waiting to restart.
        sm.addTuple(new StateMachineTuple(shuttingDownToRestartState, disconnectEvent, shuttingDownToUnloadState,
                doNothingHandler));
        // In WAITING the stack is already down, so disconnect unloads directly.
        sm.addTuple(new StateMachineTuple(waitingState, disconnectEvent, unloadingState, unloadHandler));
        // Any other state, such as STARTING or STACK_READY, shuts the stack down through
        // disconnectHandler and then waits for SHUTDOWN_COMPLETE.
        sm.addTuple(new StateMachineTuple(SmState.ANY_STATE, disconnectEvent, shuttingDownToUnloadState,
                disconnectHandler));
        // Shutdown acknowledged: unload, then return to IDLE when UNLOAD_COMPLETE arrives.
        sm.addTuple(new StateMachineTuple(shuttingDownToUnloadState, shutdownCompleteEvent, unloadingState,
                unloadHandler));
        sm.addTuple(new StateMachineTuple(unloadingState, unloadCompleteEvent, idleState, doNothingHandler));
        // Restart path: STARTING or STACK_READY shuts the stack down. SHUTDOWN_COMPLETE then moves
        // to WAITING, and INTERFACE_READY, posted by retryStackRestart, moves back to STARTING.
        sm.addTuple(new StateMachineTuple(startingState, restartEvent, shuttingDownToRestartState, disconnectHandler));
        sm.addTuple(new StateMachineTuple(stackReadyState, restartEvent, shuttingDownToRestartState, disconnectHandler));
        // Extra restart requests while a restart is already underway or waiting are ignored.
        sm.addTuple(new StateMachineTuple(shuttingDownToRestartState, restartEvent, SmState.SAME_STATE,
                doNothingHandler));
        sm.addTuple(new StateMachineTuple(waitingState, restartEvent, SmState.SAME_STATE, doNothingHandler));
        sm.addTuple(new StateMachineTuple(shuttingDownToRestartState, shutdownCompleteEvent, waitingState,
                shutdownCompleteHandler));
        sm.addTuple(new StateMachineTuple(waitingState, interfaceReadyEvent, startingState, interfaceReadyHandler));
    }

    /**
     * Only one listener is kept. Most stack callbacks call it without a null check, so it must be
     * set before connect.
     */
    private ConnectionStatusListener connectionListener;

    /**
     * Set by regFailoverInd and cleared by syncCfgVers when the config version is unchanged, which
     * also sends the second failover response.
     */
    private boolean failoverPending = false;

    /**
     * Same role as failoverPending for fallback; it is answered only when no failover is pending.
     */
    private boolean fallbackPending = false;

    /**
     * Used to block the disconnect thread until the SIP stack shutdown is
     * acknowledged, i.e. the shutdown is complete and it is safe to exit the
     * process. It is created in disconnect() and cleared when disconnect()
     * stops waiting on it.
     */
    public CountDownLatch disconnectLatch;

    /** The connection status */
    private ConnectionStatus connectionStatus = new ConnectionStatus();

    /** Protocol version - major, minor and additional - set by NativeCC */
    public static final int SIS_PROTOCOL_MAJOR_VERSION_SEADRAGON = 1;

    public static final int SIS_PROTOCOL_MAJOR_VERSION_MUSTER = 2;

    public static final int SIS_PROTOCOL_MAJOR_VERSION_UNISON = 3;

    public static final int SIS_PROTOCOL_MAJOR_VERSION_GUILD = 4;

    /**
     * Stays 0 until setSISVersion runs. That value passes the at-most-MUSTER test in lineNotify.
     */
    private int sisMajor;

    private int sisMinor;

    private int sisAddtnl;

    /**
     * Reset to false by each connect; set and read elsewhere through setStartFailed and
     * getStartFailed.
     */
    private boolean startFailed = false;

    /** Pending failover to SRST, set in regFailoverInd */
    private boolean failoverPendingToSrst = false;

    /** Pending failover to UCM, set in regFailoverInd */
    private boolean failoverPendingToUCM = false;

    /** Pending failback to UCM, set from regFallbackInd */
    private boolean failbackPendingtoUCM = false;

    /** Configuration data */
    private SoftPhoneConfiguration config;

    /** Constructor */
    public SoftPhoneConnectionContext() {
        // Only START and DISCONNECT have tuples out of IDLE, so the machine starts with those two
        // entries.
        state = idleState;
        if (logger.isDebugEnabled()) {
            logger.debug("SoftPhoneConnectionContext created.");
        }
    }

    /** Returns configuration data */
    public SoftPhoneConfiguration getConfig() {
        return config;
    }

    /** Sets the SoftPhoneConfiguration to be used to connect */
    public void setConfig(SoftPhoneConfiguration config) {
        this.config = config;
    }

    /** Set connection listener, only a single one is supported */
    public void setConnectionListener(ConnectionStatusListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    /** Connect - non-blocking. */
    public synchronized void connect() {
        logger.debug("Entering connect:");
    
        // Clears flags left from a previous session before any stack callbacks can arrive.
        startFailed = false;
        firstLineRegistered = false;
        
        // A new Timer each time, because disconnect cancels the previous one and a cancelled Timer
        // accepts no new tasks.
        scheduler = new Timer();
        
        // Create and initialize line info
        PhoneConfig phoneConfig = config.getPhoneConfig();
        SipProfile sipProfile = phoneConfig.getSipProfile();
        List<SipLine> sipLines = sipProfile.getSipLines();
        // Only lines marked as line appearances get a record. Lines sharing an index overwrite one
        // another in the map.
        for (SipLine sipLine: sipLines) {
            if(sipLine.isLineAppearance()) {
                SoftPhoneLineInfo lineInfo = new SoftPhoneLineInfo(
                        sipLine.getLineIndex(), LineIdCore.createLineIdForSoftphone(sipLine.getName()));
                lineInfo.setDirectoryNumber(sipLine.getName());
                lineInfo.setDisplayName(sipLine.getDisplayName());
                lineInfo.setVoicemailPilotNumber(sipLine.getMessagesNumber());
                lineInfo.setDeviceName(config.getDeviceName());
                lineInfo.setMaxCalls(sipLine.getMaxNumCalls());
                lineInfoMap.put(lineInfo.getIndex(), lineInfo);
            }
        }

        // start the runner
        runner = new Runner(this);
        
        // Counts connects for the thread name and wraps back to 1 at Integer.MAX_VALUE.
        runnerNameCounter++;
        if(runnerNameCounter >= Integer.MAX_VALUE) {
            runnerNameCounter = 1;
        }
        
        runner.setName("SoftPhoneConnection-Runner-"+runnerNameCounter);
        // The thread is started before the start event is queued; the event then drives IDLE to
        // STARTING through startHandler.
        runner.start();

        // start the SIP stack
        addEvent(startEvent);
    }

    /** Disconnect - blocking, returns when disconnect complete */
    public synchronized void disconnect() {

        // setConfig was never called with a phone config, so no runner exists and there is nothing
        // to shut down.
        if(config == null || config.getPhoneConfig() == null) {
            logger.debug("No config, never connected, nothing to do");
            return;
        }
        
        // Cancelling the Timer stops any pending stack-restart retry from posting INTERFACE_READY
        // during shutdown.
        if(scheduler != null) {
            logger.info("Shutting down Retry scheduler");
            scheduler.cancel();
        }
        
        logger.debug("Adding disconnect event to state machine:");

        // Ending the state machine
        disconnectLatch = new CountDownLatch(1);
        // The latch is created before the event is posted, so it exists by the time the runner
        // processes the disconnect.
        addEvent(disconnectEvent);
        
        try {
            // wait for the SIP stack to be fully shutdown before terminating the process
            // too 50 seconds should be enough?
            if (disconnectLatch.await(50, TimeUnit.SECONDS) == false) {
                // On timeout it acknowledges shutdown itself, posting SHUTDOWN_COMPLETE so the
                // machine can move toward unloading.
                logger.error("SIP stack could not be shutdown properly.");
                shutdownAck();
            }
            
        } catch (InterruptedException e) {
            logger.warn("Disconnect latch intterrupted.");
        } finally {
            // Cleared whatever the outcome. The runner is then told to quit, and events still
            // queued after that are not run.
            disconnectLatch = null;
        }
        
        // Finally stop the runner
        runner.quit();

        logger.info("SoftPhone disconnect is complete.");
    } // end disconnect

    /** Sets state to given state */
    public void setState(SmState state) {
        this.state = state;
    }

    /** Adds an event to the event queue */
    public void addEvent(SmEvent event) {
        runner.addEvent(event);
    }

    /** Gets current state */
    public SmState getState() {
        return state;
    }

    /** Return connection state */
    public boolean isConnected() {
        boolean connected = false;
        // if at least one line is connected, we consider that softphone is
        // connected
        // if not a single line is connected, softphone is not connected
        synchronized (lineInfoMap) {
            // Iterating the values view needs the map's lock, as Collections.synchronizedMap
            // requires. One registered line is enough to return true.
            for (SoftPhoneLineInfo line : lineInfoMap.values()) {
                if (line.isRegistered()) {
                    connected = true;
                    break;
                }
            }
        }
        return connected;
    }

    /**
     * True only while the machine is in IDLE, meaning before the first start or after an unload
     * completes.
     */
    public boolean isIdle() {
        return (idleState == state);
    }

    public void addLineEventListener(LineEventsListener listener) {
        lineEventListeners.add(listener);
    }

    public void removeLineEventsListener(LineEventsListener listener) {
        lineEventListeners.remove(listener);
    }

    public List<LineEventsListener> getLineEventListeners() {
        return lineEventListeners;
    }

    /**
     * Looks up by line index as reported by the stack; returns null for an index with no
     * line-appearance record.
     */
    public SoftPhoneLineInfo getLineInfo(int instance) {
        return lineInfoMap.get(instance);
    }

    /**
     * Linear search returning the first line whose directory number matches; null if none does.
     */
    public SoftPhoneLineInfo getLineInfo(String directoryNumber) {
        synchronized (lineInfoMap) {
            for (SoftPhoneLineInfo info : lineInfoMap.values()) {
                if (info.getDirectoryNumber().equals(directoryNumber)) {
                    return info;
                }
            }
        }
        return null;
    }

    /** Updates the line capabilities */
    public void updateLineCapabilities(SoftPhoneLineInfo lineInfo) {

        // The list from getCapabilities is cleared and refilled in place rather than replaced.
        List<LineCapabilities> lineCaps = lineInfo.getCapabilities();
        lineCaps.clear();
        logger.debug("Getting capabilties for line:" + lineInfo);

        // Leaves the list empty while the line is unregistered or under call preservation.
        if (!lineInfo.isRegistered() || lineInfo.isCallPreservationActive()) {
            logger.debug("Line is not registered or call preservation active. No line capabilities are available.");
            return;
        } else {
            // With forwarding on, the only offer is to disable it. Otherwise both forward-all and
            // forward-to-voicemail are offered.
            if (lineInfo.isCallFwdEnabled()) {
                lineCaps.add(LineCapabilities.DISABLE_CALL_FORWARDING);
            } else {
                lineCaps.add(LineCapabilities.CALL_FORWARD_ALL);
                lineCaps.add(LineCapabilities.CALL_FORWARD_TO_VOICEMAIL);
            }
        }
    }

    @Override
    public int assignMediaPort() {
        // Returns the fixed value 0.
        return 0;
    }

    @Override
    public void ccReady() {
        logger.info("SIP stack is initialized.");
        // The listener is told first. The queued STACK_READY then moves STARTING to STACK_READY.
        connectionListener.softPhoneConnectionStackInitialized();
        addEvent(stackReadyEvent);
    }

    @Override
    public boolean checkSpeakerHeadsetMode() {
        return false;
    }

    @Override
    public void clearIdlePromptSRST() {
    }

    @Override
    public void handleEndAllCallsTimer() {
    }

    @Override
    public boolean isRegistered() {
        return false;
    }

    @Override
    public void lineNotify(int lineid, boolean registered) {
        
        // This is handled here as well as in UpdateRegState.  That function is called when all the
        // lines fail.   This function is called for each line.  In some cases, for example if the interface
        // drops out, the all lines event isn't triggered. 
        if (registered) {
            // Resets DND once per cycle, on the first line that reports registered.
            if (!firstLineRegistered) {
                SipCallControlAdaptor.resetDND();
                firstLineRegistered = true;
            }
        }

        // The first time CffB's connectionListener.softPhoneConnected needs
        // to be called is when the first line registers
        if (getSisMajor() <= SIS_PROTOCOL_MAJOR_VERSION_MUSTER && ((registered) ? true : false)) {
            // Only when the stack's SIS major version is SEADRAGON or MUSTER (2 or lower,
            // including the unset 0); it fires on every registered notification, not only the
            // first. For higher versions the connected notice comes from setCcmConnStatus.
            connectionListener.softPhoneConnected(connectionStatus);
        }

        // Update line registration state
        SoftPhoneLineInfo line = lineInfoMap.get(lineid);
        // An unknown line index is only logged.
        if (line != null) {
            // An event is posted only on an actual change, so duplicate notifications do not
            // trigger listener updates.
            if (line.isRegistered() != registered) {
                line.setRegistered(registered);
                // Post SM event
                lineStatusEvent.setApplicationData(line);
                // The line is attached to the shared static event before posting, and
                // lineStatusHandler reads it on the runner thread.
                addEvent(lineStatusEvent);

            } else {
                logger.debug("Registration state not changed");
            }
        } else {
            logger.error("Received event for line instance:" + lineid
                    + "registration status:" + registered);
        }
    }

    @Override
    public void phoneHasNoCalls(boolean waited) {
    }

    /**
     * Synchronized so that two callers cannot both replace retryStackRestartTask. The new task
     * fires 3000 ms from now, and any earlier pending task is cancelled so that only one retry is
     * outstanding. It must run while the scheduler from connect is still live.
     */
    synchronized void scheduleStackRestart() {
        Date when = new Date(System.currentTimeMillis()
                + RETRY_STACKRESTART_MILLIS);

        if (retryStackRestartTask != null) {
            // Don't leave an old timer around.
            retryStackRestartTask.cancel();
        }

        retryStackRestartTask = new RetryStackRestartTask();
        retryStackRestartTask.setContext(this);
        // Timer.schedule throws IllegalStateException if disconnect has already cancelled this
        // timer.
        scheduler.schedule(retryStackRestartTask, when);
    }

    /**
     * Runs on the Timer thread after a restart shutdown has left the machine in WAITING.
     */
    void retryStackRestart() {
        // The task now running is no longer pending, so scheduleStackRestart has nothing to
        // cancel.
        retryStackRestartTask = null;

        int ifIndex;
        try {
            // Tries CUCM addresses in configured order and uses the first one that the OS can
            // route to. For example, with addresses A and B, where A yields -1 and B yields
            // interface 4, the local IP is taken from interface 4 and the stack restarts.
            for (InetAddress addr : config.getCUCMAddresses()) {
                ifIndex = IPHelper.getBestInterface(addr);
                if (ifIndex != -1) {
                    SipCallControlAdaptor.setLocalIP(ifIndex);
                    logger.info("Restarting stack");
                    firstLineRegistered = false;
                    // INTERFACE_READY moves WAITING to STARTING through interfaceReadyHandler.
                    addEvent(interfaceReadyEvent);
                    return;
                }
                logger.debug("No interface to " + addr);
            }
        } catch (Throwable t) {
            logger.info("Error in restarting stack.   Setting timer to try again.", t);
        }

        // Reached when no address has a usable interface, when the list is empty, or after an
        // exception; the retry runs again in 3 seconds.
        scheduleStackRestart();

    }

    @Override
    public void regAllFailed() {
        // Called when every line has lost registration.
        logger.error("All registrations failed.");
        // Marks every line unregistered and clears its forwarding data, then queues a line-status
        // event.
        updateRegStateAllLines(false);
        connectionListener.softPhoneConnectionFailure(connectionStatus);
        // From STARTING or STACK_READY this shuts the stack down to restart. retryStackRestart
        // then brings it back up once an interface is found.
        addEvent(restartEvent);
    }

    @Override
    public void regFailoverInd(CcmFailoverIndicator failoverTo) {
        // The flag and the targets set here are consumed later: syncCfgVers sends the second
        // response, and setCcmConnStatus sets the registration mode once the new server is ACTIVE.
        failoverPending = true;
        // A failover to SRST clears any pending UCM target; a failover to CCM sets the UCM target
        // but leaves an SRST target that is already pending.
        if (failoverTo == CcmFailoverIndicator.TO_SRST) {
            failoverPendingToSrst = true;
            failoverPendingToUCM = false;
        } else if (failoverTo == CcmFailoverIndicator.TO_CCM) {
            failoverPendingToUCM = true;
        }
        
        connectionListener.softPhoneConnectionFailover(connectionStatus, failoverTo);
        
        // setLocalIP is called while configuring new set of CUCMS..
        // when failover is ON
        SipCallControlAdaptor.setLocalIP(config.getCUCMAddresses().get(0));
        // The next registration after the failover resets DND again.
        firstLineRegistered  = false;

        // First failover response, sent with 1; syncCfgVers later sends 2 if the configuration is
        // unchanged.
        NativeCC.ccRegFailoverRsp(1);
    }

    @Override
    public void regFallbackInd(CcmFailoverIndicator fallbackTo) {
        // Fallback always targets UCM here, whatever value fallbackTo holds.
        fallbackPending = true;
        failbackPendingtoUCM = true;

        // return the waited information for read-only mode change
        // when fail back 
        boolean waited = connectionListener.softPhoneConnectionFallback(connectionStatus);
        // setLocalIP is called once primary or backup server comes up
        // when failback is ON
        SipCallControlAdaptor.setLocalIP(config.getCUCMAddresses().get(0));
        firstLineRegistered = false;
        // First fallback response, sent with 1 and the waited flag the listener returned;
        // syncCfgVers sends the second with 2 and false.
        NativeCC.ccRegFallbackRsp(1, waited);
    }

    @Override
    public void regFoFbCfm() {
    }

    /**
     * Called by the stack when its shutdown completes, and by disconnect after its 50-second
     * timeout. SHUTDOWN_COMPLETE moves SHUTTING_DOWN_TO_UNLOAD to UNLOADING, or
     * SHUTTING_DOWN_TO_RESTART to WAITING.
     */
    @Override
    public void shutdownAck() {
        // Blocking shutdown has completed
        addEvent(shutdownCompleteEvent);
    }

    @Override
    public void skDnldDone() {
    }

    @Override
    public void syncCfgVers(String cfgVer, String dpVer, String skVer) {
        // If there is a difference in version, get configuration
        // to ensure we have the latest version.
        // A version of "0" is treated as unchanged.

        if (cfgVer.equals("0") || cfgVer.equals(config.getPhoneConfig().getVersionStamp())) {
            logger.info("Config version has not changed. Current version:"
                    + config.getPhoneConfig().getVersionStamp());
            // Failover takes priority: if both failover and fallback are pending, only the
            // failover is answered and fallback stays pending.
            if (failoverPending) {
                failoverPending = false;
                NativeCC.ccRegFailoverRsp(2);
            } else if (fallbackPending) {
                fallbackPending = false;
                // always return 'false' here regardless of the previous state
                boolean waited = false;
                NativeCC.ccRegFallbackRsp(2, waited);
            }
        } else {
            logger.info("Config version has changed.");
            logger.info("Current version:"
                    + config.getPhoneConfig().getVersionStamp());
            logger.info("New version:" + cfgVer);
            // When the version changed, no pending flag is cleared and no second response is sent
            // here. For example, a current stamp of 1234 with cfgVer 1235 lands here, while cfgVer
            // 1234 or 0 takes the branch above.
            connectionListener.softPhoneConfigChanged();
        }
    }

    @Override
    public void setCCMode(CcmRegMode mode) {
        // The mode is stored even when unsupported, so getConnectedServerType then returns NotSet
        // while the lines keep their previous server type.
        connectionStatus.setCcmRegMode(mode);

        ServerTypeCore connectedServerType;
        if (mode == CcmRegMode.REG_MODE_CCM) {
            connectedServerType = ServerTypeCore.CallManager;
        } else if (mode == CcmRegMode.REG_MODE_SRST_CCM) {
            connectedServerType = ServerTypeCore.SRST;
        } else {
            // Any mode other than CCM or SRST_CCM leaves the lines' server type unchanged.
            logger.warn(" Registration Mode is not supported, mode:" + mode);
            return;
        }

        synchronized (lineInfoMap) {
            for (SoftPhoneLineInfo info : lineInfoMap.values()) {
                info.setConnectedServerType(connectedServerType);
            }
        }
    }

    @Override
    public void setCcmConnStatus(String ccmAddr, CcmStatus status) {
        // Address and status are recorded for every status, so connectionStatus always reflects
        // the latest report.
        connectionStatus.setCcm(ccmAddr);
        connectionStatus.setStatus(status);

        if (logger.isDebugEnabled()) {
            logger.debug("ccmAddr =[" + ccmAddr + "] status=[" + status + "]");

            logger.debug("failoverPendingToSrst =[" + failoverPendingToSrst
                    + "] failoverPendingToUCM=[" + failoverPendingToUCM
                    + "] failbackPendingtoUCM=[" + failbackPendingtoUCM + "]");
        }
        // Only ACTIVE acts on the pending targets, and only one is cleared per call: SRST failover
        // first, then UCM failover, then UCM failback.
        if (status == CcmStatus.ACTIVE) {
            if (failoverPendingToSrst) {
                connectionStatus.setCcmRegMode(CcmRegMode.REG_MODE_SRST_CCM);
                failoverPendingToSrst = false;
            } else if (failoverPendingToUCM) {
                connectionStatus.setCcmRegMode(CcmRegMode.REG_MODE_CCM);
                failoverPendingToUCM = false;
            } else if (failbackPendingtoUCM) {
                connectionStatus.setCcmRegMode(CcmRegMode.REG_MODE_CCM);
                failbackPendingtoUCM = false;
            }

            // Called on every ACTIVE report, whether or not a failover or fallback was pending.
            connectionListener.softPhoneConnected(connectionStatus);
        }
    }

    @Override
    public void setDND(boolean dndState, boolean dndReject) {
        // not implemented
    }

    @Override
    public void setIdlePromptSRST(String prompt) {
    }

    @Override
    public void setPrivacy(int lineId, boolean privacyState) {
    }

    @Override
    public void setTime(long gmtTime) {
    }

    /**
     * The stack reports a line's forward-all state; the result is written into the line's
     * forwarding data, cached as a forward URL, and sent to line listeners.
     */
    @Override
    public void updateCfwdStatus(int instance, boolean cfa, String cfaNumber,
            boolean lclFwd) {
        // Reports for an unknown line index are ignored.
        SoftPhoneLineInfo info = lineInfoMap.get(instance);
        if (info == null)
            return;

        CallForwardCoreData fwdData = info.getCallForwardData();
        // Forwarding data is created lazily on the first report for a line.
        if (fwdData == null) {
            fwdData = new CallForwardCoreData();
            info.setCallForwardData(fwdData);
        }

        CallForwardCoreState lState;
        if (!cfa) {
            // When forwarding is off, the state is DISABLED and the number passed in is stored as
            // is.
            lState = CallForwardCoreState.DISABLED;
        } else if (cfaNumber.equals("Voicemail")) {
            // The literal target "Voicemail" is replaced by the line's voicemail pilot number
            // before it is stored.
            cfaNumber = info.getVoicemailPilotNumber();
            lState = CallForwardCoreState.FORWARD_TO_VOICEMAIL;
        } else {
            lState = CallForwardCoreState.FORWARD_TO_NUMBER;
        }

        fwdData.setNumber(cfaNumber);
        fwdData.setState(lState);
        logger.debug("Setting CFA to '" + cfaNumber + "', state " + lState);

        // A disable report while a forward change is pending updates the stored data but skips the
        // URL cache and listeners.
        if (!cfa && info.isForwardPending()) {
            // information is in-flux, don't update UI or
            // anybody else yet.
            return;
        }

        // 569 is the CFGID_CFWD_URL property id
        if (lclFwd && StringUtils.isNotBlank(fwdData.getNumber())) {
            // Builds number@ccm from the stored number and the last reported CCM address. For
            // example, number 5000 and address ccm1 give "5000@ccm1".
            String forwardedURL = fwdData.getNumber() + "@"
                    + connectionStatus.getCcm();
            logger.info("Setting CFGID_CFWD_URL :" + forwardedURL);
            SipCallControlAdaptor.setPropertyCacheString(
                    569,
                    forwardedURL);
        } else {
            // Without local forwarding, or with a blank number, the cached forward URL is cleared
            // to an empty string.
            String forwardedURL = "";
            logger.info("Setting CFGID_CFWD_URL :" + forwardedURL);
            SipCallControlAdaptor.setPropertyCacheString(
                    569,
                    forwardedURL);
        }

        // Recomputes capabilities from the new forwarding state before listeners are told.
        notifyLineStatus(info);

    }

    @Override
    public void updateHLogStatus(boolean loggedIn) {
    }

    @Override
    public void updateKpml(int kpmlVal) {
    }

    @Override
    public void updateLabelNSpeedial(int inst, int buttonNo,
            String SpeedDial, String label) {
    }

    /**
     * Called with false by regAllFailed here, and by the stack for lines registering or failing
     * together.
     */
    @Override
    public void updateRegStateAllLines(boolean regState) {
        logger.debug("regState = " + regState);

        if (regState) {
            // Same once-per-cycle DND reset as in lineNotify.
            if (!firstLineRegistered) {
                SipCallControlAdaptor.resetDND();
                firstLineRegistered = true;
            }
        }

        // Update line registration state
        synchronized (lineInfoMap) {
            for (SoftPhoneLineInfo line : lineInfoMap.values()) {
                line.setRegistered(regState);
                // Losing registration wipes each line's forwarding state, number and contact, and
                // flags the line as needing an SRST forwarding update.
                if (!regState) {
                    line.getCallForwardData().setState(
                            CallForwardCoreState.DISABLED);
                    line.getCallForwardData().setContactId(null);
                    line.getCallForwardData().setNumber(null);
                    line.setSrstCfdUpdateNeeded(true);
                }
            }
        }

        // Post SM event
        addEvent(lineStatusEvent);
    }

    public void onDisconnected() {
        connectionListener.softPhoneDisconnected(connectionStatus);
    }

    public void onStartFailure() {
        connectionListener.softPhoneStartFailed(connectionStatus);
    }

    public void onStartingInitialization() {
        connectionListener.softPhoneIntializationStarted(connectionStatus);
    }

    /**
     * Listeners are called while the map's lock is held, so each line's capabilities are rebuilt
     * and sent in turn.
     */
    public void notifyAllLineStatus() {
        synchronized (lineInfoMap) {
            for (SoftPhoneLineInfo line : lineInfoMap.values()) {
                // tell listener status changed
                notifyLineStatus(line);
            }
        }
    }

    /**
     * Capabilities are rebuilt first so listeners see values that match the line's current
     * registration and forwarding state.
     */
    public void notifyLineStatus(SoftPhoneLineInfo lineInfo) {
        updateLineCapabilities(lineInfo);
        // tell listener status changed
        synchronized (lineEventListeners) {
            for (LineEventsListener listener : lineEventListeners) {
                listener.onLineStatusUpdate(lineInfo);
            }
        }
    }

    public void onIPAddressChanged() {
        // setLocalIP reports whether the local address changed; only a change posts RESTART, which
        // shuts the stack down to come back up on the new address.
        if (SipCallControlAdaptor.setLocalIP(config.getCUCMAddresses().get(0))) {
            logger.info("Re-initializing stack for new IP address:"
                    + SipCallControlAdaptor.getLocalIpAddress());
            addEvent(restartEvent);
        } else {
            logger.info("No change in Local IP. Current IP:"
                    + SipCallControlAdaptor.getLocalIpAddress());
        }
    }

    @Override
    public void resetRequest(DeviceResetType resetType) {
        // The reset type is not used; every reset request is forwarded to the listener in the same
        // way.
        connectionListener.softPhoneConnectionReset(connectionStatus);
    }

    @Override
    public void setSISVersion(int major, int minor, int addtnl) {
        // Stored as given. Only the major version is read here, by lineNotify.
        sisMajor = major;
        sisMinor = minor;
        sisAddtnl = addtnl;
    }

    public int getSisMajor() {
        return sisMajor;
    }

    public int getSisMinor() {
        return sisMinor;
    }

    public int getSisAddtnl() {
        return sisAddtnl;
    }

    public void setStartFailed(boolean b) {
        startFailed = b;
    }

    public boolean getStartFailed() {
        return startFailed;
    }

    /**
     * The line must exist in lineInfoMap for the given id, because it is used without a null
     * check.
     */
    public void callPreservation(boolean preservationActive, int lineId) {
        SoftPhoneLineInfo lineInfo = lineInfoMap.get(lineId);
        lineInfo.setCallPreservationActive(preservationActive);
        // While preservation is active the capability list is emptied. When it ends,
        // updateLineCapabilities rebuilds it from registration and forwarding state.
        if (preservationActive) {
            logger.info("Call preservation is active on line. Disabling caps");
            List<LineCapabilities> lineCaps = lineInfo.getCapabilities();
            lineCaps.clear();
        } else {
            logger.info("Call preservation is not active on line. Enabling caps");
            updateLineCapabilities(lineInfo);
        }

        // Listeners are notified directly here, without the capability rebuild that
        // notifyLineStatus would do first.
        synchronized (lineEventListeners) {
            for (LineEventsListener listener : lineEventListeners) {
                listener.onLineStatusUpdate(lineInfo);
            }
        }
    }
    
    /**
     * Mirrors the mapping in setCCMode. Any other stored mode, or none yet, gives NotSet.
     */
    public ServerTypeCore getConnectedServerType() {
        if (connectionStatus.getCcmRegMode() == CcmRegMode.REG_MODE_CCM) {
            return ServerTypeCore.CallManager;
        } else if (connectionStatus.getCcmRegMode() == CcmRegMode.REG_MODE_SRST_CCM) {
            return ServerTypeCore.SRST;
        } else {
            return ServerTypeCore.NotSet;
        }
    }

}
