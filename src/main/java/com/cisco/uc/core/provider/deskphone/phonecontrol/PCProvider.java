package com.cisco.uc.core.provider.deskphone.phonecontrol;

import com.cisco.jtapi.extensions.CiscoAddrAddedToTerminalEv;
import com.cisco.jtapi.extensions.CiscoAddrCreatedEv;
import com.cisco.jtapi.extensions.CiscoAddrRemovedEv;
import com.cisco.jtapi.extensions.CiscoAddrRemovedFromTerminalEv;
import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoJtapiException;
import com.cisco.jtapi.extensions.CiscoJtapiPeer;
import com.cisco.jtapi.extensions.CiscoJtapiProperties;
import com.cisco.jtapi.extensions.CiscoJtapiVersion;
import com.cisco.jtapi.extensions.CiscoProvCallParkEv;
import com.cisco.jtapi.extensions.CiscoProvider;
import com.cisco.jtapi.extensions.CiscoTermActivatedEv;
import com.cisco.jtapi.extensions.CiscoTermCreatedEv;
import com.cisco.jtapi.extensions.CiscoTermRemovedEv;
import com.cisco.jtapi.extensions.CiscoTermRestrictedEv;
import com.cisco.jtapi.extensions.CiscoTerminal;
import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.FailedToConnectCoreException;
import com.cisco.uc.core.common.exceptions.device.CtiNotAllowedCoreException;
import com.cisco.uc.core.common.exceptions.device.CtiSSOFailureCoreException;
import com.cisco.uc.core.common.exceptions.phone.IncompatibleJtapiVersionCoreException;
import com.cisco.uc.core.common.exceptions.system.InvalidCredentialsCoreException;
import com.cisco.uc.core.common.phone.LineAppearanceCore;
import com.cisco.uc.core.provider.common.CUCMCredentials;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.Executor;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.NamedQueuedExecutor;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.ReentrantLock;

import java.util.HashMap;

import javax.telephony.Address;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.JtapiPeer;
import javax.telephony.JtapiPeerFactory;
import javax.telephony.JtapiPeerUnavailableException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ProviderObserver;
import javax.telephony.ProviderUnavailableException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.callcontrol.CallControlCall;
import javax.telephony.events.ProvEv;

import org.apache.log4j.Level;

/**
 * Phone Control Provider.
 * 
 * <p>
 * Provider associated with a single CTI CUCM manager session. Clients of this class should first register a
 * PCProviderObserver with the provider, and then proceed to call connect().
 * 
 * <p>
 * Clients should call connect() to create an authenticated session with the CUCM manager and to open the provider.
 * connect() does not wait for the provider to come into service; use waitForInService() for that.
 * 
 * <p>
 * This class manages a single instance of a JTAPI Provider.
 * 
 * <p>
 * Implemented provider events: <li>Observation ended.</li> <li>Provider out of service.</li> <li>Provider in
 * service.</li> <li>Provider shut down.</li> <li>Terminal restricted.</li> <li>Terminal activated.</li> <li>Terminal
 * created.</li> <li>Terminal removed.</li> <li>Address created.</li> <li>Address removed.</li> <li>Address added to
 * terminal.</li> <li>Address removed from terminal.</li> <li>Call park status changed.</li>
 * 
 */
public class PCProvider extends PCEntity implements ProviderObserver, PCEventConstants, IPCProvider {

    private static String PCPROVIDER_THREADNAME = "PCProvider-";

    private static final int PROVIDER_RETRY_INTERVAL_SEC = 5;

    private static PCProvider instance = new PCProvider();

    /**
     * This field must keep no initializer. The constructor of instance runs during class
     * initialization and may already have set it, and an explicit "= null" here would run after
     * that and wipe out the failure.
     */
    private static ProviderUnavailableException initException;

    private CiscoJtapiVersion version;

    private JtapiPeer peer;

    private CiscoProvider provider;

    /**
     * reconnect calls connect, and getLine calls getDevice, while already holding this lock, so
     * the same thread must be able to acquire it again; a lock that refuses reentry would deadlock
     * both paths. It is also handed to the state object in init(), so it has to be created as a
     * field before the constructor body runs.
     */
    private ReentrantLock lock = new ReentrantLock();

    private HashMap<Integer, String> parkedCallsMap = new HashMap<Integer, String>();

    /**
     * Private constructor.
     */
    private PCProvider() {
        // The constructor runs once, for the static instance, so the version is created and logged
        // only once per class load.
        version = new CiscoJtapiVersion();

        if (LOGGER.isInfoEnabled()) {
            LOGGER.log(Level.INFO, "Using " + version.toString());
        }
        init();
    }

    /*
     * This is a helper method that initializes and resets the state of the provider.
     */
    private void init() {
        LOGGER.info("Phone control provider initializing...");
        // On the first run, state is created bound to the shared lock. On later runs from
        // reconnect, the existing object is reused and set back to 0.
        if (state == null) {
            state = new PCProviderState(0, lock);
        } else {
            state.set(0);
        }

        // peer is cleared first, so that if getJtapiPeer throws it stays null and connect fails
        // fast.
        peer = null; // new peer is created
        try {
            peer = JtapiPeerFactory.getJtapiPeer(null);

            if (peer instanceof CiscoJtapiPeer) {
                CiscoJtapiProperties jProps = ((CiscoJtapiPeer) peer).getJtapiProperties();

                // The retry interval, 5 seconds, is set on the peer before any provider exists.
                jProps.setProviderRetryInterval(PROVIDER_RETRY_INTERVAL_SEC);

                // Failing to enable hunt lists is logged and ignored: any Throwable here still
                // leaves init successful.
                try {
                    jProps.setHuntListEnabled(true);
                    LOGGER.info("Hunt List enabled in JTAPI");
                } catch (Throwable t) {
                    LOGGER.error("Can't enable hunt list, possibly not supported by CUCM version!  " + t);
                }
            }

            this.initException = null;
            this.provider = null;
        } catch (JtapiPeerUnavailableException ex2) {
            initException = new ProviderUnavailableException(8001);
        }
    }

    /*
     * This method returns the instance of the Cisco Provider that is created by this class. This method is package
     * private since it should only be used by other classes in this package.
     */
    CiscoProvider getCiscoProvider() {
        return this.provider;
    }

    // inherit from IPCProvider interface
    @Override
    public String getVersion() {
        // Returns null until connect has created a provider.
        if (provider == null) {
            return null;
        }
        return provider.getVersion();
    }

    /**
     * Gets the phone control provider singleton.
     * 
     * @return PCProvider
     * @throws ProviderUnavailableException
     */
    public static PCProvider getProvider() throws ProviderUnavailableException {
        // While init has failed, every call throws a fresh exception carrying that failure's
        // cause. Otherwise it always returns the same instance.
        if (initException == null) {
            return instance;
        } else {
            ProviderUnavailableException ex = new ProviderUnavailableException(initException.getCause());
            throw ex;
        }
    }

    // inherit from IPCProvider interface
    @Override
    public String getName() {
        // Returns null until connect has created a provider.
        if (provider == null) {
            return null;
        }
        return provider.getName();
    }

    /**
     * Only PCProviderObserver is allowed to add to PCProvider.
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.PCEntity#beforeAddObserver(com.cisco.uc.core.provider.deskphone.phonecontrol.PCObserver)
     */
    @Override
    protected boolean beforeAddObserver(PCObserver observer) throws javax.telephony.ResourceUnavailableException {
        // This accepts only PCProviderObserver, which keeps it in step with createEventNotifier,
        // since that returns null for any other type.
        if (observer instanceof PCProviderObserver) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only PCProviderObserver is allowed to remove from PCProvider.
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.PCEntity#beforeRemoveObserver(com.cisco.uc.core.provider.deskphone.phonecontrol.PCObserver)
     */
    @Override
    protected boolean beforeRemoveObserver(PCObserver observer) throws javax.telephony.ResourceUnavailableException {
        if (observer instanceof PCProviderObserver) {
            return true;
        } else {
            return false;
        }
    }

    // inherit from IPCProvider interface
    @Override
    public void connect(String server, CUCMCredentials ctiCredentials) throws Exception {
        try {
            // The lock is held for the whole attempt, so concurrent connect calls run one after
            // another, and a later one returns early once an earlier one has set provider.
            this.lock.acquire();

            if (peer == null) {
                // init() failed in constructor, fail fast.
                throw new javax.telephony.ProviderUnavailableException(8001);
            }

            // Repeat calls after success do nothing, even with a different server or credentials;
            // reconnect is the way to switch.
            if (provider != null) {
                // Already connected
                return;
            }

            if (server == null || server.length() == 0) {
                throw new javax.telephony.InvalidArgumentException("CTI server is null or empty.");
            }

            if (LOGGER.isInfoEnabled()) {
                LOGGER.log(Level.INFO, "Connecting to server " + server + " with " + ctiCredentials);
            }

            // Configure the JTAPI Peer before the provider connects.
            if (peer instanceof CiscoJtapiPeer) {
                CiscoJtapiPeer ciscoPeer = (CiscoJtapiPeer) peer;
                CiscoJtapiProperties jProps = ciscoPeer.getJtapiProperties();

                String[] debugnames = jProps.getDebuggingNames();
                String[] traceNames = jProps.getTraceNames();
                String tracePath = FileUtilities.cscLogDirectory;

                LOGGER.info("Setting trace path to " + tracePath);
                jProps.setTracePath(tracePath);

                // JTAPI trace and debug output follow this class's logger. Every trace and
                // debugging name is switched on only if debug logging is enabled at the moment
                // connect runs, and the level is read only here.
                boolean jtapiDebug = LOGGER.isDebugEnabled();
                for (int i = 0; i < traceNames.length; i++) {
                    jProps.setTraceValue(traceNames[i], jtapiDebug);
                }

                for (int i = 0; i < debugnames.length; i++) {
                    jProps.setDebuggingValue(debugnames[i], jtapiDebug);
                }

                jProps.setUseJavaConsoleTrace(false);
            }
            // END JTAPI configuration

            String providerString = server;
            // Worked example: server "cucm1", user "u1", password "pw" gives
            // "cucm1;login=u1;passwd=pw;". An SSO token "t" gives "cucm1;ssoticket=t;". Any other
            // auth type passes the server alone. ctiCredentials must not be null from here on.
            if (ctiCredentials.getAuthType() == CUCMCredentials.AuthType.USERNAME_PASSWORD) {
                providerString =
                        providerString + ";login=" + ctiCredentials.getUsername() + ";passwd="
                                + ctiCredentials.getPassword() + ";";
            } else if (ctiCredentials.getAuthType() == CUCMCredentials.AuthType.SSO_TOKEN) {
                providerString = providerString + ";ssoticket=" + ctiCredentials.getSSOToken() + ";";
            }

            this.provider = (CiscoProvider) peer.getProvider(providerString);
            this.provider.addObserver(this);

        } catch (javax.telephony.ResourceUnavailableException ex) {
            LOGGER.log(Level.WARN, "Exception thrown when connecting to server", ex);
            throw ex;
        } catch (MethodNotSupportedException ex2) {
            LOGGER.log(Level.WARN, "Exception thrown when connecting to server", ex2);
            throw ex2;
        } catch (InterruptedException ex3) {
            LOGGER.log(Level.WARN, "Exception thrown when connecting to server", ex3);
            LOGGER.warn("Thread for connecting provider interrupted.");
            throw ex3;
        } catch (Exception ex4) {
            LOGGER.log(Level.WARN, "Exception thrown when connecting to server", ex4);
            // Known CTI error names are turned into specific core exceptions. Any other
            // CiscoJtapiException, and any other exception, is logged and rethrown unchanged at
            // the end.
            if (ex4 instanceof CiscoJtapiException) {
                CiscoJtapiException ce = (CiscoJtapiException) ex4;
                if ("CTIERR_DIRECTORY_LOGIN_FAILED".equals(ce.getErrorName())) {
                    String error = "Connection failed - Failed credentials";
                    LOGGER.warn(error);
                    throw new InvalidCredentialsCoreException(ex4);
                } else if ("CTIERR_INCOMPATIBLE_PROTOCOL_VERSION".equals(ce.getErrorName())) {
                    String error = "Connection failed - Incompatible protocol version";
                    LOGGER.warn(error);
                    throw new IncompatibleJtapiVersionCoreException(error, ex4);
                } else if ("CTIERR_PROVIDER_CLOSED".equals(ce.getErrorName())) {
                    String error = "Connection failed - Failed to reach " + server;
                    LOGGER.warn(error);
                    throw new FailedToConnectCoreException(error, server, ex4);
                } else if ("CTIERR_DIRECTORY_LOGIN_NOT_ALLOWED".equals(ce.getErrorName())) {
                    String error = "Connection failed - CTI use is not enabled.";
                    LOGGER.warn(error);
                    throw new CtiNotAllowedCoreException(error, ex4);
                } else if ("CTIERR_SSO_DISABLED".equals(ce.getErrorName())) {
                    String error = "Connection failed - SSO is not enabled on CUCM";
                    LOGGER.error(error);
                    throw new CtiSSOFailureCoreException(CoreExceptionErrorCode.CtiSSODisabled, error);
                } else if ("CTIERR_SSO_TICKET_EXPIRED".equals(ce.getErrorName())) {
                    String error = "Connection failed - SSO Token has expired";
                    LOGGER.error(error);
                    throw new CtiSSOFailureCoreException(CoreExceptionErrorCode.CtiSSOTokenExpired, error);
                } else {
                    LOGGER.warn("Failed to connection with reason = " + ce.getErrorName() + " description = "
                            + ce.getErrorDescription());
                }

            }

            throw ex4;
        } finally {
            this.lock.release();
        }
    }

    // inherit from IPCProvider interface
    @Override
    public void reconnect(String server, CUCMCredentials ctiCredentials) throws Exception {
        try {
            this.lock.acquire();

            if (LOGGER.isInfoEnabled()) {
                LOGGER.log(Level.INFO, "Reconnecting to server " + server + " with " + ctiCredentials);
            }

            // Errors from shutting down the old provider are logged and ignored, so the new
            // session is still attempted.
            try {
                if (this.provider != null) {
                    LOGGER.info("Shutting down previous provider ... " + getName());
                    this.provider.shutdown();
                }
            } catch (Exception ex) {
                LOGGER.warn("Exception while provider is shut down. ");
            }

            // init() clears provider, sets state back to 0 and builds a fresh peer. Without it,
            // connect would see the old provider and return at once as already connected.
            init();
            connect(server, ctiCredentials);

        } catch (InterruptedException ex2) {
            LOGGER.warn("Thread for re-connecting provider interrupted.");
        } finally {
            this.lock.release();
        }
    }

    // inherit from IPCProvider interface
    @Override
    public void waitForInService() throws InterruptedException, javax.telephony.ResourceUnavailableException {
        waitForState(1);
    }

    // inherit from IPCProvider interface
    @Override
    public boolean waitForInService(long timeout) throws InterruptedException,
            javax.telephony.ResourceUnavailableException {
        return waitForState(1, timeout);
    }

    // inherit from IPCProvider interface
    @Override
    public void waitForShutdown() throws InterruptedException, javax.telephony.ResourceUnavailableException {
        waitForState(3);
    }

    // inherit from IPCProvider interface
    @Override
    public boolean waitForShutdown(long timeout) throws InterruptedException,
            javax.telephony.ResourceUnavailableException {
        return waitForState(3, timeout);
    }

    // inherit from IPCProvider interface
    @Override
    public void shutdown() {
        try {
            this.lock.acquire();

            if (LOGGER.isInfoEnabled()) {
                LOGGER.log(Level.INFO, "Shutting down phone control provider ... " + getName());
            }
            // The provider reference is kept after shutdown, so a later connect returns at once;
            // only reconnect opens a new session.
            if (this.provider != null) {
                this.provider.shutdown();
            }
        } catch (InterruptedException ex) {
            LOGGER.warn("Thread for shutting down provider interrupted. Provider is not shut down.");
        } finally {
            this.lock.release();
        }
    }

    /*
     * This method is from the JTAPI ProviderObserver interface, and is invoked whenever the underlying JTAPI provider
     * state changes.
     * 
     * (non-Javadoc)
     * 
     * @see
     * javax.telephony.ProviderObserver#providerChangedEvent(javax.telephony.events.ProvEv[])
     */
    @Override
    public void providerChangedEvent(ProvEv[] eventList) {
        if (eventList != null) {
            try {
                // The whole batch is handled under the lock, in array order. Its broadcasts are
                // therefore issued in the order the events were delivered and do not interleave
                // with connect, reconnect or the queries.
                this.lock.acquire();

                for (int i = 0; i < eventList.length; i++) {
                    ProvEv ev = eventList[i];

                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.info("PROVIDER EVENT " + ev.getClass().getName() + "; Cause: "
                                + JTAPIDecoder.getCause(ev.getCause()));
                    }

                    // work out what's actually happened, and fire our own events
                    // as appropriate
                    IPCLine line;
                    Terminal[] terminals = null;
                    CiscoAddrCreatedEv addrCreate;
                    CiscoAddrRemovedEv addrRemove;
                    CiscoAddrAddedToTerminalEv addedEv;
                    CiscoAddrRemovedFromTerminalEv removedEv;
                    CiscoTermRestrictedEv termRestricted;
                    CiscoTermActivatedEv termActivated;
                    CiscoTermCreatedEv termCreate;
                    CiscoTermRemovedEv termRemove;
                    CiscoProvCallParkEv parkEv;
                    LineAppearanceCore lineApp;

                    int oldState;
                    int newState = -1;
                    switch (ev.getID()) {

                    case 112:
                        LOGGER.info("Provider Observation Ended");
                        broadcastEvent(PROVIDER_OBSERVATION_ENDED, null);
                        break;

                    // provider state changes; the first one also registers the provider features
                    case 111:
                        // No break here: event 111 registers the provider features and then falls
                        // through to the shared state update of the cases below.
                        JTAPIVersionHelperFactory.getInstance().registerProviderFeatures(this.provider);
                    case 113:
                    case 114:
                        oldState = this.state.get();
                        newState = this.state.update(this);
                        LOGGER.info("Provider state changed from " + JTAPIDecoder.getProviderState(oldState) + " to "
                                + JTAPIDecoder.getProviderState(newState));

                        if (newState != -1) {
                            broadcastEvent(newState, null);
                        }
                        break;

                    case 1073741841:
                        termRestricted = (CiscoTermRestrictedEv) ev;
                        LOGGER.info("Termal restricted: " + termRestricted.getTerminal().getName());
                        broadcastEvent(DEVICE_RESTRICTED, new PCDevice(
                                (CiscoTerminal) termRestricted.getTerminal()));
                        break;

                    case 1073741843:
                        termActivated = (CiscoTermActivatedEv) ev;
                        LOGGER.info("Termal activated: " + termActivated.getTerminal().getName());
                        broadcastEvent(DEVICE_ACTIVATED, new PCDevice(
                                (CiscoTerminal) termActivated.getTerminal()));
                        break;

                    case 1073745921:
                        termCreate = (CiscoTermCreatedEv) ev;
                        LOGGER.info("Termal created: " + termCreate.getTerminal().getName());
                        broadcastEvent(DEVICE_ADDED, new PCDevice(
                                (CiscoTerminal) termCreate.getTerminal()));
                        break;

                    case 1073745925:
                        termRemove = (CiscoTermRemovedEv) ev;
                        LOGGER.info("Termal removed: " + termRemove.getTerminal().getName());
                        broadcastEvent(DEVICE_REMOVED, new PCDevice(
                                (CiscoTerminal) termRemove.getTerminal()));
                        break;

                    case 1073750017:
                        addrCreate = (CiscoAddrCreatedEv) ev;
                        LOGGER.info("Adddress created: " + addrCreate.getAddress().getName());

                        // get all associated terminals
                        terminals = addrCreate.getAddress().getTerminals();
                        // One line event is sent per terminal that carries the new address. A null
                        // or empty terminal array sends nothing.
                        if (terminals != null) {
                            for (int j = 0; j < terminals.length; j++) {
                                if (LOGGER.isInfoEnabled()) {
                                    LOGGER.info("Added " + terminals[j].getName() + " for "
                                            + addrCreate.getAddress().getName());
                                }

                                line =
                                        new PCLine((CiscoAddress) addrCreate.getAddress(),
                                                new PCDevice((CiscoTerminal) terminals[j]));
                                broadcastEvent(LINE_ADDED, line);
                            }
                        }
                        break;

                    case 1073750020:
                        addrRemove = (CiscoAddrRemovedEv) ev;
                        LOGGER.info("Adddress removed: " + addrRemove.getAddress().getName());

                        // generates an event with just DN
                        CiscoAddress cRemoveAddr = (CiscoAddress) addrRemove.getAddress();
                        lineApp = new LineAppearanceCore(cRemoveAddr.getName(), cRemoveAddr.getPartition());

                        broadcastEvent(ADDRESS_REMOVED, lineApp);
                        break;

                    case 1073750022:
                        addedEv = (CiscoAddrAddedToTerminalEv) ev;
                        line =
                                new PCLine((CiscoAddress) addedEv.getAddress(), new PCDevice(
                                        (CiscoTerminal) addedEv.getTerminal()));

                        LOGGER.info("Line added: " + line.getName());
                        broadcastEvent(LINE_ADDED, line);
                        break;

                    case 1073750023:
                        removedEv = (CiscoAddrRemovedFromTerminalEv) ev;
                        line =
                                new PCLine((CiscoAddress) removedEv.getAddress(), new PCDevice(
                                        (CiscoTerminal) removedEv.getTerminal()));
                        LOGGER.info("Line removed: " + line.getName());
                        broadcastEvent(LINE_REMOVED, line);
                        break;

                    case 1073754113:
                        parkEv = (CiscoProvCallParkEv) ev;
                        if (LOGGER.isInfoEnabled()) {
                            LOGGER.info("Call park reason: " + JTAPIDecoder.getParkReason(parkEv.getReason())
                                    + "Call w/ ID: " + new Integer(parkEv.getintCallIDValue()) + " parked at "
                                    + parkEv.getParkDN() + "Parking party: " + parkEv.getParkingParty()
                                    + " Parked party: " + parkEv.getParkedParty());
                        }

                        // Only park events with reason 1 are stored; other reasons are logged
                        // above and otherwise ignored. Entries stay in the map until
                        // removeParkedDN drops them.
                        if (parkEv.getReason() == 1) {
                            Integer strCallID = new Integer(parkEv.getintCallIDValue());
                            String parkDN = parkEv.getParkDN();
                            this.setParkedDN(strCallID, parkDN);
                        }
                        break;
                    default:
                        // Event IDs not handled above are passed on to the version helper rather
                        // than dropped.
                        JTAPIVersionHelperFactory.getInstance().processProviderEvents(this, ev);
                        break;
                    }
                }
            } catch (InterruptedException ex) {
                LOGGER.warn("providerChangedEvent thread interrupted.");
            } finally {
                this.lock.release();
            }
        } else {
            // A null batch is only logged; no state changes and no events are sent.
            LOGGER.warn("providerChangedEvent() was invoked with a null eventList");
        }
    }

    /**
     * Creates an ProviderEventNotifier to inform delivery of new event when another has just completed.
     * 
     * @param observer of PCProviderObserver sub-class
     * @param state is an integer indicating either a PCProvider internal state or a ID of ProviderEvent.
     * @param data is an Object sub-class representation of ProviderEvent
     * @return a new ProviderEventNotifier to take care of processing and delivery of observer callback or null if
     *         observer is not a PCProviderObserver subclass
     */
    @Override
    public PCEventNotifier createEventNotifier(PCObserver observer, int state, Object data) {
        // Returns null for any other observer type, matching the check in beforeAddObserver.
        if (observer instanceof PCProviderObserver) {
            return new PCProviderEventNotifier(this, (PCProviderObserver) observer, state, data);
        }
        return null;
    }

    /**
     * Implementation for PCEntity
     * 
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.PCEntity#getNotificationExecutor()
     */
    @Override
    public Executor getNotificationExecutor() {
        // The name includes getName(), which is null before connect. A provider named "P1" gives
        // "PCProvider-P1", and an unconnected one gives "PCProvider-null", so calls made before
        // and after connect pass different names.
        return NamedQueuedExecutor.getExecutor(PCPROVIDER_THREADNAME + getName(), this);
    }

    // inherit from IPCProvider interface
    @Override
    public String[] getDirectoryNumbers() throws ResourceUnavailableException, ProviderUnavailableException {
        Address[] addrs = null;

        try {
            // The lock is held only while the provider is read, and the conversion runs after
            // release. If the wait for the lock is interrupted, addrs stays null and null is
            // returned.
            this.lock.acquire();

            // checkProvider throws an unchecked ProviderUnavailableException before the provider
            // is touched; the finally block still releases the lock.
            checkProvider();
            addrs = this.provider.getAddresses();
        } catch (InterruptedException ex) {
            LOGGER.warn("Thread for getting directory numbers is interrupted.");
        } finally {
            this.lock.release();
        }

        return convertAddrsToDNs(addrs);
    }

    // inherit from IPCProvider interface
    @Override
    public IPCDevice[] getDevices() throws ResourceUnavailableException, ProviderUnavailableException {
        Terminal[] terms = null;
        try {
            // As in getDirectoryNumbers, an interrupt here leaves terms null, so null is returned.
            this.lock.acquire();

            checkProvider();
            terms = this.provider.getTerminals();
        } catch (InterruptedException ex) {
            LOGGER.warn("Thread for getting devices is interrupted.");
        } finally {
            this.lock.release();
        }

        return convertTerminalsToDevices(terms);
    }

    // inherit from IPCProvider interface. Return null if there is no device
    // available with the given name.
    @Override
    public IPCDevice getDevice(String deviceName) throws InvalidArgumentException, ProviderUnavailableException {
        Terminal term = null;
        try {
            this.lock.acquire();

            checkProvider();
            term = this.provider.getTerminal(deviceName);
        } catch (InterruptedException ex) {
            LOGGER.warn("Thread for getting device by name is interrupted.");
        } finally {
            this.lock.release();
        }

        if (term == null) {
            return null;
        }
        return new PCDevice((CiscoTerminal) term);
    }

    // inherit from IPCProvider interface
    @Override
    public String[] getDirectoryNumbers(String deviceName) throws InvalidArgumentException,
            ProviderUnavailableException {
        Terminal term = null;
        try {
            this.lock.acquire();

            checkProvider();
            term = this.provider.getTerminal(deviceName);
        } catch (InterruptedException ex) {
            LOGGER.warn("Thread for getting DN's by device name is interrupted.");
        } finally {
            this.lock.release();
        }

        if (term == null) {
            return null;
        }
        return convertAddrsToDNs(term.getAddresses());
    }

    // inherit from IPCProvider interface
    @Override
    public IPCLine getLine(String DN, String deviceName) throws InvalidArgumentException,
            ProviderUnavailableException {
        try {
            this.lock.acquire();

            checkProvider();

            // With both DN and device name null there is nothing to look up.
            if (DN == null) {
                if (deviceName == null) {
                    throw new InvalidArgumentException();
                }

                // Get DN with device ...
                IPCDevice device = getDevice(deviceName);
                if (device != null) {
                    Address[] addrs = device.getTerminal().getAddresses();

                    // This returns a line on the device with lowest index
                    if (addrs != null && addrs.length > 0) {
                        return new PCLine((CiscoAddress) addrs[0], device);
                    }
                }

                // DN is not available on the specified device
                return null;
            } else {
                Address addr = this.provider.getAddress(DN);
                if (addr != null) {
                    Terminal[] terms = addr.getTerminals();
                    if (terms != null && terms.length > 0) {
                        // Without a device name, the first terminal that shares the DN is used.
                        if (deviceName == null) {
                            return new PCLine((CiscoAddress) addr, new PCDevice((CiscoTerminal) terms[0]));
                        } else {
                            for (int i = 0; i < terms.length; i++) {
                                // Device names must match exactly, including case. With no match
                                // the method returns null even though the DN exists.
                                if (deviceName.equals(terms[i].getName())) {
                                    return new PCLine((CiscoAddress) addr, new PCDevice((CiscoTerminal) terms[i]));
                                }
                            }
                        }
                    }
                }

                // Can't find the line on the specified device
                return null;
            }
        } catch (InterruptedException ex) {
            LOGGER.warn("Thread for getting line is interrupted.");
            return null;
        } finally {
            this.lock.release();
        }
    }

    // inherit from IPCProvider interface
    @Override
    public IPCCall createOutgoingCall(PCLine originatingLine) throws ResourceUnavailableException,
            InvalidStateException, PrivilegeViolationException, ProviderUnavailableException {
        return createOutgoingCall(originatingLine, false);
    }

    /**
     * Record the fact that call matching <code>callID</code> was parked at the specified <code>parkedDN</code>.
     * 
     * @param callID the ID of the call that was parked
     * @param parkedDN the DN where the call was parked
     */
    void setParkedDN(Integer callID, String parkedDN) {
        // A second park of the same call ID replaces the earlier DN, and notifyAll wakes any
        // thread waiting in getParkedDN.
        synchronized (this.parkedCallsMap) {
            this.parkedCallsMap.put(callID, parkedDN);
            this.parkedCallsMap.notifyAll();
        }
    }

    /**
     * Get the DN where a call with the specified call ID has been parked.
     * 
     * @param callID the ID of the call to consider
     * @return the DN where the call was parked, or "" if it is not (yet) known
     */
    String getParkedDN(Integer callID) {
        // This synchronizes on the map, not on this.lock. setParkedDN is reached from
        // providerChangedEvent, which acquires this.lock first. A caller that waits here while
        // holding this.lock keeps the park record from arriving and so waits out the whole
        // timeout.
        synchronized (this.parkedCallsMap) {
            // wait until we have the parking info
            long startTime = System.currentTimeMillis();
            // The wait runs in 100 ms slices, with the elapsed time checked after each one. A
            // missing entry therefore gives up after a little over one second, roughly 1000 to
            // 1100 ms, and returns "". An interrupt ends the wait early. notifyAll in setParkedDN
            // ends a slice as soon as any entry is stored; the one in removeParkedDN only makes
            // waiters check again.
            while (!this.parkedCallsMap.containsKey(callID)) {
                try {
                    this.parkedCallsMap.wait(100);
                } catch (InterruptedException ex) {
                    LOGGER.warn("Thread for getting parked DN interrupted.");
                    break;
                }

                // If park notice does not arrive within a second,
                // stop waiting
                if (System.currentTimeMillis() - startTime > 1000) {
                    break;
                }
            }

            if (this.parkedCallsMap.containsKey(callID)) {
                return this.parkedCallsMap.get(callID);
            } else {
                return "";
            }
        }
    }

    /**
     * Remove parked call DN from parkedCallsMap hash table.
     * 
     * @param callID
     */
    void removeParkedDN(Integer callID) {
        synchronized (this.parkedCallsMap) {
            this.parkedCallsMap.remove(callID);
            this.parkedCallsMap.notifyAll();
        }
    }

    /**
     * This method accepts a PCLine parameter representing the originating line. It returns a PCOutgoingCall object.
     * 
     * @param originatingLine PCLine representing the originating line
     * @param initiatedByConf call has been initiated by conference
     * @return PCOutgoingCall object
     * @throws ResourceUnavailableException The call cannot be created at this time.
     * @throws InvalidStateException The provider is not in the IN_SERVICE state.
     * @throws PrivilegeViolationException This provider does not have permission to create calls
     * @throws ProviderUnavailableException Thrown if the provider has never been connected.
     */
    PCOutgoingCall createOutgoingCall(PCLine originatingLine, boolean initiatedByConf)
            throws ResourceUnavailableException, InvalidStateException, PrivilegeViolationException,
            ProviderUnavailableException {
        CallControlCall call = null;
        try {
            this.lock.acquire();

            // Only checkProvider and createCall run under the lock; the PCOutgoingCall is built
            // after release.
            checkProvider();
            call = (CallControlCall) this.provider.createCall();

        } catch (InterruptedException ex) {
            LOGGER.warn("Thread for creating outgoing call is interrupted.");
        } catch (MethodNotSupportedException ex) {
            LOGGER.warn("Method not supported.");
        } finally {
            this.lock.release();
        }
        return new PCOutgoingCall(call, originatingLine, initiatedByConf);
    }

    /*
     * This is a helper method to make sure we have a valid provider.
     */
    private void checkProvider() {
        // The checks run in this order: init failure first, rethrown with its cause as in
        // getProvider; then never connected; then shut down. All three throw the unchecked JTAPI
        // ProviderUnavailableException, so callers need not declare it.
        if (initException != null) {
            throw new ProviderUnavailableException(initException.getCause());
        }

        if (this.provider == null) {
            throw new ProviderUnavailableException(8005);
        }

        // if the provider is shutdown state, throw a provider unavailable exception
        if (this.provider.getState() == 18) {
            throw new ProviderUnavailableException(8006);
        }

    }

    /*
     * This is a helper method to convert an array of JTAPI terminals into an array of PCDevice's.
     */
    static PCDevice[] convertTerminalsToDevices(Terminal[] terms) {
        // Null in gives null out. Otherwise the result has the same length and order as the input,
        // and every element must be a CiscoTerminal or the cast fails.
        if (terms == null) {
            return null;
        }
        PCDevice[] devices = new PCDevice[terms.length];

        for (int i = 0; i < terms.length; i++) {
            devices[i] = new PCDevice((CiscoTerminal) terms[i]);
        }

        return devices;
    }

    /*
     * This is a helper method to convert an array of JTAPI addresses into an array of Strings representing just the
     * name of the address.
     */
    static String[] convertAddrsToDNs(Address[] addrs) {
        // Null in gives null out. Otherwise it holds one name per address, in the same order.
        if (addrs == null) {
            return null;
        }
        String[] DNs = new String[addrs.length];

        for (int i = 0; i < addrs.length; i++) {
            DNs[i] = addrs[i].getName();
        }

        return DNs;
    }
}
