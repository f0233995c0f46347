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
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.events.CallEv;
import javax.telephony.events.Ev;

/**
 * A call of the in-memory provider. It moves its connections and terminal connections through
 * their states and sends the matching events (core and call control) to the call's observers,
 * which include the call observers of every address the call reaches. Transfer, conference,
 * redirect and park are not offered.
 */
class StandInCall implements CiscoCall {

    private static final int OBJECT_CALL = 2;
    private static final int OBJECT_CONNECTION = 3;
    private static final int OBJECT_TERMINAL_CONNECTION = 4;

    private final StandInProvider provider;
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

    StandInCall(StandInProvider provider, int id) {
        this.provider = provider;
        this.id = id;
    }

    @Override
    public synchronized int getState() {
        return state;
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
    public synchronized Connection[] getConnections() {
        return connections.toArray(new Connection[0]);
    }

    @Override
    public synchronized CiscoPartyInfo getCalledPartyInfo() {
        return calledParty;
    }

    @Override
    public synchronized CiscoPartyInfo getCurrentCalledPartyInfo() {
        return currentCalledParty;
    }

    @Override
    public synchronized CiscoPartyInfo getCurrentCallingPartyInfo() {
        return callingParty;
    }

    @Override
    public synchronized CiscoPartyInfo getLastRedirectingPartyInfo() {
        return redirectingParty;
    }

    @Override
    public void addObserver(CallObserver observer) {
        synchronized (this) {
            observers.add(observer);
        }
    }

    @Override
    public synchronized void removeObserver(CallObserver observer) {
        observers.remove(observer);
    }

    @Override
    public synchronized Connection[] connect(Terminal origterm, Address origaddr, String dialedDigits)
            throws ResourceUnavailableException, InvalidArgumentException, InvalidStateException {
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
        if (to != null && to.forwardDestination() != null) {
            redirectingParty = new Party(to);
            String dest = to.forwardDestination();
            to = provider.findAddress(dest);
            if (to == null) {
                to = new StandInAddress(null, dest);
            }
        } else if (to == null) {
            to = new StandInAddress(null, dialedDigits);
        }
        callingParty = new Party(from);
        currentCalledParty = new Party(to);
        state = ACTIVE;
        observers.addAll(from.getCallObservers());
        observers.addAll(to.getCallObservers());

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
        flush();
        term.updateDeviceState();
        for (StandInTerminal t : ringing) {
            t.updateDeviceState();
        }
        return new Connection[] {local, remote};
    }

    @Override
    public void conference(Call otherCall) throws MethodNotSupportedException {
        throw new MethodNotSupportedException("Conference is not offered by the JTAPI stand-in");
    }

    @Override
    public void transfer(Call otherCall) throws MethodNotSupportedException {
        throw new MethodNotSupportedException("Transfer is not offered by the JTAPI stand-in");
    }

    @Override
    public Connection transfer(String address) throws MethodNotSupportedException {
        throw new MethodNotSupportedException("Transfer is not offered by the JTAPI stand-in");
    }

    private void add(CallEv ev) {
        batch.add(ev);
    }

    private CallEv connEv(int id, Conn conn) {
        return new StandInEvents.ConnEvImpl(id, Ev.CAUSE_NORMAL, conn);
    }

    private CallEv tcEv(int id, TermConn tc) {
        return new StandInEvents.TermConnEvImpl(id, Ev.CAUSE_NORMAL, tc);
    }

    /** Sends the collected events, in order, to the observers the call has now. */
    private void flush() {
        final CallEv[] events = batch.toArray(new CallEv[0]);
        final List<CallObserver> to = new ArrayList<CallObserver>(observers);
        batch = new ArrayList<CallEv>();
        if (state == INVALID) {
            observers.clear();
        }
        provider.post(new Runnable() {
            @Override
            public void run() {
                for (CallObserver observer : to) {
                    observer.callChangedEvent(events);
                }
            }
        });
    }

    /** Drops the connection and, once at most one live connection is left, the whole call. */
    private void disconnect(Conn conn) {
        drop(conn);
        List<Conn> live = new ArrayList<Conn>();
        for (Conn c : connections) {
            if (c.state != Connection.DISCONNECTED && c.state != Connection.FAILED) {
                live.add(c);
            }
        }
        if (live.size() <= 1) {
            for (Conn c : live) {
                drop(c);
            }
            state = INVALID;
            add(new StandInEvents.CallEvImpl(StandInEvents.CALL_INVALID, Ev.CAUSE_NORMAL, this));
            add(new StandInEvents.CallEvImpl(StandInEvents.CALL_OBSERVATION_ENDED, Ev.CAUSE_NORMAL, this));
        }
        flush();
    }

    private void drop(Conn conn) {
        for (TermConn tc : conn.termConns) {
            tc.state = TerminalConnection.DROPPED;
            tc.held = false;
            tc.terminal.removeTermConn(tc);
            add(tcEv(StandInEvents.TERM_CONN_DROPPED, tc));
            add(tcEv(StandInEvents.CALL_CTL_TERM_CONN_DROPPED, tc));
            tc.terminal.updateDeviceState();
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
            return "";
        }

        @Override
        public boolean getDisplayNamePI() {
            return true;
        }

        @Override
        public String getUnicodeDisplayName() {
            return "";
        }

        @Override
        public int getlocale() {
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

        Conn(StandInAddress address, int state) {
            this.address = address;
            this.state = state;
            this.counted = address.isLocal() && state == CONNECTED;
        }

        @Override
        public int getState() {
            synchronized (StandInCall.this) {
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
            synchronized (StandInCall.this) {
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
            synchronized (StandInCall.this) {
                if (state == DISCONNECTED || StandInCall.this.state != ACTIVE) {
                    throw new InvalidStateException(this, OBJECT_CONNECTION, state, "Connection is not live");
                }
                StandInCall.this.disconnect(this);
            }
        }

        @Override
        public Connection redirect(String destAddress) throws MethodNotSupportedException {
            throw new MethodNotSupportedException("Redirect is not offered by the JTAPI stand-in");
        }

        /** The digits are taken as dialed; the stand-in's calls need none after connect. */
        @Override
        public void addToAddress(String additionalAddress) throws InvalidStateException {
            synchronized (StandInCall.this) {
                if (state == DISCONNECTED || state == FAILED) {
                    throw new InvalidStateException(this, OBJECT_CONNECTION, state, "Connection is not live");
                }
            }
        }

        @Override
        public String park() throws ResourceUnavailableException {
            throw new ResourceUnavailableException(3, "The JTAPI stand-in has no park numbers");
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
        }

        @Override
        public int getState() {
            synchronized (StandInCall.this) {
                return state;
            }
        }

        boolean isHeld() {
            synchronized (StandInCall.this) {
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
            synchronized (StandInCall.this) {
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
                }
                flush();
            }
            for (TermConn tc : connection.termConns) {
                tc.terminal.updateDeviceState();
            }
        }

        @Override
        public void hold() throws InvalidStateException {
            synchronized (StandInCall.this) {
                if (state != ACTIVE || held) {
                    throw new InvalidStateException(this, OBJECT_TERMINAL_CONNECTION, state, "Not talking");
                }
                // a held terminal connection stays ACTIVE in the core model
                held = true;
                add(tcEv(StandInEvents.CALL_CTL_TERM_CONN_HELD, this));
                flush();
            }
            terminal.updateDeviceState();
        }

        @Override
        public void unhold() throws InvalidStateException {
            synchronized (StandInCall.this) {
                if (!held) {
                    throw new InvalidStateException(this, OBJECT_TERMINAL_CONNECTION, state, "Not held");
                }
                held = false;
                add(tcEv(StandInEvents.CALL_CTL_TERM_CONN_TALKING, this));
                flush();
            }
            terminal.updateDeviceState();
        }

        /** Tones are sent on a talking terminal connection only; the digits sent are kept. */
        @Override
        public void generateDtmf(String digits) throws ResourceUnavailableException {
            synchronized (StandInCall.this) {
                if (state != ACTIVE || held) {
                    throw new ResourceUnavailableException(2, "No media on a terminal connection that is not talking");
                }
                dtmf.append(digits);
            }
        }

        String getDtmfSent() {
            synchronized (StandInCall.this) {
                return dtmf.toString();
            }
        }

        @Override
        public String toString() {
            return "TermConn[" + terminal + " " + connection + "]";
        }
    }
}
