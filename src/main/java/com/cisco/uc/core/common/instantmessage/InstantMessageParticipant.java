/*
 * Models one participant in an instant message conversation as a URI, nickname, status and IM
 * media info, all mutable through setters. Equality compares all four fields, using URIUtils for
 * the URI and IMMediaInfoCore for the media info, while hashCode covers only nickname and status.
 */
package com.cisco.uc.core.common.instantmessage;

import com.cisco.uc.core.common.conversation.IMMediaInfoCore;
import com.cisco.uc.core.common.utils.URIUtils;

import java.io.Serializable;
import java.net.URI;

import org.apache.commons.lang.StringUtils;

/**
 * The participants in a instant message conversation
 */
public class InstantMessageParticipant implements Serializable
{
  private static final long serialVersionUID = 88984923480904238L;

  protected URI uri;

  protected String nickName;

  protected ParticipantStatus status;

  protected IMMediaInfoCore imMediaInfo;

  /**
   * A new participant starts with no URI or media info, an empty nickname and INACTIVE status.
   */
  public InstantMessageParticipant() {
    this.uri = null;
    this.nickName = "";
    this.status = ParticipantStatus.INACTIVE;
    this.imMediaInfo = null;
  }

  public InstantMessageParticipant(URI uri, String nickName, ParticipantStatus status, IMMediaInfoCore imMediaInfo)
  {
    super();
    this.uri = uri;
    this.nickName = nickName;
    this.status = status;
    this.imMediaInfo = imMediaInfo;
  }

  public URI getUri()
  {
    return uri;
  }

  public void setUri(URI uri)
  {
    this.uri = uri;
  }

  public String getNickName()
  {
    return nickName;
  }

  public void setNickName(String nickName)
  {
    this.nickName = nickName;
  }

  public ParticipantStatus getStatus()
  {
    return status;
  }

  public void setStatus(ParticipantStatus status)
  {
    this.status = status;
  }

  public IMMediaInfoCore getImMediaInfo()
  {
    return imMediaInfo;
  }

  public void setImMediaInfo(IMMediaInfoCore imMediaInfo)
  {
    this.imMediaInfo = imMediaInfo;
  }

  @Override
  public String toString()
  {
    return "[" + "uri: " + uri + ", status: " + status + ", nickName: " + nickName + ", imMediaInfo: " + imMediaInfo + "]";
  }

  @Override
  public boolean equals(Object obj)
  {
    // The instanceof check lets subclass instances compare equal to this class when the four
    // fields match; null gives false.
    if (!(obj instanceof InstantMessageParticipant))
    {
      return false;
    }

    final InstantMessageParticipant other = (InstantMessageParticipant) obj;
    return URIUtils.uriEquals(this.uri, other.uri) && StringUtils.equals(this.nickName, other.nickName) && this.status == other.status &&
        IMMediaInfoCore.isEqual(this.imMediaInfo, other.imMediaInfo);
  }

  @Override
  public int hashCode()
  {
    // uri and media info are left out because their equality is defined by the helpers used in equals.
    int result = (nickName == null) ? 0 : nickName.hashCode();
    // Combines the two hashes as 31 times the nickname hash plus the status hash, with null
    // counting as 0; a participant with both fields null hashes to 0.
    result = 31 * result + ((status == null) ? 0 : status.hashCode());
    return result;
  }
}
