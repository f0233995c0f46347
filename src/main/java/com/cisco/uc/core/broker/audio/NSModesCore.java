package com.cisco.uc.core.broker.audio;

/**
 * The Noise Suppressor Modes.
 */
public enum NSModesCore {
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
     * 3: 6 dB.
     */
    LOW_SUPPRESSION(3),
    /**
     * 4: 12 dB.
     */
    MODERATE_SUPPRESSION(4),
    /**
     * 5: 15 dB.
     */
    HIGH_SUPPRESSION(5),
    /**
     * 6: 18 dB.
     */
    VERY_HIGH_SUPPRESSION(6),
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
    NSModesCore(final int val) {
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
    public static NSModesCore convert(final int mode) {
        // This is the inverse of getValue() for 0 to 6. Every other int gives INVALID. No constant
        // here has value 7, so 7 also gives INVALID.
        switch (mode) {
            case 0:
                return UNCHANGED;
            case 1:
                return DEFAULT;
            case 2:
                return CONFERENCE;
            case 3:
                return LOW_SUPPRESSION;
            case 4:
                return MODERATE_SUPPRESSION;
            case 5:
                return HIGH_SUPPRESSION;
            case 6:
                return VERY_HIGH_SUPPRESSION;
            default:
                return INVALID;
        }
    }

    /**
     * Maps mode indices of earlier versions to the current
     * mode indices such that the mode is explicitly identified.
     * Mapping is positional; values 0-3 map contiguously to 3-6:
     *
     * 0 => 3
     * 1 => 4
     * 2 => 5
     * 3 => 6
     *
     * @param oldMode Mode index to map from.
     *
     * @return Mapped mode
     */
    public static NSModesCore map2xto34Values(int oldMode) {
        // Old index n maps to current value n + 3, so old 2 becomes 5 (HIGH_SUPPRESSION). Only 0
        // to 3 are mapped, so old indices never reach UNCHANGED, DEFAULT or CONFERENCE.
        NSModesCore mappedVal = INVALID;

        switch(oldMode) {
            case 0:
                mappedVal = LOW_SUPPRESSION;
                break;

            case 1:
                mappedVal = MODERATE_SUPPRESSION;
                break;

            case 2:
                mappedVal = HIGH_SUPPRESSION;
                break;

            case 3:
                mappedVal = VERY_HIGH_SUPPRESSION;
                break;

            default:
                mappedVal = INVALID;
        }

        return mappedVal;
    }
}
