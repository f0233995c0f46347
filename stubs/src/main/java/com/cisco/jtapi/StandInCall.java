/*
 * Stand-in for the call manager's JTAPI library (com.cisco.jtapi): not the real library. A small
 * in-memory peer/provider that lets the desk phone provider run; it reaches no call manager.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoCallID;
import com.cisco.jtapi.extensions.CiscoConnection;
import com.cisco.jtapi.extensions.CiscoConnectionID;
import com.cisco.jtapi.extensions.CiscoPartyInfo;
import com.cisco.jtapi.extensions.CiscoProvCallParkEv;
import com.cisco.jtapi.extensions.CiscoTerminalConnection;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.CallObserver;
import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.events.CallEv;
import javax.telephony.events.Ev;

/**
 * A call of the in-memory provider. It moves its connections and terminal connections through
 * their states and sends the matching events (core and call control) to the call's observers,
 * which include the call observers of every address the call reaches. Transfer (to a call or a
 * number), conference, redirect and park work between the provider's own lines and outside
 * numbers; a call to a park number takes the parked call back.
 */
class StandInCall implements CiscoCall {

    private static final int OBJECT_CALL = 2;
    private static final int OBJECT_CONNECTION = 3;
    private static final int OBJECT_TERMINAL_CONNECTION = 4;

    private final StandInProvider provider;
    /** One lock for all calls of the provider, so that features joining two calls cannot deadlock. */
    private final Object lock;
    private final int id;
    private final List<Conn> connections = new ArrayList<Conn>();
    private final Set<CallObserver> observers = new LinkedHashSet<CallObserver>();
    private int state = IDLE;
    private Party calledParty;
    private Party currentCalledParty;
    private Party callingParty;
    private Party redirectingParty;
    /** Events of the change in progress, sent together by flush(). */
    private List<CallEv> batch = new ArrayList<CallEv>();
    /** Phones whose device state may have changed with the events in the batch. */
    private final Set<StandInTerminal> touched = new LinkedHashSet<StandInTerminal>();
    /** Feature reason and call control cause given to the events added while a feature runs. */
    private int reason;
    private int ctlCause = -1;

    StandInCall(StandInProvider provider, int id) {
        this.provider = provider;
        this.lock = provider.callLock();
        this.id = id;
    }

    @Override
    public int getState() {
        synchronized (lock) {
            return state;
        }
    }

    @Override
    public CiscoCallID getCallID() {
        return new CiscoCallID() {
            @Override
            public int intValue() {
                return id;
            }

            @Override
            public String toString() {
                return String.valueOf(id);
            }
        };
    }

    @Override
    public Connection[] getConnections() {
        synchronized (lock) {
            // Disconnected connections stay in the list here, and a call without connections gives
            // an empty array, whereas JTAPI's Call.getConnections leaves out DISCONNECTED
            // connections and returns null when there are none.
            return connections.toArray(new Connection[0]);
        }
    }

    @Override
    public CiscoPartyInfo getCalledPartyInfo() {
        synchronized (lock) {
            return calledParty;
        }
    }

    @Override
    public CiscoPartyInfo getCurrentCalledPartyInfo() {
        synchronized (lock) {
            return currentCalledParty;
        }
    }

    @Override
    public CiscoPartyInfo getCurrentCallingPartyInfo() {
        synchronized (lock) {
            return callingParty;
        }
    }

    @Override
    public CiscoPartyInfo getLastRedirectingPartyInfo() {
        synchronized (lock) {
            return redirectingParty;
        }
    }

    @Override
    public void addObserver(CallObserver observer) {
        synchronized (lock) {
            observers.add(observer);
        }
    }

    @Override
    public void removeObserver(CallObserver observer) {
        synchronized (lock) {
            observers.remove(observer);
        }
    }

    @Override
    public Connection[] connect(Terminal origterm, Address origaddr, String dialedDigits)
            throws ResourceUnavailableException, InvalidArgumentException, InvalidStateException {
        synchronized (lock) {
            if (state != IDLE) {
                throw new InvalidStateException(this, OBJECT_CALL, state, "Call is not idle");
            }
            provider.checkInService();
            if (!(origaddr instanceof StandInAddress) || !(origterm instanceof StandInTerminal)
                    || !((StandInAddress) origaddr).isLocal()) {
                throw new InvalidArgumentException("Unknown terminal or address");
            }
            StandInAddress from = (StandInAddress) origaddr;
            StandInTerminal term = (StandInTerminal) origterm;
            if (from.getButtonPosition(term) == 0) {
                throw new InvalidArgumentException(from.getName() + " is not on " + term.getName());
            }
            if (term.getState() != StandInTerminal.IN_SERVICE) {
                throw new InvalidStateException(term, 5, term.getState(), "Terminal is not in service");
            }
            if (dialedDigits == null || dialedDigits.length() == 0) {
                throw new InvalidArgumentException("No number dialed");
            }
            if (!from.takeCall()) {
                throw new ResourceUnavailableException(1, "Line " + from.getName() + " has no free call");
            }

            StandInAddress to = provider.findAddress(dialedDigits);
            calledParty = new Party(to != null ? to : new StandInAddress(null, dialedDigits));
            callingParty = new Party(from);
            state = ACTIVE;
            provider.callStarted(this);
            observers.addAll(from.getCallObservers());

            Conn local = new Conn(from, Connection.CONNECTED);
            connections.add(local);
            TermConn localTc = new TermConn(local, term, TerminalConnection.ACTIVE);
            add(new StandInEvents.CallActiveEvImpl(this));
            add(connEv(StandInEvents.CONN_CREATED, local));
            add(connEv(StandInEvents.CONN_CONNECTED, local));
            add(tcEv(StandInEvents.TERM_CONN_CREATED, localTc));
            add(tcEv(StandInEvents.TERM_CONN_ACTIVE, localTc));
            add(tcEv(StandInEvents.CALL_CTL_TERM_CONN_TALKING, localTc));
            add(connEv(StandInEvents.CALL_CTL_CONN_DIALING, local));
            add(connEv(StandInEvents.CALL_CTL_CONN_ESTABLISHED, local));

            StandInCall parked = provider.takeParkedCall(dialedDigits);
            if (parked != null) {
                // a call to a park number takes the parked parties into this call
                currentCalledParty = calledParty;
                flush();
                parked.unparkInto(this);
                return new Connection[] {local, connections.get(connections.size() - 1)};
            }
            Conn remote = offer(dialedDigits);
            flush();
            return new Connection[] {local, remote};
        }
    }

    /**
     * Adds a connection for the number (or the number its line forwards to) and rings the phones
     * of that line; busy when none is in service or all are on DND, or the line is full.
     */
    private Conn offer(String number) {
        StandInAddress to = provider.findAddress(number);
        if (to != null && to.forwardDestination() != null) {
            redirectingParty = new Party(to);
            String dest = to.forwardDestination();
            to = provider.findAddress(dest);
            if (to == null) {
                to = new StandInAddress(null, dest);
            }
        } else if (to == null) {
            to = new StandInAddress(null, number);
        }
        currentCalledParty = new Party(to);
        observers.addAll(to.getCallObservers());

        Conn remote = new Conn(to, Connection.INPROGRESS);
        connections.add(remote);
        add(connEv(StandInEvents.CONN_CREATED, remote));
        List<StandInTerminal> ringing = new ArrayList<StandInTerminal>();
        if (to.isLocal()) {
            for (StandInTerminal t : to.getTerminals()) {
                if (t.getState() == StandInTerminal.IN_SERVICE && !t.isDnd()) {
                    ringing.add(t);
                }
            }
        }
        if (to.isLocal() && (ringing.isEmpty() || !to.takeCall())) {
            // no phone to ring, or the line is full: the called side is busy
            remote.state = Connection.FAILED;
            add(new StandInEvents.ConnEvImpl(StandInEvents.CONN_FAILED, Ev.CAUSE_USER_BUSY, remote));
            add(new StandInEvents.ConnEvImpl(StandInEvents.CALL_CTL_CONN_FAILED, Ev.CAUSE_USER_BUSY, remote));
        } else {
            remote.counted = to.isLocal();
            add(connEv(StandInEvents.CONN_IN_PROGRESS, remote));
            remote.state = Connection.ALERTING;
            add(connEv(StandInEvents.CONN_ALERTING, remote));
            add(connEv(StandInEvents.CALL_CTL_CONN_ALERTING, remote));
            for (StandInTerminal t : ringing) {
                TermConn tc = new TermConn(remote, t, TerminalConnection.RINGING);
                add(tcEv(StandInEvents.TERM_CONN_CREATED, tc));
                add(tcEv(StandInEvents.TERM_CONN_RINGING, tc));
                add(tcEv(StandInEvents.CALL_CTL_TERM_CONN_RINGING, tc));
            }
        }
        return remote;
    }

    /**
     * Moves the parties of the other call, but for the common controller, into this call (the
     * final call); the controller leaves both calls.
     */
    @Override
    public void transfer(Call otherCall) throws InvalidStateException, InvalidPartyException {
        synchronized (lock) {
            StandInCall other = checkOther(otherCall);
            TermConn[] controller = commonController(other);
            startFeature(StandInEvents.REASON_TRANSFER, StandInEvents.CTL_CAUSE_TRANSFER);
            other.startFeature(reason, ctlCause);
            observers.addAll(other.observers);
            add(new StandInEvents.TransferEv(true, this));
            flush();
            drop(controller[0].connection);
            moveParties(other, controller[1].connection);
            add(new StandInEvents.TransferEv(false, this));
            endIfAlone();
            flush();
        }
    }

    /** Hands the call to the number: the controlling line leaves, the number is rung. */
    @Override
    public Connection transfer(String address) throws InvalidArgumentException, InvalidStateException {
        synchronized (lock) {
            if (address == null || address.length() == 0) {
                throw new InvalidArgumentException("No number to transfer to");
            }
            TermConn controller = controller(null);
            if (state != ACTIVE || controller == null) {
                throw new InvalidStateException(this, OBJECT_CALL, state, "No talking or held line on the call");
            }
            startFeature(StandInEvents.REASON_TRANSFER, StandInEvents.CTL_CAUSE_TRANSFER);
            add(new StandInEvents.TransferEv(true, this));
            redirectingParty = new Party(controller.connection.address);
            drop(controller.connection);
            Conn dest = offer(address);
            add(new StandInEvents.TransferEv(false, this));
            endIfAlone();
            flush();
            return dest;
        }
    }

    /** Moves the parties of the other call into this call; the common controller talks to all. */
    @Override
    public void conference(Call otherCall) throws InvalidStateException {
        synchronized (lock) {
            StandInCall other;
            TermConn[] controller;
            try {
                other = checkOther(otherCall);
                controller = commonController(other);
            } catch (InvalidPartyException e) {
                throw new InvalidStateException(otherCall, OBJECT_CALL, state, e.getMessage());
            }
            startFeature(StandInEvents.REASON_CONFERENCE, StandInEvents.CTL_CAUSE_CONFERENCE);
            other.startFeature(reason, ctlCause);
            observers.addAll(other.observers);
            add(new StandInEvents.ConferenceStartEv(this, new CiscoCall[] {this, other}));
            flush();
            moveParties(other, controller[1].connection);
            if (controller[0].held) {
                controller[0].held = false;
                add(tcEv(StandInEvents.CALL_CTL_TERM_CONN_TALKING, controller[0]));
                touched.add(controller[0].terminal);
            }
            flush();
        }
    }

    private StandInCall checkOther(Call otherCall) throws InvalidStateException, InvalidPartyException {
        if (!(otherCall instanceof StandInCall) || otherCall == this) {
            throw new InvalidPartyException("Not another call of this provider: " + otherCall);
        }
        StandInCall other = (StandInCall) otherCall;
        if (state != ACTIVE || other.state != ACTIVE) {
            throw new InvalidStateException(this, OBJECT_CALL, state, "Both calls must be active");
        }
        return other;
    }

    /** A terminal connection of this call and one of the other call on the same phone. */
    private TermConn[] commonController(StandInCall other) throws InvalidPartyException {
        TermConn mine = controller(null);
        TermConn theirs = mine == null ? null : other.controller(mine.terminal);
        if (theirs == null) {
            throw new InvalidPartyException("The calls have no phone in common");
        }
        return new TermConn[] {mine, theirs};
    }

    /**
     * The talking or held terminal connection on the phone if given, else the first one on a phone
     * the user controls: the transfer controller.
     */
    private TermConn controller(StandInTerminal terminal) {
        for (Conn c : connections) {
            if (c.state == Connection.CONNECTED) {
                for (TermConn tc : c.termConns) {
                    if (tc.state == TerminalConnection.ACTIVE
                            && (terminal == null ? provider.controls(tc.terminal) : tc.terminal == terminal)) {
                        return tc;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The other call's controller leaves it, its other live parties come into this call in the
     * state they had, and the other call ends. The other call's events go out first.
     */
    private void moveParties(StandInCall other, Conn otherController) {
        List<Conn> moving = new ArrayList<Conn>();
        for (Conn c : other.connections) {
            if (c != otherController && c.isLive()) {
                moving.add(c);
            }
        }
        other.drop(otherController);
        for (Conn c : moving) {
            join(c);
            c.counted = false;
            other.drop(c);
        }
        other.invalidate();
        other.flush();
    }

    /** Adds a connection for a party coming from another call, with its terminal connections. */
    private Conn join(Conn from) {
        Conn c = new Conn(from.address, from.state);
        c.counted = from.counted;
        connections.add(c);
        observers.addAll(from.address.getCallObservers());
        currentCalledParty = new Party(from.address);
        add(connEv(StandInEvents.CONN_CREATED, c));
        if (c.state == Connection.CONNECTED) {
            add(connEv(StandInEvents.CONN_CONNECTED, c));
            add(connEv(StandInEvents.CALL_CTL_CONN_ESTABLISHED, c));
        } else if (c.state == Connection.ALERTING) {
            add(connEv(StandInEvents.CONN_ALERTING, c));
            add(connEv(StandInEvents.CALL_CTL_CONN_ALERTING, c));
        } else {
            add(connEv(StandInEvents.CONN_IN_PROGRESS, c));
        }
        for (TermConn old : from.termConns) {
            TermConn tc = new TermConn(c, old.terminal, old.state);
            tc.held = old.held;
            add(tcEv(StandInEvents.TERM_CONN_CREATED, tc));
            if (tc.state == TerminalConnection.ACTIVE) {
                add(tcEv(StandInEvents.TERM_CONN_ACTIVE, tc));
                add(tcEv(tc.held ? StandInEvents.CALL_CTL_TERM_CONN_HELD : StandInEvents.CALL_CTL_TERM_CONN_TALKING, tc));
            } else if (tc.state == TerminalConnection.RINGING) {
                add(tcEv(StandInEvents.TERM_CONN_RINGING, tc));
                add(tcEv(StandInEvents.CALL_CTL_TERM_CONN_RINGING, tc));
            } else {
                add(tcEv(StandInEvents.TERM_CONN_PASSIVE, tc));
            }
        }
        return c;
    }

    /** The party parked on this call is taken into the call that dialed the park number. */
    private void unparkInto(StandInCall target) {
        startFeature(StandInEvents.REASON_UNPARK, StandInEvents.CTL_CAUSE_PARK);
        target.startFeature(reason, ctlCause);
        Conn parkConn = null;
        Party parked = null;
        for (Conn c : connections) {
            if (c.parkNumber != null && c.isLive()) {
                parkConn = c;
            }
        }
        for (Conn c : new ArrayList<Conn>(connections)) {
            if (c.isLive() && c != parkConn) {
                parked = new Party(c.address);
                target.join(c);
                c.counted = false;
            }
        }
        invalidate();
        flush();
        target.flush();
        provider.sendParkEvent(CiscoProvCallParkEv.PARK_REASON_UNPARK, id, parkConn.parkNumber, target.callingParty,
                parked);
    }

    private void startFeature(int featureReason, int callControlCause) {
        reason = featureReason;
        ctlCause = callControlCause;
    }

    private void add(CallEv ev) {
        if (ev instanceof StandInEvents.CallEvImpl) {
            ((StandInEvents.CallEvImpl) ev).featureReason = reason;
            ((StandInEvents.CallEvImpl) ev).callControlCause = ctlCause;
        }
        batch.add(ev);
    }

    private CallEv connEv(int id, Conn conn) {
        return new StandInEvents.ConnEvImpl(id, Ev.CAUSE_NORMAL, conn);
    }

    private CallEv tcEv(int id, TermConn tc) {
        return new StandInEvents.TermConnEvImpl(id, Ev.CAUSE_NORMAL, tc);
    }

    /**
     * Sends the collected events, in order, to the observers the call has now, then the device
     * states of the phones touched; ends the feature in progress.
     */
    private void flush() {
        final CallEv[] events = batch.toArray(new CallEv[0]);
        final List<CallObserver> to = new ArrayList<CallObserver>(observers);
        batch = new ArrayList<CallEv>();
        reason = 0;
        ctlCause = -1;
        if (state == INVALID) {
            observers.clear();
        }
        if (events.length > 0) {
            provider.post(new Runnable() {
                @Override
                public void run() {
                    for (CallObserver observer : to) {
                        observer.callChangedEvent(events);
                    }
                }
            });
        }
        for (StandInTerminal t : touched) {
            t.updateDeviceState();
        }
        touched.clear();
    }

    /** Drops the connection and, once at most one live connection is left, the whole call. */
    private void disconnect(Conn conn) {
        drop(conn);
        endIfAlone();
        flush();
    }

    private void endIfAlone() {
        int live = 0;
        for (Conn c : connections) {
            if (c.isLive()) {
                live++;
            }
        }
        if (live <= 1 && state == ACTIVE) {
            invalidate();
        }
    }

    /** Drops every live connection and ends the call. */
    private void invalidate() {
        for (Conn c : connections) {
            if (c.isLive()) {
                drop(c);
            }
        }
        state = INVALID;
        provider.callEnded(this);
        add(new StandInEvents.CallEvImpl(StandInEvents.CALL_INVALID, Ev.CAUSE_NORMAL, this));
        add(new StandInEvents.CallEvImpl(StandInEvents.CALL_OBSERVATION_ENDED, Ev.CAUSE_NORMAL, this));
    }

    private void drop(Conn conn) {
        for (TermConn tc : conn.termConns) {
            if (tc.state == TerminalConnection.DROPPED) {
                continue;
            }
            tc.state = TerminalConnection.DROPPED;
            tc.held = false;
            tc.terminal.removeTermConn(tc);
            add(tcEv(StandInEvents.TERM_CONN_DROPPED, tc));
            add(tcEv(StandInEvents.CALL_CTL_TERM_CONN_DROPPED, tc));
            touched.add(tc.terminal);
        }
        boolean wasFailed = conn.state == Connection.FAILED;
        conn.state = Connection.DISCONNECTED;
        if (conn.counted) {
            conn.address.releaseCall();
            conn.counted = false;
        }
        if (!wasFailed) {
            add(connEv(StandInEvents.CONN_DISCONNECTED, conn));
            add(connEv(StandInEvents.CALL_CTL_CONN_DISCONNECTED, conn));
        }
    }

    /** For the far end: the terminal connection ringing on the line, or null. */
    TermConn ringingOn(String number) {
        synchronized (lock) {
            for (Conn c : connections) {
                if (c.address.getName().equals(number)) {
                    for (TermConn tc : c.termConns) {
                        if (tc.state == TerminalConnection.RINGING) {
                            return tc;
                        }
                    }
                }
            }
            return null;
        }
    }

    /** For the far end: the live connection of the number on this call, or null. */
    Conn liveConnection(String number) {
        synchronized (lock) {
            for (Conn c : connections) {
                if (c.isLive() && c.address.getName().equals(number)) {
                    return c;
                }
            }
            return null;
        }
    }

    /** For the far end: "ID NUMBER=STATE ..." with held and DTMF details; a parked party waits at PARKED. */
    String describe() {
        synchronized (lock) {
            StringBuilder b = new StringBuilder(String.valueOf(id));
            for (Conn c : connections) {
                if (c.state == Connection.DISCONNECTED) {
                    continue;
                }
                b.append(' ').append(c.address.getName()).append('=').append(c.parkNumber != null ? "PARKED"
                        : c.state == Connection.CONNECTED ? "CONNECTED" : c.state == Connection.ALERTING ? "ALERTING"
                        : c.state == Connection.FAILED ? "BUSY" : "INPROGRESS");
                for (TermConn tc : c.termConns) {
                    if (tc.held) {
                        b.append("(held)");
                    }
                    if (tc.dtmf.length() > 0) {
                        b.append("(dtmf ").append(tc.dtmf).append(')');
                    }
                }
            }
            return b.toString();
        }
    }

    @Override
    public String toString() {
        return "StandInCall[" + id + "]";
    }

    /** A party's address with its number shown and no display name known. */
    static class Party implements CiscoPartyInfo {
        private final Address address;

        Party(Address address) {
            this.address = address;
        }

        @Override
        public Address getAddress() {
            return address;
        }

        @Override
        public boolean getAddressPI() {
            return true;
        }

        @Override
        public String getDisplayName() {
            // The display name is always empty in this stub, where the real library gives the name
            // configured for the party.
            return "";
        }

        @Override
        public boolean getDisplayNamePI() {
            return true;
        }

        @Override
        public String getUnicodeDisplayName() {
            // Empty as well, unlike the real library, which returns the party's configured Unicode
            // name.
            return "";
        }

        @Override
        public int getlocale() {
            // The locale is fixed at 0 here instead of the party's locale.
            return 0;
        }
    }

    class Conn implements CiscoConnection {
        private final StandInAddress address;
        private final int connId = provider.nextId();
        private final List<TermConn> termConns = new ArrayList<TermConn>();
        private int state;
        /** Whether this connection takes one of its line's calls. */
        private boolean counted;
        /** The park number, for the connection that holds a parked call. */
        private String parkNumber;

        Conn(StandInAddress address, int state) {
            this.address = address;
            this.state = state;
            this.counted = address.isLocal() && state == CONNECTED;
        }

        boolean isLive() {
            return state != DISCONNECTED && state != FAILED;
        }

        @Override
        public int getState() {
            synchronized (lock) {
                return state;
            }
        }

        @Override
        public Call getCall() {
            return StandInCall.this;
        }

        @Override
        public Address getAddress() {
            return address;
        }

        @Override
        public TerminalConnection[] getTerminalConnections() {
            synchronized (lock) {
                // Dropped terminal connections stay in this list and none gives an empty array,
                // while JTAPI's getTerminalConnections returns no DROPPED ones and null when there
                // are none.
                return termConns.toArray(new TerminalConnection[0]);
            }
        }

        @Override
        public CiscoConnectionID getConnectionID() {
            return new CiscoConnectionID() {
                @Override
                public int intValue() {
                    return connId;
                }

                @Override
                public String toString() {
                    return String.valueOf(connId);
                }
            };
        }

        @Override
        public void disconnect() throws InvalidStateException {
            synchronized (lock) {
                if (state == DISCONNECTED || StandInCall.this.state != ACTIVE) {
                    throw new InvalidStateException(this, OBJECT_CONNECTION, state, "Connection is not live");
                }
                StandInCall.this.disconnect(this);
            }
        }

        /** The ringing or talking line leaves the call, which goes on to the number instead. */
        @Override
        public Connection redirect(String destAddress) throws InvalidStateException, InvalidPartyException {
            synchronized (lock) {
                if ((state != ALERTING && state != CONNECTED) || StandInCall.this.state != ACTIVE || !address.isLocal()) {
                    throw new InvalidStateException(this, OBJECT_CONNECTION, state, "Connection can not be redirected");
                }
                if (destAddress == null || destAddress.length() == 0) {
                    throw new InvalidPartyException("No number to redirect to");
                }
                startFeature(0, StandInEvents.CTL_CAUSE_REDIRECTED);
                redirectingParty = new Party(address);
                drop(this);
                Conn dest = offer(destAddress);
                endIfAlone();
                flush();
                return dest;
            }
        }

        /** The digits are taken as dialed; the stand-in's calls need none after connect. */
        @Override
        public void addToAddress(String additionalAddress) throws InvalidStateException {
            // The digits are ignored here; only the connection's state is checked, whereas JTAPI's
            // addToAddress sends them on the call as further dialed digits.
            synchronized (lock) {
                if (state == DISCONNECTED || state == FAILED) {
                    throw new InvalidStateException(this, OBJECT_CONNECTION, state, "Connection is not live");
                }
            }
        }

        /**
         * The line leaves the call; the other parties wait on the next free park number (see
         * StandInProvider.PARK_PROPERTY) until a call to it takes them back.
         */
        @Override
        public String park() throws InvalidStateException {
            synchronized (lock) {
                int others = 0;
                for (Conn c : connections) {
                    others += c != this && c.isLive() ? 1 : 0;
                }
                if (state != CONNECTED || StandInCall.this.state != ACTIVE || !address.isLocal() || others == 0) {
                    throw new InvalidStateException(this, OBJECT_CONNECTION, state, "Connection can not be parked");
                }
                String number = provider.parkCall(StandInCall.this);
                startFeature(StandInEvents.REASON_PARK, StandInEvents.CTL_CAUSE_PARK);
                Party parked = null;
                for (Conn c : connections) {
                    if (c != this && c.isLive()) {
                        parked = new Party(c.address);
                    }
                }
                drop(this);
                Conn at = new Conn(new StandInAddress(null, number), INPROGRESS);
                at.parkNumber = number;
                connections.add(at);
                add(connEv(StandInEvents.CONN_CREATED, at));
                add(connEv(StandInEvents.CALL_CTL_CONN_QUEUED, at));
                flush();
                provider.sendParkEvent(CiscoProvCallParkEv.PARK_REASON_PARK, id, number, new Party(address), parked);
                return number;
            }
        }

        @Override
        public String toString() {
            return "Conn[" + connId + " " + address + "]";
        }
    }

    class TermConn implements CiscoTerminalConnection {
        private final Conn connection;
        private final StandInTerminal terminal;
        private int state;
        private boolean held;
        private final StringBuilder dtmf = new StringBuilder();

        TermConn(Conn connection, StandInTerminal terminal, int state) {
            this.connection = connection;
            this.terminal = terminal;
            this.state = state;
            connection.termConns.add(this);
            terminal.addTermConn(this);
            touched.add(terminal);
        }

        @Override
        public int getState() {
            synchronized (lock) {
                return state;
            }
        }

        boolean isHeld() {
            synchronized (lock) {
                return held;
            }
        }

        @Override
        public Terminal getTerminal() {
            return terminal;
        }

        @Override
        public Connection getConnection() {
            return connection;
        }

        @Override
        public void answer() throws InvalidStateException {
            synchronized (lock) {
                if (state != RINGING) {
                    throw new InvalidStateException(this, OBJECT_TERMINAL_CONNECTION, state, "Not ringing");
                }
                connection.state = Connection.CONNECTED;
                add(connEv(StandInEvents.CONN_CONNECTED, connection));
                add(connEv(StandInEvents.CALL_CTL_CONN_ESTABLISHED, connection));
                state = ACTIVE;
                add(tcEv(StandInEvents.TERM_CONN_ACTIVE, this));
                add(tcEv(StandInEvents.CALL_CTL_TERM_CONN_TALKING, this));
                for (TermConn other : connection.termConns) {
                    if (other != this && other.state == RINGING) {
                        // the line's other phones stay on the call as bridged
                        other.state = PASSIVE;
                        add(tcEv(StandInEvents.TERM_CONN_PASSIVE, other));
                    }
                    touched.add(other.terminal);
                }
                flush();
            }
        }

        @Override
        public void hold() throws InvalidStateException {
            synchronized (lock) {
                if (state != ACTIVE || held) {
                    throw new InvalidStateException(this, OBJECT_TERMINAL_CONNECTION, state, "Not talking");
                }
                // a held terminal connection stays ACTIVE in the core model
                held = true;
                add(tcEv(StandInEvents.CALL_CTL_TERM_CONN_HELD, this));
                touched.add(terminal);
                flush();
            }
        }

        @Override
        public void unhold() throws InvalidStateException {
            synchronized (lock) {
                if (!held) {
                    throw new InvalidStateException(this, OBJECT_TERMINAL_CONNECTION, state, "Not held");
                }
                held = false;
                add(tcEv(StandInEvents.CALL_CTL_TERM_CONN_TALKING, this));
                touched.add(terminal);
                flush();
            }
        }

        /** Tones are sent on a talking terminal connection only; the digits sent are kept. */
        @Override
        public void generateDtmf(String digits) throws ResourceUnavailableException {
            synchronized (lock) {
                if (state != ACTIVE || held) {
                    throw new ResourceUnavailableException(2, "No media on a terminal connection that is not talking");
                }
                // No tones are played in this stub: the digits only collect in dtmf, for
                // describe() to show, where JTAPI sends them as DTMF tones on the call.
                dtmf.append(digits);
            }
        }

        @Override
        public String toString() {
            return "TermConn[" + terminal + " " + connection + "]";
        }
    }
}
