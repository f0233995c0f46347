package com.cisco.uc.core.common.instantmessage;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * Holds a plain payload, an optional rich text payload, the priority and the webConfInvite and
 * mobile flags.
 */
public class InstantMessageContentDataCore implements Serializable
{

  private static final long serialVersionUID = 5488065362768001990L;

  // payload will be null if there is an alternate rich text payload
  // present
  private String payload;

  private InstantMessagePriority priority;

  private String richTextPayload;

  private boolean isMobile;

  // if true, this instant message is a webex conference invitation
  private boolean webConfInvite = false;

  // user preference for showing incoming payload in plaintext instead of rich text
  private static boolean isPreferenceIncomingPayloadPlaintext = false;

  public InstantMessageContentDataCore(InstantMessagePriority instantMessagePriority)
  {
    this.priority = instantMessagePriority;
  }

  public InstantMessageContentDataCore(String payload, InstantMessagePriority instantMessagePriority)
  {
    this.payload = payload;
    this.priority = instantMessagePriority;
  }

  /**
   * Copy constructor copying all five fields. A null source leaves both payloads and the priority
   * null and both flags false.
   */
  public InstantMessageContentDataCore(InstantMessageContentDataCore instantMessage)
  {
    if (instantMessage != null)
    {
      this.payload = instantMessage.getPayload();
      this.richTextPayload = instantMessage.getRichTextPayload();
      this.priority = instantMessage.getPriority();
      this.webConfInvite = instantMessage.isWebConfInvite();
      this.isMobile = instantMessage.isMobile();
    }
  }

  public String getPayload()
  {
    return payload;
  }

  public InstantMessagePriority getPriority()
  {
    return priority;
  }

  public void setPayload(String payload)
  {
    this.payload = payload;
  }

  public void setPriority(InstantMessagePriority priority)
  {
    this.priority = priority;
  }

  public String getRichTextPayload()
  {
    return richTextPayload;
  }

  public void setRichTextPayload(String richTextPayload)
  {
    this.richTextPayload = richTextPayload;
  }

  /**
   * Set this instant message to be a webex invite
   * @param webConfInvite true or false
   */
  public void setWebConfInvite(boolean webConfInvite)
  {
    this.webConfInvite = webConfInvite;
  }

  /**
   * get flag indicating if this instant message is a webex invite
   * @return true for webex invite, false otherwise
   */
  public boolean isWebConfInvite()
  {
    return webConfInvite;
  }

  public boolean isMobile()
  {
    return isMobile;
  }

  public void setMobile(boolean isMobile)
  {
    this.isMobile = isMobile;
  }

  /**
   * Compares two InstantMessageContentDataCore objects for equality - based on their payload, rich text payload, priority,
   * web conference invite flag and mobile flag
   */
  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof InstantMessageContentDataCore))
    {
      return false;
    }

    final InstantMessageContentDataCore other = (InstantMessageContentDataCore) obj;
    // All five fields must match. Payloads are compared null-safely, so two null payloads are
    // equal.
    return StringUtils.equals(payload, other.payload) && StringUtils.equals(richTextPayload, other.richTextPayload) && priority == other.priority &&
        webConfInvite == other.webConfInvite && isMobile == other.isMobile;
  }

  /**
   * Given this, return this object's total payload's size in bytes
   *
   * @return long - corresponding to total payload's size in bytes
   */
  public long getTotalSizeOfPayloadsInBytes()
  {
    long size = 0;
    if (payload != null)
    {
      // Counted in the platform default charset; with both payloads present the sizes add up. For
      // example, "hi" plus "<b>hi</b>" gives 2 + 9 = 11 under UTF-8.
      size += payload.getBytes().length;
    }

    if (richTextPayload != null)
    {
      size += richTextPayload.getBytes().length;
    }

    return size;
  }

  /**
   * Utility method that takes a complete/original message content and makes a copy of it with filtered content based on
   * the following criteria:
   *
   * only show plain text if set in users preferences
   * plain text payload always shown if this is the only one available in the message
   *
   * @param originalMessageContent - InstantMessageContentDataCore - complete/original message
   * @return InstantMessageContentDataCore - filtered representation of original/complete message.
   */
  public static InstantMessageContentDataCore getFilteredPayloadInstance(InstantMessageContentDataCore originalMessageContent)
  {
    // Filters a copy, so the original keeps both payloads. A null original gives an empty
    // instance. A payload is cleared only when the other one is present. For example, with rich
    // text preferred but only a plain payload, the plain payload is kept. A null original returns
    // an instance with everything null.
    InstantMessageContentDataCore filteredMessageContent = new InstantMessageContentDataCore(originalMessageContent);

    // hide the plain payload if plain text is not preferred and a rich text is available.
    if (!isPreferenceIncomingPayloadPlaintext && filteredMessageContent.getRichTextPayload() != null)
    {
      // clear the plain payload to avoid showing it
      filteredMessageContent.setPayload(null);
    }
    // hide the rich text payload if plain text is preferred and a plain text is available
    else if (isPreferenceIncomingPayloadPlaintext && filteredMessageContent.getPayload() != null)
    {
      // clear the rich text payload to avoid showing it
      filteredMessageContent.setRichTextPayload(null);
    }

    return filteredMessageContent;
  }

  /**
   * Sets the preference for showing incoming IM in plain text instead of rich text
   * @param plainText - true to show in plain text, rich text otherwise
   */
  public static void setPreferenceIncomingPayloadPlaintext(boolean plainText)
  {
    // The preference is static, so it applies to every instance and to all later
    // getFilteredPayloadInstance calls. Being static, it is not part of serialized state.
    InstantMessageContentDataCore.isPreferenceIncomingPayloadPlaintext = plainText;
  }
}
