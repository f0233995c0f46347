/*
 * Runs one XMPP multi-user chat room for the local user through Smack. It can create and configure
 * a new room or join an existing one, invite and remove participants, change the subject and
 * configuration, send typing state and fetch persisted history. A constructor or
 * startConferenceConversation first fixes roomUri and calls initializeMUCConfig, which builds the
 * signaller, participant manager and packet listener that every later call uses. The two
 * synchronized offline maps are shared with the packet listener and the offline message watchers.
 * serviceTimeDiffMs converts between local and server clocks. Invites and kicks are sent in a
 * batch, and any error replies that arrive within a fixed wait are counted as failures.
 */
package com.cisco.uc.core.provider.instantmessage;

import com.cisco.uc.core.common.InvitationStatusCore;
import com.cisco.uc.core.common.conversation.IMMediaInfoCore;
import com.cisco.uc.core.common.exceptions.instantmessage.CannotStartConverationCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToAddChatRoomParticipant;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToDestroyChatRoomCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToJoinChatRoomAuthCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToJoinChatRoomCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToRemoveChatRoomParticipant;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToSendIsTypingIndicatorCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToUpdateChatRoomConfigCoreException;
import com.cisco.uc.core.common.instantmessage.InstantMessageContentDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageParticipant;
import com.cisco.uc.core.common.instantmessage.InstantMessagePriority;
import com.cisco.uc.core.common.instantmessage.OfflineInstantMessage;
import com.cisco.uc.core.common.instantmessage.ParticipantStatus;
import com.cisco.uc.core.common.utils.URIUtils;
import com.cisco.uc.core.provider.common.instantmessage.GroupChatConfig;
import com.cisco.uc.core.provider.common.instantmessage.GroupChatEndedReason;
import com.cisco.uc.core.provider.common.instantmessage.InstantMessageEventListener;
import com.cisco.uc.core.provider.common.instantmessage.OfflineInstantMessageEventListener;
import com.cisco.uc.core.provider.cup.CupProviderImpl;
import com.cisco.uc.core.provider.cup.addressutils.JID;
import com.cisco.uc.core.provider.cup.addressutils.JIDAdapter;
import com.cisco.uc.core.provider.cup.connection.ConnectionManager;
import com.cisco.uc.core.provider.cup.time.TimeUtils;
import com.cisco.uc.core.provider.cup.utils.XMPPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.RandomUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.ChatState;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.FormField;
import org.jivesoftware.smackx.XHTMLManager;
import org.jivesoftware.smackx.packet.ChatStateExtension;
import org.jivesoftware.smackx.packet.DelayInformation;
import org.jivesoftware.smackx.packet.MUCAdmin;
import org.jivesoftware.smackx.packet.MUCUser;
import org.jivesoftware.smackx.packet.XHTMLExtension;

/**
 * Acts as the room's GroupChatEndedListener: the packet listener built in initializeMUCConfig
 * receives this instance and reports room endings back through onGroupChatEnded.
 */
public class GroupChatManagerImpl implements GroupChatEndedListener
{
	/**
	 * Shared instance counter. Each construction takes the next value as a suffix for its own
	 * logger name, so log lines from different rooms can be told apart.
	 */
	private static int ID = 0;

	private final Log logger = LogFactory.getLog( getClass().getSimpleName() + "." + ID++ );
	private static final Log LOG = LogFactory.getLog("CUPProvider");

	private CupProviderImpl cupProvider = null;

	private ConnectionManager connectionManager = null;

	/**
	 * The last typing state sent to the room. updateChatState compares against it so that repeated
	 * calls with the same state send nothing.
	 */
	private ChatState lastChatState = null;

	/**
	 * Keyed by room JID. Both maps are passed to the packet listener and to the
	 * OfflineMessageWatcher threads, which is why the constructor wraps them in synchronized maps.
	 */
	private Map<JID, List<OfflineInstantMessage>> offlineMessages;
	private Map<JID, List<OfflineInstantMessage>> offlineSubjChanges;

	protected GroupChatSignaller groupChat;

	/**
	 * Stays null until the three-argument constructor or startConferenceConversation sets it, and
	 * initializeMUCConfig needs it to build the signaller.
	 */
	protected JID roomUri;

	protected GroupChatParticipantManager groupChatParticipantMgr;

	protected GroupChatPacketListener groupChatEventListener;
	private GroupChatHistoryManagerImpl groupChatHistoryManagerImpl;

	/**
	 * Recorded only after a successful first join, so that a caller can rejoin with the same
	 * password.
	 */
	private String lastPassword;
	private String nickName;
	/**
	 * The node part of the connection user. generateNickName builds every retry nickname from it,
	 * while nickName holds the name actually in use.
	 */
	private String origNickName;
	/**
	 * Counts nickname retries for this instance. generateNickName uses it to choose a numbered or
	 * random suffix, and joinGroupChatWithNickResolution stops retrying once it passes 15.
	 */
	private int nickNameAttempts = 0;
	/**
	 * Offset added to server timestamps to get local time, and subtracted from local time to get
	 * server time. It is copied into the packet listener when initializeMUCConfig runs, so it must
	 * be set before that call.
	 */
	private long serviceTimeDiffMs = 0;
	/**
	 * Local time of the latest join. retrieveChatHistoryForRoomFromServer uses it as the end of
	 * the history window.
	 */
	private long localTimestampOfJoin = 0;

	/**
	 * Leaves roomUri and the room objects unset. startConferenceConversation must then supply them
	 * before any other room call is made.
	 */
	public GroupChatManagerImpl( CupProviderImpl cupProvider, ConnectionManager connectionManager )
	{
		// keep reference
		this.cupProvider = cupProvider;
		this.connectionManager = connectionManager;
		// Null when there is no connection manager or connection, and in that case later nicknames
		// built from it start with "null".
		this.origNickName = getNickNameFromConnection( connectionManager );
		this.nickName = origNickName;

		// Synchronized because the packet listener and the watcher threads read and write these
		// maps while caller threads also use this object.
		offlineMessages = Collections.synchronizedMap( new HashMap<JID, List<OfflineInstantMessage>>() );
		offlineSubjChanges = Collections.synchronizedMap( new HashMap<JID, List<OfflineInstantMessage>>() );
	}

	/**
	 * Used for a room that already exists. It sets the room first, then measures the clock offset
	 * against that room, and only then builds the room objects, so the packet listener receives
	 * the measured offset.
	 */
	public GroupChatManagerImpl( CupProviderImpl cupProvider, ConnectionManager connectionManager, JID roomUri )
	{
		this( cupProvider, connectionManager );
		this.roomUri = roomUri;
		serviceTimeDiffMs = TimeUtils.getChatRoomTimeDiffMs(roomUri.toString(), connectionManager.getConnection());

		JID localUserJID = JID.getBareAddressJID( JID.create( this.connectionManager.getConnection().getUser() ) );
		// Uses the bare JID (with the resource dropped), so the participant manager can match the
		// local user whatever client resource is connected.
		initializeMUCConfig( localUserJID );
	}

	/**
	 * @throws FailedToJoinChatRoomAuthCoreException 
	 */
	public GroupChatConfig joinConferenceConversation( String roomPassword, final CountDownLatch readyForEventsLatch, boolean isReconnected )
			throws FailedToJoinChatRoomCoreException
	{
		// Returns the room configuration after joining. Calling it again while already joined does
		// not rejoin; it replays the participant snapshot instead. Join failures surface as
		// FailedToJoinChatRoomCoreException or its authorization subtype.
		logger.debug( "Entering joinConferenceConversation" );

		// The latch is handed to the listener first, so events from the join are held until the
		// caller signals that it is ready.
		if( groupChatEventListener != null )
		{
			groupChatEventListener.setReadyForEventsLatch( readyForEventsLatch );
		}

		// This path covers a caller that asks to join a room it is already in.
		if( groupChat.isJoined() )
		{
			logger.warn( "already joined to chat room : " + roomUri );

			// The snapshot is sent on its own thread, so this method can return while the caller
			// is still setting up and has not yet counted down the latch.
			new Thread( "ParticipantSnapshot" )
			{
				@Override
				public void run()
				{
					GroupChatUtils.waitForCountDownLatch( readyForEventsLatch );

					groupChatParticipantMgr.sendParticipantSnapshot( );
				}
			}.start();
			
			// Resets the history end point even on this path, because the caller treats this as a
			// new join.
			localTimestampOfJoin = System.currentTimeMillis();

			return getRoomConfig();
		}

		GroupChatConfig roomConfig;

		try
		{
			// Rejoins with the user's current presence. joinGroupChatWithNickResolution falls back
			// to a plain available presence when this is null.
			Presence lastPresence = cupProvider.getRosterManager().getMyRawPresence();
			// On a nickname conflict this retries with other nicknames. If all retries fail it
			// throws FailedToJoinChatRoomCoreException, which is not an XMPPException, so that
			// exception skips the catch below and reaches the caller unchanged.
			joinGroupChatWithNickResolution( roomPassword, lastPresence );
			localTimestampOfJoin = System.currentTimeMillis();
			lastPassword = roomPassword;
			roomConfig = getRoomConfig();

			Set<OfflineInstantMessageEventListener> offlineMsgListeners = cupProvider.getOfflineInstantMessageEventListeners();

			// The watcher for missed messages runs only for non-persistent rooms, while the
			// subject-change watcher below runs for every room.
			if( roomConfig != null && ! roomConfig.isPersistRoom() )
			{
				// Start a thread to wait for the last message to arrive - for chat rooms only
				OfflineMessageWatcher.getGroupChatInstance( offlineMessages, offlineMsgListeners,
					JIDAdapter.URIToJID( roomConfig.getRoomUri() ), readyForEventsLatch, isReconnected ).start();
			}
			
			// Start a thread to wait for the last message to arrive
			OfflineMessageWatcher.getSubjChangeInstance( offlineSubjChanges, offlineMsgListeners, roomUri ).start();
		}
		catch( XMPPException e )
		{
			String message = "Failed to join chat room : " + e.getMessage();

			// Maps the MUC error codes to readable text. For example, a 409 reply becomes the
			// nickname-conflict message, and any other code is reported by its number.
			if( e.getXMPPError() != null )
			{
				switch( GroupChatUtils.getErrorCode( e.getXMPPError() ) )
				{
					case 401:
						message = "Not Authorized to join chat room, a password may be required";
						break;
					case 403:
						message = "Forbidden from joining chat room, you may have been banned from joining";
						break;
					case 404:
						message = "Chat Room Not Found, cannot join the room";
						break;
					case 407:
						message = "Registration required before joining room, you may not be on the member list for this room";
						break;
					case 409:
						message = "Cannot join chat room due to a conflict, you may have the same nickname as someone already in the room";
						break;
					default:
						message = "Failed to join chat room, error code : " + e.getXMPPError().getCode();
						break;
				}
			}
			else  if (groupChatEventListener.getErrorCode() == GroupChatUtils.AUTH_ERROR_CODE)
			{
				// When there is no XMPP error, the listener may still have recorded an
				// authorization failure from a presence error. The stored code is cleared so a
				// later join attempt starts clean, and the authorization subtype is thrown instead
				// of the generic exception.
				groupChatEventListener.setErrorCode(0);
				logger.warn( message, e );
				throw new FailedToJoinChatRoomAuthCoreException( "Not Authorized to join chat room, a password may be required" );
			}

			// Reached for every XMPP error code, and also for a missing error with no recorded
			// authorization failure.
			logger.warn( message, e );
			throw new FailedToJoinChatRoomCoreException( message );
		}

		logger.debug( "Exiting joinConferenceConversation roomConfig : " + roomConfig );

		return roomConfig;
	}

	/**
	 * Creates a new room and returns a copy of the given config with the final room name and URI
	 * filled in. Every failure, including the missing-service case, is wrapped in
	 * CannotStartConverationCoreException. A failure while configuring the room is only logged, so
	 * the room may still be left with its default settings.
	 */
	public GroupChatConfig startConferenceConversation(List<JID> participantUris, GroupChatConfig config,
		String inviteMessage, final CountDownLatch readyForEventsLatch )
	{
		logger.debug( "Entering startConferenceConversation" );

		/**
		 * create a new object so we don't modify what the caller sent
		 */
		GroupChatConfig configResult = new GroupChatConfig( config );

		String unescapedUri;
		// A blank name becomes the lowercased nickname plus an underscore and three random
		// characters; for example, nickname "User" could give "user_x7k". A given name is only
		// lowercased and trimmed.
		if( StringUtils.isBlank( configResult.getRoomName() ) )
		{
			configResult.setRoomName( StringUtils.lowerCase(nickName + "_" + org.jivesoftware.smack.util.StringUtils.randomString(3)) );

			logger.debug( "roomName was blank, so using roomName: " + configResult.getRoomName() );

			unescapedUri = configResult.getRoomName();
		}
		else
		{
			unescapedUri = configResult.getRoomName().toLowerCase().trim();
		}

		try
		{
			String serviceName = cupProvider.getChosenMultiUserChatServiceName();

			if( StringUtils.isBlank( serviceName ) )
			{
				String errString = "No XMPP Multi-User Chat services available.";
				logger.error(errString);
				throw new CannotStartConverationCoreException(errString);
			}

			logger.debug( "saving time diff using serviceName" );
			// Measures the offset against the chat service rather than the room, because the room
			// does not exist yet. This must run before initializeMUCConfig, which copies the value
			// into the packet listener.
			serviceTimeDiffMs = TimeUtils.getChatRoomTimeDiffMs( serviceName, this.connectionManager.getConnection() );

			roomUri = JIDAdapter.URIToJID( URIUtils.buildURI( unescapedUri + "@" + serviceName ) );
			configResult.setRoomUri( JIDAdapter.JIDToURI( roomUri ) );

			JID localUserJID = JID.getBareAddressJID( JID.create( connectionManager.getConnection().getUser() ) );

			// Rebuilds the signaller, participant manager and listener for the new roomUri,
			// replacing any that existed before.
			initializeMUCConfig( localUserJID );

			if( groupChatEventListener != null )
			{
				groupChatEventListener.setReadyForEventsLatch( readyForEventsLatch );
			}

			// The local user is registered as INACTIVE before the create call, so the participant
			// manager already knows the local nickname when the room's presence replies arrive.
			groupChatParticipantMgr.addParticipantByNick( localUserJID, nickName, ParticipantStatus.INACTIVE, null );

			Presence lastPresence = cupProvider.getRosterManager().getMyRawPresence();

			if( lastPresence != null )
			{
				// Uses the user's current presence when one is known, and otherwise a plain
				// available presence.
				groupChat.create( nickName, lastPresence );
			}
			else
			{
				groupChat.create( nickName, new Presence( Presence.Type.available ) );
			}

			logger.debug( "created multiUserChat, now attempting to set config : " + configResult );

			if( StringUtils.isNotBlank( configResult.getSubject() ) )
			{
				// Passing false makes updateSubject store the subject in the listener before the
				// message is sent.
				updateSubject( configResult.getSubject(), false );
			}

			logger.debug( "configuring room" );

			try
			{
				configureRoom( configResult );
			}
			catch( XMPPException ex )
			{
				logger.warn( "Failed to configure the chat room", ex );
			}

			logger.debug( "sending invites" );

			// Returns at once: the invites are sent and checked on a background thread.
			addParticipantsToRoom( participantUris, inviteMessage );
		}
		catch( Exception ex )
		{
			logger.error( "Failed to start the multi user chat", ex );

			throw new CannotStartConverationCoreException( ex.getMessage() );
		}

		logger.debug( "Exiting startConferenceConversation   config: " + configResult );

		return configResult;
	}

	/**
	 * Sends the room configuration form and reports whether admin privileges need changing.
	 */
	private boolean configureRoom( GroupChatConfig config )
			throws XMPPException
	{
		// The submitted answer form is built from the form the server offers. A field is answered
		// only when the server's form contains it, so unsupported options are skipped.
		final Form form = groupChat.getConfigurationForm();
		final Form answerForm = form.createAnswerForm();

		// determine if the participant invite value requires other modifications
		boolean adminPrivilegeChangeRequired = false;
		// The form holds the inverse flag: "0" is read as meaning members could already invite
		// others. For example, if the current value is "0" and the config disallows inviting, the
		// two differ and the result is true.
		FormField membersInvite = form.getField( "members-invite" );
		if( membersInvite != null )
		{
			// Only the first value of the field is read.
			boolean inviteOthersWasAllowed = "0".equals( membersInvite.getValues().next() );
			adminPrivilegeChangeRequired = inviteOthersWasAllowed != config.isAllowParticipantsToInviteOthers();
		}

		if(answerForm.getField("muc#roomconfig_roomname") != null)
		{
			// The room name is XML-escaped before it is put into the form.
			answerForm.setAnswer("muc#roomconfig_roomname", org.jivesoftware.smack.util.StringUtils.escapeForXML( config.getRoomName() ));
		}
		// update the createAnswerForm with new values
		if( answerForm.getField( "members-invite" ) != null )
		{
			// Stored inverted, matching how the current value is read above.
			answerForm.setAnswer( "members-invite", ! config.isAllowParticipantsToInviteOthers() );
		}
		if( answerForm.getField( "persistent" ) != null )
		{
			answerForm.setAnswer( "persistent", config.isPersistRoom() );
		}
		if( answerForm.getField( "members-only" ) != null )
		{
			// Fixed settings: members-only, 100 occupants at most, invitees join with the
			// participant role, and unavailable occupants are shown. None of these come from the
			// config.
			answerForm.setAnswer( "members-only",  true );
		}
		if( answerForm.getField( "max-occupancy" ) != null )
		{
			answerForm.setAnswer( "max-occupancy",  100 );
		}
		if( answerForm.getField( "invite-role" ) != null )
		{
			List<String> ansList = new ArrayList<String>();
			ansList.add("participant");
			answerForm.setAnswer( "invite-role",  ansList );
		}
		if( answerForm.getField( "show-unavailable" ) != null )
		{
			answerForm.setAnswer( "show-unavailable",  true );
		}
		if( answerForm.getField( "password" ) != null )
		{
			// Password protection is switched off and the room is unmoderated, whatever the config
			// says.
			answerForm.setAnswer( "password",  false );
		}
		if( answerForm.getField( "moderated-room" ) != null )
		{
			answerForm.setAnswer( "moderated-room", false );
		}
		if( answerForm.getField( "subject-acl" ) != null )
		{
			List<String> selectedOptions = new  ArrayList<String>();
			selectedOptions.add("participant");
		
			answerForm.setAnswer( "subject-acl", selectedOptions);
		}
		// send the answerForm back to the server
		groupChat.sendConfigurationForm( answerForm );

		// Callers use this result to decide whether the admin affiliations of existing members
		// must also change.
		logger.debug( "adminPrivilegeChangeRequired=" + adminPrivilegeChangeRequired );

		return adminPrivilegeChangeRequired;
	}

	/**
	 * The order matters: the participant manager wraps the signaller, and the listener wraps both.
	 * The listener gets the offline maps and the current serviceTimeDiffMs, so that value must be
	 * set before this call.
	 */
	protected void initializeMUCConfig( JID localUserBareAddress )
	{
		groupChat = new GroupChatSignaller( connectionManager.getConnection(), roomUri.toString() );

		groupChatParticipantMgr = new GroupChatParticipantManager( groupChat, cupProvider.getInstantMessageEventListeners(), localUserBareAddress, cupProvider.getRosterManager() );

		// The listener receives this instance as its ended-listener, and the non-CUP deployment
		// flag from the provider.
		groupChatEventListener = new GroupChatPacketListener( groupChatParticipantMgr, cupProvider.getInstantMessageEventListeners(), this, groupChat, connectionManager.getConnection(), offlineMessages, offlineSubjChanges, serviceTimeDiffMs, cupProvider.isNonCupDeployment() );
	}

	public void leaveGroupChat()
	{
		groupChat.leave();
	}

	/**
	 * Membership grants, if any, are sent on the caller's thread. The invite-and-check step runs
	 * on a new thread, because it blocks for its wait period.
	 */
	public void addParticipantsToRoom( final List<JID> participants, final String inviteMessage )
	{

		JID localUserJid = JID.create( connectionManager.getConnection().getUser() );
		// Membership is granted only outside non-CUP deployments, and only when the local user is
		// an owner or admin of the room.
		boolean grantPriviledges = !this.cupProvider.isNonCupDeployment() && (GroupChatUtils.isUserAnOwner( localUserJid, this.groupChat ) || GroupChatUtils.isUserAnAdmin( localUserJid, this.groupChat ));

		logger.debug( "grantPriviledges= " + grantPriviledges );

		// In a members-only room, an invitee who is not a member could not join. Membership is
		// therefore granted before the invites go out.
		if( grantPriviledges )
		{
			// grant membership before sending invite
			grantMembership( participants );
		}

		// The thread name carries a random suffix from 0 to 99, so names can repeat.
		new Thread( "InviteAndValidate-" + RandomUtils.nextInt(100) )
		{
			@Override
			public void run()
			{
				List<JID> invalidParticipants = sendInvitesWithInvalidParticipantCheck( participants, inviteMessage );
				handleInvalidParticipants(invalidParticipants, grantPriviledges);
			}
		}.start();
	}

	/**
	 * An empty failure list does nothing. Otherwise each failed invitee is reported separately to
	 * every instant-message listener.
	 */
	private void handleInvalidParticipants(List<JID> invalidParticipants,
			boolean grantPriviledges)
	{
		// Membership is revoked only for failed invitees whose membership this manager granted
		// earlier.
		if( grantPriviledges && invalidParticipants.size() > 0 )
		{
			// if there were invalid participants, revoke their membership status if group chat priviledges were used
			revokeMembership( invalidParticipants );
		}

		for( JID invalidParticipantJID : invalidParticipants )
		{
			FailedToAddChatRoomParticipant coreException = new FailedToAddChatRoomParticipant( "Failed to add chat room participant to room", JIDAdapter.JIDToURI( roomUri ), JIDAdapter.JIDToURI( invalidParticipantJID ) );

			for( InstantMessageEventListener listener : cupProvider.getInstantMessageEventListeners() )
			{
				listener.onError( coreException );
			}
		}
	}

	/**
	 * A failed revocation is logged and not reported to the caller.
	 */
	private void revokeMembership( List<JID> invalidParticipants )
	{
		if( logger.isDebugEnabled())
			logger.debug( "revoking membership for : " + invalidParticipants );

		try
		{
			this.groupChat.revokeMembership( JID.toStringList( invalidParticipants ) );
		}
		catch( XMPPException ex )
		{
			logger.warn( "error revoking membership", ex );
		}
	}

	/**
	 * Returns the invitees whose invite drew an error reply within 1.5 seconds. An invitee with no
	 * error in that window counts as valid, even if an error arrives later.
	 */
	private List<JID> sendInvitesWithInvalidParticipantCheck( List<JID> participants, String inviteMessage )
	{
		final List<Message> inviteMessagePackets = new ArrayList<Message>();
		// Maps each packet ID to its invitee, so that an error reply can be traced back to the
		// person it concerns.
		final Map<String, JID> packetIDParticipantMap = new HashMap<String, JID>();

		for( JID participantUri : participants )
		{
			Message messagePacket = buildInviteMessagePacket( inviteMessage, participantUri );
			inviteMessagePackets.add( messagePacket );

			// track the invites
			packetIDParticipantMap.put( messagePacket.getPacketID(), participantUri );
		}

		// register a packet filter checking for packet ID + error
		PacketCollector errorPackets = this.connectionManager.getConnection().createPacketCollector( 
				new PacketFilter()
				{
					// Accepts only error packets whose IDs match invites sent in this batch. The
					// collector is created before sending, so a quick error reply cannot be
					// missed.
					public boolean accept( Packet packet )
					{
						if( packet.getPacketID() != null )
						{
							return packetIDParticipantMap.containsKey( packet.getPacketID() ) && packet.getError() != null;
						}
						return false;
					}
				} );

		logger.debug( "sending invite packets" );

		// send invite packets
		for( Message messagePacket : inviteMessagePackets )
		{
			this.connectionManager.getConnection().sendPacket( messagePacket );
		}

		// wait for all packets to come in error
		try
		{
			logger.debug( "checking for invalid participants" );
			// A fixed wait, since the invite messages have no success reply to wait for. An
			// interrupt only cuts the wait short; the packets collected so far are still checked.
			Thread.sleep( 1500 );
		}
		catch( InterruptedException ex )
		{
			logger.warn( "sleep interrupted", ex );
		}

		// set up return collection
		List<JID> invalidParticipants = new ArrayList<JID>();

		// collect participants who were errored
		Packet errorPacket = null;
		// Takes every error packet queued so far, without blocking.
		while( ( errorPacket = errorPackets.pollResult() ) != null )
		{
			JID participantUri = packetIDParticipantMap.get( errorPacket.getPacketID() );

			if( logger.isDebugEnabled() )
				logger.debug( "errorCode : " + errorPacket.getError().getCode() + " for participantUri: " + participantUri );

			invalidParticipants.add( participantUri );
		}

		// Removes the collector from the connection, so it stops gathering packets.
		errorPackets.cancel();

		return invalidParticipants;
	}
	
	/**
	 * The same collect-and-wait pattern as the invites, with a 2-second wait. It returns the
	 * nicknames whose kick drew no error reply. An empty list sends nothing but still waits.
	 */
	private List<String> kickParticipantWithInvalidParticipantCheck( final List<GroupChatParticipant> participants, final String reason )
	{
		final List<IQ> kickIQPackets = new ArrayList<IQ>();
		final Map<String, String> packetIDParticipantMap = new HashMap<String, String>();
		// Starts as every nickname in the batch; each error reply removes one. If a nickname
		// appears twice, one error removes only one copy.
		final List<String> allParticipantNicks = new ArrayList<String>();

		for( GroupChatParticipant participant : participants )
		{
			allParticipantNicks.add( participant.getNickName() );

			IQ kickPacket = buildIQKickPacket( reason, participant.getNickName() );
			kickIQPackets.add( kickPacket );

			// track the kicks
			packetIDParticipantMap.put( kickPacket.getPacketID(), participant.getNickName() );
		}

		// register a packet filter checking for packet ID + error
		PacketCollector errorPackets = this.connectionManager.getConnection().createPacketCollector( 
				new PacketFilter()
				{
					public boolean accept( Packet packet )
					{
						if( packet.getPacketID() != null )
						{
							return packetIDParticipantMap.containsKey( packet.getPacketID() ) && packet.getError() != null;
						}
						return false;
					}
				} );

		logger.debug( "sending kick packets" );

		// send kick packets
		for( IQ iqPacket : kickIQPackets )
		{
			this.connectionManager.getConnection().sendPacket( iqPacket );
		}

		// wait for all packets to come in error
		try
		{
			logger.debug( "checking for invalid kicks" );
			Thread.sleep( 2000 );
		}
		catch( InterruptedException ex )
		{
			logger.warn( "sleep interrupted", ex );
		}

		List<String> validParticipantNicks = new ArrayList<String>(allParticipantNicks);

		// collect participants who were errored
		Packet errorPacket = null;
		while( ( errorPacket = errorPackets.pollResult() ) != null )
		{
			// This looks up the nickname of the failed kick by its packet ID.
			String participantNick = packetIDParticipantMap.get( errorPacket.getPacketID() );

			logger.info( "errorCode : " + errorPacket.getError().getCode() + " for participantNick: " + participantNick );

			// remove participant nicks whose kick failed
			validParticipantNicks.remove( participantNick );
		}

		errorPackets.cancel();

		return validParticipantNicks;
	}

	/**
	 * The invite goes to the room, not to the invitee. The invitee is named inside the MUC user
	 * extension, so the room forwards the invitation. A blank invite message is left out.
	 */
	private Message buildInviteMessagePacket( String inviteMessage, JID participantUri )
	{
		MUCUser.Invite invitation = new MUCUser.Invite();
		invitation.setTo( participantUri.toString() );

		if( StringUtils.isNotBlank( inviteMessage ) )
		{
			invitation.setReason( inviteMessage );
		}

		MUCUser inviteExtension = new MUCUser();
		inviteExtension.setInvite( invitation );

		Message messagePacket = new Message();
		// The packet ID used for tracking is the one Smack assigned when this Message was created.
		messagePacket.setTo( roomUri.toString() );
		messagePacket.addExtension( inviteExtension );

		return messagePacket;
	}
	
	/**
	 * Builds a MUC admin set request that gives the occupant role "none", which removes the
	 * nickname from the room. The affiliation is left null, so the kick alone does not change
	 * membership.
	 */
	private IQ buildIQKickPacket( String reason, String nick )
	{
		MUCAdmin kickPacket = new MUCAdmin();
		kickPacket.setTo( roomUri.toString() );
		kickPacket.setType( IQ.Type.SET );
		// This item carries the kick target, matched by nickname.
		MUCAdmin.Item item = new MUCAdmin.Item( null, "none" );
		item.setNick( nick );
		kickPacket.addItem( item );
		if( StringUtils.isNotBlank( reason ) )
		{
			item.setReason( reason );
		}
		return kickPacket;
	}

	/**
	 * Sends one admin request that lists every participant with the "member" affiliation. No reply
	 * is awaited, so a failed grant goes unnoticed here.
	 */
	private void grantMembership( List<JID> participants )
	{
		// builds a new admin packet to grant membership
		logger.debug( "granting membership" );
		MUCAdmin grantMembershipPacket = new MUCAdmin();
		grantMembershipPacket.setType( IQ.Type.SET );
		grantMembershipPacket.setTo( roomUri.toString() );

		// adds all participants
		for( JID participantUri : participants )
		{
			// The item's nickname is the participant's unescaped name.
			MUCAdmin.Item item = new MUCAdmin.Item( "member", null );
			item.setJid( participantUri.toString() );
			item.setNick( participantUri.getUnescapedName() );
			grantMembershipPacket.addItem( item );
		}

		// send packet to grant membership
		this.connectionManager.getConnection().sendPacket( grantMembershipPacket );
	}

	/**
	 * Send failures are only logged and never reach the caller. updateChatState depends on this,
	 * as it always sends through this method.
	 */
	public void sendMessage( Message message )
	{
		try
		{
			groupChat.sendPacket(message);
		}
		catch(Exception e)
		{
			logger.error( "There was an error sending message to groupchat: " + message, e );
		}
	}

	/**
	 * Only a room owner may change the configuration. Other users are refused before anything is
	 * sent.
	 */
	public void updateConfig( GroupChatConfig config ) throws FailedToUpdateChatRoomConfigCoreException
	{
		try
		{
			JID localUserJid = JID.create( connectionManager.getConnection().getUser() );

			// The owner check runs against the room's current affiliations, as reported by the
			// signaller.
			if( !GroupChatUtils.isUserAnOwner( localUserJid, groupChat ) )
			{
				logger.warn( "local user is not an owner of this room : " + roomUri );
				throw new FailedToUpdateChatRoomConfigCoreException( "local user is not an owner of this room : " + roomUri );
			}

			// modify subject
			updateSubject( config.getSubject(), false );

			// apply the room configuration
			boolean adminPrivilegeChangeRequired = configureRoom( config );

			// change admin privilege of current room admins
			if( adminPrivilegeChangeRequired && config.isAllowParticipantsToInviteOthers() )
			{
				// Members become admins when inviting has just been switched on. Going by the
				// invite-role setting used in configureRoom, they may then invite others.
				grantAdminToAllMembers();
			}
			else if( adminPrivilegeChangeRequired && ! config.isAllowParticipantsToInviteOthers() )
			{
				// When inviting has just been switched off, every admin loses both the admin
				// affiliation and the moderator role.
				revokePrivilegesForAllAdmins();
			}
		}
		catch( XMPPException e )
		{
			String message = "Failed to update chat room config : " + e.getMessage();

			// Only a 401 reply gets its own message; any other code is reported by its number.
			if( e.getXMPPError() != null )
			{
				switch( GroupChatUtils.getErrorCode( e.getXMPPError() ) )
				{

					case 401:
						message = "Not Authorized to update chat room configuration";
						break;
					default:
						message = "Failed to update chat room config, error code : " + e.getXMPPError().getCode();
						break;
				}
			}

			logger.warn( message, e );
			throw new FailedToUpdateChatRoomConfigCoreException( message );
		}
	}

	/**
	 * Does nothing when the new subject is blank or equals the subject the listener last recorded,
	 * so repeated calls send at most one change.
	 */
	public void updateSubject( String subject, final boolean isSubjectUpdatedEventRequired )
	{
		String currentSubject = groupChatEventListener.getRoomSubject();

		if( StringUtils.isNotBlank( subject ) && ! StringUtils.equals( currentSubject, subject ) )
		{
			if( logger.isDebugEnabled() )
				logger.debug( "updating subject: " + subject + " isSubjectUpdatedEventRequired: " + isSubjectUpdatedEventRequired );

			// When no event is wanted, the listener's stored subject is updated first.
			// updateSubject then treats this subject as current, and getRoomConfig reports it.
			if( ! isSubjectUpdatedEventRequired && groupChatEventListener != null )
			{
				groupChatEventListener.setRoomSubject( subject );
			}

			Message messagePacket = new Message();
			messagePacket.setTo( roomUri.toString() );
			messagePacket.setSubject( subject );
			messagePacket.setType( Message.Type.groupchat );

			this.connectionManager.getConnection().sendPacket( messagePacket );
		}
		else
		{
			logger.debug( "subject has not changed" );
		}
	}

	/**
	 * A null state is refused at once. The synchronized block makes the compare-and-set atomic, so
	 * two threads cannot both send the same state.
	 */
	private void updateChatState( ChatState newState )
	{
		if( newState == null )
		{
			throw new IllegalArgumentException( "state cannot be null" );
		}

		synchronized( this )
		{
			// For example, two composing calls in a row send one message, and a paused call after
			// them sends a second one.
			if( lastChatState != newState )
			{
				if( logger.isDebugEnabled() )
					logger.debug( "updating chat state to : " + newState );

				lastChatState = newState;

				Message message = new Message( roomUri.toString() );
				message.setType( Message.Type.groupchat );

				ChatStateExtension extension = new ChatStateExtension( newState );
				message.addExtension( extension );

				this.sendMessage( message );
			}
			else
			{
				if( logger.isDebugEnabled() )
					logger.debug( "chat state not changed" );
			}
		}
	}

	/**
	 * Admins are demoted in two steps. The affiliation is revoked by JID, and the moderator role
	 * is revoked by nickname. An empty list skips its request.
	 */
	private void revokePrivilegesForAllAdmins() throws XMPPException
	{
		logger.debug( "revoking privilege for all admins" );

		List<String> adminUris = new ArrayList<String>();
		List<String> adminNicks = new ArrayList<String>();

		for( GroupChatUser affiliate : this.groupChat.getAdmins() )
		{
			adminUris.add( affiliate.getJid() );
			adminNicks.add( affiliate.getNick() );
		}

		// revoke listed admins
		if( adminUris.size() > 0 )
		{
			this.groupChat.revokeAdmin( adminUris );
		}

		// revoke listed moderator nicks
		if( adminNicks.size() > 0 )
		{
			this.groupChat.revokeModerator( adminNicks );
		}
	}

	/**
	 * Gives the admin affiliation to every current member in one request, and sends nothing when
	 * the room has no members.
	 */
	private void grantAdminToAllMembers() throws XMPPException
	{
		logger.debug( "granting admin privilege for all members" );

		List<String> memberUris = new ArrayList<String>();
		for( GroupChatUser affiliate : this.groupChat.getMembers() )
		{
			memberUris.add( affiliate.getJid() );
		}

		if( memberUris.size() > 0 )
		{
			this.groupChat.grantAdmin( memberUris );
		}
	}

	/**
	 * Builds the config from the server's view of the room, plus the subject the listener last
	 * recorded.
	 */
	public GroupChatConfig getRoomConfig()
	{
		return GroupChatUtils.getRoomConfig( roomUri, groupChatEventListener.getRoomSubject(), connectionManager.getConnection(), groupChat );
	}

	/**
	 * @see GroupChatSignaller#destroy(String,String)
	 */
	public void destroyRoom( String reason )
	{
		// Uses this manager's own signaller. Errors surface as
		// FailedToDestroyChatRoomCoreException.
		destroyChatRoom( groupChat, reason );
	}

	/**
	 * @see GroupChatSignaller#destroy(String,String)
	 */
	public static void destroyChatRoom( JID roomUri, String reason, XMPPConnection xmppConnection )
	{
		// Destroys a room by address without any joined manager. A signaller is created just for
		// this call.
		GroupChatSignaller groupChat = new GroupChatSignaller( xmppConnection, roomUri.toString() );

		destroyChatRoom(groupChat, reason);
	}
	
	/**
	 * @see GroupChatSignaller#destroy(String,String)
	 */
	private static void destroyChatRoom(GroupChatSignaller groupChat, String reason)
			throws FailedToDestroyChatRoomCoreException
	{
		try
		{
			// The second argument of destroy is passed as null.
			groupChat.destroy( reason, null );
		}
		catch( XMPPException ex )
		{
			if( ex.getXMPPError() != null )
			{
				LOG.warn( "failed to destroy chat room, errorCode : " + ex.getXMPPError().getCode() );
			}

			throw new FailedToDestroyChatRoomCoreException( ex.getMessage() );
		}
	}

	/**
	 * Fetches persisted messages between the given local time and the moment of the last join.
	 * Both ends are converted to server time, and messages from the server itself are dropped.
	 */
	public List<OfflineInstantMessage> retrieveChatHistoryForRoomFromServer( JID persistantRoomUri, long localTimeStamp )
	{
		groupChatHistoryManagerImpl = new GroupChatHistoryManagerImpl( connectionManager, persistantRoomUri );

		// Example: with a 2000 ms offset, a local start of 10000 becomes a server start of 8000. A
		// result below zero is clamped to zero.
		long startServerTimeStamp = localTimeStamp - serviceTimeDiffMs;

		if (startServerTimeStamp < 0)
		{
			startServerTimeStamp = 0;
		}

		// With the same offset, a join at 50000 becomes a server end of 48000. The end is raised
		// to the start when it would come before it, for example before any join has set
		// localTimestampOfJoin.
		long endServerTimeStamp = localTimestampOfJoin - serviceTimeDiffMs;
		if( endServerTimeStamp < startServerTimeStamp )
		{
			endServerTimeStamp = startServerTimeStamp;
		}

		if( logger.isDebugEnabled() )
			logger.debug( "local start time : " + localTimeStamp + " was adjusted to : " + startServerTimeStamp + " local end time : " + localTimestampOfJoin + " was adjusted to : " + endServerTimeStamp );

		List<Message> messages = groupChatHistoryManagerImpl.retrieveChatHistoryForRoomFromServer( startServerTimeStamp, endServerTimeStamp );
		List<OfflineInstantMessage> persistantHistoryMessages = new ArrayList<OfflineInstantMessage>();

		if( messages != null )
		{
			for( Message message : messages )
			{
				OfflineInstantMessage offlineInstantMessage = convertHistoryMessage( message );

				if( offlineInstantMessage != null )
				{
					persistantHistoryMessages.add( offlineInstantMessage );
				}
			}
		}

		return persistantHistoryMessages;
	}

	/**
	 * Returns null for messages that should not be shown: messages carrying the MUC user
	 * extension, and messages without delay information.
	 */
	private OfflineInstantMessage convertHistoryMessage( Message message )
	{
		// Presence-related notices from the room, such as joins and leaves, carry this extension
		// and are skipped.
		if (message.getExtension( "http://jabber.org/protocol/muc#user" )  != null)
		{
			// removing any packets generated by the server such as participant join and leave
			return null;
		}

        // The message priority is read from the SHIM headers extension, if the message has one.
        HeadersExtension headersExtension = (HeadersExtension) message.getExtension("http://jabber.org/protocol/shim");
        InstantMessagePriority instantMessagePriority = HeadersExtension.parserMessagePriority( headersExtension );

		InstantMessageContentDataCore instantMessageContent = new InstantMessageContentDataCore( message.getBody(), instantMessagePriority );

        // add XHTML body - if available
		if( XHTMLManager.isXHTMLMessage( message ) )
        {
            XMPPUtil.extractRichText( (XHTMLExtension) message.getExtension( "html", "http://jabber.org/protocol/xhtml-im" ), instantMessageContent);
        }
        
		// In a room, the resource of the sender address is the sender's nickname.
		String nickName = JID.create( message.getFrom() ).getUnescapedResource();
		JID bareFromJID = null;
		OfflineInstantMessage offlineIM = null;

		// Only messages stamped with legacy delay information become history entries. The delay
		// sender is used as the author's bare address.
		DelayInformation delayInformation = (DelayInformation)message.getExtension( "jabber:x:delay" );

		long timeStamp = 0;

		if( delayInformation != null )
		{
			// The server timestamp plus the offset gives local time, the reverse of the conversion
			// in retrieveChatHistoryForRoomFromServer.
			timeStamp = delayInformation.getStamp().getTime() + serviceTimeDiffMs;
			bareFromJID = JID.getBareAddressJID( JID.create( delayInformation.getFrom() ) );

			if( logger.isDebugEnabled() )
				logger.debug( "converting history message id: " + message.getPacketID() + " sent by: " + bareFromJID );
			// Adds the sender's address to the packet ID, so that two senders with the same packet
			// ID still get separate IDs.
			String packetID = message.getPacketID() + bareFromJID;

			offlineIM = new OfflineInstantMessage( JIDAdapter.JIDToURI( bareFromJID ), nickName, timeStamp,	instantMessageContent, packetID );
		}

		return offlineIM;
	}

	/**
	 * Participants who are active are kicked by nickname. Inactive or unknown ones only lose
	 * membership. Kicks that fail are reported to listeners, and kicks that succeed also lead to
	 * membership revocation.
	 */
	public void removeParticipants( List<JID> participantUris, String reason )
	{
		// The config is read before any kicks, and decides later whether the room is members-only.
		GroupChatConfig roomConfig = getRoomConfig();
		// for nick-based kicking
		List<GroupChatParticipant> participantsToKick = new ArrayList<GroupChatParticipant>();
		// for membership revocation
		List<JID> participantUrisToRevokeMembership = new ArrayList<JID>();

		// for each selected user
		for( JID participantUri : participantUris )
		{
			// Null here means the user has been invited but has not joined, so only membership can
			// be removed.
			GroupChatParticipant participant = groupChatParticipantMgr.getExistingParticipantByUri( participantUri );

			if( participant != null )
			{
				// if user is a group chat participant
				if( participant.getStatus() == ParticipantStatus.ACTIVE )
				{
					// add to kick list
					participantsToKick.add( participant );
				}
				// participant is not active
				else
				{
					// Add user for membership revocation
					participantUrisToRevokeMembership.add( participantUri );
			}
			}
			else
			{
				// Add user for membership revocation as this user is not in the participant list maintained by the participant manager
				// and is pending to join.
				participantUrisToRevokeMembership.add( participantUri );
			}
		}

		// kick the users in participantsToKick list and get list who were kicked
		List<String> validParticipantsToKick = kickParticipantWithInvalidParticipantCheck( participantsToKick, reason );

		// A kick that succeeded adds the participant to the revocation list. A kick that failed
		// raises a FailedToRemoveChatRoomParticipant error for every listener.
		for( GroupChatParticipant participant : participantsToKick )
		{
			if( validParticipantsToKick.contains( participant.getNickName() ) )
			{
				participantUrisToRevokeMembership.add( participant.getUri() );
			}
			else
			{
				FailedToRemoveChatRoomParticipant coreException = new FailedToRemoveChatRoomParticipant( "Failed to remove chat participant", JIDAdapter.JIDToURI( roomUri ), JIDAdapter.JIDToURI( participant.getUri() ) );

				for( InstantMessageEventListener listener : cupProvider.getInstantMessageEventListeners() )
				{
					listener.onError( coreException );
				}
			}
		}

		// revoke membership for all collected participants
		JID localUserJID = JID.create( connectionManager.getConnection().getUser() );

		// Membership exists only in members-only rooms, and only an admin or owner can revoke it.
		if( roomConfig.isMembersOnly() && participantUrisToRevokeMembership.size() > 0 && ( GroupChatUtils.isUserAnAdmin( localUserJID, groupChat ) || GroupChatUtils.isUserAnOwner( localUserJID, groupChat ) ) )
		{
			revokeMembership( participantUrisToRevokeMembership );
		}
	}

	/**
	 * @return the local user's JID in this chat
	 */
	public JID getRoomJIDForLocalUser()
	{
		return JID.create( roomUri.toString() + "/" + nickName );
	}

	@Override
	public void onGroupChatEnded( JID roomJID, GroupChatEndedReason reason, String reasonText )
	{
		// Null room JIDs are ignored, and nothing is forwarded for them.
		if( roomJID != null )
		{
			cupProvider.onGroupChatEnded( roomJID, reason, reasonText );
		}
	}

	/**
	 * Does nothing when no listener has been built yet.
	 */
	void removeListeners()
	{
		if( groupChatEventListener != null )
		{
			groupChatEventListener.removeListeners();
		}
	}

	public String getLastPassword()
	{
		return lastPassword;
	}

	/**
	 * Tells listeners that the local user is inactive and has left, using the current local time.
	 * Listeners are told only when the participant manager still knows the local user.
	 */
	public void notifyListenersOfLocalParticipantDisconnect()
	{
		// get the local user as participant so the event can set status accordingly
		GroupChatParticipant localParticipant = groupChatParticipantMgr.getExistingParticipantByUri( groupChatParticipantMgr.getLocalUserJID() );

		logger.debug( "localParticipant : " + localParticipant );

		if( localParticipant != null )
		{
			// The invitation status is always ACCEPTED, because the local user had joined the
			// room.
			InstantMessageParticipant imParticipant = new InstantMessageParticipant(
					JIDAdapter.JIDToURI( localParticipant.getUri() ),
					localParticipant.getNickName(),
					ParticipantStatus.INACTIVE,
					new IMMediaInfoCore(InvitationStatusCore.ACCEPTED) );

			// notify listeners
			for( InstantMessageEventListener eventListener : cupProvider.getInstantMessageEventListeners() )
			{
				eventListener.onGroupChatParticipantUpdated( JIDAdapter.JIDToURI( roomUri ), imParticipant );
				eventListener.onGroupChatParticipantLeft( JIDAdapter.JIDToURI( roomUri ), imParticipant, System.currentTimeMillis() );
			}
		}
	}

	public void setGroupChatIsTypingIndicator( boolean isTyping )
	{
		try
		{
			// True sends the "composing" state and false sends "paused". Only a change from the
			// last state sent produces a message.
			if( isTyping )
			{
				this.updateChatState( ChatState.composing );
			}
			else
			{
				this.updateChatState( ChatState.paused );
			}
		}
		catch( Exception e )
		{
			// Any failure is rethrown with the original message appended.
			throw new FailedToSendIsTypingIndicatorCoreException( "Exception received when sending is typing message. " + e.getMessage() );
		}
	}

	/**
	 * Returns null when there is no manager or no connection.
	 */
	private String getNickNameFromConnection( ConnectionManager connectionManager )
	{
		String nickname = null;

		if( connectionManager != null )
		{
			XMPPConnection xmppConn = connectionManager.getConnection();

			if( xmppConn != null )
			{
				// Takes the node part of the user address, the part before "@".
				nickname = org.jivesoftware.smack.util.StringUtils.parseName( xmppConn.getUser() );
			}
		}

		return nickname;
	}

	/**
	 * Each call uses up one attempt. Example for the base name "user": attempts 1 to 10 give
	 * "user1" to "user10"; attempts 11 to 15 add a random number from 0 to 9999; any later attempt
	 * returns "user" unchanged.
	 */
	public String generateNickName()
	{
		String nickName = origNickName;

		nickNameAttempts++;

		if( nickNameAttempts <= 10 )
		{
			nickName = origNickName + nickNameAttempts;
		}
		else if( nickNameAttempts > 10 && nickNameAttempts <= 15 )
		{
			nickName = origNickName + RandomUtils.nextInt( 10000 );
		}

		if (logger.isDebugEnabled())
		{
			logger.debug( "generateNickName() new=" + nickName );
		}

		return nickName;
	}

	/**
	 * Joins with the current nickname. On a nickname conflict reported by the listener, it keeps
	 * retrying with generated nicknames until one succeeds or the attempt count passes 15.
	 */
	void joinGroupChatWithNickResolution( String roomPassword, Presence presence) throws XMPPException
	{
		JID localUserJID = JID.getBareAddressJID( JID.create( connectionManager.getConnection().getUser() ) );
		// Registers the local user under the nickname about to be used, before the join, so the
		// room's replies can be matched to it.
		groupChatParticipantMgr.addParticipantByNick( localUserJID, nickName, ParticipantStatus.INACTIVE, null );

		// A missing presence is replaced by a plain available presence.
		if(presence == null)
		{
			presence = new Presence( Presence.Type.available );
		}

		try
		{
			groupChat.join( nickName, roomPassword, presence );
		}
		catch( XMPPException e )
		{
			//409 - That conflict means that the entered nickname conflicts with the nickname of an occupant already in the room.
			if( groupChatEventListener.getErrorCode() == GroupChatUtils.NICK_CONFLICT_ERROR_CODE )
			{
				// The conflict code comes from the packet listener, not from the exception.
				boolean isJoined = false;

				// The attempt count is kept in the field, not in this method. Later conflicts in
				// the same instance therefore start from the count already reached.
				while( ! isJoined && nickNameAttempts <= 15 )
				{
					try
					{
						// Before each retry, the local user is removed under the old nickname and
						// added again under the new one, so only one entry exists for the local
						// user.
						groupChatParticipantMgr.removeParticipant( getRoomJIDForLocalUser(), localUserJID );
						nickName = generateNickName();
						groupChatParticipantMgr.addParticipantByNick( localUserJID, nickName, ParticipantStatus.INACTIVE, null );
						groupChat.join( nickName, roomPassword, presence );
						isJoined = true;
					}
					catch( XMPPException e1 )
					{
						logger.error( "Nickname Conflict" );
					}
				}

				// Reached after the last permitted attempt has also failed.
				if( ! isJoined )
				{
					throw new FailedToJoinChatRoomCoreException( "Nickname Conflict" );
				}
			}
			else
			{
				// Errors other than a nickname conflict are passed on as they are, and
				// joinConferenceConversation then maps them to its own exceptions.
				throw e;
			}
		}
	}

	public void setNickName( String nickName )
	{
		this.nickName = nickName;
	}

	public String getNickName()
	{
		return this.nickName;
	}

	public boolean isJoined()
	{
		// Returns false until initializeMUCConfig has created the signaller.
		if( groupChat != null )
		{
			return groupChat.isJoined();
		}

		return false;
	}
}
