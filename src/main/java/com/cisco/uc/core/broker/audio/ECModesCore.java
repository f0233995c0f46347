package com.cisco.uc.core.broker.audio;

/**
 * The Echo Cancellation Modes.
 */
public enum ECModesCore {
    /*
     * unified mode.
     */
    /**
     * 0: Unchanged.
     */
    UNCHANGED(0),
    /**
     * 1: Default.
     */
    DEFAULT(1),
    /**
     * 2: Conference.
     */
    CONFERENCE(2),
    /**
     * 3: AEC.
     */
    ACOUSTIC_ECHO_CANCELLATION(3),
    /**
     * 4: AES.
     */
    ACOUSTIC_ECHO_SUPPRESSION(4),
    /**
     * 5: AECM.
     */
    AECM(5),
    /**
     * 6: NEC IAD.
     */
    NEC_IAD(6),
    /**
     * Invalid value.
     */
    INVALID(-1);

    /**
     * The stored value.
     */
    private int value;

    /**
     * Creates a new value.
     *
     * @param val The new value.
     */
    ECModesCore(final int val) {
        this.value = val;
    }
    
    /**
     * Gets the enum constant's value.
     *
     * @return The value.
     */
    public int getValue() {
        return value;
    }
    
    /**
     * Converts a value to a MODE enum.
     *
     * @param mode the mode.
     * @return the mode.
     */
    public static ECModesCore convert(final int mode) {
        // This is the inverse of getValue() for 0 to 6. Any other int, including -1, gives
        // INVALID, so convert(INVALID.getValue()) returns INVALID.
        switch(mode) {
            case 0:
                return UNCHANGED;
            case 1:
                return DEFAULT;
            case 2:
                return CONFERENCE;
            case 3:
                return ACOUSTIC_ECHO_CANCELLATION;
            case 4:
                return ACOUSTIC_ECHO_SUPPRESSION;
            case 5:
                return AECM;
            case 6:
                return NEC_IAD;
            default:
                return INVALID;
        }
    }

    /**
     * Maps mode indices of earlier versions to the current
     * mode indices such that the mode is explicitly identified.
     * Mapping is positional:
     *
     * 0 => 3 (ACOUSTIC_ECHO_CANCELLATION)
     * 1 => 4 (ACOUSTIC_ECHO_SUPPRESSION)
     * anything else => INVALID
     *
     * @param oldMode Mode index to map from.
     *
     * @return Mapped mode
     */
    public static ECModesCore map2xto34Values(int oldMode) {
        // The legacy and current numberings collide. convert(0) is UNCHANGED, but
        // map2xto34Values(0) is ACOUSTIC_ECHO_CANCELLATION, so the caller must pick the method by
        // where the int came from.
        ECModesCore mappedVal = INVALID;
        
        switch(oldMode) {
            case 0:
                mappedVal = ACOUSTIC_ECHO_CANCELLATION;
                break;
                
            case 1:
                mappedVal = ACOUSTIC_ECHO_SUPPRESSION;
                break;
                
            default:
                mappedVal = INVALID;
        }
        
        return mappedVal;
    }
}
