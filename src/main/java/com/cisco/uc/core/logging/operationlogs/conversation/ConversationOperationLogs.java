/*
 * Builds operation-log text for conversation actions: event subscription, start, end, accept,
 * reject and merge, and adding or removing participants. Every public method starts with an action
 * label and LoggingUtility's client-id text. Where a conversation is named, its conversation-id
 * text follows. Details from any list argument are appended last. A null list is written as a
 * fixed NULL marker instead of being iterated, and each element gets its own square brackets.
 * Starting a conversation passes each participant's media list to mediaDataOperationLog, so media
 * brackets nest inside each participant bracket.
 */
package com.cisco.uc.core.logging.operationlogs.conversation;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.MediaDataCore;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.logging.LoggingUtility;

import java.util.List;

/**
 * Formatting of operation logs for conversation operations
 */
public class ConversationOperationLogs
{

    // -------------------------------------------------------
    // ------------------ Helpers -----------------
    // -------------------------------------------------------

    public static String eventsUnsubscribeOperationLog( ClientID clientId )
    {
        String logMessage = "Events Unsubscribe " + LoggingUtility.generateClientIdLogFormat( clientId );
        return logMessage;
    }

    public static String eventsSubscribeOperationLog( ClientID clientId )
    {
        String logMessage = "Events Subscribe " + LoggingUtility.generateClientIdLogFormat( clientId );
        return logMessage;
    }

    public static String startConversationOperationLog( ClientID clientId, List<ParticipantDataCore> participants )
    {
        // An empty participants list leaves only the label and client-id text, because the loop
        // adds nothing. Unlike addParticipantsOperationLog, this method writes no size.
        String logMessage = "Start Conversation " + LoggingUtility.generateClientIdLogFormat( clientId );

        if ( participants == null )
        {
            logMessage = logMessage + "Participants=NULL";
        }
        else
        {
            for ( ParticipantDataCore participantDataCore : participants )
            {
                // The participant bracket opens here and closes only after the media text. So
                // participant id p1 with a null media list gives
                // "[ParticipantId:p1MediaData=NULL]".
                logMessage = logMessage + "[ParticipantId:" + participantDataCore.getParticipantId();
                logMessage = logMessage + mediaDataOperationLog( participantDataCore.getMediaData() ) + "]";
            }
        }
        return logMessage;
    }

    /**
     * Renders a media list as a size header followed by one bracket per entry, holding its type,
     * address, display name and status. Two entries give "[MediaData Size:2]" followed by two
     * "[ConversationType:...]" groups, and an empty list gives only "[MediaData Size:0]".
     */
    private static String mediaDataOperationLog( List<MediaDataCore> mediaData )
    {
        String logMessage = "";

        if ( mediaData == null )
        {
            logMessage = logMessage + "MediaData=NULL";
        }
        else
        {
            logMessage = logMessage + "[MediaData Size:" + mediaData.size() + "]";
            for ( MediaDataCore mediaDataCore : mediaData )
            {
                logMessage = logMessage + "[ConversationType:" + mediaDataCore.getConversationType();
                logMessage = logMessage + ",Address:" + mediaDataCore.getAddress();
                logMessage = logMessage + ",DisplayName:" + mediaDataCore.getDisplayName();
                logMessage = logMessage + ",MediaStatus:" + mediaDataCore.getStatus() + "]";
            }
        }
        return logMessage;
    }

    public static String endConversationOperationLog( ClientID clientId, ConversationId conversationId )
    {
        // The client-id and conversation-id texts are joined directly, with no separator inserted
        // between them here.
        String logMessage = "End Conversation " + LoggingUtility.generateClientIdLogFormat( clientId ) +
            LoggingUtility.generateConversationIdLogFormat( conversationId );
        return logMessage;
    }

    public static String acceptConversationOperationLog( ClientID clientId, ConversationId conversationId,
        List<CommunicationTypeCore> conversationTypes )
    {
        String logMessage = "Accept Conversation " + LoggingUtility.generateClientIdLogFormat( clientId ) +
            LoggingUtility.generateConversationIdLogFormat( conversationId );

        // A null list gives the NULL marker. Otherwise each type is written in its string form
        // inside its own brackets, so two types x and y give "[x][y]", and an empty list adds
        // nothing.
        if ( conversationTypes == null )
        {
            logMessage = logMessage + "ConversationTypes=NULL";
        }
        else
        {
            for ( CommunicationTypeCore communicationTypeCore : conversationTypes )
            {
                logMessage = logMessage + "[" + communicationTypeCore + "]";
            }
        }

        return logMessage;
    }

    public static String rejectConversationOperationLog( ClientID clientId, ConversationId conversationId )
    {
        String logMessage = "Reject Conversation " + LoggingUtility.generateClientIdLogFormat( clientId ) +
            LoggingUtility.generateConversationIdLogFormat( conversationId );
        return logMessage;
    }

    public static String addParticipantsOperationLog( ClientID clientId, ConversationId conversationId, List<ParticipantDataCore> participants )
    {
        String logMessage = "Add Participants " + LoggingUtility.generateClientIdLogFormat( clientId ) +
            LoggingUtility.generateConversationIdLogFormat( conversationId );
        if ( participants == null )
        {
            logMessage = logMessage + "participants=NULL";
        }
        else
        {
            // The size comes before the entries. Each participant is rendered by its own string
            // conversion, not broken out into id and media as in startConversationOperationLog.
            logMessage = logMessage + "[Participantsize=" + participants.size() + "]";
            for ( ParticipantDataCore participantData : participants )
            {
                logMessage = logMessage + "[participant: " + participantData + "]";
            }
        }

        return logMessage;
    }

    public static String mergeConversationsOperationLog( ClientID clientId, ConversationId firstConversationId,
        ConversationId secondConversationId )
    {
        // The two conversation-id texts are appended first, then second, so their order in the log
        // follows the argument order.
        String logMessage = "Merge Conversations: " + LoggingUtility.generateClientIdLogFormat( clientId ) +
            LoggingUtility.generateConversationIdLogFormat( firstConversationId ) +
            LoggingUtility.generateConversationIdLogFormat( secondConversationId );
        return logMessage;
    }

    public static String removeParticipantsOperationLog( ClientID clientId, ConversationId conversationId, List<String> participantIds )
    {
        String logMessage = "Remove Participants " + LoggingUtility.generateClientIdLogFormat( clientId ) +
            LoggingUtility.generateConversationIdLogFormat( conversationId );
        if ( participantIds == null )
        {
            logMessage = logMessage + "participantIds=NULL";
        }
        else
        {
            // Three ids a, b and c give "[ParticipantIds size=3][participantId : a][participantId
            // : b][participantId : c]". An empty list gives only "[ParticipantIds size=0]".
            logMessage = logMessage + "[ParticipantIds size=" + participantIds.size() + "]";
            for ( String participantID : participantIds )
            {
                logMessage = logMessage + "[participantId : " + participantID + "]";
            }
        }

        return logMessage;
    }
}
