package com.cisco.uc.core.provider.voicemail;

import com.cisco.uc.core.common.voicemail.ServerConnectionStatus;
import com.cisco.uc.core.common.voicemail.VoiceMailEventType;
import com.cisco.uc.core.provider.common.BaseServerConfigData;
import com.cisco.uc.core.provider.common.Provider;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.voicemail.imap.Voicemail;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Base for voicemail providers. Subclasses supply connection, credentials, message access and
 * capability flags. This class only reads _initialized and never creates failoverManager or
 * listenerManager.
 */
public abstract class VoicemailProvider extends Provider {

    //Logger
    protected final static Logger logger = Logger.getLogger("VoiceMailProvider");

    //Flag for Application's init method.
    protected boolean _initialized = false;

    //The failover manager of this provider
    VoicemailProviderFailoverManager failoverManager = null;

    /**
     * Null until a subclass assigns it; nothing in this class creates it.
     */
    protected VoicemailProviderListenerManager listenerManager = null;

    public VoicemailProvider(ProviderID id) {
        super(id);
    }

    /**
     * This updates the status of a specific server.
     *
     * @param serveConnectionStatus level of connection status to update
     * @param server                Specific server to update status for
     */
    public void updateServerConnectionStatus(
                    final ServerConnectionStatus serveConnectionStatus, final String server) {

    };

    /**
     * Reports the flag only. This class never sets it, so it stays false until a subclass sets it,
     * as the mock does in init; the mock's destroy clears it again.
     */
    public boolean isInitialized() {
        return _initialized;
    }

    /**
     * Get the voicemail connection status
     *
     * @return true: connected to the voicemail server; false: not connected to the voicemail
     *   server (offline mode)
     */
    public abstract boolean isConnected();

    public abstract void addListener(VoicemailProviderEventListener listener);

    public abstract void removeListener(VoicemailProviderEventListener listener);

    public abstract void setInitialCredentials(String screenName, String pw);

    public abstract void setCredentials(String screenName, String pw);

    public abstract void logon();

    public abstract void logoff();

    public abstract List<Voicemail> getVoicemails();

    public abstract Voicemail getVoicemail(String guid);

    /**
     * Sets read/ purge status for the voice messages passed in accordingly.
     *
     * @param vmList list of Voicemail objects to mark
     * @param status the new status for the passed messages
     */
    public abstract void markMessages(List<Voicemail> vmList, VoiceMailEventType status);

    /* ---------------------------------------------------------------
     * Expunge related functions
     * -------------------------------------------------------------*/
    /**
     * Expunges or purges the selected voice messages.
     *
     * @param messages Message for which expunge or purge action should be applied
     */
    public abstract void expunge(List<Voicemail> messages);

    /**
     * Expunges the current message from the server.
     */
    public abstract void expunge();

    /**
     * Get whether the IMAP server is SIMS for the current configuration data.
     *
     * @return true if the configured IMAP server is SIMS; false otherwise
     */
    public abstract boolean supportSecureMessageAccess();

    /**
     * Capability flags are abstract, so every provider must answer them, even one with no
     * connection; the mock answers false for all three.
     */
    public abstract boolean supportPurgeSelection();

    public abstract boolean supportDualFolders();

    /**
     * This returns the current status of the server the provider is connected to.
     * If disconnected, the status message property will be empty.
     *
     * @return ServerConnectionStatus of the current server.
     */
    public abstract ServerConnectionStatus getServerStatus();

    /**
     * Returns the current server info
     *
     * @return currently connected server config data
     */
    public abstract BaseServerConfigData getCurrentServerConfigData();
}
