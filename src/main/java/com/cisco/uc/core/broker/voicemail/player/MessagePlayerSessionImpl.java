/*
 * Manages one voicemail playback session: it prepares the voicemail's audio parts, hands them to a
 * player built by a factory, and relays player and download events to the session listeners. open
 * validates state and calls openForReview, which creates the player with the session as its
 * listener. If the audio is not local yet, startBuffering registers the session with the voicemail
 * and requests a re-download, and handleVoicemailDownloadStatusChange loads the parts once they
 * arrive. initMultipartMessage interleaves a cached beep between parts and loads them as filenames
 * or streams, and onMessagePlayerEvent keeps _sessionStatus in step with the player and starts a
 * pending play, such as the one reOpen requests. open and close lock on the instance, while the
 * listener callbacks read and write the same status and flags without that lock.
 */
package com.cisco.uc.core.broker.voicemail.player;

import com.cisco.uc.core.broker.voicemail.VoiceMailCore;
import com.cisco.uc.core.broker.voicemail.VoicemailListener;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.voicemail.player.MessagePlayerErrorException;
import com.cisco.uc.core.common.voicemail.player.MessagePlayer;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerCapabilities;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventReason;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventType;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerListener;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerSessionListener;
import com.cisco.uc.core.provider.common.voicemail.config.VoicemailConfiguration;
import com.cisco.uc.core.provider.common.voicemail.player.config.MessagePlayerConfiguration;
import com.cisco.uc.core.provider.voicemail.imap.PartDescriptor;
import com.cisco.uc.core.provider.voicemail.imap.Voicemail;
import com.cisco.uc.core.provider.voicemail.imap.VoicemailDownloadException;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.List;

/**
 * Acts as a listener on both sides: player callbacks arrive through the MessagePlayerListener
 * methods and download progress through the VoicemailListener methods. The transient fields are
 * skipped by Java serialization, so a deserialized session has no player configuration, streams or
 * filenames until initMultipartMessage runs again.
 */
public class MessagePlayerSessionImpl extends AbstractMessagePlayerSession implements MessagePlayerListener, VoicemailListener, Serializable
{
	private static final long	serialVersionUID	= 1986087063610200041L;

	boolean						_isInited			= false;

	// flag indicating we've started to init
	boolean						_isStarted			= false;

	// flag indicating "play" was issued - we'll execute it once the player becomes ready
	boolean						_isPendingPlay		= false;

	// indicates we should use streams instead of files
	boolean						_streamPlayer		= false;

	/**
	 * Key passed to MessagePlayerFactoryManager to choose the player factory; it stays null when
	 * the constructor gets no VoicemailConfiguration.
	 */
	String						_messagePlayerType	= null;

	/**
	 * Kept from the constructor argument; being transient, it is lost when the session is
	 * deserialized.
	 */
	transient MessagePlayerConfiguration _mpConfiguration;
	/**
	 * initMultipartMessage fills one of these two arrays, chosen by the stream flag and the
	 * voicemail's secure and encrypted state; when both are non-null, the player is loaded with
	 * the streams.
	 */
	transient InputStream[]		_partIStreams;
	transient String[]			_partFilenames;

	// ------------------------------------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------------------------------------

	/**
	 * Constructs a session with the setting such as client Id, MessagePlayerSession Listener and voicemail.
	 * 
	 * @param listener
	 *            Listener for the session.
	 * @param clientId
	 *            Client Id
	 * @param vmail
	 *            Voicemail
	 * @param vmConfig
	 *            the VoicemailConfiguration
	 * @param mpConfig
	 *            the MessagePlayerConfiguration
	 */
	public MessagePlayerSessionImpl(MessagePlayerSessionListener listener, ClientID clientId, VoiceMailCore vmail, VoicemailConfiguration vmConfig, MessagePlayerConfiguration mpConfig)
	{
		// The checks below read the inherited fields after the base constructor has run, not the
		// arguments themselves.
		super(clientId, vmail);
		// The listener is stored before validation and is not checked for null.
		_mpsListener = listener;

		if (_clientId == null) {
			throw new IllegalArgumentException("Missing required argument: ClientID");
		}
		if (_vmail == null) {
			// Clears the client id before throwing, so the rejected object holds neither required
			// reference.
			_clientId = null;
			throw new IllegalArgumentException("Missing required argument: Voicemail");
		}

		// Without a VoicemailConfiguration the session uses files, because the streams flag stays
		// false, and asks the factory manager for a null player type.
		if (vmConfig != null) {
			_streamPlayer = vmConfig.getMessagePlayerUseStreams();
			_messagePlayerType = vmConfig.getMessagePlayerType();
		}
		_mpConfiguration = mpConfig;
	}

	// ------------------------------------------------------------------------------------------
	// Public methods
	// ------------------------------------------------------------------------------------------
	@Override
	public boolean close(boolean blockingCall)
	{
		// delegate close of the player if one exists
		synchronized (this) {
			// With a player, closing is delegated and the CLOSED status reaches the session later
			// through onMessagePlayerEvent; with no player yet, the session marks itself CLOSED
			// and notifies listeners at once, which also makes handleVoicemailDownloadStatusChange
			// ignore later download events.
			if (_messagePlayer != null) {
				_messagePlayer.close();
			}
			else {
				// set proprietary reason here
				_sessionStatus = MessagePlayerEventType.CLOSED;
				fireOnMessagePlayerEvent(_sessionStatus, MessagePlayerEventReason.PLAYBACK_ENDED_SESSION_CLOSED);
			}
		}

		// The blocking flag is not used and the call reports success in both branches.
		return true;
	}

	/**
	 * Validates that exactly one of a voicemail or a record id is present, then opens the
	 * voicemail for review. On a first call listeners see PLAYER_INITIALIZING before anything
	 * else, so a rejected state produces INITIALIZING followed by ERROR. The record-id path
	 * returns false without firing an event. The whole body runs under the instance lock, the same
	 * one close takes.
	 */
	@Override
	public boolean open(boolean blockingCall)
	{
		synchronized (this) {
			// A repeat call re-fires the current status with no reason and returns true without
			// rebuilding anything; reOpen clears _isStarted to get past this guard.
			if (_isStarted) {
				// request has already been issued, we don't do any further processing
				fireOnMessagePlayerEvent(this.getStatus(), null);
				return true;
			}

			_sessionStatus = MessagePlayerEventType.PLAYER_INITIALIZING;
			fireOnMessagePlayerEvent(_sessionStatus, null);

			if (_clientId == null) {
				logger.warn("Setting session status = ERROR due to client id is NULL.");

				_sessionStatus = MessagePlayerEventType.ERROR;
				fireOnMessagePlayerEvent(_sessionStatus, MessagePlayerEventReason.ERROR);
				return false;
			}

			if (_vmail == null && getRecordId() == null) {
				logger.warn("Setting session status = ERROR due to voicemail object is NULL and record id is NULL.");

				_sessionStatus = MessagePlayerEventType.ERROR;
				fireOnMessagePlayerEvent(_sessionStatus, MessagePlayerEventReason.ERROR);
				return false;
			}

			if (_vmail != null && getRecordId() != null) {
				logger.warn("Setting session status = ERROR due to invalid state - a voicemail and a record Id are present; the trule is one or the other, not both");

				_sessionStatus = MessagePlayerEventType.ERROR;
				fireOnMessagePlayerEvent(_sessionStatus, MessagePlayerEventReason.ERROR);
				return false;
			}

			// Set before openForReview runs, so a start that fails still counts as started, which
			// reOpen requires.
			_isStarted = true;

			if (_vmail != null) {
				return openForReview(blockingCall);
			}
			else if (getRecordId() != null) {
				// opening a message by record id is not supported
				logger.warn("Unsupported Open failed for unknown reason");
				return false;
			}
			else {
				// Must specify vmail object OR recordId
				logger.warn("Missing voicemail AND record Id - one must be present");
				return false;
			}
		}// synch
	}

	/**
	 * Restarts a session whose status is ERROR or whose last download failure code is
	 * MessagePlayerBufferingFailed; anything else, including a session never opened, returns
	 * false. It resets the status to CREATED, clears the error code and marks a play as pending,
	 * so once open rebuilds the player and PLAYBACK_READY arrives, onMessagePlayerEvent starts
	 * playback without a further call. Unlike open, these checks run outside the instance lock.
	 */
	@Override
	public boolean reOpen(boolean blockingCall)
	{
		if (logger.isDebugEnabled()) {
			logger.debug(" - in - Session status = " + this._sessionStatus + " - error code = " + this._errorCode);
		}
		if (!_isStarted) {
			if (logger.isDebugEnabled()) {
				logger.debug(" out - The message session is not started yet.");
			}
			return false;
		}
		if (!(_sessionStatus == MessagePlayerEventType.ERROR || this._errorCode == CoreExceptionErrorCode.MessagePlayerBufferingFailed)) {
			if (logger.isDebugEnabled()) {
				logger.debug(" out - session status is not error and cause is not buffering failure.");
			}
			return false;
		}

		_sessionStatus = MessagePlayerEventType.CREATED;
		_isStarted = false;
		_errorCode = null;
		_isPendingPlay = true;

		logger.debug(" out - calling open now.");
		return open(blockingCall);
	}

	// ------------------------------------------------------------------------------------------
	// Private methods
	// ------------------------------------------------------------------------------------------
	private boolean openForReview(boolean blocking)
	{
		// paranoia sanity check
		if (_vmail == null) {
			return false;
		}

		// NOTE: session becomes the MessagePlayer listener...
		final MessagePlayerFactory factory = MessagePlayerFactoryManager.getMessagePlayerFactory(_messagePlayerType);
		// The session itself is passed to the factory as the player's listener, so player events
		// return through onMessagePlayerEvent and onMessagePlayerError. A false result from this
		// method is not always a failure: when buffering starts it returns false and the parts are
		// loaded later in handleVoicemailDownloadStatusChange.
		if (factory == null) {
			logger.error(" out - Setting session status = ERROR due to missing required MessagePlayer Factory - Cannot initialize");

			_sessionStatus = MessagePlayerEventType.ERROR;
			fireOnMessagePlayerEvent(_sessionStatus, MessagePlayerEventReason.ERROR);
			return false;
		}

		_messagePlayer = factory.createMessagePlayerForReview(this, null, _streamPlayer);
		if (_messagePlayer == null) {
			logger.error("- out - Setting session status = ERROR due to not create required MessagePlayer from Factory - Cannot initialize");

			_sessionStatus = MessagePlayerEventType.ERROR;
			fireOnMessagePlayerEvent(_sessionStatus, MessagePlayerEventReason.ERROR);
			return false;
		}

		_messagePlayer.setMessageId(_vmail.getMessageId());
		// Set without firing an event; initMultipartMessage replaces it with the player's own
		// status before loading.
		_sessionStatus = MessagePlayerEventType.DEVICE_READY;// updated again when parts are ready for load..

		_vmail.resetDownloadStatus();
		// Test buffering state...
		if (!_vmail.isAudioFileAvailable()) {
			// start buffering now.
			final boolean bufferingStarted = startBuffering(blocking);
			// startBuffering returns true when a re-download was requested; the method then skips
			// to the final return false and waits for the download callback.
			if (!bufferingStarted) {
				// startBuffering also returns false when the audio became available in the
				// meantime, so this branch loads the parts directly instead of reporting an error.
				if (_vmail.isAudioFileAvailable()) {
					logger.warn("Message finished downloading while we were trying to setup buffering");

					try {
						final boolean inited = initMultipartMessage();
						if (inited) {
							return true;
						}
						logger.warn("Initialization of message parts failed");
						return inited;
					}
					catch (final Exception ex) {
						logger.error("Setting session status = ERROR due to Message Player Init failed: " + ex, ex);

						_sessionStatus = MessagePlayerEventType.ERROR;
						fireOnMessagePlayerEvent(MessagePlayerEventType.ERROR, MessagePlayerEventReason.ERROR);
						return false;
					}


				} else {
					// Reached when the re-download could not be requested; for a rejected request
					// startBuffering has already fired its own error.
					logger.warn("Setting session status = ERROR due to voicemail audio faile not available.");

					_sessionStatus = MessagePlayerEventType.ERROR;
					fireOnMessagePlayerEvent(MessagePlayerEventType.ERROR, MessagePlayerEventReason.ERROR);
				}

			}

			return false;
		}

		// proceed to configure the Player
		try {
			// The audio is already local, so the parts are loaded at once; exceptions from
			// building part streams land in the catch below and become an ERROR event.
			final boolean inited = initMultipartMessage();
			if (inited) {
				return true;
			}
			logger.warn("Initialization of message parts failed");
			return inited;
		}
		catch (final Exception ex) {
			logger.error("Setting session status = ERROR due to Message Player Init failed: " + ex, ex);

			_sessionStatus = MessagePlayerEventType.ERROR;
			fireOnMessagePlayerEvent(MessagePlayerEventType.ERROR, MessagePlayerEventReason.ERROR);
			return false;
		}
	}

	// precursor:
	// (1) _vmail has been set
	// (2) _messagePlayer has been created (with proper factory type)
	private boolean initMultipartMessage() throws Exception
	{
		// Collects the voicemail's parts, checks that all are ready, interleaves the beep and
		// loads the result into the player, returning the load result. Requires _vmail and
		// _messagePlayer to be set. A descriptor download failure or a failed load fires ERROR; an
		// empty part list or a not-ready availability code returns false with no event, leaving
		// the status as it was. Exceptions from opening part streams propagate to the caller.
		PartDescriptor[] parts = null;
		try {
			parts = _vmail.getVMDescriptors();
		}
		catch (final VoicemailDownloadException vDEx) {
			logger.warn("Setting session status = ERROR due to VoicemailDownlaodException", vDEx);

			_sessionStatus = MessagePlayerEventType.ERROR;
			fireOnMessagePlayerEvent(_sessionStatus, MessagePlayerEventReason.ERROR);
			return false;
		}

		if (parts == null || parts.length < 1) {
			return false;
		}

		// verify all files are available or re-downloaded
		int partsAvailable = _vmail.isAudioPartAvailable();
		if (partsAvailable > 0) {
			logger.error("Message, id=" + getMessageId() + "Buffering required - One or more Part requires buffering - availability code: " + partsAvailable);
			return false;
		}
		else if (partsAvailable < 0) {
			logger.error("Message, id=" + getMessageId() + " Buffering state unknown - Failed to check buffering state - availability code: " + partsAvailable);
			return false;
		}

		// insert the beep between the audio parts
		int numOfParts = parts.length;
		// The beep is used only when its descriptor exists and is cached; n parts then need 2n-1
		// slots, so 3 parts give 5, and a single part gets 1 slot and no beep.
		PartDescriptor beepPart = PlayerResources.getVoiceMailBeepPartDescriptor();
		if (beepPart == null || !beepPart.isCached()) {
			beepPart = null;
		}
		else {
			numOfParts += (numOfParts - 1);
		}

		// Add 'beep' to end of each part (except final, obviously)
		PartDescriptor[] playbackPartDescriptors = new PartDescriptor[numOfParts];
		{
			// i walks the output and j the input parts; with a beep, the extra ++i moves to the
			// next slot. Trace for 3 parts and 5 slots: i=0 takes p0, i=1 the beep, i=2 p1, i=3
			// the beep, i=4 p2, then ++i reaches 5 so no trailing beep is added. Without a beep
			// the short-circuit skips the ++i, so i and j stay equal and the parts are copied as
			// they are.
			for (int i = 0, j = 0; i < numOfParts; i++, j++) {
				playbackPartDescriptors[i] = parts[j];

				if (beepPart != null && ++i < numOfParts) {
					playbackPartDescriptors[i] = beepPart;
				}
			}// for
		}// local

		// plain local files are passed by name, secure/encrypted parts or stream players get streams
		if (!_streamPlayer && !_vmail.isEncrypted() && !_vmail.isSecure()) {
			_partFilenames = initMultipartMessageAsFilenames(playbackPartDescriptors);
		}
		else {
			_partIStreams = initMultipartMessageAsStream(playbackPartDescriptors);
		}

		// Listeners querying the session now see the state the player reports before load rather
		// than the DEVICE_READY set in openForReview.
		_sessionStatus = _messagePlayer.getStatus();// updates status to MessagePlayer state - e.g. DEVICE_READY
		logger.info("MessagePlayer for message, id=" + getMessageId() + " pre-load - Session status: " + _sessionStatus);

		boolean loaded = false;
		// Streams take precedence when both arrays are set; if neither is set, loaded stays false
		// and the ERROR path below runs.
		if (_partIStreams != null) {
			loaded = _messagePlayer.load(_partIStreams);
		}
		else if (_partFilenames != null) {
			loaded = _messagePlayer.load(_partFilenames);
		}
		if (!loaded) {
			logger.warn("MessagePlayer for message, id=" + getMessageId() + " Stream Load Failed - MessagePlayer Status: " + _messagePlayer.getStatus());

			_sessionStatus = MessagePlayerEventType.ERROR;
			fireOnMessagePlayerEvent(MessagePlayerEventType.ERROR, MessagePlayerEventReason.ERROR);
		}
		return loaded;
	}

	/**
	 * Maps each descriptor to its filename in order, beep slots included; the names are not
	 * checked for null or existence, so the player receives them as given. A null or empty array
	 * yields null.
	 */
	private String[] initMultipartMessageAsFilenames(PartDescriptor[] parts) throws Exception
	{
		if (parts == null || parts.length == 0) {
			return null;
		}

		final int size = parts.length;
		final String[] filenames = new String[size];
		for (int i = 0; i < size; i++) {
			filenames[i] = parts[i].getFilename();
		}

		return filenames;
	}

	/**
	 * Opens one stream per descriptor through getPartSourceStream, keeping the playback order. Any
	 * part without a source aborts the whole array with an exception naming its id and status
	 * code.
	 */
	private InputStream[] initMultipartMessageAsStream(PartDescriptor[] parts) throws Exception
	{
		if (parts == null || parts.length == 0) {
			return null;
		}

		final int size = parts.length;
		final InputStream[] streams = new InputStream[size];
		for (int i = 0; i < size; i++) {
			final InputStream partStream = getPartSourceStream(parts[i], i);
			if (partStream == null) {
				throw new Exception("No part data - Needs buffering: " + parts[i].getId() + ", Status: " + parts[i].getStatusCode());
			}

			streams[i] = partStream;
		}

		return streams;
	}

	/**
	 * Chooses a source in the fixed order listed below: a ready stream first, then the in-memory
	 * wave bytes, then the local file name, which is tried only when the part is neither secure
	 * nor encrypted. A missing descriptor or no source returns null; an empty file name or an
	 * unknown source type throws, and a file that cannot be opened becomes an
	 * IllegalStateException carrying the path and the original message.
	 */
	private InputStream getPartSourceStream(PartDescriptor partDesc, int index) throws Exception
	{
		if (partDesc == null) {
			logger.error("- out - Missing required argument[PartDescriptor]");
			return null;
		}

		// there are 3 possible 'sources' in which to obtain the IStream:
		// (1) the stream known by the part at the time used
		// (2) the wave byte array
		// (3) the local file (not for secure or encrypted parts)

		Object partSrc = partDesc.getInputStream();
		if (partSrc == null) {
			partSrc = partDesc.getWaveFileData();
			if (partSrc == null && !partDesc.isSecure() && !partDesc.isEncrypted()) {
				partSrc = partDesc.getFilename();// can't use filename if part is secured or encrypted
			}
		}

		if (partSrc == null) {
			logger.error("- out - Missing valid Part Source for part[" + index + "]: " + partDesc.getId());
			return null;
		}

		InputStream partStream = null;
		if (partSrc instanceof InputStream) {
			logger.info("Message, id=" + getMessageId() + " Part[" + index + "] Source is Input Stream");
			partStream = (InputStream) partSrc;
		}
		else if (partSrc instanceof byte[]) {
			logger.info("Message, id=" + getMessageId() + " Part[" + index + "] Source is Wave Data");
			// ByteArrayInputStream wraps the array without copying it.
			partStream = new ByteArrayInputStream((byte[]) partSrc);
		}
		else if (partSrc instanceof String && ((String) partSrc).length() > 0) {
			logger.info("Message, id=" + getMessageId() + " Part[" + index + "] Source is Filename:" + partSrc);
			try {
				partStream = new FileInputStream((String) partSrc);
			}
			catch (final Exception ex) {
				// occurs if file is missing, etc.
				throw new IllegalStateException("Failed to obtain a stream on file: " + partSrc + " for message, id=" + getMessageId() + " - Exception: " + ex.getMessage());
			}
		}
		else {
			logger.error("Message, id=" + getMessageId() + " Part[" + index + "] Can't figure out a source - Class: " + partSrc.getClass().getName() + ", Value: " + partSrc);
			throw new Exception("Message, id=" + getMessageId() + " Invalid Part source type or state - partId: " + partDesc.getId() + ", Status: " + partDesc.getStatusCode() + ", Class: " + partSrc.getClass().getName() + ", Value: " + partSrc);
		}

		return partStream;
	}

	/**
	 * Requests a re-download of the voicemail's audio after registering the session for download
	 * events, and returns true only when that request is accepted. It returns false without any
	 * event when the voicemail or player is missing or the audio is already available;
	 * openForReview uses the last case to load the parts directly.
	 */
	private boolean startBuffering(boolean blocking)
	{
		if (_vmail == null) {
			return false;
		}

		if (_messagePlayer == null) {
			return false;
		}

		if (_vmail.isAudioFileAvailable()) {
			return false;
		}

		final String displayName = _vmail.getSenderDisplayName();

		// log why the voicemail cannot be played right away
		final int whatIsGoingOn = _vmail.isAudioPartAvailable();
		// The availability code only selects a log message here; every value, zero included, goes
		// on to the re-download request below.
		if (whatIsGoingOn > 1)// TWO,THREE, etc.
		{
			if (_vmail.isSecure() == false) {
				logger.warn(new StringBuilder().append("Unable to play voicemail for message, id=").append(this.getMessageId()).append(" from \"").append(displayName).append("\".\n")
						.append("The voicemail file was unexpectedly missing from your local machine, and will need to be re-downloaded.")
						.append("The voicemail should be available again shortly. [PStat: ").append(whatIsGoingOn).append("]").toString());
			}
			else {
				logger.warn(new StringBuilder().append("Unable to play voicemail for message, id=").append(this.getMessageId()).append(" from \"").append(displayName).append("\".\n")
						.append("The voicemail is secure will need to be downloaded.")
						.append("The voicemail should be available again shortly. [PStat: ").append(whatIsGoingOn).append("]").toString());
			}
		}
		else if (whatIsGoingOn == 1)// ONE
		{
			logger.warn(new StringBuilder().append("Unable to play voicemail for message, id=").append(this.getMessageId()).append(" from \"").append(displayName).append("\".\n")
					.append("The voicemail is encrypted, and will need to be decrypted.  ")
					.append("The voicemail should be available again shortly. [PStat: ").append(whatIsGoingOn).append("]").toString());
		}
		else if (whatIsGoingOn < 0)// NEGATIVE
		{
			logger.warn(new StringBuilder().append("Unable to play voicemail for message, id=").append(this.getMessageId()).append(" from \"").append(displayName).append("\".\n")
					.append("The voicemail file was unexpectedly missing from your local machine, and will need to be re-downloaded.  ")
					.append("The voicemail should be available again shortly. [PStat: ").append(whatIsGoingOn).append("]").toString());
		}

		// ----------------------------------------------------------------------------------------
		// before issuing a buffering call, register for buffering completed events.
		// ----------------------------------------------------------------------------------------
		_sessionStatus = MessagePlayerEventType.BUFFERING;
		fireOnMessagePlayerEvent(MessagePlayerEventType.BUFFERING, null);

		// Registering before the request means a download that completes quickly still reaches
		// handleVoicemailDownloadStatusChange.
		_vmail.addListener(this);

		// ----------------------------------------------------------------------------------------
		// request a re-download of the voicemail content
		// ----------------------------------------------------------------------------------------
		String error = null;
		// Zero means the re-download request was accepted; any other value is a failure code
		// mapped below.
		int failureReason = _vmail.reDownloadContentOfVoicemail();
		if (failureReason != 0) {
			_sessionStatus = MessagePlayerEventType.ERROR;

			CoreExceptionErrorCode coreErrorCode = CoreExceptionErrorCode.MessagePlayerBufferingFailed;
			String message = null;
			// Cases 1 to 3 and 5 to 10 fall through: each sets the message only if none is set
			// yet, and control ends in case 10, which switches the code to
			// MessagePlayerBufferingDecrypt. For example, 5 gives the System Busy text with the
			// decrypt code. Any other value, such as 4, takes the default generic message and
			// keeps MessagePlayerBufferingFailed.
			switch (failureReason) {
			case 1:
				if (message == null)
					message = "VoiceMail Buffering Failed - Secure Message Access Denied";
			case 2:
				if (message == null)
					message = "VoiceMail Buffering Failed - Secure Message Access Not Supported [service]";
			case 3:
				if (message == null)
					message = "VoiceMail Buffering Failed - Secure Message Access Not Supported [platform]";
			case 5:
				if (message == null)
					message = "VoiceMail Buffering Failed - Secure Message System Busy";
			case 6:
				if (message == null)
					message = "VoiceMail Buffering Failed - Secure Message Key Is Expired";
			case 7:
				if (message == null)
					message = "VoiceMail Buffering Failed - Secure Message Access Rejected";
			case 8:
				if (message == null)
					message = "VoiceMail Buffering Failed - Secure Message System Bad Configuration";
			case 9:
				if (message == null)
					message = "VoiceMail Buffering Failed - Secure Message Decrypt Failed";
			case 10: {
				if (message == null)
					message = "VoiceMail Buffering Failed - Secure Message Max Retry Reached";
				coreErrorCode = CoreExceptionErrorCode.MessagePlayerBufferingDecrypt;
				break;
			}
			default:
				message = "VoiceMail Buffering Failed - MessageId: " + _vmail.getMessageId();
			}

			error = new String("Failed - to init re-download for message, id=" + getMessageId() + " due to: " + failureReason);
			logger.error("Buffering - " + error);

			// be a good native citizen...
			_vmail.removeListener(this);

			// The error carries the message id, session id and owner client id; _errorCode is not
			// set here, so reOpen accepts this session on its ERROR status alone.
			final MessagePlayerErrorException mpEEx = new MessagePlayerErrorException(coreErrorCode, message);
			mpEEx.getDetails().put(CoreExceptionDetailKey.VoiceMessageID, getMessageId());
			mpEEx.getDetails().put(CoreExceptionDetailKey.ConversationID, getSessionId());
			mpEEx.getDetails().put(CoreExceptionDetailKey.ClientID, getOwnerId().convertClientIDToString());
			fireOnMessagePlayerError(mpEEx);
			fireOnMessagePlayerEvent(this._sessionStatus, MessagePlayerEventReason.ERROR);
			return false;
		}

		return true;
	}

	/**
	 * Capability changes reported by the player are ignored.
	 */
	@Override
	public void onCapabilitiesChanged(MessagePlayer player, List<MessagePlayerCapabilities> caps)
	{
	}

	/**
	 * Mirrors player state into the session, forwards every event to the session listeners and
	 * runs a pending play. Only DEVICE_READY, PLAYBACK_READY and CLOSED change the session status,
	 * and never once the session is CLOSED or ERROR, so a late player event cannot revive a
	 * finished session. The pending play runs after listeners hear PLAYBACK_READY, and the flag is
	 * cleared first so it runs once.
	 */
	@Override
	public void onMessagePlayerEvent(MessagePlayer player, MessagePlayerEventType event, MessagePlayerEventReason reason)
	{
		logger.info("MessagePlayerEvent for message, id=" + this.getMessageId() + "- MessagePlayerSession Status: " + this.getStatus() + ", MessagePlayer Status: " + player.getStatus() + ", Event: " + event + ", Reason: " + reason + ", Status: " + this._sessionStatus);

		// track the session state according to the player state
		switch (event) {
		case DEVICE_READY:
		case PLAYBACK_READY:
		case CLOSED: {
			if (!_sessionStatus.equals(MessagePlayerEventType.CLOSED) && !_sessionStatus.equals(MessagePlayerEventType.ERROR)) {
				// one more safety check - prevents elements where the session closed early on vs. the player
				// triggering after a long timeOut or somesuch
				_sessionStatus = event;
			}
			break;
		}
		default:
			break;
		}

		fireOnMessagePlayerEvent(event, reason);

		if (event == MessagePlayerEventType.PLAYBACK_READY) {
			if (_isPendingPlay) {
				if (logger.isDebugEnabled()) {
					logger.debug("Event type = PLAYBACK_READY and there is a pending PLAY request.  Execute it now.");
				}

				_isPendingPlay = false;
				_messagePlayer.play();
			}
		}
	}

	/**
	 * Adds the message id, session id and owner client id to the player's exception in place, then
	 * passes that same object on to the session listeners.
	 */
	@Override
	public void onMessagePlayerError(MessagePlayer player, CoreException coreException)
	{
		logger.info("MessagePlayerError for message, id=" + this.getMessageId() + "- MessagePlayerSession Status: " + this.getStatus() + ", MessagePlayer Status: " + player.getStatus() + ", CoreException: " + coreException);

		// auto-augment
		coreException.getDetails().put(CoreExceptionDetailKey.VoiceMessageID, getMessageId());
		coreException.getDetails().put(CoreExceptionDetailKey.ConversationID, getSessionId());
		coreException.getDetails().put(CoreExceptionDetailKey.ClientID, getOwnerId().convertClientIDToString());

		fireOnMessagePlayerError(coreException);
	}

	@Override
	public void handleVoicemailAdd(Voicemail vm)
	{
		// no-op
	}

	/**
	 * Receives download status changes while startBuffering's registration is in place; events for
	 * other voicemails are filtered out by message id, and all are ignored once the session is
	 * CLOSED. When the audio has become available the parts are loaded into the player; otherwise
	 * newStatus 8 is treated as a failure, 2 and 4 as progress logged with what remains, and 0 and
	 * 1 are only logged.
	 */
	@Override
	public void handleVoicemailDownloadStatusChange(Voicemail vm, int oldStatus, int newStatus)
	{
		if (logger.isDebugEnabled()) {
			logger.debug("- in - Voicemail Id: " + (vm == null ? "-NA-" : vm.getId()) + ", OldStatus: " + oldStatus + ", NewStatus: " + newStatus + " Session Status: " + _sessionStatus);
		}

		if (_sessionStatus == MessagePlayerEventType.CLOSED) {
			// the session is closing, just keep it from getting buffered
			return;
		}

		if (_vmail == null) {
			// paranoia check
			return;
		}
		if (!_vmail.getMessageId().equals(vm.getId())) {
			// not our buffer - ignore
			return;
		}

		if (_vmail.isAudioFileAvailable()) {
			// buffering completed - load the parts into the player
			try {
				// Failures that initMultipartMessage reports itself, such as a descriptor or load
				// error, fire their own events; only exceptions reach the catch below.
				initMultipartMessage();
			}
			catch (final Exception ex) {
				logger.error("Setting session status = ERROR due to failure to init message player - buffering completed.");

				_sessionStatus = MessagePlayerEventType.ERROR;
				final MessagePlayerErrorException mpEEx = new MessagePlayerErrorException(CoreExceptionErrorCode.MessagePlayerBufferingFailed, "Voicemail Buffered init Failed", ex);
				mpEEx.getDetails().put(CoreExceptionDetailKey.VoiceMessageID, getMessageId());
				mpEEx.getDetails().put(CoreExceptionDetailKey.ConversationID, getSessionId());
				mpEEx.getDetails().put(CoreExceptionDetailKey.ClientID, getOwnerId().convertClientIDToString());
				fireOnMessagePlayerError(mpEEx);
				fireOnMessagePlayerEvent(_sessionStatus, MessagePlayerEventReason.ERROR);
			}
		}
		else {
			switch (newStatus) {
			case 8: {
				// A failed download: the error code and reason text are derived from the part
				// status codes, and _errorCode is kept so reOpen can decide whether to retry.
				logger.error("Voicemail Buffering error event - VMID: " + _vmail.getMessageId() + ", OldStatus: " + oldStatus + ", NewStatus: " + newStatus);

				// set error state
				_sessionStatus = MessagePlayerEventType.ERROR;
				_errorCode = this.getDownloadFailureErrorCode(vm);
				logger.info("Setting session status = ERROR and error code = " + this._errorCode);

				// error released to app (if registered)
				final MessagePlayerErrorException mpEEx = new MessagePlayerErrorException(CoreExceptionErrorCode.MessagePlayerBufferingFailed, "Voicemail Buffering action Failed");
				mpEEx.getDetails().put(CoreExceptionDetailKey.VoiceMessageID, getMessageId());
				mpEEx.getDetails().put(CoreExceptionDetailKey.ConversationID, getSessionId());
				mpEEx.getDetails().put(CoreExceptionDetailKey.ClientID, getOwnerId().convertClientIDToString());

				String downloadFailureReason = this.getDownloadFailureReason(vm);
				if (downloadFailureReason != null) {
					mpEEx.getDetails().put(CoreExceptionDetailKey.ReasonText, downloadFailureReason);
				}
				fireOnMessagePlayerError(mpEEx);
				fireOnMessagePlayerEvent(_sessionStatus, MessagePlayerEventReason.ERROR);
				break;
			}
			case 2:
			case 4: {
				if (logger.isInfoEnabled()) {
					logger.info("Voicemail Buffering progress event - VMID: " + _vmail.getMessageId() + ", OldStatus: " + oldStatus + ", NewStatus: " + newStatus);
				}

				// Uses the same availability codes as initMultipartMessage: 2 or 3 still need a
				// download, 3 also a decrypt, and 1 only a decrypt.
				final int whatMoreIsNeeded = _vmail.isAudioPartAvailable();
				if (whatMoreIsNeeded == 2 || whatMoreIsNeeded == 3) {
					logger.debug("Voicemail Buffering progess event - VMID: " + _vmail.getMessageId() + ", Still need to perform " + (whatMoreIsNeeded == 3 ? "Download AND Decrypt" : "Download"));
				}
				else if (whatMoreIsNeeded == 1) {
					logger.debug("Voicemail Buffering progess event - VMID: " + _vmail.getMessageId() + ", Still need to perform Decrypt");
				}
				else {
					logger.debug("Voicemail Buffering progess event - VMID: " + _vmail.getMessageId() + ", Status cannot be veririfed due to code: " + whatMoreIsNeeded);
				}
				break;
			}
			case 0:
			case 1: {
				if (logger.isInfoEnabled()) {
					logger.info("Voicemail Buffering progress event - VMID: " + _vmail.getMessageId() + ", OldStatus: " + oldStatus + ", NewStatus: " + newStatus);
				}
				break;
			}
			default:
				break;
			}
		}// else

		if (logger.isDebugEnabled()) {
			logger.debug("- out - Voicemail Id: " + (vm == null ? "-NA-" : vm.getId()) + ", OldStatus: " + oldStatus + ", NewStatus: " + newStatus + ", SessionStatus: " + _sessionStatus);
		}
	}

	@Override
	public void handleVoicemailPropertyChanged(Voicemail vm, String property)
	{
		// no-op
	}

	@Override
	public void handleVoicemailRemove(Voicemail vm)
	{
		// no-op
	}

	@Override
	public void handleVoicemailboxClosed()
	{
		// no-op
	}

	@Override
	public void handleVoicemailboxOpened()
	{
		// no-op
	}

	/**
	 * Returns readable text for the first part whose status code is recognized, or "Unknown error"
	 * when there are no parts or no part carries a known code, so the result is never null. Zero
	 * and unrecognized codes are skipped: for codes [0, 5, -2], 0 and 5 are passed over and -2
	 * gives the expired secure message text.
	 */
	private String getDownloadFailureReason(final Voicemail voicemail)
	{
		PartDescriptor[] partDescriptors = null;
		final String messageId = voicemail.getId();
		String failureReason = "Unknown error";

		partDescriptors = voicemail.getPartDescriptors();
		if (partDescriptors == null || partDescriptors.length == 0) {
			// verify we have parts...
			logger.warn("No parts associated with this voicemail, id=" + messageId);
			return failureReason;
		}

		for (int i = 0; i < partDescriptors.length; i++) {
			// Translate status code to string
			final int statusCode = partDescriptors[i].getStatusCode();
			if (statusCode == 0) { // No issues
				continue;
			}
			else if (statusCode == -3) {
				failureReason = "Messaging service unreachable or misconfigured";
				break;
			}
			else if (statusCode == -1) {
				failureReason = "Failed to retrieve message";
				break;
			}
			else if (statusCode == 2) {
				failureReason = "Messaging service busy - retry later.";
				break;
			}
			else if (statusCode == -2) {
				failureReason = "Secure message has expired";
				break;
			}
			else if (statusCode == 3) {
				failureReason = "Error in messaging client";
				break;
			}
		}

		logger.warn("Failure reason = " + failureReason);

		return failureReason;
	}

	/**
	 * Returns MessagePlayerBufferingDecrypt when any part has status code -2 and
	 * MessagePlayerBufferingFailed otherwise, including when there are no parts. Either way the
	 * session status is ERROR when this is used, so reOpen still accepts it.
	 */
	private CoreExceptionErrorCode getDownloadFailureErrorCode(final Voicemail voicemail)
	{
		PartDescriptor[] partDescriptors = null;
		final String messageId = voicemail.getId();
		CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.MessagePlayerBufferingFailed;

		partDescriptors = voicemail.getPartDescriptors();
		if (partDescriptors == null || partDescriptors.length == 0) {
			// verify we have parts...
			logger.warn("No parts associated with this voicemail, id=" + messageId);
			return errorCode;
		}

		for (int i = 0; i < partDescriptors.length; i++) {
			final int statusCode = partDescriptors[i].getStatusCode();
			// status code -2 maps to the decrypt error code
			if (statusCode == -2) {
				errorCode = CoreExceptionErrorCode.MessagePlayerBufferingDecrypt;
				break;
			}
		}

		return errorCode;
	}
}
