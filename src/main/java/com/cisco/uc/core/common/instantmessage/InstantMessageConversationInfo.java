package com.cisco.uc.core.common.instantmessage;

import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.IMConfigCore;

import java.io.Serializable;
import java.net.URI;

/**
 * Describes one conversation. The conversation type is always derived from the IM configuration,
 * never set directly.
 */
public class InstantMessageConversationInfo implements Serializable
{
  private static final long serialVersionUID = 5488065362768001990L;

  private ConversationId conversationId;

  /**
   * Instant Message Configuration details for the given conversation
   */
  private IMConfigCore imConfig;

  /**
   * Conversation type, P2P or group chat
   */
  private ConversationType conversationType;

  /**
   *  Conversation URI; not set in the constructor, but afterwards through setConversationUri,
   *  e.g. once the group chat room has been created and has a URI.
   */
  private URI conversationUri;

  public URI getConversationUri()
  {
    return conversationUri;
  }

  public ConversationType getConversationType()
  {
    return conversationType;
  }

  /**
   * Set the conversation Uri of a conversation; it is also set as room Uri of the IM configuration, if any.
   * @param conversationUri
   *          conversation Uri
   */
  public void setConversationUri(URI conversationUri)
  {
    // The URI is mirrored into the current imConfig as its room URI. A config set afterwards
    // through setImConfig does not receive it.
    this.conversationUri = conversationUri;

    if( imConfig != null ) {
      imConfig.setRoomUri(conversationUri);
    }
  }

  /**
   * Constructor, see members for param definition
   */
  public InstantMessageConversationInfo(ConversationId conversationId, IMConfigCore imConfig)
  {
    super();
    this.conversationId = conversationId;
    // Goes through setImConfig so conversationType is derived here. conversationUri starts null.
    setImConfig(imConfig);
  }
/**
 * Gets the conversation Id of a conversation.
 * @return
 *        the conversation id
 */
  public ConversationId getConversationId()
  {
    return conversationId;
  }

  /**
   * @return
   *        The IM configuration
   */
  public IMConfigCore getImConfig()
  {
    return imConfig;
  }

  /**
   * Allow user to change IMConfig.
   * The conversationType is also updated automatically
   * @param imConfig new instant message configuration
   */
  public void setImConfig(IMConfigCore imConfig)
  {
    this.imConfig = imConfig;

    // A null or non-group config yields P2P, so conversationType is never null after construction.
    if (this.imConfig != null && this.imConfig.isGroupChat() == true)
    {
      conversationType = ConversationType.GROUP_CHAT;
    }
    else
    {
      conversationType = ConversationType.P2P;
    }
  }

  @Override
  public String toString()
  {
    return ("InstantMessageParticipantInfo" + " ConversationId: " + getConversationId() + ", ConversationUri: " + conversationUri + ", ConversationType: " + conversationType + ", IM Config: " + imConfig);
  }

  /**
   * @return the room name of the IM configuration, or an empty string if there is no IM configuration
   */
  public String getRoomName()
  {
    if (imConfig != null) {
      return imConfig.getRoomName();
    }
    // Returns "" rather than null when there is no configuration.
    return "";
  }

  /**
   *  Return true if the group chat room is created, false otherwise
   * @return true if the groupchat is already created, false otherwise
   */
  public boolean isChatRoomCreated()
  {
    // A P2P conversation always reports false, even when a URI has been set.
    return ( this.conversationType == ConversationType.GROUP_CHAT && this.conversationUri != null );
  }
}
