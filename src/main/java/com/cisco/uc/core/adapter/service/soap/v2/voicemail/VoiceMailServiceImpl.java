/*
 * Exposes voice-mail message player operations as a SOAP web service. Each operation parses the
 * client ID string into a ClientID, logs the request, delegates to the injected
 * VoiceMailServiceCore and turns any failure into that operation's own SOAP exception, carrying a
 * base Error built by BaseConversions. Client ID parsing goes through the private parseClientID,
 * which logs the full trace and wraps every throwable other than CoreException in an
 * InvalidClientIDCoreException, so the public methods log only a short line before converting.
 * Core failures are split three ways, into CoreException, RuntimeException and Error, and each
 * kind has its own BaseConversions method. Subscribe and initialize are also timed with
 * TimeTracker start/end pairs that are closed in finally blocks.
 */
package com.cisco.uc.core.adapter.service.soap.v2.voicemail;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.SubscriptionBasedWebService;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.voicemail.VoiceMailServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.InvalidClientIDCoreException;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.soap.v2.voicemail.service.CloseMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.GetSessionVolumeMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.GetVolumeMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.InitializeException;
import com.cisco.uc.soap.v2.voicemail.service.OpenMessagePlayerForReviewException;
import com.cisco.uc.soap.v2.voicemail.service.PauseMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.PlayMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.SetSessionVolumeMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.SetVolumeMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.SkipBackwardPartMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.SkipBackwardTimeMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.SkipForwardPartMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.SkipForwardTimeMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.StopMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.SubscribeException;
import com.cisco.uc.soap.v2.voicemail.service.UnsubscribeException;
import com.cisco.uc.soap.v2.voicemail.service.VoiceMailService;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Implementation for VoiceMailService MessagePlayer actions
 * 
 */
public class VoiceMailServiceImpl extends SubscriptionBasedWebService implements VoiceMailService {
    /**
     * Static logger on the "VoiceMailAdapter" category, shared by every method here. The methods
     * check its debug level to decide whether the stack trace of a CoreException is written along
     * with the error line.
     */
    private static Logger logger = Logger.getLogger("VoiceMailAdapter");

    /**
     * Core that performs every voice-mail action; this class only parses, logs and translates
     * errors around it. Nothing here checks the field for null. If a request arrives before the
     * setter runs, the delegation throws a NullPointerException, and the RuntimeException clauses
     * turn it into the operation's SOAP exception.
     */
    private VoiceMailServiceCore voiceMailServiceCore;

    /**
     * Setter injection point used during wiring. It replaces the core reference that every later
     * request reads.
     */
    public void setVoiceMailServiceCore(VoiceMailServiceCore voiceMailServiceCore) {
        this.voiceMailServiceCore = voiceMailServiceCore;
    }

    /**
     * Brackets the inherited initialisation with markers under VOICEMAIL_SERVICE_INIT, so the time
     * spent in the superclass set-up is recorded.
     */
    @Override
    public void init() {
        TimeTracker.logStart(TimeTracker.VOICEMAIL_SERVICE_INIT);
        super.init();

        TimeTracker.logEnd(TimeTracker.VOICEMAIL_SERVICE_INIT);
    }

    /**
     * Builds a new VoiceMailCallback on each call from the marshaller returned by
     * getCallbackMarshaller. Nothing is cached here, so each call gives the superclass a distinct
     * instance.
     */
    @Override
    public BaseCallback getCallback() {
        return new VoiceMailCallback(getCallbackMarshaller());
    }

    /**
     * Subscribes a client to the core service and records the time under
     * VOICEMAIL_SERVICE_SUBSCRIBE. The client ID is parsed before anything reaches the core, so a
     * malformed ID never triggers a core call.
     */
    @Override
    public void subscribe(String clientId) throws SubscribeException {
        // This outer try exists only for its finally block. The end marker is therefore logged on
        // every exit: success, an invalid client ID, or any of the three translated core failures.
        try {

            // Start time tracing
            TimeTracker.logStart(TimeTracker.VOICEMAIL_SERVICE_SUBSCRIBE);

            ClientID coreClientId = null;
            try {
                // parseClientID has already logged the full stack trace before it rethrows. This
                // catch writes only a one-line error, which is why the text points to the previous
                // trace.
                coreClientId = parseClientID(clientId);
            } catch (CoreException cEx) {
                logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
                com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
                // The SOAP exception text embeds cEx.toString(), so the caller sees the exception
                // class as well as its message, for example "Client ID is Invalid - Cause: "
                // followed by the class name and message.
                throw new com.cisco.uc.soap.v2.voicemail.service.SubscribeException("Client ID is Invalid - Cause: "
                        + cEx, soapError);
            }

            // Logged after parsing, so the log shows the parsed ClientID rather than the raw
            // request string.
            logger.info("Request received to subscribe client with ID " + coreClientId);

            try {
                // Only this call is covered by the three-way catch below; parsing failures were
                // already handled above.
                voiceMailServiceCore.subscribe(coreClientId);
            } catch (CoreException t) {
                String message = "Problem subscribing client with ID '" + coreClientId
                        + "' to the Voice Mail Service. Core Exception: " + t.getMessage();
                // When debug logging is on, the stack trace is attached to the error entry.
                // Otherwise only the message is written, which keeps error logs to one line in
                // normal operation.
                if (logger.isDebugEnabled()) {
                    logger.error(message, t);
                } else {
                    logger.error(message);
                }

                com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
                // The SOAP exception carries only the core's own message. The client ID appears
                // only in the log line built above.
                throw new com.cisco.uc.soap.v2.voicemail.service.SubscribeException(t.getMessage(), soapError);

            } catch (RuntimeException rt) {
                // Runtime exceptions from the core are always logged with their trace and
                // converted through convertJavaRuntimeException. This includes the
                // NullPointerException raised when no core was injected.
                logger.error("Run time exception: ", rt);
                com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
                throw new com.cisco.uc.soap.v2.voicemail.service.SubscribeException(rt.getMessage(), soapError);
            } catch (Error err) {
                // Catching Error means that even JVM errors raised during the core call reach the
                // caller as a SubscribeException instead of escaping the service method.
                logger.error("Error exception: ", err);
                com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
                throw new com.cisco.uc.soap.v2.voicemail.service.SubscribeException(err.getMessage(), soapError);
            }
        } finally {
            // Pairs with the logStart at the top. It runs even when logStart itself or the parse
            // step throws.
            TimeTracker.logEnd(TimeTracker.VOICEMAIL_SERVICE_SUBSCRIBE);
        }
    }

    /**
     * Uses the same parse, log, delegate and translate sequence as subscribe but records no
     * timing, so the steps need no outer try/finally.
     */
    @Override
    public void unsubscribe(String clientId) throws UnsubscribeException {
        ClientID coreClientId = null;
        try {
            coreClientId = parseClientID(clientId);
        } catch (CoreException cEx) {
            logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
            throw new com.cisco.uc.soap.v2.voicemail.service.UnsubscribeException("Client ID is Invalid - Cause: "
                    + cEx, soapError);
        }

        logger.info("Request received to unsubscribe client with ID " + coreClientId);

        try {
            // Delegates unsubscription. Its failures go through the same three-way translation as
            // subscribe, with UnsubscribeException as the SOAP type.
            voiceMailServiceCore.unsubscribe(coreClientId);
        } catch (CoreException t) {
            String message = "Problem unsubscribing client with ID '" + coreClientId
                    + "' from the Voice Mail Service. " + t.getMessage();
            // The stack trace is included at error level only when debug is enabled; otherwise
            // only the composed message is written.
            if (logger.isDebugEnabled()) {
                logger.error(message, t);
            } else {
                logger.error(message);
            }
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new com.cisco.uc.soap.v2.voicemail.service.UnsubscribeException(t.getMessage(), soapError);

        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new com.cisco.uc.soap.v2.voicemail.service.UnsubscribeException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new com.cisco.uc.soap.v2.voicemail.service.UnsubscribeException(err.getMessage(), soapError);
        }
    }

    /**
     * Asks the core to initialize the parsed client, timed under VOICEMAIL_SERVICE_INITIALIZE. Its
     * structure mirrors subscribe: parse first, then one delegated call, with every exit closed by
     * the finally.
     */
    @Override
    public void initialize(String clientId) throws InitializeException {
        // The try covers both the start marker and all later steps, so the end marker in the
        // finally is always written once control enters here.
        try {
            TimeTracker.logStart(TimeTracker.VOICEMAIL_SERVICE_INITIALIZE);

            ClientID coreClientId = null;
            try {
                coreClientId = parseClientID(clientId);
            } catch (CoreException cEx) {
                logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
                com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
                throw new com.cisco.uc.soap.v2.voicemail.service.InitializeException("Client ID is Invalid - Cause: "
                        + cEx, soapError);
            }

            logger.info("Request received to initialize client with ID " + coreClientId);

            try {
                // Only this core call can raise the CoreException, RuntimeException or Error
                // handled below. Each is mapped to an InitializeException with the matching base
                // Error.
                voiceMailServiceCore.initialize(coreClientId);
            } catch (CoreException t) {
                String message = "Problem initializing client with ID '" + coreClientId
                        + "' to the Voice Mail Service. " + t.getMessage();
                if (logger.isDebugEnabled()) {
                    logger.error(message, t);
                } else {
                    logger.error(message);
                }
                com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
                throw new com.cisco.uc.soap.v2.voicemail.service.InitializeException(t.getMessage(), soapError);

            } catch (RuntimeException rt) {
                logger.error("Run time exception: ", rt);
                com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
                throw new com.cisco.uc.soap.v2.voicemail.service.InitializeException(rt.getMessage(), soapError);
            } catch (Error err) {
                logger.error("Error exception: ", err);
                com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
                throw new com.cisco.uc.soap.v2.voicemail.service.InitializeException(err.getMessage(), soapError);
            }
        } finally {
            // Closes the timing for initialize on every exit path, including the invalid-client-ID
            // throw above.
            TimeTracker.logEnd(TimeTracker.VOICEMAIL_SERVICE_INITIALIZE);
        }
    }

    /**
     * Opens a review session for one message and returns the session ID produced by the core. This
     * is the only operation here that validates a second argument and the only one returning a
     * string.
     */
    @Override
    public String openMessagePlayerForReview(String clientId, String messageId)
            throws OpenMessagePlayerForReviewException {
        ClientID coreClientId = null;
        try {
            coreClientId = parseClientID(clientId);
        } catch (CoreException cEx) {
            logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
            throw new com.cisco.uc.soap.v2.voicemail.service.OpenMessagePlayerForReviewException(
                    "Client ID is Invalid - Cause: " + cEx, soapError);
        }

        logger.info("Request received to open a message player for review from client with ID " + coreClientId
                + " for message with Id: " + messageId);

        // trimToNull removes leading and trailing whitespace and maps empty results to null. For
        // example, " 42 " becomes "42", while null, "" and "   " all become null.
        String normalizedMessageId = StringUtils.trimToNull(messageId);
        // This check runs after the client ID is parsed, so a bad client ID is reported first. A
        // blank message ID stops the request before any core call.
        if (normalizedMessageId == null) {
            String message = "The message ID from client with ID '" + coreClientId + "' is empty or null";
            // Notifies the client
            logger.warn(message);
            // This path uses the single-argument constructor, so no base Error from
            // BaseConversions is attached, unlike the other failure paths.
            throw new com.cisco.uc.soap.v2.voicemail.service.OpenMessagePlayerForReviewException(message);
        }

        // Stays null until the core returns. Every catch below throws, so the return statement
        // only ever sees a value the core produced.
        String sessionId = null;
        try {
            logger.info("Opening message player for review from client with ID " + coreClientId
                    + " for message with Id: " + normalizedMessageId);

            // The trimmed message ID, not the raw one, is passed to the core.
            sessionId = voiceMailServiceCore.openMessagePlayerForReview(coreClientId, normalizedMessageId);

        } catch (CoreException t) {
            String message = "Problem Opening MessagePlayer session (review) for client with ID '" + coreClientId
                    + "' and message with ID '" + messageId + "' - " + t.getMessage();
            // The log entry keeps the full stack trace only at debug level.
            if (logger.isDebugEnabled()) {
                logger.error(message, t);
            } else {
                logger.error(message);
            }
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new com.cisco.uc.soap.v2.voicemail.service.OpenMessagePlayerForReviewException(t.getMessage(),
                    soapError);

        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new com.cisco.uc.soap.v2.voicemail.service.OpenMessagePlayerForReviewException(rt.getMessage(),
                    soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new com.cisco.uc.soap.v2.voicemail.service.OpenMessagePlayerForReviewException(err.getMessage(),
                    soapError);
        }

        // Returns the core's session ID unchanged. If the core returns null, null is passed
        // through to the SOAP response.
        return sessionId;
    }

    /**
     * Closes a player session. The sessionId is forwarded exactly as received, with none of the
     * trimming or blank check applied to message IDs above, so any checking of it happens beyond
     * this method.
     */
    @Override
    public void closeMessagePlayer(String clientId, String sessionId) throws CloseMessagePlayerException {
        ClientID coreClientId = null;
        try {
            coreClientId = parseClientID(clientId);
        } catch (CoreException cEx) {
            logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
            throw new com.cisco.uc.soap.v2.voicemail.service.CloseMessagePlayerException(
                    "Client ID is Invalid - Cause: " + cEx, soapError);
        }

        logger.info("Request received to close the message player from client with ID " + coreClientId
                + ", for SessionId: " + sessionId);

        try {
            // Delegation is the only step inside the catch block. CoreException, RuntimeException
            // and Error each become a CloseMessagePlayerException with their own converted base
            // Error.
            voiceMailServiceCore.closeMessagePlayer(coreClientId, sessionId);
        } catch (CoreException t) {
            String message = "Problem Closing MessagePlayer session for client with ID '" + coreClientId
                    + "' for session '" + sessionId + "' - " + t.getMessage();
            if (logger.isDebugEnabled()) {
                logger.error(message, t);
            } else {
                logger.error(message);
            }
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new com.cisco.uc.soap.v2.voicemail.service.CloseMessagePlayerException(t.getMessage(), soapError);

        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new com.cisco.uc.soap.v2.voicemail.service.CloseMessagePlayerException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new com.cisco.uc.soap.v2.voicemail.service.CloseMessagePlayerException(err.getMessage(), soapError);
        }
    }

    /**
     * Starts playback in a session at the given time index. startTimeIndex is a long forwarded
     * unchanged, with no range check here; a negative index, for example, reaches the core as is.
     */
    @Override
    public void playMessagePlayer(String clientId, String sessionId, long startTimeIndex)
            throws PlayMessagePlayerException {
        ClientID coreClientId = null;
        try {
            coreClientId = parseClientID(clientId);
        } catch (CoreException cEx) {
            logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
            throw new com.cisco.uc.soap.v2.voicemail.service.PlayMessagePlayerException(
                    "Client ID is Invalid - Cause: " + cEx, soapError);
        }

        // The log records the start index as well as the session, so a failed play can be traced
        // to the exact position requested.
        logger.info("Request received to play the message player from client with ID " + coreClientId
                + " starting at time index: " + startTimeIndex + ", for sessionId: " + sessionId);

        try {
            // Forwards the client, the session and the start index in that order.
            voiceMailServiceCore.playMessagePlayer(coreClientId, sessionId, startTimeIndex);
        } catch (CoreException t) {
            String message = "Problem Playing MessagePlayer for client with ID '" + coreClientId + "' from index '"
                    + startTimeIndex + "' for session '" + sessionId + "' - " + t.getMessage();
            if (logger.isDebugEnabled()) {
                logger.error(message, t);
            } else {
                logger.error(message);
            }
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new com.cisco.uc.soap.v2.voicemail.service.PlayMessagePlayerException(t.getMessage(), soapError);

        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new com.cisco.uc.soap.v2.voicemail.service.PlayMessagePlayerException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new com.cisco.uc.soap.v2.voicemail.service.PlayMessagePlayerException(err.getMessage(), soapError);
        }
    }

    /**
     * Pauses playback in a session. It takes the same client and session pair as stop and close
     * and follows their translation sequence.
     */
    @Override
    public void pauseMessagePlayer(String clientId, String sessionId) throws PauseMessagePlayerException {
        ClientID coreClientId = null;
        try {
            coreClientId = parseClientID(clientId);
        } catch (CoreException cEx) {
            logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
            throw new com.cisco.uc.soap.v2.voicemail.service.PauseMessagePlayerException(
                    "Client ID is Invalid - Cause: " + cEx, soapError);
        }

        logger.info("Request received to pause the message player from client with ID " + coreClientId
                + ", for sessionId: " + sessionId);

        try {
            // Any failure here surfaces to the caller as a PauseMessagePlayerException.
            voiceMailServiceCore.pauseMessagePlayer(coreClientId, sessionId);
        } catch (CoreException t) {
            String message = "Problem Pausing MessagePlayer for client with ID '" + coreClientId + "' for session '"
                    + sessionId + "' - " + t.getMessage();
            if (logger.isDebugEnabled()) {
                logger.error(message, t);
            } else {
                logger.error(message);
            }
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new com.cisco.uc.soap.v2.voicemail.service.PauseMessagePlayerException(t.getMessage(), soapError);

        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new com.cisco.uc.soap.v2.voicemail.service.PauseMessagePlayerException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new com.cisco.uc.soap.v2.voicemail.service.PauseMessagePlayerException(err.getMessage(), soapError);
        }
    }

    /**
     * Stops playback in a session. Like pause, the raw sessionId goes straight to the core.
     */
    @Override
    public void stopMessagePlayer(String clientId, String sessionId) throws StopMessagePlayerException {
        ClientID coreClientId = null;
        try {
            coreClientId = parseClientID(clientId);
        } catch (CoreException cEx) {
            logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
            throw new com.cisco.uc.soap.v2.voicemail.service.StopMessagePlayerException(
                    "Client ID is Invalid - Cause: " + cEx, soapError);
        }

        logger.info("Request received to stop the message player from client with ID " + coreClientId
                + ", for sessionId: " + sessionId);

        try {
            // Each core failure is logged with the client and session, then converted into a
            // StopMessagePlayerException.
            voiceMailServiceCore.stopMessagePlayer(coreClientId, sessionId);
        } catch (CoreException t) {
            String message = "Problem Stoping MessagePlayer for client with ID '" + coreClientId + "' for session '"
                    + sessionId + "' - " + t.getMessage();
            if (logger.isDebugEnabled()) {
                logger.error(message, t);
            } else {
                logger.error(message);
            }
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new com.cisco.uc.soap.v2.voicemail.service.StopMessagePlayerException(t.getMessage(), soapError);

        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new com.cisco.uc.soap.v2.voicemail.service.StopMessagePlayerException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new com.cisco.uc.soap.v2.voicemail.service.StopMessagePlayerException(err.getMessage(), soapError);
        }
    }

    /**
     * Reads the player volume for a client. It takes no session ID, unlike
     * getSessionVolumeMessagePlayer.
     */
    @Override
    public int getVolumeMessagePlayer(String clientId) throws GetVolumeMessagePlayerException {
        ClientID coreClientId = null;
        try {
            coreClientId = parseClientID(clientId);
        } catch (CoreException cEx) {
            logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
            throw new com.cisco.uc.soap.v2.voicemail.service.GetVolumeMessagePlayerException(
                    "Client ID is Invalid - Cause: " + cEx, soapError);
        }

        logger.info("Request received to get system volume from client with ID " + coreClientId);

        try {
            // The core's int is returned directly from inside the try. Every catch throws, so no
            // fallback value is returned on failure.
            return voiceMailServiceCore.getVolumeMessagePlayer(coreClientId);
        } catch (CoreException t) {
            String message = "Problem getting system volume MessagePlayer for client with ID '" + coreClientId
                    + "' - " + t.getMessage();
            if (logger.isDebugEnabled()) {
                logger.error(message, t);
            } else {
                logger.error(message);
            }
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new com.cisco.uc.soap.v2.voicemail.service.GetVolumeMessagePlayerException(t.getMessage(), soapError);

        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new com.cisco.uc.soap.v2.voicemail.service.GetVolumeMessagePlayerException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new com.cisco.uc.soap.v2.voicemail.service.GetVolumeMessagePlayerException(err.getMessage(), soapError);
        }
    }

    /**
     * Sets the client-level player volume. The int is forwarded without range validation here, so
     * a value such as -5 or 1000 reaches the core as given.
     */
    @Override
    public void setVolumeMessagePlayer(String clientId, int volume) throws SetVolumeMessagePlayerException {
        ClientID coreClientId = null;
        try {
            coreClientId = parseClientID(clientId);
        } catch (CoreException cEx) {
            logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
            throw new com.cisco.uc.soap.v2.voicemail.service.SetVolumeMessagePlayerException(
                    "Client ID is Invalid - Cause: " + cEx, soapError);
        }

        logger.info("Request received to set volume of the system volume from client with ID " + coreClientId
                + " at level " + volume);

        try {
            // Delegates the new level. The log message composed on failure leaves out the
            // requested level; only the info line above records it.
            voiceMailServiceCore.setVolumeMessagePlayer(coreClientId, volume);
        } catch (CoreException t) {
            String message = "Problem setting system volume for client with ID '" + coreClientId + "' - "
                    + t.getMessage();
            if (logger.isDebugEnabled()) {
                logger.error(message, t);
            } else {
                logger.error(message);
            }
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new com.cisco.uc.soap.v2.voicemail.service.SetVolumeMessagePlayerException(t.getMessage(), soapError);

        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new com.cisco.uc.soap.v2.voicemail.service.SetVolumeMessagePlayerException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new com.cisco.uc.soap.v2.voicemail.service.SetVolumeMessagePlayerException(err.getMessage(), soapError);
        }
    }

    /**
     * Reads the volume of one player session, keyed by both the client and the session ID.
     */
    @Override
    public int getSessionVolumeMessagePlayer(String clientId, String sessionId)
            throws GetSessionVolumeMessagePlayerException {
        ClientID coreClientId = null;
        try {
            coreClientId = parseClientID(clientId);
        } catch (CoreException cEx) {
            logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
            throw new com.cisco.uc.soap.v2.voicemail.service.GetSessionVolumeMessagePlayerException(
                    "Client ID is Invalid - Cause: " + cEx, soapError);
        }

        logger.info("Request received to get session volume of message player from client with ID " + coreClientId
                + ", for sessionId: " + sessionId);

        try {
            // Returns the core's value directly. Failures are translated into
            // GetSessionVolumeMessagePlayerException in the three catches that follow.
            return voiceMailServiceCore.getSessionVolumeMessagePlayer(coreClientId, sessionId);
        } catch (CoreException t) {
            String message = "Problem Getting session volume of MessagePlayer for client with ID '" + coreClientId
                    + "' for session '" + sessionId + "' - " + t.getMessage();
            if (logger.isDebugEnabled()) {
                logger.error(message, t);
            } else {
                logger.error(message);
            }
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new com.cisco.uc.soap.v2.voicemail.service.GetSessionVolumeMessagePlayerException(t.getMessage(),
                    soapError);

        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new com.cisco.uc.soap.v2.voicemail.service.GetSessionVolumeMessagePlayerException(rt.getMessage(),
                    soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new com.cisco.uc.soap.v2.voicemail.service.GetSessionVolumeMessagePlayerException(err.getMessage(),
                    soapError);
        }
    }

    /**
     * Sets the volume of a single session, forwarding the level unchecked in the same way as
     * setVolumeMessagePlayer.
     */
    @Override
    public void setSessionVolumeMessagePlayer(String clientId, String sessionId, int volume)
            throws SetSessionVolumeMessagePlayerException {
        ClientID coreClientId = null;
        try {
            coreClientId = parseClientID(clientId);
        } catch (CoreException cEx) {
            logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
            throw new com.cisco.uc.soap.v2.voicemail.service.SetSessionVolumeMessagePlayerException(
                    "Client ID is Invalid - Cause: " + cEx, soapError);
        }

        logger.info("Request received to set session volume of the message player from client with ID " + coreClientId
                + " at level " + volume + ", for sessionId: " + sessionId);

        try {
            // The arguments are passed in the order client, session, level.
            voiceMailServiceCore.setSessionVolumeMessagePlayer(coreClientId, sessionId, volume);
        } catch (CoreException t) {
            String message = "Problem Setting session volume of the MessagePlayer for client with ID '" + coreClientId
                    + "' for session '" + sessionId + "' - " + t.getMessage();
            if (logger.isDebugEnabled()) {
                logger.error(message, t);
            } else {
                logger.error(message);
            }
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new com.cisco.uc.soap.v2.voicemail.service.SetSessionVolumeMessagePlayerException(t.getMessage(),
                    soapError);

        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new com.cisco.uc.soap.v2.voicemail.service.SetSessionVolumeMessagePlayerException(rt.getMessage(),
                    soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new com.cisco.uc.soap.v2.voicemail.service.SetSessionVolumeMessagePlayerException(err.getMessage(),
                    soapError);
        }
    }

    /**
     * The four skip operations share a single core method, skipMessagePlayer(client, session,
     * flag1, flag2). The first flag is true for the backward variants and the second is true for
     * the part variants.
     */
    @Override
    public void skipBackwardPartMessagePlayer(String clientId, String sessionId)
            throws SkipBackwardPartMessagePlayerException {
        ClientID coreClientId = null;
        try {
            coreClientId = parseClientID(clientId);
        } catch (CoreException cEx) {
            logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
            throw new com.cisco.uc.soap.v2.voicemail.service.SkipBackwardPartMessagePlayerException(
                    "Client ID is Invalid - Cause: " + cEx, soapError);
        }

        logger.info("Request received to skip backward a part in the message player from client with ID "
                + coreClientId + ", for sessionId: " + sessionId);

        try {
            // Both flags are true, selecting a backward skip by part.
            voiceMailServiceCore.skipMessagePlayer(coreClientId, sessionId, true, true);
        } catch (CoreException t) {
            String message = "Problem skipping backward a part in the MessagePlayer for client with ID '"
                    + coreClientId + "' for session '" + sessionId + "' - " + t.getMessage();
            if (logger.isDebugEnabled()) {
                logger.error(message, t);
            } else {
                logger.error(message);
            }
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new com.cisco.uc.soap.v2.voicemail.service.SkipBackwardPartMessagePlayerException(t.getMessage(),
                    soapError);

        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new com.cisco.uc.soap.v2.voicemail.service.SkipBackwardPartMessagePlayerException(rt.getMessage(),
                    soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new com.cisco.uc.soap.v2.voicemail.service.SkipBackwardPartMessagePlayerException(err.getMessage(),
                    soapError);
        }
    }

    /**
     * Same shape as the backward-part skip, differing only in the second flag.
     */
    @Override
    public void skipBackwardTimeMessagePlayer(String clientId, String sessionId)
            throws SkipBackwardTimeMessagePlayerException {
        ClientID coreClientId = null;
        try {
            coreClientId = parseClientID(clientId);
        } catch (CoreException cEx) {
            logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
            throw new com.cisco.uc.soap.v2.voicemail.service.SkipBackwardTimeMessagePlayerException(
                    "Client ID is Invalid - Cause: " + cEx, soapError);
        }

        logger.info("Request received to skip backward a time interval in the message player from client with ID "
                + coreClientId + ", for sessionId: " + sessionId);

        try {
            // The flags (true, false) select a backward skip by time interval.
            voiceMailServiceCore.skipMessagePlayer(coreClientId, sessionId, true, false);
        } catch (CoreException t) {
            String message = "Problem skipping backward a time interval in the MessagePlayer for client with ID '"
                    + coreClientId + "' for session '" + sessionId + "' - " + t.getMessage();
            if (logger.isDebugEnabled()) {
                logger.error(message, t);
            } else {
                logger.error(message);
            }
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new com.cisco.uc.soap.v2.voicemail.service.SkipBackwardTimeMessagePlayerException(t.getMessage(),
                    soapError);

        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new com.cisco.uc.soap.v2.voicemail.service.SkipBackwardTimeMessagePlayerException(rt.getMessage(),
                    soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new com.cisco.uc.soap.v2.voicemail.service.SkipBackwardTimeMessagePlayerException(err.getMessage(),
                    soapError);
        }
    }

    /**
     * Forward skip by part; shares the core call and error handling with the other skip variants.
     */
    @Override
    public void skipForwardPartMessagePlayer(String clientId, String sessionId)
            throws SkipForwardPartMessagePlayerException {
        ClientID coreClientId = null;
        try {
            coreClientId = parseClientID(clientId);
        } catch (CoreException cEx) {
            logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
            throw new com.cisco.uc.soap.v2.voicemail.service.SkipForwardPartMessagePlayerException(
                    "Client ID is Invalid - Cause: " + cEx, soapError);
        }

        logger.info("Request received to skip forward a part in the message player from client with ID " + coreClientId
                + ", for sessionId: " + sessionId);

        try {
            // The flags (false, true) select a forward skip by part.
            voiceMailServiceCore.skipMessagePlayer(coreClientId, sessionId, false, true);
        } catch (CoreException t) {
            String message = "Problem skipping forward a part in the MessagePlayer for client with ID '" + coreClientId
                    + "' for session '" + sessionId + "' - " + t.getMessage();
            if (logger.isDebugEnabled()) {
                logger.error(message, t);
            } else {
                logger.error(message);
            }
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new com.cisco.uc.soap.v2.voicemail.service.SkipForwardPartMessagePlayerException(t.getMessage(),
                    soapError);

        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new com.cisco.uc.soap.v2.voicemail.service.SkipForwardPartMessagePlayerException(rt.getMessage(),
                    soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new com.cisco.uc.soap.v2.voicemail.service.SkipForwardPartMessagePlayerException(err.getMessage(),
                    soapError);
        }
    }

    /**
     * Forward skip by time interval, the last of the four flag combinations.
     */
    @Override
    public void skipForwardTimeMessagePlayer(String clientId, String sessionId)
            throws SkipForwardTimeMessagePlayerException {
        ClientID coreClientId = null;
        try {
            coreClientId = parseClientID(clientId);
        } catch (CoreException cEx) {
            logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
            throw new com.cisco.uc.soap.v2.voicemail.service.SkipForwardTimeMessagePlayerException(
                    "Client ID is Invalid - Cause: " + cEx, soapError);
        }

        logger.info("Request received to skip forward a time interval in the message player from client with ID "
                + coreClientId + ", for sessionId: " + sessionId);

        try {
            // Both flags are false, selecting a forward skip by time interval.
            voiceMailServiceCore.skipMessagePlayer(coreClientId, sessionId, false, false);
        } catch (CoreException t) {
            String message = "Problem Skipping forward a time interval in the MessagePlayer for client with ID '"
                    + coreClientId + "' for session '" + sessionId + "' - " + t.getMessage();
            if (logger.isDebugEnabled()) {
                logger.error(message, t);
            } else {
                logger.error(message);
            }
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new com.cisco.uc.soap.v2.voicemail.service.SkipForwardTimeMessagePlayerException(t.getMessage(),
                    soapError);

        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new com.cisco.uc.soap.v2.voicemail.service.SkipForwardTimeMessagePlayerException(rt.getMessage(),
                    soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new com.cisco.uc.soap.v2.voicemail.service.SkipForwardTimeMessagePlayerException(err.getMessage(),
                    soapError);
        }
    }

    /**
     * Normalises every parsing failure into a CoreException for the public methods, logging the
     * full trace here so callers can log a short line. A CoreException is rethrown as it is; any
     * other throwable is wrapped in an InvalidClientIDCoreException.
     */
    private ClientID parseClientID(String clientId) throws CoreException {
        try {
            // All actual parsing, including the behaviour on null or malformed input, is done by
            // ClientID.parseClientID.
            return ClientID.parseClientID(clientId);
        } catch (CoreException cEx) {
            // Rethrown unchanged after logging, so the caller's convertCoreFault sees the original
            // exception type. This clause sits before the broader ones so it is not wrapped.
            logger.error("Invalid ClientID - Exception: " + cEx, cEx);
            throw cEx;
        } catch (Exception ex) {
            logger.error("Problem parsing ClientID - Exception: " + ex, ex);
            // Any other exception, checked or unchecked, is wrapped together with a fixed message
            // and the original exception, so callers need only one catch clause.
            throw new InvalidClientIDCoreException("Problem parsing ClientID - Exception:", ex);
        } catch (Throwable t) {
            logger.error("Problem parsing ClientID - Throwable: " + t, t);
            // Catching Throwable also wraps Errors thrown during parsing, so nothing escapes the
            // caller's catch of CoreException here.
            throw new InvalidClientIDCoreException("Problem parsing ClientID - Throwable:", t);
        }
    }

}
