/*
 * Contract the transcript provider forwards to. The provider swaps between InMemoryTranscriptStore
 * and LocalFileTranscriptStore and calls destroy() on the outgoing store. Reads take a remote URI
 * plus a count or a timestamp.
 */
package com.cisco.uc.core.provider.instantmessage.transcript;

import com.cisco.uc.core.common.instantmessage.TranscriptHistoryUpdateCore;

import java.util.List;

public interface TranscriptDataStore {

    void updateP2PTranscriptHistory(String remoteUri, List<TranscriptHistoryUpdateCore> transcriptEvents);

    void updateGroupChatTranscriptHistory(String roomUri, List<TranscriptHistoryUpdateCore> transcriptEvents);

    List<TranscriptHistoryUpdateCore> getTranscriptByAmount(String remoteUri, int noOfChats);

    List<TranscriptHistoryUpdateCore> getTranscriptByTimestamp(String remoteUri, long timeStamp);

    void setUserIdentifier(String userIdentifier);

    void purgeTranscriptByTimestamp(String remoteUri, long timeStamp);

    void markTranscriptsDeleted(String remoteUri, long timeStamp, boolean deleted);

    void destroy();
}
