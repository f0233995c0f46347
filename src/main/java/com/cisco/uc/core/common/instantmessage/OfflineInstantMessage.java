/*
 * Holds one stored offline message: its sender, send time, message id, and either the message
 * content or a subject change text. Which of the two is set depends on the constructor used; the
 * other stays null.
 */
package com.cisco.uc.core.common.instantmessage;

import java.net.URI;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Class to hold data related to offline instant message.
 *
 */
public class OfflineInstantMessage {

  private InstantMessageContentDataCore instantMessageContent;

  private long dateTime;

  private URI senderUri;

  private String senderDisplayName;

  private String messageId;

  private String subject; // non null if message is content subject change

  /**
   * Used for ordinary messages; subject stays null here, which marks the message as content rather
   * than a subject change.
   */
  public OfflineInstantMessage(URI senderUri, String senderDisplayName, long dateTime, InstantMessageContentDataCore instantMessageContent, String messageId) {
    this.senderUri = senderUri;
    this.senderDisplayName = senderDisplayName;
    this.dateTime = dateTime;
    this.instantMessageContent = instantMessageContent;
    this.messageId = messageId;
  }

  /**
   * Used for subject changes; getInstantMessageContent returns null for messages built here.
   */
  public OfflineInstantMessage(URI senderUri, String senderDisplayName, long dateTime, String subject, String messageId) {
    this.senderUri = senderUri;
    this.senderDisplayName = senderDisplayName;
    this.dateTime = dateTime;
    this.subject = subject;
    this.messageId = messageId;
  }

  public long getDateTime()
  {
    return dateTime;
  }

  public InstantMessageContentDataCore getInstantMessageContent()
  {
    return instantMessageContent;
  }

  public String getSenderDisplayName()
  {
    return senderDisplayName;
  }

  public URI getSenderUri()
  {
    return senderUri;
  }

  public String getMessageId()
  {
    return messageId;
  }

  public String getSubject()
  {
    return subject;
  }

  @Override
  public String toString() {
    // Prints sender, time and id only, leaving out content and subject; dateTime is wrapped in
    // java.util.Date, which reads it as milliseconds since the epoch.
    return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
        .append("senderUri", senderUri)
        .append("senderDisplayName", senderDisplayName)
        .append("dateTime", new Date(dateTime))
        .append("messageId", messageId)
        .toString();
  }
}
