package com.cisco.uc.core.common.phone;

/**
 * The telephony mode.
 *
 */
public enum PhoneModeCore {
    /**
     * Appending new constants keeps the existing ordinal() values unchanged.
     */
    Softphone,
    Deskphone,
    Unknown;
}
