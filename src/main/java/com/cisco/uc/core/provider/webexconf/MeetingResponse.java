/*
 * Builds the two join links for a scheduled meeting from the site's browser URL. The attendee link
 * is keyed by the meeting key. The host link logs in with the user's ID and an SSO ticket, then
 * forwards to the host URL.
 */
package com.cisco.uc.core.provider.webexconf;

public class MeetingResponse {
	private String meetingKey;
	private final String webExID; 
	private final String hostUrl;
	private final String browserUrl;
	
	public String getMeetingKey() {
		return meetingKey;
	}
	
	public String getHostUrl() {
		return hostUrl;
	}

	public MeetingResponse(String browserUrl, String meetingKey, String hostUrl, String webExID){		
		this.meetingKey = meetingKey;
		this.hostUrl = hostUrl;
		this.browserUrl = browserUrl;
		this.webExID = webExID;
	}
	
	public String getAttendeeUrl() {
		return new StringBuilder().append(browserUrl).append("/").append("e.php?AT=SI&MK=").append(meetingKey).toString();
	}
	
	public String getHostLoginAndMeetingUrl(String ticket) {	
		return new StringBuilder().append(browserUrl).append("/").append("p.php?AT=LI&WID=").append(webExID).append("&TK=").append(ticket).append("&MU=").append(hostUrl).toString();
	}
	
}
