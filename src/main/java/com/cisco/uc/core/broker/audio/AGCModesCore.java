package com.cisco.uc.core.broker.audio;

public enum AGCModesCore {
    UNCHANGED(0), DEFAULT(1), ANALOG(2), DIGITAL(3), ANALOG_AND_DIGITAL(4), STANDALONE_DIGITAL(5), INVALID(-1);

    private int value;

    AGCModesCore(int val) {
        this.value = val;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Inverse of getValue for 0 to 5. Any other value, including -1, yields INVALID, so cases must
     * follow the constructor values.
     */
    public static AGCModesCore convert(int mode) {
        switch (mode) {
        case 0:
            return UNCHANGED;
        case 1:
            return DEFAULT;
        case 2:
            return ANALOG;
        case 3:
            return DIGITAL;
        case 4:
            return ANALOG_AND_DIGITAL;
        case 5:
            return STANDALONE_DIGITAL;
        default:
            return INVALID;
        }
    }

    /**
    *
    * Maps a mode value from the older enumeration ordering, which had no UNCHANGED or DEFAULT element:
    *
    * ANALOG 0, DIGITAL 1, ANALOG_AND_DIGITAL 2 and STANDALONE_DIGITAL 3
    *
    * to the corresponding element of the current enumeration. Any other value maps to INVALID.
    *
    * @param oldMode is old enumeration item int value
    * @return new enumeration item
    *
    */
   public static AGCModesCore map2xto34Values(int oldMode) {
       // Old values move up by two. For example, old 1 (DIGITAL) becomes current 3, and UNCHANGED
       // or DEFAULT are never returned.
       switch (oldMode) {
       case 0:
           return ANALOG;
       case 1:
           return DIGITAL;
       case 2:
           return ANALOG_AND_DIGITAL;
       case 3:
           return STANDALONE_DIGITAL;
       default:
           return INVALID;
       }
   }
}
