/*
 * Stand-in for the call manager's JTAPI library (com.cisco.jtapi): not the real library. A small
 * in-memory peer/provider that lets the desk phone provider run; it reaches no call manager.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoAddressCallInfo;

import java.util.ArrayList;
import java.util.List;

import javax.telephony.AddressObserver;
import javax.telephony.CallObserver;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.Terminal;
import javax.telephony.callcontrol.CallControlForwarding;
import javax.telephony.events.AddrEv;

/** A directory number of the in-memory provider, or (without provider) a number outside it. */
class StandInAddress implements CiscoAddress {

    /** Calls a line holds at most at one time, held ones included. */
    static final int MAX_CALLS = 4;

    private final StandInProvider provider;
    private final String name;
    private final List<StandInTerminal> terminals = new ArrayList<StandInTerminal>();
    private final List<AddressObserver> observers = new ArrayList<AddressObserver>();
    private final List<CallObserver> callObservers = new ArrayList<CallObserver>();
    private volatile CallControlForwarding[] forwarding = null;
    private int activeCalls;

    StandInAddress(StandInProvider provider, String name) {
        this.provider = provider;
        this.name = name;
    }

    void addTerminal(StandInTerminal terminal) {
        terminals.add(terminal);
    }

    boolean isLocal() {
        return provider != null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPartition() {
        // The partition is always the empty string in this stub, whereas the real library reports
        // the partition the line is configured in.
        return "";
    }

    @Override
    public StandInTerminal[] getTerminals() {
        // A line on no phone gives an empty array here, while JTAPI's Address.getTerminals returns
        // null when no terminal is associated.
        return terminals.toArray(new StandInTerminal[0]);
    }

    @Override
    public CiscoAddressCallInfo getAddressCallInfo(Terminal terminal) {
        // The number of calls a line may hold is fixed at MAX_CALLS - 1, that is 3, for every
        // terminal, rather than taken from the line's configuration as in the real library.
        return new CiscoAddressCallInfo() {
            @Override
            public int getMaxCallsOnHold() {
                return MAX_CALLS - 1;
            }
        };
    }

    @Override
    public int getButtonPosition(Terminal terminal) {
        return terminals.contains(terminal) ? ((StandInTerminal) terminal).indexOf(this) + 1 : 0;
    }

    /** Counts a call on this line; false when the line already holds MAX_CALLS. */
    synchronized boolean takeCall() {
        if (activeCalls >= MAX_CALLS) {
            return false;
        }
        activeCalls++;
        return true;
    }

    synchronized void releaseCall() {
        if (activeCalls > 0) {
            activeCalls--;
        }
    }

    @Override
    public void setForwarding(CallControlForwarding[] instructions) throws InvalidStateException,
            InvalidArgumentException {
        checkLocal();
        if (instructions != null) {
            for (CallControlForwarding f : instructions) {
                if (f == null || f.getDestinationAddress() == null || f.getDestinationAddress().length() == 0) {
                    throw new InvalidArgumentException("Forwarding without destination");
                }
            }
        }
        forwarding = instructions;
        sendForwarding();
    }

    @Override
    public CallControlForwarding[] getForwarding() {
        return forwarding;
    }

    @Override
    public void cancelForwarding() throws InvalidStateException {
        checkLocal();
        forwarding = null;
        sendForwarding();
    }

    /** The number calls to this address go to instead, or null. */
    String forwardDestination() {
        CallControlForwarding[] f = forwarding;
        return (f != null && f.length > 0 && f[0] != null) ? f[0].getDestinationAddress() : null;
    }

    private void checkLocal() throws InvalidStateException {
        if (provider == null || provider.getState() != StandInProvider.IN_SERVICE) {
            throw new InvalidStateException(this, 1, 0, "Address " + name + " is not in service");
        }
    }

    private void sendForwarding() {
        final CallControlForwarding[] f = forwarding;
        provider.post(new Runnable() {
            @Override
            public void run() {
                send(new StandInEvents.ForwardEv(StandInAddress.this, f == null ? new CallControlForwarding[0] : f));
            }
        });
    }

    /** On the event thread: in or out of service on each terminal, as the terminal is. */
    void sendServiceEvents() {
        for (StandInTerminal terminal : terminals) {
            send(new StandInEvents.AddrServiceEv(terminal.getState() == StandInTerminal.IN_SERVICE, this, terminal));
        }
    }

    /** On the event thread. */
    void endObservation() {
        send(new StandInEvents.AddrEvImpl(StandInEvents.ADDR_OBSERVATION_ENDED, this));
        synchronized (observers) {
            observers.clear();
        }
    }

    private void send(AddrEv ev) {
        List<AddressObserver> copy;
        synchronized (observers) {
            copy = new ArrayList<AddressObserver>(observers);
        }
        AddrEv[] batch = new AddrEv[] {ev};
        for (AddressObserver observer : copy) {
            observer.addressChangedEvent(batch);
        }
    }

    @Override
    public void addObserver(final AddressObserver observer) {
        provider.post(new Runnable() {
            @Override
            public void run() {
                synchronized (observers) {
                    if (observers.contains(observer)) {
                        return;
                    }
                    observers.add(observer);
                }
                for (StandInTerminal terminal : terminals) {
                    if (terminal.getState() == StandInTerminal.IN_SERVICE) {
                        observer.addressChangedEvent(new AddrEv[] {new StandInEvents.AddrServiceEv(true,
                                StandInAddress.this, terminal)});
                    }
                }
            }
        });
    }

    @Override
    public void removeObserver(AddressObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    @Override
    public void addCallObserver(CallObserver observer) {
        synchronized (callObservers) {
            if (!callObservers.contains(observer)) {
                callObservers.add(observer);
            }
        }
    }

    @Override
    public void removeCallObserver(CallObserver observer) {
        synchronized (callObservers) {
            callObservers.remove(observer);
        }
    }

    List<CallObserver> getCallObservers() {
        synchronized (callObservers) {
            return new ArrayList<CallObserver>(callObservers);
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
