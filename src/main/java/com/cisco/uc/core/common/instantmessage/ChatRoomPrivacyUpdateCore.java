/*
 * Holds one chat room privacy change as an update type paired with the new boolean setting, and
 * can be copied from another instance.
 */
package com.cisco.uc.core.common.instantmessage;

import java.io.Serializable;

public class ChatRoomPrivacyUpdateCore implements Serializable
{

	private static final long serialVersionUID = -2992626164553123449L;
	
	private ChatRoomPrivacyUpdateType updateType;
	private boolean newValue;
	
	public ChatRoomPrivacyUpdateCore(ChatRoomPrivacyUpdateType updateType,boolean newValue)
  {
	  this.updateType=updateType;
	  this.newValue=newValue;
  }
	
	public ChatRoomPrivacyUpdateCore(ChatRoomPrivacyUpdateCore privacyUpdate)
  {
	  // A null source leaves updateType null and newValue false.
	  if (privacyUpdate != null)
	  {
		  updateType = privacyUpdate.updateType;
		  newValue = privacyUpdate.newValue;
	  }
  }
	
	public ChatRoomPrivacyUpdateType getUpdateType()
  {
	  return updateType;
  }

	public boolean getNewValue()
  {
	  return newValue;
  }
	
	
	
	

}
