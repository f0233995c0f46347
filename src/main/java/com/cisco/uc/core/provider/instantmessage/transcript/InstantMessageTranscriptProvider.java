/*
 * Declares the transcript operations a Provider of this kind supplies: recording P2P and group
 * chat events, reading them back by count or by day, scoping them to a user, and reporting whether
 * transcripts are allowed. The shown implementation forwards each call to a TranscriptDataStore.
 */
package com.cisco.uc.core.provider.instantmessage.transcript;

import com.cisco.uc.core.common.instantmessage.TranscriptHistoryUpdateCore;
import com.cisco.uc.core.provider.common.Provider;
import com.cisco.uc.core.provider.common.ProviderID;

import java.util.List;

import org.apache.log4j.Logger;

public abstract class InstantMessageTranscriptProvider extends Provider {

    /**
     * Same logger name as the store classes, so all transcript logging shares one category.
     */
    protected static final Logger logger = Logger.getLogger("InstantMessageTranscriptProvider");

    public InstantMessageTranscriptProvider(ProviderID id) {
        super(id);
    }

    public abstract void updateP2PTranscriptHistory(String remoteUri,
            List<TranscriptHistoryUpdateCore> transcriptEvent);

    public abstract void updateGroupChatTranscriptHistory(String roomUri,
            List<TranscriptHistoryUpdateCore> transcriptEvents);

    public abstract List<TranscriptHistoryUpdateCore> getTranscriptByAmount(String remoteUri, int noOfChats);

    public abstract List<TranscriptHistoryUpdateCore> getTranscriptByTimestamp(String remoteUri, long timeStamp);

    public abstract void setUserIdentifier(String userIdentifier);

    public abstract boolean isTranscriptAllowed();

    public abstract void purgeTranscriptByTimestamp(String remoteUri, long timeStamp);

    public abstract void markTranscriptsDeleted(String remoteUri, long timeStamp, boolean deleted);

}
