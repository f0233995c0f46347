package com.cisco.uc.core.broker.common.communicationhistory;

import com.cisco.uc.core.broker.common.HistoryEventListener;

/**
 * Lets callers register and unregister HistoryEventListener objects that are told about changes in
 * communication history data.
 */
public interface CommHistorySubscription {
	
	/**
	 * 
	 * Adds a listener to listen to changes in communication history data.
	 * 
	 * @param listener {@link HistoryEventListener}
	 * The <tt>HistoryEventListener</tt> that listens for any changes in communication history
	 */
	void addListener(HistoryEventListener listener);

	/**
	 * 
	 * Removes a listener that listens to changes in communication history data.
	 * 
	 * @param listener {@link HistoryEventListener}
	 * The <tt>HistoryEventListener</tt> that listens for any changes in communication history
	 */
	void removeListener(HistoryEventListener listener);
}
