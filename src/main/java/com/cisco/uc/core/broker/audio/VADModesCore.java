package com.cisco.uc.core.broker.audio;

/**
 * The Voice Activity Detection Modes.
 */
public enum VADModesCore {
    /**
     * 0: Conventional mode.
     */
    CONVENTIONAL(0),
    /**
     * 1: Aggressive low mode.
     */
    AGGRESSIVE_LOW(1),
    /**
     * 2: Aggressive mid mode.
     */
    AGGRESSIVE_MID(2),
    /**
     * 3: Aggressive high mode.
     */
    AGGRESSIVE_HIGH(3),
    /**
     * Invalid value.
     */
    INVALID(-1);

    /**
     * Stored integer value.
     */
    private int value;

    /**
     * One-argument constructor.
     *
     * @param val the value of the encapsulated integer.
     */
    VADModesCore(final int val) {
        this.value = val;
    }

    /**
     * Gets the mode's value.
     *
     * @return The value.
     */
    public int getValue() {
        return this.value;
    }

    /**
     * Converts a value to a MODE enum.
     *
     * @param mode the mode.
     * @return the mode.
     */
    public static VADModesCore convert(final int mode) {
        // This is the inverse of getValue() for 0 to 3. Everything else, including -1, gives
        // INVALID.
        switch (mode) {
            case 0:
                return CONVENTIONAL;
            case 1:
                return AGGRESSIVE_LOW;
            case 2:
                return AGGRESSIVE_MID;
            case 3:
                return AGGRESSIVE_HIGH;
            default:
                return INVALID;
        }
    }

    /**
     * Maps mode indices of earlier versions to the current
     * mode indices such that the mode is explicitly identified.
     * Mapping is same as convert().
     *
     * 0 => VADModesCore.CONVENTIONAL
     * 1 => VADModesCore.AGGRESSIVE_LOW
     * 2 => VADModesCore.AGGRESSIVE_MID
     * 3 => VADModesCore.AGGRESSIVE_HIGH
     *
     * @param oldMode Mode index to map from.
     *
     * @return Mapped mode
     */
    public static VADModesCore map2xto34Values(int oldMode) {
        // Old and current VAD indices coincide, so the legacy mapping is convert() itself. If
        // either numbering changes, this line must change too.
        return convert(oldMode);
    }
}
