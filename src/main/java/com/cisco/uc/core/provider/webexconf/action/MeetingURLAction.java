/*
 * Fetches a meeting URL for the key and host flag given at construction.
 */
package com.cisco.uc.core.provider.webexconf.action;

import com.cisco.uc.core.provider.webexconf.WebExApi;

/**
 * 
 * An operation to invoke a call the WebExApi to get a meeting URL based on
 * whether the user is a host of the meeting
 * 
 */
public class MeetingURLAction implements Action<String> 
{
	private boolean isHost = false;
	private String meetingKey = null;
	public MeetingURLAction( String meetingKey, boolean isHost )
	{
		this.meetingKey = meetingKey;
		this.isHost = isHost;
	}

	@Override
	public String doAction( WebExApi webApi ) throws Exception 
	{
		// Unlike CurrentHostedMeetingAction, no meeting password is looked up; a constant third
		// argument is sent instead.
		return webApi.getMeetingURL( meetingKey, isHost,"" );
	}
}
