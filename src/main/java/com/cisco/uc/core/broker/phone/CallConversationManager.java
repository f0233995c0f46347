package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.provider.common.phone.Call;

import java.util.Collection;

/**
 * CallConversationManager is a simple capture of all operations a 
 * call conversation manager exposes. The conversation
 * manager is responsible for maintaining the call-to-conversation
 * dictionaries.
 */
public interface CallConversationManager {

    /**
     * @return the current number of 'held' or 'connected' conversations. 
     */
    int getNumberOfHeldOrConnectedConversations();

    
    /**
     * @return the set of all 'held' or 'connected' conversations. 
     */
    Collection<ConversationId> getAllHeldOrConnectedConversations();
    
    /** 
     * @return the current number of 'non-passive' conversation. 
     */
    int getNumberOfNonPassiveConversations();

    /**
     * @return the current number of conversation in the system. 
     */
    int getTotalNumberOfConversations();

    /**
     * @return the current set of all conversations in the system. 
     */
    Collection<ConversationId> getAllConversations();

    /**
     * @return the conversationId associated with the passed in call
     */
    ConversationId getConversationId(Call call);

    /**
     * @return the current set of all active calls in the system 
     */    
    Collection<Call> getAllCalls();
    
    /**
     * @return the call associated with the passed in convid
     */
    Call getCall(ConversationId convId);
    
    /**
     * @return the call associated with the passed in convid
     * @throws ServiceInternalErrorCoreException if no call exists for the passed in convid
     */
    Call safeGetCall(ConversationId conversationId) throws ServiceInternalErrorCoreException;
    
    /**
     * @return the callId for the passed in conversation. 
     */
    String getCallId(ConversationId convId);
    
    /**
     * Clears the convId to call , and callId to call associations.
     */
    void clearAllCallsAndConversations();

    /**
     * Adds a call to both conversationId and calId dictionaries associations.
     * @param convId the conversation associated with the call to add
     * @param call the call to add
     */
    void addCallConversation(ConversationId convId, Call call);

    /**
     * Removes the call associated with the specified convId from 
     * the conversationMap as well as the callId from the callId, call
     * pair map.
     * @param convId the conversationId to remove the call for. 
     * @return the call that was removed. 
     */
    Call removeCallConversation(ConversationId convId);
    
    /**
     * Removes the call from the conversationMap as well as 
     * the call from the callId, call
     * pair map.
     * @param call the call to remove
     * 
     * @return the conversationId that was removed.
     */
    ConversationId removeCall(Call call);
}
