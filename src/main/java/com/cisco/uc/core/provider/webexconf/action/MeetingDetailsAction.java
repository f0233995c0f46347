/*
 * Fetches the details of one meeting; the key given at construction is passed to getMeetingDetails
 * unchanged.
 */
package com.cisco.uc.core.provider.webexconf.action;

import com.cisco.uc.core.common.webconf.MeetingDetailsCore;
import com.cisco.uc.core.provider.webexconf.WebExApi;

/**
 * 
 * A class to invoke the API to obtain a meetings details
 * 
 */
public class MeetingDetailsAction implements Action<MeetingDetailsCore> 
{

	private String sessionKey = null;

	public MeetingDetailsAction( String sessionKey )
	{
		this.sessionKey = sessionKey;

	}

	@Override
	public MeetingDetailsCore doAction( WebExApi webApi ) throws Exception 
	{
		return webApi.getMeetingDetails( sessionKey );
	}

}
