/*
 * Exposes conversation operations as a SOAP web service by translating each request into a call on
 * a ConversationServiceCore. Every operation follows the same path. The client ID string is parsed
 * into a ClientID, and conversation IDs and SOAP payloads are converted through ConversationId and
 * ConversationServiceDataConverter. The converted values go to the core service, and any failure
 * is logged and rethrown as the operation's own SOAP fault type, whose payload BaseConversions
 * builds. The core service is injected through a setter and must be in place before any operation
 * runs; subscription handling and callback marshalling come from SubscriptionBasedWebService
 * through init and getCallback.
 */
package com.cisco.uc.core.adapter.service.soap.v2.conversation;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.SubscriptionBasedWebService;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.conversation.ConversationServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.conversation.ConversationConfigCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.soap.v2.conversation.service.AcceptIncomingConversationException;
import com.cisco.uc.soap.v2.conversation.service.AddMediaToConversationException;
import com.cisco.uc.soap.v2.conversation.service.AddParticipantsException;
import com.cisco.uc.soap.v2.conversation.service.ConversationService;
import com.cisco.uc.soap.v2.conversation.service.EndConversationException;
import com.cisco.uc.soap.v2.conversation.service.MergeException;
import com.cisco.uc.soap.v2.conversation.service.MuteException;
import com.cisco.uc.soap.v2.conversation.service.RejectIncomingConversationException;
import com.cisco.uc.soap.v2.conversation.service.RemoveMediaFromConversationException;
import com.cisco.uc.soap.v2.conversation.service.RemoveParticipantsException;
import com.cisco.uc.soap.v2.conversation.service.StartConversationException;
import com.cisco.uc.soap.v2.conversation.service.SubscribeException;
import com.cisco.uc.soap.v2.conversation.service.UnmuteException;
import com.cisco.uc.soap.v2.conversation.service.UnsubscribeException;
import com.cisco.uc.soap.v2.conversation.service.UpdateConversationConfigException;
import com.cisco.uc.soap.v2.conversation.types.ConversationConfigType;
import com.cisco.uc.soap.v2.conversation.types.MediaType;
import com.cisco.uc.soap.v2.conversation.types.Participant;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Holds no per-request state of its own beyond the injected core reference. The operations differ
 * only in what they convert, which core method they call and which fault type they throw.
 */
public class ConversationServiceImpl extends SubscriptionBasedWebService implements ConversationService {
    /**
     * Every operation logs to the shared "ConversationAdapter" category rather than a per-class
     * logger, so that category's level decides whether the isDebugEnabled guards below build their
     * messages.
     */
    private static final Logger logger = Logger.getLogger("ConversationAdapter");

    /**
     * Target of every operation and null until setCollabServiceCore runs. Calling an operation
     * before injection fails with a NullPointerException, which only the operations that catch
     * RuntimeException turn into a SOAP fault.
     */
    private ConversationServiceCore conversationServiceCore;

    /**
     * Injection point for the core service despite its name. Each call replaces any earlier
     * reference, so requests after that go to the newly injected instance.
     */
    public void setCollabServiceCore(ConversationServiceCore service) {
        if (logger.isDebugEnabled()) {
            logger.debug("setCollabServiceCore");
        }
        this.conversationServiceCore = service;
    }

    /**
     * Brackets the superclass initialisation with start and end timing marks. There is no finally
     * block here, so if super.init throws, the end mark is not logged.
     */
    public void init() {
        TimeTracker.logStart(TimeTracker.CONVERSATION_SERVICE_INIT);
        super.init();
        TimeTracker.logEnd(TimeTracker.CONVERSATION_SERVICE_INIT);
    }

    /**
     * Builds a fresh ConversationCallback on every call, wired to the marshaller that the
     * superclass supplies, so callers never share one callback object.
     */
    @Override
    public BaseCallback getCallback() {
        return new ConversationCallback(getCallbackMarshaller());
    }

    /**
     * Registers the client with the core service. This is the only operation that is timed, and
     * the end mark sits in a finally block so it is logged whether the call succeeds or throws.
     */
    @Override
    public void subscribe(String clientId) throws SubscribeException {
        // Held in a final local so that the finally block ends exactly the tracker that was
        // started.
        final TimeTracker tracking = TimeTracker.CONVERSATION_SERVICE_SUBSCRIBE;
        TimeTracker.logStart(tracking);
        ClientID coreClientId = null;
        try {
            // Parsing happens inside the try, so a malformed ID that raises one of the caught
            // exception types reaches the client through the same fault path as a core failure.
            coreClientId = ClientID.parseClientID(clientId);
            logger.info("Received subscribe request from Client with ID " + coreClientId);
            conversationServiceCore.subscribe(coreClientId);
        } catch (CoreException t) {
            // Expected service failures log only their message at warn level; the full stack trace
            // is written only when debug logging is on.
            logger.warn("Exception from service: " + t.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Service exception: ", t);
            }
            // The SOAP Error type is written fully qualified because the bare name Error in the
            // catch clause below refers to java.lang.Error.
            com.cisco.uc.soap.v2.base.Error systemFault = BaseConversions.convertCoreFault(t);
            SubscribeException fault = new SubscribeException(t.getMessage(), systemFault);
            throw fault;
        } catch (RuntimeException rt) {
            // Unexpected runtime failures are logged at error level with their stack trace. They
            // still reach the SOAP client as a SubscribeException, so no raw runtime exception
            // leaves this method.
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new SubscribeException(rt.getMessage(), soapError);
        } catch (Error err) {
            // JVM errors are caught as well and converted into a SubscribeException whose message
            // is the error's own message, so even these reach the client as a declared fault.
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new SubscribeException(err.getMessage(), soapError);
        } finally {
            TimeTracker.logEnd(tracking);
        }
    }

    /**
     * Removes the client's registration with the core service. It uses the same three-level fault
     * handling as subscribe but has no timing marks.
     */
    @Override
    public void unsubscribe(String clientId) throws UnsubscribeException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            logger.info("Received unsubscribe request from Client with ID " + coreClientId);
            conversationServiceCore.unsubscribe(coreClientId);
        } catch (CoreException t) {
            logger.warn("Exception from service: " + t.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Service exception: ", t);
            }
            com.cisco.uc.soap.v2.base.Error systemFault = BaseConversions.convertCoreFault(t);
            UnsubscribeException fault = new UnsubscribeException(t.getMessage(), systemFault);
            throw fault;
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new UnsubscribeException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new UnsubscribeException(err.getMessage(), soapError);
        }
    }

    /**
     * Creates a conversation and returns its identifier as a string. Participants and config are
     * converted before the core call, so a conversion failure stops the request before the core
     * service sees it.
     */
    @Override
    public String startConversation(String clientId, List<Participant> participants, ConversationConfigType conversationConfig) throws StartConversationException {
        // Stays null unless the core call and the ID-to-string conversion both complete. Every
        // catch branch throws, so the return below is reached only after the try block finishes
        // normally.
        String retVal = null;
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            logger.info("Received request from Client with ID " + coreClientId);
            // A failure in this conversion is thrown inside the try and is translated into a
            // StartConversationException like any core failure.
            List<ParticipantDataCore> coreParties = ConversationServiceDataConverter.convertPartyListSoap(participants);
            // The config is converted inline as an argument after the participant list has been
            // converted. If both inputs are bad, the participant error is the one reported.
            ConversationId newCollabId = conversationServiceCore.startConversation(coreClientId, coreParties, ConversationServiceDataConverter.convertConversationConfig(conversationConfig));
            // Turns the core ID back into the string form used on the SOAP side. The other
            // operations take conversation IDs as strings and parse them with
            // ConversationId.parseConversationId.
            retVal = newCollabId.convertConversationIdToString();
        } catch (CoreException t) {
            logger.warn("Exception from service: " + t.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Service exception: ", t);
            }
            com.cisco.uc.soap.v2.base.Error systemFault = BaseConversions.convertCoreFault(t);
            StartConversationException fault = new StartConversationException(t.getMessage(), systemFault);
            throw fault;
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new StartConversationException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new StartConversationException(err.getMessage(), soapError);
        }

        return retVal;
    }

    /**
     * Ends the conversation named by the string ID once both the client ID and the conversation ID
     * have been parsed into core types.
     */
    @Override
    public void endConversation(String clientId, String conversationId) throws EndConversationException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            logger.info("Received request from Client with ID " + coreClientId);
            // Parsed after the client ID is logged, so the log line above still records the caller
            // when this parse fails.
            ConversationId coreCollabId = ConversationId.parseConversationId(conversationId);
            conversationServiceCore.endConversation(coreClientId, coreCollabId);
        } catch (CoreException t) {
            logger.warn("Exception from service: " + t.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Service exception: ", t);
            }
            com.cisco.uc.soap.v2.base.Error systemFault = BaseConversions.convertCoreFault(t);
            EndConversationException fault = new EndConversationException(t.getMessage(), systemFault);
            throw fault;
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new EndConversationException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new EndConversationException(err.getMessage(), soapError);
        }
    }

    /**
     * Accepts an incoming conversation for the listed media types. The whole list is converted
     * before the core call, so one unconvertible entry stops the request.
     */
    @Override
    public void acceptIncomingConversation(String clientId, String conversationId, List<MediaType> mediaTypes) throws AcceptIncomingConversationException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            // Logs the raw conversation ID string before it is parsed, so the requested value
            // still shows up in the debug log when parsing then fails.
            logger.debug("Received request from Client with ID " + coreClientId + " and conversation id " + conversationId);
            ConversationId coreCollabId = ConversationId.parseConversationId(conversationId);
            // The core service receives CommunicationTypeCore values only; the SOAP MediaType list
            // does not travel past this point.
            List<CommunicationTypeCore> collabTypes = ConversationServiceDataConverter.convertCollabTypeSoapList(mediaTypes);
            conversationServiceCore.acceptIncomingConversation(coreClientId, coreCollabId, collabTypes);
        } catch (CoreException t) {
            logger.warn("Exception from service: " + t.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Service exception: ", t);
            }
            com.cisco.uc.soap.v2.base.Error systemFault = BaseConversions.convertCoreFault(t);
            AcceptIncomingConversationException fault = new AcceptIncomingConversationException(t.getMessage(), systemFault);
            throw fault;
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new AcceptIncomingConversationException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new AcceptIncomingConversationException(err.getMessage(), soapError);
        }
    }

    /**
     * Asks the core service to merge two existing conversations into one conference. The two IDs
     * are passed to mergeConversation in the order the client gave them.
     */
    @Override
    public void merge(String clientId, String firstConversationId, String secondConversationId) throws MergeException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            // Built from the raw ID strings before either is parsed, so a failing parse still
            // leaves a debug record of what was requested.
            logger.debug("Received request from client '" + coreClientId + "' to create a conference by merging conversation '" + firstConversationId + "' with conversation '" + secondConversationId + "'");
            ConversationId firstCoreConversationId = ConversationId.parseConversationId(firstConversationId);
            ConversationId secondCoreConversationId = ConversationId.parseConversationId(secondConversationId);
            conversationServiceCore.mergeConversation(coreClientId, firstCoreConversationId, secondCoreConversationId);
        } catch (CoreException t) {
            logger.warn("Exception when trying to merge conversation : " + t.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Service exception: ", t);
            }
            com.cisco.uc.soap.v2.base.Error systemFault = BaseConversions.convertCoreFault(t);
            MergeException fault = new MergeException(t.getMessage(), systemFault);
            throw fault;
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new MergeException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new MergeException(err.getMessage(), soapError);
        }
    }

    /**
     * Adds one media type to a conversation after parsing both IDs and converting the SOAP media
     * type to its core form.
     */
    @Override
    public void addMediaToConversation(String clientId, String conversationId, MediaType mediaType) throws AddMediaToConversationException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            ConversationId coreCollabId = ConversationId.parseConversationId(conversationId);
            CommunicationTypeCore collabType = ConversationServiceDataConverter.convertCollabType(mediaType);

            // Behind this guard the concatenation of the converted core objects is skipped
            // entirely when debug logging is off.
            if (logger.isDebugEnabled()) {
                logger.debug("Received request from client '" + coreClientId + "' to add media " + collabType + " to conversation " + coreCollabId);
            }

            conversationServiceCore.addMedia(coreClientId, coreCollabId, collabType);
        } catch (CoreException t) {
            logger.warn("Exception when trying to add media to conversation : " + t.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Service exception: ", t);
            }
            com.cisco.uc.soap.v2.base.Error systemFault = BaseConversions.convertCoreFault(t);
            AddMediaToConversationException fault = new AddMediaToConversationException(t.getMessage(), systemFault);
            throw fault;
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new AddMediaToConversationException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new AddMediaToConversationException(err.getMessage(), soapError);
        }
    }

    /**
     * Mirror of addMediaToConversation that calls removeMedia instead, with the same conversion
     * order, logging guard and fault handling.
     */
    @Override
    public void removeMediaFromConversation(String clientId, String conversationId, MediaType mediaType) throws RemoveMediaFromConversationException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            ConversationId coreCollabId = ConversationId.parseConversationId(conversationId);
            CommunicationTypeCore collabType = ConversationServiceDataConverter.convertCollabType(mediaType);

            if (logger.isDebugEnabled()) {
                logger.debug("Received request from client '" + coreClientId + "' to remove media " + collabType + " from conversation " + coreCollabId);
            }

            conversationServiceCore.removeMedia(coreClientId, coreCollabId, collabType);
        } catch (CoreException t) {
            logger.warn("Exception when trying to remove media from conversation : " + t.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Service exception: ", t);
            }
            com.cisco.uc.soap.v2.base.Error systemFault = BaseConversions.convertCoreFault(t);
            RemoveMediaFromConversationException fault = new RemoveMediaFromConversationException(t.getMessage(), systemFault);
            throw fault;
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new RemoveMediaFromConversationException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new RemoveMediaFromConversationException(err.getMessage(), soapError);
        }
    }

    /**
     * Mutes one media type in a conversation through the core service, after the same ID parsing
     * and media conversion used for adding media.
     */
    @Override
    public void mute(String clientId, String conversationId, MediaType mediaType) throws MuteException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            ConversationId coreCollabId = ConversationId.parseConversationId(conversationId);
            CommunicationTypeCore collabType = ConversationServiceDataConverter.convertCollabType(mediaType);

            if (logger.isDebugEnabled()) {
                logger.debug("Received request from client '" + coreClientId + "' to mute '" + collabType + "' for conversation " + coreCollabId);
            }

            conversationServiceCore.mute(coreClientId, coreCollabId, collabType);
        } catch (CoreException t) {
            // The warning prints the SOAP mediaType rather than the converted value because
            // collabType is declared inside the try block and is out of scope in this catch.
            logger.warn("Exception when trying to mute " + mediaType + " to conversation : " + t.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Service exception: ", t);
            }
            com.cisco.uc.soap.v2.base.Error systemFault = BaseConversions.convertCoreFault(t);
            MuteException fault = new MuteException(t.getMessage(), systemFault);
            throw fault;
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new MuteException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new MuteException(err.getMessage(), soapError);
        }
    }

    /**
     * Counterpart of mute that calls unmute on the core service, with identical parsing,
     * conversion and fault handling.
     */
    @Override
    public void unmute(String clientId, String conversationId, MediaType mediaType) throws UnmuteException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            ConversationId coreCollabId = ConversationId.parseConversationId(conversationId);
            CommunicationTypeCore collabType = ConversationServiceDataConverter.convertCollabType(mediaType);

            if (logger.isDebugEnabled()) {
                logger.debug("Received request from client '" + coreClientId + "' to unmute '" + collabType + "' for conversation " + coreCollabId);
            }

            conversationServiceCore.unmute(coreClientId, coreCollabId, collabType);
        } catch (CoreException t) {
            // As in mute, only the unconverted mediaType parameter is in scope here for the
            // warning.
            logger.warn("Exception when trying to unmute " + mediaType + " to conversation : " + t.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Service exception: ", t);
            }
            com.cisco.uc.soap.v2.base.Error systemFault = BaseConversions.convertCoreFault(t);
            UnmuteException fault = new UnmuteException(t.getMessage(), systemFault);
            throw fault;
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new UnmuteException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new UnmuteException(err.getMessage(), soapError);
        }
    }

    /**
     * Replaces the configuration of an existing conversation. Unlike the operations above, only
     * CoreException is translated into a SOAP fault here; runtime exceptions and errors leave the
     * method unchanged.
     */
    @Override
    public void updateConversationConfig(String clientId, String conversationId, ConversationConfigType conversationConfig) throws UpdateConversationConfigException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            ConversationId coreConversationId = ConversationId.parseConversationId(conversationId);
            // Uses the same config conversion as startConversation, so both operations accept the
            // same SOAP config format.
            ConversationConfigCore coreConversationConfig = ConversationServiceDataConverter.convertConversationConfig(conversationConfig);
            logger.debug("Received request from clientId [" + coreClientId + "] to update the config for conversation [" + coreConversationId + "] new config [" + coreConversationConfig + "]");
            conversationServiceCore.updateConversationConfig(coreClientId, coreConversationId, coreConversationConfig);
        } catch (CoreException e) {
            // Core failures here are logged at error level with the full stack trace, not at warn
            // as in the earlier operations. The fault carries only the core message, without the
            // prefix added for the log.
            String message = "Problem updating conversation config within the Conversation service : " + e.getMessage();
            logger.error(message, e);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new UpdateConversationConfigException(e.getMessage(), soapError);
        }
    }

    /**
     * Adds participants to a conversation and passes the invite message to the core service
     * unchanged. As in updateConversationConfig, only CoreException becomes a fault.
     */
    @Override
    public void addParticipants(String clientId, String conversationId, List<Participant> participants, String inviteMessage) throws AddParticipantsException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            ConversationId coreConversationId = ConversationId.parseConversationId(conversationId);
            // Uses the same list conversion as startConversation, so both operations accept the
            // same SOAP participant format.
            List<ParticipantDataCore> coreParticipants = ConversationServiceDataConverter.convertPartyListSoap(participants);
            logger.debug("Received request from clientId [" + coreClientId + "] to add participants to the conversation [" + coreConversationId + "] participants [" + coreParticipants + "]");
            conversationServiceCore.addParticipants(coreClientId, coreConversationId, coreParticipants, inviteMessage);
        } catch (CoreException e) {
            String message = "Problem adding participants within the Conversation service : " + e.getMessage();
            logger.error(message, e);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new AddParticipantsException(e.getMessage(), soapError);
        }
    }

    /**
     * Removes participants by their string IDs. Unlike the participant objects in addParticipants,
     * these IDs go to the core service without conversion, together with the reason text.
     */
    @Override
    public void removeParticipants(String clientId, String conversationId, List<String> participantIds, String reason) throws RemoveParticipantsException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            ConversationId coreConversationId = ConversationId.parseConversationId(conversationId);
            logger.debug("Received request from clientId [" + coreClientId + "] to remove participants from the conversation [" + coreConversationId + "] participantIds [" + participantIds + "]");
            conversationServiceCore.removeParticipants(coreClientId, coreConversationId, participantIds, reason);

        } catch (CoreException e) {
            String message = "Problem removing participants within the Conversation service : " + e.getMessage();
            logger.error(message, e);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new RemoveParticipantsException(e.getMessage(), soapError);
        }
    }

    /**
     * Declines an incoming conversation and passes the free-text reason straight to the core
     * service. Only CoreException is turned into a RejectIncomingConversationException here.
     */
    @Override
    public void rejectIncomingConversation(String clientId, String conversationId, String reason) throws RejectIncomingConversationException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            ConversationId coreConversationId = ConversationId.parseConversationId(conversationId);
            logger.debug("Received request from clientId [" + coreClientId + "] to reject the conversation [" + coreConversationId + "] with reason [" + reason + "]");
            conversationServiceCore.rejectIncomingConversation(coreClientId, coreConversationId, reason);

        } catch (CoreException e) {
            String message = "Problem rejecting conversation : " + e.getMessage();
            logger.error(message, e);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new RejectIncomingConversationException(e.getMessage(), soapError);
        }
    }


}
