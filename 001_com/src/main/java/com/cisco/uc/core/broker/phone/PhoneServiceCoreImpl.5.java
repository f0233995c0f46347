package com.cisco.uc.core.broker.phone;
import com.cisco.uc.core.broker.audio.AudioServiceCapsListener;
import com.cisco.uc.core.broker.common.conversation.ConversationControlledService;
import com.cisco.uc.core.broker.conversation.ConversationServiceCoreImpl;
import com.cisco.uc.core.broker.phone.device.DeviceNotification;
import com.cisco.uc.core.broker.video.CastEventsListener;
import com.cisco.uc.core.broker.video.VideoCapabilitiesUpdateEventsListener;
import com.cisco.uc.core.broker.video.VideoEventsListener;
import com.cisco.uc.core.broker.video.VideoServiceCore;
import com.cisco.uc.core.broker.video.VideoStreamEventsListener;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.GenericListener;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ConversationStatesCore;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.common.exceptions.CapabilityUnavailableCoreException;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.exceptions.phone.CallError;
import com.cisco.uc.core.common.exceptions.phone.CallForwardCoreException;
import com.cisco.uc.core.common.exceptions.phone.DivertCoreException;
import com.cisco.uc.core.common.exceptions.phone.IDivertCoreException;
import com.cisco.uc.core.common.phone.CallCapabilities;
import com.cisco.uc.core.common.phone.CallForwardCoreState;
import com.cisco.uc.core.common.phone.CallInfo;
import com.cisco.uc.core.common.phone.CallState;
import com.cisco.uc.core.common.phone.DNDFeatureCoreInfo;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.logging.operationlogs.phone.PhoneOperationalLogFormatter;
import com.cisco.uc.core.provider.common.phone.Call;
import com.cisco.uc.core.provider.common.phone.CallEventsListener;
import com.cisco.uc.core.provider.common.phone.CallFeatureFactory;
import com.cisco.uc.core.provider.common.phone.GroupPickupEventsListener;
import com.cisco.uc.core.provider.common.phone.HoldFeature;
import com.cisco.uc.core.provider.common.phone.LineEventsListener;
import com.cisco.uc.core.provider.common.phone.PhoneProvider;
import com.cisco.uc.core.provider.common.phone.PhoneProviderEventsListener;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Phone service core: routes client call requests to the active soft- or deskphone sub-service and
 * turns provider call events into published call state, errors and capability updates.
 */
public class PhoneServiceCoreImpl implements PhoneServiceCore, ConversationControlledService, CallEventsListener,
        LineEventsListener, PhoneProviderEventsListener, GroupPickupEventsListener, GenericListener,
        SoftphoneSubServiceStatusListener, VideoStreamEventsListener, VideoCapabilitiesUpdateEventsListener,
        CastEventsListener, AudioServiceCapsListener, VideoEventsListener {

    private static final Logger logger = Logger.getLogger("PhoneService");

    private SoftphoneSubService softphoneSubService;
    private DeskphoneSubService deskphoneSubService;
    /**
     * Starts as a no-op sub-service so requests made before a phone mode is selected reach an
     * object instead of null.
     */
    private PhoneSubService activePhoneSubService = new NoOpSubService();
    private ConversationServiceCoreImpl conversationService = null;
    private CDSConfigData _cdsConfigData;
    private DeviceNotification deviceNotification;

    /**
     * Static, so the value is shared by every instance of this service.
     */
    private static String cfdNumberSrst = "";

    /**
     * Both are null until assigned. They must be set before any feature callback or resume, which
     * use them without a null check.
     */
    private Lock featureLock = null;
    private Condition featureResponse = null;

    private final PhoneProducerCore _producer = new PhoneProducerCoreImpl();
    private Call connectedCall = null;
    private VideoServiceCore videoService;

    /** Set of pending ACTIVE video media updates  */
    private Set<Call> pendingActiveVideoMediaUpdates = Collections.synchronizedSet(new HashSet<Call>());

    public void onLineStatusDeleted(LineIdCore lineId) {
        logger.debug("Line Deleted " + lineId);
        _producer.deleteLine(lineId);
        
        // Losing the default line removes all phone conversation capabilities. Other lines only
        // drop from the producer.
        if(lineId.equals(_producer.getDefaultLine())){
            removeAllPhoneConversationCapabilities(true);            
        }
    }
    
    LineIdCore getDefaultLine(){
        return _producer.getDefaultLine();
    }

    public void setPhoneProvider(PhoneProvider softphoneProvider, PhoneProvider deskphoneProvider) {
        softphoneSubService.setProvider(softphoneProvider);
        deskphoneSubService.setProvider(deskphoneProvider);
    }

    @Override
    public void hold(final ClientID clientId, final ConversationId collabId) throws CoreException {
       
        logOperationEntry("Hold", clientId, collabId);

        checkServiceState();
        
        final Call call = activePhoneSubService.getConversationManager().safeGetCall(collabId);
        // The result is ignored here, so only an exception from getCapability stops the hold.
        getCapability(CallCapabilities.HOLD_CALL, call, collabId, false);
        try {
            activePhoneSubService.hold(collabId, call);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("Exception while holding: " + ex);
            }
            throw new ServiceInternalErrorCoreException(ex.getMessage(), ex);
        }
    }
    
    @Override
    public void resume(final ClientID clientId, final ConversationId collabId) throws CoreException {
       
        logOperationEntry("Resume", clientId, collabId);

        checkServiceState();

        Call call = activePhoneSubService.getConversationManager().safeGetCall(collabId);
        getCapability(CallCapabilities.RESUME_CALL, call, collabId, false);
        try {
            // Other calls are held first so that only the resumed call ends up connected. If any
            // of them fails to hold, the exception is wrapped below and this call is not resumed.
            holdActiveCalls();
            activePhoneSubService.resume(collabId, call);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("Exception while resuming: " + ex);
            }
            throw new ServiceInternalErrorCoreException(ex.getMessage(), ex);
        }
    }

    @Override
    public void callPark(final ClientID clientId, final ConversationId convId)
            throws CoreException {

        logOperationEntry("Call Park", clientId, convId);
        checkServiceState();

        Call call = activePhoneSubService.getConversationManager().safeGetCall(convId);
        getCapability(CallCapabilities.PARK_CALL, call, convId, false);
        try {
            activePhoneSubService.callPark(convId, call);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("Exception while parking: " + ex);
            }
            // Any failure is reported as Call Park unavailable. The original exception appears
            // only in the debug log.
            throw new CapabilityUnavailableCoreException("Call Park is not available");
        }
    }

    public void featureSucceeded(Call call) {
        if (logger.isDebugEnabled()) {
            logger.debug("Feature succeeded, call Id: " + call.getCallId());
        }
        // Signal before taking capsLock or the convMgr monitor. holdActiveCalls waits on
        // featureResponse while still holding the convMgr monitor (await releases only
        // featureLock), so signalling from inside synchronized (convMgr) would block and the
        // waiter would never wake.
        try {
            featureLock.lock();
            featureResponse.signalAll();
        } finally {
            featureLock.unlock();
        }

        ReentrantLock capsLock = conversationService.getConversationServiceCapsLock();
        capsLock.lock();
        // Locks are taken in this order: capsLock, then the convMgr monitor. Capability updates
        // and the publish below then see a consistent conversation-to-call mapping.
        try {

            CallConversationManager convMgr = activePhoneSubService.getConversationManager();
            synchronized (convMgr) {
                ConversationId convId = convMgr.getConversationId(call);
                if (convId != null) {
                    CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), convId);
                    _producer.publishCall(callInfoWrapper, false);
                } else {
                    logger.warn("No conversation found for call w/ ID: " + call.getCallId());
                }

                CallState callState = call.getCallInfo().getCallState();

                if (logger.isDebugEnabled()) {
                    logger.debug("call state: " + callState);
                }
                if (callState == CallState.HELD) {
                    // Cleared only if this call was the connected one, so a hold on a background
                    // call leaves connectedCall alone.
                    if (call.equals(connectedCall)) {
                    	connectedCall = null;
                    }
    
                    updateCapsForHeldOrConnectedConversations();
                    adjustStartConvCaps();

                    deviceNotification.setActiveCalls(true);
                } else if (callState == CallState.PASSIVE) {
                    if (call.equals(connectedCall)) {
                    	connectedCall = null;
                    }
                    // A passive call no longer keeps its consult association, and its conversation
                    // capabilities are updated before the others are recalculated.
                    unassociateConsultCall(convId, call);
                    updateCapsForPassiveConversation(convId);
                    updateCapsForHeldOrConnectedConversations();
                    adjustStartConvCaps();
                    // Active calls are reported off only when no non-passive conversation remains.
                    // Another held or connected call keeps the flag on.
                    if (convMgr.getNumberOfNonPassiveConversations() == 0) {
                        deviceNotification.setActiveCalls(false);
                    }
                } else if (callState == CallState.CONNECTED) {
                    connectedCall = call;
                    if (logger.isDebugEnabled()) {
                        logger.debug( "Resetting connected call's video mode: " + call.getVideoMode());
                    }
                    // Video stays muted if it was muted before the hold or if the service mutes
                    // all resumed calls. This method never unmutes. The device mute is then set to
                    // match the call.
                    call.muteVideo(videoService.isMuteVideoOnAllResumedCalls() || call.isVideoMuted());
                    muteVideo(call.isVideoMuted());
                    setVideoMode(call, call.getVideoMode());
                    
                    // Video media updates queued for this call are published once it is connected,
                    // then dropped from the set so they are not published again on a later resume.
                    if (pendingActiveVideoMediaUpdates.contains(call)) {
                        logger.debug("Publishing pending video media updates.");
                        createAndPublishVideoMedia(convId, call);
                        publishMediaUpdate(convId, call, CommunicationTypeCore.VIDEO, ConversationStatesCore.CONVERSATION_ACTIVE);
                        pendingActiveVideoMediaUpdates.remove(call);
                    } else {
                        logger.debug("No active video updates are pending.");
                    }
                    unassociateConsultCall(convId, call);
                    updateCapsForHeldOrConnectedConversations();
                    adjustStartConvCaps();
                }
                // Runs for every call state, not just the three handled above, and still under
                // both locks.
                activePhoneSubService.delegateCallInfoUpdate(call.getCallInfo());
            }
        } finally {
            capsLock.unlock();
        }
    }

    private void logOperationEntry(String operation, ClientID clientId, ConversationId collabId) {
        if (logger.isDebugEnabled()) {
            logger.debug(operation + " called by client: " + clientId + " on conversation: " + collabId);
        }
    }

    public void featureFailed(Call call, CoreExceptionErrorCode errorCode, String reason) {
        if (logger.isDebugEnabled()) {
            logger.debug("Feature invocation failed " + call.getCallId());
        }
        try {
            featureLock.lock();
            featureResponse.signalAll();
        } finally {
            featureLock.unlock();
        }

        ConversationId convId = activePhoneSubService.getConversationManager().getConversationId(call);
        // An error can only be tied to a conversation that still exists. Otherwise it is only
        // logged.
        if (convId != null) {
            CallInfo callInfo = call.getCallInfo();
            _producer.publishError(new CallError(convId.convertConversationIdToString(), callInfo.getCallid(),
                    errorCode, reason));
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }
    }

    public void featureError(Call call, CoreExceptionErrorCode errorCode, String reason) {

        if (logger.isDebugEnabled()) {
            logger.debug("Feature invocation resulted in an error " + call.getCallId());
        }
        try {
            featureLock.lock();
            featureResponse.signalAll();
        } finally {
            featureLock.unlock();
        }

        ConversationId convId = activePhoneSubService.getConversationManager().getConversationId(call);
        if (convId != null) {
            CallInfo callInfo = call.getCallInfo();
            _producer.publishError(new CallError(convId.convertConversationIdToString(), callInfo.getCallid(),
                    errorCode, reason));
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }

    }

    CDSConfigData getCdsConfigData() {
        return _cdsConfigData;
    }

    SoftphoneSubService getSoftphoneSubService() {
        return softphoneSubService;
    }
    
    public DeskphoneSubService getDeskphoneSubService() {
        return deskphoneSubService;
    }

    /**
     * Puts every conversation that currently has HOLD_CALL on hold, one at a time. Each hold is
     * issued and then waited on before the next, so at most one hold is outstanding. Any call not
     * ending in HELD aborts the loop with an exception.
     */
    private void holdActiveCalls() throws InterruptedException {
        final CallConversationManager convMgr = activePhoneSubService.getConversationManager();
        synchronized (convMgr) {
            for (ConversationId convId : convMgr.getAllConversations()) {
                final Call call = convMgr.getCall(convId);
                // With true the check returns a flag instead of stopping the loop, so calls
                // without HOLD_CALL are skipped.
                if (getCapability(CallCapabilities.HOLD_CALL, call, convId, true)) {
                    try {
                        featureLock.lock();
                        CallFeatureFactory factory = call.getCallFeatureFactory();
                        HoldFeature hold = factory.getHoldFeature();
                        hold.hold();

                        // Wait for the feature callback before checking the resulting state
                        featureResponse.await();

                        if (call.getCallInfo().getCallState() != CallState.HELD) {
                            throw new ServiceInternalErrorCoreException("Could not hold active call, callid:" + call.getCallId());
                        }
                    } finally {
                        featureLock.unlock();
                    }
                }
            }
        }
    }

    @Override
    public void addParticipants(ClientID clientId, ConversationId conversationId, List<ParticipantDataCore> participants, String inviteMessage) throws CoreException {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering addParticipant. conversationId: " + conversationId + ", participants: " + participants);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Exiting addParticipant.");
        }
    }

    @Override
    public void removeParticipants(ClientID clientId, ConversationId conversationId,
            List<ParticipantDataCore> participants, String reason) throws CoreException {

        if (logger.isDebugEnabled()) {
            logger.debug("Entering removeParticipant.");
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Exiting removeParticipant.");
        }
    }

    @Override
    public void enableCallForward(final ClientID clientId,
            final CallForwardCoreState callForwardState, final String forwardingAddress, final LineIdCore lineId) throws CoreException {

        if (logger.isDebugEnabled()) {
            logger.debug("Entering setCallForwardToNumber.");
        }

        logger.info(PhoneOperationalLogFormatter.enableCallForward(clientId,
                callForwardState, forwardingAddress, lineId));

        checkServiceState();

        // Voice mail address can be empty
        if (callForwardState != CallForwardCoreState.FORWARD_TO_VOICEMAIL
                && StringUtils.isBlank(forwardingAddress)) {

            logger.warn("Empty forward to address.  CFW can not be enabled.");
            throw new InvalidParameterCoreException("forwardingPhoneNumber",
                    "null");
        }
        
        // A contact is resolved to its audio media address and forwarded as a plain number. The
        // contact state is never passed to the sub-service.
        if (callForwardState == CallForwardCoreState.FORWARD_TO_CONTACT) {

            String phoneNumber = conversationService.getMediaAddressOfContact(forwardingAddress, CommunicationTypeCore.AUDIO);

            // isEmpty, not isBlank, so a whitespace-only contact number passes this check.
            if (StringUtils.isEmpty(phoneNumber)) {
                logger.warn("Call forward to Contact error, Contacts Phone number is empty.");
                throw new CallForwardCoreException("Contacts Phone number is empty.");
            }

            activePhoneSubService.enableCallForward(CallForwardCoreState.FORWARD_TO_NUMBER,
                    applyApplicationDialingRules(phoneNumber),
                    lineId);
        } else {
            // Dialing rules are applied here too, including to a blank voicemail address.
            activePhoneSubService.enableCallForward(callForwardState, applyApplicationDialingRules(forwardingAddress), lineId);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Exiting setCallForwardToNumber.");
        }
    }

    @Override
    public void disableCallForward(final ClientID clientId, final LineIdCore lineId) throws CoreException {

        if (logger.isDebugEnabled()) {
            logger.debug("Entering disableCallForward.");
        }

        logger.info(PhoneOperationalLogFormatter.disableCallForward(clientId));

        activePhoneSubService.disableCallForward(lineId);
        // Without a UCM connection the stored forward-all number is cleared and written back as a
        // property, so the cleared value is kept.
        if (!activePhoneSubService.isConnectedToUCM()) {
            cfdNumberSrst = "";
            setProperty("CFD_NUMBER_SRST", cfdNumberSrst);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Exiting disableCallForward.");
        }
    }

    @Override
    public void iDivert(ClientID clientId, ConversationId conversationId) throws CoreException {
        logOperationEntry("iDivert", clientId, conversationId);

        checkServiceState();

        // getCall may return null here, unlike safeGetCall, hence the explicit check.
        final Call call = activePhoneSubService.getConversationManager().getCall(conversationId);
        if (call == null) {
            throw new IDivertCoreException("Call information could not be found.");
        }

        getCapability(CallCapabilities.IDIVERT, call, conversationId, false);

        activePhoneSubService.iDivert(conversationId, call);

        logger.debug("Exiting iDivert.");
    }


    @Override
    public void enableDND(ClientID clientId, int lineIndex) throws CoreException {

        if (logger.isDebugEnabled()) {
            logger.debug("Entering enableDND: lineIndex=" + lineIndex);
        }

        checkServiceState();
        activePhoneSubService.enableDND();

        if (logger.isDebugEnabled()) {
            logger.debug("Exiting enableDND.");
        }
    }

    @Override
    public void disableDND(ClientID clientId, int lineIndex) throws CoreException {

        if (logger.isDebugEnabled()) {
            logger.debug("Entering disableDND: lineIndex=" + lineIndex);
        }

        checkServiceState();
        activePhoneSubService.disableDND();

        if (logger.isDebugEnabled()) {
            logger.debug("Exiting disableDND.");
        }
    }

    public void onDNDFeatureStatusUpdate(DNDFeatureCoreInfo dndFeatureInfo) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering onDNDFeatureStatusUpdate.");
        }

        _producer.dndFeatureChange(dndFeatureInfo);

        if (logger.isDebugEnabled()) {
            logger.debug("Exiting onDNDFeatureStatusUpdate.");
        }
    }

    @Override
    public void divert(final ClientID clientId, final ConversationId conversationId, String directoryNumber)
            throws CoreException {

        logOperationEntry("divert", clientId, conversationId);

        checkServiceState();
        // Dialing rules are applied before the call lookup, so the number is transformed even when
        // the call is missing.
        directoryNumber = applyApplicationDialingRules(directoryNumber);
        final Call call = activePhoneSubService.getConversationManager().getCall(conversationId);
        if (call == null) {
            throw new DivertCoreException("Call information could not be found.");
        }

        activePhoneSubService.divert(conversationId, call, directoryNumber);

        logger.debug("Exiting divert.");
    }

    @Override
    public void mergeConversation(final ClientID clientId,
            final ConversationId conversationPrimary,
            final ConversationId conversationToMerge) {

        if (logger.isDebugEnabled()) {
            logger.debug("Entering mergeConversation. conversationPrimary: "
                    + conversationPrimary + ", conversationToMerge: " + conversationToMerge);
        }

        logger.info(PhoneOperationalLogFormatter.mergeConversationOperationLog(clientId,
                conversationPrimary, conversationToMerge));

        final CallConversationManager convMgr = activePhoneSubService.getConversationManager();
        final Call primaryCall = convMgr.safeGetCall(conversationPrimary);
        final Call mergeCall = convMgr.safeGetCall(conversationToMerge);

        activePhoneSubService.mergeConversation(conversationPrimary,
                primaryCall, conversationToMerge, mergeCall);

        logger.debug("Exiting mergeConversation.");
    }

    @Override
    public void addMedia(ClientID clientId, ConversationId conversationId, CommunicationTypeCore mediaType) {

        logOperationEntry("addMedia", clientId, conversationId);
        checkServiceState();

        if (CommunicationTypeCore.VIDEO.equals(mediaType)) {

            logger.debug("adding VIDEO media");

            Call call = activePhoneSubService.getConversationManager().safeGetCall(conversationId);

            activePhoneSubService.addVideoMedia(conversationId, call);
            // Escalation can only add a mute: a call already muted stays muted.
            call.muteVideo(videoService.isMuteVideoOnEscalation() || call.isVideoMuted());
            // Video mode and device mute change only for a connected call with video enabled. A
            // held call keeps its flag for featureSucceeded to apply on resume.
            if (CallState.CONNECTED == call.getCallInfo().getCallState()
                    && videoService.isVideoEnabled())
            {       
                    setVideoMode(call, VideoConstants.VideoEnableMode.VIDEO_ENABLE_SEND_AND_RECEIVE);
                    muteVideo(call.isVideoMuted());
            }
                
            updateCapsForHeldOrConnectedConversations();
            createAndPublishVideoMedia(conversationId, call);
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("addMedia does not support media type: " + mediaType);
            }
        }
        logger.debug("Exiting addMedia.");
    }

    @Override
    public void removeMedia(ClientID clientId, ConversationId conversationId, CommunicationTypeCore mediaType) {

        logOperationEntry("removeMedia", clientId, conversationId);
        checkServiceState();

        if (CommunicationTypeCore.VIDEO.equals(mediaType)) {

            logger.debug("removing VIDEO media");

            Call call = activePhoneSubService.getConversationManager().safeGetCall(conversationId);

            activePhoneSubService.removeVideoMedia(conversationId, call);
            if (CallState.CONNECTED == call.getCallInfo().getCallState()) {
                setVideoMode(call, VideoConstants.VideoEnableMode.VIDEO_DISABLED);
            }

            logger.debug("resetting connected timestamp to current time");
            // The connected timestamp is reset whatever the call state, so the call timer restarts
            // from now.
            call.getCallInfo().setCallConnectedTimestamp(System.currentTimeMillis());
            
            updateCapsForHeldOrConnectedConversations();
            removeAndPublishVideoMedia(conversationId, call);
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("removeMedia does not support media type: " + mediaType);
            }
        }

        logger.debug("Exiting removeMedia.");
    }

    @Override
    public void mute(ClientID clientId, ConversationId conversationId, CommunicationTypeCore mediaType) throws CoreException {
        logOperationEntry("mute", clientId, conversationId);
        checkServiceState();

        if (CommunicationTypeCore.VIDEO.equals(mediaType)) {
            logger.debug("Entering Mute VIDEO media");
            final Call call = activePhoneSubService.getConversationManager().safeGetCall(conversationId);
            // for mute video for both connected and held call state
            if (!call.isVideoMuted()) {
	            if (CallState.CONNECTED == call.getCallInfo().getCallState()) {
	                logger.debug("Mute VIDEO media for connected call with conversationId = "+ conversationId);
	                muteVideo(true);
	                call.muteVideo(true);
	                updateCapsForHeldOrConnectedConversations();
                } else if (CallState.HELD == call.getCallInfo().getCallState()) {
                    logger.debug("Call is in HELD state, setting call.isVideoMuted() flag to true for conversationId = "+ conversationId);
                    call.muteVideo(true);
                    updateCapsForHeldOrConnectedConversations();
                } else{
                	logger.debug("The call is not in the right state to perform mute Video - conversationId ="+ conversationId);
                }
            }else{
                logger.debug("Not performing Mute since The video for the call is already muted for conversationId = "+ conversationId);
            }

        } else if (CommunicationTypeCore.AUDIO.equals(mediaType)) {
            logger.debug("Mute Audio media");
            // Audio mute goes through the softphone audio service. With the deskphone active, this
            // request does nothing.
            if (activePhoneSubService == softphoneSubService) {
                logger.debug("Invoking softphone audio service to mute Audio media");
                softphoneSubService.getAudioService().mute(clientId);
            }
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("mute does not support for media type: " + mediaType);
            }
        }
        logger.debug("Exiting mute.");
    }
}
