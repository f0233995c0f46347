/*
 * Groups the offline messages received from one sender, keeping the sender URI and the given
 * message list as passed in, without copying.
 */
package com.cisco.uc.core.common.instantmessage;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

public class OfflineConversationMessagesDataCore implements Serializable{

  private URI senderUri;
  private List<OfflineInstantMessage> messages;

  public OfflineConversationMessagesDataCore(URI senderUri, List<OfflineInstantMessage> messages)
  {
    this.senderUri = senderUri;
    this.messages = messages;
  }

  public URI getSenderUri()
  {
    return senderUri;
  }

  public List<OfflineInstantMessage> getMessages()
  {
    return messages;
  }
}
