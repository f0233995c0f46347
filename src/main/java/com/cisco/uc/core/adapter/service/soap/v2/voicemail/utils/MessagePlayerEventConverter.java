/*
 * Converts the core voicemail player model into the SOAP v2 voicemail types: one player event, one
 * player session, capability lists and primitive long arrays. getAdapterMessagePlayerEvent and
 * getAdapterMessagePlayerSession validate their inputs and then rely on the enum mappers further
 * down. Each enum mapper matches constants by name and returns null both for null input and for a
 * value with no case, logging a warning for the latter. The two builders turn a null mapping into
 * IllegalStateException, while the capability list converter silently drops it. Every method is
 * static, and the only shared state is the logger.
 */
package com.cisco.uc.core.adapter.service.soap.v2.voicemail.utils;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerCapabilities;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventReason;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventType;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerSession;
import com.cisco.uc.soap.v2.voicemail.types.MessagePlayerCapability;
import com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEvent;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Convertors from Core to SOAP data structures
 * 
 * - Player Events
 */
public class MessagePlayerEventConverter {

	/**
	 * Shared log category used for a debug note when the capability list is empty and for warnings
	 * when a core enum value has no SOAP case.
	 */
	private static Logger logger = Logger.getLogger("VoiceMailAdapter");

	/**
	 * Builds a SOAP event from the session plus an optional type and reason. A null clientId or
	 * coreSession is rejected with IllegalArgumentException before any conversion takes place.
	 */
	public static MessagePlayerEvent getAdapterMessagePlayerEvent(ClientID clientId, MessagePlayerSession coreSession, MessagePlayerEventType coreEventType,
		MessagePlayerEventReason coreEventReason) {

		if (clientId == null) {
			throw new IllegalArgumentException("Missing or Invalid required argument: clientId - value: " + clientId);
		}

		if (coreSession == null) {
			throw new IllegalArgumentException("Missing required argument: coreSession, of type MessagePlayerSession.");
		}

		// With no explicit event type, the session's current status is used, so a status snapshot
		// can be sent as an event; it only throws when both are null.
		if (coreEventType == null) {
			coreEventType = coreSession.getStatus(); // fall back to the session's current status
			if (coreEventType == null) {
				throw new IllegalArgumentException("Missing required argument: coreEventType, of type MessagePlayerEventType.");
			}
		}

		com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventType soapEventType = convertMessagePlayerEventType(coreEventType);
		// A null here means the core type had no case in convertMessagePlayerEventType. Failing
		// here prevents an event with no type from being sent.
		if (soapEventType == null) {
			throw new IllegalStateException("Conversion of Core MessagePlayerEventType to SOAP MessagePlayerEventType failed [null]");
		}

		// convert the reason value, defaulting to NOT_SET when none was given
		if (coreEventReason == null) {
			coreEventReason = MessagePlayerEventReason.NOT_SET;
		}
		// Since a null reason was already replaced by NOT_SET, a null result can only come from a
		// core reason missing from the reason switch.
		com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventReason soapEventReason = convertMessagePlayerEventReason(coreEventReason);
		if (soapEventReason == null) {
			throw new IllegalStateException("Conversion of Core MessagePlayerEventReason to SOAP MessagePlayerEventReason failed [null]");
		}

		MessagePlayerEvent soapPlayerEvent = new MessagePlayerEvent();
		soapPlayerEvent.setSessionId(coreSession.getSessionId());
		soapPlayerEvent.setEventType(soapEventType);
		soapPlayerEvent.setEventReason(soapEventReason);

		// The position is read from the session at conversion time. The timestamp is this host's
		// clock in epoch milliseconds at that moment, not the time the core event occurred.
		long position = coreSession.getPosition();
		long timestamp = System.currentTimeMillis();
		soapPlayerEvent.setPosition(position);
		soapPlayerEvent.setTimestamp(timestamp);

		return soapPlayerEvent;

	}

	/**
	 * Copies identifiers, status, position, part timing and total duration into a new SOAP
	 * session. The owner id must be non-null, because its toString() is called.
	 */
	public static com.cisco.uc.soap.v2.voicemail.types.MessagePlayerSession getAdapterMessagePlayerSession(MessagePlayerSession coreSession) {

		if (coreSession == null) {
			throw new IllegalArgumentException("Missing required argument: coreSession, of type MessagePlayerSession.");
		}

		com.cisco.uc.soap.v2.voicemail.types.MessagePlayerSession soapPlayerSession = new com.cisco.uc.soap.v2.voicemail.types.MessagePlayerSession();
		soapPlayerSession.setSessionId(coreSession.getSessionId());
		soapPlayerSession.setOwnerId(coreSession.getOwnerId().toString());
		soapPlayerSession.setMessageId(coreSession.getMessageId());
		// The status uses the same mapper as events, so both a null status and an unmapped status
		// end in the IllegalStateException below.
		com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventType soapEventType = convertMessagePlayerEventType(coreSession.getStatus());

		if (soapEventType == null) {
			throw new IllegalStateException("Conversion of Core MessagePlayerEventType to SOAP MessagePlayerEventType failed [null]");
		}
		soapPlayerSession.setStatus(soapEventType);
		soapPlayerSession.setPosition(coreSession.getPosition());

		// Either array may be null, in which case the matching SOAP list is left as the getter
		// returns it.
		long[] sArray = coreSession.getMessagePartStartPositions();
		long[] dArray = coreSession.getMessagePartDurations();

		if (sArray != null) {
			// Values are appended to the list the SOAP getter hands back, and the helper's return
			// value is ignored. The data therefore reaches the session only through that list.
			convertArrayOfLongLiteralsToLongList(soapPlayerSession.getPartStartTimeIndexes(), sArray);
		}
		if (dArray != null) {
			convertArrayOfLongLiteralsToLongList(soapPlayerSession.getPartDurations(), dArray);
		}

		// The total is derived as the end of the last part, that is, its start plus its duration.
		// For example, starts {0, 4000} and durations {4000, 2500} give 4000 + 2500 = 6500. The
		// last element of each array is used even when the lengths differ.
		if (sArray != null && sArray.length > 0 && dArray != null && dArray.length > 0) {
			long totalDuration = sArray[sArray.length - 1] + dArray[dArray.length - 1];
			soapPlayerSession.setTotalDuration(totalDuration);
		}

		// -1 marks a session without its own message duration. Any other value, including 0,
		// overrides the derived total; for example, 6600 replaces 6500. If neither source applies,
		// no total duration is set.
		long duration = coreSession.getMessageDuration();
		if (duration != -1) {
			soapPlayerSession.setTotalDuration(duration);
		}

		return soapPlayerSession;

	}

	/**
	 * Convert a list of Core Message Player Capabilities
	 * 
	 * @param coreMPCaps
	 * @return
	 */
	public static List<MessagePlayerCapability> convertMessagePlayerCapabilities(List<MessagePlayerCapabilities> coreMPCaps) {

		// The result is never null: a null or empty input gives an empty list. Null or unmapped
		// entries are skipped, so the output keeps input order but can be shorter.
		List<MessagePlayerCapability> capsList = new ArrayList<MessagePlayerCapability>();

		if ((null == coreMPCaps) || (coreMPCaps.size() == 0)) {
			logger.debug("Empty message player caps list, nothing to convert");
			return capsList;
		}

		for (MessagePlayerCapabilities coreCap : coreMPCaps) {
			MessagePlayerCapability soapCap = convertMessagePlayerCapabilities(coreCap);
			if (soapCap != null) {
				capsList.add(soapCap);
			}
		}

		return capsList;
	}

	/**
	 * Convert a Core Message Player Capability to a SOAP Message Player Capability
	 * 
	 * @param coreCapability
	 * @return
	 */
	public static MessagePlayerCapability convertMessagePlayerCapabilities(MessagePlayerCapabilities coreCapability) {

		// A null capability maps to null, which the list overload then drops.
		if (coreCapability == null) {
			return null;
		}

		MessagePlayerCapability soapCapability = null;

		switch (coreCapability) {

			case MESSAGE_PLAYER_CHANGE_PLAY_SPEED_ENABLED :
				soapCapability = MessagePlayerCapability.MESSAGE_PLAYER_CHANGE_PLAY_SPEED_ENABLED;
				break;

			case MESSAGE_PLAYER_CHANGE_PLAY_VOLUME_ENABLED :
				soapCapability = MessagePlayerCapability.MESSAGE_PLAYER_CHANGE_PLAY_VOLUME_ENABLED;
				break;

			case MESSAGE_PLAYER_PAUSE_ENABLED :
				soapCapability = MessagePlayerCapability.MESSAGE_PLAYER_PAUSE_ENABLED;
				break;

			case MESSAGE_PLAYER_PLAY_ENABLED :
				soapCapability = MessagePlayerCapability.MESSAGE_PLAYER_PLAY_ENABLED;
				break;

			case MESSAGE_PLAYER_REPOSITION_ENABLED :
				soapCapability = MessagePlayerCapability.MESSAGE_PLAYER_REPOSITION_ENABLED;
				break;

			case MESSAGE_PLAYER_SKIP_FWD_PART_ENABLED :
				soapCapability = MessagePlayerCapability.MESSAGE_PLAYER_SKIP_FWD_PART_ENABLED;
				break;

			case MESSAGE_PLAYER_SKIP_BWD_PART_ENABLED :
				soapCapability = MessagePlayerCapability.MESSAGE_PLAYER_SKIP_BWD_PART_ENABLED;
				break;

			case MESSAGE_PLAYER_SKIP_FWD_TIME_ENABLED :
				soapCapability = MessagePlayerCapability.MESSAGE_PLAYER_SKIP_FWD_TIME_ENABLED;
				break;

			case MESSAGE_PLAYER_SKIP_BWD_TIME_ENABLED :
				soapCapability = MessagePlayerCapability.MESSAGE_PLAYER_SKIP_BWD_TIME_ENABLED;
				break;

			case MESSAGE_PLAYER_STOP_ENABLED :
				soapCapability = MessagePlayerCapability.MESSAGE_PLAYER_STOP_ENABLED;
				break;

			// Reached only by core capabilities without a case above. The method returns null
			// after the warning rather than throwing.
			default :
				// no default value
				logger.warn("Unknown Core MessagePlayerCapabilities: " + coreCapability.name());
				break;

		}// switch
		return soapCapability;
	}

	/**
	 * Add the values of a primitive long array to the given list. If no list is given, a new one is created.
	 * 
	 * @param longList
	 * @param longArray
	 * @return the list holding the values
	 */
	public static List<Long> convertArrayOfLongLiteralsToLongList(List<Long> longList, long[] longArray) {

		// No list given...build a new one
		if (longList == null) {
			// With no target list, the call delegates to the single-argument overload, which
			// returns null if the array is null too.
			return convertArrayOfLongLiteralsToLongList(longArray);
		}

		// Otherwise the caller's list is extended in place and the same instance is returned, even
		// when longArray is null and nothing is added.
		addLongLiteralsToLongList(longList, longArray);

		return longList;

	}

	/**
	 * Convert a primitive long array into a new list of Longs.
	 * 
	 * @param longArray
	 * @return list of Longs, or null if the array is null
	 */
	public static List<Long> convertArrayOfLongLiteralsToLongList(long[] longArray) {

		if (longArray == null) {
			return null;
		}

		List<Long> longList = new ArrayList<Long>();

		addLongLiteralsToLongList(longList, longArray);

		return longList;
	}

	/**
	 * Helper method that wraps each value of a long primitive array and adds it to the list.
	 * 
	 * @param longList
	 * @param longArray
	 */
	public static void addLongLiteralsToLongList(List<Long> longList, long[] longArray) {

		// A null list or a null array makes this a silent no-op, with no exception.
		if ((longList == null) || (longArray == null)) {
			return;
		}

		final int size = longArray.length;

		for (int i = 0; i < size; i++) {
			// Each element is boxed and appended in array order after any existing entries, so
			// repeated calls accumulate duplicates.
			longList.add(new Long(longArray[i]));
		}

	}

	/**
	 * Convert the MessagePlayerEventType
	 * 
	 * @param coreEventType
	 * @return
	 */
	public static com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventType convertMessagePlayerEventType(MessagePlayerEventType coreEventType) {

		// Null in gives null out; both builders above treat that as a conversion failure.
		if (coreEventType == null) {
			return null;
		}

		com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventType soapEventType = null;

		switch (coreEventType) {

			case UNKNOWN :
				soapEventType = com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventType.UNKNOWN;
				break;

			case CREATED :
				soapEventType = com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventType.CREATED;
				break;

			case PLAYER_INITIALIZING :
				soapEventType = com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventType.PLAYER_INITIALIZING;
				break;

			case PLAYER_INITIALIZED :
				soapEventType = com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventType.PLAYER_INITIALIZED;
				break;

			case DEVICE_READY :
				soapEventType = com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventType.DEVICE_READY;
				break;

			case BUFFERING :
				soapEventType = com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventType.BUFFERING;
				break;

			case PLAYBACK_READY :
				soapEventType = com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventType.PLAYBACK_READY;
				break;

			case PLAYING :
				soapEventType = com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventType.PLAYING;
				break;

			case PAUSED :
				soapEventType = com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventType.PAUSED;
				break;

			case STOPPED :
				soapEventType = com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventType.STOPPED;
				break;

			case CLOSED :
				soapEventType = com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventType.CLOSED;
				break;

			case ERROR :
				soapEventType = com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventType.ERROR;
				break;

			// Any core event type without a case ends here and yields null, which the callers turn
			// into IllegalStateException.
			default :
				// no default value
				logger.warn("Unknown Core MessagePlayerEventType: " + coreEventType.name());
				break;

		}// switch
		return soapEventType;
	}

	/**
	 * Convert the MessagePlayerEventReason
	 * 
	 * @param coreEventReason
	 * @return
	 */
	public static com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventReason convertMessagePlayerEventReason(MessagePlayerEventReason coreEventReason) {

		// getAdapterMessagePlayerEvent never passes null here, because it substitutes NOT_SET
		// first. Direct callers get null back.
		if (coreEventReason == null) {
			return null;
		}

		com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventReason soapEventReason = null;

		switch (coreEventReason) {

			case NOT_SET :
				soapEventReason = com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventReason.NOT_SET;
				break;

			case UNKNOWN :
				soapEventReason = com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventReason.UNKNOWN;
				break;

			case ERROR :
				soapEventReason = com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventReason.ERROR;
				break;

			case PLAYBACK_ENDED_END_OF_MEDIA :
				soapEventReason = com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventReason.PLAYBACK_ENDED_END_OF_MEDIA;
				break;

			case PLAYBACK_ENDED_USER_ACTION_STOP :
				soapEventReason = com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventReason.PLAYBACK_ENDED_USER_ACTION_STOP;
				break;

			case PLAYBACK_ENDED_USER_ACTION_PAUSE :
				soapEventReason = com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventReason.PLAYBACK_ENDED_USER_ACTION_PAUSE;
				break;

			case PLAYBACK_ENDED_SESSION_CLOSED :
				soapEventReason = com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventReason.PLAYBACK_ENDED_SESSION_CLOSED;
				break;

			case PLAYBACK_ENDED_ERROR :
				soapEventReason = com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEventReason.PLAYBACK_ENDED_ERROR;
				break;

			// Any core reason without a case logs a warning and yields null, which makes
			// getAdapterMessagePlayerEvent throw IllegalStateException.
			default :
				// no default value
				logger.warn("Unknown Core MessagePlayerEventReason: " + coreEventReason.name());
				break;

		}// switch
		return soapEventReason;
	}

}// MessagePlayerEventConverter
