package com.cisco.uc.soap.v2.video.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         List of possible video capabilities.     
 *       
 * 
 * <p>Java class for VideoCapability.
 */
@XmlType(name = "VideoCapability")
@XmlEnum
public enum VideoCapability {


    /**
     * 
     *                         Whether this device can support the SetMuteVideoPreferences method or not.
     *                     
     * 
     */
    SET_MUTE_VIDEO_PREFERENCES,

    /**
     * 
     *                         Whether this device can support the MuteVideo method or not.
     *                      
     * 
     */
    MUTE_VIDEO,

    /**
     * 
     *                         Whether this device can support the UnMuteVideo method or not.
     *                      
     * 
     */
    UNMUTE_VIDEO,

    /**
     * 
     *                         Whether this device can support the PauseVideo method or not.
     *                      
     * 
     */
    PAUSE_VIDEO,

    /**
     * 
     *                         Whether this device can support the ResumeVideo method or not.
     *                      
     * 
     */
    RESUME_VIDEO,

    /**
     * 
     *                         Whether this device can support the DeskPhoneVideo method or not.
     *                      
     * 
     */
    DESKPHONE_VIDEO,

    /**
     * 
     *                         Whether this device can support the VideoEnabled method or not.
     *                      
     * 
     */
    VIDEO_ENABLED;

    /**
     * Wire values equal the constant names. Renaming a constant breaks clients that send or expect
     * the old spelling, and reordering constants changes their ordinals.
     */
    public String value() {
        return name();
    }

    /**
     * Enum.valueOf throws IllegalArgumentException for unknown text and NullPointerException for
     * null; the exact, case-sensitive constant name is required.
     */
    public static VideoCapability fromValue(String v) {
        return valueOf(v);
    }

}
