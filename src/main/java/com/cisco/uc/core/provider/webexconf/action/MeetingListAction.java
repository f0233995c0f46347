/*
 * Fetches the meeting summaries between two instants given at construction.
 */
package com.cisco.uc.core.provider.webexconf.action;

import com.cisco.uc.core.common.webconf.MeetingSummaryCore;
import com.cisco.uc.core.provider.webexconf.WebExApi;
import com.cisco.uc.core.provider.webexconf.utils.DateConverter;

import java.util.List;

/**
 * 
 * An action to obtain a list of meetings from the WEBAPI for a given date range
 * 
 */
public class MeetingListAction implements Action<List<MeetingSummaryCore>> 
{

	private long startDate, endDate;
	public MeetingListAction( long startDate, long endDate )
	{
		this.startDate = startDate;
		this.endDate = endDate;
	}

	@Override
	public List<MeetingSummaryCore> doAction( WebExApi webApi ) throws Exception 
	{
		// Both bounds are treated as GMT milliseconds and shifted to local time by adding the
		// default zone's offset before the call. For example, an offset of 3600000 turns a bound
		// of 0 into 3600000.
		return webApi.getMeetingList( DateConverter.getLocalTimeFromGMT( startDate ),
				DateConverter.getLocalTimeFromGMT( endDate ) );
	}
}
