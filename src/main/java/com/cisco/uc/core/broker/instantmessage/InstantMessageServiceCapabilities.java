package com.cisco.uc.core.broker.instantmessage;

/**
 * InstantMessageServiceCapabilities defines the list of services supported by instant message service.
 *
 */
public enum InstantMessageServiceCapabilities {
    /**
     * instant message service support peer to peer instant messaging.
     */
    P2P_INSTANT_MESSAGING,

    /**
     * instant message service support ad hoc group chat.
     */
    AD_HOC_GROUP_CHAT,

    /**
     * instant message service support persistent group chat.
     */
    PERSISTENT_GROUP_CHAT,

    /**
     * instant message service support group chat history.
     */
    PERSISTENT_GROUP_CHAT_HISTORY,

    /**
     * instant message service support user to send is typing indicator.
     */
    SET_IS_TYPING
}
