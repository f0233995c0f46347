/*
 * Callback through which TranscriptHistoryNotifier delivers a non-empty transcript list, together
 * with the caller's common identifier.
 */
package com.cisco.uc.core.broker.instantmessagetranscript;

import com.cisco.uc.core.common.instantmessage.TranscriptHistoryUpdateCore;

import java.util.List;

public interface TranscriptListener {
	void onInstantMessageTranscriptRetrieved(String commonIdentifier, List<TranscriptHistoryUpdateCore> listOfInstantMessageDataCore);
}
