package com.cisco.uc.core.provider.voicemail;

import com.cisco.uc.core.provider.common.BaseServerConfigData;
import com.cisco.uc.core.provider.common.system.failover.DecrementingBackoffPolicy;
import com.cisco.uc.core.provider.common.system.failover.FailoverManager;
import com.cisco.uc.core.provider.common.system.failover.NoFailoverPolicy;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Failover manager for voicemail provider.
 * <p/>
 * It determines the failover policy based on the server config setup and uses the voicemail
 * provider as its callback handler.
 */
public class VoicemailProviderFailoverManager extends FailoverManager {

    /**
     * Logger.
     */
    protected static Log logger = LogFactory.getLog(VoicemailProviderFailoverManager.class.getName());
    /**
     * The parent provider.
     */
    private VoicemailProviderImpl voicemailProviderImpl;

    /**
     * Main constructor.
     *
     * @param provider parent provider
     */
    public VoicemailProviderFailoverManager(final VoicemailProviderImpl provider) {
        super();
        // This name is prefixed to every log message this class writes.
        super.name = "MailstoreFailoverManager";
        this.voicemailProviderImpl = provider;
    }

    /**
     * Initializes a helper class upon startup.
     */
    public void init() {
        // We will use the voicemail provider as the delegate for callbacks
        super.setCallbackHandler(this.voicemailProviderImpl);
    }

    /**
     * Sets the typed server configurations.
     *
     * @param primary  primary server config
     * @param failover server config of backup server
     */
    @Override
    public void setServerConfig(final BaseServerConfigData primary, final BaseServerConfigData failover) {

        // The policy follows which configs are present. Both present gives decrementing backoff;
        // primary only gives no failover.
        if ((primary != null) && (failover != null)) {
            if (logger.isDebugEnabled()) {
                logger.debug(" - " + this.name + " - setServerConfig() - "
                        + "Using Decrementing Exponential Backoff Failover Policy.");
            }

            super.setPolicy(new DecrementingBackoffPolicy());
        } else if ((primary != null) && (failover == null)) {
            if (logger.isDebugEnabled()) {
                logger.debug(" - " + this.name + " - setServerConfig() - "
                        + "No failover server configure.  "
                        + "Using No Failover Policy.");
            }

            super.setPolicy(new NoFailoverPolicy());
        } else {
            // A missing primary also lands here when only a failover config is given. No policy is
            // set, so any earlier policy stays in place.
            logger.warn(" - " + this.name + " - setServerConfig() - "
                    + "No primary server configure.");
        }

        // The configs are handed to the base class in every branch, including a missing primary,
        // always after the policy is chosen.
        super.setServerConfig(primary, failover);
    }
}
