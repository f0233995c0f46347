package com.cisco.uc.core.provider.common.presence;

/** An interface declaring handlers for events coming from connection.
 */
public interface ConnectionEventListener
{
    /** Provides reason for the disconnection. */
    public enum DisconnectReason
    {
        UNKNOWN,
        USER_MOVED,
        XCP_STREAM_ERROR
    }

    /** XMPP connection related handler. */
    void onConnectionConnected();
    /**
     * Called after the connection drops, with one of the three DisconnectReason values declared
     * above.
     */
    void onConnectionDisconnected(DisconnectReason reason);

    /** Property handler to get notified of a timer to reconnect after disconnection. */
    void reconnectingIn(int seconds);
}
