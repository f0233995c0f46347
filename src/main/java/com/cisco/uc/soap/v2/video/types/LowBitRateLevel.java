package com.cisco.uc.soap.v2.video.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         This is a point along the bit rate calculator range.
 *         The bit rate decreases as you increase the value selected by drawing down the still images captured on-screen
 *         (video) per second, and conversely the bit rate increases as you decrease the value.
 *       
 * 
 * <p>Java class for LowBitRateLevel.
 */
@XmlType(name = "LowBitRateLevel")
@XmlEnum
public enum LowBitRateLevel {

    /**
     * Declared from level 5 down to off, so ordinals run opposite to the level numbers.
     */
    LOW_BITRATE_LEVEL_5,
    LOW_BITRATE_LEVEL_4,
    LOW_BITRATE_LEVEL_3,
    LOW_BITRATE_LEVEL_2,
    LOW_BITRATE_LEVEL_1,
    LOW_BITRATE_OFF;

    public String value() {
        return name();
    }

    /**
     * Unknown text throws IllegalArgumentException, and null throws NullPointerException.
     */
    public static LowBitRateLevel fromValue(String v) {
        return valueOf(v);
    }

}
