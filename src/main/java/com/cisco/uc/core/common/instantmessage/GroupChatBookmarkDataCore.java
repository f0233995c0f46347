/*
 * Describes a group chat bookmark as a room nickname and room URI, where identity depends on the
 * URI alone: hashCode and equals ignore the nickname.
 */
package com.cisco.uc.core.common.instantmessage;

import java.io.Serializable;
import java.net.URI;

import org.apache.commons.lang.StringUtils;

public class GroupChatBookmarkDataCore implements Serializable
{
  private static final long serialVersionUID = 5488065362768001990L;

  public String getRoomNickname()
  {
    return roomNickname;
  }

  public URI getRoomUri()
  {
    return roomUri;
  }

  private String roomNickname = "";

  private URI roomUri = null;

  public GroupChatBookmarkDataCore(String roomNickname, URI roomUri)
  {
    // A null, empty or whitespace-only nickname keeps the "" default, so getRoomNickname never
    // returns null.
    if (!StringUtils.isBlank(roomNickname))
    {
      this.roomNickname = roomNickname;
    }
    this.roomUri = roomUri;
  }

  @Override
  public String toString()
  {
    return "RoomNickname: " + roomNickname + ", roomUri: " + roomUri;
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((roomUri == null) ? 0 : roomUri.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj == null)
    {
      return false;
    }
    if (getClass() != obj.getClass())
    {
      return false;
    }
    final GroupChatBookmarkDataCore other = (GroupChatBookmarkDataCore) obj;
    // A null roomUri makes this unequal to any other instance, even one whose URI is also null;
    // only the identity check above can match it.
    if (roomUri == null || !roomUri.equals(other.getRoomUri()))
    {
      return false;
    }
    return true;
  }
}
