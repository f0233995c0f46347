/*
 * Stand-in for the call manager's JTAPI library (com.cisco.jtapi): not the real library. A small
 * in-memory peer/provider that lets the desk phone provider run; it reaches no call manager.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddrInServiceEv;
import com.cisco.jtapi.extensions.CiscoAddrOutOfServiceEv;
import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoCallEv;
import com.cisco.jtapi.extensions.CiscoConferenceStartEv;
import com.cisco.jtapi.extensions.CiscoPartyInfo;
import com.cisco.jtapi.extensions.CiscoProvCallParkEv;
import com.cisco.jtapi.extensions.CiscoTermDNDStatusChangedEv;
import com.cisco.jtapi.extensions.CiscoTerminal;
import com.cisco.jtapi.extensions.CiscoTransferEndEv;
import com.cisco.jtapi.extensions.CiscoTransferStartEv;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.Provider;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.CallControlForwarding;
import javax.telephony.callcontrol.events.CallCtlAddrForwardEv;
import javax.telephony.callcontrol.events.CallCtlEv;
import javax.telephony.events.AddrEv;
import javax.telephony.events.CallActiveEv;
import javax.telephony.events.ConnFailedEv;
import javax.telephony.events.Ev;
import javax.telephony.events.ProvEv;
import javax.telephony.events.TermConnEv;
import javax.telephony.events.TermEv;

/** The event IDs the in-memory provider sends, and the event classes that carry them. */
final class StandInEvents {

    static final int ADDR_OBSERVATION_ENDED = 100;
    static final int CALL_ACTIVE = 101;
    static final int CALL_INVALID = 102;
    static final int CALL_OBSERVATION_ENDED = 103;
    static final int CONN_ALERTING = 104;
    static final int CONN_CONNECTED = 105;
    static final int CONN_CREATED = 106;
    static final int CONN_DISCONNECTED = 107;
    static final int CONN_FAILED = 108;
    static final int CONN_IN_PROGRESS = 109;
    static final int PROV_IN_SERVICE = 111;
    static final int PROV_OBSERVATION_ENDED = 112;
    static final int PROV_OUT_OF_SERVICE = 113;
    static final int PROV_SHUTDOWN = 114;
    static final int TERM_CONN_ACTIVE = 115;
    static final int TERM_CONN_CREATED = 116;
    static final int TERM_CONN_DROPPED = 117;
    static final int TERM_CONN_PASSIVE = 118;
    static final int TERM_CONN_RINGING = 119;
    static final int TERM_OBSERVATION_ENDED = 121;
    static final int CALL_CTL_CONN_ALERTING = 203;
    static final int CALL_CTL_CONN_DIALING = 204;
    static final int CALL_CTL_CONN_DISCONNECTED = 205;
    static final int CALL_CTL_CONN_ESTABLISHED = 206;
    static final int CALL_CTL_CONN_FAILED = 207;
    static final int CALL_CTL_CONN_QUEUED = 212;
    static final int CALL_CTL_TERM_CONN_DROPPED = 215;
    static final int CALL_CTL_TERM_CONN_HELD = 216;
    static final int CALL_CTL_TERM_CONN_RINGING = 218;
    static final int CALL_CTL_TERM_CONN_TALKING = 219;
    static final int TERM_IN_SERVICE = 1073745923;
    static final int TERM_OUT_OF_SERVICE = 1073745924;
    static final int TERM_DEVICE_ACTIVE = 1073745926;
    static final int TERM_DEVICE_ALERTING = 1073745927;
    static final int TERM_DEVICE_HELD = 1073745928;
    static final int TERM_DEVICE_IDLE = 1073745929;
    /** Call control causes (JTAPI CallCtlEv) and call manager feature reasons the stand-in gives. */
    static final int CTL_CAUSE_CONFERENCE = 207;
    static final int CTL_CAUSE_PARK = 209;
    static final int CTL_CAUSE_REDIRECTED = 210;
    static final int CTL_CAUSE_TRANSFER = 212;
    static final int REASON_TRANSFER = 2;
    static final int REASON_CONFERENCE = 9;
    static final int REASON_PARK = 10;
    static final int REASON_UNPARK = 16;

    private StandInEvents() {
    }

    static class BaseEv implements Ev {
        private final int id;
        private final int cause;

        BaseEv(int id, int cause) {
            this.id = id;
            this.cause = cause;
        }

        @Override
        public int getID() {
            return id;
        }

        @Override
        public int getCause() {
            return cause;
        }

        /**
         * getMetaCode always gives META_UNKNOWN and isNewMetaEvent always false in this stub, so a
         * listener cannot group these events into meta events the way the JTAPI event model lets
         * it with the real library.
         */
        @Override
        public int getMetaCode() {
            return META_UNKNOWN;
        }

        @Override
        public boolean isNewMetaEvent() {
            return false;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "[" + id + "]";
        }
    }

    static class ProvEvImpl extends BaseEv implements ProvEv {
        private final Provider provider;

        ProvEvImpl(int id, Provider provider) {
            super(id, CAUSE_NORMAL);
            this.provider = provider;
        }

        @Override
        public Provider getProvider() {
            return provider;
        }
    }

    static class AddrEvImpl extends BaseEv implements AddrEv {
        private final Address address;

        AddrEvImpl(int id, Address address) {
            super(id, CAUSE_NORMAL);
            this.address = address;
        }

        @Override
        public Address getAddress() {
            return address;
        }
    }

    /** In and out of service of an address on one terminal. */
    static class AddrServiceEv extends AddrEvImpl implements CiscoAddrInServiceEv, CiscoAddrOutOfServiceEv {
        private final CiscoTerminal terminal;

        /**
         * Every instance implements both the in-service and the out-of-service interface, so an
         * instanceof test for either is true whatever the event; in this stub only getID tells
         * them apart, while the real library delivers each as its own event type.
         */
        AddrServiceEv(boolean inService, Address address, CiscoTerminal terminal) {
            super(inService ? CiscoAddrInServiceEv.ID : CiscoAddrOutOfServiceEv.ID, address);
            this.terminal = terminal;
        }

        @Override
        public CiscoTerminal getTerminal() {
            return terminal;
        }
    }

    static class ForwardEv extends AddrEvImpl implements CallCtlAddrForwardEv {
        private final CallControlForwarding[] forwarding;

        ForwardEv(Address address, CallControlForwarding[] forwarding) {
            super(CallCtlAddrForwardEv.ID, address);
            this.forwarding = forwarding;
        }

        @Override
        public CallControlForwarding[] getForwarding() {
            return forwarding;
        }

        @Override
        public int getCallControlCause() {
            return CAUSE_NORMAL;
        }
    }

    static class TermEvImpl extends BaseEv implements TermEv {
        private final Terminal terminal;

        TermEvImpl(int id, Terminal terminal) {
            super(id, CAUSE_NORMAL);
            this.terminal = terminal;
        }

        @Override
        public Terminal getTerminal() {
            return terminal;
        }
    }

    static class DndEv extends TermEvImpl implements CiscoTermDNDStatusChangedEv {
        private final boolean status;

        DndEv(Terminal terminal, boolean status) {
            super(CiscoTermDNDStatusChangedEv.ID, terminal);
            this.status = status;
        }

        @Override
        public boolean getDNDStatus() {
            return status;
        }
    }

    /** Every call event is also a call control and a call manager event. */
    static class CallEvImpl extends BaseEv implements CiscoCallEv, CallCtlEv {
        private final Call call;
        /** Set by the call while a feature runs; 0 and the plain cause otherwise. */
        int featureReason;
        int callControlCause = -1;

        CallEvImpl(int id, int cause, Call call) {
            super(id, cause);
            this.call = call;
        }

        @Override
        public Call getCall() {
            return call;
        }

        @Override
        public int getCiscoCause() {
            return getCause();
        }

        @Override
        public int getCiscoFeatureReason() {
            return featureReason;
        }

        @Override
        public int getCallControlCause() {
            return callControlCause < 0 ? getCause() : callControlCause;
        }
    }

    static class CallActiveEvImpl extends CallEvImpl implements CallActiveEv {
        CallActiveEvImpl(Call call) {
            super(CallActiveEv.ID, CAUSE_NORMAL, call);
        }
    }

    static class ConnEvImpl extends CallEvImpl implements ConnFailedEv {
        private final Connection connection;

        /**
         * Every connection event here, including alerting, connected and created, implements
         * ConnFailedEv, so an instanceof ConnFailedEv test is true for all of them; in this stub
         * only getID marks a real failure, unlike the real library, where only failed connections
         * carry that interface.
         */
        ConnEvImpl(int id, int cause, Connection connection) {
            super(id, cause, connection.getCall());
            this.connection = connection;
        }

        @Override
        public Connection getConnection() {
            return connection;
        }
    }

    static class TermConnEvImpl extends CallEvImpl implements TermConnEv {
        private final TerminalConnection terminalConnection;

        TermConnEvImpl(int id, int cause, TerminalConnection terminalConnection) {
            super(id, cause, terminalConnection.getConnection().getCall());
            this.terminalConnection = terminalConnection;
        }

        @Override
        public TerminalConnection getTerminalConnection() {
            return terminalConnection;
        }
    }

    /** Start and end of a transfer; the parties end up in the final call. */
    static class TransferEv extends CallEvImpl implements CiscoTransferStartEv, CiscoTransferEndEv {
        /**
         * Start and end share one class implementing both interfaces, so an instanceof test cannot
         * tell them apart in this stub as it can with the real library; only getID does.
         */
        TransferEv(boolean start, CiscoCall finalCall) {
            super(start ? CiscoTransferStartEv.ID : CiscoTransferEndEv.ID, CAUSE_NORMAL, finalCall);
        }

        @Override
        public CiscoCall getFinalCall() {
            return (CiscoCall) getCall();
        }
    }

    static class ConferenceStartEv extends CallEvImpl implements CiscoConferenceStartEv {
        private final CiscoCall[] calls;

        ConferenceStartEv(CiscoCall finalCall, CiscoCall[] calls) {
            super(CiscoConferenceStartEv.ID, CAUSE_NORMAL, finalCall);
            this.calls = calls;
        }

        @Override
        public CiscoCall getFinalCall() {
            return (CiscoCall) getCall();
        }

        @Override
        public CiscoCall[] getConferencedCalls() {
            return calls;
        }
    }

    /** A call parked at, or taken back from, a park number. */
    static class ParkEv extends ProvEvImpl implements CiscoProvCallParkEv {
        private final int reason;
        private final int callId;
        private final String parkDN;
        private final CiscoPartyInfo parking;
        private final CiscoPartyInfo parked;

        ParkEv(Provider provider, int reason, int callId, String parkDN, CiscoPartyInfo parking, CiscoPartyInfo parked) {
            super(CiscoProvCallParkEv.ID, provider);
            this.reason = reason;
            this.callId = callId;
            this.parkDN = parkDN;
            this.parking = parking;
            this.parked = parked;
        }

        @Override
        public int getReason() {
            return reason;
        }

        @Override
        public int getintCallIDValue() {
            return callId;
        }

        @Override
        public String getParkDN() {
            return parkDN;
        }

        @Override
        public CiscoPartyInfo getParkingParty() {
            return parking;
        }

        @Override
        public CiscoPartyInfo getParkedParty() {
            return parked;
        }
    }
}
