/*
 * Tracks a provider's lifecycle as one of four integer states and decides which moves between them
 * are allowed. computeState maps the state reported by the Cisco provider to a local value. The
 * inherited update methods then apply that value only if canTransitionTo finds it allowed in
 * TRANSITION_TABLE.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * Class PCProviderState
 * 
 */
public class PCProviderState extends PCSyncEntityState {

    public static final int UNINITIALIZED = 0;

    public static final int IN_SERVICE = 1;

    public static final int OUT_OF_SERVICE = 2;

    public static final int SHUTDOWN = 3;

    public static final int NUMBER_OF_STATES = 4;

    public PCProviderState(int val) {
        super(val);
    }

    public PCProviderState(int val, Object mtx) {
        super(val,
            mtx);
    }

    @Override
    public boolean canTransitionTo(int newState_) {
        // Values outside 0..3, including the -1 that computeState returns, are rejected before
        // they can index the table.
        if ((newState_ < 0) || (newState_ >= NUMBER_OF_STATES)) {
            return false;
        }
        // Example: from OUT_OF_SERVICE (2), asking for IN_SERVICE (1) reads
        // TRANSITION_TABLE[2][1], which is true; asking for UNINITIALIZED reads [2][0], which is
        // false.
        return PCProviderState.TRANSITION_TABLE[this.value_][newState_];
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return JTAPIDecoder.getProviderState(this.get());
    }

    /**
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.PCSyncEntityState#computeState(IPCEntity)
     */
    @Override
    protected int computeState(IPCEntity entity_) {
        // Any entity that is not a PCProvider yields -1, which the inherited update treats as no
        // change.
        if (!(entity_ instanceof PCProvider)) {
            return -1;
        }
        final PCProvider pcprovider = (PCProvider) entity_;
        // Maps the JTAPI provider state to the local state.
        switch (pcprovider.getCiscoProvider().getState()) {
        case 16:
            return PCProviderState.IN_SERVICE;
        case 17:
            return PCProviderState.OUT_OF_SERVICE;
        case 18:
            return PCProviderState.SHUTDOWN;
        default:
            // Any other reported value also yields -1, so the current state is left as it is.
            return -1;
        }
    }

    //--------------------------------------------------------------------
    /* Transition table. 
     Rows represent the current state.
     Columns are the allowable states to transition to.
     Convention:
     TRANSITION_TABLE [OLD_STATE][NEW_STATE] = true | false
     */
    //------------------------------------------------------------------------
    protected static final boolean TRANSITION_TABLE[][] = new boolean[NUMBER_OF_STATES][NUMBER_OF_STATES];
    static {
        // The transition from a state to itself is indicated by false
        // in the table.
        TRANSITION_TABLE[UNINITIALIZED][IN_SERVICE] = true;
        TRANSITION_TABLE[IN_SERVICE][UNINITIALIZED] = false;

        TRANSITION_TABLE[UNINITIALIZED][OUT_OF_SERVICE] = true;
        TRANSITION_TABLE[OUT_OF_SERVICE][UNINITIALIZED] = false;

        TRANSITION_TABLE[IN_SERVICE][OUT_OF_SERVICE] = true;
        TRANSITION_TABLE[OUT_OF_SERVICE][IN_SERVICE] = true;

        TRANSITION_TABLE[UNINITIALIZED][SHUTDOWN] = true;
        TRANSITION_TABLE[SHUTDOWN][UNINITIALIZED] = false;

        // Entries never assigned default to false, so the whole SHUTDOWN row is false and a
        // shut-down provider cannot move to any state.
        TRANSITION_TABLE[SHUTDOWN][SHUTDOWN] = false;
        TRANSITION_TABLE[IN_SERVICE][SHUTDOWN] = true;
        TRANSITION_TABLE[OUT_OF_SERVICE][SHUTDOWN] = true;
    }
}
