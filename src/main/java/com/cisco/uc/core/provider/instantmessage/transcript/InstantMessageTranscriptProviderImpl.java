/*
 * Chooses the transcript store from the admin flag IM_LOCAL_TRANSCRIPT_ENABLED: a
 * LocalFileTranscriptStore when local transcripts are allowed, otherwise an
 * InMemoryTranscriptStore. Every data and user-identifier call is forwarded to that store. A store
 * exists only after init() or a configuration change that flips the flag; until then these calls
 * log a warning and return an empty list or do nothing. When new configuration flips the flag, the
 * current store is destroyed and replaced by a fresh one of the other kind, so the old store's
 * transcripts are not carried over.
 */
package com.cisco.uc.core.provider.instantmessage.transcript;

import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.instantmessage.TranscriptHistoryUpdateCore;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.SystemEvent;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Implementation of the IM transcript provider. Stores and returns IM transcripts for P2P chat and Group chat,
 * using a local file store or an in-memory store depending on the admin configuration.
 */
public class InstantMessageTranscriptProviderImpl extends InstantMessageTranscriptProvider {

    protected static final Logger logger = Logger.getLogger("InstantMessageTranscriptProvider");

    private TranscriptDataStore transcriptDataStore;
    /**
     * Starts true, so with no configuration yet init() picks the file store; this is also the
     * value isTranscriptAllowed reports.
     */
    private boolean localTranscriptAllowed = true;

    public InstantMessageTranscriptProviderImpl(ProviderID providerId) {
        super(providerId);
    }

    public void destroy() {
        if (transcriptDataStore == null) {
            logger.warn("transcriptDataStore is null, returning");
            return;
        }
        transcriptDataStore.destroy();
    }

    public void init() {
        logger.debug("localTranscriptAllowed: " + localTranscriptAllowed);

        if (localTranscriptAllowed) {
            transcriptDataStore = new LocalFileTranscriptStore();
        } else {
            transcriptDataStore = new InMemoryTranscriptStore();
        }
    }

    public void onAdminConfigDataChange(CDSConfigData adminData) {
        updateTranscriptManagerIfRequired(adminData);
    }

    public void setAdminConfigData(CDSConfigData adminData) {
        updateTranscriptManagerIfRequired(adminData);
    }

    /**
     * Acts only when the parsed flag differs from the current one. For example, with the current
     * flag true, a config value "false" destroys any existing store and installs an
     * InMemoryTranscriptStore. Repeating the same value leaves the store and its data untouched.
     */
    private void updateTranscriptManagerIfRequired(CDSConfigData configData) {
        final boolean newValueForLocalTranscriptAllowed = getLocalTranscriptAllowedValueFromConfigData(configData);
        if (newValueForLocalTranscriptAllowed != localTranscriptAllowed) {
            this.localTranscriptAllowed = newValueForLocalTranscriptAllowed;
            logger.debug("localTranscriptAllowed changed to : " + localTranscriptAllowed);

            // Null when configuration arrives before init(); a store is still created below, and
            // there is nothing to release.
            if (transcriptDataStore != null) {
                transcriptDataStore.destroy();
            }

            if (localTranscriptAllowed) {
                transcriptDataStore = new LocalFileTranscriptStore();
            } else {
                transcriptDataStore = new InMemoryTranscriptStore();
            }
        } else {
            logger.debug("localTranscriptAllowed not changed : " + localTranscriptAllowed);
        }
    }

    /**
     * Only the text "false" in any letter case disables local transcripts; a null configuration, a
     * missing key or any other text such as "no" or "0" yields true.
     */
    private boolean getLocalTranscriptAllowedValueFromConfigData(CDSConfigData configData) {
        boolean result = true; // default is true

        if (configData != null) {
            final String localTranscriptAllowedStr = configData
                    .getAdminValue(AdminDataKeys.IM_LOCAL_TRANSCRIPT_ENABLED);

            if (localTranscriptAllowedStr != null) {
                if ("false".equalsIgnoreCase(localTranscriptAllowedStr)) { // Default: true
                    result = false;
                }
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("result= " + result);
        }

        return result;
    }

    public void systemEventNotification(SystemEvent ev) {
    }

    @Override
    public List<TranscriptHistoryUpdateCore> getTranscriptByAmount(String remoteUri, int noOfChats) {
        // Returns a new empty list rather than null, so callers can iterate the result without a
        // check.
        if (transcriptDataStore == null) {
            logger.warn("transcriptDataStore is null, returning");
            return new ArrayList<TranscriptHistoryUpdateCore>();
        }

        return transcriptDataStore.getTranscriptByAmount(remoteUri, noOfChats);
    }

    @Override
    public List<TranscriptHistoryUpdateCore> getTranscriptByTimestamp(String remoteUri, long timeStamp) {
        if (transcriptDataStore == null) {
            logger.warn("transcriptDataStore is null, returning");
            return new ArrayList<TranscriptHistoryUpdateCore>();
        }

        return transcriptDataStore.getTranscriptByTimestamp(remoteUri, timeStamp);
    }

    @Override
    public void setUserIdentifier(String userIdentifier) {
        if (transcriptDataStore == null) {
            logger.warn("transcriptDataStore is null, returning");
            return;
        }

        transcriptDataStore.setUserIdentifier(userIdentifier);
    }

    @Override
    public void updateGroupChatTranscriptHistory(String roomUri, List<TranscriptHistoryUpdateCore> transcriptEvents) {
        if (transcriptDataStore == null) {
            logger.warn("transcriptDataStore is null, returning");
            return;
        }

        transcriptDataStore.updateGroupChatTranscriptHistory(roomUri, transcriptEvents);
    }

    @Override
    public void updateP2PTranscriptHistory(String remoteUri, List<TranscriptHistoryUpdateCore> transcriptEvents) {
        if (transcriptDataStore == null) {
            logger.warn("transcriptDataStore is null, returning");
            return;
        }

        transcriptDataStore.updateP2PTranscriptHistory(remoteUri, transcriptEvents);
    }

    /**
     * Reports the flag only: it is true before any configuration and does not show whether a store
     * has been created.
     */
    @Override
    public boolean isTranscriptAllowed() {
        return localTranscriptAllowed;
    }

    @Override
    public void purgeTranscriptByTimestamp(String remoteUri, long timeStamp) {
        if (transcriptDataStore == null) {
            logger.warn("transcriptDataStore is null, returning");
            return;
        }

        transcriptDataStore.purgeTranscriptByTimestamp(remoteUri, timeStamp);
    }

    @Override
    public void markTranscriptsDeleted(String remoteUri, long timeStamp, boolean deleted) {
        if (transcriptDataStore == null) {
            logger.warn("transcriptDataStore is null, returning");
            return;
        }

        transcriptDataStore.markTranscriptsDeleted(remoteUri, timeStamp, deleted);
    }

}
