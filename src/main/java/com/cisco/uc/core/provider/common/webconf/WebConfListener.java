/*
 * Defines the callbacks for web-conference events: a created conference with its id and meeting
 * info, an error, a ready connection, and a meeting alert with its details.
 */
package com.cisco.uc.core.provider.common.webconf;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.webconf.MeetingDetailsCore;
import com.cisco.uc.core.common.webconf.MeetingInfoCore;

public interface WebConfListener
{
	public void onWebConferenceCreated(String webConfId, MeetingInfoCore params);
	
	public void onError(CoreException error);
	
	public void onConnectedAndReady();
	
	public void onMeetingAlert(MeetingDetailsCore meetingDetails);
}
