/*
 * Abstract base for web-conference providers: subclasses supply initialization and teardown,
 * credentials, conference creation and meeting queries, while this class keeps the registered
 * WebConfListener callbacks. Listeners go into a synchronized hash set, so each add or remove is
 * atomic across threads, and registering the same listener twice keeps one entry.
 */
package com.cisco.uc.core.provider.common.webconf;

import com.cisco.uc.core.common.webconf.MeetingDetailsCore;
import com.cisco.uc.core.common.webconf.MeetingInfoCore;
import com.cisco.uc.core.common.webconf.MeetingSummaryCore;
import com.cisco.uc.core.provider.common.Provider;
import com.cisco.uc.core.provider.common.ProviderID;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class WebConfProvider extends Provider
{
	//
	// Constructors
	//

	public WebConfProvider(ProviderID id)
	{
		super(id);
	}

	public void registerListener(WebConfListener listener)
	{
		_listeners.add(listener);
	}

	public void unregisterListener(WebConfListener listener)
	{
		// Removing a listener that was never registered leaves the set unchanged.
		_listeners.remove(listener);
	}

	public abstract void initialize();
	
	public abstract void uninitialize();

	public abstract boolean setCredentials(String username, String password);

	public abstract String createWebConference(int audioOptions, int numberParticipants, String startTime, String duration, String timeZone);

	public abstract List<MeetingSummaryCore> getMeetingList(long startDateEpochSec, long endDateEpochSec);

	public abstract MeetingDetailsCore getMeetingDetails(String meetingKey);
	
	public abstract String getMeetingURL(String conferenceID, boolean isHost);

    public abstract List<MeetingInfoCore> getCurrentHostedMeeting();

	//
	// Fields
	//

	protected Set<WebConfListener>	_listeners	= Collections.synchronizedSet( new HashSet<WebConfListener>() );

}
