package com.cisco.uc.core.broker.webconf;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.webconf.MeetingDetailsCoreAdapter;
import com.cisco.uc.core.common.webconf.MeetingInfoCore;

import java.util.List;

/**
*
* Any client that wishes to use the web conference functionality must
* subscribe to the service to receive these callbacks.
*/
public interface WebConfServiceCallback {

	/**
	 * Callback for a new web conference created by the provider.
	 *
	 * @param meetingURL the URL to access the conference
	 * @param meetingInfo the information about the created meeting
	 */
	void onWebConferenceCreated(String meetingURL, MeetingInfoCore meetingInfo);

	/**
	 * Callback for any web conference error.
	 *
	 * @param e the error information
	 */
	void onError(CoreException e);

	/**
	 * Call back for the Snapshot after subscribing to this service
	 * @param capabilities
	 */
	void onWebConfServiceSnapshot(List<WebConfServiceCapabilities> capabilities);

   	/**
    * Call back when the capabilities of this service change
    * @param capabilities
    */
	void onWebConfServiceCapsChanged(List<WebConfServiceCapabilities> capabilities);

	/**
	 * Notifies if there is a change in an existing meeting
	 * @param meetingDetailsCoreAdapter
	 */
	void onMeetingAlert(MeetingDetailsCoreAdapter meetingDetailsCoreAdapter);

}
