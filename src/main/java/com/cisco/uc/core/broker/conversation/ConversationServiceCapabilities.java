package com.cisco.uc.core.broker.conversation;

/**
 * Conversation Service Capabilities define what the conversation service is capable of.
 */
public enum ConversationServiceCapabilities {
  /** The client can start a audio conversation. */
  START_AUDIO_CONVERSATION,
  /** The client can call voicemail.*/
  CALL_VOICEMAIL,
  /** The client can start a video conversation. */
  START_VIDEO_CONVERSATION,
  /** The client can start a IM (text) conversation. */
  START_INSTANT_MESSAGE_CONVERSATION,
  /** The client can merge two conversations. */
  MERGE_SUPPORTED
}
