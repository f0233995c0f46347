/*
 * Drives one call on one line through static SipCallControlAdaptor requests keyed by call id and
 * line index, and takes the stack's callbacks for that call. Callbacks update the shared
 * SoftPhoneCallInfo; notifyCallListeners maps the LSM state to a CallState, recomputes
 * capabilities for the connected server type and notifies the registered CallEventsListeners only
 * on real transitions. Park, divert, merge and digit-code prompts set pending flags on request.
 * uiSetNotification clears those flags when the matching prompt arrives, and a watcher thread
 * reports park failure after a timeout. Every loop over the listener list holds that list's
 * monitor, so listener callbacks run under that lock.
 */
package com.cisco.uc.core.provider.softphone.cm;

import cip.mmgr.MediaTermination;
import cip.sipcc.EscapeCode;
import cip.sipcc.FsmCallAttribute;
import cip.sipcc.FsmCallSecurity;
import cip.sipcc.LsmCallState;

import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.conversation.MergeConversationCoreException;
import com.cisco.uc.core.common.phone.CallAttribute;
import com.cisco.uc.core.common.phone.CallCapabilities;
import com.cisco.uc.core.common.phone.CallState;
import com.cisco.uc.core.common.phone.DtmfChar;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.common.video.VideoStreamInfoCore;
import com.cisco.uc.core.provider.common.ServerTypeCore;
import com.cisco.uc.core.provider.common.phone.Call;
import com.cisco.uc.core.provider.common.phone.CallEventsListener;
import com.cisco.uc.core.provider.common.phone.CallFeatureFactory;
import com.cisco.uc.core.provider.common.phone.CallParkFeature;
import com.cisco.uc.core.provider.common.phone.CallParticipant;
import com.cisco.uc.core.provider.common.phone.Dtmf;
import com.cisco.uc.core.provider.common.phone.DtmfType;
import com.cisco.uc.core.provider.common.phone.HoldFeature;
import com.cisco.uc.core.provider.common.phone.PhoneProviderException;
import com.cisco.uc.core.provider.softphone.config.SoftPhoneConfiguration;
import com.cisco.uc.core.provider.softphone.connection.SoftPhoneConnectionContext;
import com.cisco.uc.core.provider.softphone.connection.SoftPhoneLineInfo;
import com.cisco.uc.core.provider.softphone.sipcc.SipCallControlAdaptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Logger;

/**
 * This class allows to control a single call by communicating with the SIP CC stack
 */
public class SoftPhoneCallContext
    implements Call, CallStatusListener, CallFeatureFactory, HoldFeature, CallParkFeature {
  private final static Logger logger = Logger.getLogger("SoftPhoneProvider");

  /**
   * Fixed direction argument handed to mtDtmfOn for every locally played DTMF tone.
   */
  private static final int DTMF_DIRECTION = 3;
  /**
   * Wrapped with Collections.synchronizedList, which does not lock during iteration, so each loop
   * in this class synchronizes on the list itself.
   */
  private final List<CallEventsListener> callEventListeners =
      Collections.synchronizedList(new ArrayList<CallEventsListener>());
  /**
   * Static, so every instance reads the configuration passed to the most recently constructed call
   * context.
   */
  private static SoftPhoneConfiguration config;
  private SoftPhoneConnectionContext connection;
  /**
   * Application-visible state of this call; created in the constructor and updated in place by
   * every stack callback.
   */
  private SoftPhoneCallInfo callInfo;
  private SoftPhoneLineInfo lineInfo;
  private Dtmf dtmf;
  private MediaTermination mediaTermination = null;
  /**
   * Set by park and cleared by the Parked_At or No_Park_Number_Available prompt; park prompts are
   * ignored while it is false.
   */
  private boolean isParkPending = false;
  /**
   * Set by iDivert; a Temporary_failure prompt is reported as a divert failure only while this is
   * true.
   */
  private boolean isDivertPending = false;

  /**
   * Exists only while waitForActiveCallToTerminate is running; the DISCONNECTED branch of
   * notifyCallListeners counts it down to release the waiter.
   */
  private CountDownLatch activeCallLatch = null;
  /**
   * Primary call stored by merge while this call waits to become selected; non-null means a merge
   * is pending, and updateCallSelected consumes it.
   */
  private SoftPhoneCallContext callToMerge = null;

  private static final String TRACE_DIR = FileUtilities.cscLogDirectory;

  /**
   * Primary call of an attended transfer; non-null marks this call as the consult leg, which
   * changes the offered capabilities. It is cleared on HELD, unassociate, cancel and complete.
   */
  private SoftPhoneCallContext transferMainCall = null;

  /**
   * Set by updateConfRosterCapability; when true, updateCallInfo suppresses callInfoUpdated for
   * updates whose party name is the Conference escape code.
   */
  private boolean hasConferenceRoster = false;

  private int _receivePort = 0;

  /**
   * Set by the callPreservationActive callback and reset only when the call reaches DISCONNECTED.
   */
  private boolean callPreservationActive = false;

  /**
   * True between a join request and its first failure prompt; merge failure prompts are ignored
   * while it is false.
   */
  private boolean joinInvoked = false;

  /**
   * Current video direction, sent as a token with originate, accept, resume and setVideoMode.
   */
  private VideoConstants.VideoEnableMode videoEnableMode = VideoConstants.VideoEnableMode.VIDEO_DISABLED;

  private VideoStreamInfoCore videoStreamInfo = null;

  private boolean videoMuted = false;

  private CountDownLatch callParkNotificationLatch;
  private CountDownLatch divertNotificationLatch;
  /**
   * The two timeouts are in seconds: the park watcher waits 2 and the divert watcher waits 5.
   */
  private static long CALL_PARK_NOTIFICATION_TIMEOUT = 2; // in seconds
  private static long DIVERT_NOTIFICATION_TIMEOUT = 5; // in seconds
  /**
   * Monotonic System.nanoTime stamp taken at construction; setCSFCreateTime can overwrite it.
   */
  private long csfCreateTime;

  /**
   * Together with isKpmlRequested this forms a two-sided handshake: whichever of the zip-tone
   * setting and the Enter_Authorization_Code prompt arrives second fires onDigitCodeRequired.
   */
  private boolean zipToneAlertEnabled=false;
  private boolean isKpmlRequested=false;

  /**
   * Create a new phone call with a new call context
   * 
   * @param connection - The SoftPhone connection that the calls belongs to
   * @param configuration - The config of the provider, for example used in relation to codecs
   * @param lineInfo - The line info for the line to which the call belongs
   */
  public SoftPhoneCallContext(SoftPhoneConnectionContext connection,
      SoftPhoneConfiguration configuration, final SoftPhoneLineInfo lineInfo) {
    // Asks the adaptor for a fresh call id on this line index before delegating, so this
    // constructor is used for outgoing calls.
    this(connection, configuration, SipCallControlAdaptor
        .allocateCallId(lineInfo.getIndex()), lineInfo);
  }

  /**
   * Create a new phone call and explicitly set the call context id (used for incall creation)
   * 
   * @param connection - The SoftPhone connection that the calls belongs to
   * @param configuration - The config of the provider, for example used in relation to codecs
   * @param callId - The id to use for the call
   * @param lineInfo  - The line info for the line to which the call belongs
   */
  public SoftPhoneCallContext(final SoftPhoneConnectionContext connection,
      final SoftPhoneConfiguration configuration, final int callId,
      final SoftPhoneLineInfo lineInfo) {
    // Shared media termination obtained with the log directory; sendDTMF uses it to play tones
    // locally.
    mediaTermination = MediaTermination.getInstance(TRACE_DIR);
    this.connection = connection;
    // Overwrites the static configuration for all instances.
    config = configuration;
    this.lineInfo = lineInfo;
    int lineIndex = lineInfo.getIndex();
    // Call id and line index fix the identity used in every adaptor request from this instance;
    // the line id is copied as well.
    this.callInfo = new SoftPhoneCallInfo(callId, lineIndex);
    this.callInfo.setLineId(lineInfo.getLineId());
    new ReentrantLock();
    dtmf = new Dtmf();

    // Stamp taken last, after all setup.
    csfCreateTime = System.nanoTime();
  }

  /**
   * Used to dispose of this call instance, used for logical cleanup of this call. (Not a destroy
   * command for the SIPCC stack)
   */
  public void invalidate() {
    // If the call already reached DISCONNECTED, notifyCallListeners has already sent terminated,
    // so the check prevents a second terminated event. The call is marked invalid in either case.
    if (this.callInfo.getCallState() != CallState.DISCONNECTED) {
      synchronized (callEventListeners) {
        for (CallEventsListener listener : callEventListeners) {
          listener.terminated(this);
        }
      }
    }
    callInfo.setInvalid(true);
  }

  public void offHook() {
    // Only requests a new call for this id and line; the resulting state arrives later through the
    // stack callbacks.
    SipCallControlAdaptor.newCall(callInfo.getCallId(),
        callInfo.getLineIndex());

  }

  /**
   * Maps the enum to the SDP-style token the stack expects; any unhandled mode yields an empty
   * string.
   */
  private String videoModeAsString() {
    switch (videoEnableMode) {
      case VIDEO_DISABLED:
        return "video=none";
      case VIDEO_ENABLE_RECEIVE_ONLY:
        return "video=recvonly";
      case VIDEO_ENABLE_SEND_ONLY:
        return "video=sendonly";
      case VIDEO_ENABLE_SEND_AND_RECEIVE:
          return "video=sendrecv";
      default:
        return "";
    }
  }

  @Override
  public void originate(String dialString) {
    // Party fields are filled from the line before dialing, so callInfo shows them before any
    // stack update arrives.
    callInfo.setCallingPartyNumber(lineInfo.getDirectoryNumber());
    callInfo.setCallingPartyName(lineInfo.getDisplayName());
    callInfo.setCalledPartyNumber(dialString);
    // Example: dialing "1234" with VIDEO_DISABLED sends "1234;video=none".
    dialString = dialString + ";" + videoModeAsString();
    logger.debug("Originating call to " + dialString);
    SipCallControlAdaptor.dialString(callInfo.getCallId(),
        callInfo.getLineIndex(), dialString);
  }

  @Override
  public void accept() {
      logger.debug("accept called.");
      SipCallControlAdaptor.answerCall(this.getCallInfo().getCallId(), this
              .getCallInfo().getLineIndex(),videoModeAsString());
  }

  @Override
  public void iDivert() {
    logger.debug("iDivert invoked.");
    // The flag is set before the request so a Temporary_failure prompt raised by this divert is
    // attributed to it.
    isDivertPending = true;
    SipCallControlAdaptor.iDivert(callInfo.getCallId(),
        callInfo.getLineIndex());
  }

  @Override
  public void divert(String dialString) {
    logger.debug("Divert invoked.");
  }

  @Override
  public void cancel() {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public void terminate() {
      logger.debug("Terminating the call");
        // Only requests the end of the call; DISCONNECTED comes back through updateCallState,
        // which sends terminated.
        SipCallControlAdaptor.endCall(callInfo.getCallId(), callInfo.getLineIndex());

  }

  @Override
  public void sendDTMF(final DtmfChar dtmfChar) throws PhoneProviderException {
    logger.debug("Sending DTMF digit.");
    // The enum ordinal is the local tone index, so the declaration order of DtmfChar decides which
    // tone plays, while the signaling path sends dtmfChar.digit(). The tone is switched on and off
    // immediately before the digit is signaled.
    int digit = dtmfChar.ordinal();
    mediaTermination.mtDtmfOn(digit, DTMF_DIRECTION);
    mediaTermination.mtDtmfOff();
    SipCallControlAdaptor.sendDtmf(callInfo.getCallId(),
        callInfo.getLineIndex(), dtmfChar.digit());
  }

  /**
   * Returns the list of all registered call listeners
   * 
   * @return list of CallEventListener
   */
  public List<CallEventsListener> getListeners() {
    // Returns the live synchronized list; callers that iterate it must synchronize on it as this
    // class does.
    return callEventListeners;
  }

  /**
   * Returns the configuration of the SoftPhone
   * 
   * @return SoftPhoneConfiguration
   */
  public SoftPhoneConfiguration getConfig() {
    return config;
  }

  /**
   * Register a new call event listener
   * 
   * @param listener - CallEventListener
   */
  public void addCallEventListener(final CallEventsListener listener) {
    // Null is ignored, but duplicates are not checked, so a listener added twice receives each
    // event twice.
    if (listener != null) {
      this.callEventListeners.add(listener);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.cisco.uc.core.provider.common.phone.Call#getCallId()
   */
  @Override
  public String getCallId() {
    return callInfo.getCallid();
  }

  // Getters and Setters
  /**
   * @return the callInfo, a structure for keeping all application relevant state
   */
  public SoftPhoneCallInfo getCallInfo() {
    return callInfo;
  }

  /**
   * Get the capabilities of this call for the server type the line is connected to.
   * 
   * @return list containing the capabilities
   */
  public List<CallCapabilities> getCallCapabilities() {
    // Capabilities depend on the server type the line is connected to; any type other than
    // CallManager or SRST yields an empty list.
    if (lineInfo.getConnectedServerType() == ServerTypeCore.CallManager) {
      return getCallCapabilitiesInUCMmode();
    } else if (lineInfo.getConnectedServerType() == ServerTypeCore.SRST) {
      return getCallCapabilitiesInSRSTmode();
    }
    return new ArrayList<CallCapabilities>();
  }

  /**
   * Set Call capabilities in SRST mode
   * 
   * @return list containing the capabilities
   */
  public List<CallCapabilities> getCallCapabilitiesInSRSTmode() {
    // SRST mode offers a subset with no park, send-to-mobile or divert; a non-null
    // transferMainCall marks the consult leg.
    ArrayList<CallCapabilities> callCaps = new ArrayList<CallCapabilities>();
    CallState state = callInfo.getCallState();
    logger.debug("Getting capabilities for state:" + state);
    switch (state) {
      case CREATED:
        callCaps.add(CallCapabilities.SEND_DTMF);
        break;
      case DIALING:
        callCaps.add(CallCapabilities.SEND_DTMF);
        if (transferMainCall != null) {
          callCaps.add(CallCapabilities.CANCEL_ATTENDED_TRANSFER);
        }
        break;
      case PROGRESSING:
        callCaps.add(CallCapabilities.SEND_DTMF);
        if (transferMainCall != null) {
          callCaps.add(CallCapabilities.CANCEL_ATTENDED_TRANSFER);
        }
        break;
      case CONNECTED:
        // A connected consult leg can complete or cancel the transfer; any other connected call
        // can start one.
        callCaps.add(CallCapabilities.HOLD_CALL);
        callCaps.add(CallCapabilities.SEND_DTMF);
        if (transferMainCall != null) {
          callCaps.add(CallCapabilities.CANCEL_ATTENDED_TRANSFER);
          callCaps.add(CallCapabilities.COMPLETE_ATTENDED_TRANSFER);
        } else {
          callCaps.add(CallCapabilities.ATTENDED_TRANSFER);
        }
        break;
      // A held call only offers resume, not DTMF.
      case HELD:
        callCaps.add(CallCapabilities.RESUME_CALL);
        break;
      case REMOTEPARTY_ALERTING:
        callCaps.add(CallCapabilities.SEND_DTMF);
        if (transferMainCall != null) {
          callCaps.add(CallCapabilities.COMPLETE_ATTENDED_TRANSFER);
          callCaps.add(CallCapabilities.CANCEL_ATTENDED_TRANSFER);
        }
        break;
      case FAILED:
        if (transferMainCall != null) {
          callCaps.add(CallCapabilities.CANCEL_ATTENDED_TRANSFER);
        }
          break;
      // ALERTING, DISCONNECTED, PASSIVE and UNKNOWN fall through here with no capabilities.
      default:
        break;
    }

    return callCaps;
  }

    /**
     * Set Call capabilities in UCM mode
     * @return list containing the capabilities
     */
  public List<CallCapabilities> getCallCapabilitiesInUCMmode() {
    ArrayList<CallCapabilities> callCaps = new ArrayList<CallCapabilities>();
    CallState state = callInfo.getCallState();
    logger.debug("Getting capabilities for state:" + state);
    switch (state) {
      case CREATED:
        callCaps.add(CallCapabilities.SEND_DTMF);
        break;
      case DIALING:
        callCaps.add(CallCapabilities.SEND_DTMF);
        if (transferMainCall != null) {
          callCaps.add(CallCapabilities.CANCEL_ATTENDED_TRANSFER);
        }
        break;
      case PROGRESSING:
        callCaps.add(CallCapabilities.SEND_DTMF);
        if (transferMainCall != null) {
          callCaps.add(CallCapabilities.CANCEL_ATTENDED_TRANSFER);
        }
        break;
      case CONNECTED:
        // A non-consult connected call gets hold, park, send-to-mobile and DTMF. Attended transfer
        // is offered only while the line has room for another call: with max 2 and 1 active it is
        // offered, and with 2 active it is not.
        if (transferMainCall == null) {
          int maxNumCalls = lineInfo.getMaxCalls();
          int activeCalls = lineInfo.getNumActiveCalls();
          if (logger.isDebugEnabled()) {
            logger.debug("Max calls: " + maxNumCalls
                + " Current active calls: " + activeCalls);
          }
          if (activeCalls < maxNumCalls) {
            callCaps.add(CallCapabilities.ATTENDED_TRANSFER);
          }
          callCaps.add(CallCapabilities.HOLD_CALL);
          callCaps.add(CallCapabilities.PARK_CALL);
          callCaps.add(CallCapabilities.SEND_TO_MOBILE);
          callCaps.add(CallCapabilities.SEND_DTMF);
        } else {
          callCaps.add(CallCapabilities.COMPLETE_ATTENDED_TRANSFER);
          callCaps.add(CallCapabilities.CANCEL_ATTENDED_TRANSFER);
          callCaps.add(CallCapabilities.SEND_DTMF);
        }
        break;
      case HELD:
        callCaps.add(CallCapabilities.RESUME_CALL);
        break;
      case REMOTEPARTY_ALERTING:
        callCaps.add(CallCapabilities.SEND_DTMF);
        if (transferMainCall != null) {
          callCaps.add(CallCapabilities.COMPLETE_ATTENDED_TRANSFER);
          callCaps.add(CallCapabilities.CANCEL_ATTENDED_TRANSFER);
        }
        break;
      case FAILED:
        if (transferMainCall != null) {
          callCaps.add(CallCapabilities.CANCEL_ATTENDED_TRANSFER);
        }
          break;
      case ALERTING:
        // Divert is offered on an incoming alerting call only when the line's voicemail pilot
        // number is non-null and non-empty.
        if ((lineInfo.getVoicemailPilotNumber()!=null)&&(! lineInfo.getVoicemailPilotNumber().isEmpty())) {
            logger.debug("Voice mail pilot number is not empty");
            callCaps.add(CallCapabilities.IDIVERT);
        }else {
            logger.debug("Voice mail pilot number is empty");
  
        }
        break;
      default:
        break;
    }

    return callCaps;
  }

  /**
   * Get The payload type to be used for DTMF (RFC2833)
   * 
   * @return The RFC2833 payload type
   */
  public int GetRFC2833PayloadType() {
    return this.dtmf.getPayloadType2833();
  }

  /**
   * Get The method used for sending DTMF digits
   * 
   * @return DtmfType
   */
  public DtmfType getDTMFType() {
    return this.dtmf.getType();
  }

  /**
   * Set The payload type to be used for DTMF (RFC2833)
   * 
   * @param payloadType2833 - The RFC2833 payload type
   */
  public void setRFC2833PayloadType(final int payloadType2833) {
    this.dtmf.setPayloadType2833(payloadType2833);
  }

  /**
   * Set the method used for sending DTMF digits
   * 
   * @param dtmfType - The DTMF type to use
   */
  public void setDTMFType(final DtmfType dtmfType) {
    this.dtmf.setType(dtmfType);
  }

  /**
   * All feature getters return this same instance, so hold, park and call control share one state.
   */
  public CallFeatureFactory getCallFeatureFactory() {
    return this;
  }

  /* (non-Javadoc)
   * @see com.cisco.uc.core.provider.common.phone.CallFeatureFactory#getCallParkFeature()
   */
  @Override
  public CallParkFeature getCallParkFeature() {
    return this;
  }

  /* (non-Javadoc)
   * @see com.cisco.uc.core.provider.common.phone.CallFeatureFactory#getHoldFeature()
   */
  @Override
  public HoldFeature getHoldFeature() {
      return this;
  }
  
  /* (non-Javadoc)
   * @see com.cisco.uc.core.provider.common.phone.HoldFeature#hold()
   */
  @Override
  public void hold() {
      // Success is reported later, when updateCallState moves the call to HELD and listeners
      // receive featureSucceeded.
      SipCallControlAdaptor.holdCall(callInfo.getCallId(), callInfo.getLineIndex());
  }
  
  /**
   * Resume a held call.
   */
  public void resume() {
    logger.debug("Resuming call, callid:" + this.getCallInfo().getCallId() +
            ", lineIndex:" + this.getCallInfo().getLineIndex());
      // Passes the current video token so the resumed media follows the present video setting.
      SipCallControlAdaptor.resumeCall(callInfo.getCallId(), callInfo.getLineIndex(),videoModeAsString());
  }

  /**
   * Park call upon user request.
   */
  public void park() {
    // The flag is set and the watcher started before the request goes out. The watcher reports
    // FailedToPark unless a park prompt releases its latch within 2 seconds.
    this.isParkPending = true;
    new CallParkNotificationWatcher().start();
    SipCallControlAdaptor.parkCall(callInfo.getCallId(), callInfo.getLineIndex());
  }

  public int compareTo(Object obj) {
    // Orders by the string call id; obj must be a SoftPhoneCallContext or the cast throws
    // ClassCastException.
    return getCallId().compareTo(((SoftPhoneCallContext) obj).getCallId());
  }

  /**
   * Merge two calls, OPTIONAL method for CallFeatureFactory
   *
   * @param primaryCall the call where other calls are merged into
   */
  public void merge(final Call primaryCall) {
    logger.debug("Entering merge.");
    // primaryCall must carry a SoftPhoneCallInfo; the cast fails otherwise.
    SoftPhoneCallInfo primaryInfo = (SoftPhoneCallInfo) primaryCall.getCallInfo();
    // When the connection's SIS major version is 2 or lower, a single b2bconf request merges the
    // calls. Newer versions use select-then-join.
    if(connection.getSisMajor() <= 2) {
    logger.info("Merging callid:" + callInfo.getCallId() +
        ", lineIndex:" + callInfo.getLineIndex() + " into callid:" +
        primaryInfo.getCallId() + ", lineIndex:" + primaryInfo.getLineIndex());
    SipCallControlAdaptor.b2bconf(callInfo.getCallId(),
        callInfo.getLineIndex(), primaryInfo.getCallId());
    } else {
      // Only one merge may wait for selection at a time; a second merge throws while one is
      // pending.
      if(callToMerge != null)
      {
          throw new MergeConversationCoreException("Merge is already pending");
      }
      // If this call is already selected, join is requested at once; otherwise the call is
      // selected first and updateCallSelected issues the join.
      if(this.getCallInfo().isSelected())
      {
          logger.info("Joining callid:" + primaryInfo.getCallId() +
              ", lineIndex:" + primaryInfo.getLineIndex() + " with callid:" + callInfo.getCallId() +
              ", lineIndex:" + callInfo.getLineIndex());
          // Arms failure reporting in uiSetNotification for this join.
          this.joinInvoked = true;
          SipCallControlAdaptor.join(primaryInfo.getCallId(), primaryInfo.getLineIndex());
      } else {
          // primaryCall must be a SoftPhoneCallContext here, and it is kept until the selection
          // callback arrives.
          callToMerge = (SoftPhoneCallContext)primaryCall;
          logger.info("Selecting callid:" + getCallInfo().getCallId() +
              ", lineIndex:" + getCallInfo().getLineIndex() + " to join with callid:" +
              primaryInfo.getCallId() + ", lineIndex:" + primaryInfo.getLineIndex());
          SipCallControlAdaptor.select(getCallInfo().getCallId(), getCallInfo().getLineIndex());
      }
    }
    logger.debug("Exiting merge.");
  }

  /**
   * Unassociate this call form the primary call, OPTIONAL method for CallFeatureFactory
   *
   * @param primaryCall primary call to be unassociated
   * @return true if the call was associated with the primaryCall
   */
  public boolean unassociate(final Call primaryCall) {
    logger.debug("Entering unassociate.");
    boolean isAssociated = false;

    // Compares by identity, so the link is cleared only when primaryCall is the same object stored
    // by setTransferMainCall.
    if (transferMainCall != null && primaryCall == transferMainCall) {
      transferMainCall = null;
      isAssociated = true;
      if (logger.isDebugEnabled()) {
        logger.debug("Unassociated primary call " + primaryCall.getCallId()
            + " with consult call " + getCallId());
      }
    } else {
      if (logger.isDebugEnabled()) {
        logger.debug("Call " + getCallId()
            + " is  not associated with call "
            + (primaryCall == null ? "null" : primaryCall.getCallId()));
      }
    }
    logger.debug("Exiting unassociate.");
    return isAssociated;
  }

  public void blindTransfer(String number) {
    if (logger.isDebugEnabled()) {
      logger.debug("Entering blindTransfer. number: " + number);
    }

    if (logger.isDebugEnabled()) {
      logger.debug("Exiting blindTransfer.");
    }
  }

  int getReceivePort() {
    return _receivePort;
  }

  /**
   * FSM attributes not listed, including any added later, map to NORMAL.
   */
  CallAttribute mapCallAttribute(FsmCallAttribute callAttribute) {
    switch (callAttribute) {
      case NORMAL:
        return CallAttribute.NORMAL;
      case XFER_CONSULT:
        return CallAttribute.XFER_CONSULT;
      case CONF_CONSULT:
        return CallAttribute.CONFERENCE_CONSULT;
      case BARGING:
        return CallAttribute.BARGING;
      case INTERCOM:
        return CallAttribute.INTERCOM;
      case RIUHELD_LOCKED:
        return CallAttribute.RIUHELD_LOCKED;
      default:
        return CallAttribute.NORMAL;
    }
  }

  /**
   * Several LSM states collapse into one CallState: CONNECTED and RESUME give CONNECTED, HOLD and
   * HOLDREVERTED give HELD, and BUSY and REORDER give FAILED. Unlisted states keep the current
   * state, so they cause no transition.
   */
  CallState mapCallState(final LsmCallState lsmState) {
    switch (lsmState) {
      case OFFHOOK:
        return CallState.CREATED;
      case ONHOOK:
        return CallState.DISCONNECTED;
      case DIALING:
        return CallState.DIALING;
      case PROCEED:
        return CallState.PROGRESSING;
      case RINGIN:
        return CallState.ALERTING;
      case RINGOUT:
        return CallState.REMOTEPARTY_ALERTING;
      case CONNECTED:
      case RESUME:
        return CallState.CONNECTED;
      case HOLDREVERTED:
      case HOLD:
        return CallState.HELD;
      case BUSY:
      case REORDER:
        return CallState.FAILED;
      case REMINUSE:
        return CallState.PASSIVE;
      case WHISPER:
        return CallState.UNKNOWN;
      default:
        return this.callInfo.getCallState();
    }
  }

  /**
   * Yields a code only for BUSY and REORDER; null otherwise, which clears any earlier code when
   * notifyCallListeners stores it.
   */
  CoreExceptionErrorCode mapErrorCode(final LsmCallState lsmState) {
    switch (lsmState) {
      case BUSY:
        return CoreExceptionErrorCode.BusyCall;
      case REORDER:
        return CoreExceptionErrorCode.CallError;
      default:
        return null;
    }
  }

  // Implementation of CallStatusListener
  /*
   * (non-Javadoc)
   * @see
   * CallStatusListener#newCallCreated
   * (com.cisco.uc.core.provider.softphone.cm.SoftPhoneCallInfo)
   */
  @Override
  public void newCallCreated(SoftPhoneCallInfo eventInfo) {
    logger.info("newCallCreated invoked, callid:" + eventInfo.getCallId() +
        ", lineIndex:" + eventInfo.getLineIndex() + ", state:" + eventInfo.getLsmCallState() +
        ", attr:" + eventInfo.getCallAttribute() + ", instanceId:" + eventInfo.getInstanceId());
    // The raw FSM attribute and its mapped form are stored together, with the instance id, before
    // the state is processed.
    this.callInfo.setFsmCallAttribute(eventInfo.getFsmCallAttribute());
    this.callInfo.setCallAttribute(mapCallAttribute(eventInfo.getFsmCallAttribute()));
    this.callInfo.setInstanceId(eventInfo.getInstanceId());
    notifyCallListeners(eventInfo);
  }

  /*
   * (non-Javadoc)
   * @see
   * CallStatusListener#updateCallInfo
   * (com.cisco.uc.core.provider.softphone.cm.SoftPhoneCallInfo)
   */
  @Override
  public void updateCallInfo(SoftPhoneCallInfo eventInfo) {
    logger.info("updateCallInfo invoked, callid:" + eventInfo.getCallId() +
        ", lineIndex:" + eventInfo.getLineIndex());
    logger.info("SIP security is " + eventInfo.getCallSecurity());

    // With a roster, an update whose party name on either the event or the stored info equals the
    // Conference escape code string is copied silently, with no callInfoUpdated. Party names must
    // be non-null here, since equals is called on them.
    if (hasConferenceRoster && ((eventInfo.getCallingPartyName().equals(EscapeCode.Conference.toString())) ||
            (eventInfo.getCalledPartyName().equals(EscapeCode.Conference.toString())) ||
            (callInfo.getCallingPartyName().equals(EscapeCode.Conference.toString())) ||
            (callInfo.getCalledPartyName().equals(EscapeCode.Conference.toString())))) {
        logger.info("CallInfo update received for Conference");
        copyCallInfo(eventInfo);
        return;
    }

    copyCallInfo(eventInfo);
    synchronized (callEventListeners) {
      for (CallEventsListener listener : callEventListeners) {
        listener.callInfoUpdated(this);
      }
    }
  }

  /*
   * (non-Javadoc)
   * @see
   * CallStatusListener#updateCallState
   * (com.cisco.uc.core.provider.softphone.cm.SoftPhoneCallInfo)
   */
  @Override
  public void updateCallState(SoftPhoneCallInfo eventInfo) {
    logger.info("updateCallState invoked, callid:" + eventInfo.getCallId() +
        ", lineIndex:" + eventInfo.getLineIndex() + ", state:" + eventInfo.getLsmCallState());
    // Only the private-call flag is copied from the event here; party fields change only through
    // copyCallInfo.
    callInfo.setPrivateCall(eventInfo.isPrivateCall());
    notifyCallListeners(eventInfo);
  }

  /*
   * (non-Javadoc)
   * @see
   * CallStatusListener#updateCalledParty
   * (com.cisco.uc.core.provider.softphone.cm.SoftPhoneCallInfo)
   */
  @Override
  public void updateCalledParty(SoftPhoneCallInfo eventInfo) {
    // Only logs; the called party in callInfo is not changed by this callback.
    logger.info("updateCalledParty invoked, callid:" + eventInfo.getCallId() +
        ", lineIndex:" + eventInfo.getLineIndex() + ", calledName:" + eventInfo.getCalledPartyName() +
        ", calledNumber:" + eventInfo.getCalledPartyNumber());
  }

  @Override
  public void updateCallSecurity(int callId, int lineId, FsmCallSecurity security)
  {
      // ENCRYPTED counts as secure and any other value as not secure; listeners hear only when
      // that flag flips.
      boolean wasSecure = callInfo.isMediaSecure();
      callInfo.setMediaSecure(security == FsmCallSecurity.ENCRYPTED);
      if (callInfo.isMediaSecure() != wasSecure)
      {
          synchronized (callEventListeners)
          {
              for (CallEventsListener l : callEventListeners)
              {
                 l.callSecurityUpdated(this);
              }
          }
      }
  }

  @Override
  public void updateConfRosterCapability(int callId, int lineId, boolean hasRoster)
  {
      // Stored for updateCallInfo; the call and line ids are not checked.
      hasConferenceRoster = hasRoster;
  }

  public void uiInfoReceived(int call, int line, byte[] payload)
  {
      // When create yields null for the payload, no listener is called.
      ConferenceInfo info = ConferenceInfo.create(payload);
      if (info != null)
      {
          Vector<CallParticipant> participants = new Vector<CallParticipant>();
          for (ConferenceUser user : info.getUsers())
          {
              ConferenceEndpoint endpoint = user.getEndpoint();
              // Entries whose entity equals this line's directory number are skipped, so the list
              // holds only remote parties; the directory number must be non-null.
              if ( lineInfo.getDirectoryNumber().equals( endpoint.getEntity()))
              {
                  // if self lineinfo ignore
              }
              else
              {
                  ConferenceEndpointStatus status = endpoint.getStatus();
                  // DISCONNECTING and DISCONNECTED both mark the participant as gone; every other
                  // status counts as present.
                  boolean disconnected = false;
                  if ((status == ConferenceEndpointStatus.DISCONNECTING) ||
                          (status == ConferenceEndpointStatus.DISCONNECTED))
                  {
                      disconnected = true;
                  }
                  CallParticipant participant = new CallParticipant();
                  participant.setPartyNumber(endpoint.getEntity());
                  participant.setPartyName(endpoint.getDisplayText());
                  participant.setHasDisconnected(disconnected);
                  participants.add(participant);
              }

          }
          // Every listener receives the same Vector instance.
          synchronized (callEventListeners)
          {
              for (CallEventsListener l : callEventListeners)
              {
                 l.onParticipantList(this, participants);
              }
          }
      }
  }

  public void incomingCall (SoftPhoneCallInfo eventInfo)
  {
      logger.info("incomingCall invoked, callid:" + eventInfo.getCallId() +
              ", lineIndex:" + eventInfo.getLineIndex());
      logger.info("SIP security is " + eventInfo.getCallSecurity());

      // Party details are copied before received fires, so listeners see the caller; the call
      // state is not changed here.
      this.copyCallInfo(eventInfo);
      synchronized (callEventListeners) {
          for (CallEventsListener listener : callEventListeners) {
              listener.received(this);
          }
      }
  }

  void setReceivePort (int availablePort) {
      this._receivePort = availablePort;
  }

    /**
     * Copying relevant call info that can be used for displaying current calls in the UI
     * @param eventInfo
     */
    private void copyCallInfo(SoftPhoneCallInfo eventInfo) {
        // Copies only display and security fields; state, capabilities, attributes and the
        // selected flag stay as they are.
        this.callInfo.setCallType(eventInfo.getCallType());
        this.callInfo.setCallingPartyName(eventInfo.getCallingPartyName());
        this.callInfo.setCallingPartyNumber(eventInfo.getCallingPartyNumber());
        this.callInfo.setAltClngNumber(eventInfo.getAltClngNumber());
        this.callInfo.setCalledPartyName(eventInfo.getCalledPartyName());
        this.callInfo.setCalledPartyNumber(eventInfo.getCalledPartyNumber());
        this.callInfo.setOriginalCalledName(eventInfo.getOriginalCalledName());
        this.callInfo.setOriginalCalledNumber(eventInfo.getOriginalCalledNumber());
        this.callInfo.setLastRedirectingName(eventInfo.getLastRedirectingName());
        this.callInfo.setLastRedirectingNumber(eventInfo.getLastRedirectingNumber());
        this.callInfo.setInstanceId(eventInfo.getInstanceId());
        this.callInfo.setCallSecurity(eventInfo.getCallSecurity());
    }

    public void uiControlFeaturekeyBksp(int callId, int lineId, boolean enabled)
    {
    }

    /**
     * Turns escape-code prompts from the stack into feature results. Each branch acts only while
     * its feature is pending, so unsolicited prompts are ignored.
     */
    public void uiSetNotification (EscapeCode prompt, String text) {
        switch (prompt) {
        case Temporary_failure:
            // Clearing the flag and releasing the divert latch before notifying means one failure
            // is reported once.
            if (isDivertPending) {
                isDivertPending = false;
                if (divertNotificationLatch != null) {
                    divertNotificationLatch.countDown();
                }
                synchronized (callEventListeners) {
                    for (CallEventsListener listener : callEventListeners) {
                        listener.featureFailed(this, CoreExceptionErrorCode.FailedToDivert, "Failed to divert call.");
                    }
                }
            }
            break;
        case Parked_At:
            // The prompt text carries the park number; it is trimmed, so " 8001 " is stored as
            // "8001". Counting down the latch stops the watcher from also reporting failure.
            if (isParkPending) {
                isParkPending = false;
                if (callParkNotificationLatch != null) {
                    callParkNotificationLatch.countDown();
                }
                callInfo.setParkNumber(text.trim());
                synchronized (callEventListeners) {
                    for (CallEventsListener listener : callEventListeners) {
                        listener.onCallParked(this, callInfo.getParkNumber());
                    }
                }
            }
            break;
        case No_Park_Number_Available:
            // Releases the watcher's latch so listeners get only ParkNumberUnavailable, not an
            // extra FailedToPark.
            if (isParkPending) {
                isParkPending = false;
                if (callParkNotificationLatch != null) {
                    callParkNotificationLatch.countDown();
                }
                synchronized (callEventListeners) {
                    for (CallEventsListener listener : callEventListeners) {
                        listener.featureFailed(this, CoreExceptionErrorCode.ParkNumberUnavailable, "No park number is available.");
                    }
                }
            }
            break;
        // These three prompts all count as a failed merge; joinInvoked is reset after notifying,
        // so only the first failure prompt is reported.
        case Cannot_Complete_Conference:
        case Cannot_Join_Calls:
        case That_key_is_not_active_here:
            if (joinInvoked) {
                synchronized (callEventListeners) {
                    for (CallEventsListener listener : callEventListeners) {
                        listener.featureFailed(this, CoreExceptionErrorCode.FailedToMerge, "Failed to merge calls.");
                    }
                }
                joinInvoked = false;
            }
            break;
        case No_conference_bridge_available:
            if (joinInvoked) {
                synchronized (callEventListeners) {
                    for (CallEventsListener listener : callEventListeners) {
                        listener.featureFailed(this, CoreExceptionErrorCode.ConferenceResourceUnavailable, "Conference resource unavailable.");
                    }
                }
                joinInvoked = false;
            }
            break;
        case Exceed_maximum_parties:
            if (joinInvoked) {
                synchronized (callEventListeners) {
                    for (CallEventsListener listener : callEventListeners) {
                        listener.featureFailed(this, CoreExceptionErrorCode.ConferencePartyLimitReached, "Conference party limit reached.");
                    }
                }
                joinInvoked = false;
            }
            break;
        case Invalid_conference_participant:
            if (joinInvoked) {
                synchronized (callEventListeners) {
                    for (CallEventsListener listener : callEventListeners) {
                        listener.featureFailed(this, CoreExceptionErrorCode.InvalidConferenceParticipant, "Invalid conference participant.");
                    }
                }
                joinInvoked = false;
            }
            break;
        // The KPML request is recorded in any case. If zip tone is already enabled the
        // notification fires now; otherwise setZipToneAlertEnabled fires it later.
        case Enter_Authorization_Code:
            isKpmlRequested = true;
            if(zipToneAlertEnabled){
                synchronized (callEventListeners){
                    for (CallEventsListener listener : callEventListeners){
                        logger.debug("Send onDigitCodeRequired notification.");
                        listener.onDigitCodeRequired(this);
                    }
                }
                zipToneAlertEnabled = false;
            }
            break;
        default:
            break;
        }
    }

    public void unsupervisedTransfer(String number) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering blindTransfer. number: " + number);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Exiting blindTransfer.");
        }
    }

    public void startAttendedTransfer(String number) {
        logger.debug("Starting attended transfer, callid:" + callInfo.getCallId() +
 	        ", lineIndex:" + callInfo.getLineIndex());
 	      // Issues a transfer request on this call and line.
 	      SipCallControlAdaptor.transfer(callInfo.getCallId(), callInfo.getLineIndex());
    }

    public void cancelAttendedTransfer() {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering cancelAttendedTransfer.");
        }
        try {
            // The link is cleared before terminate, so it is gone even if terminate throws; that
            // failure is reported as featureError, not thrown.
            transferMainCall = null;
            terminate();
        } catch (Exception ex) {
            logger.error("Exception while canceling attended transfer." + ex);
            notifyFeatureErrorToListeners(CoreExceptionErrorCode.FailedToCancelTransfer, "Failed to cancel attended transfer.");
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Exiting cancelAttendedTransfer.");
        }
    }

    public void completeAttendedTransfer() {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering completeAttendedTransfer.");
        }

        // Completion is allowed only on a linked consult leg; the transfer request on this call
        // completes it and the link is then dropped.
        if (transferMainCall != null) {
            int call_id = getCallInfo().getCallId();
            int line_index = getCallInfo().getLineIndex();
            logger.debug("Completing attended transfer, callid:" + call_id +
                    ", lineIndex:" + line_index);
            SipCallControlAdaptor.transfer(call_id, line_index);
        transferMainCall = null;
        } else {
            logger.debug("There is no pending attended transfer.");
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Exiting completeAttendedTransfer.");
        }
    }

    @Override
    public void unattendedTransfer(String number) {
        // The same transfer request used to start and complete an attended transfer brackets the
        // dial string, so the whole sequence goes out without waiting for the consult leg.
        SipCallControlAdaptor.transfer(callInfo.getCallId(), callInfo.getLineIndex());
        SipCallControlAdaptor.dialString(callInfo.getCallId(), callInfo.getLineIndex(), number);
        SipCallControlAdaptor.transfer(callInfo.getCallId(), callInfo.getLineIndex());
    }
    
    /**
     * Reads the stored LSM state, so it must run after notifyCallListeners has stored the new one:
     * BUSY gives BUSY, REORDER gives NOT_FOUND, and anything else gives UNKNOWN.
     */
    private String getReasonString() {
      String reason = null;
      switch(this.callInfo.getLsmCallState()) {
      case BUSY :reason = Reason.BUSY;
                 break;
      case REORDER :reason = Reason.NOT_FOUND;
                 break;
      default :reason = Reason.UNKNOWN;
                 break;
      }
      logger.debug("Reason set to:" + reason);
      return reason;
    }

    private void notifyCallListeners(SoftPhoneCallInfo eventInfo) {
      // The previous state is captured before it is overwritten, so the switch below can fire
      // events only on transitions.
      CallState previousState = this.callInfo.getCallState();
      this.callInfo.setCallState(mapCallState(eventInfo.getLsmCallState()));
      this.callInfo.setErrorCode(mapErrorCode(eventInfo.getLsmCallState()));
      this.callInfo.setLsmCallState(eventInfo.getLsmCallState());

      // A held call stops being a consult leg; the link is cleared before the capabilities are
      // recomputed so they reflect it.
      if (this.callInfo.getCallState() == CallState.HELD) {
        transferMainCall = null;
      }

      // Capabilities and reason are recomputed on every state event, including repeated ones.
      this.callInfo.setCapabilities(getCallCapabilities());
      this.callInfo.setReason(getReasonString());

      // The whole dispatch runs under the list's lock, so a thread adding a listener waits until
      // every callback has returned.
      synchronized(callEventListeners) {
          switch (this.callInfo.getCallState()) {
          case DIALING:
              if (!previousState.equals(CallState.DIALING)) {
                for (CallEventsListener listener : callEventListeners) {
                  listener.dialing(this);
                }
              }
              break;
          case PROGRESSING:
              if (!previousState.equals(CallState.PROGRESSING)) {
                for (CallEventsListener listener : callEventListeners) {
                  listener.progressing(this);
                }
              }
              break;
          case CONNECTED:
              // Returning from HELD reports featureSucceeded for the resume, not connected.
              // Example: HOLD then RESUME gives featureSucceeded twice, and a repeated CONNECTED
              // gives nothing.
              if (previousState.equals(CallState.HELD)) {
                  for (CallEventsListener listener : callEventListeners) {
                      listener.featureSucceeded(this);
                  }
              } else if (!previousState.equals(CallState.CONNECTED)) {
                  for (CallEventsListener listener : callEventListeners) {
                      listener.connected(this);
                  }

              }
              break;
          case HELD:
              if (!previousState.equals(CallState.HELD)) {
                  for ( CallEventsListener listener : callEventListeners) {
                      listener.featureSucceeded(this);
                  }
              }
              break;
          case REMOTEPARTY_ALERTING:
              if (!previousState.equals(CallState.REMOTEPARTY_ALERTING)) {
                for (CallEventsListener listener : callEventListeners) {
                  listener.remotePartyAlerting(this);
                }
              }
              break;
          case FAILED:
              if (!previousState.equals(CallState.FAILED)) {
                for (CallEventsListener listener : callEventListeners) {
                  listener.failed(this);
                }
              }
              break;
          case ALERTING:
              if (!previousState.equals(CallState.ALERTING)) {
                  for (CallEventsListener listener : callEventListeners) {
                      listener.alerting(this);
                   }
              }
              break;
          case DISCONNECTED:
              if (!previousState.equals(CallState.DISCONNECTED)) {
                  // Preservation ends with the call, and terminated is sent only on the first
                  // DISCONNECTED.
                  this.callPreservationActive = false;
                  for (CallEventsListener listener : callEventListeners) {
                      listener.terminated(this);
                  }
              }
              // The waiter's latch is released on every DISCONNECTED event, including repeats.
              if (activeCallLatch != null) {
                  activeCallLatch.countDown();
              }
              break;
          case PASSIVE:
              // PASSIVE sends callInfoUpdated on every event, not only on transitions.
              for (CallEventsListener listener : callEventListeners) {
                  listener.callInfoUpdated(this);
              }
              break;
          default:
            break;
          }
      }
    }

    public void disableCapsAndTerminateInactiveCalls() {
      // A connected call keeps running with every capability removed; a call in any other state is
      // ended.
      if (this.getCallInfo().getCallState().equals(CallState.CONNECTED)) {
        // Clears the list held by callInfo in place rather than replacing it.
        this.callInfo.getCapabilities().clear();
        synchronized(callEventListeners) {
          for (CallEventsListener listener : callEventListeners) {
            listener.callInfoUpdated(this);
          }
        }                          
      } else {
        this.terminate();
      }          
    }

    public void disableCaps() {
      this.callInfo.getCapabilities().clear();
      synchronized(callEventListeners) {
        for (CallEventsListener listener : callEventListeners) {
          listener.callInfoUpdated(this);
        }
      }          
    }
    
    public boolean waitForActiveCallToTerminate(boolean anyState) {
        // The latch is created before the state check so a DISCONNECTED arriving between the check
        // and await still releases it.
        activeCallLatch = new CountDownLatch(1);
        if (mustWaitForCallToEnd(anyState)) {
            if (logger.isDebugEnabled()) {
                logger.debug("Waiting for active call to terminate...");
            }
            try {
                // Waits with no timeout. The method returns true only when released, and false
                // when there is nothing to wait for or the thread is interrupted; the latch is
                // reset in every path.
                activeCallLatch.await();
                if (logger.isDebugEnabled()) {
                    logger.debug("Call is no longer active");
                }
                return true;
            } catch (InterruptedException e) {
                logger.error("Interrupted while waiting for active call to terminate");
            } finally {
                activeCallLatch = null;
            }
        } else {
            activeCallLatch = null;
        }
        return false;
    }

    @Override
    public void sendToMobile() {
        SipCallControlAdaptor.mobility(callInfo.getCallId(), callInfo.getLineIndex());

    }

  /*
   * (non-Javadoc)
   * @see
   * CallStatusListener#updateCallSelected
   * (com.cisco.uc.core.provider.softphone.cm.SoftPhoneCallInfo)
   */
    @Override
    public void updateCallSelected(SoftPhoneCallInfo callInfo) {
        // The parameter shadows the field, so getCallInfo() is used to reach the stored info; only
        // the selected flag is copied.
        getCallInfo().setSelected(callInfo.isSelected());
        if (callToMerge != null)
        {
            SoftPhoneCallInfo mergeInfo = callToMerge.getCallInfo();
            // The pending merge is cleared before the join request, so a new merge is accepted
            // afterwards.
            callToMerge=null;
            logger.info("Joining callid:" + mergeInfo.getCallId() + ", lineIndex:" + mergeInfo.getLineIndex() +
                    " with callid:" + callInfo.getCallId() + ", lineIndex:" + callInfo.getLineIndex());
            joinInvoked = true;
            SipCallControlAdaptor.join(mergeInfo.getCallId(), mergeInfo.getLineIndex());
        }
        else
        {
            logger.info("CallToMerge is null. Marked call selected to:" + callInfo.isSelected());
        }
    }

    public void setTransferMainCall(SoftPhoneCallContext transferMainCall) {
        this.transferMainCall = transferMainCall;
    }

    /**
     * Sends featureError, which is distinct from the featureFailed used for stack-reported
     * failures.
     */
    private void notifyFeatureErrorToListeners(CoreExceptionErrorCode errorCode, String reason) {
        synchronized(callEventListeners) {
            for (CallEventsListener listener : callEventListeners) {
                listener.featureError(this, errorCode, reason);
            }
        }
    }

    /**
     * DISCONNECTED and PASSIVE never need waiting. Otherwise, with anyState false only CONNECTED
     * waits, and with anyState true every remaining state waits. Example: HELD gives false with
     * false and true with true.
     */
    public boolean mustWaitForCallToEnd(boolean anyState) {
        CallState state = getCallInfo().getCallState();
        if (state.equals(CallState.DISCONNECTED)) {
            return false;
        } else if (state.equals(CallState.PASSIVE)) {
            return false;
        } else if (!anyState && !state.equals(CallState.CONNECTED)) {
            return false;
        } else {
            return true;
        }
    }
        
    @Override
    public void callPreservationActive(int call, int line) {
        // Capabilities are replaced by a new empty list; the flag stays set until the call reaches
        // DISCONNECTED.
        callPreservationActive = true;
        ArrayList<CallCapabilities> callCaps = new ArrayList<CallCapabilities>();
        callInfo.setCapabilities(callCaps);
        synchronized(callEventListeners) {
            for (CallEventsListener listener : callEventListeners) {
                listener.onCallPreservation(this);
            }
        }
    }

    public boolean isCallPreservationActive() {
        return callPreservationActive;
    }
    
    public VideoStreamInfoCore getVideoStreamInfo() {
        return videoStreamInfo;
    }

    public void setVideoStreamInfo(VideoStreamInfoCore videoStreamInfo) {
        this.videoStreamInfo = videoStreamInfo;
    }
    
    public void setVideoMode(VideoConstants.VideoEnableMode videoEnableMode) {
        // Acts only on a change. The stack is told at once only in CONNECTED or HELD; otherwise
        // the mode is kept for the next originate, accept or resume.
        if (this.videoEnableMode != videoEnableMode) {
            if (logger.isDebugEnabled()) {
                // Call ids are logged only while the call is still valid.
                if (!callInfo.isInvalid()) {
                    logger.debug("Setting video mode to: " + videoEnableMode + ", callid:" + callInfo.getCallId() +
                                ", lineIndex:" + callInfo.getLineIndex());
                } else {
                    logger.debug("Setting video mode to: " + videoEnableMode);
                }
            }
            this.videoEnableMode = videoEnableMode;
            if ((this.callInfo.getCallState() == CallState.CONNECTED) || (this.callInfo.getCallState() == CallState.HELD)) {
                SipCallControlAdaptor.setVideoMode(this.getCallInfo().getCallId(),
                        this.getCallInfo().getLineIndex(), videoModeAsString());
            }
        }
    }
    
    public VideoConstants.VideoEnableMode getVideoMode() {
        return videoEnableMode;
    }

    @Override
    public void uiSetCallStatus(int call_id, int line_id, EscapeCode code, String label) {
        // call_id and line_id are not checked; the code and label go to uiSetNotification as they
        // are.
        this.uiSetNotification(code, label);
    }

    /**
     * Waits up to 5 seconds for the divert latch, then clears isDivertPending whether or not a
     * prompt arrived, so a later Temporary_failure is ignored.
     */
    private class DivertNotificationWatcher extends Thread {
        public DivertNotificationWatcher() {
            super("DivertNotificationWatcher");
        }

        @Override
        public void run() {
            try {
                logger.debug("waiting on divertNofiticationLatch");
                divertNotificationLatch = new CountDownLatch(1);
                divertNotificationLatch.await(DIVERT_NOTIFICATION_TIMEOUT, TimeUnit.SECONDS);
            } catch (InterruptedException ex) {
                logger.error("Thread interrupted : " + ex.getMessage());
            } finally {
                logger.debug("reset isDivertPending flag");
                isDivertPending = false;
            }
        }
    }

    /**
     * Waits up to 2 seconds for a park prompt to release the latch. On timeout or interruption,
     * listeners receive FailedToPark.
     */
    private class CallParkNotificationWatcher extends Thread {
        public CallParkNotificationWatcher() {
            super("CallParkNotificationWatcher");
        }

        @Override
        public void run() {
            boolean callParkNotificationReceived = false;
            try {
                logger.debug("waiting on callParkNofiticationLatch");
                callParkNotificationLatch = new CountDownLatch(1);
                if (callParkNotificationLatch.await(CALL_PARK_NOTIFICATION_TIMEOUT, TimeUnit.SECONDS)) {
                    callParkNotificationReceived = true;
                }
            } catch (InterruptedException ex) {
                logger.error("Thread interrupted : " + ex.getMessage());
            }
            logger.debug("callParkNotificationReceived : " + callParkNotificationReceived);
            if (!callParkNotificationReceived) {
                synchronized (callEventListeners) {
                    for (CallEventsListener listener : callEventListeners) {
                        listener.featureFailed(SoftPhoneCallContext.this, CoreExceptionErrorCode.FailedToPark, "Failed to park call.");
                    }
                }
            }
        }
    }
    public boolean isVideoMuted() {
        return videoMuted;
    }

    /**
     * Only records the flag; no request is sent to the stack.
     */
    public void muteVideo(boolean doMute) {
        videoMuted = doMute;  
    }
    public void setCSFCreateTime(long time) {
    	this.csfCreateTime = time;
    }

    public long getCSFCreateTime() {
		return csfCreateTime;
    }

    /**
     * Second half of the handshake with Enter_Authorization_Code: if the prompt already came, the
     * notification fires now and the request is cleared, otherwise the flag waits for the prompt.
     */
    public void setZipToneAlertEnabled(boolean isZipToneAlertEnabled) {
        logger.debug("Setting zip tone alert information.");
        zipToneAlertEnabled=isZipToneAlertEnabled;
        if(isKpmlRequested){
            synchronized (callEventListeners){
                for (CallEventsListener listener : callEventListeners){
                    logger.debug("Send onDigitCodeRequired notification.");
                    listener.onDigitCodeRequired(this);
                }
            }
            isKpmlRequested=false;
        }
    }
  }
