/*
 * Tracks a device's hook state, starting at UNKNOWN. canTransitionTo accepts a move to any of the
 * three states other than the current one, and refuses repeats and values outside 0 to 2. The
 * state is only ever set, never derived.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * Hook states of a Cisco device.
 */
public class PCCiscoDeviceState extends PCSyncEntityState {

    /** Terminal is on hook. */
    public static final int ON_HOOK = 0;
    /** Terminal is off hook. */
    public static final int OFF_HOOK = 1;
    /** Terminal state is unknown. */
    public static final int UNKNOWN = 2;

    public static final int NUMBER_OF_STATES = 3;
    /**
     * Every diagonal entry is false, so an OFF_HOOK report while already OFF_HOOK is refused;
     * every other pair is allowed.
     */
    protected static final boolean[][] TRANSITION_TABLE = new boolean[NUMBER_OF_STATES][NUMBER_OF_STATES];

    static {
        TRANSITION_TABLE[ON_HOOK][ON_HOOK] = false;
        TRANSITION_TABLE[ON_HOOK][OFF_HOOK] = true;
        TRANSITION_TABLE[ON_HOOK][UNKNOWN] = true;

        TRANSITION_TABLE[OFF_HOOK][ON_HOOK] = true;
        TRANSITION_TABLE[OFF_HOOK][OFF_HOOK] = false;
        TRANSITION_TABLE[OFF_HOOK][UNKNOWN] = true;

        TRANSITION_TABLE[UNKNOWN][ON_HOOK] = true;
        TRANSITION_TABLE[UNKNOWN][OFF_HOOK] = true;
        TRANSITION_TABLE[UNKNOWN][UNKNOWN] = false;
    }

    public PCCiscoDeviceState() {
        super(UNKNOWN);
    }


    @Override
    public boolean canTransitionTo(int newState) {
        if (newState >= 0 && newState < NUMBER_OF_STATES) {
            return TRANSITION_TABLE[value_][newState];
        }
        return false;
    }

    /**
     * Not supported for device states.
     */
    @Override
    protected int computeState(final IPCEntity device) {
        // Always throws, because a hook state is not computed from an entity.
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return JTAPIDecoder.getCiscoDeviceState(get());
    }
}
