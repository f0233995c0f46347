package com.cisco.uc.core.provider.cup.presence.webex;

/**
 * WebEx Custom Status. Maps assigned binary values to readable names for the various CustomStatus flags.
 */
public enum CustomStatus {
    /**
     * Each flag is a distinct single bit, so values combine by bitwise OR; CSB_INVOIP with
     * CSB_INPHONE gives 0x000A.
     */
    CSB_INDS(0x0001), CSB_INVOIP(0x0002), CSB_INVIDEO(0x0004), CSB_INPHONE(0x0008), CSB_INWBXMEETING(
            0x0010), CSB_INOLMEETING(0x0020), CSB_INTELECONF(0x0040), CSB_SECLEVEL_NONE(
            0x0080), CSB_SECLEVEL_AES(0x0100);

    private int mask;

    private CustomStatus(int value) {
        this.mask = value;
    }

    public int getMask() {
        return mask;
    }
}
