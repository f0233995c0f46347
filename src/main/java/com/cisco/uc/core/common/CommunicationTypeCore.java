/*
 * Lists the fixed set of communication kinds, including an UNKNOWN value.
 */
package com.cisco.uc.core.common;

public enum CommunicationTypeCore {
    UNKNOWN, AUDIO, VOICE_MAIL, VIDEO, INSTANT_MESSAGE, WEB_CONFERENCE, PRESENCE_SUBSCRIPTION_REQUEST
}
