/*
 * Stand-in for the call manager's JTAPI library (com.cisco.jtapi): not the real library. A small
 * in-memory peer/provider that lets the desk phone provider run; it reaches no call manager.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoJtapiVersion;
import com.cisco.jtapi.extensions.CiscoProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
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
 * Observers get their events in order on one event thread per provider.
 */
public class StandInProvider implements CiscoProvider {

    private final String name;
    private final Map<String, StandInTerminal> terminals = new LinkedHashMap<String, StandInTerminal>();
    private final Map<String, StandInAddress> addresses = new LinkedHashMap<String, StandInAddress>();
    private final List<ProviderObserver> observers = new ArrayList<ProviderObserver>();
    private final Set<Integer> features = new HashSet<Integer>();
    private final ExecutorService events;
    private volatile int state = OUT_OF_SERVICE;
    private int nextId = 1;

    public StandInProvider(String name, String devices) {
        this.name = name;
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
        ProvEv[] batch = new ProvEv[] {new StandInEvents.ProvEvImpl(id, this)};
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

    @Override
    public Address[] getAddresses() {
        return addresses.values().toArray(new Address[0]);
    }

    @Override
    public Address getAddress(String number) throws InvalidArgumentException {
        StandInAddress address = addresses.get(number);
        if (address == null) {
            throw new InvalidArgumentException("Unknown address " + number);
        }
        return address;
    }

    /** The provider's own address with this number, or null. */
    StandInAddress findAddress(String number) {
        return addresses.get(number);
    }

    @Override
    public Terminal[] getTerminals() {
        return terminals.values().toArray(new Terminal[0]);
    }

    @Override
    public Terminal getTerminal(String terminalName) throws InvalidArgumentException {
        StandInTerminal terminal = terminals.get(terminalName);
        if (terminal == null) {
            throw new InvalidArgumentException("Unknown terminal " + terminalName);
        }
        return terminal;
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
