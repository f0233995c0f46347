/*
 * Fetches the instant-message transcript for one remote URI on its own thread and hands any
 * non-empty result to a listener. A caller builds it with one of the two static factories and then
 * starts it. The amount factory asks for a number of chats and can set a time window. The
 * timestamp factory asks for everything from a given timestamp. run() queries the provider once,
 * drops messages outside [startTime, endTime) only when endTime is nonzero, and passes the list
 * with the common identifier to the listener. Any exception is logged and not rethrown, so the
 * listener is not called after a failure.
 */
package com.cisco.uc.core.broker.instantmessagetranscript;

import com.cisco.uc.core.common.instantmessage.TranscriptHistoryUpdateCore;
import com.cisco.uc.core.common.utils.URIUtils;
import com.cisco.uc.core.provider.instantmessage.transcript.InstantMessageTranscriptProvider;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.math.RandomUtils;
import org.apache.log4j.Logger;

class TranscriptHistoryNotifier extends Thread{
	private static final Logger logger = Logger.getLogger("InstantMessageTranscriptService");
	URI remoteUri;
	int noOfChats = 0;
	private String commonIdentifier;
	private TranscriptListener transcriptListener;
	private InstantMessageTranscriptProvider instantMessageTranscriptProvider;
	private long timeStamp = 0;
	private boolean lookupBasedOnTimestamp = false;
	private long endTime = 0;
	private long startTime = 0;
	
	private TranscriptHistoryNotifier(String threadName) {
		// RandomUtils.nextInt(100) adds a suffix from 0 to 99, so two notifiers can still end up
		// with the same thread name.
		super(threadName+"-"+RandomUtils.nextInt(100));
	}

	/**
	 * Amount mode leaves lookupBasedOnTimestamp false. Passing endTime 0 turns off window
	 * filtering, and startTime is then ignored.
	 */
	static TranscriptHistoryNotifier newNotifierBasedOnAmount(URI uri, int numberOfEvents,long startTime,long endTime ,String commonIdentifier, TranscriptListener transcriptListener,
			InstantMessageTranscriptProvider instantMessageTranscriptProvider) {
		TranscriptHistoryNotifier transcriptNotifier = new TranscriptHistoryNotifier("TranscriptByAmountNotifier");
		transcriptNotifier.remoteUri = uri;
		transcriptNotifier.noOfChats = numberOfEvents;
		transcriptNotifier.startTime = startTime;
		transcriptNotifier.endTime = endTime;
		transcriptNotifier.commonIdentifier = commonIdentifier;
		transcriptNotifier.transcriptListener = transcriptListener;
		transcriptNotifier.instantMessageTranscriptProvider = instantMessageTranscriptProvider;
		return transcriptNotifier;
	}

	/**
	 * Timestamp mode never sets endTime, so it stays 0 and run() does no window filtering for
	 * these notifiers.
	 */
	static TranscriptHistoryNotifier newNotifierBasedOnTimstamp(URI uri, long timeStamp, String commonIdentifier, TranscriptListener transcriptListener,
			InstantMessageTranscriptProvider instantMessageTranscriptProvider) {
		TranscriptHistoryNotifier transcriptNotifier = new TranscriptHistoryNotifier("TranscriptByTimeNotifier");
		transcriptNotifier.remoteUri = uri;
		transcriptNotifier.timeStamp = timeStamp;
		transcriptNotifier.commonIdentifier = commonIdentifier;
		transcriptNotifier.transcriptListener = transcriptListener;
		transcriptNotifier.instantMessageTranscriptProvider = instantMessageTranscriptProvider;
		transcriptNotifier.lookupBasedOnTimestamp = true;
		return transcriptNotifier;
	}

	@Override
	public void run() {
		try {
			if(logger.isDebugEnabled()){
				logger.debug("Retreiving Chat transcript node list from IMTranscript provider, timeStamp=["+timeStamp+"] noOfChat=["+noOfChats+"]");
			}
			// The empty default matters in amount mode: with noOfChats 0 the provider is not
			// called, the list stays empty and the listener is not notified.
			List<TranscriptHistoryUpdateCore> listOfInstantMessageDataCore = new ArrayList<TranscriptHistoryUpdateCore>();
			if (lookupBasedOnTimestamp) {
				listOfInstantMessageDataCore = instantMessageTranscriptProvider.getTranscriptByTimestamp(URIUtils.toEscapedString(remoteUri),timeStamp);
			} else if (noOfChats != 0) {
				listOfInstantMessageDataCore = instantMessageTranscriptProvider.getTranscriptByAmount(URIUtils.toEscapedString(remoteUri), noOfChats);
			}
			if (endTime != 0) {
				logger.debug("endTime set to : " + new Date(endTime) + " listSize : " + listOfInstantMessageDataCore.size());
				int removedCount = 0;
				// keep only messages within [startTime, endTime)
				for (Iterator<TranscriptHistoryUpdateCore> it = listOfInstantMessageDataCore.iterator(); it.hasNext();) {
					TranscriptHistoryUpdateCore im = it.next();
					// The window includes its start and excludes its end. With startTime 1000 and
					// endTime 2000, messages at 999 and 2000 are removed and a message at 1000 is
					// kept. Removal goes through the iterator so the list can change while it is
					// being walked.
					if (im.getDateTime() >= endTime || im.getDateTime() < startTime) {
						it.remove();
						removedCount++;
					}
				}
				logger.debug("num removed due to endTime : " + removedCount);
			}

			// The listener only hears about lists that still have messages after filtering.
			if (listOfInstantMessageDataCore.size() > 0) {	
				transcriptListener.onInstantMessageTranscriptRetrieved(commonIdentifier, listOfInstantMessageDataCore);
			}
		} catch (Exception e) {
			logger.error("TranscriptHistoryNotifier thread error", e);
		}
	}
}
