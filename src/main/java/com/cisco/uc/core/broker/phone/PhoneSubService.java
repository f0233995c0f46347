package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.phone.CallForwardCoreState;
import com.cisco.uc.core.common.phone.DtmfChar;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.phone.LineInfo;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.provider.common.phone.Call;

/**
 * Base for phone sub-services. The core and the conversation manager are set after construction
 * and stay null until their setters run.
 */
public abstract class PhoneSubService implements PhoneEventsDelegate {

    private PhoneServiceCoreImpl phoneServiceCore;
    protected CallConversationManager convManager;

    /**
     * Sets the <i>PhoneServiceCoreImpl</i>.
     */
    public void setPhoneServiceCore(PhoneServiceCoreImpl phoneServiceCore) {
        this.phoneServiceCore = phoneServiceCore;
    }

    /**
     * Gets the <i>PhoneServiceCoreImpl</i>.
     */
    protected PhoneServiceCoreImpl getPhoneServiceCore() {
        return this.phoneServiceCore;
    }

    /**
     * Returns the <i>CallConversationManager</i>
     */
    public CallConversationManager getConversationManager() {
        return convManager;
    }

    /**
     * <i>CallConversationManager</i> to be used as the conversation/call manager
     */
    protected void setConversationManager(CallConversationManager mgr) {
        this.convManager = mgr;
    }

    /**
     * Initializes the SubService so it is ready to be running.
     */
    public abstract void init();

    /**
     * Stops the SubService and cleans up anything it may be holding on to.
     */
    public abstract void destroy();

    /**
     * Instructs the SubService to start running. This will also signal the
     * ConversationManager to clear all calls and conversations.
     */
    public void startPhoneSubService() {
        // Starting before a conversation manager is set skips the clearing rather than failing.
        if (convManager != null){
			convManager.clearAllCallsAndConversations();
		}
    }

    /**
     * Instructs the SubService to stop running.
     */
    public abstract void stopPhoneSubService();

    /**
     * Disconnects the callback listeners.
     */
    public abstract void disconnectCallbackListeners();

    /**
     * Tells the caller whether this SubService is currently running.
     *
     * @return - Whether the SubService is currently running.
     */
    public abstract boolean isRunning();
    
    /**
     * Creates a new Call object for the specified Line.
     *
     * @return call that was created
     */
    public abstract Call createCall(LineInfo line);

    public abstract void originate(ConversationId conversationId, String target, Call call);
    public abstract void tearDown(ConversationId conversationId);
    public abstract void accept(ConversationId conversationId, Call call);
    public abstract void hold(ConversationId conversationId, Call call);
    public abstract void iDivert(ConversationId conversationId, Call call);
    public abstract void resume(ConversationId conversationId, Call call);
    public abstract void received(ConversationId conversationId, Call call);
    public abstract void setSelectedDevice(String deviceName);
    public abstract void callPark(ConversationId conversationId, Call call);
    public abstract void enableCallForward(CallForwardCoreState callForwardState, String forwardingAddress, LineIdCore lineId)
            throws CoreException;
    public abstract void disableCallForward(LineIdCore lineId) throws CoreException;
    public abstract void divert(ConversationId conversationId, Call call, String newTarget) throws CoreException;
    public abstract void enableDND();
    public abstract void disableDND();
    public abstract void sendDTMF(ConversationId conversationId, Call call, DtmfChar dtmfChar) throws CoreException;    
    public abstract void mergeConversation(ConversationId currentConversationId, Call activeCall, ConversationId onHoldconversationId, Call onHoldCall) throws CoreException;
    /**
     * Only switches the call to send-and-receive video; the conversation id is not used. A null
     * call throws NullPointerException.
     */
    public void addVideoMedia(ConversationId conversationId, Call call) {
        call.setVideoMode(VideoConstants.VideoEnableMode.VIDEO_ENABLE_SEND_AND_RECEIVE);
    }
    /**
     * Only switches the call's video mode to disabled; the conversation id is not used.
     */
    public void removeVideoMedia(ConversationId conversationId, Call call) {
        call.setVideoMode(VideoConstants.VideoEnableMode.VIDEO_DISABLED);
    }    
    public abstract boolean unassociateConsultCall(ConversationId parkedConversationId, Call parkedCall, ConversationId consultConversationId, Call consultCall) throws CoreException;
    public abstract void unattendedTransfer(ConversationId conversationId, Call call, String target) throws CoreException;
    /**
     * Takes both the target conversation and call and a separate temporary conversation and call
     * for the consult leg.
     */
    public abstract void attendedTransfer(ConversationId transferedToConversationId, Call transferedToCall, String target
            , ConversationId transferedToTempConversationId, Call transferedToTempCall) throws CoreException;
    public abstract void completeAttendedTransfer(ConversationId conversationId, Call call) throws CoreException;
    public abstract void cancelAttendedTransfer(ConversationId conversationId, Call call) throws CoreException;

    public abstract void attachToPhoneSubService();

    public abstract void enrollCertificate(String authString) throws CoreException;

    public abstract void enableMobility();

    public abstract void disableMobility();

    public abstract void sendToMobile(Call parkedCall);

    public abstract void setDefaultLine(LineIdCore lineId);

    public abstract boolean isConnectedToUCM();
}
