/*
 * Implements every PhoneSubService operation as one that does nothing, so the phone service can
 * run with no device behind it. Each void method returns at once without touching its call, line
 * or conversation arguments and without throwing. Each query returns a fixed answer: null for a
 * new call and false for running, UCM connection and unassociation. Unlike the deskphone
 * sub-service, the mobility and certificate operations return quietly instead of throwing
 * UnsupportedOperationException.
 */
package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.phone.CallForwardCoreState;
import com.cisco.uc.core.common.phone.CallInfo;
import com.cisco.uc.core.common.phone.DtmfChar;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.phone.LineInfo;
import com.cisco.uc.core.provider.common.phone.Call;

public class NoOpSubService extends PhoneSubService {

    /**
     * Registers a NoOpCallConversationManager with the base class, as the deskphone sub-service
     * does with its own manager.
     */
    public NoOpSubService() {
        setConversationManager(new NoOpCallConversationManager());
    }

    @Override
    public void accept(ConversationId conversationId, Call call) {}

    @Override
    public void attachToPhoneSubService() {}

    @Override
    public void attendedTransfer(ConversationId conversationID, Call call, String number, ConversationId transferConversationID, Call transferCall) throws CoreException {}

    @Override
    public void callPark(ConversationId conversationId, Call call) {}

    @Override
    public void cancelAttendedTransfer(ConversationId conversationID, Call call) throws CoreException {}

    @Override
    public void completeAttendedTransfer(ConversationId conversationID, Call call) throws CoreException {}

    @Override
    public Call createCall(LineInfo lineInfo) {
        // Returns null for every line, including a null lineInfo, so any caller that goes on to
        // use the call must check for null first.
        return null;
    }

    @Override
    public void destroy() {}

    @Override
    public void disableCallForward(LineIdCore lineId) throws CoreException {}

    @Override
    public void disableDND() {}

    @Override
    public void disableMobility() {}

    @Override
    public void divert(ConversationId conversationId, Call call, String directoryNumber) throws CoreException {}

    @Override
    public void enableCallForward(CallForwardCoreState callForwardState, String forwardingAddress, LineIdCore lineId) throws CoreException {}

    @Override
    public void enableDND() {}

    @Override
    public void enableMobility() {}

    @Override
    public void enrollCertificate(String authString) throws CoreException {}

    @Override
    public void hold(ConversationId conversationId, Call call) {}

    @Override
    public void iDivert(ConversationId conversationId, Call call) {}

    @Override
    public void init() {}

    @Override
    public void mergeConversation(ConversationId conversationPrimary, Call primaryCall, ConversationId conversationToMerge, Call mergeCall) throws CoreException {}

    @Override
    public void originate(ConversationId conversationId, String dialString, Call call) {}

    @Override
    public void received(ConversationId conversationId, Call call) {}

    @Override
    public void resume(ConversationId conversationId, Call call) {}

    /**
     * No local tone is played and FailedToSendDTMFCoreException is never raised, so sending digits
     * always looks successful.
     */
    @Override
    public void sendDTMF(ConversationId conversationId, Call call, DtmfChar dtmfChar) throws CoreException {}

    @Override
    public void sendToMobile(Call call) {}

    @Override
    public void setSelectedDevice(String selectedDevice) {}

    /**
     * Records no state, so isRunning still reports false after this returns.
     */
    @Override
    public void startPhoneSubService() {}

    @Override
    public void stopPhoneSubService() {}

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void tearDown(ConversationId conversationId) {}

    @Override
    public boolean unassociateConsultCall(ConversationId conversationConsult, Call consultCall, ConversationId conversationPrimary, Call primaryCall) throws CoreException {
        // False reports that no consult call was unassociated, whatever calls are passed.
        return false;
    }

    @Override
    public void unattendedTransfer(ConversationId conversationID,Call call, String number) throws CoreException {}

    @Override
    public void delegateCallInfoUpdate(CallInfo callInfo) {}

    @Override
    public void setDefaultLine(LineIdCore newDefaultLine) {}

    @Override
    public boolean isConnectedToUCM() {
        // Always false, whereas the deskphone sub-service always reports true.
        return false;
    }

    @Override
    public void disconnectCallbackListeners() {}
}
