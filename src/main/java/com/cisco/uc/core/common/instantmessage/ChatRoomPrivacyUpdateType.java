package com.cisco.uc.core.common.instantmessage;

/**
 * ChatRoomPrivacyUpdateType indicates the type of the change made which causes a privacy update in ChatRoom
 */

public enum ChatRoomPrivacyUpdateType 
{
	// Type which was changed as part of nonCsf config API
	NON_CSF_CONFIG,
	
	// Indicates whether anonymous users are allowed
	ANONYMOUS_USERS_ALLOWED,
	
	// Indicates whether chatroom is invitation only 
	INVITATION_REQUIRED
	
}
