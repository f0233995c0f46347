/*
 * Exposes the instant-message operations as a SOAP web service: it turns each request's string
 * identifiers into core types, hands the work to an injected InstantMessageServiceCore, and turns
 * core failures back into SOAP faults. Every operation follows one path: parse the client id (and
 * the conversation id where there is one), log the request, call the core, and on CoreException
 * log and rethrow the operation's own SOAP exception carrying an Error built by
 * BaseConversions.convertCoreFault. Several operations catch one named core exception first and
 * convert it without an error-level log, leaving every other core failure to a general clause. The
 * only state shared across calls is the core reference set through the setter, which every
 * operation dereferences, so it must be in place before the first request. Start and end timing
 * marks are recorded around init, subscribe and initialize.
 */
package com.cisco.uc.core.adapter.service.soap.v2.instantmessage;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.SubscriptionBasedWebService;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.instantmessage.InstantMessageServiceCore;
import com.cisco.uc.core.broker.instantmessage.InstantMessageServiceException;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.instantmessage.AddBookmarkCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToDestroyChatRoomCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToGetChatRoomConfigCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToJoinChatRoomCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToSendIsTypingIndicatorCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToSendWebConfInvites;
import com.cisco.uc.core.common.exceptions.instantmessage.RemoveBookmarkCoreException;
import com.cisco.uc.core.common.instantmessage.GroupChatBookmarkDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageContentDataCore;
import com.cisco.uc.core.common.utils.URIUtils;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.soap.v2.instantmessage.service.AddChatRoomBookmarkException;
import com.cisco.uc.soap.v2.instantmessage.service.CreateChatRoomException;
import com.cisco.uc.soap.v2.instantmessage.service.DestroyChatRoomException;
import com.cisco.uc.soap.v2.instantmessage.service.DoesChatRoomExistException;
import com.cisco.uc.soap.v2.instantmessage.service.InitializeException;
import com.cisco.uc.soap.v2.instantmessage.service.InstantMessageService;
import com.cisco.uc.soap.v2.instantmessage.service.IsDestroyChatRoomAllowedException;
import com.cisco.uc.soap.v2.instantmessage.service.JoinChatRoomException;
import com.cisco.uc.soap.v2.instantmessage.service.MarkConversationReadException;
import com.cisco.uc.soap.v2.instantmessage.service.RejectChatRoomInviteException;
import com.cisco.uc.soap.v2.instantmessage.service.RemoveChatRoomBookmarkException;
import com.cisco.uc.soap.v2.instantmessage.service.SendInstantMessageException;
import com.cisco.uc.soap.v2.instantmessage.service.SendWebConferenceInvitesException;
import com.cisco.uc.soap.v2.instantmessage.service.SetDNDNoNotifyEnabledException;
import com.cisco.uc.soap.v2.instantmessage.service.SetIncomingPayloadPlaintextOnlyException;
import com.cisco.uc.soap.v2.instantmessage.service.SetIsTypingIndicatorException;
import com.cisco.uc.soap.v2.instantmessage.service.SubscribeException;
import com.cisco.uc.soap.v2.instantmessage.service.UnsubscribeException;
import com.cisco.uc.soap.v2.instantmessage.types.ChatRoomBookmark;
import com.cisco.uc.soap.v2.instantmessage.types.InstantMessageContent;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Implementation of InstantMessageService
 */
public class InstantMessageServiceImpl extends SubscriptionBasedWebService implements InstantMessageService {

	/**
	 * Looked up by this fixed name rather than by class, so logging configuration must target this
	 * name to change this adapter's levels or appenders.
	 */
	private static final Logger logger = Logger.getLogger("InstantMessageAdapter");

	/**
	 * Single core reference used by every operation. The constructor never assigns it, so a
	 * request that arrives before the setter runs fails with a NullPointerException instead of a
	 * SOAP fault.
	 */
	private InstantMessageServiceCore instantmessageServiceCore;

	/**
	 * Returns the stored core reference; nothing is created lazily here.
	 */
	public InstantMessageServiceCore getInstantMessageServiceCore() {
		return instantmessageServiceCore;
	}

	/**
	 * Replaces the core used by all later requests; no null check is made.
	 */
	public void setInstantMessageServiceCore(InstantMessageServiceCore instantmessageServiceCore) {
		this.instantmessageServiceCore = instantmessageServiceCore;
	}

	/**
	 * Constructor
	 */
	public InstantMessageServiceImpl() {
	}
	
	/**
	 * Wraps the base class initialisation in start and end timing marks. There is no finally
	 * block, so if super.init throws, the end mark is not written.
	 */
	@Override
	public void init() {
		TimeTracker.logStart(TimeTracker.IM_SERVICE_INIT);
		super.init();
		TimeTracker.logEnd(TimeTracker.IM_SERVICE_INIT);
	}


    /**
     * {@inheritDoc}
     * 
     * @throws  SubscribeException
     */
	public void subscribe(String clientId) throws SubscribeException {
    	// The end mark sits in the finally block, so this start mark is closed on both success and
    	// failure.
    	TimeTracker.logStart(TimeTracker.IM_SERVICE_SUBSCRIBE);
    	try {
            // Converted before use so that the core receives a typed id; the same parsing opens
            // every operation in this class.
            ClientID coreClientId = ClientID.parseClientID(clientId);
            logger.info("Received subscribe request for Client " + coreClientId);
            instantmessageServiceCore.subscribe(coreClientId);
        } catch (CoreException e) {
            // The log text carries the core message, and the exception itself is passed so that
            // its stack trace is logged too.
            String message = "Problem subscribing to the InstantMessage service. " + e.getMessage();
            logger.error(message, e);

            // The core fault is translated into the SOAP Error structure, so the client receives
            // an error code and not only the message text.
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new SubscribeException(e.getMessage(), soapError);
        } finally {
        	TimeTracker.logEnd(TimeTracker.IM_SERVICE_SUBSCRIBE);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @throws  UnsubscribeException
     */
    public void unsubscribe(String clientId) throws UnsubscribeException {
        // Same steps as subscribe but without timing marks; a CoreException becomes
        // UnsubscribeException carrying the converted Error.
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            logger.info("Received unsubscribe request for Client " + coreClientId);
            instantmessageServiceCore.unsubscribe(coreClientId);
        } catch (CoreException re) {
            String message = "Problem unsubscribing to the InstantMessage service. " + re.getMessage();
            logger.error(message, re);
            
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(re);
            throw new UnsubscribeException(re.getMessage(), soapError);
        }
    }

    /** {@inheritDoc} */
    @Override
    public BaseCallback getCallback() {
        // A new callback is created on every call and given whatever marshaller the base class
        // supplies at that moment.
        return new InstantMessageCallback(getCallbackMarshaller());
    }

	/**
	 * {@inheritDoc}
	 * 
	 * @throws InitializeException
	 */
	public void initialize(String clientId) throws InitializeException {
		// Timed like subscribe, with the end mark in finally, so it is written whichever catch
		// clause runs.
		TimeTracker.logStart(TimeTracker.IM_SERVICE_INITIALIZE);
		try {
		    ClientID coreClientId = ClientID.parseClientID(clientId);
			logger.debug("Received request from client '" + coreClientId + "' to initialize the InstantMessage Service.");
			instantmessageServiceCore.initialize(coreClientId);
		} catch (InstantMessageServiceException c) {
			// The service-specific failure is caught ahead of the general clause and rethrown with
			// its message only, so no converted Error code reaches the client in this case.
			String message = "Problem initializing on the InstantMessage service. " + c.getMessage();
			logger.error(message, c);
			throw new InitializeException(c.getMessage());
		}  catch (CoreException e) {
            String message = "Problem unsubscribing to the InstantMessage service. " + e.getMessage();
            logger.error(message, e);
            // Any other core failure is converted as in the other operations and keeps its error
            // code.
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new InitializeException(e.getMessage(), soapError);
        } finally {
			TimeTracker.logEnd(TimeTracker.IM_SERVICE_INITIALIZE);
		} 
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws SendInstantMessageException
	 */
	public void sendInstantMessage(String clientId, String conversationId, InstantMessageContent instantMessage) throws SendInstantMessageException {
		// Client id, conversation id and content are all converted inside the try, so a
		// CoreException raised by any of these steps or by the send itself reaches the client as
		// SendInstantMessageException.
		try {
			ClientID coreClientId = ClientID.parseClientID(clientId);
            logger.debug("Received request from client '" + coreClientId + "' to send an instant message");
			ConversationId coreConversationId = ConversationId.parseConversationId(conversationId);
			// Maps the SOAP content type to the core data type. sendWebConferenceInvites uses the
			// same converter and then sets a flag on the result.
			InstantMessageContentDataCore instantMessageDataCore =
  			  InstantMessageServiceDataConverter.convertInstantMessageContent(instantMessage);
			instantmessageServiceCore.sendInstantMessage(coreClientId, coreConversationId, instantMessageDataCore);
		} catch (CoreException e) {
			String message = "Problem sending instant message within the InstantMessage service. " + e.getMessage();
			logger.error(message, e);

			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new SendInstantMessageException(e.getMessage(), soapError);
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws MarkConversationReadException
	 */
	public void markConversationRead(String clientId, String conversationId) throws MarkConversationReadException {
	    try {
	        ClientID coreClientId = ClientID.parseClientID(clientId);
            // The raw conversationId string is logged before it is parsed, so the request is
            // recorded even if parsing then fails.
            logger.debug("Received request from client '" + coreClientId + "' to mark conversation [" + conversationId + "] read");
            ConversationId coreConversationId = ConversationId.parseConversationId(conversationId);
			instantmessageServiceCore.markConversationRead(coreClientId, coreConversationId);
		} catch (CoreException e) {
			String message = "Problem marking conversation read within InstantMessage service : " + e.getMessage();
			logger.error(message, e);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new MarkConversationReadException(e.getMessage(), soapError);
		}
	}	
	
	/**
	 * {@inheritDoc}
	 * 
	 * @throws CreateChatRoomException
	 */
	public void createChatRoom(String clientId, String conversationId) throws CreateChatRoomException {
		try {
		    ClientID coreClientId = ClientID.parseClientID(clientId);
            logger.debug("Received request from client '" + coreClientId + "' to create chat room for conversation [" + conversationId + "]");
            ConversationId coreConversationId = ConversationId.parseConversationId(conversationId);
			// The room is identified by the parsed conversation id here, whereas joinChatRoom and
			// destroyChatRoom pass a raw room URI string.
			instantmessageServiceCore.createChatRoom(coreClientId, coreConversationId);
		} catch (CoreException e) {
			String message = "Problem creating multi user chat room within the InstantMessage service : " + e.getMessage();
			logger.error(message, e);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new CreateChatRoomException(e.getMessage(), soapError);
		}
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @throws SetIsTypingIndicatorException
	 */
    public void setIsTypingIndicator(String clientId, String conversationId, boolean isTyping) throws SetIsTypingIndicatorException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            logger.debug("Received request from client '" + coreClientId + "' to set isTyping indicator [" + conversationId + "]");
            ConversationId coreConversationId = ConversationId.parseConversationId(conversationId);
            instantmessageServiceCore.setIsTypingIndicator(coreClientId, coreConversationId, isTyping);
        } catch (FailedToSendIsTypingIndicatorCoreException ex) {
            // A failed typing-indicator send is converted without an error-level log. Any other
            // CoreException is logged at error level first, and both paths end in the same
            // exception type.
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(ex);
            throw new SetIsTypingIndicatorException(ex.getMessage(), soapError);
        } catch (CoreException e) {
            String message = "Problem creating multi user chat room within the InstantMessage service : " + e.getMessage();
            logger.error(message, e);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new SetIsTypingIndicatorException(e.getMessage(), soapError);
        }
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws JoinChatRoomException
	 */
	public void joinChatRoom(String clientId, String roomUri, String password) throws JoinChatRoomException {
		try {
		    ClientID coreClientId = ClientID.parseClientID(clientId);
            logger.debug("Received request from client '" + coreClientId + "' to join Chat Room [" + roomUri + "]");
			// The room URI and password go to the core as raw strings with no parsing here; only
			// the room URI is written to the log.
			instantmessageServiceCore.joinChatRoom(coreClientId, roomUri, password);
		} catch (FailedToJoinChatRoomCoreException ex){
            // Join failures reported by the core keep their converted code and skip the
            // error-level log.
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(ex);
            throw new JoinChatRoomException(ex.getMessage(), soapError);
		} catch (CoreException e) {
			String message = "Problem joining chat room within the InstantMessage service : " + e.getMessage();
			logger.error(message, e);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new JoinChatRoomException(e.getMessage(), soapError);
		}		
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws SetIncomingPayloadPlaintextOnlyException
	 */
	public void setIncomingPayloadPlaintextOnly(String clientId, boolean plaintextOnly) throws SetIncomingPayloadPlaintextOnlyException {
		try {
		    ClientID coreClientId = ClientID.parseClientID(clientId);
            logger.debug("Received request from client '" + coreClientId + "' to set incoming payload preference [" + plaintextOnly + "]");
			// The flag is forwarded unchanged to the core for this client, whether true or false.
			instantmessageServiceCore.setIncomingPayloadPlaintextOnly(coreClientId, plaintextOnly);
		} catch (CoreException e) {
			String message = "Problem setting incoming payload preference within the InstantMessage service : " + e.getMessage();
			logger.error(message, e);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new SetIncomingPayloadPlaintextOnlyException(e.getMessage(), soapError);
		}	
	}

    /**
     * {@inheritDoc}
     * 
     * @throws DoesChatRoomExistException
     */
    public List<String> doesChatRoomExist(String clientId, List<String> roomUris) throws DoesChatRoomExistException {
    	try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            logger.debug("Received request from client '" + coreClientId + "' to get availability of chat rooms [" + roomUris + "]");
			// The core's list is returned directly, with no copying or filtering in this layer.
			return instantmessageServiceCore.doesChatRoomExist(coreClientId, roomUris);
    	} catch (FailedToGetChatRoomConfigCoreException ex) {
            // A failure to fetch room configuration is converted without an error-level log; other
            // core failures fall to the next clause.
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(ex);
            throw new DoesChatRoomExistException(ex.getMessage(), soapError);
    	} catch (CoreException e) {
            String message = "Problem checking chat room available within InstantMessage service : " + e.getMessage();
            logger.error(message, e);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new DoesChatRoomExistException(e.getMessage(), soapError);
	    }
    }

	/**
	 * {@inheritDoc}
	 * 
	 * @throws AddChatRoomBookmarkException
	 */
    @Override
    public void addChatRoomBookmark(String clientId, ChatRoomBookmark roomUri) throws AddChatRoomBookmarkException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            logger.debug("Received request from client '" + coreClientId + "' to add chat room bookmark");
            // A null bookmark or a null or empty URI is rejected before the core is reached.
            // StringUtils.isEmpty does not trim, so a URI of "" is rejected while " " passes on to
            // URIUtils.buildURI.
            if (roomUri != null && !StringUtils.isEmpty(roomUri.getUri())) {
                // The nickname is copied as it is and is not checked; only the URI is converted,
                // through URIUtils.buildURI.
                GroupChatBookmarkDataCore groupChatBookmarkDataCore = new GroupChatBookmarkDataCore(roomUri.getNickname(), URIUtils.buildURI(roomUri.getUri()));
                instantmessageServiceCore.addChatRoomBookmark(coreClientId, groupChatBookmarkDataCore);
            } else {
                // The Error is built by hand here because there is no core exception to convert;
                // only its code is set, from FailedToAddChatRoomBookmarkUriInvalid.
                com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
                errorCode.setCode(CoreExceptionErrorCode.FailedToAddChatRoomBookmarkUriInvalid.getValue());
                // The message and the hand-built code reach the client in the same exception type
                // that is used for core failures.
                throw new AddChatRoomBookmarkException("Room uri cannot be null", errorCode);
            }

        } catch (AddBookmarkCoreException ex) {
            // Bookmark failures from the core keep their converted code and skip the error-level
            // log.
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(ex);
            throw new AddChatRoomBookmarkException(ex.getMessage(), soapError);
        } catch (CoreException e) {
            String message = "Problem adding chat room bookmark within InstantMessage service : " + e.getMessage();
            logger.error(message, e);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new AddChatRoomBookmarkException(e.getMessage(), soapError);
        }
    }

	/**
	 * {@inheritDoc}
	 * 
	 * @throws RemoveChatRoomBookmarkException
	 */
    @Override
    public void removeChatRoomBookmark(String clientId, ChatRoomBookmark roomUri) throws RemoveChatRoomBookmarkException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            logger.debug("Received request from client '" + coreClientId + "' to remove chat room bookmark");
            // Built the same way as in addChatRoomBookmark, from the nickname and the URI
            // converted by URIUtils.buildURI, then handed to the core for removal.
            GroupChatBookmarkDataCore groupChatBookmarkDataCore = new GroupChatBookmarkDataCore(roomUri.getNickname(), URIUtils.buildURI(roomUri.getUri()));
            instantmessageServiceCore.removeChatRoomBookmark(coreClientId, groupChatBookmarkDataCore);
        } catch (RemoveBookmarkCoreException ex) {
            // Removal failures from the core keep their converted code and skip the error-level
            // log.
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(ex);
            throw new RemoveChatRoomBookmarkException(ex.getMessage(), soapError);
        } catch (CoreException e) {
            String message = "Problem removing chat room bookmark within InstantMessage service : " + e.getMessage();
            logger.error(message, e);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new RemoveChatRoomBookmarkException(e.getMessage(), soapError);

        }
    }

	/**
	 * {@inheritDoc}
	 * 
	 * @throws DestroyChatRoomException
	 */
    public void destroyChatRoom(String clientId, String roomUri, String reason) throws DestroyChatRoomException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            logger.debug("Received request from client '" + coreClientId + "' to destroy chat room [" + roomUri + "]");
            // The reason text is passed to the core unchanged, alongside the raw room URI.
            instantmessageServiceCore.destroyChatRoom(coreClientId, roomUri, reason);
        } catch (FailedToDestroyChatRoomCoreException ex){
            // Destroy failures from the core are converted without an error-level log.
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(ex);
            throw new DestroyChatRoomException(ex.getMessage(), soapError);
        } catch (CoreException e) {
            String message = "Problem destroying the chat room within InstantMessage service : " + e.getMessage();
            logger.error(message, e);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new DestroyChatRoomException(e.getMessage(), soapError);
        }
    }

	/**
	 * {@inheritDoc}
	 * 
	 * @throws SendWebConferenceInvitesException
	 */
    @Override
    public void sendWebConferenceInvites(String clientId, List<String> participantUris, InstantMessageContent inviteMessage)
        throws SendWebConferenceInvitesException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            
            // The guard skips building the message, which renders the whole participant list, when
            // debug logging is off.
            if (logger.isDebugEnabled()) {
                logger.debug("Received request from client '" + coreClientId + "' to send web conf invites to : " + participantUris);
            }
            
            InstantMessageContentDataCore instantMessageDataCore =
                InstantMessageServiceDataConverter.convertInstantMessageContent(inviteMessage);
            // Marks the converted content as a web conference invite. This flag is the only
            // difference from the content built for an ordinary message.
            instantMessageDataCore.setWebConfInvite(true);
            
            // The participant list goes to the core as received; no URI in it is parsed or checked
            // here.
            instantmessageServiceCore.sendWebConferenceInvites(coreClientId, participantUris, instantMessageDataCore);
        } catch (FailedToSendWebConfInvites ex){
            // Invite failures from the core keep their converted code and skip the error-level
            // log.
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(ex);
            throw new SendWebConferenceInvitesException(ex.getMessage(), soapError);
        } catch (CoreException e) {
            String message = "Problem sending web conference invites within InstantMessage service : " + e.getMessage();
            logger.error(message, e);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new SendWebConferenceInvitesException(e.getMessage(), soapError);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @throws SetDNDNoNotifyEnabledException
     */
    public void setDNDNoNotifyEnabled(String clientId, boolean enabled) throws SetDNDNoNotifyEnabledException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            
            if (logger.isDebugEnabled()) {
                logger.debug("Received request from client '" + coreClientId + "' to set DNDNoNotify to : " + enabled);
            }
            
            // The flag is forwarded as it is; both true and false go to the core.
            instantmessageServiceCore.setDNDNoNotifyEnabled(coreClientId, enabled);
        } catch (CoreException e) {
            String message = "Problem setting DNDNoNotify within InstantMessage service : " + e.getMessage();
            logger.error(message, e);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new SetDNDNoNotifyEnabledException(e.getMessage(), soapError);
        }
    }
    
	/**
	 * {@inheritDoc}
	 * 
	 * @throws IsDestroyChatRoomAllowedException
	 */
    public boolean isDestroyChatRoomAllowed(String clientId, String roomUri) 
                        throws IsDestroyChatRoomAllowedException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            
            if (logger.isDebugEnabled()) {
                logger.debug("Received request from client '" + coreClientId + "' to check if the local user can destroy : " + roomUri);
            }
            
            // The core's answer is returned directly. A core failure surfaces as
            // IsDestroyChatRoomAllowedException rather than as a false result.
            return instantmessageServiceCore.isDestroyChatRoomAllowed(coreClientId, roomUri);
        } catch (CoreException e) {
            String message = "Problem checking isDestroyChatRoomAllowed within InstantMessage service : " + e.getMessage();
            logger.error(message, e);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new IsDestroyChatRoomAllowedException(e.getMessage(), soapError);
        }
    }
    
	/**
	 * {@inheritDoc}
	 * 
	 * @throws RejectChatRoomInviteException
	 */
    public void rejectChatRoomInvite(String clientId, String roomUri, String reason) 
                        throws RejectChatRoomInviteException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            
            if (logger.isDebugEnabled()) {
                logger.debug("Received request from client '" + coreClientId + "' to reject chat room invite for : " + roomUri);
            }
            
            // The rejection goes to the core with the raw room URI and the reason string
            // unchanged.
            instantmessageServiceCore.rejectChatRoomInvite(coreClientId, roomUri, reason);
        } catch (CoreException e) {
            String message = "Problem rejecting chat room invite within InstantMessage service : " + e.getMessage();
            logger.error(message, e);

            // As in the other operations, the converted Error keeps the core's code, and the
            // exception carries the core message.
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new RejectChatRoomInviteException(e.getMessage(), soapError);
        }
    }
}
