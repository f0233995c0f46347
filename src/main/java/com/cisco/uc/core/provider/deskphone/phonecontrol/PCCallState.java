/*
 * Tracks a call's state as an aggregate of the states of its connections. Each update method first
 * moves one sub-state: the local connection, one remote connection, or the local terminal
 * connection. It then asks the subclass's computeCallState for the overall call state and tries to
 * move to it, and every such move is checked against a fixed table of allowed transitions. Both
 * steps run while holding lock_, so a sub-state change and the recomputation that follows it
 * happen together. Each method returns the new call state, or -1 when the call state did not
 * change.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

import com.cisco.jtapi.extensions.CiscoConnection;

import java.util.HashMap;

abstract class PCCallState extends PCSyncEntityState implements PCCallStateConstants {

    /**
     * Rows are the current state and columns the target, both indexed by the values in
     * PCCallStateConstants. Every diagonal entry is false, so moving to the same state is refused,
     * and no row allows IDLE, so IDLE is only ever the starting state. As a worked path, CREATED,
     * DIALING, ALERTING, TALKING, HELD, TALKING, DISCONNECTED passes every check, while a second
     * TALKING directly after TALKING would be refused.
     */
    protected static final boolean[][] TRANSITION_TABLE = new boolean[NUMBER_OF_STATES][NUMBER_OF_STATES];

    static {
        // IDLE, the state set by the constructor, may move to every state except itself. CREATED
        // below has the same freedom, apart from IDLE.
        TRANSITION_TABLE[IDLE][CREATED] = true;
        TRANSITION_TABLE[IDLE][INITIATED] = true;
        TRANSITION_TABLE[IDLE][DIALING] = true;
        TRANSITION_TABLE[IDLE][IN_PROGRESS] = true;
        TRANSITION_TABLE[IDLE][ALERTING] = true;
        TRANSITION_TABLE[IDLE][TALKING] = true;
        TRANSITION_TABLE[IDLE][HELD] = true;
        TRANSITION_TABLE[IDLE][UNKNOWN] = true;
        TRANSITION_TABLE[IDLE][PASSIVE] = true;
        TRANSITION_TABLE[IDLE][FAILED] = true;
        TRANSITION_TABLE[IDLE][DISCONNECTED] = true;
        TRANSITION_TABLE[IDLE][IDLE] = false;
        TRANSITION_TABLE[IDLE][ACTIVE] = true;

        TRANSITION_TABLE[CREATED][CREATED] = false;
        TRANSITION_TABLE[CREATED][INITIATED] = true;
        TRANSITION_TABLE[CREATED][DIALING] = true;
        TRANSITION_TABLE[CREATED][IN_PROGRESS] = true;
        TRANSITION_TABLE[CREATED][ALERTING] = true;
        TRANSITION_TABLE[CREATED][TALKING] = true;
        TRANSITION_TABLE[CREATED][HELD] = true;
        TRANSITION_TABLE[CREATED][UNKNOWN] = true;
        TRANSITION_TABLE[CREATED][PASSIVE] = true;
        TRANSITION_TABLE[CREATED][FAILED] = true;
        TRANSITION_TABLE[CREATED][DISCONNECTED] = true;
        TRANSITION_TABLE[CREATED][IDLE] = false;
        TRANSITION_TABLE[CREATED][ACTIVE] = true;

        // INITIATED cannot go straight to CREATED, IN_PROGRESS or ALERTING, so reaching ALERTING
        // takes an intermediate step such as DIALING or ACTIVE.
        TRANSITION_TABLE[INITIATED][CREATED] = false;
        TRANSITION_TABLE[INITIATED][INITIATED] = false;
        TRANSITION_TABLE[INITIATED][DIALING] = true;
        TRANSITION_TABLE[INITIATED][IN_PROGRESS] = false;
        TRANSITION_TABLE[INITIATED][ALERTING] = false;
        TRANSITION_TABLE[INITIATED][TALKING] = true;
        TRANSITION_TABLE[INITIATED][HELD] = true;
        TRANSITION_TABLE[INITIATED][UNKNOWN] = true;
        TRANSITION_TABLE[INITIATED][PASSIVE] = true;
        TRANSITION_TABLE[INITIATED][FAILED] = true;
        TRANSITION_TABLE[INITIATED][DISCONNECTED] = true;
        TRANSITION_TABLE[INITIATED][IDLE] = false;
        TRANSITION_TABLE[INITIATED][ACTIVE] = true;

        // DIALING and IN_PROGRESS may move forward to ALERTING or any later state, but not back to
        // the setup states.
        TRANSITION_TABLE[DIALING][CREATED] = false;
        TRANSITION_TABLE[DIALING][INITIATED] = false;
        TRANSITION_TABLE[DIALING][DIALING] = false;
        TRANSITION_TABLE[DIALING][IN_PROGRESS] = false;
        TRANSITION_TABLE[DIALING][ALERTING] = true;
        TRANSITION_TABLE[DIALING][TALKING] = true;
        TRANSITION_TABLE[DIALING][HELD] = true;
        TRANSITION_TABLE[DIALING][UNKNOWN] = true;
        TRANSITION_TABLE[DIALING][PASSIVE] = true;
        TRANSITION_TABLE[DIALING][FAILED] = true;
        TRANSITION_TABLE[DIALING][DISCONNECTED] = true;
        TRANSITION_TABLE[DIALING][IDLE] = false;
        TRANSITION_TABLE[DIALING][ACTIVE] = true;

        TRANSITION_TABLE[IN_PROGRESS][CREATED] = false;
        TRANSITION_TABLE[IN_PROGRESS][INITIATED] = false;
        TRANSITION_TABLE[IN_PROGRESS][DIALING] = false;
        TRANSITION_TABLE[IN_PROGRESS][IN_PROGRESS] = false;
        TRANSITION_TABLE[IN_PROGRESS][ALERTING] = true;
        TRANSITION_TABLE[IN_PROGRESS][TALKING] = true;
        TRANSITION_TABLE[IN_PROGRESS][HELD] = true;
        TRANSITION_TABLE[IN_PROGRESS][UNKNOWN] = true;
        TRANSITION_TABLE[IN_PROGRESS][PASSIVE] = true;
        TRANSITION_TABLE[IN_PROGRESS][FAILED] = true;
        TRANSITION_TABLE[IN_PROGRESS][DISCONNECTED] = true;
        TRANSITION_TABLE[IN_PROGRESS][IDLE] = false;
        TRANSITION_TABLE[IN_PROGRESS][ACTIVE] = true;

        TRANSITION_TABLE[ALERTING][CREATED] = false;
        TRANSITION_TABLE[ALERTING][INITIATED] = false;
        TRANSITION_TABLE[ALERTING][DIALING] = false;
        TRANSITION_TABLE[ALERTING][IN_PROGRESS] = false;
        TRANSITION_TABLE[ALERTING][ALERTING] = false;
        TRANSITION_TABLE[ALERTING][TALKING] = true;
        TRANSITION_TABLE[ALERTING][HELD] = true;
        TRANSITION_TABLE[ALERTING][UNKNOWN] = true;
        TRANSITION_TABLE[ALERTING][PASSIVE] = true;
        TRANSITION_TABLE[ALERTING][FAILED] = true;
        TRANSITION_TABLE[ALERTING][DISCONNECTED] = true;
        TRANSITION_TABLE[ALERTING][IDLE] = false;
        TRANSITION_TABLE[ALERTING][ACTIVE] = true;

        // TALKING and HELD may move to each other and back to ALERTING, but neither may move to
        // ACTIVE.
        TRANSITION_TABLE[TALKING][CREATED] = false;
        TRANSITION_TABLE[TALKING][INITIATED] = false;
        TRANSITION_TABLE[TALKING][DIALING] = false;
        TRANSITION_TABLE[TALKING][IN_PROGRESS] = false;
        TRANSITION_TABLE[TALKING][ALERTING] = true;
        TRANSITION_TABLE[TALKING][TALKING] = false;
        TRANSITION_TABLE[TALKING][HELD] = true;
        TRANSITION_TABLE[TALKING][UNKNOWN] = true;
        TRANSITION_TABLE[TALKING][PASSIVE] = true;
        TRANSITION_TABLE[TALKING][FAILED] = true;
        TRANSITION_TABLE[TALKING][DISCONNECTED] = true;
        TRANSITION_TABLE[TALKING][IDLE] = false;
        TRANSITION_TABLE[TALKING][ACTIVE] = false;

        TRANSITION_TABLE[HELD][CREATED] = false;
        TRANSITION_TABLE[HELD][INITIATED] = false;
        TRANSITION_TABLE[HELD][DIALING] = false;
        TRANSITION_TABLE[HELD][IN_PROGRESS] = false;
        TRANSITION_TABLE[HELD][ALERTING] = true;
        TRANSITION_TABLE[HELD][TALKING] = true;
        TRANSITION_TABLE[HELD][HELD] = false;
        TRANSITION_TABLE[HELD][UNKNOWN] = true;
        TRANSITION_TABLE[HELD][PASSIVE] = true;
        TRANSITION_TABLE[HELD][FAILED] = true;
        TRANSITION_TABLE[HELD][DISCONNECTED] = true;
        TRANSITION_TABLE[HELD][IDLE] = false;
        TRANSITION_TABLE[HELD][ACTIVE] = false;

        // FAILED can only end in DISCONNECTED. DISCONNECTED accepts no move at all, so once a call
        // is disconnected every further state update returns -1.
        TRANSITION_TABLE[FAILED][CREATED] = false;
        TRANSITION_TABLE[FAILED][INITIATED] = false;
        TRANSITION_TABLE[FAILED][DIALING] = false;
        TRANSITION_TABLE[FAILED][IN_PROGRESS] = false;
        TRANSITION_TABLE[FAILED][ALERTING] = false;
        TRANSITION_TABLE[FAILED][TALKING] = false;
        TRANSITION_TABLE[FAILED][HELD] = false;
        TRANSITION_TABLE[FAILED][UNKNOWN] = false;
        TRANSITION_TABLE[FAILED][PASSIVE] = false;
        TRANSITION_TABLE[FAILED][FAILED] = false;
        TRANSITION_TABLE[FAILED][DISCONNECTED] = true;
        TRANSITION_TABLE[FAILED][IDLE] = false;
        TRANSITION_TABLE[FAILED][ACTIVE] = false;

        TRANSITION_TABLE[DISCONNECTED][CREATED] = false;
        TRANSITION_TABLE[DISCONNECTED][INITIATED] = false;
        TRANSITION_TABLE[DISCONNECTED][DIALING] = false;
        TRANSITION_TABLE[DISCONNECTED][IN_PROGRESS] = false;
        TRANSITION_TABLE[DISCONNECTED][ALERTING] = false;
        TRANSITION_TABLE[DISCONNECTED][TALKING] = false;
        TRANSITION_TABLE[DISCONNECTED][HELD] = false;
        TRANSITION_TABLE[DISCONNECTED][UNKNOWN] = false;
        TRANSITION_TABLE[DISCONNECTED][PASSIVE] = false;
        TRANSITION_TABLE[DISCONNECTED][FAILED] = false;
        TRANSITION_TABLE[DISCONNECTED][DISCONNECTED] = false;
        TRANSITION_TABLE[DISCONNECTED][IDLE] = false;
        TRANSITION_TABLE[DISCONNECTED][ACTIVE] = false;

        // Row 9 is UNKNOWN's value. An unknown call may move to any state except UNKNOWN and IDLE,
        // so a later known state can replace it.
        TRANSITION_TABLE[9][CREATED] = true;
        TRANSITION_TABLE[9][INITIATED] = true;
        TRANSITION_TABLE[9][DIALING] = true;
        TRANSITION_TABLE[9][IN_PROGRESS] = true;
        TRANSITION_TABLE[9][ALERTING] = true;
        TRANSITION_TABLE[9][TALKING] = true;
        TRANSITION_TABLE[9][HELD] = true;
        TRANSITION_TABLE[9][UNKNOWN] = false;
        TRANSITION_TABLE[9][PASSIVE] = true;
        TRANSITION_TABLE[9][FAILED] = true;
        TRANSITION_TABLE[9][DISCONNECTED] = true;
        TRANSITION_TABLE[9][IDLE] = false;
        TRANSITION_TABLE[9][ACTIVE] = true;

        // PASSIVE cannot go back to CREATED through ALERTING, but may become TALKING, HELD, ACTIVE
        // or end.
        TRANSITION_TABLE[PASSIVE][CREATED] = false;
        TRANSITION_TABLE[PASSIVE][INITIATED] = false;
        TRANSITION_TABLE[PASSIVE][DIALING] = false;
        TRANSITION_TABLE[PASSIVE][IN_PROGRESS] = false;
        TRANSITION_TABLE[PASSIVE][ALERTING] = false;
        TRANSITION_TABLE[PASSIVE][TALKING] = true;
        TRANSITION_TABLE[PASSIVE][HELD] = true;
        TRANSITION_TABLE[PASSIVE][UNKNOWN] = true;
        TRANSITION_TABLE[PASSIVE][PASSIVE] = false;
        TRANSITION_TABLE[PASSIVE][FAILED] = true;
        TRANSITION_TABLE[PASSIVE][DISCONNECTED] = true;
        TRANSITION_TABLE[PASSIVE][IDLE] = false;
        TRANSITION_TABLE[PASSIVE][ACTIVE] = true;

        // ACTIVE accepts ALERTING and every state after it, except itself and IDLE.
        TRANSITION_TABLE[ACTIVE][CREATED] = false;
        TRANSITION_TABLE[ACTIVE][INITIATED] = false;
        TRANSITION_TABLE[ACTIVE][DIALING] = false;
        TRANSITION_TABLE[ACTIVE][IN_PROGRESS] = false;
        TRANSITION_TABLE[ACTIVE][ALERTING] = true;
        TRANSITION_TABLE[ACTIVE][TALKING] = true;
        TRANSITION_TABLE[ACTIVE][HELD] = true;
        TRANSITION_TABLE[ACTIVE][PASSIVE] = true;
        TRANSITION_TABLE[ACTIVE][UNKNOWN] = true;
        TRANSITION_TABLE[ACTIVE][FAILED] = true;
        TRANSITION_TABLE[ACTIVE][DISCONNECTED] = true;
        TRANSITION_TABLE[ACTIVE][IDLE] = false;
        TRANSITION_TABLE[ACTIVE][ACTIVE] = false;
    }
    /**
     * These three fields are the sub-states the call state is computed from; update methods change
     * them only while holding lock_.
     */
    protected PCConnState localConnState = new PCConnState();
    /**
     * Maps each CiscoConnection to its own PCConnState. An entry is created on that connection's
     * first update.
     */
    protected HashMap remoteConnsState = new HashMap();
    protected PCTermConnState localTermConnState = new PCTermConnState();

    public PCCallState() {
        super(IDLE);
    }

    /**
     * Targets outside 0 to NUMBER_OF_STATES - 1, such as -1 or 13, return false before the table
     * is indexed. The current value_ is used as a row index as it stands.
     */
    @Override
    public boolean canTransitionTo(int newState) {
        if (newState >= 0 && newState < NUMBER_OF_STATES) {
            return TRANSITION_TABLE[value_][newState];
        } else {
            return false;
        }
    }

    public int updateState(int value) {
        // A requested value of -1 is refused before transitionTo is called. On success, the
        // requested state itself is returned.
        int returnValue = -1;
        synchronized (lock_) {
            if (value != -1 && -1 != transitionTo(value)) {
                returnValue = value;
            }
        }
        return returnValue;
    }

    public int updateLocalConnState(int value) {
        int returnValue = -1;
        synchronized (lock_) {
            // If the connection state refuses the value, the method returns -1 at once.
            // computeCallState is not called and the call state is left as it was.
            int localValue = localConnState.transitionTo(value);

            if (localValue == -1) {
                return returnValue;
            }
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Updating local connection state to " + JTAPIDecoder.getPCConnState(value));
            }
            // The call state is recomputed from all sub-states rather than taken from value. The
            // method still returns -1 if the result is -1 or the move is refused, for instance
            // when it equals the current state, even though the connection state has already
            // changed.
            value = computeCallState();
            if (value != -1 && -1 != transitionTo(value)) {
                returnValue = value;
            }
        }
        return returnValue;
    }

    public int updateRemoteConnState(CiscoConnection conn, int value) {
        // A null connection returns -1 without taking the lock or adding a map entry.
        if (conn == null) {
            return -1;
        }
        int returnValue = -1;
        synchronized (lock_) {
            PCConnState rcState = (PCConnState) remoteConnsState.get(conn);

            // The first update for a connection starts from a freshly built PCConnState, so its
            // first value must be a move that the new state accepts.
            if (rcState == null) {
                rcState = new PCConnState();
                remoteConnsState.put(conn, rcState);
            }
            int rcStateValue = rcState.transitionTo(value);

            if (rcStateValue == -1) {
                return returnValue;
            }
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Updating remote connection " + conn + " state to " + JTAPIDecoder.getPCConnState(value));
            }
            // This follows the same recompute-and-move rule as updateLocalConnState, so -1 here
            // may still follow a remote sub-state change.
            value = computeCallState();
            if (value != -1 && -1 != transitionTo(value)) {
                returnValue = value;
            }
        }
        return returnValue;
    }

    public int updateLocalTermConnState(int value) {
        int returnValue = -1;
        synchronized (lock_) {
            // This uses the same two-step order as updateLocalConnState, with the
            // terminal-connection state moved first.
            int localValue = localTermConnState.transitionTo(value);

            if (localValue == -1) {
                return returnValue;
            }
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Updating local terminal connection state to " + JTAPIDecoder.getTerminalConnectionState(value));
            }
            value = computeCallState();
            if (value != -1 && -1 != transitionTo(value)) {
                returnValue = value;
            }
        }
        return returnValue;
    }

    /**
     * Returns the same object the update methods change, not a copy.
     */
    PCConnState getLocalConnState() {
        return localConnState;
    }

    PCTermConnState getLocalTermConnState() {
        return localTermConnState;
    }

    /**
     * Computes the current call state based on all the connections of the call.
     */
    protected abstract int computeCallState();

    @Override
    public String toString() {
        // Renders the current value as text through JTAPIDecoder.
        return JTAPIDecoder.getCallState(get());
    }
}
