package com.cisco.uc.core.provider.voicemail;

import com.cisco.uc.core.common.voicemail.ServerConnectionStatus;
import com.cisco.uc.core.provider.voicemail.imap.Voicemail;

/**
 * Calls arrive while the listener manager holds its list lock and is iterating the list. Adding or
 * removing a listener from inside a callback changes the list during that iteration.
 */
public interface VoicemailProviderEventListener {

    /**
     * Indicates that the connection status of the voicemail server has changed.
     *
     * @param newStatus new connection status
     * @param oldStatus old connection status
     */
    void onVoicemailServerConnectionStatusChanged(
            ServerConnectionStatus newStatus,
            ServerConnectionStatus oldStatus);

    void onVoicemailServerOpened();

    void onVoicemailServerClosed();

    void onVoicemailAdd(Voicemail v);

    void onVoicemailRemoved(Voicemail v);

    /**
     * Statuses come as plain ints in old, new order, the reverse of the connection-status
     * callback, which passes new before old.
     */
    void onVoicemailDownloadStatusChanged(Voicemail v, int oldStatus, int newStatus);

    /**
     * Voicemail property change event contains the Voicemail object and a string containing the
     * names of properties that just got changed.
     *
     * @param v  the voicemail that has property changes
     * @param properties list of changed properties
     */
    void onVoicemailPropertyChanged(Voicemail v, String properties);

}
