/*
 * Adapts one desk-phone control call (IPCCall) to the provider's Call contract, and returns itself
 * as its own feature factory, hold feature and park feature. Commands are forwarded to the wrapped
 * pcCall. Results go back through callEventsListener: a false return is reported as featureFailed
 * and a thrown exception as featureError. A CallInfo snapshot is filled from the platform's party
 * data by mergeCallInfo and from setCallState, which derives the offered capabilities from the
 * state and from whether this call is the consult leg of an attended transfer
 * (mainCallForConsult). The class also tracks participants, the alerting and calling parties, and
 * video flags.
 */
package com.cisco.uc.core.provider.deskphone;

import com.cisco.jtapi.PlatformExceptionImpl;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.exceptions.phone.JtapiError;
import com.cisco.uc.core.common.exceptions.phone.MaxCallLimitCoreException;
import com.cisco.uc.core.common.phone.CallCapabilities;
import com.cisco.uc.core.common.phone.CallInfo;
import com.cisco.uc.core.common.phone.CallState;
import com.cisco.uc.core.common.phone.CallType;
import com.cisco.uc.core.common.phone.DtmfChar;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.common.video.VideoStreamInfoCore;
import com.cisco.uc.core.provider.common.phone.Call;
import com.cisco.uc.core.provider.common.phone.CallEventsListener;
import com.cisco.uc.core.provider.common.phone.CallFeatureFactory;
import com.cisco.uc.core.provider.common.phone.CallParkFeature;
import com.cisco.uc.core.provider.common.phone.DtmfType;
import com.cisco.uc.core.provider.common.phone.HoldFeature;
import com.cisco.uc.core.provider.common.phone.PhoneProviderException;
import com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall;
import com.cisco.uc.core.provider.deskphone.phonecontrol.IPCLine;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class DeskphoneCallImpl implements Call, CallFeatureFactory, HoldFeature, CallParkFeature {

    	private static final Logger logger = Logger.getLogger("DeskphoneProvider");
	  private IPCCall pcCall;
    private CallInfo callInfo;
    /**
     * Every feature method reports through this listener rather than by throwing, except
     * originate, sendDTMF and terminate.
     */
    private CallEventsListener callEventsListener; // For feature related notifications
    /**
     * When non-empty, this number is where iDivert redirects the call, and it decides whether
     * ALERTING offers the IDIVERT capability.
     */
    private String vmPilotNumber;
    /**
     * Shared participant tracking used by addParticipant, removeParticipant, changeParticipant and
     * the calling-participant methods.
     */
    private ParticipantWatcher participantWatcher = new ParticipantWatcher();

    private NameNumber alertingParticipant = null;
    private DeskphoneParticipant callingParticipant = null;
    
    /**
     * Non-null while this call is the consult leg of an attended transfer; it holds the primary
     * call that completeAttendedTransfer transfers into. It also switches setCallState to the
     * transfer-specific capability sets.
     */
    private DeskphoneCallImpl mainCallForConsult;
    private VideoConstants.VideoEnableMode videoEnableMode = VideoConstants.VideoEnableMode.VIDEO_DISABLED;
    
    private VideoStreamInfoCore videoStreamInfo = null;
    public VideoStreamInfoCore getVideoStreamInfo() {
        return videoStreamInfo;
    }
    public void setVideoStreamInfo(VideoStreamInfoCore videoStreamInfo) {
        this.videoStreamInfo = videoStreamInfo;
    }
    private boolean videoMuted = false;
    /**
     * Taken from System.nanoTime, so it is only meaningful as a difference against other nanoTime
     * readings; setCSFCreateTime can overwrite it.
     */
    private long createTime;

    /**
     * The direction is fixed from pcCall at construction, and the state starts as UNKNOWN without
     * going through setCallState, so no capability list is set yet. Party data is merged before
     * the call id is copied from the platform call name.
     */
    public DeskphoneCallImpl(IPCCall pcCall, LineIdCore lineId, String vmPilotNumber, CallEventsListener callEventsListener) {
    	    createTime = System.nanoTime();

    		this.callEventsListener = callEventsListener;
        this.pcCall = pcCall;
        this.vmPilotNumber = vmPilotNumber;
        this.callInfo = new CallInfo();
        this.callInfo.setLineId(lineId);
        this.callInfo.setCallState(CallState.UNKNOWN);

        if (pcCall.isOutgoingCall()) {
            this.callInfo.setType(CallType.OUTGOING);
        } else {
            this.callInfo.setType(CallType.INCOMING);
        }

        mergeCallInfo();

        this.callInfo.setCallid(pcCall.getName());
    }
    public void setCSFCreateTime(long CSFCreateTime) {
    	this.createTime = CSFCreateTime;
    }
    public long getCSFCreateTime() {
    	return createTime;
    }
    
    public int GetRFC2833PayloadType() {
    	return 0;
    }

    /**
     * Only incoming calls can be answered. A refused answer, an outgoing call and any exception
     * are all logged only; none of them reaches callEventsListener.
     */
    public void accept() {
        try {
            logger.debug("Accept " + pcCall.getName());
            if (!pcCall.isOutgoingCall()) {
                if (!pcCall.answer()) {
                	logger.warn("Failed to answered " + pcCall.getName());
                }
                else {
                	logger.debug("Answered " + pcCall.getName());
                }
            } else {
                logger.warn("Can not answer outgoing call. " + pcCall.getName());
            }
        } catch (Exception ex) {
            logger.warn("Failed to accept call. " + pcCall.getName(), ex);
        }
    }

    /**
     * The mirror of accept: only an outgoing call is disconnected, and failures are logged without
     * notifying the listener.
     */
    public void cancel() {
        logger.debug("cancel " + pcCall.getName());
        try {
            if (pcCall.isOutgoingCall()) {
                pcCall.disconnect();
            } else {
                logger.warn("Can on cancel an inbound call. " + pcCall.getName());
            }
        } catch (Exception ex) {
            logger.warn("Failed to cancel call. " + pcCall.getName(), ex);
        }
    }

    public CallFeatureFactory getCallFeatureFactory() {
        return this;
    }

    @Override
    public String getCallId() {
        return callInfo.getCallid();
    }

    public CallInfo getCallInfo() {
        return callInfo;
    }

    /**
     * Rebuilds the capability list from scratch on every state change, so capabilities never carry
     * over from an earlier state. The list is stored before the state itself.
     */
    public void setCallState(CallState state) {

        ArrayList<CallCapabilities> callCaps = new ArrayList<CallCapabilities>();
        IPCLine line;
        int maxCalls;
        int activeCalls;


        switch(state) {
            case ALERTING: {
                if (vmPilotNumber != null && !vmPilotNumber.isEmpty()) {
                    logger.debug("Voice mail pilot number is not empty");
                    callCaps.add(CallCapabilities.IDIVERT);
                }
                else {
                    logger.debug("Voice mail pilot number is empty");
                }
                break;
            }
            case CREATED: {
                callCaps.add(CallCapabilities.SEND_DTMF);
                break;
            }
            case DIALING: {
                callCaps.add(CallCapabilities.SEND_DTMF);
                // A consult leg that is still dialing can only be abandoned; completing is first
                // offered once the remote party is alerting.
                if (mainCallForConsult != null) {
                    callCaps.add(CallCapabilities.CANCEL_ATTENDED_TRANSFER);
                }
                break;
            }
            case PROGRESSING: {
                callCaps.add(CallCapabilities.SEND_DTMF);
                if(mainCallForConsult != null) {
                    callCaps.add(CallCapabilities.CANCEL_ATTENDED_TRANSFER);
                }
                break;
            }
            case REMOTEPARTY_ALERTING: {
                callCaps.add(CallCapabilities.SEND_DTMF);
                if(mainCallForConsult != null) {
                    callCaps.add(CallCapabilities.COMPLETE_ATTENDED_TRANSFER);
                    callCaps.add(CallCapabilities.CANCEL_ATTENDED_TRANSFER);
                }
                break;
            }
            case HELD: {
                callCaps.add(CallCapabilities.RESUME_CALL);
                break;
            }
            case CONNECTED: {
                // Worked case: CONNECTED with no consult link on a line with maxCalls 2 and 1
                // active call gives HOLD_CALL, SEND_DTMF, PARK_CALL and ATTENDED_TRANSFER. With 2
                // active calls, ATTENDED_TRANSFER is left out because a consult call would need a
                // free slot on the line.
                if (mainCallForConsult == null) {
                    callCaps.add(CallCapabilities.HOLD_CALL);
                    callCaps.add(CallCapabilities.SEND_DTMF);
                    callCaps.add(CallCapabilities.PARK_CALL);

                    line = pcCall.getLine();
                    maxCalls = line.getMaxCalls();
                    activeCalls = line.getNumActiveCalls();
                    if (logger.isDebugEnabled()) {
                        logger.debug("Max calls: " + maxCalls + " Current active calls: " + activeCalls);
                    }
                    if (activeCalls < maxCalls) {
                        callCaps.add(CallCapabilities.ATTENDED_TRANSFER);
                    }
                } else {
                    callCaps.add(CallCapabilities.COMPLETE_ATTENDED_TRANSFER);
                    callCaps.add(CallCapabilities.CANCEL_ATTENDED_TRANSFER);
                    callCaps.add(CallCapabilities.SEND_DTMF);
                }
                break;
            }
            case FAILED: {
                if (mainCallForConsult != null) {
                    callCaps.add(CallCapabilities.CANCEL_ATTENDED_TRANSFER);
                }
                break;
            }
            case DISCONNECTED:
            case PASSIVE:
            case UNKNOWN:
            case EARLY_MEDIA:
            case REMOTE_ORIGINATION:
            case NETWORK_DISCONNECTED:
                break;
            default:
                logger.warn("Unknown state: " + state.name());
                break;
        }
        callInfo.setCapabilities(callCaps);
        callInfo.setCallState(state);

    }

    public DtmfType getDTMFType() {
        return null;
    }

    public void iDivert() {
        logger.debug("iDivert ");
        // Blank here covers null, empty and whitespace-only numbers. In that case the listener
        // gets featureError and no redirect is attempted.
        if(StringUtils.isBlank(vmPilotNumber)) {
            logger.warn("Voicemail pilot number is not configured.");
            callEventsListener.featureError(this, CoreExceptionErrorCode.FailedToIDivert, "Voicemail pilot number is not configured.");
        }
        else {
            logger.info("iDivert invoked, VM pilot number = " + vmPilotNumber);
            try {
                if (!pcCall.redirect(vmPilotNumber)) {
                    callEventsListener.featureFailed(this, CoreExceptionErrorCode.FailedToIDivert, "Failed to iDivert call.");
                }
            } catch (Exception ex) {
                logger.warn("Failed redirect " + vmPilotNumber, ex);
                callEventsListener.featureError(this, CoreExceptionErrorCode.FailedToIDivert, "Failed to iDivert call.");
            }
        }
    }

    /**
     * Like iDivert but with a caller-supplied destination. The destination is passed to the
     * platform unchecked.
     */
    public void divert(String destination) {
        logger.info("Divert invoked with " + destination);
        try {
            if(!pcCall.redirect(destination)) {
                callEventsListener.featureFailed(this, CoreExceptionErrorCode.FailedToDivert, "Failed to divert call.");
            }
        } catch (Exception ex) {
        	logger.warn("Failed redirect " + destination, ex);
            callEventsListener.featureError(this, CoreExceptionErrorCode.FailedToDivert, "Failed to divert call.");
        }
    }

    /**
     * Current party info takes priority over original party info for both the calling and the
     * called side. If both are null, the existing CallInfo fields stay as they were.
     * Original-called and last-redirecting values are copied on their own whenever present, so
     * they can differ from the current called party. The method is called on construction and
     * again after originate connects.
     */
    void mergeCallInfo() {
        if(pcCall.getCurrentCallingPartyInfo() != null) {
            callInfo.setCallingPartyName(pcCall.getCurrentCallingPartyInfo().getDisplayName());
            callInfo.setCallingPartyNumber(pcCall.getCurrentCallingPartyInfo().getPhoneNumber());
        }
        else
        {
            if(pcCall.getOriginalCallingPartyInfo() != null) {
                callInfo.setCallingPartyName(pcCall.getOriginalCallingPartyInfo().getDisplayName());
                callInfo.setCallingPartyNumber(pcCall.getOriginalCallingPartyInfo().getPhoneNumber());
            }
        }

        if(pcCall.getCurrentCalledPartyInfo() != null) {
            callInfo.setCalledPartyName(pcCall.getCurrentCalledPartyInfo().getDisplayName());
            callInfo.setCalledPartyNumber(pcCall.getCurrentCalledPartyInfo().getPhoneNumber());
        }
        else {
            if(pcCall.getOriginalCalledPartyInfo() != null) {
                callInfo.setCalledPartyName(pcCall.getOriginalCalledPartyInfo().getDisplayName());
                callInfo.setCalledPartyNumber(pcCall.getOriginalCalledPartyInfo().getPhoneNumber());
            }
        }

        if(pcCall.getOriginalCalledPartyInfo() != null) {
            callInfo.setOriginalCalledName(pcCall.getOriginalCalledPartyInfo().getDisplayName());
            callInfo.setOriginalCalledNumber(pcCall.getOriginalCalledPartyInfo().getPhoneNumber());
        }

        if(pcCall.getLastRedirectingPartyInfo() != null) {
            callInfo.setLastRedirectingName(pcCall.getLastRedirectingPartyInfo().getDisplayName());
            callInfo.setLastRedirectingNumber(pcCall.getLastRedirectingPartyInfo().getPhoneNumber());
        }

        if (logger.isDebugEnabled()) {
            logger.debug("CallInfo called num " + callInfo.getCalledPartyNumber() + "  called name " + callInfo.getCalledPartyName() + "  calling num " + callInfo.getCallingPartyNumber() + " calling name " + callInfo.getCallingPartyName());
        }
    }

    public void originate(String destination) throws PhoneProviderException, IOException {
        try {
            logger.debug("Originate " + destination);
            // Originate is only valid on a call object that was created as outgoing.
            if (!pcCall.isOutgoingCall()) {
                throw new PhoneProviderException("PCCall is not an outgoing call");
            }
            pcCall.connect(destination);
            // Re-read party data, because connecting fills in called-party details that were not
            // known at construction.
            mergeCallInfo();
        }catch(PlatformExceptionImpl pe){
        	logger.error("Failed to originate, error code " + pe.getErrorCode(), pe);
        	switch (pe.getErrorCode()){
			case -1932787516:
				throw new MaxCallLimitCoreException("Exceed the max call limit");
			case -1897005055:
				break;
			default:
				throw new JtapiError(pe.getErrorCode(),pe.getMessage());
        	}
        }catch (Exception e) {
            throw new ServiceInternalErrorCoreException(e.getMessage(), e);
        }
    }

    public void sendDTMF(DtmfChar dtmfChar) throws PhoneProviderException {
    	try {
    		// The DTMF character's digit is sent as a one-character string; any platform exception
    		// is wrapped in PhoneProviderException for the caller.
    		pcCall.sendDTMF(String.valueOf(dtmfChar.digit()));
    	} catch( Exception ex) {
    		throw new PhoneProviderException(ex);
    	}

    }

    public void terminate() throws PhoneProviderException, IOException {
        logger.debug("Terminate ");
        try {
            // When the platform refuses the disconnect, termination is reported to the listener
            // directly, so the upper layer still sees the call end.
            if (!pcCall.disconnect()) {
                logger.debug("PCCall disconnect failed.  Terminating the call - " + callInfo.getCallid());
                callEventsListener.terminated(this);
            }
        } catch (Exception e) {
            throw new PhoneProviderException("Failed to terminate", e);
        }
    }

    public HoldFeature getHoldFeature() {
        return this;
    }

    public void hold() {
        try {
            if (!pcCall.hold()) {
                callEventsListener.featureFailed(this, CoreExceptionErrorCode.FailedToHold, "Failed to hold call.");
            }
        } catch (Exception ex) {
            logger.warn("Failed to hold call.", ex);
            callEventsListener.featureError(this, CoreExceptionErrorCode.FailedToHold, "Failed to hold call.");
        }
    }

    public void resume() {
        try {
            if (!pcCall.resume()) {
                callEventsListener.featureFailed(this, CoreExceptionErrorCode.FailedToResume, "Failed to resume call.");
            }
        } catch (Exception ex) {
            logger.warn("Failed to resume call.", ex);
            callEventsListener.featureError(this, CoreExceptionErrorCode.FailedToResume, "Failed to resume call.");
        }
    }

    public CallParkFeature getCallParkFeature() {
        return this;
    }

    public void park() {
        try {
            if (!pcCall.park()) {
                callEventsListener.featureFailed(this, CoreExceptionErrorCode.FailedToPark, "Failed to park call.");
            }
        } catch (Exception ex){
            logger.warn("Failed to park call.", ex);
            callEventsListener.featureError(this, CoreExceptionErrorCode.FailedToPark, "Failed to park call.");
        }
    }

    /**
     * The cast runs outside the try, so passing a Call that is not a DeskphoneCallImpl throws
     * ClassCastException to the caller instead of reporting featureError. This call is conferenced
     * into the primary call's platform call.
     */
    public void merge(Call primaryCall) {
        DeskphoneCallImpl primaryDeskphoneCall = (DeskphoneCallImpl)primaryCall;
        try {
            primaryDeskphoneCall.pcCall.conference(pcCall);
        } catch (Exception ex) {
            logger.warn("Failed to merge calls.", ex);
            callEventsListener.featureError(this, CoreExceptionErrorCode.FailedToMerge, "Failed to merge calls.");
        }
    }

    /**
     * Matches by reference, so the result is true only when this call was the consult leg of
     * exactly that primary call. A null primaryCall is handled and simply returns false.
     */
    public boolean unassociate(Call primaryCall) {
        logger.debug("Entering unassociate.");
        boolean isAssociated = false;
        
        // Clearing the link makes later setCallState calls fall back to the ordinary capability
        // sets.
        if (mainCallForConsult != null && primaryCall == mainCallForConsult) {
            mainCallForConsult = null;
            isAssociated = true;
            if(logger.isDebugEnabled()) {
            	logger.debug("Unassociated primary call " + primaryCall.getCallId() + " with consult call " + this.getCallId());
            }
        }else {
        	if (logger.isDebugEnabled()) {
        		logger.debug("Call " + this.getCallId() + " is  not associated with call " + (primaryCall==null?"null":primaryCall.getCallId()));
        	}
        }

        logger.debug("Exiting unassociate.");
        return isAssociated;
    }

    /**
     * Blind transfer straight to a number. There is no success check; only exceptions reach the
     * listener.
     */
    public void unattendedTransfer(String numberToDial) {
        try {
            pcCall.transfer(numberToDial);
        } catch (Exception ex) {
        	logger.warn("Failed to unattended transfer.", ex);
            callEventsListener.featureError(this, CoreExceptionErrorCode.FailedToUnattendedTransfer, "Failed to unattended transfer.");
        }
    }

    public void startAttendedTransfer(String numberToDial) {
    }

    /**
     * Synchronized with clearMainCallForConsult and the participant setters. The cast requires a
     * DeskphoneCallImpl, or null to clear the link.
     */
    public synchronized void setMainCallForConsult(Call mainCall) {
        mainCallForConsult = (DeskphoneCallImpl)mainCall;
    }
    
    public synchronized void clearMainCallForConsult() {
    	mainCallForConsult = null;
    }
    
    public void cancelAttendedTransfer() {
        try {
        	// The link is dropped before the disconnect, so the call is no longer treated as a
        	// consult leg even if the disconnect throws.
        	mainCallForConsult = null;
            pcCall.disconnect();
        } catch (Exception ex) {
            logger.warn("Failed to cancel attended transfer.", ex);
            callEventsListener.featureError(this, CoreExceptionErrorCode.FailedToCancelTransfer, "Failed to cancel attended transfer.");
        }
    }

    public void completeAttendedTransfer() {
        try {
            if (mainCallForConsult != null) {
                // The primary call's platform call performs the transfer of this consult call. The
                // link is cleared only after the transfer call returns; if it throws, the
                // association stays in place.
                mainCallForConsult.pcCall.transfer(pcCall);
            	mainCallForConsult = null;
            }else {
            	logger.debug("There is no pending attended transfer.");
            }
        } catch (Exception ex) {
            logger.warn("Failed to complete attended transfer.", ex);
            callEventsListener.featureError(this, CoreExceptionErrorCode.FailedToCompleteTransfer, "Failed to complete attended transfer.");
        }
    }

    /**
     * Delegates to ParticipantWatcher; the boolean is whatever the watcher reports for the add.
     */
    public boolean addParticipant(String number) {
        return participantWatcher.addParticipant(number);
    }

    boolean removeParticipant(String number) {
        return participantWatcher.removeParticipant(number);
    }

    boolean changeParticipant(String removeNumber, String addNumber) {
        return participantWatcher.changeParticipant(removeNumber,addNumber);
    }

    public void sendToMobile() {
        // Does nothing
    }

    /**
     * Stores the remote party currently alerting. clearAlertingParticipant hands it back once and
     * resets it.
     */
    public void setAlertingParticipant(NameNumber remotePartyAlerting) {
        alertingParticipant = remotePartyAlerting;
    }

    public NameNumber getAlertingParticipant() {
        return alertingParticipant;
    }

    public NameNumber clearAlertingParticipant() {
        NameNumber temp = alertingParticipant;
        alertingParticipant = null;
        return temp;
    }

    /**
     * Besides being remembered, the calling participant's number is added to the participant
     * watcher. A null argument only logs a warning and keeps the previous value.
     */
    public synchronized void setCallingParticipant(DeskphoneParticipant calllingParticipant) {
        if (calllingParticipant != null) {
            if (logger.isDebugEnabled()) {
                logger.debug("Setting calling participant to " + calllingParticipant);
            }
            this.callingParticipant = calllingParticipant;
            addParticipant(calllingParticipant.getNumber());
        }else {
        	logger.warn("Calling participant is null");
        }
    }

    /**
     * Hands back the previous calling participant and clears it. When one existed, its number is
     * removed from the watcher and the outcome of that removal is recorded on the participant
     * through setRemoved. Returns null when none was set.
     */
    public synchronized DeskphoneParticipant clearCallingParticipant() {
        DeskphoneParticipant temp = callingParticipant;
        callingParticipant = null;
        if (temp != null) {
            temp.setRemoved(removeParticipant(temp.getNumber()));
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Removing calling participant " + temp);
        }
        return temp;
    }

    /**
     * Replaces the wrapped platform call. Switching to NoNetworkPCCallImpl drops any
     * attended-transfer link, since the consult leg can no longer be transferred.
     */
    public void setPCCall(IPCCall call) {
        pcCall = call;
        if(mainCallForConsult != null && pcCall instanceof NoNetworkPCCallImpl) {
            mainCallForConsult = null;
            if(logger.isDebugEnabled()) {
              logger.debug("Removing attended transfer call for " + callInfo.getCallid());
            }
        }
    }

    public IPCCall getPCCall() {
        return pcCall;
    }

	/**
	 * Video mode, stream info and the mute flag are plain stored values here; nothing in this
	 * class sends them to pcCall.
	 */
	public void setVideoMode(VideoConstants.VideoEnableMode videoEnableMode) {
		this.videoEnableMode = videoEnableMode;
	}

	public VideoConstants.VideoEnableMode getVideoMode() {
		return videoEnableMode;
	}
	public boolean isVideoMuted(){
		return videoMuted;
	}
	public void muteVideo(boolean muted){
		videoMuted = muted;
	}
}
