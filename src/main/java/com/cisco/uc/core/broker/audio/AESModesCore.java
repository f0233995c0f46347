package com.cisco.uc.core.broker.audio;

public enum AESModesCore {
    DEFAULT(0), NORMAL(1), HIGH(2), ATTENUATE(3), NORMAL_SOFT_TRANSITION(4), HIGH_SOFT_TRANSITION(5), ATTENUATE_SOFT_TRANSITION(
            6), INVALID(-1);

    private int value;

    AESModesCore(int val) {
        this.value = val;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Inverse of getValue for 0 to 6. Any other value, including -1, yields INVALID, so these
     * cases must track the constructor values.
     */
    public static AESModesCore convert(int mode) {
        switch (mode) {
        case 0:
            return DEFAULT;
        case 1:
            return NORMAL;
        case 2:
            return HIGH;
        case 3:
            return ATTENUATE;
        case 4:
            return NORMAL_SOFT_TRANSITION;
        case 5:
            return HIGH_SOFT_TRANSITION;
        case 6:
            return ATTENUATE_SOFT_TRANSITION;
        default:
            return INVALID;
        }
    }


    /**
    *
    * Maps a mode value from the older enumeration ordering, which had no DEFAULT element:
    *
    * NORMAL 0, HIGH 1, ATTENUATE 2, NORMAL_SOFT_TRANSITION 3, HIGH_SOFT_TRANSITION 4 and ATTENUATE_SOFT_TRANSITION 5
    *
    * to the corresponding element of the current enumeration. Any other value maps to INVALID.
    *
    * @param oldMode is old enumeration item int value
    * @return new enumeration item
    *
    */
   public static AESModesCore map2xto34Values(int oldMode) {
       // Each old value moves up by one. For example, old 2 (ATTENUATE) becomes current value 3,
       // and DEFAULT is never returned.
       switch (oldMode) {
       case 0:
           return NORMAL;
       case 1:
           return HIGH;
       case 2:
           return ATTENUATE;
       case 3:
           return NORMAL_SOFT_TRANSITION;
       case 4:
           return HIGH_SOFT_TRANSITION;
       case 5:
           return ATTENUATE_SOFT_TRANSITION;
       default:
           return INVALID;
       }
   }
}
