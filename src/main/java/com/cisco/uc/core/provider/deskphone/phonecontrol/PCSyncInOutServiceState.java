package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * Class PCSyncInOutServiceState
 * This is an abstract class and it needs to be extended by derived classes.
 * 
 */
abstract class PCSyncInOutServiceState extends PCSyncEntityState implements PCInOutServiceStateConstants {
    
    public PCSyncInOutServiceState() {
        // From the starting value 2, the table below allows a move to 0 or 1 only.
        super(2);
    }

    public PCSyncInOutServiceState(Object mtx) {
        super(2,
            mtx);
    }

    /*=====================================================================
    Public methods. 
    ========================================================================
    */
    /**
     * @see com.cisco.uc.core.provider.deskphone.phonecontrol.PCSyncEntityState#canTransitionTo(int)
     */
    @Override
    public boolean canTransitionTo(int newState_) {
        // The bound 3 must match the table size below, and adding a state means changing both.
        if ((newState_ < 0) || (newState_ >= 3)) {
            return false;
        }
        return PCSyncInOutServiceState.TRANSITION_TABLE[this.value_][newState_];

    }

    /*=====================================================================
    Protected methods. 
    ========================================================================
    */
    //--------------------------------------------------------------------
    /* Transition table. 
     Rows represent the current state.
     Columns are the allowable states to transition to.
     Convention:
     TRANSITION_TABLE [OLD_STATE][NEW_STATE] = true | false
     */
    //------------------------------------------------------------------------
    protected static final boolean TRANSITION_TABLE[][] = new boolean[3][3];
    static {

        // The transition from a state to itself is indicated by false in the table.
        TRANSITION_TABLE[0][0] = false;
        // Every move between two different states is allowed. Repeating the current state is
        // refused, so update returns -1 for it.
        TRANSITION_TABLE[0][1] = true;
        TRANSITION_TABLE[0][2] = true;

        TRANSITION_TABLE[1][0] = true;
        TRANSITION_TABLE[1][1] = false;
        TRANSITION_TABLE[1][2] = true;

        TRANSITION_TABLE[2][0] = true;
        TRANSITION_TABLE[2][1] = true;
        TRANSITION_TABLE[2][2] = false;
    }
}
