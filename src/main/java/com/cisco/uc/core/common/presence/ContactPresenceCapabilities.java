package com.cisco.uc.core.common.presence;

/**
 * Represents presence features that can be enabled or disabled at runtime
 *
 */
public enum ContactPresenceCapabilities {
    /** Enable publishing the Presence of the user */
    PUBLISH_PRESENCE,

    /** Enable the Contact management capability */
    CONTACT_MANGEMENT
}
