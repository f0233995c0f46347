/*
 * Stands in for the conversation service as a mock: lifecycle calls only flip an initialized flag,
 * and most operations just log at debug or warn level and return without changing any state.
 * startConversation returns a freshly generated ConversationId without recording it, while
 * isConversationActive and isParticipantInConversation answer true for any input. The one method
 * that reads stored state is validateConversationId, which checks an id against the collabIds list
 * through a synchronized getter. isInitialized reports false after construction, true after init,
 * and false again after destroy.
 */
package com.cisco.uc.core.broker.collab;

import com.cisco.uc.core.broker.conversation.ConversationCore;
import com.cisco.uc.core.broker.conversation.ConversationServiceCore;
import com.cisco.uc.core.broker.phone.PhoneServiceCoreMock;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.conversation.ConversationCapabilities;
import com.cisco.uc.core.common.conversation.ConversationConfigCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.InvalidConversationIdCoreException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This is a mock implementation of the ConversationService class
 */
public class CollabServiceCoreMock implements ConversationServiceCore {
    /**
     * One logger, looked up by name and shared by all instances; calls guarded by isDebugEnabled
     * skip building the concatenated message when debug output is off.
     */
    private static final Logger LOG = Logger.getLogger("ConversationService"); // $NON-NLS-1$

    /**
     * Known conversation ids that validateConversationId checks against, reached through
     * getMediaSessionCollabIds.
     */
    private ArrayList<ConversationId> collabIds = new ArrayList<ConversationId>();


    /**
     * Create a broker layer collab service object
     */
    public CollabServiceCoreMock() {
        if (LOG.isDebugEnabled())
            LOG.debug("CollabServiceCoreMock");
        // The flag is a boxed Boolean, so without this assignment it would stay null and
        // isInitialized would return null rather than false.
        initialized = false;
    }

    /**
     * Protected so subclasses can read or set it; within this class only the constructor, init and
     * destroy assign it.
     */
    protected Boolean initialized;

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.broker.common.Service#isInitialized()
     */
    @Override
    public Boolean isInitialized() {
        // Returns the boxed field as is: false after construction or destroy, true after init.
        return initialized;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.broker.common.Service#init()
     */
    @Override
    public void init() {
        LOG.debug("CollabService init");
        if (LOG.isDebugEnabled())
            LOG.debug("Entering init.");
        initialized = true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.broker.common.Service#destroy()
     */
    @Override
    public void destroy() {
        LOG.debug("CollabService destroy");
        initialized = false;

    }

    @Override
    public void subscribe(ClientID clientID) throws CoreException {
        // No subscriber record is kept; clientID is ignored, and unsubscribe behaves the same way.
        LOG.debug("CollabService subscribe");

    }

    @Override
    public void unsubscribe(ClientID clientID) throws CoreException {
        LOG.debug("CollabService unsubscribe");

    }

    /**
     * @param collabId
     * 
     * @return boolean
     * @throws CoreException
     */
    @Override
    public boolean isConversationActive(ConversationId collabId)
            throws CoreException {
        // Every id counts as active, including null or one never started, so callers that gate on
        // this check always proceed.
        return true;
    }

    /**
     * The given service is not stored; the call only logs.
     */
    public void setPhoneService(PhoneServiceCoreMock svc) {
        LOG.debug("************  Setting the Phone Service object onto Collab Service  ************"); // $NON-NLS-1$
    }

    @Override
    public ConversationId startConversation(ClientID clientId,
                                            List<ParticipantDataCore> parties,
                                            ConversationConfigCore collabConfig) throws CoreException {
        if (LOG.isDebugEnabled())
            LOG.debug("Entering startCollaboration clientID: " + clientId); //$NON-NLS-1$

        // Each call takes a new id from the static generator; parties and collabConfig are
        // ignored, and this method does not add the id to collabIds.
        ConversationId collabID = ConversationId.generateConversationId();

        return collabID;
    }

    @Override
    public void endConversation(ClientID clientId, ConversationId collabId) throws CoreException {
        LOG.debug("CollabService endCollaboration");

        // A null client id ends the call after a warning instead of throwing, so the caller sees
        // no error.
        if (clientId == null) {
            LOG.warn("  client id can not be null!");
            return;
        }

        // The type is set here rather than taken from the arguments, so of the cases below only
        // the INSTANT_MESSAGE branch runs as written.
        CommunicationTypeCore ctype = CommunicationTypeCore.INSTANT_MESSAGE;
        switch (ctype) {
            case AUDIO:
                LOG.debug("ending Audio session...");
                break;

            case VIDEO:
                LOG.debug("ending Video session...");
                break;

            case INSTANT_MESSAGE:
                LOG.debug("ending IM session...");
                break;

            default:
                LOG.error("Invalid Collaboration type: " + ctype);
                break;

        }
    }

    // should verify that a collabId is associated with the callId??
    @Override
    public void acceptIncomingConversation(ClientID clientId, ConversationId collabId,
                                           List<CommunicationTypeCore> confTypes) throws CoreException {
        // Both ids are dereferenced by toString, so a null clientId or collabId raises
        // NullPointerException here; confTypes is ignored.
        LOG.debug("Accept a collaboration for client id " + clientId.toString() + "collab id " + collabId.toString()); // $NON-NLS-1$

    }

    // should verify that a collabId is associated with the callId??
    public void rejectConversation(ClientID clientId, ConversationId collabId) throws CoreException {
        // As with accept, a null clientId or collabId raises NullPointerException while building
        // the message.
        LOG.debug("Reject a collaboration for client id " + clientId.toString() + "collab id " + collabId.toString()); // $NON-NLS-1$

    }

    @Override
    public void addParticipants(ClientID clientId, ConversationId collabId,
                                List<ParticipantDataCore> newParties, String inviteMessage) throws CoreException {
        LOG.debug("CollabService addParticipant");
    }

    @Override
    public void removeParticipants(ClientID clientId,
                                   ConversationId conversationId, List<String> participantIds, String reason) {
        LOG.debug("CollabService removeParticipants");
    }

    @Override
    public List<ConversationCore> getConversationList() throws CoreException {
        LOG.debug("CollabService getCollabList"); // $NON-NLS-1$ $NON-NLS-2$
        // Callers receive null rather than an empty list and must check for null before iterating.
        return null;
    }

    @Override
    public boolean isParticipantInConversation(
            ConversationId conversationId,
            ParticipantDataCore participantCore) {
        return true;
    }

    /**
     * Does nothing; removeMedia, mute and unmute below are also empty.
     */
    @Override
    public void addMedia(ClientID clientId, ConversationId collabId,
                         CommunicationTypeCore mediaType) throws CoreException {
        // TODO Auto-generated method stub
    }

    @Override
    public void removeMedia(ClientID clientId, ConversationId collabId,
                            CommunicationTypeCore mediaType) throws CoreException {
        // TODO Auto-generated method stub
    }

    public void mergeCollaboration() throws CoreException {
        LOG.debug("CollabService mergeCollaboration"); // $NON-NLS-1$ $NON-NLS-2$
    }

    private void createHistoryEvent() {
        LOG.debug("CollabService createHistoryEvent"); // $NON-NLS-1$ $NON-NLS-2$
    }

    public void updateCommunicationHistoryEvent() throws CoreException {
        LOG.debug("CollabService updateCommunicationHistoryEvent"); // $NON-NLS-1$
    }

    /**
     * The package-private party and media callbacks below only log a warning and keep no state.
     */
    void partyAdded(ClientID clientId, ConversationId collabId,
                    ParticipantDataCore party) {
        LOG.warn("partyAdded not implemented yet"); // $NON-NLS-1$

    }

    void partyRemoved(ClientID clientId, ConversationId collabId,
                      ParticipantDataCore party) {
        LOG.warn("partyRemoved not implemented yet"); // $NON-NLS-1$

    }

    void mediaAdded(ClientID clientId, ConversationId collabId,
                    CommunicationTypeCore collabType) {
        LOG.warn("mediaAdded not implemented yet"); // $NON-NLS-1$

    }

    void mediaRemoved(ClientID clientId, ConversationId collabId,
                      CommunicationTypeCore collabType) {
        LOG.warn("mediaRemoved not implemented yet"); // $NON-NLS-1$

    }

    /**
     * @param id
     * @return true if the conversation id is known
     * @throws CoreException if the conversation id is not known
     */
    public boolean validateConversationId(ConversationId id)
            throws CoreException {
        boolean bValidCallId = false;

        if (LOG.isDebugEnabled()) {
            LOG.debug("Entering validateCollabId"); //$NON-NLS-1$
        }

        // ArrayList.contains scans the list linearly, comparing with ConversationId.equals; the
        // getter's lock is released before the scan runs.
        if (getMediaSessionCollabIds().contains(id)) {
            bValidCallId = true;
            if (LOG.isDebugEnabled()) {
                LOG.debug("The collabId is valid"); //$NON-NLS-1$
            }
        } else {
            bValidCallId = false;
            if (LOG.isDebugEnabled()) {
                LOG.debug("The collabId is invalid"); //$NON-NLS-1$
            }

            // An unknown id throws instead of returning false, so a normal return is always true;
            // the second argument names the field at fault.
            throw new InvalidConversationIdCoreException(
                    "Conversation does not match any existing conversations", "conversationId");
        }

        return bValidCallId;
    }

    /**
     * @return the mediaSessionCollabIds
     */
    protected synchronized ArrayList<ConversationId> getMediaSessionCollabIds() {
        // Returns the live list, not a copy, so iteration or changes made by the caller happen
        // outside this lock.
        return collabIds;
    }

    @Override
    public void mergeConversation(ClientID clientId,
                                  ConversationId collabId1,
                                  ConversationId collabId2)
            throws CoreException {
        // TODO Auto-generated method stub

    }

    public void refresh(ClientID id) {
        // TODO Auto-generated method stub

    }

    @Override
    public void mute(ClientID clientId, ConversationId collabId,
                     CommunicationTypeCore mediaType) throws CoreException {
        // TODO Auto-generated method stub

    }

    @Override
    public void unmute(ClientID clientId, ConversationId collabId,
                       CommunicationTypeCore mediaType) throws CoreException {
        // TODO Auto-generated method stub

    }

    @Override
    public void updateConversationConfig(ClientID coreClientId,
                                         ConversationId coreConversationId,
                                         ConversationConfigCore coreConversationConfig) throws CoreException {
        // TODO Auto-generated method stub

    }

    /**
     * Returns a new empty list on each call, not null, unlike getConversationList.
     */
    @Override
    public List<ConversationCapabilities> getConversationCaps(
            ConversationId conversationId) throws InvalidConversationIdCoreException {
        // TODO Auto-generated method stub
        return new ArrayList<ConversationCapabilities>();
    }

    /**
     * Does nothing; the reason is ignored.
     */
    @Override
    public void rejectIncomingConversation(ClientID coreClientId,
                                           ConversationId coreConversationId, String reason) {
        // TODO Auto-generated method stub

    }
}
