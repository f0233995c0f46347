/*
 * Builds the list of today's meetings that the host has joined, holding each meeting's key, title,
 * password and attendee URL. The list is kept in the shared SimpleCache for 60000 ms. A cached
 * list is returned without touching the WebExApi. Otherwise one meeting-list call covers the local
 * day, and each matching meeting costs two further calls.
 */
package com.cisco.uc.core.provider.webexconf.action;

import com.cisco.uc.core.common.webconf.MeetingDetailsCore;
import com.cisco.uc.core.common.webconf.MeetingInfoCore;
import com.cisco.uc.core.common.webconf.MeetingSummaryCore;
import com.cisco.uc.core.provider.webexconf.WebExApi;
import com.cisco.uc.core.provider.webexconf.utils.DateConverter;
import com.cisco.uc.core.provider.webexconf.utils.SimpleCache;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The CurrentHostedMeetingAction object returns the meetings of the current
 * day which the user hosts and has joined. The result is cached for sixty
 * seconds.
 * 
 */
public class CurrentHostedMeetingAction implements Action<List<MeetingInfoCore>>
{
    private static final Log logger = LogFactory.getLog( "WebConfProvider" );
    /**
     * The cache key is fixed, so every instance and every WebExApi share one cached list.
     */
    private static String MEETING_INFO_CORE = "MeetingInfoCore";
    private static long SIXTY_SECOUNDS = 60000;

    @Override
    public List<MeetingInfoCore> doAction( WebExApi webApi ) throws Exception
    {
        SimpleCache sc = SimpleCache.getSimpleCache();
        // The cast holds as long as this key is stored with a List, as done at the end of this
        // method.
        List<MeetingInfoCore> cachedMeetingList = ( List<MeetingInfoCore> ) sc
                .get( MEETING_INFO_CORE );
        // An empty list is not null, so a day with no matches is also served from the cache until
        // it expires.
        if ( cachedMeetingList != null )
        {
            return cachedMeetingList;
        }

        List<MeetingSummaryCore> list = webApi.getMeetingList( DateConverter
                .getTimeForStartOfDay(), DateConverter.getTimeForEndOfDay(),
                false );

        List<MeetingInfoCore> meetingInfoCoreList = new ArrayList<MeetingInfoCore>();

        for ( MeetingSummaryCore meetingSummaryCore : list )
        {
            // Meetings the host has not joined cost no further API calls.
            if ( meetingSummaryCore.isHostJoin() )
            {
                if ( logger.isDebugEnabled() )
                {
                    logger.debug( "Found in meeting which user is host and has joined" );
                }
                String meetingKey = meetingSummaryCore.getMeetingKey();
                String meetingTitle = meetingSummaryCore.getConfName();
                MeetingDetailsCore meetingDetailsCore = webApi
                        .getMeetingDetails( meetingKey );
                String pw = meetingDetailsCore.getMeetingPassword();
                String attendURL = webApi
                        .getMeetingURL( meetingKey, false, pw );

                MeetingInfoCore meetingInfoCore = new MeetingInfoCore();
                meetingInfoCore.setAttendURL( attendURL );
                meetingInfoCore.setMeetingId( meetingKey );
                meetingInfoCore.setMeetingTitle( meetingTitle );
                meetingInfoCore.setRequestedMeetingPassword( pw );
                meetingInfoCoreList.add( meetingInfoCore );
            }
        }
        // This is stored only after every call has succeeded. An exception from any call
        // propagates to the caller and leaves the cache unchanged.
        sc.add( MEETING_INFO_CORE, meetingInfoCoreList, SIXTY_SECOUNDS );
        return meetingInfoCoreList;
    }

}
