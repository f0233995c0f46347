/*
 * Stand-in for the call manager's JTAPI library (com.cisco.jtapi): not the real library. A small
 * in-memory peer/provider that lets the desk phone provider run; it reaches no call manager.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermEvFilter;
import com.cisco.jtapi.extensions.CiscoTerminal;

import java.util.ArrayList;
import java.util.List;

import javax.telephony.Address;
import javax.telephony.InvalidStateException;
import javax.telephony.TerminalConnection;
import javax.telephony.TerminalObserver;
import javax.telephony.events.TermEv;

/** A phone of the in-memory provider. */
class StandInTerminal implements CiscoTerminal {

    private final StandInProvider provider;
    private final String name;
    private final List<StandInAddress> addresses = new ArrayList<StandInAddress>();
    private final List<TerminalObserver> observers = new ArrayList<TerminalObserver>();
    /** Terminal connections of calls in progress on this phone. */
    private final List<StandInCall.TermConn> termConns = new ArrayList<StandInCall.TermConn>();
    private volatile int state = OUT_OF_SERVICE;
    private volatile boolean dnd;
    private CiscoTermEvFilter filter = new CiscoTermEvFilter();
    /** Last device state event sent, 0 before the first. */
    private int deviceState;

    StandInTerminal(StandInProvider provider, String name) {
        this.provider = provider;
        this.name = name;
    }

    void addAddress(StandInAddress address) {
        addresses.add(address);
    }

    int indexOf(StandInAddress address) {
        return addresses.indexOf(address);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Address[] getAddresses() {
        return addresses.toArray(new Address[0]);
    }

    @Override
    public int getState() {
        return state;
    }

    /** On the event thread. */
    void setInService(boolean inService) {
        state = inService ? IN_SERVICE : OUT_OF_SERVICE;
        send(new StandInEvents.TermEvImpl(inService ? StandInEvents.TERM_IN_SERVICE : StandInEvents.TERM_OUT_OF_SERVICE,
                this));
    }

    /** On the event thread. */
    void endObservation() {
        send(new StandInEvents.TermEvImpl(StandInEvents.TERM_OBSERVATION_ENDED, this));
        synchronized (observers) {
            observers.clear();
        }
    }

    /**
     * Always false in this stub, so no phone is ever reported as restricted; the Cisco library
     * returns true for a terminal whose device is restricted.
     */
    @Override
    public boolean isRestricted() {
        return false;
    }

    @Override
    public boolean isRegistered() {
        return state == IN_SERVICE;
    }

    @Override
    public boolean getDNDStatus() throws InvalidStateException {
        checkInService();
        return dnd;
    }

    @Override
    public void setDNDStatus(final boolean enabled) throws InvalidStateException {
        checkInService();
        dnd = enabled;
        provider.post(new Runnable() {
            @Override
            public void run() {
                if (filter.getDNDChangedEvFilter()) {
                    send(new StandInEvents.DndEv(StandInTerminal.this, enabled));
                }
            }
        });
    }

    boolean isDnd() {
        return dnd;
    }

    private void checkInService() throws InvalidStateException {
        if (state != IN_SERVICE) {
            throw new InvalidStateException(this, 5, state, "Terminal " + name + " is not in service");
        }
    }

    @Override
    public synchronized CiscoTermEvFilter getFilter() {
        return filter;
    }

    @Override
    public synchronized void setFilter(CiscoTermEvFilter filter) {
        this.filter = filter;
    }

    @Override
    public void addObserver(final TerminalObserver observer) {
        provider.post(new Runnable() {
            @Override
            public void run() {
                synchronized (observers) {
                    if (observers.contains(observer)) {
                        return;
                    }
                    observers.add(observer);
                }
                if (state == IN_SERVICE) {
                    observer.terminalChangedEvent(new TermEv[] {new StandInEvents.TermEvImpl(StandInEvents.TERM_IN_SERVICE,
                            StandInTerminal.this)});
                }
            }
        });
    }

    @Override
    public void removeObserver(TerminalObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    /** On the event thread. */
    private void send(TermEv ev) {
        List<TerminalObserver> copy;
        synchronized (observers) {
            copy = new ArrayList<TerminalObserver>(observers);
        }
        TermEv[] batch = new TermEv[] {ev};
        for (TerminalObserver observer : copy) {
            observer.terminalChangedEvent(batch);
        }
    }

    synchronized void addTermConn(StandInCall.TermConn tc) {
        termConns.add(tc);
    }

    synchronized void removeTermConn(StandInCall.TermConn tc) {
        termConns.remove(tc);
    }

    /**
     * Works out the phone's device state from its terminal connections (talking, then ringing, then
     * held, else idle) and, on the event thread, tells the observers when it changed and the filter
     * asks for that kind of event.
     */
    void updateDeviceState() {
        List<StandInCall.TermConn> current;
        synchronized (this) {
            current = new ArrayList<StandInCall.TermConn>(termConns);
        }
        int id = StandInEvents.TERM_DEVICE_IDLE;
        boolean ringing = false;
        boolean held = false;
        for (StandInCall.TermConn tc : current) {
            if (tc.getState() == TerminalConnection.ACTIVE && !tc.isHeld()) {
                id = StandInEvents.TERM_DEVICE_ACTIVE;
                break;
            }
            ringing |= tc.getState() == TerminalConnection.RINGING;
            held |= tc.isHeld();
        }
        if (id != StandInEvents.TERM_DEVICE_ACTIVE) {
            id = ringing ? StandInEvents.TERM_DEVICE_ALERTING
                    : held ? StandInEvents.TERM_DEVICE_HELD : StandInEvents.TERM_DEVICE_IDLE;
        }
        final int newState = id;
        provider.post(new Runnable() {
            @Override
            public void run() {
                if (newState == deviceState) {
                    return;
                }
                deviceState = newState;
                CiscoTermEvFilter f = getFilter();
                boolean wanted = (newState == StandInEvents.TERM_DEVICE_ACTIVE && f.getDeviceStateActiveEvFilter())
                        || (newState == StandInEvents.TERM_DEVICE_ALERTING && f.getDeviceStateAlertingEvFilter())
                        || (newState == StandInEvents.TERM_DEVICE_HELD && f.getDeviceStateHeldEvFilter())
                        || (newState == StandInEvents.TERM_DEVICE_IDLE && f.getDeviceStateIdleEvFilter());
                if (wanted) {
                    send(new StandInEvents.TermEvImpl(newState, StandInTerminal.this));
                }
            }
        });
    }

    @Override
    public String toString() {
        return name;
    }
}
