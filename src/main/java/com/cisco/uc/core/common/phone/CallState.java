package com.cisco.uc.core.common.phone;

public enum CallState {
    /**
     * CallInfo.getErrorCode reports CallError for FAILED when no error code was set.
     */
    CREATED, DIALING, PROGRESSING, ALERTING, REMOTEPARTY_ALERTING, EARLY_MEDIA, CONNECTED, HELD, DISCONNECTED, FAILED, PASSIVE, UNKNOWN, ATTENDED_TRANSFER_PENDING, REMOTE_ORIGINATION, NETWORK_DISCONNECTED
    // REMOTE_ORIGINATION - when a phone changes states with a call that it does not have any knowledge of (such as halfway though a call if it
    // sees that a call is resumed it may have originated with another phone)
    // DISCONNECTED --> A Call disconnected by the remote party
    // PASSIVE --> call lost because line attached was removed or replaced(logged-out/in)
    // NETWORK_DISCONNECTED --> The call was disconnected from the SEP end, for example by turing off the W-LAN NIC during the call.
}
