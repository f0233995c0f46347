package com.cisco.uc.core.provider.common.phone;

/**
 * The Enum DtmfType contains the type of DTMF modes.
 */
public enum DtmfType {

    /**
     * Dtmf defaults to NONE; BOTH is its own constant, not a combination of flags.
     */
    RFC_2833, KPML, BOTH, NONE
}
