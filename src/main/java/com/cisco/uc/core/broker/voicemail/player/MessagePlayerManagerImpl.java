/*
 * Coordinates voicemail playback sessions for several clients: it works out which playback devices
 * are usable, creates and tracks sessions per ClientID, and forwards play, pause, stop, skip and
 * volume requests to each session's MessagePlayer. Audio, phone, VMWS and config services are
 * attached through setters and must be present before init, which reads volumes, loads the
 * voicemail configuration, picks a MessagePlayerFactory and computes the support flags that gate
 * opening. Two maps hold the shared state: every opened session per client in open order, and the
 * one active session per client; making a different session active closes the previous one's
 * player. Session callbacks come back through the listener methods and are relayed to registered
 * listeners, while opening and volume notifications run on a static executor shared by all
 * instances.
 */
package com.cisco.uc.core.broker.voicemail.player;

import com.cisco.uc.core.broker.audio.AudioServiceCore;
import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.phone.PhoneServiceCore;
import com.cisco.uc.core.broker.vmws.VmwsServiceCore;
import com.cisco.uc.core.broker.voicemail.VoiceMailCore;
import com.cisco.uc.core.common.CSFThreadFactory;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.voicemail.player.MessagePlayerErrorException;
import com.cisco.uc.core.common.voicemail.player.MessagePlayer;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventReason;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventType;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerSession;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerSessionListener;
import com.cisco.uc.core.provider.common.voicemail.config.VoicemailConfiguration;
import com.cisco.uc.core.provider.common.voicemail.player.config.MessagePlayerConfiguration;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

import org.apache.log4j.Logger;

/**
 * The Message Player Manager handle the management of the MessagePlayer related events for several Message Player instances<br>
 * <br>
 * It manages sessions for MessagePlayers <br>
 * It also acts as a facade for Services like Audio, Phone and VMWS<br>
 */
public class MessagePlayerManagerImpl implements MessagePlayerManager, MessagePlayerSessionListener {

	/**
	 * The logger takes the interface's simple name, so log lines from this implementation appear
	 * under MessagePlayerManager.
	 */
	private final static Logger _log = Logger.getLogger(MessagePlayerManager.class.getSimpleName());

    // TODO - check service refs!
    // Remove if not needed ...
	private MessagePlayerFactory _factory;
    /**
     * Service references are filled by the setters; each setter keeps the first non-null value it
     * receives and ignores every later call.
     */
    private VmwsServiceCore _vmwsServiceCore;
    private PhoneServiceCore _phoneServiceCore;
    /**
     * Needed by init for the default and current output volume and by updateSupportFlags to detect
     * a local output device; getDefaultVolume falls back to the class constant while it is null.
     */
    private AudioServiceCore _audioServiceCore;
    /**
     * Only read when the voicemail configuration is first built in getVMConfig, so it has to be
     * set before init to have any effect.
     */
    private ConfigServiceCore _configService;
    private CDSConfigData _cdsConfigData;
    /**
     * Built lazily by getVMConfig or replaced by updateConfiguration; each new session receives
     * the reference held at the moment it is created, so a later replacement reaches only sessions
     * created afterwards.
     */
    private VoicemailConfiguration _vmConfig;

    /**
     * The support flags stay false until init runs updateSupportFlags, which happens only when the
     * audio, phone and VMWS services are all attached; the open methods test the first two.
     */
    boolean _supportReview;		// Support Playback
    boolean _supportRecord;		// Support Recording
    boolean _supportDeviceLocal;
    boolean _supportDeviceTRaP;
    boolean _supportDeviceReverseTRaP;

	boolean _isInited;

    long _skipInterval;

    /**
     * Holds at most one active session per client; closeMessagePlayer and a switch to null leave
     * the key mapped to null instead of removing it, so a null from get covers both the missing
     * and the cleared case.
     */
    Map<ClientID, MessagePlayerSession> _activeMPSessions; // <ClientID, MessagePlayerSession>
    /**
     * Every session opened for a client, in the order added; the lookup helpers scan it front to
     * back and return the first match, and switchActiveMPSessionForClientID refuses any session
     * not in this list.
     */
    Map<ClientID, List<MessagePlayerSession>> _openedMPSessions; // <ClientID, List<MessagePlayerSession>>

    MessagePlayerSession _activeMPSession;
    /**
     * Outside listeners in registration order; addMessagePlayerSessionListener ignores null and
     * duplicates, and each event method relays to every entry.
     */
    List<MessagePlayerSessionListener> _sessionListeners;
    /**
     * Holds the global volume shared by all sessions; play copies it into a player before
     * starting, and the client-level setVolume updates it.
     */
    MessagePlayerConfiguration _mpConfiguration;

    /**
     * Starts with no services, every support flag false and empty maps; the setters and then init
     * must run before any session can be opened.
     */
    public MessagePlayerManagerImpl() {
    	if (_log.isDebugEnabled()) {
    		_log.debug("MessagePlayerManagerImpl<init>");
    	}

    	_factory = null;

        // Services
        _vmwsServiceCore = null;
        _phoneServiceCore = null;
        _audioServiceCore = null;

        _configService = null;
        _cdsConfigData = null;
        _vmConfig = null;

        // Updated during init
        _supportReview = false;
        _supportRecord = false;
        _supportDeviceLocal = false;
        _supportDeviceTRaP = false;
        _supportDeviceReverseTRaP = false;

    	_isInited = false;

		_skipInterval = 1000L;

	    _activeMPSession = null;
        _activeMPSessions = new HashMap<ClientID, MessagePlayerSession>();
        _openedMPSessions = new HashMap<ClientID, List<MessagePlayerSession>>();
        _sessionListeners = new LinkedList<MessagePlayerSessionListener>();

        // Configuration
        _mpConfiguration = new MessagePlayerConfiguration();
    }

    // TODO - check service refs!
    // Remove if not needed ...

    public void setMessagePlayerFactoryManager(MessagePlayerFactoryManager mpfmgr) {
    }

    /**
     * Runs once; a second call only logs. It depends on the setters having run first: without the
     * audio service the volumes keep their configuration defaults, and if any of the audio, phone
     * or VMWS services is missing the support flags stay false, so every open request is rejected.
     * The flag stays true afterwards, so services attached later are not picked up by calling init
     * again.
     */
    public void init() {
       if(_isInited) {
           _log.info("- out - Already Inited");

            return;
        }

        // Records whether all three services were attached; only then are the support flags
        // computed.
        boolean updateFlags = true;

        // Both the default and the current output volume for the voicemail client are copied into
        // the shared configuration; the current one becomes the global volume that play later
        // applies to players.
        if(_audioServiceCore != null) {
            int volumeValue = _audioServiceCore.getDefaultOutputVolume(ClientID.VOICE_MAIL_SERVICE_CLIENTID);

            _mpConfiguration.setDefaultVolume(volumeValue);

            volumeValue = _audioServiceCore.getCurrentOutputVolume(ClientID.VOICE_MAIL_SERVICE_CLIENTID);

            _mpConfiguration.setVolume(volumeValue);
        }
        else {
            updateFlags = false;
        }

        if(_phoneServiceCore == null) {
            updateFlags = false;
        }

        if(_vmwsServiceCore == null) {
            updateFlags = false;
        }

        // The voicemail configuration must exist before the factory is chosen, because the player
        // type is read from it.
        getVMConfig();

        // A factory is chosen only once; the type is null when no configuration exists, and the
        // choice is then left to MessagePlayerFactoryManager.
        if(_factory == null) {
            String messagePlayerType = null;

            if(_vmConfig != null) {
                messagePlayerType = _vmConfig.getMessagePlayerType();
            }

            _factory = MessagePlayerFactoryManager.getMessagePlayerFactory(messagePlayerType);
        }

        // Flags are computed after the factory is chosen because updateSupportFlags asks the
        // factory which player types exist.
        if(updateFlags) {
            updateSupportFlags();
        }

       _isInited = true;
    }

    /**
     * Resets the fields to false, computes candidates in local variables and writes the fields
     * only at the end. A device counts only when its service precondition holds and the factory
     * also reports a review player for the matching type string; review is supported when any
     * device counts, and record when a phone-based device counts and the factory supports
     * recording on either phone type string.
     */
    private void updateSupportFlags() {
        _supportReview = false;
        _supportRecord = false;
        _supportDeviceLocal = false;
        _supportDeviceTRaP = false;
        _supportDeviceReverseTRaP = false;

        boolean supportReview = false;
        boolean supportRecord = false;
        boolean supportDeviceLocal = false;
        boolean supportDeviceTRaP = false;
        boolean supportDeviceReverseTRaP = false;

        // Local Audio Output
        if((_audioServiceCore != null) && (_audioServiceCore.getAudioOutputDevice(ClientID.ANY_SERVICE_CLIENTID) != null)) {
            supportDeviceLocal = true;
        }

        // Remote Client TRaP Audio Output
        if( (_phoneServiceCore != null) && (_vmwsServiceCore != null) && (_vmwsServiceCore.isVmwsSupported() == 602) ) {
            supportDeviceReverseTRaP = true;
            supportDeviceTRaP = false;
        }

        if(_factory != null) {
            if(_log.isInfoEnabled()) {
                _log.info("- Factory inUse: " + _factory.getClass());
            }

            // Review Support
            if(supportDeviceLocal) {
                supportDeviceLocal = _factory.isMessagePlayerForReviewSupported("device-local");
            }

            if(supportDeviceTRaP) {
                supportDeviceTRaP = _factory.isMessagePlayerForReviewSupported("device-phone-vms-calls");
            }

            if(supportDeviceReverseTRaP) {
                supportDeviceReverseTRaP = _factory.isMessagePlayerForReviewSupported("device-phone-calls-vms");
            }

            // For example, local false and reverse TRaP true gives review true; record is then
            // true if the factory reports recording for either phone type string, whichever one
            // the device matched.
            if( supportDeviceLocal || supportDeviceTRaP || supportDeviceReverseTRaP ) {
                supportReview = true;
            }

            // Record Support
            if( (supportDeviceTRaP || supportDeviceReverseTRaP) &&
                (_factory.isMessagePlayerForRecordSupported("device-phone-calls-vms") ||
                 _factory.isMessagePlayerForRecordSupported("device-phone-vms-calls"))) {
                supportRecord = true;
            }
        }

        // -----------------------------------------------------------------------------

        // Review Support
        _supportReview = supportReview;

        // Record Support
        _supportRecord = supportRecord;

        // -----------------------------------------------------------------------------

        // Set Support
        _supportDeviceLocal = supportDeviceLocal;
        _supportDeviceTRaP = supportDeviceTRaP;
        _supportDeviceReverseTRaP = supportDeviceReverseTRaP;
    }

    /**
     * Synchronized, and like the other service setters it keeps the first non-null value: once a
     * service is attached, later calls, including ones passing null, change nothing.
     */
    public synchronized void setAudioService(AudioServiceCore audioService) {
        if(_audioServiceCore == null) {
            _audioServiceCore = audioService;
        }
    }

    public synchronized void setPhoneService(PhoneServiceCore phoneService) {
        if(_phoneServiceCore == null) {
            _phoneServiceCore = phoneService;
        }
    }

    public synchronized void setVmwsService(VmwsServiceCore vmwsService) {
        if(_vmwsServiceCore == null) {
            _vmwsServiceCore = vmwsService;
        }
    }

	/**
	 * Unlike the other service setters this one is not synchronized; it also keeps only the first
	 * non-null value.
	 */
	public final void setConfigService(ConfigServiceCore configService)
    {
		 _log.debug("Setting the Config Service object onto Message Player Manager");

		 if( _configService == null )
		 {
			 _configService = configService;
		 } // if
	}

	/**
	 * Null is ignored and a listener already present is not added twice, so each listener receives
	 * each relayed event once.
	 */
	@Override
    public void addMessagePlayerSessionListener(MessagePlayerSessionListener listener) {
    	if(listener == null) {
    		return;
    	}

    	if(!_sessionListeners.contains(listener)) {
    		_sessionListeners.add(listener);
    	}
    }

    @Override
    public void removeMessagePlayerSessionListener(MessagePlayerSessionListener listener) {
    	if(listener == null) {
    		return;
    	}

    	_sessionListeners.remove(listener);
    }

    /**
     * Reflects the value computed at init; it stays false before init or when any required service
     * was missing.
     */
    @Override
    public boolean isReviewMessagePlayerSupported() {
        return _supportReview;
    }

    /**
     * Asks the factory directly about one player type, without the service checks built into the
     * no-argument form; false before a factory is chosen.
     */
    @Override
    public boolean isReviewMessagePlayerSupported(String type) {
        if(_factory != null) {
            return _factory.isMessagePlayerForReviewSupported(type);
        }

        return false;
    }

    @Override
    public boolean isRecordMessagePlayerSupported() {
        return _supportRecord;
    }

    @Override
    public boolean isRecordMessagePlayerSupported(String type) {
        if(_factory != null) {
            return _factory.isMessagePlayerForRecordSupported(type);
        }

        return false;
    }

    @Override
    public int getDefaultSpeed() {
        return MessagePlayerConfiguration.DEFAULT_SPEED_LEVEL;
    }

    /**
     * The configured default, taken from the audio service at init, is used only after init has
     * run with an audio service; otherwise the class constant is returned.
     */
    @Override
    public int getDefaultVolume() {
        if(_isInited  && (_audioServiceCore != null) && (_mpConfiguration != null)) {
            return _mpConfiguration.getDefaultVolume();
        }
        else {
            return MessagePlayerConfiguration.DEFAULT_VOLUME_LEVEL;
        }
    }

    @Override
    public int getSpeed(ClientID clientId, String sessionId) throws MessagePlayerErrorException {
        checkAndGetMessagePlayerSessionById(clientId, sessionId);

        // Default Speed for Playback
        throw new UnsupportedOperationException("Operation not supported: getSpeed");
    }

    /**
     * Returns the global volume kept in the configuration, the same for every session of the
     * client; clientId is used only for the null check.
     */
    @Override
    public int  getVolume(ClientID clientId) throws MessagePlayerErrorException {
        if(clientId == null) {
            _log.error("Missing required argument: clientId");

            throw new IllegalArgumentException("Missing required argument: clientId");
        }

        return _mpConfiguration.getVolume();
    }

    /**
     * Reads the volume from the session's own player, which can differ from the global volume
     * until play or setVolume aligns them, and passes it through
     * MessagePlayerConfiguration.checkVolume before returning.
     */
    @Override
    public int getVolume(ClientID clientId, String sessionId) throws MessagePlayerErrorException {
        _log.info("ClientId: " + clientId + ", SessionId: " + sessionId);

        // Get Associated MessagePlayer or thrown Illegal State Exception
        MessagePlayer mPlayer = checkAndGetMessagePlayerForSession(clientId, sessionId);

        if(mPlayer == null) {
            //--- Invalid State: Throw Exception ---//

            String message = "Invalid MessagePlayerSession state: Missing MessagePlayer";

            _log.error(message);

            Map<CoreExceptionDetailKey, String> details = new HashMap<CoreExceptionDetailKey, String>();
            details.put(CoreExceptionDetailKey.ClientID, clientId.convertClientIDToString());
            details.put(CoreExceptionDetailKey.ConversationID, sessionId);
            details.put(CoreExceptionDetailKey.ReasonText, message);

            throw new MessagePlayerErrorException(CoreExceptionErrorCode.MessagePlayerGetVolumeFailed, message, details);
        }

        int volume = MessagePlayerConfiguration.checkVolume(mPlayer.getVolume());

        _log.info("ClientId: " + clientId + ", SessionId: " + sessionId + ", Volume: " + volume);

        return volume;
    };

    @Override
    public String openMessagePlayerForRecord(ClientID clientId) throws MessagePlayerErrorException {
        if(!isRecordMessagePlayerSupported()) {
            _log.error("Operation not supported: no players available");

            throw new UnsupportedOperationException("Operation not supported: openMessagePlayerForRecord");
        }
        
        if(clientId == null) {
            _log.error("Missing required argument: clientId");

            throw new IllegalArgumentException("Missing required argument: clientId");
        }

        throw new UnsupportedOperationException("Operation not supported: openMessagePlayerForRecord");
    }

    /**
     * Validates support and arguments outside the lock, then under the manager lock either reuses
     * an opened session for the same message id or creates a new one, records it as opened and
     * active, and queues the asynchronous open. The session id is returned before the player is
     * opened; the CREATED event and the outcome of the open arrive later.
     */
    @Override
    public String openMessagePlayerForReview(ClientID clientId, VoiceMailCore vmail) throws MessagePlayerErrorException {
        // Unlike the record path, missing support is reported as a MessagePlayerErrorException
        // with MessagePlayerDeviceNotAvailable rather than UnsupportedOperationException.
        if(!isReviewMessagePlayerSupported()) {
            _log.error("Operation not supported: no players available");

            throw new MessagePlayerErrorException(CoreExceptionErrorCode.MessagePlayerDeviceNotAvailable, "open message player for review failed, no device available");
        }
        
        if(clientId == null) {
            _log.error("Missing required argument: clientId");

            throw new IllegalArgumentException("Missing required argument: clientId");
        }

        if(vmail == null) {
            _log.error("Missing required argument: Voicemail");

            throw new IllegalArgumentException("Missing required argument: Voicemail");
        }

        // 1st - Synchronize ...
        synchronized (this) {
            // See if Session for Message is already opened
            MessagePlayerSession mpSession = checkMessagePlayerOpenedByMessageId(clientId, vmail.getMessageId());

            if(mpSession != null) {
                // A session in CLOSED or ERROR state is not reused, and a new session is created
                // for the same message.
                if(mpSession.getStatus().equals(MessagePlayerEventType.CLOSED) || mpSession.getStatus().equals(MessagePlayerEventType.ERROR)) {
                	_log.info("Previous MessagePlayer Session exists [" + mpSession.getSessionId() + "] but cannot reuse it due to state: " + mpSession.getStatus());
                	
                	// Set new Session, ignoring old one ...
                	mpSession = null;
                }
            }

            String sessionId = null;

            if(mpSession == null) {
                try {
                    // The session receives this manager as its listener together with the current
                    // voicemail and player configuration.
                    mpSession = new MessagePlayerSessionImpl(this, clientId, vmail, _vmConfig, _mpConfiguration);
                    
                    sessionId = mpSession.getSessionId();
                }
                catch(Throwable t) {
                    // On any construction failure the client's current active session is released:
                    // passing null closes its player, removes it from the opened list and leaves
                    // no active session. Exceptions other than MessagePlayerErrorException are
                    // wrapped in one.
                    switchActiveMPSessionForClientID(clientId, null);

                    if(t instanceof MessagePlayerErrorException) {
                        throw (MessagePlayerErrorException) t;
                    }
                    else {
                        throw new MessagePlayerErrorException(t);
                    }
                }

                // Must come before the switch below, which throws IllegalStateException for a
                // session not in the opened list.
                addOpenedMPSessionForClientID(clientId, mpSession);

                // Set MessagePlayer Session as Active for ClientID
                if(switchActiveMPSessionForClientID(clientId, mpSession)) {
                    _log.info("Switched Active Session for Client: " + clientId + ", and Message: " + vmail.getMessageId());
                }

                // Open Async ...
                Runnable openTask = new OpenForReviewTask(this, (MessagePlayerSessionImpl)mpSession, true);

                _executor.execute(openTask);
            }
            else {
                // Set MessagePlayer Session as Active for ClientID
                if(switchActiveMPSessionForClientID(clientId, mpSession)) {
                    _log.info("Reusing Active Session for Client: " + clientId + ", and Message: " + vmail.getMessageId());
                }

                sessionId = mpSession.getSessionId();
            }

            return sessionId;
        }
    }

    /**
     * A negative time index from the player counts as failure and yields false; zero or more
     * yields true. Unlike play and skip, pause does not make this session the active one.
     */
    @Override
    public boolean pause(ClientID clientId, String sessionId) throws MessagePlayerErrorException {
        // Get Associated MessagePlayer or thrown Illegal State Exception
        MessagePlayer mPlayer = checkAndGetMessagePlayerForSession(clientId, sessionId);

        if(mPlayer == null) {
            //--- Invalid State: Throw Exception ---//

            String message = "Invalid MessagePlayerSession state: Missing MessagePlayer";

            _log.error(message);

            Map<CoreExceptionDetailKey, String> details = new HashMap<CoreExceptionDetailKey, String>();
            details.put(CoreExceptionDetailKey.ClientID, clientId.convertClientIDToString());
            details.put(CoreExceptionDetailKey.ConversationID, sessionId);
            details.put(CoreExceptionDetailKey.ReasonText, message);

            throw new MessagePlayerErrorException(CoreExceptionErrorCode.MessagePlayerPausePlayFailed, message, details);
        }

        // Synchronous call
        long pauseTimeIndex = mPlayer.pause();

        return (pauseTimeIndex >= 0L);
    }

    /**
     * Re-opens a session whose error was a buffering failure; otherwise validates the start index,
     * activates the session, aligns the player's volume with the global volume and starts
     * playback, returning true when the player reports a time index at or past the requested
     * start.
     */
    @Override
    public boolean play(ClientID clientId, String sessionId, long startTimeIndex) throws MessagePlayerErrorException {

        // Get Associated MessagePlayer Session
        MessagePlayerSession mpSession = checkAndGetMessagePlayerSessionById(clientId, sessionId);
        
        // A session left in ERROR because of a buffering failure is re-opened instead of played.
        if ( (mpSession.getStatus() == MessagePlayerEventType.ERROR) &&
        	 (mpSession.getError() == CoreExceptionErrorCode.MessagePlayerBufferingFailed) )
        {
        	 if (_log.isDebugEnabled() )
        	 {
        	     _log.debug("This established session has status ERROR and the cause is MessagePlayerBufferingFailed.  Let re-open to have it working again.");	 
        	 } //if
        	 
        	 // Open Async ...
             return (  mpSession.reOpen(true) );      	      	
        } // if
         
        // maxDuration is the last valid index, one less than the message duration. For a duration
        // of 30000, indexes 0 to 29999 pass and 30000 is rejected; when the duration is 1 or less,
        // maxDuration is not positive and only negative starts are rejected.
        long maxDuration = -1L;

        if(mpSession != null) {
            maxDuration = mpSession.getMessageDuration() - 1L;
        }

        if( (startTimeIndex < 0L) || ((maxDuration > 0L) && (startTimeIndex > maxDuration)) ) {
            //--- Invalid Argument: Throw Exception ---//

            String message = "Invalid value for startTimeIndex: " + startTimeIndex;

            _log.error(message);

            Map<CoreExceptionDetailKey, String> details = new HashMap<CoreExceptionDetailKey, String>();
            details.put(CoreExceptionDetailKey.ClientID, clientId.convertClientIDToString());
            details.put(CoreExceptionDetailKey.ConversationID, sessionId);
            details.put(CoreExceptionDetailKey.ReasonText, message);

            if(mpSession != null) {
                details.put(CoreExceptionDetailKey.VoiceMessageID, mpSession.getMessageId());
            }

            throw new MessagePlayerErrorException(CoreExceptionErrorCode.MessagePlayerStartPlayFailed, message, details);
        }

        // Set MessagePlayer Session as Active for ClientID
        if(switchActiveMPSessionForClientID(clientId, mpSession)) {
            _log.info("Switched Active Session for Client: " + clientId + ", and Message: " + mpSession.getMessageId());
        }

        MessagePlayer mPlayer = mpSession.getMessagePlayer();

        if(mPlayer == null) {
            //--- Invalid State: Throw Exception ---//

            String message = "Invalid MessagePlayerSession state: Missing MessagePlayer";

            _log.error(message);

            Map<CoreExceptionDetailKey, String> details = new HashMap<CoreExceptionDetailKey, String>();
            details.put(CoreExceptionDetailKey.ClientID, clientId.convertClientIDToString());
            details.put(CoreExceptionDetailKey.ConversationID, sessionId);
            details.put(CoreExceptionDetailKey.ReasonText, message);

            throw new MessagePlayerErrorException(CoreExceptionErrorCode.MessagePlayerStartPlayFailed, message, details);
        }

        // A player can hold a volume different from the global one, for example after the global
        // volume was changed while no session was open, so the global value is pushed before
        // playback; the value read back is only logged and does not stop playback.
        int curVolume = mPlayer.getVolume();

        if(curVolume != _mpConfiguration.getVolume()) {
            // Set Current MessagePlayer Volume to Global Volume ...

            if(_log.isDebugEnabled()) {
                _log.debug("Updating MessagePlayer Current Volume: " + curVolume + ", to MessagePlayer Global Volume: " + _mpConfiguration.getVolume());
            }

            mPlayer.setVolume(_mpConfiguration.getVolume());

            int checkVolume = mPlayer.getVolume();

            if(_log.isDebugEnabled()) {
                _log.debug("Updated MessagePlayer Current Volume: " + checkVolume + ", from Volume: " + curVolume + ", with target Volume: " + _mpConfiguration.getVolume());
            }
        }

        // Synchronous call
        long playTimeIndex = mPlayer.play(startTimeIndex);

        return (playTimeIndex >= startTimeIndex);
    }

    /**
     * Same pattern as pause: stops the session's player synchronously and maps a negative index to
     * false, without changing the active session.
     */
    @Override
    public boolean stop(ClientID clientId, String sessionId) throws MessagePlayerErrorException {
        // Get Associated MessagePlayer or thrown Illegal State Exception
        MessagePlayer mPlayer = checkAndGetMessagePlayerForSession(clientId, sessionId);

        if(mPlayer == null) {
            //--- Invalid State: Throw Exception ---//

            String message = "Invalid MessagePlayerSession state: Missing MessagePlayer";

            _log.error(message);

            Map<CoreExceptionDetailKey, String> details = new HashMap<CoreExceptionDetailKey, String>();
            details.put(CoreExceptionDetailKey.ClientID, clientId.convertClientIDToString());
            details.put(CoreExceptionDetailKey.ConversationID, sessionId);
            details.put(CoreExceptionDetailKey.ReasonText, message);

            throw new MessagePlayerErrorException(CoreExceptionErrorCode.MessagePlayerStopPlayFailed, message, details);
        }

        // Synchronous call
        long stopTimeIndex = mPlayer.stop();

        return (stopTimeIndex >= 0L);
    }

    @Override
    public boolean record(ClientID clientId, String sessionId, long startTimeIndex) throws MessagePlayerErrorException {

        throw new UnsupportedOperationException("Operation not supported: record");
    }

    @Override
    public void setSpeed(ClientID clientId, String sessionId, int speed) throws MessagePlayerErrorException {
        if(!MessagePlayerConfiguration.checkSpeedInBounds(speed)) {
        }

        throw new UnsupportedOperationException("Operation not supported: setSpeed");
    }

    /**
     * Changes the global volume for a client. The value must be in bounds and is passed through
     * checkVolume; if it equals the current global volume nothing happens and no event fires.
     * Otherwise, when the client has an opened session, the first one in open order gets the new
     * level through the session-level setVolume, which fires the update event; with no session the
     * global value is stored and an event with a null session id is fired.
     */
    @Override
    public void setVolume(ClientID clientId, int volume) throws MessagePlayerErrorException {
        if(clientId == null) {
            _log.error("Missing required argument: clientId");

            throw new IllegalArgumentException("Missing required argument: clientId");
        }

        if(!MessagePlayerConfiguration.checkVolumeInBounds(volume)) {
            //--- Invalid Argument: Throw Exception ---//

            String message = "Invalid value for VolumeLevel: " +  volume;

            _log.error(message);

            Map<CoreExceptionDetailKey, String> details = new HashMap<CoreExceptionDetailKey, String>();
            details.put(CoreExceptionDetailKey.ClientID, clientId.convertClientIDToString());
            details.put(CoreExceptionDetailKey.ReasonText, message);

            throw new MessagePlayerErrorException(CoreExceptionErrorCode.MessagePlayerSetVolumeFailed, message, details);
        }

        int volumeLevel = MessagePlayerConfiguration.checkVolume(volume);

        if(volumeLevel == _mpConfiguration.getVolume()) {
            //--- No Change: Nothing to do ---//

            // Just log it and return silently ...
            _log.info("Update Global Volume - No-Change - ClientId: " + clientId + ", Current Volume Level: " + _mpConfiguration.getVolume() + ", Volume: " + volume + ", VolumeLevel: " + volumeLevel);

            return;
        }

        // Find Active Session and Apply Volume ...

        MessagePlayerSession session = checkMessagePlayerOpenedByClientId(clientId);

        if(session != null) {
            _log.info("Update Playback Volume - Active Message Player Session for ClientId: " + clientId);

            // This will send the volume updated event to all listeners
            setVolume(clientId, session.getSessionId(), volumeLevel);

            _log.info("Update Global Volume - ClientId: " + clientId + ", Current Volume Level: " + _mpConfiguration.getVolume() + ", Volume: " + volume + ", VolumeLevel: " + volumeLevel);

            _mpConfiguration.setVolume(volumeLevel);
        }
        else {
         	_log.info("Update Playback Volume - No active Message Player Session for ClientId: " + clientId );

            _log.info("Update Global Volume - ClientId: " + clientId + ", Current Volume Level: " + _mpConfiguration.getVolume() + ", Volume: " + volume + ", VolumeLevel: " + volumeLevel);

            _mpConfiguration.setVolume(volumeLevel);

            // No player exists, so listeners learn of the change from an event whose session id is
            // null.
            fireOnVolumeUpdated(clientId, null, volumeLevel, true);
        }
    }

    /**
     * Sets one session's player volume and fires an update event carrying the level the player
     * reports afterwards. The missing-player check runs before the bounds check, so a session
     * without a player reports that error even for an out-of-range volume.
     */
    @Override
    public void setVolume(ClientID clientId, String sessionId, int volume) throws MessagePlayerErrorException {
        _log.info("ClientId: " + clientId + ", SessionId: " + sessionId + ", Volume: " + volume);

        // Get Associated MessagePlayer or thrown Illegal State Exception
        MessagePlayer mPlayer = checkAndGetMessagePlayerForSession(clientId, sessionId);

        if(mPlayer == null) {
            //--- Invalid State: Throw Exception ---//

            String message = "Invalid MessagePlayerSession state: Missing MessagePlayer";

            _log.error(message);

            Map<CoreExceptionDetailKey, String> details = new HashMap<CoreExceptionDetailKey, String>();
            details.put(CoreExceptionDetailKey.ClientID, clientId.convertClientIDToString());
            details.put(CoreExceptionDetailKey.ConversationID, sessionId);
            details.put(CoreExceptionDetailKey.ReasonText, message);

            throw new MessagePlayerErrorException(CoreExceptionErrorCode.MessagePlayerSetVolumeFailed, message, details);
        }

        if(!MessagePlayerConfiguration.checkVolumeInBounds(volume)) {
            //--- Invalid Argument: Throw Exception ---//

            String message = "Invalid value for VolumeLevel: " +  volume;

            _log.error(message);

            Map<CoreExceptionDetailKey, String> details = new HashMap<CoreExceptionDetailKey, String>();
            details.put(CoreExceptionDetailKey.ClientID, clientId.convertClientIDToString());
            details.put(CoreExceptionDetailKey.ConversationID, sessionId);
            details.put(CoreExceptionDetailKey.ReasonText, message);

            throw new MessagePlayerErrorException(CoreExceptionErrorCode.MessagePlayerSetVolumeFailed, message, details);
        }

        int volumeLevel = MessagePlayerConfiguration.checkVolume(volume);
        int beforeVolume = mPlayer.getVolume();

        // The comparison is against the player's own volume, not the global one, so an unchanged
        // player produces no event.
        if(beforeVolume == volumeLevel) {
            //--- No Change: Nothing to do ---//

            // Just log it and return silently ...
            _log.info("Update Playback Volume - No-Change - ClientId: " + clientId + ", SessionId: " + sessionId  + ", Current Volume: " + beforeVolume + ", Volume: " + volume + ", VolumeLevel: " + volumeLevel);

            return;
        }

        _log.info("Update Playback Volume - ClientId: " + clientId + ", SessionId: " + sessionId  + ", Current Volume: " + beforeVolume + ", Volume: " + volume + ", VolumeLevel: " + volumeLevel);

        mPlayer.setVolume(volumeLevel);

        // Check Volume
        int afterVolume = mPlayer.getVolume();

        // The change fails only when the player did not reach the target and either kept its old
        // value or returned -1. With before 50 and target 70: after 50 fails as no change, after
        // -1 fails as set failed, and after 68 is accepted and 68 is sent to listeners.
        if((afterVolume != volumeLevel) && ((afterVolume == beforeVolume) || (afterVolume == -1))) {
            //--- Operation Failed: Throw Exception ---//

            String message = "MessagePlayer Volume Update Failed";

            if(afterVolume == -1) {
                message += " - set failed";
            }
            else {
                message += " - no change ";
            }

            message += " - Before: " + beforeVolume + ", After: " + afterVolume + ", Volume: " + volumeLevel;

            _log.error(message);

            Map<CoreExceptionDetailKey, String> details = new HashMap<CoreExceptionDetailKey, String>();
            details.put(CoreExceptionDetailKey.ClientID, clientId.convertClientIDToString());
            details.put(CoreExceptionDetailKey.ConversationID, sessionId);
            details.put(CoreExceptionDetailKey.ReasonText, message);

            throw new MessagePlayerErrorException(CoreExceptionErrorCode.MessagePlayerSetVolumeFailed, message, details);
        }

        fireOnVolumeUpdated(clientId, sessionId, afterVolume, true);
    }

    /**
     * Activates the session first, as play does, then asks its player to skip back or forward by
     * time or by part; a negative resulting index counts as failure.
     */
    @Override
    public boolean skip(ClientID clientId, String sessionId, boolean skipBack, boolean skipPart) throws MessagePlayerErrorException {
        // Get Associated MessagePlayer Session
        MessagePlayerSession mpSession = checkAndGetMessagePlayerSessionById(clientId, sessionId);

        // Set MessagePlayer Session as Active for ClientID
        if(switchActiveMPSessionForClientID(clientId, mpSession)) {
            _log.info("Switched Active Session for Client: " + clientId + ", and Message: " + mpSession.getMessageId());
        }

        // Get Associated MessagePlayer and
        // Throw Invalid State Exception if no longer present ...

        MessagePlayer mPlayer = mpSession.getMessagePlayer();

        if(mPlayer == null) {
            //--- Invalid State: Throw Exception ---//

            String message = "Invalid MessagePlayerSession state: Missing MessagePlayer";

            _log.error(message);

            Map<CoreExceptionDetailKey, String> details = new HashMap<CoreExceptionDetailKey, String>();
            details.put(CoreExceptionDetailKey.ClientID, clientId.convertClientIDToString());
            details.put(CoreExceptionDetailKey.ConversationID, sessionId);
            details.put(CoreExceptionDetailKey.VoiceMessageID, mpSession.getMessageId());
            details.put(CoreExceptionDetailKey.ReasonText, message);

            // The error code follows the kind of skip requested: part skips report
            // MessagePlayerSkipPartFailed, time skips MessagePlayerSkipTimeFailed.
            CoreExceptionErrorCode code = CoreExceptionErrorCode.MessagePlayerSkipTimeFailed;

            if(skipPart) {
                code = CoreExceptionErrorCode.MessagePlayerSkipPartFailed;
            }

            throw new MessagePlayerErrorException(code, message, details);
        }

        long skipTo = mPlayer.skip(skipBack, skipPart);

        return (skipTo >= 0);
    };

    /**
     * Closes one session of a client. If it is the active one, the active entry is set to null;
     * otherwise it must be in the opened list, or a MessagePlayerErrorException with
     * MessagePlayerCloseFailed is thrown. The session is then removed from the opened list and
     * closed, and true is returned; failures arrive only as exceptions.
     */
    @Override
    public boolean closeMessagePlayer(ClientID clientId, String sessionId) throws MessagePlayerErrorException {
        if(clientId == null) {
            _log.error("Missing required argument: clientId");

            throw new IllegalArgumentException("Missing required argument: clientId");
        }

        if(sessionId == null) {
            _log.error("Missing required argument: sessionId");

            throw new IllegalArgumentException("Missing required argument: sessionId");
        }

        MessagePlayerSession mpSession = _activeMPSessions.get(clientId);

        if( (mpSession != null) && mpSession.getSessionId().equals(sessionId)) {
            _activeMPSessions.put(clientId, null);

            // Continue ...
        }
        else {
            // See if Session for SessionId is already opened
            mpSession = checkMessagePlayerOpenedBySessionId(clientId, sessionId);

            if(mpSession == null) {
                MessagePlayerErrorException mpEEx = new MessagePlayerErrorException(CoreExceptionErrorCode.MessagePlayerCloseFailed,  "No matching MessagePlayer found - clientId: " + clientId + ", sessionId: " + sessionId);
                mpEEx.getDetails().put(CoreExceptionDetailKey.ClientID, clientId.convertClientIDToString());
                mpEEx.getDetails().put(CoreExceptionDetailKey.ConversationID, sessionId);

                throw mpEEx;
            }
        }

        // Removal happens before close, so lookups stop finding the session even if close throws.
        removeOpenedMPSessionForClientID(clientId, mpSession);

        mpSession.close(true);

        return true;
    }

    /**
     * Closes every session of a client and returns true, also when none was opened. Both map
     * entries are removed before closing, so the client has no opened or active session
     * afterwards; a close that throws is logged and the loop continues with the next session.
     */
    @Override
    public boolean closeAllMessagePlayer(ClientID clientId) throws MessagePlayerErrorException  {
        if(clientId == null) {
            _log.error("Missing required argument: clientId");

            throw new IllegalArgumentException("Missing required argument: clientId");
        }

        List<MessagePlayerSession> sessions = _openedMPSessions.get(clientId);

        // Nothing to do ...
        if( (sessions == null) || sessions.isEmpty()) {
            return true;
        }

        _openedMPSessions.remove(clientId);
        _activeMPSessions.remove(clientId);

        for(MessagePlayerSession session : sessions) {
            if(session != null) {
                removeOpenedMPSessionForClientID(clientId, session);

                try {
                    session.close(true);
                }
                catch(Exception ex) {
                    _log.error("Failed to close MessagePlayer with Id: " + session.getSessionId() + " - Cause: " + ex, ex);
                }
            }
        }

        return true;
    }

    @Override
    public void setDefaultSpeed(int speed) {
        speed = MessagePlayerConfiguration.checkSpeed(speed);

        // Default Speed for Playback
        throw new UnsupportedOperationException("Operation not supported: setDefaultSpeed");
    }

    @Override
    public void setDefaultVolume(int volume) {
        volume = MessagePlayerConfiguration.checkVolume(volume);

        // Default Volume for Playback
        throw new UnsupportedOperationException("Operation not supported: setDefaultVolume");
    }

    /**
     * Synchronized replacement of the voicemail configuration; sessions already created keep the
     * reference they were given, and a factory already chosen by init is not re-selected.
     */
    @Override
    public synchronized void updateConfiguration(VoicemailConfiguration vmConfig) {
        _vmConfig = vmConfig;
    }

    /**
     * Creates the configuration only when none exists, so one set by updateConfiguration before
     * init is kept; admin values for any client are loaded when the config service is attached,
     * otherwise the defaults remain.
     */
    private void getVMConfig() {
        if(_vmConfig == null) {
            _vmConfig = new VoicemailConfiguration();

            if(_configService != null) {
                _vmConfig.onConfigChange(_configService.readAllAdminValues(ClientID.ANY_SERVICE_CLIENTID));
            }
        }
    }

    /**
     * Creates the client's list on first use and appends; duplicates are not checked here.
     */
    private void addOpenedMPSessionForClientID(ClientID clientId, MessagePlayerSession mpSession) {
        List<MessagePlayerSession> sessions = _openedMPSessions.get(clientId);

        if(sessions == null) {
            sessions = new LinkedList<MessagePlayerSession>();
            _openedMPSessions.put(clientId, sessions);
        }

        sessions.add(mpSession);
    }

    /**
     * Missing or empty lists are left alone; only the first equal element is removed.
     */
    private void removeOpenedMPSessionForClientID(ClientID clientId, MessagePlayerSession mpSession) {
        List<MessagePlayerSession> sessions = _openedMPSessions.get(clientId);

        if( (sessions == null) || sessions.isEmpty()) {
            return;
        }

        sessions.remove(mpSession);
    }

    /**
     * Makes mpSession the active session of a client and returns whether the active entry changed.
     * A non-null session must already be in the client's opened list, or IllegalStateException is
     * thrown. If the active session has the same session id, nothing changes and false is
     * returned. Otherwise a previous active session is removed from the opened list and its player
     * closed before the new one, or null, is stored; passing null therefore just releases the
     * current active session.
     */
    private boolean switchActiveMPSessionForClientID(ClientID clientId, MessagePlayerSession mpSession) {
        // 1st - Check session is not already active, could be possible if session userData is reused from previous session ...
        List<MessagePlayerSession> sessions = _openedMPSessions.get(clientId);

        if(mpSession != null) {
            if( (sessions == null) || sessions.isEmpty()) {
                throw new IllegalStateException("No Opened MessagePlayerSession for ClientID: " + clientId);
            }

            if(!sessions.contains(mpSession)) {
                throw new IllegalStateException("Unknown MessagePlayerSession for ClientID: " + clientId);
            }
        }

        MessagePlayerSession activeMPSession = _activeMPSessions.get(clientId);

        // True only when both sessions exist and share a session id; a null on either side leads
        // to a switch.
        if( (activeMPSession != null) && (mpSession != null) && ( activeMPSession == null || mpSession == null || activeMPSession.getSessionId().equals(mpSession.getSessionId()))) {
            return false;
        }

        // 2nd - Release opened session if different not yet closed ...
        if(activeMPSession != null) {
            if(_log.isDebugEnabled()) {
                if(mpSession != null) {
                    _log.debug("Releasing Previous Active Session: " + activeMPSession.getSessionId() + ", for Client: " + clientId + ", and Message: " + activeMPSession.getMessageId() +
                               ", to new Session: " + mpSession.getSessionId() + ", and Message: " + mpSession.getMessageId());
                } else {
                    _log.debug("Releasing Previous Active Session: " + activeMPSession.getSessionId() + ", for Client: " + clientId + ", and Message: " + activeMPSession.getMessageId() +
                               ", to new Session: null and Message: null");
                }
            }

            // The old session leaves the opened list, so later lookups by session id or message id
            // no longer find it, and a new open for its message creates a fresh session.
            sessions.remove(activeMPSession);

            try {
                // Closing is best effort: any exception, including one from a session without a
                // player, is logged at debug level only and the switch still completes.
                activeMPSession.getMessagePlayer().close();
            }
            catch(Exception cEx) {
                if(_log.isDebugEnabled()) {
                    _log.debug("Exception while closing MessagePlayer Session: " + activeMPSession.getSessionId() + ", for Client: " + clientId + ", and Message: " + activeMPSession.getMessageId());
                }
            }

            // Activate || Use given Session for ClientID
            _activeMPSessions.put(clientId, mpSession);

            return true;
        }

        // Activate || Use given Session for ClientID
        _activeMPSessions.put(clientId, mpSession);

        return true;
    }

    // Check if Session exists for Message
    private MessagePlayerSession checkMessagePlayerOpenedByMessageId(ClientID clientId, String messageId) {
        // Returns the first opened session for the message in any state; the caller decides
        // whether that state allows reuse.
        List<MessagePlayerSession> sessions = _openedMPSessions.get(clientId);

        if( (sessions == null) || sessions.isEmpty()) {
            return null;
        }

        for(MessagePlayerSession session : sessions) {
            if ( (session != null) && ( session.getMessageId().equals(messageId) ) )
            {
                return session;
            }
        }

        return null;
    }

    // Check if Session is open
    private MessagePlayerSession checkMessagePlayerOpenedBySessionId(ClientID clientId, String sessionId) {
        // Matches on session id only within this client's list, so the same id under another
        // client is not found.
        List<MessagePlayerSession> sessions = _openedMPSessions.get(clientId);

        if( (sessions == null) || sessions.isEmpty()) {
            return null;
        }

        for(MessagePlayerSession session : sessions) {
            if(session != null && session.getSessionId().equals(sessionId)) {
                return session;
            }
        }

        return null;
    }

    // Check if Session exists at all
    private MessagePlayerSession checkMessagePlayerOpenedByClientId(ClientID clientId) {
        // Returns the first non-null opened session in open order, whether or not it is the active
        // one.
        List<MessagePlayerSession> sessions = _openedMPSessions.get(clientId);

        if( (sessions == null) || sessions.isEmpty()) {
            return null;
        }

        for(MessagePlayerSession session : sessions) {
            if(session != null) {
                return session;
            }
        }

        return null;
    }

    /**
     * Shared validation for the per-session operations: null ids give IllegalArgumentException and
     * an id not among the client's opened sessions gives IllegalStateException, so callers never
     * receive null.
     */
    private MessagePlayerSession checkAndGetMessagePlayerSessionById(ClientID clientId, String sessionId) {
        if(clientId == null) {
            _log.error("Missing required argument: clientId");

            throw new IllegalArgumentException("Missing required argument: clientId");
        }

        if(sessionId == null) {
            _log.error("Missing required argument: sessionId");

            throw new IllegalArgumentException("Missing required argument: sessionId");
        }

        // Get MessagePlayerSession for ClientID or throw Illegal State Exception
        MessagePlayerSession mpSession = checkMessagePlayerOpenedBySessionId(clientId, sessionId);

        if(mpSession == null) {
            throw new IllegalStateException("No matching MessagePlayer found - clientId: " + clientId + ", sessionId: " + sessionId);
        }

        return mpSession;
    }

    /**
     * Can return null when the session exists without a player; callers turn that into a
     * MessagePlayerErrorException with their own error code.
     */
    private MessagePlayer checkAndGetMessagePlayerForSession(ClientID clientId, String sessionId) {
        MessagePlayerSession mpSession = checkAndGetMessagePlayerSessionById(clientId, sessionId);

        return mpSession.getMessagePlayer();
    }

    private MessagePlayer checkAndGetMessagePlayerForClient(ClientID clientId) {
        MessagePlayerSession mpSession = checkMessagePlayerOpenedByClientId(clientId);

        return mpSession.getMessagePlayer();
    }

    /**
     * Builds a MessagePlayerSessionBean holding only the client and session ids, so listeners
     * receive ids rather than the live session. Asynchronous delivery queues a task on the shared
     * executor; otherwise listeners are called on the current thread.
     */
    private void fireOnVolumeUpdated(ClientID clientId, String sessionId, int volumeLevel, boolean asynch) {
        _log.debug("Firing MessagePlayer Volume Updated - clientId: " + clientId + ", SessionId: " + sessionId + ", VolumeLevel: " + volumeLevel + ", Asynch Firing: " + asynch);

        MessagePlayerSession sessionBean = new MessagePlayerSessionBean(clientId, sessionId);

        if(asynch) {
            // Fire asynch ...
            Runnable volumeUpdatedTask = new VolumeUpdatedNotificationTask(this, sessionBean, volumeLevel);
            _executor.execute(volumeUpdatedTask);
        }
        else {
            onMessagePlayerVolumeUpdated(sessionBean, volumeLevel);
        }
    }

    private static class NamedThreadFactory implements ThreadFactory {
        private final String _baseName;
        private int _threadCountId = 0;

        public NamedThreadFactory(String name) {
            _baseName = name;
        }

        @Override
        public synchronized Thread newThread(Runnable r) {
            if(_threadCountId < Integer.MAX_VALUE) {
                _threadCountId++;
            }
            else {
                _threadCountId = 1;
            }

            return new Thread(r, _baseName + "-" + _threadCountId);
        }
    }

    private static final int POOL_SIZE = 1;
    private static final int KEEP_ALIVE = 5;

    /**
     * The executor is static, so every manager instance queues its open and notification tasks on
     * the same pool created with these sizes.
     */
    private static ExecutorService _executor = CSFThreadFactory.newThreadExecutor("vvm-mpmgr-pool",POOL_SIZE, KEEP_ALIVE);

    // Async firing ...
    private class VolumeUpdatedNotificationTask implements Runnable {
        /**
         * Holds the manager to notify, the id-only session bean and the level to report.
         */
        MessagePlayerManagerImpl _mpManager;
        MessagePlayerSession _mpSession;
        int _volumeLevel;

        public VolumeUpdatedNotificationTask(MessagePlayerManagerImpl manager, MessagePlayerSession session, int volumeLevel) {
            _mpManager = manager;
            _mpSession = session;
            _volumeLevel = volumeLevel;
        }

        /**
         * Waits 20 ms before relaying, ignoring interruption, then calls the manager's listener
         * method on the executor thread.
         */
        @Override
        public void run() {
            if(_mpManager != null) {

                try {
                    Thread.sleep(20);
                }
                catch(InterruptedException iEx) {
                    // Ignore
                }

                _mpManager.onMessagePlayerVolumeUpdated(_mpSession, _volumeLevel);
            }
        }

    }

    // Opens the session for review asynchronously
    private class OpenForReviewTask implements Runnable {
        /**
         * Held as the implementation type because open and fireOnMessagePlayerEvent are called on
         * it.
         */
        MessagePlayerSessionImpl _mpSession;
        MessagePlayerManagerImpl _mpManager;
        boolean _fireCreated;

        public OpenForReviewTask(MessagePlayerManagerImpl manager, MessagePlayerSessionImpl session, boolean fireCreated) {
            _mpManager = manager;
            _mpSession = session;
            _fireCreated = fireCreated;
        }

        @Override
        public void run() {
             _log.info("OpenforReviewTask - MessagePlayer Session: " + _mpSession.getSessionId() + ", incoming: " + System.currentTimeMillis());

            // Briefly hold the manager lock before notifying and opening
            synchronized (_mpManager) {
                try {
                    Thread.sleep(20);
                }
                catch(InterruptedException iEx) {
                    // Ignore
                }
            }
             _log.info("OpenforReviewTask - MessagePlayer Session: " + _mpSession.getSessionId() + ", start: " + System.currentTimeMillis());

             // A failing CREATED notification is logged as a warning and does not stop the open.
             if(_fireCreated) {
                 try {
                     _mpSession.fireOnMessagePlayerEvent(MessagePlayerEventType.CREATED, MessagePlayerEventReason.NOT_SET);
                 }
                 catch(Exception ex) {
                     _log.warn("MessagePlayer Session CREATED notification failed: " + ex.getMessage(), ex);
                 }
             }

             // The open result is only logged here; this task reports nothing else to listeners.
             boolean openSuccess = _mpSession.open(true);

             _log.info("OpenforReviewTask - MessagePlayer Session: " + _mpSession.getSessionId() + ", opened: " + openSuccess);
        }

    }

    //-----------------------//
    // -- Session Events --- //
    //-----------------------//

    /**
     * Inherited from MessagePlayerSessionListener interface.
     */
    @Override
    public void onMessagePlayerEvent(MessagePlayerSession session, MessagePlayerEventType event, MessagePlayerEventReason reason) {
        // Relays each session event to every registered non-null listener in registration order;
        // with no listeners it only logs a warning.
        _log.info("- MessagePlayerSessionEvent - Session: " + session + ", Event: " + event + ", Reason: " + reason);

        if( (_sessionListeners == null) || (_sessionListeners.size() == 0) ) {
            _log.warn("No listener registered for Message Player Session Event from Manager - SessionId:" + ((session == null) ? "-na-" : session.getSessionId()) +
                      ", MessageId: " + ((session == null) ? "-na-" : session.getMessageId()) + ", Event: " + event + ", Reason: " + reason);

            return;
        }

        for(MessagePlayerSessionListener listener : _sessionListeners) {
            if(listener != null) {
                listener.onMessagePlayerEvent(session, event, reason);
            }
        }
    }

    @Override
    public void onMessagePlayerError(MessagePlayerSession session, CoreException coreException) {
        // Errors are relayed the same way as events, with the same warning when no listener is
        // registered.
        _log.info("- MessagePlayerSessionError - Session: " + session + ", CoreException: " + coreException);

        if( (_sessionListeners == null) || (_sessionListeners.size() == 0) ) {
            _log.warn("No listener registered for Message Player Session Event from Manager - SessionId:" + ((session == null) ? "-na-" : session.getSessionId()) +
                      ", MessageId: " + ((session == null) ? "-na-" : session.getMessageId()) + ", CoreException: " + coreException);

            return;
        }

        for(MessagePlayerSessionListener listener : _sessionListeners) {
            if(listener != null) {
                listener.onMessagePlayerError(session, coreException);
            }
        }
    }

    @Override
    public void onMessagePlayerVolumeUpdated(MessagePlayerSession session, int volumeLevel) {
        // Receives both updates coming from sessions and the bean built by fireOnVolumeUpdated,
        // whose session id is null after a global change with no open session.
        _log.info("- MessagePlayerSessionVolumeUpdated - Session: " + session + ", VolumeLevel: " + volumeLevel);

        if( (_sessionListeners == null) || (_sessionListeners.size() == 0) ) {
            _log.warn("No listener registered for Message Player Session Voume Updated from Manager - SessionId:" + ((session == null) ? "-na-" : session.getSessionId()) +
                      ", VolumeLevel: " + volumeLevel);

            return;
        }

        for(MessagePlayerSessionListener listener : _sessionListeners) {
            if(listener != null) {
                listener.onMessagePlayerVolumeUpdated(session, volumeLevel);
            }
        }
    }

	/**
	 * Check if manager is initialized.
	 * 
	 * @return true, if is initialized
	 */
	public boolean isInitialized() {
		// True once init has completed; nothing in this class sets it back to false.
		return _isInited;
	}

}
