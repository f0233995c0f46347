package com.cisco.uc.core.provider.common.phone;

/**
 * Enum representing the type of media stream.
 */
public enum MediaType {

    /**
     * Audio media stream type.
     */
    audio,

    /**
     * Video media stream type.
     */
    video
}
