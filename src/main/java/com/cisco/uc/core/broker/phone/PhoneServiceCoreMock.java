/*
 * Implements PhoneServiceCore without any call handling of its own. The only state it keeps is the
 * initialized flag: init sets it, destroy clears it, and isInitialized reports it. Call-control
 * methods such as originate, accept, hold, divert, the transfers and DTMF either log at debug
 * level and return, or do nothing at all, so callers see normal completion and nothing changes. A
 * few methods return fixed data: originate returns a constant call id, getLines returns a
 * one-entry list, and the attended transfers and getVoicemailPilotNumber return null. subscribe,
 * unsubscribe, isSubscribed, refresh, initialize, the stats methods and deleteCTLFile throw
 * UnsupportedOperationException, so code that reaches them must not run against this class.
 */
package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.broker.phone.stats.CallStatisticsCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.phone.CallForwardCoreState;
import com.cisco.uc.core.common.phone.DtmfChar;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.phone.LineInfo;
import com.cisco.uc.core.common.phone.PhoneModeCore;
import com.cisco.uc.core.common.phone.PhoneServiceException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class PhoneServiceCoreMock implements PhoneServiceCore {

    /**
     * The logger is looked up by the category name PhoneService rather than by class, so log4j
     * returns the same logger as any other code that asks for that name, and its level and output
     * are configured together with theirs.
     */
    private final static Logger logger = Logger.getLogger("PhoneService");
    @SuppressWarnings("unused")
    private PhoneServiceConfig serviceConfig;
    /**
     * Starts false, so isInitialized reports false until init has run at least once.
     */
    private boolean initialized = false;

    public PhoneServiceCoreMock() {
        serviceConfig = new PhoneServiceConfig();
    }

    @Override
    public void init() {

        if (logger.isDebugEnabled()) {
            logger.debug("PhoneServiceCoreMock: init called");
        }

        // Set with no other setup, so calling init again just leaves it true.
        initialized = true;
    }

    @Override
    public void destroy() {

        if (logger.isDebugEnabled()) {
            logger.debug("PhoneServiceCoreMock: destroy called");
        }
        // Cleared with no teardown; a later init sets it again, so init and destroy can alternate
        // any number of times.
        initialized = false;
    }

    /**
     * The snapshot is ignored and nothing is recorded, so this call does not change what any other
     * method returns.
     */
    public void startSubscription(ClientID clientId, Object snapshot) {
        if (logger.isDebugEnabled()) {
            logger.debug("PhoneServiceCoreMock: startSubscription called");
        }
    }

    public void stopSubscription(ClientID clientId) {
        if (logger.isDebugEnabled()) {
            logger.debug("PhoneServiceCoreMock: stopSubscription called");
        }
    }

    @Override
    public Boolean isInitialized() {
        // Autoboxes the primitive flag, so the Boolean returned is never null.
        return initialized;
    }

    public String originate(ClientID clientID, ConversationId collabID, ParticipantDataCore participant,
            boolean enableVideo) throws CoreException {
        // Logged without an isDebugEnabled guard; log4j still drops the message when debug is off.
        logger.debug("PhoneServiceCoreMock: originate");

        // Every call returns the same id text, whatever the client, conversation, participant or
        // video flag. Because of new String each result is a distinct object, so comparing two
        // results with == gives false while equals gives true.
        String callid = new String("CallID-1234-5678");
        return callid;
    }

    /**
     * The call id is not checked, so any string is accepted without error, including one that
     * originate never returned; terminate and cancel behave the same way.
     */
    public void accept(ClientID clientID, String callid, boolean enableVideo) throws CoreException {
        logger.debug("PhoneServiceCoreMock: accept");
    }

    public void terminate(ClientID clientID, String callid) throws CoreException {
        logger.debug("PhoneServiceCoreMock: terminate");
    }

    public void cancel(ClientID clientID, String callid) throws CoreException {
        logger.debug("PhoneServiceCoreMock: cancel");
    }

    @Override
    public void sendDTMF(ClientID clientID, ConversationId collabID, DtmfChar dtmfChar) throws CoreException {

        logger.debug("PhoneServiceCoreMock: sendDTMF");

    }

    /**
     * Builds a new list on each call, so a caller can modify the result without affecting later
     * calls.
     */
    public List<LineInfo> getLines(ClientID clientID) throws PhoneServiceException {

        logger.debug("PhoneServiceCoreMock: getLines");

        List<LineInfo> lineInfoList = new ArrayList<LineInfo>();

        // The list always holds exactly one entry, built from LineIdCore.NO_LINE.
        lineInfoList.add(new LineInfo(LineIdCore.NO_LINE));

        return lineInfoList;
    }

    /**
     * Throws for every client id. By contrast, startSubscription and stopSubscription only log.
     */
    @Override
    public void subscribe(ClientID clientID) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void unsubscribe(ClientID clientID) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean isSubscribed(ClientID clientID) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Empty body: it neither logs nor throws, so the call returns as if hold had succeeded.
     * resume, the DND methods and the call-forward methods below behave the same way.
     */
    @Override
    public void hold(ClientID clientID, ConversationId collabId) throws CoreException {

    }

    @Override
    public void resume(ClientID clientID, ConversationId collabId) throws CoreException {

    }

    /**
     * lineIndex is not range-checked, so any int is accepted, including a negative one.
     */
    @Override
    public void enableDND(ClientID clientId, int lineIndex) throws CoreException {

    }

    @Override
    public void disableDND(ClientID clientId, int lineIndex) throws CoreException {

    }

    @Override
    public void disableCallForward(ClientID clientId, LineIdCore lineId) throws CoreException {

    }

    @Override
    public void enableCallForward(ClientID clientId, CallForwardCoreState callForwardState, String forwardingAddress,
            LineIdCore lineId) throws CoreException {

    }

    /**
     * Only entry and exit are logged; the conversation id is not written, unlike in the transfer
     * methods below.
     */
    @Override
    public void iDivert(ClientID clientId, ConversationId collabId) throws CoreException {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering iDivert.");
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Exiting iDivert.");
        }
    }

    public void setDefaultLine(ClientID clientId, String directoryNumber) throws CoreException {

    }

    public void setPhoneMode(ClientID clientId, PhoneModeCore phoneMode) throws CoreException {

    }

    public void setSelectedDevice(ClientID clientId, String deviceName) throws CoreException {

    }

    /**
     * Logged at warn, so this message appears even when debug output is off, unless warn is
     * disabled too.
     */
    @Override
    public void callPark(ClientID clientId, ConversationId convId) throws CoreException {
        // not yet supported
        logger.warn("Call Park not implemented yet");
    }

    @Override
    public void divert(ClientID clientId, ConversationId conversationId, String directoryNumber) throws CoreException {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering divert.");
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Exiting divert.");
        }
    }

    @Override
    public void unattendedTransferToNumber(ClientID clientId, ConversationId conversationId, String directoryNumber)
            throws CoreException {
        // The string concatenation turns a null conversationId or directoryNumber into the text
        // null, so null arguments still log without failing.
        if (logger.isDebugEnabled()) {
            logger.debug("Entering unattendedTransfer. conversationId: " + conversationId + ", directoryNumber: "
                    + directoryNumber);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Exiting unattendedTransfer.");
        }
    }

    @Override
    public void unattendedTransferToContact(ClientID clientId, ConversationId conversationId, String contactId)
            throws CoreException {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering unattendedTransfer. conversationId: " + conversationId + ", contactId: " + contactId);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Exiting unattendedTransfer.");
        }
    }

    /**
     * Returns null rather than a conversation id, so a caller that expects the id of the new
     * consult conversation must handle null.
     */
    @Override
    public ConversationId attendedTransferToContact(ClientID clientId, ConversationId conversationId, String contactId) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering attendedTransferToContact. conversationId: " + conversationId + ", contactId: "
                    + contactId);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Exiting attendedTransferToContact.");
        }
        return null;
    }

    @Override
    public ConversationId attendedTransferToNumber(ClientID clientId, ConversationId conversationId, String number) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering attendedTransferToNumber. conversationId: " + conversationId + ", number: " + number);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Exiting attendedTransferToNumber.");
        }
        return null;
    }

    @Override
    public void cancelAttendedTransfer(ClientID clientId, ConversationId conversationId) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering cancelAttendedTransfer. conversationId: " + conversationId);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Exiting cancelAttendedTransfer.");
        }
    }

    @Override
    public void completeAttendedTransfer(ClientID clientId, ConversationId conversationId) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering completeAttendedTransfer. conversationId: " + conversationId);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Exiting completeAttendedTransfer.");
        }
    }

    public void answerIncomingGroupPickupCall(ClientID clientId, String groupPickupDirectoryNumber) {

    }

    /**
     * The user name, password and remember flag are dropped; nothing is stored. The overload that
     * also takes a ClientID does the same.
     */
    public void setCredentials(String userName, String password, boolean rememberMe) {

    }

    public void setCredentials(ClientID clientId, String userName, String password, boolean rememberMe) {

    }

    /**
     * Throws for every id, so nothing can be refreshed through this class.
     */
    public void refresh(ClientID id) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getVoicemailPilotNumber(ClientID clientId) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering getVoicemailPilotNumber.");
        }
        // Always null, so callers must treat the voicemail number as unknown.
        return null;
    }

    /**
     * authString is ignored and the method returns normally.
     */
    @Override
    public void enrollCertificate(ClientID clientID, String authString) {

    }

    @Override
    public void disableMobility(ClientID coreClientId) {

    }

    @Override
    public void enableMobility(ClientID coreClientId) {

    }

    @Override
    public void sendToMobile(ClientID coreClientId, ConversationId coreConversationId) {

    }

    /**
     * Unlike init(), which succeeds, this per-client initialize always throws.
     */
    @Override
    public void initialize(ClientID coreClientID) {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    /**
     * Stats reporting cannot be switched on or off here, since both toggles throw. getCallStats
     * also throws for any conversation id, so no CallStatisticsCore is ever returned.
     */
    @Override
    public void enableStatsReporting() {
        throw new UnsupportedOperationException("Not supported yet."); 
        
    }

    @Override
    public void disableStatsReporting() {
        throw new UnsupportedOperationException("Not supported yet."); 
        
    }

    @Override
    public CallStatisticsCore getCallStats(String conversationId) {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    /**
     * Throws instead of returning true or false, so a caller cannot read a result from it.
     */
    @Override
    public boolean deleteCTLFile(ClientID coreClientID) {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

}
