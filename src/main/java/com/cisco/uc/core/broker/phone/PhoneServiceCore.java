/*
 * Declares the phone operations a client can ask of the broker core: call control on a
 * conversation (DTMF, hold, resume, divert, park, transfers), line settings (do-not-disturb, call
 * forwarding, mobility) and setup tasks. Each method declared here takes the calling ClientID
 * first, and per-call methods also take the ConversationId they act on. Only the two
 * attended-transfer starters return a ConversationId, and several methods declare no checked
 * exception.
 */
package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.broker.common.SubscriptionService;
import com.cisco.uc.core.broker.phone.stats.CallStatisticsSvcs;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.phone.CallForwardCoreState;
import com.cisco.uc.core.common.phone.DtmfChar;
import com.cisco.uc.core.common.phone.LineIdCore;

/**
 * Client-facing phone operations, each taking the calling client's id. It also carries the
 * subscription and call-statistics services.
 */
public interface PhoneServiceCore extends SubscriptionService, CallStatisticsSvcs
{
    /**
     * The digit is typed as DtmfChar rather than a raw char or String.
     */
    void sendDTMF(ClientID clientId, ConversationId conversationId, DtmfChar value) throws CoreException;

    void hold(ClientID clientId, ConversationId conversationId) throws CoreException;

    void resume(ClientID clientId, ConversationId conversationId) throws CoreException;

    /**
     * The int is a call-waiting setting passed along with enabling do-not-disturb; this signature
     * puts no range on it.
     */
    void enableDND(ClientID clientId, int callWaitingSetting) throws CoreException;

    /**
     * Takes the call-waiting setting to restore, so a caller wanting the earlier value back must
     * keep it itself.
     */
    void disableDND(ClientID clientId, int restoredCallWaitingSetting) throws CoreException;

    /**
     * lineId selects the line whose forwarding is changed, and forwardToNumber is the forwarding
     * target.
     */
    void enableCallForward(ClientID clientId, CallForwardCoreState forwardState, String forwardToNumber, LineIdCore lineId) throws CoreException;

    /**
     * Only the line is needed here, since there is no forward state or target number to clear.
     */
    void disableCallForward(ClientID clientId, LineIdCore lineId) throws CoreException;

    void iDivert(ClientID clientId, ConversationId conversationId) throws CoreException;

    void callPark(ClientID clientId, ConversationId conversationId) throws CoreException;

    /**
     * Differs from iDivert by carrying the number the call is sent to.
     */
    void divert(ClientID clientId, ConversationId conversationId, String numberToForwardTo) throws CoreException;

    void unattendedTransferToNumber(ClientID clientId, ConversationId conversationId, String number) throws CoreException;

    void unattendedTransferToContact(ClientID clientId, ConversationId conversationId, String contactName) throws CoreException;

    /**
     * The attended-transfer methods declare no checked exception, unlike the unattended ones.
     */
    ConversationId attendedTransferToContact(ClientID clientId, ConversationId conversationId, String contactName);

    /**
     * Same shape as attendedTransferToContact, but takes a dial string instead of a contact name.
     */
    ConversationId attendedTransferToNumber(ClientID clientId, ConversationId conversationId, String number);

    void cancelAttendedTransfer(ClientID clientId, ConversationId conversationId);

    void completeAttendedTransfer(ClientID clientId, ConversationId conversationId);

    /**
     * Throws CoreException when the number cannot be obtained.
     */
    String getVoicemailPilotNumber(ClientID clientID) throws CoreException;

    void enrollCertificate(ClientID clientId, String lineName);

    void enableMobility(ClientID clientId);

    void disableMobility(ClientID clientId);

    void sendToMobile(ClientID clientId, ConversationId conversationId);

    void initialize(ClientID clientId);

    /**
     * Returns whether the deletion succeeded.
     */
    boolean deleteCTLFile(ClientID clientId);
}
