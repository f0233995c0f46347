/*
 * Stand-in for the call manager's JTAPI library (com.cisco.jtapi): not the real library. A small
 * in-memory peer/provider that lets the desk phone provider run; it reaches no call manager.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoJtapiVersion;
import com.cisco.jtapi.extensions.CiscoPartyInfo;
import com.cisco.jtapi.extensions.CiscoProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.ProviderObserver;
import javax.telephony.Terminal;
import javax.telephony.events.ProvEv;

/**
 * In-memory provider. Its terminals and addresses come from a devices setting of the form
 * "TERMINAL=DN,DN;TERMINAL=DN", e.g. "SEP001122334455=1000,1001;SEP00AABBCCDDEE=1001" (1001 is then a
 * shared line). It comes into service right after it opens. Calls between its own addresses ring
 * the other side's terminals; a call to any other number stays alerting until it is dropped.
 * Observers get their events in order on one event thread per provider. The signed-in user sees
 * only the phones of their control list (all when none is given) and their lines; the other phones
 * are the far end, driven through StandInControl.
 */
public class StandInProvider implements CiscoProvider {

    /** First park number, counting up; default 7001. */
    public static final String PARK_PROPERTY = "jtapi.standin.park";

    private final String name;
    /** Names of the phones the user controls, or null for all. */
    private final Set<String> controlled;
    private final Object callLock = new Object();
    /** Live calls, and parked calls by park number; guarded by callLock. */
    private final Set<StandInCall> calls = new LinkedHashSet<StandInCall>();
    private final Map<String, StandInCall> parked = new HashMap<String, StandInCall>();
    private final Map<String, StandInTerminal> terminals = new LinkedHashMap<String, StandInTerminal>();
    private final Map<String, StandInAddress> addresses = new LinkedHashMap<String, StandInAddress>();
    private final List<ProviderObserver> observers = new ArrayList<ProviderObserver>();
    private final Set<Integer> features = new HashSet<Integer>();
    private final ExecutorService events;
    private volatile int state = OUT_OF_SERVICE;
    private int nextId = 1;

    public StandInProvider(String name, String devices, Set<String> controlled) {
        this.name = name;
        this.controlled = controlled;
        this.events = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "StandInProvider-" + StandInProvider.this.name);
                t.setDaemon(true);
                return t;
            }
        });
        for (String device : devices.split(";")) {
            int eq = device.indexOf('=');
            String termName = (eq < 0 ? device : device.substring(0, eq)).trim();
            if (termName.length() == 0) {
                continue;
            }
            StandInTerminal terminal = terminals.get(termName);
            if (terminal == null) {
                terminal = new StandInTerminal(this, termName);
                terminals.put(termName, terminal);
            }
            if (eq >= 0) {
                for (String dn : device.substring(eq + 1).split(",")) {
                    dn = dn.trim();
                    if (dn.length() == 0) {
                        continue;
                    }
                    StandInAddress address = addresses.get(dn);
                    if (address == null) {
                        address = new StandInAddress(this, dn);
                        addresses.put(dn, address);
                    }
                    address.addTerminal(terminal);
                    terminal.addAddress(address);
                }
            }
        }
    }

    /** Brings the provider into service and tells the observers. */
    void open() {
        post(new Runnable() {
            @Override
            public void run() {
                if (state == SHUTDOWN) {
                    return;
                }
                state = IN_SERVICE;
                StandInControl.serve(StandInProvider.this);
                for (StandInTerminal terminal : terminals.values()) {
                    terminal.setInService(true);
                }
                for (StandInAddress address : addresses.values()) {
                    address.sendServiceEvents();
                }
                sendToAll(StandInEvents.PROV_IN_SERVICE);
            }
        });
    }

    /** Runs the task on the event thread, after the tasks posted before it. */
    void post(Runnable task) {
        try {
            events.execute(task);
        } catch (java.util.concurrent.RejectedExecutionException e) {
            // shut down: nothing more is delivered
        }
    }

    synchronized int nextId() {
        return nextId++;
    }

    /** Called on the event thread. */
    private void sendToAll(int id) {
        send(new StandInEvents.ProvEvImpl(id, this));
    }

    private void send(ProvEv ev) {
        ProvEv[] batch = new ProvEv[] {ev};
        List<ProviderObserver> copy;
        synchronized (observers) {
            copy = new ArrayList<ProviderObserver>(observers);
        }
        for (ProviderObserver observer : copy) {
            observer.providerChangedEvent(batch);
        }
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getVersion() {
        return new CiscoJtapiVersion().toString();
    }

    @Override
    public void registerFeature(int featureID) throws InvalidStateException {
        checkInService();
        synchronized (features) {
            features.add(Integer.valueOf(featureID));
        }
    }

    /** The addresses on the user's phones. */
    @Override
    public Address[] getAddresses() {
        List<Address> list = new ArrayList<Address>();
        for (StandInAddress address : addresses.values()) {
            if (isControlled(address)) {
                list.add(address);
            }
        }
        return list.toArray(new Address[0]);
    }

    @Override
    public Address getAddress(String number) throws InvalidArgumentException {
        StandInAddress address = addresses.get(number);
        if (address == null || !isControlled(address)) {
            throw new InvalidArgumentException("Unknown address " + number);
        }
        return address;
    }

    private boolean isControlled(StandInAddress address) {
        for (StandInTerminal terminal : address.getTerminals()) {
            if (controls(terminal)) {
                return true;
            }
        }
        return false;
    }

    /** The provider's own address with this number, controlled or not, or null. */
    StandInAddress findAddress(String number) {
        return addresses.get(number);
    }

    @Override
    public Terminal[] getTerminals() {
        List<Terminal> list = new ArrayList<Terminal>();
        for (StandInTerminal terminal : terminals.values()) {
            if (controls(terminal)) {
                list.add(terminal);
            }
        }
        return list.toArray(new Terminal[0]);
    }

    @Override
    public Terminal getTerminal(String terminalName) throws InvalidArgumentException {
        StandInTerminal terminal = terminals.get(terminalName);
        if (terminal == null || !controls(terminal)) {
            throw new InvalidArgumentException("Unknown terminal " + terminalName);
        }
        return terminal;
    }

    /** Whether the phone is on the user's control list. */
    boolean controls(StandInTerminal terminal) {
        return controlled == null || controlled.contains(terminal.getName());
    }

    Object callLock() {
        return callLock;
    }

    void callStarted(StandInCall call) {
        synchronized (callLock) {
            calls.add(call);
        }
    }

    void callEnded(StandInCall call) {
        synchronized (callLock) {
            calls.remove(call);
            parked.values().remove(call);
        }
    }

    List<StandInCall> liveCalls() {
        synchronized (callLock) {
            return new ArrayList<StandInCall>(calls);
        }
    }

    /** Registers the call under the first free park number and gives that number. */
    String parkCall(StandInCall call) {
        synchronized (callLock) {
            int number = Integer.parseInt(System.getProperty(PARK_PROPERTY, "7001"));
            while (parked.containsKey(String.valueOf(number)) || addresses.containsKey(String.valueOf(number))) {
                number++;
            }
            parked.put(String.valueOf(number), call);
            return String.valueOf(number);
        }
    }

    /** The call parked at the number, which is no longer parked there, or null. */
    StandInCall takeParkedCall(String number) {
        synchronized (callLock) {
            return parked.remove(number);
        }
    }

    /** Tells the provider's observers that a call was parked or taken back. */
    void sendParkEvent(final int reason, final int callId, final String parkDN, final CiscoPartyInfo parking,
            final CiscoPartyInfo parkedParty) {
        post(new Runnable() {
            @Override
            public void run() {
                send(new StandInEvents.ParkEv(StandInProvider.this, reason, callId, parkDN, parking, parkedParty));
            }
        });
    }

    @Override
    public Call createCall() throws InvalidStateException {
        checkInService();
        return new StandInCall(this, nextId());
    }

    void checkInService() throws InvalidStateException {
        if (state != IN_SERVICE) {
            throw new InvalidStateException(this, 0, state, "Provider is not in service");
        }
    }

    @Override
    public void addObserver(final ProviderObserver observer) {
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (observers) {
                    if (observers.contains(observer)) {
                        return;
                    }
                    observers.add(observer);
                }
                int id = state == IN_SERVICE ? StandInEvents.PROV_IN_SERVICE
                        : state == SHUTDOWN ? StandInEvents.PROV_SHUTDOWN : StandInEvents.PROV_OUT_OF_SERVICE;
                observer.providerChangedEvent(new ProvEv[] {new StandInEvents.ProvEvImpl(id, StandInProvider.this)});
            }
        });
    }

    @Override
    public void removeObserver(ProviderObserver observer) {
        // The observer is dropped with no closing event in this stub; under JTAPI a removed
        // provider observer gets a ProvObservationEndedEv as its last event.
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    @Override
    public void shutdown() {
        if (state == SHUTDOWN) {
            return;
        }
        state = SHUTDOWN;
        post(new Runnable() {
            @Override
            public void run() {
                for (StandInTerminal terminal : terminals.values()) {
                    terminal.setInService(false);
                    terminal.endObservation();
                }
                for (StandInAddress address : addresses.values()) {
                    address.sendServiceEvents();
                    address.endObservation();
                }
                sendToAll(StandInEvents.PROV_SHUTDOWN);
                sendToAll(StandInEvents.PROV_OBSERVATION_ENDED);
                synchronized (observers) {
                    observers.clear();
                }
            }
        });
        events.shutdown();
    }
}
