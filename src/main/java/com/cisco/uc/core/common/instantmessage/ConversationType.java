package com.cisco.uc.core.common.instantmessage;

/**
 * Possible types of conversations that IM and Presence interacts with
 */
public enum ConversationType
{
  /** Point to point conversation, IM or chat.*/
  P2P,

  /** Multiple party instant message conversation. */
  GROUP_CHAT
}
