/*
 * Holds a terminal connection's state as one of seven integer codes and vets each requested change
 * against a fixed 7x7 table. It starts in IDLE. canTransitionTo rejects codes outside 0..6, then
 * looks up the row for the current state and the column for the requested one. toString names the
 * current state, or gives INVALID for any other value. DROPPED is terminal, while UNKNOWN can move
 * to every other state.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * Class PCTermConnState
 *
 */
class PCTermConnState extends PCEntityState {

    /**
     * Each constant doubles as a row and column index into TRANSITION_TABLE, so the values must
     * stay contiguous from 0 and below NUMBER_OF_STATES.
     */
    public static final int IDLE = 0;

    public static final int RINGING = 1;

    public static final int PASSIVE = 2;

    public static final int TALKING = 3;

    public static final int HELD = 4;

    public static final int DROPPED = 5;

    public static final int UNKNOWN = 6;

    /**
     * Sizes both table dimensions and bounds canTransitionTo; adding a state means raising this
     * count and filling in its row and column.
     */
    private static final int NUMBER_OF_STATES = 7;

    public PCTermConnState() {
        super(IDLE);
    }

    /**
     * @param newState_
     */
    @Override
    public boolean canTransitionTo(int newState_) {
        // Negative or too-large codes return false here instead of throwing
        // ArrayIndexOutOfBoundsException from the table lookup.
        if ((newState_ < 0) || (newState_ >= PCTermConnState.NUMBER_OF_STATES)) {
            return false;
        }
        // Example: while TALKING (3), asking for HELD (4) reads TRANSITION_TABLE[3][4], which is
        // true; asking for RINGING (1) reads [3][1], which is false.
        return PCTermConnState.TRANSITION_TABLE[this.state][newState_];
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        switch (this.state) {
        
        case IDLE:
            return "IDLE";
            
        case RINGING:
            return "RINGING";
            
        case PASSIVE:
            return "PASSIVE";
            
        case TALKING:
            return "TALKING";
        
        case HELD:
            return "HELD";
        
        case DROPPED:
            return "DROPPED";
        
        case UNKNOWN:
        	return "UNKNOWN";
        
        // Any value of state outside 0..6 prints as INVALID rather than failing.
        default:
            return "INVALID";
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
    protected static final boolean TRANSITION_TABLE[][] = new boolean[PCTermConnState.NUMBER_OF_STATES][PCTermConnState.NUMBER_OF_STATES];
    static {

        // The transition from a state to itself is indicated by false in the table.
        TRANSITION_TABLE[PCTermConnState.IDLE][PCTermConnState.IDLE] = false;
        // From IDLE every other state is allowed, including going straight to HELD or DROPPED.
        TRANSITION_TABLE[PCTermConnState.IDLE][PCTermConnState.RINGING] = true;
        TRANSITION_TABLE[PCTermConnState.IDLE][PCTermConnState.PASSIVE] = true;
        TRANSITION_TABLE[PCTermConnState.IDLE][PCTermConnState.TALKING] = true;
        TRANSITION_TABLE[PCTermConnState.IDLE][PCTermConnState.DROPPED] = true;
        TRANSITION_TABLE[PCTermConnState.IDLE][PCTermConnState.HELD] = true;
        TRANSITION_TABLE[PCTermConnState.IDLE][PCTermConnState.UNKNOWN] = true;

        // Once past IDLE, none of RINGING, PASSIVE, TALKING or HELD can return to IDLE or RINGING
        // except by way of UNKNOWN.
        TRANSITION_TABLE[PCTermConnState.RINGING][PCTermConnState.IDLE] = false;
        TRANSITION_TABLE[PCTermConnState.RINGING][PCTermConnState.RINGING] = false;
        TRANSITION_TABLE[PCTermConnState.RINGING][PCTermConnState.PASSIVE] = true;
        TRANSITION_TABLE[PCTermConnState.RINGING][PCTermConnState.TALKING] = true;
        TRANSITION_TABLE[PCTermConnState.RINGING][PCTermConnState.DROPPED] = true;
        TRANSITION_TABLE[PCTermConnState.RINGING][PCTermConnState.HELD] = true;
        TRANSITION_TABLE[PCTermConnState.RINGING][PCTermConnState.UNKNOWN] = true;

        // PASSIVE cannot go back to RINGING but can go on to TALKING, HELD, DROPPED or UNKNOWN.
        TRANSITION_TABLE[PCTermConnState.PASSIVE][PCTermConnState.IDLE] = false;
        TRANSITION_TABLE[PCTermConnState.PASSIVE][PCTermConnState.RINGING] = false;
        TRANSITION_TABLE[PCTermConnState.PASSIVE][PCTermConnState.PASSIVE] = false;
        TRANSITION_TABLE[PCTermConnState.PASSIVE][PCTermConnState.TALKING] = true;
        TRANSITION_TABLE[PCTermConnState.PASSIVE][PCTermConnState.DROPPED] = true;
        TRANSITION_TABLE[PCTermConnState.PASSIVE][PCTermConnState.HELD] = true;
        TRANSITION_TABLE[PCTermConnState.PASSIVE][PCTermConnState.UNKNOWN] = true;

        TRANSITION_TABLE[PCTermConnState.TALKING][PCTermConnState.IDLE] = false;
        TRANSITION_TABLE[PCTermConnState.TALKING][PCTermConnState.RINGING] = false;
        // TALKING and HELD can switch to each other in either direction, and both can fall back to
        // PASSIVE.
        TRANSITION_TABLE[PCTermConnState.TALKING][PCTermConnState.PASSIVE] = true;
        TRANSITION_TABLE[PCTermConnState.TALKING][PCTermConnState.TALKING] = false;
        TRANSITION_TABLE[PCTermConnState.TALKING][PCTermConnState.DROPPED] = true;
        TRANSITION_TABLE[PCTermConnState.TALKING][PCTermConnState.HELD] = true;
        TRANSITION_TABLE[PCTermConnState.TALKING][PCTermConnState.UNKNOWN] = true;

        TRANSITION_TABLE[PCTermConnState.HELD][PCTermConnState.IDLE] = false;
        TRANSITION_TABLE[PCTermConnState.HELD][PCTermConnState.RINGING] = false;
        TRANSITION_TABLE[PCTermConnState.HELD][PCTermConnState.PASSIVE] = true;
        TRANSITION_TABLE[PCTermConnState.HELD][PCTermConnState.TALKING] = true;
        TRANSITION_TABLE[PCTermConnState.HELD][PCTermConnState.HELD] = false;
        TRANSITION_TABLE[PCTermConnState.HELD][PCTermConnState.DROPPED] = true;
        TRANSITION_TABLE[PCTermConnState.HELD][PCTermConnState.UNKNOWN] = true;

        // Every entry in this row is false, making DROPPED terminal: canTransitionTo refuses any
        // request from it, even UNKNOWN.
        TRANSITION_TABLE[PCTermConnState.DROPPED][PCTermConnState.IDLE] = false;
        TRANSITION_TABLE[PCTermConnState.DROPPED][PCTermConnState.RINGING] = false;
        TRANSITION_TABLE[PCTermConnState.DROPPED][PCTermConnState.PASSIVE] = false;
        TRANSITION_TABLE[PCTermConnState.DROPPED][PCTermConnState.TALKING] = false;
        TRANSITION_TABLE[PCTermConnState.DROPPED][PCTermConnState.HELD] = false;
        TRANSITION_TABLE[PCTermConnState.DROPPED][PCTermConnState.DROPPED] = false;
        TRANSITION_TABLE[PCTermConnState.DROPPED][PCTermConnState.UNKNOWN] = false;

        // UNKNOWN is the only state whose row allows IDLE and RINGING again, so it is the one way
        // back to the start of the table.
        TRANSITION_TABLE[PCTermConnState.UNKNOWN][PCTermConnState.IDLE] = true;
        TRANSITION_TABLE[PCTermConnState.UNKNOWN][PCTermConnState.RINGING] = true;
        TRANSITION_TABLE[PCTermConnState.UNKNOWN][PCTermConnState.PASSIVE] = true;
        TRANSITION_TABLE[PCTermConnState.UNKNOWN][PCTermConnState.TALKING] = true;
        TRANSITION_TABLE[PCTermConnState.UNKNOWN][PCTermConnState.HELD] = true;
        TRANSITION_TABLE[PCTermConnState.UNKNOWN][PCTermConnState.DROPPED] = true;
        TRANSITION_TABLE[PCTermConnState.UNKNOWN][PCTermConnState.UNKNOWN] = false;
    }
}
